/*
 * Starts a snkldrsig round. It disables the dice button, sets the game state to 1, shows the hint
 * with arguments 2, 0, 0, and moves the UI state to 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrsig;

import android.view.View;

public class GameStartListener implements View.OnClickListener {
    public final snkldrsig game;

    public GameStartListener(snkldrsig game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        snkldrsig.getDiceButton(game).setEnabled(false);
        snkldrsig.getGameState(game).set(1);
        snkldrsig.showHintFor(game, 2, 0, 0);
        snkldrsig.getUiState(game).set(2);
    }
}
