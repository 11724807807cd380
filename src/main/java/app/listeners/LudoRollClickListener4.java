/*
 * Handles clicks on the first pawn of the ludocrt game through the holder's game field. While
 * getWifiConnected holds 3, it adds getCellPosition to getRedHomeCount, stores the result as pawn
 * 1's position and reports the move with sendMessage. It then zeroes the shared counters and
 * getWifiConnected, which blocks further moves until the state is 3 again.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;
import app.helpers.AnimationHelper;

import android.view.View;

// Click on pawn "a": moves it and reports the move.
public class LudoRollClickListener4 implements View.OnClickListener {
    public final GameResetListener holder;

    public LudoRollClickListener4(GameResetListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Any state other than 3 makes the click do nothing; every move below sets it to 0.
        if (ludocrt.getWifiConnected(holder.game).get() == 3) {
            // With a count of 0, only cell values 1 and 5 move the pawn, and it lands on 1; other
            // values fall to the check below and return.
            if (ludocrt.getRedHomeCount(holder.game) == 0
                    && (ludocrt.getCellPosition(holder.game) == 1
                    || ludocrt.getCellPosition(holder.game) == 5)) {
                // Fields sent: a, r, a, encoded 1, y, encoded dice index, pra.
                ludocrt.sendMessage(holder.game, AnimationHelper.builderOf("a;r;a;")
                        .append(ludocrt.encodeNumber(holder.game, 1)).append(";y;")
                        .append(ludocrt.encodeNumber(holder.game, ludocrt.getCurrentDiceIndex(holder.game)))
                        .append(";pra").toString());
                // The same resets as every other move: shared red and capture counts B and C to 0,
                // move state to 1.
                ludocrt.setSharedRed(holder.game, 0);
                ludocrt.setCaptureCountB(holder.game, 0);
                ludocrt.setCaptureCountC(holder.game, 0);
                ludocrt.getMoveStateStatic(holder.game).set(1);
                ludocrt.setRedPawn1Pos(holder.game, 1);
                ludocrt.getWifiConnected(holder.game).set(0);
                ludocrt.tickHelpStep(holder.game);

            } else {
                int homePlusPos = ludocrt.getRedHomeCount(holder.game)
                        + ludocrt.getCellPosition(holder.game);

                // Nothing changes when the target would pass 47 or the count is not positive.
                // Example: count 40 with cell 6 gives 46 and moves, while count 45 with cell 3
                // gives 48 and returns.
                if (homePlusPos > 47 || ludocrt.getRedHomeCount(holder.game) <= 0) {
                    return;
                }

                int pos = ludocrt.getRedHomeCount(holder.game)
                        + ludocrt.getCellPosition(holder.game);
                ludocrt.setRedPawn1Pos(holder.game, pos);
                ludocrt.getWifiConnected(holder.game).set(0);

                // Values 1 and 5 report y and tick the help step; others report n and call
                // restartDice.
                if ((ludocrt.getCellPosition(holder.game) == 1)
                        || (ludocrt.getCellPosition(holder.game) == 5)) {
                    // The encoded position is getRedHomeCount as read after setRedPawn1Pos has
                    // run, not the local pos.
                    ludocrt.sendMessage(holder.game, AnimationHelper.builderOf("a;r;a;")
                            .append(ludocrt.encodeNumber(holder.game, ludocrt.getRedHomeCount(holder.game)))
                            .append(";y;")
                            .append(ludocrt.encodeNumber(holder.game, ludocrt.getCurrentDiceIndex(holder.game)))
                            .append(";pra").toString());
                    ludocrt.setSharedRed(holder.game, 0);
                    ludocrt.setCaptureCountB(holder.game, 0);
                    ludocrt.setCaptureCountC(holder.game, 0);
                    ludocrt.getMoveStateStatic(holder.game).set(1);
                    ludocrt.tickHelpStep(holder.game);

                } else {
                    ludocrt.sendMessage(holder.game, AnimationHelper.builderOf("a;r;a;")
                            .append(ludocrt.encodeNumber(holder.game, ludocrt.getRedHomeCount(holder.game)))
                            .append(";n;")
                            .append(ludocrt.encodeNumber(holder.game, ludocrt.getCurrentDiceIndex(holder.game)))
                            .append(";pra").toString());
                    ludocrt.setSharedRed(holder.game, 0);
                    ludocrt.setCaptureCountB(holder.game, 0);
                    ludocrt.setCaptureCountC(holder.game, 0);
                    ludocrt.getMoveStateStatic(holder.game).set(1);
                    ludocrt.restartDice(holder.game);
                }
            }

            // Shared tail of every move: help step 4 starts and the opponent check state returns
            // to 0.
            ludocrt.startHelpStep(holder.game, 4);
            ludocrt.getOpponentCheckState(holder.game).set(0);
        }
    }
}
