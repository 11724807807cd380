package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.view.View;

/**
 * Click listener that moves the current ludosig token by the rolled value.
 */
public class DiceClickListener implements View.OnClickListener {
    public final LudoMoveListener owner;

    public DiceClickListener(LudoMoveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only move state 3 reacts to a click; in any other state the click does nothing.
        if (ludosig.getMoveState(owner.game).get() == 3) {
            // A roll of 0 with the token on 1 or 5 puts it on 1 and ends the turn without moving
            // along the track.
            if (ludosig.getDiceValue(owner.game) == 0
                    && (ludosig.getTokenPosition(owner.game) == 1 || ludosig.getTokenPosition(owner.game) == 5)) {
                ludosig.setTokenPosition(owner.game,1);
                ludosig.getMoveState(owner.game).set(0);
                ludosig.resetTurn(owner.game);
            } else {
                // Moves past 47 are dropped, e.g. position 44 plus roll 4 gives 48. Returning here
                // leaves the next step and the click lock unchanged.
                if (ludosig.getTokenPosition(owner.game) + ludosig.getDiceValue(owner.game) > 47) {
                    // the move would go past the end of the track
                    return;
                } else {
                    if (ludosig.getDiceValue(owner.game) > 0) {
                        ludosig.setTokenPosition(owner.game,
                                ludosig.getTokenPosition(owner.game) +
                                        ludosig.getDiceValue(owner.game));
                        // Landing on 1 or 5 ends the turn. Any other square switches to state 4
                        // and starts the move.
                        if (ludosig.getTokenPosition(owner.game) == 1
                                || ludosig.getTokenPosition(owner.game) == 5) {
                            ludosig.getMoveState(owner.game).set(0);
                            ludosig.resetTurn(owner.game);
                        } else {
                            ludosig.getMoveState(owner.game).set(4);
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
