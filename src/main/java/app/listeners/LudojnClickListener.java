/*
 * Click handler for a yellow pawn in a ludojn activity that acts only while the roll state is 3.
 * It moves the pawn by the dice value, builds a move message through AnimationHelper, raises the
 * send flag, then continues or ends the turn; a completed move leaves action state 4 and the move
 * lock at 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;
import app.helpers.AnimationHelper;

import android.view.View;

public class LudojnClickListener implements View.OnClickListener {
    public final ludojn activity;

    public LudojnClickListener(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ludojn.getRollState(activity).get() == 3) {
            // A dice value of 0 on position 1 or 5 sets the pawn to 1, formats the move for 1 with
            // a ";y;" marker and continues the turn.
            if ((ludojn.getDiceValue(activity) == 0) && ((ludojn.getPosition(activity) == 1) || (ludojn.getPosition(activity) == 5))) {
                ludojn ud2 = activity;
                StringBuilder sb1 = new StringBuilder();
                AnimationHelper.appendMessageStart(activity, sb1, ";y;b;");
                sb1.append(ludojn.formatMove(activity, 1)).append(";y;");
                ludojn ud1 = activity;
                AnimationHelper.finishMessage(ud1, ud1, sb1, ";pra", ud2);
                ludojn.setTurnFlag(activity, 0);
                ludojn.getSendFlag(activity).set(1);
                ludojn.setYellowPawnB(activity, 1);
                ludojn.getRollState(activity).set(0);
                ludojn.continueTurn(activity);
            } else {
                // Rejects moves past 47 or without a dice value; position 44 with dice 4 gives 48
                // and returns with roll state still 3, so a later click is handled again.
                if (((ludojn.getDiceValue(activity) + ludojn.getPosition(activity)) > 47) || (ludojn.getDiceValue(activity) <= 0))
                    return;
                ludojn ud1 = activity;
                ludojn.setYellowPawnB(ud1, ludojn.getPosition(ud1) + ludojn.getDiceValue(ud1));
                ludojn.getRollState(activity).set(0);
                // When getPosition reports 1 or 5 the message carries ";y;" and the turn
                // continues; otherwise ";n;" is sent and the turn ends.
                if ((ludojn.getPosition(activity) != 1) && (ludojn.getPosition(activity) != 5)) {
                    ludojn ud2 = activity;
                    StringBuilder sb2 = new StringBuilder();
                    AnimationHelper.appendMessageStart(activity, sb2, ";y;b;");
                    ludojn ud3 = activity;
                    sb2.append(ludojn.formatMove(ud3, ludojn.getDiceValue(ud3))).append(";n;");
                    ludojn ud4 = activity;
                    AnimationHelper.finishMessage(ud4, ud4, sb2, ";pra", ud2);
                    ludojn.setTurnFlag(activity, 0);
                    ludojn.getSendFlag(activity).set(1);
                    ludojn.endTurn(activity);
                } else {
                    ludojn ud2 = activity;
                    StringBuilder sb1 = new StringBuilder();
                    AnimationHelper.appendMessageStart(activity, sb1, ";y;b;");
                    ludojn ud3 = activity;
                    sb1.append(ludojn.formatMove(ud3, ludojn.getDiceValue(ud3))).append(";y;");
                    ludojn ud4 = activity;
                    AnimationHelper.finishMessage(ud4, ud4, sb1, ";pra", ud2);
                    ludojn.setTurnFlag(activity, 0);
                    ludojn.getSendFlag(activity).set(1);
                    ludojn.continueTurn(activity);
                }
            }
            // Reached after either move branch but not after the early return.
            ludojn.setActionState(activity, 4);
            ludojn.getMoveLock(activity).set(0);
        }
    }
}
