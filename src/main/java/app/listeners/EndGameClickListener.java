/*
 * On click, disables ludosig's roll button and sets turn state 0, dice state 1 and phase 2 in the
 * game's atomic counters.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.view.View;

public class EndGameClickListener implements View.OnClickListener {
    public final ludosig game;

    public EndGameClickListener(ludosig game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        ludosig.getRollButton(game).setEnabled(false);
        ludosig.getTurnState(game).set(0);
        ludosig.getDiceStateAtomic(game).set(1);
        ludosig.getPhaseAtomic(game).set(2);
    }
}
