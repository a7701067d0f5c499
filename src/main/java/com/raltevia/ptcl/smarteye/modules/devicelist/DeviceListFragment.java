/*
 * Lists the user's monitors. After the view is made, it styles the toolbar and fetches the monitor
 * list behind a wait dialog. A non-empty reply fills a vertical RecyclerView through
 * DevicesAdapter; a null or empty reply shows the empty message instead. Failures follow the same
 * pattern as the dashboard. An unauthorized reply renews the session and refetches; server code
 * 500 or 502 offers a retry alert; anything else just closes the dialog.
 */
package com.raltevia.ptcl.smarteye.modules.devicelist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.adapters.DevicesAdapter;
import com.raltevia.ptcl.smarteye.databinding.FragmentDevicesBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.utils.SpacesItemDecoration;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.GetMonitorsApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.Device;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.GetMonitorsResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class DeviceListFragment extends BaseToolbarFragment {

    FragmentDevicesBinding binding;
    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_devices, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resource id 0 passes no background image, only the white colour.
        setToolbarColorAndBacgroundImage(0, R.color.white);

        // mContext is set before getMonitors because the request, the retry alert and setAdapter
        // all use it.
        mContext = getActivity();

        getMonitors();
    }


    private void getMonitors() {
        showWaitDialog();
        new GetMonitorsApi(mContext).getMonitors(new ICallBackListener() {
            @Override
            public void onSuccess(Object data, Headers... headers) {
                dismissWaitDialog();
                GetMonitorsResponse response = (GetMonitorsResponse) data;
                // The empty message is shown for a null reply, a null list or a list of size zero.
                // In all three cases the RecyclerView is left without an adapter.
                if (response == null || response.monitors == null || response.monitors.size() == 0) {
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                } else {
                    setAdapter(response.monitors);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                if (error.httpStatus == Constants.ResponseCode.UN_AUTHORIZED) {
                    // The wait dialog stays up during session renewal, and getMonitors calls
                    // showWaitDialog again for the refetch.
                    AlertOP.recreateSession(getActivity(), new ICallBackListener() {
                        @Override
                        public void onSuccess(Object data, Headers... headers) {
                            getMonitors();
                        }

                        @Override
                        public void onFailure(ErrorDto error) {
                            dismissWaitDialog();
                        }
                    });
                } else if (error.serverCode == 500 || error.serverCode == 502) {
                    // The dialog closes before the retry alert, and Retry calls getMonitors from
                    // the start.
                    dismissWaitDialog();
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getMonitors();
                        }
                    });
                } else {
                    dismissWaitDialog();
                }
            }
        });
    }



    /**
     * Sets up the list on each call: a vertical LinearLayoutManager, a SpacesItemDecoration and a
     * new DevicesAdapter over the given devices.
     */
    private void setAdapter(List<Device> monitorList) {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        // The cast requires the reply's monitors list to be an ArrayList.
        final DevicesAdapter adapter = new DevicesAdapter(mContext, (ArrayList<Device>) monitorList);

        binding.recyclerView.setAdapter(adapter);

    }

     /**
      * No extras are read; any that are passed are ignored.
      */
     @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Device list";
    }
}
