/*
 * Dialog button handler that only cancels the dialog; the activity passed to the constructor is
 * never stored.
 */
package app.listeners;

public class CancelDialogListener3 implements android.content.DialogInterface.OnClickListener {

    public CancelDialogListener3(allgames.pradhyu.com.allgames.Allgames activity) {
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
