/*
 * Exit handler that interrupts buizsig's animation and tick threads when they are present and
 * clears both references. It then finishes the activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.content.DialogInterface;

public class SigExitDialog implements DialogInterface.OnClickListener {

    public final buizsig game;

    public SigExitDialog(buizsig buizsigVar) {
        game = buizsigVar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (buizsig.getAnimThread(game) != null) {
            buizsig.getAnimThread(game).interrupt();
            buizsig.setAnimThread(game, null);
        }
        if (buizsig.getTickThread(game) != null) {
            buizsig.getTickThread(game).interrupt();
            buizsig.setTickThread(game, null);
        }
        // Finishing does not wait for the interrupted threads to end.
        game.finish();
    }
}
