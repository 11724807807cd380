/*
 * Handles a click on cell 36 of a buizcrt board. With a move pending (move flag 1) it clears the
 * flag, places the red pawn on cell 36 with offset 6, toggles the selection and shows that cell's
 * dialog; otherwise it only shows the cell's event.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;

import android.view.View;

import app.helpers.AnimationHelper;

public class QuizCertClickListener implements View.OnClickListener {

    public final buizcrt quiz;

    public QuizCertClickListener(buizcrt buiz) {
        this.quiz = buiz;
    }

    @Override
    public void onClick(View v) {

        final int finalPosition = 36;

        if (buizcrt.getMoveFlag(quiz) == 1) {

            buizcrt.setMoveFlag(quiz, 0);
            buizcrt.setAnimPosition(quiz, finalPosition);
            buizcrt.setPlayerPosition(quiz, finalPosition);

            AnimationHelper.alignX(buizcrt.getCellButtons(quiz)[finalPosition], 6.0f, buizcrt.getRedPawn(quiz));
            AnimationHelper.alignY(buizcrt.getCellButtons(quiz)[finalPosition], 6.0f, buizcrt.getRedPawn(quiz));

            buizcrt.callToggleSelection(quiz);
            buizcrt.callShowCellDialog(quiz, buizcrt.getPlayerPosition(quiz));

        } else {

            buizcrt.callShowCellEvent(quiz, finalPosition);
        }
    }
}
