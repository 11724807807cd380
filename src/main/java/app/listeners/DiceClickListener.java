package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.view.View;

/**
 * Click listener that moves the current ludosig token by the rolled value.
 */
public class DiceClickListener implements View.OnClickListener {
    public final ResetClickListener owner;

    public DiceClickListener(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only dice state 3 reacts to a click; in any other state the click does nothing.
        if (ludosig.getDiceStateAtomic(owner.game).get() == 3) {
            // A token at 0 with a roll of 1 or 5 is put on 1 and the player rolls again.
            if (ludosig.getTokenPosition(owner.game) == 0
                    && (ludosig.getDiceValue(owner.game) == 1 || ludosig.getDiceValue(owner.game) == 5)) {
                ludosig.setTokenPosition(owner.game,1);
                ludosig.getDiceStateAtomic(owner.game).set(0);
                ludosig.resetTurn(owner.game);
            } else {
                // Moves past 47 are dropped, e.g. position 44 plus roll 4 gives 48. Returning here
                // leaves the next step and the click lock unchanged.
                if (ludosig.getTokenPosition(owner.game) + ludosig.getDiceValue(owner.game) > 47) {
                    // the move would go past the end of the track
                    return;
                } else {
                    if (ludosig.getTokenPosition(owner.game) > 0) {
                        ludosig.setTokenPosition(owner.game,
                                ludosig.getTokenPosition(owner.game) +
                                        ludosig.getDiceValue(owner.game));
                        // A roll of 1 or 5 gives another roll. Any other roll switches to state 4
                        // and starts the move.
                        if (ludosig.getDiceValue(owner.game) == 1
                                || ludosig.getDiceValue(owner.game) == 5) {
                            ludosig.getDiceStateAtomic(owner.game).set(0);
                            ludosig.resetTurn(owner.game);
                        } else {
                            ludosig.getDiceStateAtomic(owner.game).set(4);
                            ludosig.startMove(owner.game);
                        }
                    } else {
                        return;
                    }
                }
            }
            // Reached only after the position changed, because both early returns skip it.
            ludosig.setNextStep(owner.game,4);
            ludosig.getClickLock(owner.game).set(0);
        }
    }
}
