package app.listeners;

import android.content.DialogInterface;

/**
 * Click handler that simply cancels the dialog.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(DataOffDialogListener parent) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling runs any cancel listener of the dialog before it closes.
        dialog.cancel();
    }
}
