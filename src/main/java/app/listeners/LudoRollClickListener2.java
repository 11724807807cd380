/*
 * Applies a rolled value to this player's pawn while the game state is 3. It then queues an
 * encoded move message for the other player by setting the message flag and resetting its counter.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.view.View;

import app.helpers.AnimationHelper;

/*
 * Move button for Ludo: applies the rolled move when the game is waiting for it
 * and builds the move message for the other player.
 */
public class LudoRollClickListener2 implements View.OnClickListener {

    public final ludojn game;

    public LudoRollClickListener2(ludojn game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        boolean awaitingRoll = ludojn.getGameState(game).get() == 3;
        if (!awaitingRoll) {
            return;
        }
        // Dice 0 with the pawn on 1 or 5 sends encoded position 1 marked y and keeps the pawn on
        // 1.
        if (ludojn.getCurrentDice(game) == 0 && (ludojn.getPawnPosition(game) == 1 || ludojn.getPawnPosition(game) == 5)) {
            StringBuilder builder = new StringBuilder();
            AnimationHelper.beginMessage(game, builder, ";y;d;");
            StringBuilder message = builder.append(ludojn.encodePosition(game, 1)).append(";y;");
            AnimationHelper.finishMessage(game, game, message, ";pra", game);
            ludojn.setMessageCounter(game, 0);
            ludojn.getMessageFlag(game).set(1);
            ludojn.setPawnPosition(game, 1);
            ludojn.getGameState(game).set(0);
            ludojn.syncGameState(game);
        } else {
            // Sums above 47 and dice of 0 or less return with nothing changed, roll lock included.
            // For example, pawn 44 plus 4 is 48 and returns, while plus 3 is 47 and moves.
            if (ludojn.getCurrentDice(game) + ludojn.getPawnPosition(game) > 47 || ludojn.getCurrentDice(game) <= 0) {
                return;
            }
            ludojn.setPawnPosition(game, ludojn.getCurrentDice(game) + ludojn.getPawnPosition(game));
            ludojn.getGameState(game).set(0);
            // Landing on 1 or 5 marks the message y and calls syncGameState; other cells mark it n
            // and call advanceNormal.
            if (ludojn.getPawnPosition(game) != 1 && ludojn.getPawnPosition(game) != 5) {
                StringBuilder builder = new StringBuilder();
                AnimationHelper.beginMessage(game, builder, ";y;d;");
                StringBuilder message = builder.append(ludojn.encodePosition(game, ludojn.getCurrentDice(game))).append(";n;");
                AnimationHelper.finishMessage(game, game, message, ";pra", game);
                ludojn.setMessageCounter(game, 0);
                ludojn.getMessageFlag(game).set(1);
                ludojn.advanceNormal(game);
            } else {
                StringBuilder builder = new StringBuilder();
                AnimationHelper.beginMessage(game, builder, ";y;d;");
                StringBuilder message = builder.append(ludojn.encodePosition(game, ludojn.getCurrentDice(game))).append(";y;");
                AnimationHelper.finishMessage(game, game, message, ";pra", game);
                ludojn.setMessageCounter(game, 0);
                ludojn.getMessageFlag(game).set(1);
                ludojn.syncGameState(game);
            }
        }
        // Phase 4 and lock 0 are reached only after a message was built; every early return leaves
        // them as they were.
        ludojn.setRollPhase(game, 4);
        ludojn.getRollLock(game).set(0);
    }
}
