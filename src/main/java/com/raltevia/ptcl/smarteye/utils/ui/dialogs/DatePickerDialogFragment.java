/*
 * Shows a date picker preset to today's date. When the user sets a date, it calls the listener
 * given to newInstance. That callback takes no arguments, so the chosen year, month and day do not
 * reach it.
 */
package com.raltevia.ptcl.smarteye.utils.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker opening on today; OK calls the listener.
 */
public class DatePickerDialogFragment extends DialogFragment {

    private ConfirmOrCancelDialogListener listener;

    public static DatePickerDialogFragment newInstance(Context context, ConfirmOrCancelDialogListener listener) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so the value
        // passes through unchanged; for example, January is 0 in both.
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                listener.onPositiveButtonPressed();
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
