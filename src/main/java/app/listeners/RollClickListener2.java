/*
 * Click handler for the fourth red pawn in a ludocrt game; it acts only while getWifiConnected
 * reads 3. A pawn still at 0 enters the path at 1 on a roll of 1 or 5. A pawn already out advances
 * by the roll when the result stays within 47. Each accepted move stores a "a;r;d;<path
 * step>;<y|n>;<dice step>;pra" message, zeroes the shared counters, and sets the move state to 1
 * and the gate value to 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.view.View;

public class RollClickListener2 implements View.OnClickListener {
    public final GameResetListener holder;

    public RollClickListener2(GameResetListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int wifiStateVal = ludocrt.getWifiConnected(this.holder.game).get();
        // Every accepted move sets this value to 0, so repeated taps are ignored until the game
        // sets it back to 3.
        if (wifiStateVal == 3) {
            // With the pawn in base and a roll of 1 or 5, the pawn is set to 1 and a "y" message is
            // sent using path step 1.
            if (ludocrt.getRedPawn4Pos(this.holder.game) == 0 && (ludocrt.getRollValue(this.holder.game) == 1
                    || ludocrt.getRollValue(this.holder.game) == 5)) {
                StringBuilder sendMsg = new StringBuilder();
                sendMsg.append("a;r;d;");
                sendMsg.append(ludocrt.getRedPathStep(this.holder.game, 1));
                sendMsg.append(";y;");
                sendMsg.append(ludocrt.getRedPathStep(this.holder.game,
                        ludocrt.getCurrentDiceIndex(this.holder.game)));
                sendMsg.append(";pra");

                ludocrt.setSentMessage(this.holder.game, sendMsg.toString());
                ludocrt.setSharedRed(this.holder.game, 0);
                ludocrt.setCaptureCountB(this.holder.game, 0);
                ludocrt.setCaptureCountC(this.holder.game, 0);
                ludocrt.getMoveStateStatic(this.holder.game).set(1);
                ludocrt.setRedPawn4Pos(this.holder.game, 1);
                ludocrt.getWifiConnected(this.holder.game).set(0);
                ludocrt.tickHelpStep(this.holder.game);
            } else {
                // A move needs a pawn out of base and a roll that keeps it within 47, e.g. 44 plus
                // 3 reaches 47 but 44 plus 4 is refused.
                if (ludocrt.getRedPawn4Pos(this.holder.game) + ludocrt.getRollValue(this.holder.game) <= 47
                        && ludocrt.getRedPawn4Pos(this.holder.game) > 0) {
                    // E.g. a pawn at 10 with a roll of 4 moves to 14, and the message then carries
                    // path step 14.
                    ludocrt.setRedPawn4Pos(this.holder.game,
                            ludocrt.getRedPawn4Pos(this.holder.game) +
                                    ludocrt.getRollValue(this.holder.game));
                    ludocrt.getWifiConnected(this.holder.game).set(0);
                    StringBuilder sendMsg1;
                    // A roll of 1 or 5 sends the "y" marker and gives the dice back; any other roll
                    // sends "n" and hides the dice.
                    if (ludocrt.getRollValue(this.holder.game) == 1 ||
                            ludocrt.getRollValue(this.holder.game) == 5) {
                        sendMsg1 = new StringBuilder();
                        sendMsg1.append("a;r;d;");
                        sendMsg1.append(ludocrt.getRedPathStep(this.holder.game,
                                ludocrt.getRedPawn4Pos(this.holder.game)));
                        sendMsg1.append(";y;");
                        sendMsg1.append(ludocrt.getRedPathStep(this.holder.game,
                                ludocrt.getCurrentDiceIndex(this.holder.game)));
                        sendMsg1.append(";pra");
                        ludocrt.setSentMessage(this.holder.game, sendMsg1.toString());
                        ludocrt.setSharedRed(this.holder.game, 0);
                        ludocrt.setCaptureCountB(this.holder.game, 0);
                        ludocrt.setCaptureCountC(this.holder.game, 0);
                        ludocrt.getMoveStateStatic(this.holder.game).set(1);
                        ludocrt.tickHelpStep(this.holder.game);
                    } else {
                        sendMsg1 = new StringBuilder();
                        sendMsg1.append("a;r;d;");
                        sendMsg1.append(ludocrt.getRedPathStep(this.holder.game,
                                ludocrt.getRedPawn4Pos(this.holder.game)));
                        sendMsg1.append(";n;");
                        sendMsg1.append(ludocrt.getRedPathStep(this.holder.game,
                                ludocrt.getCurrentDiceIndex(this.holder.game)));
                        sendMsg1.append(";pra");
                        ludocrt.setSentMessage(this.holder.game, sendMsg1.toString());
                        ludocrt.setSharedRed(this.holder.game, 0);
                        ludocrt.setCaptureCountB(this.holder.game, 0);
                        ludocrt.setCaptureCountC(this.holder.game, 0);
                        ludocrt.getMoveStateStatic(this.holder.game).set(1);
                        ludocrt.restartDice(this.holder.game);
                    }
                } else {
                    // A refused move returns before the help step and the opponent check are
                    // touched, so the gate value stays at 3 and another pawn can still be chosen.
                    return;
                }
            }
            // This runs after both accepted branches, entry from base and a normal move.
            ludocrt.startHelpStep(this.holder.game, 4);
            ludocrt.getOpponentCheckState(this.holder.game).set(0);
        }
    }
}
