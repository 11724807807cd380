package app.listeners;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener implementation that cancels the dialog that is passed to it
 */
public class DialogCancelListener4 implements DialogInterface.OnClickListener {
    /**
     * The argument is ignored, and the listener holds no state.
     */
    public DialogCancelListener4(TurnOffDialogClickListener entryDialogHandler) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Any button cancels the dialog.
        dialog.cancel();
    }
}
