/*
 * Dialog click handler for buizsig. While getGameOver returns 0, it sets the money-animation and
 * dialog states to 1 and hides the dice. It always cancels the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.app.AlertDialog;
import android.view.View;

public class SigDialogConfirm implements View.OnClickListener {

    public final buizsig game;
    public final AlertDialog dialog;

    public SigDialogConfirm(buizsig buizsigVar, AlertDialog alertDialog) {
        game = buizsigVar;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        if (buizsig.getGameOver(game) == 0) {

            buizsig.getMoneyAnimState(game).set(1);

            buizsig.getDialogState(game).set(1);
            buizsig.hideDice(game);
        }
        dialog.cancel();


    }
}
