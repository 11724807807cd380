package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;

import android.content.DialogInterface;

/**
 * Listener that dismisses the dialog it is attached to.
 */
public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is accepted and never stored.
     */
    @SuppressWarnings("unused")
    public CancelDialogClickListener( inorouthome activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whichever button was pressed.
        dialog.cancel();
    }
}
