/*
 * Dialog button handler that only cancels the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.content.DialogInterface;

public class CardDismissListener implements DialogInterface.OnClickListener {

    public CardDismissListener(setcardsig cardActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
