/*
 * Applies the local player's move when the turn state is 3, then sends the move to the other side.
 * A roll of 0 from position 1 or 5 counts as a one-step move and ends at 1. Otherwise the roll
 * must be positive and must keep the position at or below 47. Landing on 1 or 5 sends a ";y;" flag
 * and calls finishBlueMove, and any other square sends ";n;" and calls finishYellowMove. Every
 * accepted move ends with turn phase 4 and the move lock cleared.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;
import app.helpers.AnimationHelper;

import android.view.View;

public class TurnClickListener2 implements View.OnClickListener {
    public final ludojn activity;
    public TurnClickListener2(ludojn act) {
        activity=act;
    }

    @Override
    public void onClick(View view) {
        if (ludojn.getTurnState(activity).get() == 3) {
            // This branch covers a zero roll from position 1 or 5: the move code is built for one
            // step and the position is set to 1.
            if (ludojn.getRolledValue(activity) == 0 && (ludojn.getPosition(activity)==1||ludojn.getPosition(activity)==5))
            {
                StringBuilder builder = new StringBuilder();
                AnimationHelper.appendPrefix(activity, builder, ";y;a;");
                StringBuilder message = builder.append(ludojn.getMoveCode(activity, 1)).append(";y;");
                AnimationHelper.appendAndSend(activity, activity, message, ";pra", activity);
                ludojn.setTurnPending(activity, 0);
                ludojn.getTurnLock(activity).set(1);
                ludojn.setPosition(activity, 1);
                ludojn.getTurnState(activity).set(0);
                ludojn.finishBlueMove(activity);
            }
            else {
                // Rejected moves return before the turn state, phase or lock change. For example,
                // position 44 with a roll of 4 reaches 48, which is over 47, so the click is
                // ignored and the turn state stays 3.
                if (ludojn.getPosition(activity)+ludojn.getRolledValue(activity)>47||ludojn.getRolledValue(activity)<=0)
                {
                    return;
                }
                // The position is advanced before the square test below, so the test looks at
                // where the piece lands.
                ludojn.setPosition(activity, ludojn.getPosition(activity)+ludojn.getRolledValue(activity));
                ludojn.getTurnState(activity).set(0);
                if (ludojn.getPosition(activity)== 1||ludojn.getPosition(activity)==5)
                {
                    // Each message is built from the ";y;a;" prefix, then the move code, then the
                    // landing flag, and is sent with ";pra" appended.
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendPrefix(activity, builder, ";y;a;");
                    StringBuilder message = builder.append(ludojn.getMoveCode(activity, ludojn.getRolledValue(activity))).append(";y;");
                    AnimationHelper.appendAndSend(activity, activity, message, ";pra", activity);
                    ludojn.setTurnPending(activity, 0);
                    ludojn.getTurnLock(activity).set(1);
                    ludojn.finishBlueMove(activity);
                }
                else
                {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendPrefix(activity, builder, ";y;a;");
                    StringBuilder message = builder.append(ludojn.getMoveCode(activity, ludojn.getRolledValue(activity))).append(";n;");
                    AnimationHelper.appendAndSend(activity, activity, message, ";pra", activity);
                    ludojn.setTurnPending(activity, 0);
                    ludojn.getTurnLock(activity).set(1);
                    ludojn.finishYellowMove(activity);
                }
            }
            // Reached by both accepted paths, never by a rejected one.
            ludojn.setTurnPhase(activity, 4);
            ludojn.getMoveLock(activity).set(0);
        }
    }
}
