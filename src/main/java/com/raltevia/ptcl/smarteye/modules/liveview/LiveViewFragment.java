/*
 * Fetches the monitor list from the server and shows it as a tappable list, or shows an empty
 * message when nothing comes back. getMonitors drives the flow: it shows the wait dialog, and each
 * callback path then either dismisses it or runs getMonitors again. An unauthorized reply
 * recreates the session and retries. Server codes 500 and 502 offer a retry alert, and other
 * failures only close the dialog. A tap pushes FullScreenFragment with the tapped row's monitor as
 * its extra.
 */
package com.raltevia.ptcl.smarteye.modules.liveview;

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
import com.raltevia.ptcl.smarteye.databinding.FragmentLiveviewBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivity;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.utils.SpacesItemDecoration;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.GetMonitorsApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.Device;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.GetMonitorsResponse;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * Lists the cameras; a tap opens that camera's live stream full screen.
 */
public class LiveViewFragment extends BaseToolbarFragment {

    FragmentLiveviewBinding binding;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liveview, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarColorAndBacgroundImage(0, R.color.white);
        // The activity is captured once here and reused as the context for the request, the list
        // and the retry alert.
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
                // A null response, a null list and an empty list all show the empty message, and
                // no adapter is set in those cases.
                if (response == null || response.monitors == null || response.monitors.isEmpty()) {
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                } else {
                    setAdapter((ArrayList<Device>) response.monitors);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                // An expired session is detected by HTTP status. The wait dialog stays up while
                // the session is recreated, and a successful recreation reruns the whole request.
                if (error.httpStatus == Constants.ResponseCode.UN_AUTHORIZED) {
                    AlertOP.recreateSession(getActivity(), new ICallBackListener() {
                        @Override
                        public void onSuccess(Object data, Headers... headers) {
                            getMonitors();
                        }

                        @Override
                        public void onFailure(ErrorDto error) {
                            // If the session cannot be recreated, the dialog closes and no retry
                            // follows.
                            dismissWaitDialog();
                        }
                    });
                } else if (error.serverCode == 500 || error.serverCode == 502) {
                    // These two codes are compared on serverCode, not httpStatus. The dialog
                    // closes before the alert opens, and Retry restarts getMonitors from the top,
                    // so the user can retry any number of times.
                    dismissWaitDialog();
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getMonitors();
                        }
                    });
                } else {
                    // Any other failure only closes the dialog, which leaves the list blank
                    // without the empty message.
                    dismissWaitDialog();
                }
            }
        });
    }

    /**
     * Binds the devices to a vertical list with a spacing of 10 around each row. The list is final
     * so that the click handler can look up the tapped row by its position.
     */
    private void setAdapter(final ArrayList<Device> monitors) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        DevicesAdapter adapter = new DevicesAdapter(mContext, monitors);
        adapter.setOnItemClickListener(new DevicesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<Object> extras = new ArrayList<>();
                // The tapped device's monitor field becomes the extra, not the device itself,
                // because FullScreenFragment casts its first extra to Monitor.
                extras.add(monitors.get(position).monitor);
                ((BaseActivity) getActivity()).fragUtil.gotoNextFragment(new FullScreenFragment().addExtras(extras));
            }
        });
        binding.recyclerView.setAdapter(adapter);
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
        return "Live View";
    }
}
