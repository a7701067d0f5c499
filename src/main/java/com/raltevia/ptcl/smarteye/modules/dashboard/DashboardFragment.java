/*
 * Shows the home screen of tiles. It inflates the dashboard layout, styles the toolbar, takes the
 * host's FragmentUtil, wires each tile to open its screen and asks the server for its version.
 * Tile taps go through fragUtil, which swaps the base fragment only when a screen of another type
 * is current. The version request runs behind a wait dialog. On an unauthorized reply it renews
 * the session and repeats itself; on server code 500 or 502 it offers a retry alert; on any other
 * failure it only closes the dialog.
 */
package com.raltevia.ptcl.smarteye.modules.dashboard;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.FragmentDashboardBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivity;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.BaseActivityDrawer;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.FragmentUtil;
import com.raltevia.ptcl.smarteye.modules.devicelist.DeviceListFragment;
import com.raltevia.ptcl.smarteye.modules.events.EventsFragment;
import com.raltevia.ptcl.smarteye.modules.liveview.LiveViewFragment;
import com.raltevia.ptcl.smarteye.modules.notifications.NotificationsFragment;
import com.raltevia.ptcl.smarteye.modules.recordings.RecordingsFragment;
import com.raltevia.ptcl.smarteye.modules.settings.SettingsFragment;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.GetVersionApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;

import java.util.ArrayList;

import okhttp3.Headers;

public class DashboardFragment extends BaseToolbarFragment {


    /**
     * Binding for fragment_dashboard. It is set in onCreateView and used by applyListeners to
     * reach the tiles.
     */
    FragmentDashboardBinding binding;
    /**
     * Navigator that every tile click goes through, taken from the host activity when the host has
     * one.
     */
    private FragmentUtil fragUtil;
    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarColorAndBacgroundImage(R.drawable.splash, R.color.white);
        // mContext must be set before getApiVersion, which passes it to the request and the retry
        // alert. initGUI runs before applyListeners so fragUtil is ready before any tile can be
        // tapped.
        mContext = getActivity();
        initGUI();
        applyListeners();
        getApiVersion();
    }


    private void getApiVersion() {
        showWaitDialog();
        // The reply body is not read: success only closes the wait dialog.
        new GetVersionApi(mContext).getVersion(new ICallBackListener() {
            @Override
            public void onSuccess(Object data, Headers... headers) {
                dismissWaitDialog();

            }

            @Override
            public void onFailure(ErrorDto error) {

                // An unauthorized reply keeps the wait dialog up while the session is recreated.
                // On success the whole request runs again and calls showWaitDialog anew; on
                // failure the dialog is closed.
                if (error.httpStatus == Constants.ResponseCode.UN_AUTHORIZED) {
                    AlertOP.recreateSession(getActivity(), new ICallBackListener() {
                        @Override
                        public void onSuccess(Object data, Headers... headers) {
                            getApiVersion();
                        }

                        @Override
                        public void onFailure(ErrorDto error) {
                            dismissWaitDialog();
                        }
                    });
                } else if (error.serverCode == 500 || error.serverCode == 502) {
                    // Codes 500 and 502 are checked on serverCode, not httpStatus. The alert's
                    // positive button starts the request again from the beginning.
                    dismissWaitDialog();
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getApiVersion();
                        }
                    });
                } else {
                    // Any other failure ends quietly with the dialog closed.
                    dismissWaitDialog();
                }

            }
        });
    }

    private void initGUI() {

        // fragUtil is read from the host cast to BaseActivity, so tiles navigate through the
        // host's own FragmentUtil.
        if (getActivity() != null)
            this.fragUtil = ((BaseActivity) getActivity()).fragUtil;

        // Fallback when the host has none: a new FragmentUtil is built, and this requires the host
        // to be a BaseActivityDrawer.
        if (this.fragUtil == null) {
            this.fragUtil = new FragmentUtil((BaseActivityDrawer) getActivity());
        }
    }

    private void applyListeners() {

        // Every tile follows the same rule. If the current fragment is already of the target type,
        // nothing happens; otherwise a new instance replaces the base fragment. For example,
        // tapping Live View twice opens it only once.
        binding.liveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(fragUtil.getCurrentFragment() instanceof LiveViewFragment)) {
                    fragUtil.replaceBaseFragment(new LiveViewFragment());
                }
            }
        });

        binding.llRecordings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(fragUtil.getCurrentFragment() instanceof RecordingsFragment)) {
                    fragUtil.replaceBaseFragment(new RecordingsFragment());
                }
            }
        });

        binding.llEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(fragUtil.getCurrentFragment() instanceof EventsFragment)) {
                    fragUtil.replaceBaseFragment(new EventsFragment());
                }
            }
        });

        binding.llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(fragUtil.getCurrentFragment() instanceof NotificationsFragment)) {
                    fragUtil.replaceBaseFragment(new NotificationsFragment());
                }
            }
        });

        binding.llSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(fragUtil.getCurrentFragment() instanceof SettingsFragment)) {
                    fragUtil.replaceBaseFragment(new SettingsFragment());
                }
            }
        });

        binding.llDeviceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(fragUtil.getCurrentFragment() instanceof DeviceListFragment)) {
                    fragUtil.replaceBaseFragment(new DeviceListFragment());
                }
            }
        });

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
        return "DASHBOARD";
    }
}
