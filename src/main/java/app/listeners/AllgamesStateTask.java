/*
 * Runs the game launch that Allgames recorded as its pending action: codes 0 to 4 each call one
 * trigger method, and any other code calls none.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.Allgames;

import d.b.b.a.a.b_2;

/*
 * Callback for Allgames: launches the game previously requested with pendingAction, then clears it.
 */
public class AllgamesStateTask extends b_2 {

    public final Allgames game;

    public AllgamesStateTask(Allgames game) {
        this.game = game;
    }

    @Override
    public void a() {
        if (Allgames.getPendingAction(game) == 0) {
            Allgames.triggerOpenBuizhome(game);
        } else if (Allgames.getPendingAction(game) == 1) {
            Allgames.triggerOpenSnakeLadder(game);
        } else if (Allgames.getPendingAction(game) == 2) {
            Allgames.triggerOpenSetCards(game);
        } else if (Allgames.getPendingAction(game) == 3) {
            Allgames.triggerOpenInOut(game);
        } else if (Allgames.getPendingAction(game) == 4) {
            Allgames.triggerOpenLudo(game);
        }
        // Reset to -1 after every call, even when nothing matched, so a repeat call launches
        // nothing until a new code is set.
        Allgames.setPendingAction(game, -1);
    }
}
