/*
 * A pair of callbacks for the positive and negative buttons of AlertOP dialogs.
 */
package com.raltevia.ptcl.smarteye.utils.ui;

public interface GeneralDialogListener {
    void onPositiveButtonPressed();

    void onNegativeButtonPressed();
}
