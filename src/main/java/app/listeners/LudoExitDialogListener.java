/*
 * Dialog button handler that leaves the Ludo game. Only while the paused flag is 0 does it set the
 * flag to 1, interrupt and clear the game thread, and finish the activity; the dialog is cancelled
 * either way.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.content.DialogInterface;

public class LudoExitDialogListener implements DialogInterface.OnClickListener {

    public final ludosig ludoGameActivity;

    public LudoExitDialogListener(ludosig ludoGameActivity) {
        this.ludoGameActivity = ludoGameActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ludosig.getPausedFlag(ludoGameActivity) == 0) {
            // The flag is raised before finishing, so a repeat click only cancels the dialog and
            // finish is not called again.
            ludosig.setPausedFlag(ludoGameActivity, 1);
            if (ludosig.getGameThread(ludoGameActivity) != null) {
                ludosig.getGameThread(ludoGameActivity).interrupt();
                ludosig.setGameThread(ludoGameActivity, null);
            }
            ludoGameActivity.finish();
        }
        dialog.cancel();
    }
}
