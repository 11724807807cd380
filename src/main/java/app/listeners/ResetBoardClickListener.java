/*
 * Click handler that returns a snkldrsig Snakes and Ladders screen to its start. It hides the
 * start button, sets the game state and each counter listed here to 0, and re-enables the board.
 * It then puts both pawns on the first square, shows a hint and scrolls the view.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrsig;

import android.view.View;

import app.helpers.AnimationHelper;

// Resets the Snakes and Ladders state back to the initial board.
public class ResetBoardClickListener implements View.OnClickListener {

    public final snkldrsig parent;

    public ResetBoardClickListener(snkldrsig parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        snkldrsig.getStartButton(parent).setEnabled(false);
        snkldrsig.getStartButton(parent).setVisibility(View.INVISIBLE);
        // The game state goes to 0 before enableBoard runs, so the board comes back with the state
        // already reset.
        snkldrsig.getGameState(parent).set(0);
        snkldrsig.setWinPending(parent, 0);
        snkldrsig.setFaceIndex(parent, 0);
        snkldrsig.setRollStep(parent, 0);
        snkldrsig.setStepTicks(parent, 0);
        snkldrsig.setTargetSquare(parent, 0);
        snkldrsig.setCurrentSquare(parent, 0);
        snkldrsig.setDialogTicks(parent, 0);
        snkldrsig.setRollValue(parent, 0);
        snkldrsig.setPlayerPosition(parent, 0);
        snkldrsig.setPawnAnimPosition(parent, 0);
        snkldrsig.enableBoard(parent);
        snkldrsig.getRedPawn(parent).setVisibility(View.VISIBLE);
        snkldrsig.getRedPawn(parent).bringToFront();
        // Both pawns are aligned to square 0 with the same y offset of 6. Red uses x offset 6 and
        // blue uses 20, so the two do not overlap exactly.
        AnimationHelper.alignX(
                snkldrsig.getBoardSquares(parent)[0], 6.0F,
                snkldrsig.getRedPawn(parent));
        AnimationHelper.alignY(
                snkldrsig.getBoardSquares(parent)[0], 6.0F,
                snkldrsig.getRedPawn(parent));
        snkldrsig.getRedPawn(parent).bringToFront();
        snkldrsig.getBluePawn(parent).setVisibility(View.VISIBLE);
        snkldrsig.getBluePawn(parent).bringToFront();
        AnimationHelper.alignX(
                snkldrsig.getBoardSquares(parent)[0], 20.0F,
                snkldrsig.getBluePawn(parent));
        AnimationHelper.alignY(
                snkldrsig.getBoardSquares(parent)[0], 6.0F,
                snkldrsig.getBluePawn(parent));
        // The hint is placed at square 89's left and bottom edges, so the square array must hold
        // at least 90 entries.
        snkldrsig
                .showHintFor(parent, 0,
                        snkldrsig.getBoardSquares(parent)[89].getLeft(),
                        snkldrsig.getBoardSquares(parent)[89].getBottom());
        snkldrsig.setIntroTicks(parent, 0);
        // setScrollY takes the scroll view's own bottom coordinate in its parent as the scroll
        // offset.
        snkldrsig.getScrollView(parent).setScrollY(
                snkldrsig.getScrollView(parent).getBottom());
    }
}
