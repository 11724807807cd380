/*
 * Click handler for a Ludo move on the ludocrt board, reached through the GameResetListener that
 * owns this listener. It acts only while the wifi-connected flag is 3. It moves red pawn 3, builds
 * the outgoing message and sets the flag to 0, so further clicks do nothing until the flag is 3
 * again.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.view.View;

// Handles the Ludo board button that moves a pawn by the pending roll and sends the move.
public class MoveClickListener2 implements View.OnClickListener {

    public final GameResetListener parent;

    public MoveClickListener2(GameResetListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (ludocrt.getWifiConnected(parent.game).get() == 3) {
            // With no pending roll, a pawn on cell 1 or 5 still moves. It is placed at position 1,
            // and the message uses path step 1 and y in field 4.
            if (ludocrt.getPendingRoll(parent.game) == 0 && (ludocrt.getCurrentCell(parent.game) == 1 || ludocrt.getCurrentCell(parent.game) == 5)) {
                // The message format is a;r;c;path step;y or n;path step for the dice index;pra.
                ludocrt.setSentMessage(parent.game, "a;r;c;" + ludocrt.getRedPathStep(parent.game, 1) + ";y;" + ludocrt.getRedPathStep(parent.game, ludocrt.getCurrentDiceIndex(parent.game)) + ";pra");
                ludocrt.setSharedRed(parent.game, 0);
                ludocrt.setCaptureCountB(parent.game, 0);
                ludocrt.setCaptureCountC(parent.game, 0);
                ludocrt.getMoveStateStatic(parent.game).set(1);
                ludocrt.setRedPawn3Pos(parent.game, 1);
                ludocrt.getWifiConnected(parent.game).set(0);
                ludocrt.tickHelpStep(parent.game);
            } else {
                // This rejects a move past cell 47 or a roll of zero or less, and leaves the flag
                // at 3 so the player can click again. For example, cell 44 with roll 4 gives 48
                // and is refused, while roll 3 gives 47 and is allowed.
                if (ludocrt.getCurrentCell(parent.game) + ludocrt.getPendingRoll(parent.game) > 47 || ludocrt.getPendingRoll(parent.game) <= 0) {
                    return;
                }
                ludocrt.setRedPawn3Pos(parent.game, ludocrt.getCurrentCell(parent.game) + ludocrt.getPendingRoll(parent.game));
                ludocrt.getWifiConnected(parent.game).set(0);
                // On cell 1 or 5, field 4 is y and the help step ticks. Otherwise field 4 is n and
                // the dice restart instead.
                if (ludocrt.getCurrentCell(parent.game) == 1 || ludocrt.getCurrentCell(parent.game) == 5) {
                    ludocrt.setSentMessage(parent.game, "a;r;c;" + ludocrt.getRedPathStep(parent.game, ludocrt.getPendingRoll(parent.game)) + ";y;" + ludocrt.getRedPathStep(parent.game, ludocrt.getCurrentDiceIndex(parent.game)) + ";pra");
                    ludocrt.setSharedRed(parent.game, 0);
                    ludocrt.setCaptureCountB(parent.game, 0);
                    ludocrt.setCaptureCountC(parent.game, 0);
                    ludocrt.getMoveStateStatic(parent.game).set(1);
                    ludocrt.tickHelpStep(parent.game);
                } else {
                    ludocrt.setSentMessage(parent.game, "a;r;c;" + ludocrt.getRedPathStep(parent.game, ludocrt.getPendingRoll(parent.game)) + ";n;" + ludocrt.getRedPathStep(parent.game, ludocrt.getCurrentDiceIndex(parent.game)) + ";pra");
                    ludocrt.setSharedRed(parent.game, 0);
                    ludocrt.setCaptureCountB(parent.game, 0);
                    ludocrt.setCaptureCountC(parent.game, 0);
                    ludocrt.getMoveStateStatic(parent.game).set(1);
                    ludocrt.restartDice(parent.game);
                }
            }
            // Both move paths end by starting help step 4 and clearing the opponent check state.
            // Rejected clicks returned earlier and skip this.
            ludocrt.startHelpStep(parent.game, 4);
            ludocrt.getOpponentCheckState(parent.game).set(0);
        }
    }
}
