/*
 * Concrete binding for the network sheet: the constructor tags the root view with this binding,
 * then invalidateAll requests a rebind that binds nothing.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentNetworkBottomSheetDialogBindingImpl extends FragmentNetworkBottomSheetDialogBinding {
    public FragmentNetworkBottomSheetDialogBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        setRootTag(root);
        invalidateAll();
    }
}
