/*
 * Dialog confirm button that acts only while the last-Y value is 0. It sets the packet counter to
 * 1 and stores a semicolon-separated outgoing message. It then zeroes the difficulty, sets the
 * ready counter and resets the game state. The dialog closes in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class GameDoneListener implements View.OnClickListener {

    public final buizjn game;
    public final AlertDialog dialog;

    public GameDoneListener(buizjn game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(buizjn.getLastY(game)==0){
            buizjn.getPacketCount(game).set(1);
            buizjn.setLastSent(game,buizjn.getPendingMessage(game)+";n;"+buizjn.describeSlot(game,buizjn.getRoundCount(game))+";"+ buizjn.getSlotNames(game)[buizjn.getRoundCount(game)]+";"+String.valueOf(buizjn.getTimeoutMillis(game))+";"+buizjn.describeSlot(game,buizjn.getPlayerCount(game))+";pra");
            buizjn.setDifficulty(game,0);
            buizjn.getReadyCount(game).set(1);
            buizjn.resetState(game);
        }
        dialog.cancel();
    }
}
