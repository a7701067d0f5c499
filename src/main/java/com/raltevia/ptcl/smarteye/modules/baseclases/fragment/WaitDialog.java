/*
 * Shows and hides a single non-cancelable wait dialog. show inflates the wait_dialog layout into a
 * new Dialog and displays it; dismiss closes it. dismiss also clears the field, so the next show
 * builds a fresh dialog.
 */
package com.raltevia.ptcl.smarteye.modules.baseclases.fragment;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.databinding.WaitDialogBinding;

/**
 * The "please wait" dialog that the base fragments show while a request runs.
 */
class WaitDialog {

    private Dialog dialog;

    void show(Context context) {
        // A null context returns early, and so does a dialog that is already showing, so
        // overlapping requests never stack a second dialog.
        if (context == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        WaitDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.wait_dialog, null, false);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
