/*
 * A single callback that a dialog runs when its confirming button is pressed.
 */
package com.raltevia.ptcl.smarteye.utils.ui.dialogs;

public interface ConfirmOrCancelDialogListener {
    void onPositiveButtonPressed();
}
