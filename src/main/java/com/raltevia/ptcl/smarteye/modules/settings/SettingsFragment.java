/*
 * Shows a switch seeded from the stored notification setting. Each toggle saves the new value and
 * sets the OneSignal subscription to match, so the stored flag and the push subscription change
 * together.
 */
package com.raltevia.ptcl.smarteye.modules.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.onesignal.OneSignal;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentSettingsBinding;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;

import java.util.ArrayList;

/**
 * Turns alarm notifications on or off: saved, and the push subscription follows.
 */
public class SettingsFragment extends BaseToolbarFragment {

    FragmentSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarColorAndBacgroundImage(0, R.color.white);
        // The switch is checked before the listener is attached, so loading the stored value
        // triggers no save and no subscription call.
        binding.swNotification.setChecked(AppSharedPref.getNotificationStatus());
        binding.swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSharedPref.saveNotificationStatus(isChecked);
                // Both steps run on every toggle, including a flip back, so the switch's last
                // position decides the state.
                OneSignal.setSubscription(isChecked);
            }
        });
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Settings";
    }
}
