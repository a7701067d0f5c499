package com.raltevia.ptcl.smarteye.modules.baseclases.fragment;

import android.support.design.widget.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * A bottom sheet with the same wait dialog as the toolbar screens.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    private final WaitDialog waitDialog = new WaitDialog();

    public void showWaitDialog() {
        waitDialog.show(getActivity());
    }

    public void dismissWaitDialog() {
        waitDialog.dismiss();
    }

    public abstract void getExtras(ArrayList<Object> extras);
}
