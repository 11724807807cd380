/*
 * Click handler that applies the dice result to the token's square position, acting only in roll
 * state 3. A zero roll on square 1 or 5 sets the position to 1 and enters home. Otherwise the
 * token advances if the sum stays within 47, entering home on square 1 or 5 and moving on the
 * board elsewhere. Each applied move sends a message marked ;y; or ;n;, sets the turn flags, and
 * ends with turn stage 4 and roll flag 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.view.View;

import app.helpers.AnimationHelper;

public class LudoRollClickListener3 implements View.OnClickListener {
    public final ludojn activity;

    public LudoRollClickListener3(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks in any other roll state do nothing.
        if(ludojn.getRollState(activity).get() == 3) {
            if(ludojn.getDiceResult(activity) == 0 && (ludojn.getSquarePosition(activity) == 1 || ludojn.getSquarePosition(activity) == 5)) {
                StringBuilder builder = new StringBuilder();
                AnimationHelper.appendPrefix(activity, builder, ";b;a;");
                StringBuilder message = builder.append(ludojn.getMoveLabel(activity, 1)).append(";y;");
                AnimationHelper.finishMessage(activity, activity, message, ";pra", activity);
                ludojn.setTurnFlag(activity, 0);
                ludojn.getTurnFlag(activity).set(1);
                ludojn.setSquarePosition(activity, 1);
                // The roll state is cleared before entering home, so another click cannot apply
                // the same roll again.
                ludojn.getRollState(activity).set(0);
                ludojn.enterHome(activity);
            }
            else {
                // For example, from square 40 a roll of 5 gives 45 and the move is applied. A roll
                // of 8 gives 48, which is above 47, so the click does nothing.
                if((ludojn.getSquarePosition(activity) + ludojn.getDiceResult(activity)) <= 47 && ludojn.getDiceResult(activity) > 0) {
                    ludojn.setSquarePosition(activity, ludojn.getSquarePosition(activity) + ludojn.getDiceResult(activity));
                    ludojn.getRollState(activity).set(0);
                    // Landing on square 1 or 5 marks the message ;y; and enters home; any other
                    // square marks it ;n; and moves the token on the board.
                    if (ludojn.getSquarePosition(activity) == 1 || ludojn.getSquarePosition(activity) == 5) {
                        StringBuilder builder = new StringBuilder();
                        AnimationHelper.appendPrefix(activity, builder, ";b;a;");
                        StringBuilder message = builder.append(ludojn.getMoveLabel(activity, ludojn.getDiceResult(activity))).append(";y;");
                        AnimationHelper.finishMessage(activity, activity, message, ";pra", activity);
                        ludojn.setTurnFlag(activity, 0);
                        ludojn.getTurnFlag(activity).set(1);
                        ludojn.enterHome(activity);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        AnimationHelper.appendPrefix(activity, builder, ";b;a;");
                        StringBuilder message = builder.append(ludojn.getMoveLabel(activity, ludojn.getDiceResult(activity))).append(";n;");
                        AnimationHelper.finishMessage(activity, activity, message, ";pra", activity);
                        ludojn.setTurnFlag(activity, 0);
                        ludojn.getTurnFlag(activity).set(1);
                        ludojn.moveTokenOnBoard(activity);
                    }
                }
                else {
                    // Move would overshoot the board or no dice value: nothing happens
                    return;
                }
            }
            // This is reached only after an applied move, because the overshoot branch returns
            // early.
            ludojn.setTurnStage(activity, 4);
            ludojn.getRollFlag(activity).set(0);
        }
    }
}
