/*
 * Builds an alert, titled with the app name, saying the server could not be reached. Retry calls
 * the listener stored by newInstance, and Cancel only closes the dialog.
 */
package com.raltevia.ptcl.smarteye.utils.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.raltevia.ptcl.smarteye.R;

/**
 * Says the server could not be reached: Retry calls the listener, Cancel closes.
 */
public class InternetDialogFragment extends DialogFragment {

    private ConfirmOrCancelDialogListener listener;

    public static InternetDialogFragment newInstance(Context context, ConfirmOrCancelDialogListener listener) {
        InternetDialogFragment fragment = new InternetDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message text and button labels are fixed here, not read from resources. Cancel is
        // given a null listener, so pressing it closes the dialog and calls nothing.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage("Unable to reach the server. Please check your connection and try again.")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry only calls the listener, and the alert closes itself after any
                        // button. A retry that fails again needs a new alert to be shown.
                        listener.onPositiveButtonPressed();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
