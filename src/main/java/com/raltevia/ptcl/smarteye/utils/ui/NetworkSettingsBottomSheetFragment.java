/*
 * A bottom sheet where the user marks one monitor as reached over the local network or the public
 * network. The Monitor arrives as the "data" argument. initGUI checks the radio button that
 * matches the flag AppSharedPref stores under the monitor id, and saves each new choice under that
 * same id. When a callback listener is set, any change closes the sheet and reports success with a
 * null response.
 */
package com.raltevia.ptcl.smarteye.utils.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentNetworkBottomSheetDialogBinding;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseBottomSheetFragment;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.Monitor;

import java.util.ArrayList;

public class NetworkSettingsBottomSheetFragment extends BaseBottomSheetFragment {
    FragmentNetworkBottomSheetDialogBinding binding;
    private Context mContext;
    Monitor selectedMonitor;
    private ICallBackListener callbackListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_network_bottom_sheet_dialog, container, false);
        if (getArguments() != null) {
            selectedMonitor = getArguments().getParcelable("data");
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        initGUI();
        randerData();

    }

    private void initGUI() {
        // The saved state is applied before the change listener is attached, so restoring it
        // neither writes it back nor closes the sheet. A monitor with no saved flag shows as
        // public, because the flag defaults to false.
        if(AppSharedPref.isLocalNetwork(selectedMonitor.id)){
            binding.rbLocalNetwork.setChecked(true);
        }else{
            binding.rbPublicNetwork.setChecked(true);
        }
        binding.rgNetwork.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id writes nothing, but the code below still closes the sheet
                // and notifies the listener.
                switch(i){
                    case R.id.rbLocalNetwork:
                        AppSharedPref.setLocalNetwork(selectedMonitor.id,true);
                        break;
                    case R.id.rbPublicNetwork:
                        AppSharedPref.setLocalNetwork(selectedMonitor.id,false);
                        break;
                }
                // Without a listener the choice is still saved, but the sheet stays open.
                if(callbackListener != null){
                    NetworkSettingsBottomSheetFragment.this.dismiss();
                    callbackListener.onSuccess(null);
                }
            }
        });
    }

    private void randerData() {
    }

    public void setCallbackListener(ICallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
    }

}
