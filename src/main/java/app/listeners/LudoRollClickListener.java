/*
 * Same move logic as LudoMoveClickListener, applied to piece B. While the dice state is 3, B
 * enters at square 1 from 0 only on a 1 or 5, or advances by the die without passing 47. A 1 or 5
 * returns the state to 0 and enables rolling; other values set state 4 and hide the roll control.
 * Help step 4 and phase 0 follow each accepted move.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.view.View;

public class LudoRollClickListener implements View.OnClickListener {
    public final ResetClickListener gameHolder;

    public LudoRollClickListener(ResetClickListener gameHolder) {
        this.gameHolder = gameHolder;
    }

    @Override
    public void onClick(View view) {
        if (ludosig.getDiceStateAtomic(this.gameHolder.game).get() == 3) {
            // Entry from square 0 ignores the die beyond placing B at 1.
            if (ludosig.getPosB(this.gameHolder.game) == 0 && (ludosig.getDiceValue(this.gameHolder.game) == 1 || ludosig.getDiceValue(this.gameHolder.game) == 5)) {
                ludosig.setPosB(this.gameHolder.game, 1);
                ludosig.getDiceStateAtomic(this.gameHolder.game).set(0);
                ludosig.enableDiceRoll(this.gameHolder.game);
            } else {
                int posB = ludosig.getPosB(this.gameHolder.game);
                // Example: B at 45 with die 3 gives 48, over the limit 47, so the click is ignored
                // and no state or phase changes. B at 0 with a die other than 1 or 5 is also
                // ignored here.
                if (ludosig.getDiceValue(this.gameHolder.game) + posB > 47 || ludosig.getPosB(this.gameHolder.game) <= 0) {
                    return;
                }
                ludosig.setPosB(this.gameHolder.game, ludosig.getPosB(this.gameHolder.game) + ludosig.getDiceValue(this.gameHolder.game));
                // Example: B at 20 with die 1 moves to 21 and allows another roll; die 4 moves it
                // to 24, sets state 4 and hides rolling.
                if (ludosig.getDiceValue(this.gameHolder.game) != 1 && ludosig.getDiceValue(this.gameHolder.game) != 5) {
                    ludosig.getDiceStateAtomic(this.gameHolder.game).set(4);
                    ludosig.hideDiceRoll(this.gameHolder.game);
                } else {
                    ludosig.getDiceStateAtomic(this.gameHolder.game).set(0);
                    ludosig.enableDiceRoll(this.gameHolder.game);
                }
            }
            ludosig.showHelpStep(this.gameHolder.game, 4);
            ludosig.getPhaseAtomic(this.gameHolder.game).set(0);
        }
    }
}
