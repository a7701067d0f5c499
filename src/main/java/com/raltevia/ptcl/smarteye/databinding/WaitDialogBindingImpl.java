/*
 * Concrete binding: the constructor tags the root view with this binding, then requests a rebind
 * that binds nothing.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class WaitDialogBindingImpl extends WaitDialogBinding {
    public WaitDialogBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
