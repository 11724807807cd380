/*
 * Click handler for the ludojn move button that acts only while the turn state is 3. It checks the
 * roll against the position, sends a formatted move message through AnimationHelper and resets the
 * connect-attempt counters. Then it either passes the turn or finishes the move, sets phase 4 and
 * releases the click lock.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;
import app.helpers.AnimationHelper;

public class MoveClickListener implements android.view.View.OnClickListener {

    public final ludojn owner;

    public MoveClickListener(ludojn activity) {
        owner = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        if (ludojn.getTurnState(owner).get() == 3) {
            // A zero roll sends a move only from position 1 or 5, formatted as 1 step; from any
            // other position a zero roll reaches the early return below.
            if ((ludojn.getRollValue(owner) == 0) && ((ludojn.getPlayerPos(owner) == 1) || (ludojn.getPlayerPos(owner) == 5))) {
                // Build and send the move message
                StringBuilder builder = new StringBuilder();
                AnimationHelper.appendMessagePrefix(owner, builder, ";b;b;");
                StringBuilder toSend = builder.append(ludojn.formatMove(owner, 1)).append(";y;");
                AnimationHelper.sendMessage(owner, owner, toSend, ";pra", owner);
                ludojn.setConnectAttempts(owner, 0);
                ludojn.getConnectAttempts(owner).set(1);
                ludojn.setPlayerId(owner, 1);
                ludojn.getTurnState(owner).set(0);
                ludojn.passTurn(owner);
            } else {
                // Moves past 47 and non-positive rolls return without changing any state, so the
                // turn state stays 3 and the button can be pressed again; for example, position 44
                // with roll 4 gives 48 and returns.
                if (ludojn.getPlayerPos(owner) + ludojn.getRollValue(owner) > 47 || ludojn.getRollValue(owner) <= 0) {
                    return;
                }
                // The target square is the roll added to the position; for example, position 10
                // with roll 3 stores 13.
                ludojn.setPlayerId(owner, ludojn.getRollValue(owner) + (ludojn.getPlayerPos(owner)));
                ludojn.getTurnState(owner).set(0);
                // From positions 1 and 5 the message ends with y and the turn passes; from any
                // other position it ends with n and finishMove runs instead.
                if ((ludojn.getPlayerPos(owner) == 1) || (ludojn.getPlayerPos(owner) == 5)) {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendMessagePrefix(owner, builder, ";b;b;");
                    StringBuilder toSend = builder.append(ludojn.formatMove(owner, ludojn.getRollValue(owner))).append(";y;");
                    AnimationHelper.sendMessage(owner, owner, toSend, ";pra", owner);
                    ludojn.setConnectAttempts(owner, 0);
                    ludojn.getConnectAttempts(owner).set(1);
                    ludojn.passTurn(owner);
                } else {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendMessagePrefix(owner, builder, ";b;b;");
                    StringBuilder toSend = builder.append(ludojn.formatMove(owner, ludojn.getRollValue(owner))).append(";n;");
                    AnimationHelper.sendMessage(owner, owner, toSend, ";pra", owner);
                    ludojn.setConnectAttempts(owner, 0);
                    ludojn.getConnectAttempts(owner).set(1);
                    ludojn.finishMove(owner);
                }
            }
            // Phase 4 and the click-lock reset follow every accepted move and are skipped by the
            // early return.
            ludojn.setTurnPhase(owner, 4);
            ludojn.getClickLock(owner).set(0);
        }

    }
}
