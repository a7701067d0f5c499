/*
 * Fetches the signed-in user's alarms and shows them as a tappable list, or shows an empty message
 * when none come back. getNotifications shows the wait dialog, and each callback path either
 * dismisses it or calls getNotifications again. An unauthorized reply recreates the session and
 * retries. Server codes 500 and 502 offer a retry alert, and other failures only close the dialog.
 * A tap launches PlayerActivity with the alarm's event id, so the recording opens in a new
 * activity rather than as a pushed fragment.
 */
package com.raltevia.ptcl.smarteye.modules.notifications;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.adapters.NotificationsAdapter;
import com.raltevia.ptcl.smarteye.databinding.FragmentNotificationsBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.ActivityUtil;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.modules.player.PlayerActivity;
import com.raltevia.ptcl.smarteye.utils.SpacesItemDecoration;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.GetNotificationsApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.notifications.GetNotificationsResponse;

import java.util.ArrayList;

import okhttp3.Headers;

/**
 * The signed-in user's alarms; a tap plays the alarm's event.
 */
public class NotificationsFragment extends BaseToolbarFragment {

    FragmentNotificationsBinding binding;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarColorAndBacgroundImage(0, R.color.white);
        // The activity is captured once and reused as the context for the request, the list and
        // the retry alert.
        mContext = getActivity();
        getNotifications();
    }

    private void getNotifications() {
        showWaitDialog();
        new GetNotificationsApi(mContext).getNotifications(new ICallBackListener() {
            @Override
            public void onSuccess(Object data, Headers... headers) {
                dismissWaitDialog();
                GetNotificationsResponse response = (GetNotificationsResponse) data;
                // A null response, a null list and an empty list all end in the empty message, and
                // no adapter is set in those cases.
                if (response == null || response.notifications == null || response.notifications.isEmpty()) {
                    binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                } else {
                    setAdapter((ArrayList<GetNotificationsResponse.AlarmObj>) response.notifications);
                }
            }

            @Override
            public void onFailure(ErrorDto error) {
                // An expired session is detected by HTTP status. The wait dialog stays up while
                // the session is recreated, and success reruns the request from the start.
                if (error.httpStatus == Constants.ResponseCode.UN_AUTHORIZED) {
                    AlertOP.recreateSession(getActivity(), new ICallBackListener() {
                        @Override
                        public void onSuccess(Object data, Headers... headers) {
                            getNotifications();
                        }

                        @Override
                        public void onFailure(ErrorDto error) {
                            // If the session cannot be recreated, the dialog closes and nothing is
                            // retried.
                            dismissWaitDialog();
                        }
                    });
                } else if (error.serverCode == 500 || error.serverCode == 502) {
                    // These codes are read from serverCode, not httpStatus. The dialog closes
                    // before the alert opens, and Retry calls getNotifications again, as many
                    // times as the user presses it.
                    dismissWaitDialog();
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            getNotifications();
                        }
                    });
                } else {
                    // Other failures close the dialog only, which leaves a blank list without the
                    // empty message.
                    dismissWaitDialog();
                }
            }
        });
    }

    /**
     * Binds the alarms to a vertical list with a spacing of 10 around each row. The list is final
     * so that the click handler can index into it by position.
     */
    private void setAdapter(final ArrayList<GetNotificationsResponse.AlarmObj> alarms) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        NotificationsAdapter adapter = new NotificationsAdapter(mContext, alarms);
        adapter.setOnItemClickListener(new NotificationsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<Object> extras = new ArrayList<>();
                // Only the event id of the alarm's notification is passed. PlayerActivity hands it
                // on to PlayerFragment, whose getExtras casts the first extra to String.
                extras.add(alarms.get(position).notification.eventId);
                ActivityUtil.launchActivity(getActivity(), PlayerActivity.class, extras);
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
        return "Alarms";
    }
}
