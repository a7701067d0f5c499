/*
 * Typed binding for a layout with no bound views or variables; PlainBinding supplies every hook.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class FragmentAboutBinding extends PlainBinding {
    protected FragmentAboutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
