/*
 * Concrete binding: the constructor tags the root view with this binding, then invalidateAll
 * requests a rebind that binds nothing.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {
    public FragmentAboutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
