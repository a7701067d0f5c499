/*
 * Typed binding for the wait dialog layout, which binds nothing; PlainBinding supplies every hook.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class WaitDialogBinding extends PlainBinding {
    protected WaitDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
