/*
 * Handles clicks on the second pawn of the ludocrt game, reached through the holder's game field.
 * It acts only while getWifiConnected holds 3. It moves the pawn by getCellPosition from
 * getBlueHomeCount, sends a semicolon-separated move message through sendMessage and resets the
 * shared counters. It then stores 0 in getWifiConnected, so further clicks do nothing until that
 * value is 3 again.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;
import app.helpers.AnimationHelper;

import android.view.View;

// Click on pawn "b": moves it and reports the move.
public class LudoRoll2ClickListener implements View.OnClickListener {
    public final GameResetListener holder;

    public LudoRoll2ClickListener(GameResetListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // State 3 gates the handler; each path that moves the pawn stores 0 here, so one roll
        // cannot move it twice.
        if (ludocrt.getWifiConnected(holder.game).get() == 3) {
            // A count of 0 with a cell value of 1 or 5 is the only way to leave 0, and the pawn is
            // then set to 1 whatever the cell value; a count of 0 with any other cell value
            // reaches the early return below.
            if (ludocrt.getBlueHomeCount(holder.game) == 0
                    && (ludocrt.getCellPosition(holder.game) == 1
                    || ludocrt.getCellPosition(holder.game) == 5)) {
                // Message fields in order: a, r, b, encoded position 1, y, encoded dice index,
                // pra.
                ludocrt.sendMessage(holder.game, AnimationHelper.builderOf("a;r;b;")
                        .append(ludocrt.encodeNumber(holder.game, 1)).append(";y;")
                        .append(ludocrt.encodeNumber(holder.game, ludocrt.getCurrentDiceIndex(holder.game)))
                        .append(";pra").toString());
                // Shared red and both capture counts go to 0 and move state to 1, the same four
                // steps each moving path runs.
                ludocrt.setSharedRed(holder.game, 0);
                ludocrt.setCaptureCountB(holder.game, 0);
                ludocrt.setCaptureCountC(holder.game, 0);
                ludocrt.getMoveStateStatic(holder.game).set(1);
                ludocrt.setRedPawn2Pos(holder.game, 1);
                ludocrt.getWifiConnected(holder.game).set(0);
                ludocrt.tickHelpStep(holder.game);

            } else {
                int homePlusPos = ludocrt.getBlueHomeCount(holder.game)
                        + ludocrt.getCellPosition(holder.game);

                // Bounds check before any state changes, so a refused click leaves
                // getWifiConnected at 3. Example: count 44 with cell 5 sums to 49 and is refused,
                // while count 42 with cell 5 sums to 47 and is accepted.
                if (homePlusPos > 47 || ludocrt.getBlueHomeCount(holder.game) <= 0) {
                    return;
                }

                int pos = ludocrt.getBlueHomeCount(holder.game)
                        + ludocrt.getCellPosition(holder.game);
                ludocrt.setRedPawn2Pos(holder.game, pos);
                ludocrt.getWifiConnected(holder.game).set(0);

                // Cell values 1 and 5 send y and tick the help step; any other value sends n and
                // restarts the dice instead.
                if ((ludocrt.getCellPosition(holder.game) == 1)
                        || (ludocrt.getCellPosition(holder.game) == 5)) {
                    // The position field is encodeNumber of getBlueHomeCount as read after
                    // setRedPawn2Pos, not the local pos.
                    ludocrt.sendMessage(holder.game, AnimationHelper.builderOf("a;r;b;")
                            .append(ludocrt.encodeNumber(holder.game, ludocrt.getBlueHomeCount(holder.game)))
                            .append(";y;")
                            .append(ludocrt.encodeNumber(holder.game, ludocrt.getCurrentDiceIndex(holder.game)))
                            .append(";pra").toString());
                    ludocrt.setSharedRed(holder.game, 0);
                    ludocrt.setCaptureCountB(holder.game, 0);
                    ludocrt.setCaptureCountC(holder.game, 0);
                    ludocrt.getMoveStateStatic(holder.game).set(1);
                    ludocrt.tickHelpStep(holder.game);

                } else {
                    ludocrt.sendMessage(holder.game, AnimationHelper.builderOf("a;r;b;")
                            .append(ludocrt.encodeNumber(holder.game, ludocrt.getBlueHomeCount(holder.game)))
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

            // Runs after each move, never after the early return: help step 4 starts and the
            // opponent check state is cleared.
            ludocrt.startHelpStep(holder.game, 4);
            ludocrt.getOpponentCheckState(holder.game).set(0);
        }
    }
}
