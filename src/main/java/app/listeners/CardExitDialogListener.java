/*
 * Dialog button handler that stops the card game's background thread, if there is one, and then
 * finishes the activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.content.DialogInterface;

public class CardExitDialogListener implements DialogInterface.OnClickListener {

    public final setcardsig cardActivity;

    public CardExitDialogListener(setcardsig cardActivity) {
        this.cardActivity = cardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reference is cleared after the interrupt, so a later click skips the interrupt and
        // does not act on the old thread.
        if (setcardsig.getGameThread(cardActivity) != null) {
            setcardsig.getGameThread(cardActivity).interrupt();
            setcardsig.setGameThread(cardActivity, null);
        }
        cardActivity.finish();
    }
}
