/*
 * Acts only while the move state is 3. It brings the token out at step 1 or advances it by the
 * dice roll, then builds a message from a token-specific prefix, the new position and a suffix and
 * sends it through AnimationHelper. It then calls enterHome or advanceTurn and resets the phase
 * and the input lock. The other two token handlers follow the same steps with their own counter
 * and prefix fragment.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.view.View;

import app.helpers.AnimationHelper;

// Click handler for the first Ludo token
public class LudoPieceOneClickListener implements View.OnClickListener {

    public final ludojn game;

    public LudoPieceOneClickListener(ludojn game) { this.game = game; }

    @Override public void onClick(View v) {
        // Clicks in any other move state are ignored; both accepted paths below set it to 0, so a
        // second click cannot move the token twice.
        if (ludojn.getMoveState(game).get() == 3) {
            // A token still at 0 steps may leave only on a roll of 1 or 5, and it is placed at
            // step 1 whichever of the two was rolled.
            if (ludojn.getPieceOneSteps(game) == 0 && (ludojn.getDiceRoll(game) == 1 || ludojn.getDiceRoll(game) == 5)) {
                StringBuilder builder = new StringBuilder();
                AnimationHelper.appendPrefix(game, builder, ";b;c;");
                AnimationHelper.sendMessage(game, game, builder.append(ludojn.describePosition(game, 1)).append(";y;"), ";pra", game);
                ludojn.setTurnLock(game, 0);
                ludojn.getTurnLock(game).set(1);
                ludojn.setPieceOneSteps(game, 1);
                ludojn.getMoveState(game).set(0);
                ludojn.enterHome(game);
            } else {
                // Rejects an overshoot or a token not yet out: from 44 steps a roll of 3 reaches
                // 47 and is accepted, while a roll of 4 gives 48 and returns. The move state stays
                // 3, so another token can still be chosen.
                if (ludojn.getPieceOneSteps(game) + ludojn.getDiceRoll(game) > 47 || ludojn.getPieceOneSteps(game) <= 0) {
                    return;
                }
                ludojn.setPieceOneSteps(game, ludojn.getPieceOneSteps(game) + ludojn.getDiceRoll(game));
                ludojn.getMoveState(game).set(0);
                // A roll of 1 or 5 sends the message ending ;y; and calls enterHome; any other
                // roll ends with ;n; and advanceTurn. Both paths clear the plain turn lock and set
                // the atomic one first.
                if (ludojn.getDiceRoll(game) == 1 || ludojn.getDiceRoll(game) == 5) {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendPrefix(game, builder, ";b;c;");
                    AnimationHelper.sendMessage(game, game, builder.append(ludojn.describePosition(game, ludojn.getPieceOneSteps(game))).append(";y;"), ";pra", game);
                    ludojn.setTurnLock(game, 0);
                    ludojn.getTurnLock(game).set(1);
                    ludojn.enterHome(game);
                } else {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendPrefix(game, builder, ";b;c;");
                    AnimationHelper.sendMessage(game, game, builder.append(ludojn.describePosition(game, ludojn.getPieceOneSteps(game))).append(";n;"), ";pra", game);
                    ludojn.setTurnLock(game, 0);
                    ludojn.getTurnLock(game).set(1);
                    ludojn.advanceTurn(game);
                }
            }
            // Reached only after a move has been applied, because the rejected case returns before
            // this point.
            ludojn.setPhase(game, 4);
            ludojn.getInputLock(game).set(0);
        }
    }
}
