/*
 * Applies a move in the ludojn game when the action state is 3. It turns the pending steps and
 * current cell into a payload, either directly or after summing them, and sends it with a ";y;" or
 * ";n;" marker. It then starts the blue or the yellow turn. The turn flag is reset and raised each
 * time. Every path that sends a move also sets the finish stage to 4 and releases the move lock.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.view.View;

import app.helpers.AnimationHelper;

public class LudojnMoveClick implements View.OnClickListener {
    public final ludojn activity;

    public LudojnMoveClick(ludojn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks in any other action state do nothing.
        if (ludojn.getActionState(activity).get() == 3) {
            // With no pending steps and a current cell of 1 or 5, the move is described as 1 and
            // sent with ";y;". Pending steps then become 1 and the blue turn starts.
            if (ludojn.getPendingSteps(activity) == 0 && (ludojn.getCurrentCell(activity) == 1 || ludojn.getCurrentCell(activity) == 5)) {
                StringBuilder builder = new StringBuilder();
                AnimationHelper.appendCode(activity, builder, ";g;d;");
                AnimationHelper.sendPayload(activity, activity, builder.append(ludojn.describeMove(activity, 1)).append(";y;"), ";pra", activity);


                ludojn.setTurnFlag(activity, 0);
                ludojn.getTurnFlag(activity).set(1);
                ludojn.setPendingSteps(activity, 1);
                ludojn.getActionState(activity).set(0);

                ludojn.startBlueTurn(activity);
            } else {
                // out-of-range moves leave the state untouched
                if (ludojn.getPendingSteps(activity) + ludojn.getCurrentCell(activity) > 47 || ludojn.getPendingSteps(activity) <= 0) {
                    return;
                }
                // Pending steps become the sum, e.g. pending 3 with cell 5 gives 8. That sum is
                // what describeMove receives below.
                ludojn.setPendingSteps(activity, ludojn.getPendingSteps(activity) + ludojn.getCurrentCell(activity));
                ludojn.getActionState(activity).set(0);
                // Cell 1 or 5 sends ";y;" and starts the blue turn; any other cell sends ";n;" and
                // starts the yellow turn.
                if (ludojn.getCurrentCell(activity) == 1 || ludojn.getCurrentCell(activity) == 5) {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendCode(activity, builder, ";g;d;");
                    AnimationHelper.sendPayload(activity, activity, builder.append(ludojn.describeMove(activity, ludojn.getPendingSteps(activity))).append(";y;"), ";pra", activity);
                    ludojn.setTurnFlag(activity, 0);
                    ludojn.getTurnFlag(activity).set(1);

                    ludojn.startBlueTurn(activity);

                } else {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendCode(activity, builder, ";g;d;");
                    AnimationHelper.sendPayload(activity, activity, builder.append(ludojn.describeMove(activity, ludojn.getPendingSteps(activity))).append(";n;"), ";pra", activity);

                    ludojn.setTurnFlag(activity, 0);
                    ludojn.getTurnFlag(activity).set(1);
                    ludojn.startYellowTurn(activity);

                }

            }

            // Reached on every path except the early return, so the lock is freed only after a
            // move was sent.
            ludojn.setFinishStage(activity, 4);
            ludojn.getMoveLock(activity).set(0);
        }
    }
}
