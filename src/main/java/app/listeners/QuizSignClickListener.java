/*
 * Handles a click on square 13 of a buizsig board. With a move pending (move flag 1) it clears the
 * flag, places the red pawn on square 13 with offset 6, toggles the selection, then runs that
 * square's event and its rent step. Otherwise it only shows the square's dialogs.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

import app.helpers.AnimationHelper;

public class QuizSignClickListener implements View.OnClickListener {

    public final buizsig quiz;

    public QuizSignClickListener(buizsig buizsig) {
        this.quiz = buizsig;
    }

    @Override
    public void onClick(View v) {

        final int finalPosition = 13;

        if (buizsig.getMoveFlag(quiz) == 1) {

            buizsig.setMoveFlag(quiz, 0);
            buizsig.setAnimTarget(quiz, finalPosition);
            buizsig.setPlayerPos(quiz, finalPosition);

            AnimationHelper.alignX(buizsig.getSquareButtons(quiz)[finalPosition], 6.0f, buizsig.getRedPawn(quiz));
            AnimationHelper.alignY(buizsig.getSquareButtons(quiz)[finalPosition], 6.0f, buizsig.getRedPawn(quiz));

            buizsig.toggleSelection(quiz);
            // The event and the rent both read the player position just set to 13.
            buizsig.triggerSquareEvent(quiz, buizsig.getPlayerPos(quiz));
            buizsig.receiveRent(quiz, buizsig.getPlayerPos(quiz));

        } else {

            buizsig.showSquareDialogs(quiz, finalPosition);

        }
    }
}
