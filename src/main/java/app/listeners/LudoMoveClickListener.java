/*
 * Moves Ludo piece C after a roll, but only while the dice state is 3. A piece at 0 enters at
 * square 1 only on a 1 or 5. A piece on the board advances by the die unless it would pass square
 * 47. A 1 or 5 lets the player roll again (state 0); any other value sets state 4 and hides the
 * roll control. Every accepted move ends with help step 4 and phase 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludosig;

import android.view.View;

public class LudoMoveClickListener implements View.OnClickListener {
    public final ResetClickListener gameHolder;

    public LudoMoveClickListener(ResetClickListener gameHolder) {
        this.gameHolder = gameHolder;
    }

    @Override
    public void onClick(View view) {
        if (ludosig.getDiceStateAtomic(this.gameHolder.game).get() == 3) {
            // Entering the board takes no squares beyond 1, and always grants another roll,
            // because only a 1 or 5 reaches this branch.
            if (ludosig.getPosC(this.gameHolder.game) == 0 && (ludosig.getDiceValue(this.gameHolder.game) == 1 || ludosig.getDiceValue(this.gameHolder.game) == 5)) {
                ludosig.setPosC(this.gameHolder.game, 1);
                ludosig.getDiceStateAtomic(this.gameHolder.game).set(0);
                ludosig.enableDiceRoll(this.gameHolder.game);
            } else {
                int posC = ludosig.getPosC(this.gameHolder.game);
                // Rejected clicks change nothing, not even the phase. Example: position 44 with
                // die 4 gives 48, which is over 47, so it returns. Position 0 with die 3 fails the
                // entry test and returns here too.
                if (ludosig.getDiceValue(this.gameHolder.game) + posC > 47 || ludosig.getPosC(this.gameHolder.game) <= 0) {
                    return;
                }
                ludosig.setPosC(this.gameHolder.game, ludosig.getPosC(this.gameHolder.game) + ludosig.getDiceValue(this.gameHolder.game));
                // Example: position 10 with die 5 moves to 15 and resets the state to 0 for
                // another roll; die 3 would move it to 13 and set state 4.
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
