/*
 * Concrete binding: the constructor tags the root view with this binding, then invalidateAll
 * requests a rebind that has nothing to bind.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {
    public FragmentResetPasswordBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
