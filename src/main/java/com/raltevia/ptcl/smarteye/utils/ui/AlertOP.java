/*
 * Static helpers that show dialogs and bottom sheets for an activity Context and pass button
 * presses back through listener callbacks. The plain and two-button alerts take optional
 * GeneralDialogListener varargs and notify only the first one. recreateSession logs in again with
 * the credentials saved in AppSharedPref and stores the returned cookie on success. On any failure
 * it shows a session-expiry alert, and pressing OK there clears all preferences and restarts at
 * LoginActivity. The fragment helpers cast the Context to AppCompatActivity to reach its support
 * FragmentManager, so callers must pass an activity.
 */
package com.raltevia.ptcl.smarteye.utils.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.authentication.LoginActivity;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.utils.prefrences.SharedPref;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.DatePickerDialogFragment;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.InternetDialogFragment;
import com.raltevia.ptcl.smarteye.webservice.apis.UserLoginApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.UserLoginDto;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.Monitor;

import okhttp3.Headers;

public class AlertOP {

    /**
     * The title is always the app name. When no listener is passed, OK only dismisses the dialog,
     * and any listeners after the first are ignored.
     */
    public static void showAlert(Context context, String message, final GeneralDialogListener... listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = context.getString(R.string.app_name);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null && listener.length > 0) {
                    listener[0].onPositiveButtonPressed();
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The caller passes the button labels as plain strings. Each button calls the matching method
     * on the first listener, if one was passed, and then dismisses the dialog.
     */
    public static void showResponseAlertOKAndCancel(Context context, String message, String positive, String negative, final GeneralDialogListener... listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = context.getString(R.string.app_name);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null && listener.length > 0)
                    listener[0].onPositiveButtonPressed();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null && listener.length > 0)
                    listener[0].onNegativeButtonPressed();
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A network login runs only when a saved user has a non-empty username and password. Otherwise
     * the expiry alert appears at once and the listener is never called.
     */
    public static void recreateSession(final Context mContext, final ICallBackListener listener) {
        final UserLoginDto dto = AppSharedPref.getUserInfo();
        if (dto != null && !TextUtils.isEmpty(dto.username) && !TextUtils.isEmpty(dto.password)) {
            new UserLoginApi(mContext).getUserLogin(dto.username, dto.password, new ICallBackListener() {
                @Override
                public void onSuccess(Object response, Headers... headers) {
                    UserLoginDto loginDto = (UserLoginDto) response;
                    // Success needs a non-null DTO whose status equals Constants.ResponseCode.OK.
                    // Any other status, like a transport failure, calls listener.onFailure(null)
                    // and then shows the expiry alert.
                    if (loginDto != null && !TextUtils.isEmpty(loginDto.status) &&
                            loginDto.status.equals(Constants.ResponseCode.OK)) {
                        // Only the first Headers argument is checked. Its set-cookie value
                        // replaces the stored cookie, which EventBottomSheetFragment later sends
                        // as the Cookie header for thumbnails.
                        if (headers.length > 0) {
                            AppSharedPref.setCookie(headers[0].get("set-cookie"));
                        }
                        if (listener != null) {
                            listener.onSuccess(loginDto);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(null);
                        }
                        displaySessionExpiryAlert(mContext);
                    }
                }

                @Override
                public void onFailure(ErrorDto error) {
                    if (listener != null) {
                        listener.onFailure(null);
                    }
                    displaySessionExpiryAlert(mContext);
                }
            });
        } else {
            displaySessionExpiryAlert(mContext);
        }

    }

    /**
     * This alert has only an OK button, so the empty negative callback never runs.
     */
    private static void displaySessionExpiryAlert(final Context mContext) {
        AlertOP.showAlert(mContext, "Your session has been expired. Please Login again.", new GeneralDialogListener() {
            @Override
            public void onPositiveButtonPressed() {
                // CLEAR_TOP together with CLEAR_TASK starts LoginActivity as the root of a fresh
                // task. Preferences are cleared before it starts, so no saved user or cookie is
                // left. The cast below throws if mContext is not an AppCompatActivity.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SharedPref.clearEntireCache();
                mContext.startActivity(intent);
                ((AppCompatActivity) mContext).finish();
            }

            @Override
            public void onNegativeButtonPressed() {

            }
        });
    }


    /**
     * Every exception is caught and printed, including the ClassCastException from a Context that
     * is not an activity and any failure inside show. In those cases the dialog simply does not
     * appear.
     */
    public static void showInternetAlert(final Context context,
                                         final ConfirmOrCancelDialogListener listener) {
        try {
            final AppCompatActivity compatActivity = (AppCompatActivity) context;
            InternetDialogFragment internetDialogFragment = InternetDialogFragment.newInstance(context, new ConfirmOrCancelDialogListener() {
                @Override
                public void onPositiveButtonPressed() {
                    if (listener != null) {
                        listener.onPositiveButtonPressed();
                    }
                }
            });
            internetDialogFragment.show(compatActivity.getSupportFragmentManager(), "internetDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Works the same way as showInternetAlert: the first listener is forwarded only on a positive
     * press, and any exception stops the picker from appearing without notice.
     */
    public static void showDatePickerDialog( Context context,
                                         final ConfirmOrCancelDialogListener listener) {
        try {
            final AppCompatActivity compatActivity = (AppCompatActivity) context;
            DatePickerDialogFragment datePickerDialog = DatePickerDialogFragment.newInstance(context, new ConfirmOrCancelDialogListener() {
                @Override
                public void onPositiveButtonPressed() {
                    if (listener != null) {
                        listener.onPositiveButtonPressed();
                    }
                }
            });
            datePickerDialog.show(compatActivity.getSupportFragmentManager(), "datePickerDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event travels as a Parcelable under the "data" key, which EventBottomSheetFragment reads
     * back in onCreateView. The listener is set directly on the fragment instead of through the
     * arguments. Unlike the dialog helpers above, nothing is caught here, so a Context that is not
     * an activity throws.
     */
    public static void showEventBottomSheet( Context context,Event event,ICallBackListener listener) {
        EventBottomSheetFragment mEventBottomSheetFragment = new EventBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",event);
        mEventBottomSheetFragment.setArguments(bundle);

        mEventBottomSheetFragment.setCallbackListener(listener);
        mEventBottomSheetFragment.show( ((AppCompatActivity)context).getSupportFragmentManager(), mEventBottomSheetFragment.getTag());
    }
    /**
     * Hands off a Monitor the same way under the "data" key, and
     * NetworkSettingsBottomSheetFragment reads it back in onCreateView.
     */
    public static void showNetworkBottomSheet( Context context,Monitor monitor,ICallBackListener listener) {
        NetworkSettingsBottomSheetFragment mNetworkBottomSheetFragment = new NetworkSettingsBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",monitor);
        mNetworkBottomSheetFragment.setArguments(bundle);

        mNetworkBottomSheetFragment.setCallbackListener(listener);
        mNetworkBottomSheetFragment.show( ((AppCompatActivity)context).getSupportFragmentManager(), mNetworkBottomSheetFragment.getTag());
    }

}
