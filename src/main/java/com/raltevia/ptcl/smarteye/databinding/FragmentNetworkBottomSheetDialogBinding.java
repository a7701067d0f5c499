/*
 * Exposes the network choice sheet's radio group and its two buttons as typed fields found once in
 * the root view. Screens read or set the selection through these fields; PlainBinding makes the
 * binding itself a no-op.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentNetworkBottomSheetDialogBinding extends PlainBinding {
    public final RadioGroup rgNetwork;
    public final RadioButton rbPublicNetwork;
    public final RadioButton rbLocalNetwork;

    protected FragmentNetworkBottomSheetDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        rgNetwork = (RadioGroup) root.findViewById(R.id.rgNetwork);
        rbPublicNetwork = (RadioButton) root.findViewById(R.id.rbPublicNetwork);
        rbLocalNetwork = (RadioButton) root.findViewById(R.id.rbLocalNetwork);
    }
}
