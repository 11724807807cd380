package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.view.View;

/**
 * DiceClickListener2: piece click for ludosig while the dice state is 3.
 * Moves piece D out on a 1 or 5, or advances it by the dice value up to 47,
 * then updates the dice state and help step.
 * Reads the game from the owning ResetClickListener.
 */
public class DiceClickListener2 implements View.OnClickListener {
    public final ResetClickListener owner;

    public DiceClickListener2(ResetClickListener outer) { owner = outer; }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless the dice state is 3.
        if (ludosig.getDiceStateAtomic(owner.game).get() == 3) {
            // A piece at 0 leaves home only on a 1 or 5, and always lands on 1. Any other value
            // falls through and is rejected below.
            if (ludosig.getPosD(owner.game) == 0
                    && (ludosig.getDiceValue(owner.game) == 1 || ludosig.getDiceValue(owner.game) == 5)) {
                ludosig.setPosD(owner.game, 1);
                ludosig.getDiceStateAtomic(owner.game).set(0);
                ludosig.enableDiceRoll(owner.game);
            } else {
                int newPos = ludosig.getDiceValue(owner.game) + ludosig.getPosD(owner.game);
                // The move is refused if it passes 47 or the piece is not out. The dice state then
                // stays 3 and no help is shown. For example, 44 plus 4 is refused, while 44 plus 3
                // reaches 47.
                if (newPos > 47 || ludosig.getPosD(owner.game) <= 0) return;
                ludosig.setPosD(owner.game, ludosig.getDiceValue(owner.game) + ludosig.getPosD(owner.game));
                // A 1 or 5 grants another roll (state 0); any other value sets state 4 and hides
                // the roll control.
                if (ludosig.getDiceValue(owner.game) == 1 || ludosig.getDiceValue(owner.game) == 5) {
                    ludosig.getDiceStateAtomic(owner.game).set(0);
                    ludosig.enableDiceRoll(owner.game);
                } else {
                    ludosig.getDiceStateAtomic(owner.game).set(4);
                    ludosig.hideDiceRoll(owner.game);
                }
            }
            ludosig.showHelpStep(owner.game, 4);
            ludosig.getPhaseAtomic(owner.game).set(0);
        }
    }
}
