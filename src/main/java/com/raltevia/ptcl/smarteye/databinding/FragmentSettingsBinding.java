/*
 * Exposes the notification switch, found once in the root view; the layout declares no variables,
 * so PlainBinding makes rebinding a no-op.
 */
package com.raltevia.ptcl.smarteye.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import com.raltevia.ptcl.smarteye.R;

public abstract class FragmentSettingsBinding extends PlainBinding {
    public final SwitchCompat swNotification;

    protected FragmentSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        swNotification = (SwitchCompat) root.findViewById(R.id.swNotification);
    }
}
