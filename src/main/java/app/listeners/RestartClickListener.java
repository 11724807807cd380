/*
 * Starts a fresh game on the board activity. It clears the game-over and move-frame values, hides
 * and disables the start button, reveals the dice and resets all square states to one string. It
 * then puts both pawns on square 0, sets game state 1, shows help beside the balance layout and
 * scrolls the main view.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class RestartClickListener implements View.OnClickListener {
    public final buizsig activity;

    public RestartClickListener(buizsig buizsig) {
        this.activity = buizsig;
    }


    @Override
    public void onClick(View view) {
        buizsig.setGameOver(activity, 0);
        buizsig.setMoveFrame(activity, 0);
        buizsig.getStartButton(activity).setEnabled(false);
        buizsig.getStartButton(activity).setVisibility(View.INVISIBLE);
        buizsig.revealDice(activity);
        // Covers indices 0 to 40, so the square states array needs at least 41 entries; every
        // entry gets the same string.
        for (int i = 0; i < 41; i++) {
            buizsig.getSquareStates(activity)[i] = "z@n@pra";
        }
        buizsig.getRedPawn(activity).setVisibility(View.VISIBLE);
        ImageView redPawn = buizsig.getRedPawn(activity);
        AnimationHelper.alignX(buizsig.getSquareButtons(activity)[0], 6.0f, redPawn);
        ImageView redPawnView = buizsig.getRedPawn(activity);
        AnimationHelper.alignY(buizsig.getSquareButtons(activity)[0], 6.0f, redPawnView);
        // Raised so the red pawn draws over its siblings, including the blue pawn.
        buizsig.getRedPawn(activity).bringToFront();
        buizsig.getBluePawn(activity).setVisibility(View.VISIBLE);
        ImageView bluePawn = buizsig.getBluePawn(activity);
        // Same square and y offset as the red pawn, but an x offset of 50 instead of 6, so the two
        // pawns differ horizontally by 44.
        AnimationHelper.alignX(buizsig.getSquareButtons(activity)[0], 50.0f, bluePawn);
        ImageView bluePawnView = buizsig.getBluePawn(activity);
        AnimationHelper.alignY(buizsig.getSquareButtons(activity)[0], 6.0f, bluePawnView);
        buizsig.setGameState(activity, 1);
        // The hint is placed at the balance layout's right edge, 10 pixels below its top.
        buizsig.showHelp(activity, 0, buizsig.getBalanceLayout(activity).getRight(), buizsig.getBalanceLayout(activity).getTop() + 10);
        buizsig.getMainScroll(activity).scrollTo(0, buizsig.getMainScroll(activity).getBottom());
    }
}
