/*
 * Sends this player's move when a ludojn click arrives in play state 3, then advances the turn.
 * The message is the ";y;c;" header, the move text and a ";y;" or ";n;" flag, sent with the ";pra"
 * tag, and each send resets the ack count and sets the sent flag. Player id and piece index decide
 * which move text is used and whether passTurn or endTurn follows.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludojn;

import android.view.View;

import app.helpers.AnimationHelper;

public class LudoClickListener2 implements View.OnClickListener {

    public final ludojn game;

    public LudoClickListener2(ludojn ludojn) {
        this.game = ludojn;
    }

    @Override
    public void onClick(View v) {

        if (ludojn.getPlayState(game).get() == 3) {

            // Player id 0 moves only with piece index 1 or 5. It sends move text 1 flagged ";y;"
            // and keeps the turn.
            if (( ludojn.getPlayerId(game) == 0 ) && ( ludojn.getPieceIndex(game) == 1 || ludojn.getPieceIndex(game) == 5 )) {

                // Build and send the move message
                StringBuilder builder = new StringBuilder();
                AnimationHelper.appendHeader(game, builder, ";y;c;");
                StringBuilder message = builder.append(ludojn.getMoveText(game, 1)).append(";y;");
                // Player id 0 sends move text 1, not the move text for its own id.
                AnimationHelper.sendMessage(game, game, message, ";pra", game);
                ludojn.setAckCount(game, 0);
                ludojn.getSentFlag(game).set(1);

                ludojn.setSearchShown(game, 1);
                // Play state leaves 3 here, so later clicks do nothing until it is set to 3 again.
                ludojn.getPlayState(game).set(0);
                ludojn.passTurn(game);

            } else if (( (ludojn.getPlayerId(game) + ludojn.getPieceIndex(game)) <= 47) && (ludojn.getPlayerId(game) > 0)) {

                // The search-shown value becomes id plus index, e.g. id 40 with index 5 gives 45;
                // a sum of 48 or more falls through to the return below.
                ludojn.setSearchShown(game, ludojn.getPlayerId(game) + ludojn.getPieceIndex(game));
                ludojn.getPlayState(game).set(0);

                // Index 1 or 5 sends ";y;" and keeps the turn. Any other index sends ";n;" and
                // ends the turn.
                if (( ludojn.getPieceIndex(game) == 1 || ludojn.getPieceIndex(game) == 5 )) {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendHeader(game, builder, ";y;c;");
                    StringBuilder message = builder.append(ludojn.getMoveText(game, ludojn.getPlayerId(game))).append(";y;");
                    AnimationHelper.sendMessage(game, game, message, ";pra", game);
                    ludojn.setAckCount(game, 0);
                    ludojn.getSentFlag(game).set(1);
                    ludojn.passTurn(game);
                } else {
                    StringBuilder builder = new StringBuilder();
                    AnimationHelper.appendHeader(game, builder, ";y;c;");
                    StringBuilder message = builder.append(ludojn.getMoveText(game, ludojn.getPlayerId(game))).append(";n;");
                    AnimationHelper.sendMessage(game, game, message, ";pra", game);
                    ludojn.setAckCount(game, 0);
                    ludojn.getSentFlag(game).set(1);
                    ludojn.endTurn(game);
                }
            } else {
                // Nothing is sent and play state stays 3, e.g. for player id 0 with index 3, or
                // for a sum above 47.
                return;
            }

            // Reached after every send, setting turn phase 4 and clearing the dice counter.
            ludojn.setTurnPhase(game, 4);
            ludojn.getDiceCounter(game).set(0);

        }
    }
}
