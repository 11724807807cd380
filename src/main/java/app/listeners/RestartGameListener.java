/*
 * Click handler that restarts a snkldrcrt game. It zeroes the counters and flags, and disables and
 * hides the roll button. It then resets the board and puts each pawn in play back on cell 0 with a
 * short pulse. Finally it places the help arrow at cell 89 and scrolls the view.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import android.view.View;
import android.widget.ImageView;
import app.helpers.AnimationHelper;

public class RestartGameListener implements View.OnClickListener {

    public final snkldrcrt owner;

    public RestartGameListener(snkldrcrt snkldrcrt1) {
        owner = snkldrcrt1;
    }


    @Override
    public void onClick(View v) {

        snkldrcrt.setDiscoverAttempts(owner, 0);
        snkldrcrt.setCurrentCell(owner, 0);
        snkldrcrt.setTargetIndex(owner, 0);
        // The confirm flags are cleared first, or the start message would count as confirmed at once.
        snkldrcrt.setConfirmB(owner, 0);
        snkldrcrt.setConfirmC(owner, 0);
        snkldrcrt.setConfirmD(owner, 0);
        snkldrcrt.getPaused(owner).set(18);

        // The roll button is both disabled and hidden, so it takes no taps until other code turns
        // it back on.
        snkldrcrt.getRollButton(owner).setEnabled(false);

        snkldrcrt.getRollButton(owner).setVisibility(View.INVISIBLE);
        snkldrcrt.setDicIndex(owner, 0);
        snkldrcrt.setCountdownValue(owner, 0);
        snkldrcrt.setCountdownTicks(owner, 0);
        snkldrcrt.setWaitCountValue(owner, 0);
        snkldrcrt.setWrongCount(owner, 0);
        snkldrcrt.setDiscoverStarted(owner, 0);
        snkldrcrt.setPaused(owner, 0);
        snkldrcrt.setRollSteps(owner, 0);
        snkldrcrt.setSnakeSteps(owner, 0);
        snkldrcrt.setLadderSteps(owner, 0);
        snkldrcrt.setCountdownBonus(owner, 0);
        snkldrcrt.setMoveCount(owner, 0);
        snkldrcrt.setLastRoll(owner, 0);
        snkldrcrt.setScoreValue(owner, 0);
        // These values are holder objects updated in place through set, unlike the values above,
        // which go through static setters.
        snkldrcrt.getVibrateFlag(owner).set(0);
        snkldrcrt.getDicIndex(owner).set(0);
        snkldrcrt.getMoveCounter(owner).set(0);
        snkldrcrt.getLadderFlag(owner).set(0);
        snkldrcrt.getSnakeFlag(owner).set(0);

        snkldrcrt.resetBoard(owner);
        // The first pawn is always shown, while the red, green and blue pawns appear only when
        // their flags are 1.
        snkldrcrt.getPawnView(owner).setVisibility(View.VISIBLE);
        snkldrcrt.getPawnView(owner).bringToFront();
        ImageView imgPlayC = snkldrcrt.getPawnView(owner);
        // startPulse gets a different value for each pawn (6, 15, 30 and 35), while stopPulse
        // always gets 6.
        AnimationHelper.startPulse(snkldrcrt.getSnakeCells(owner)[0], 6.0F, imgPlayC);
        imgPlayC = snkldrcrt.getPawnView(owner);
        AnimationHelper.stopPulse(snkldrcrt.getSnakeCells(owner)[0], 6.0F, imgPlayC);
        snkldrcrt.getPawnView(owner).bringToFront();
        if (snkldrcrt.getMoveState(owner) == 1) {
            snkldrcrt.getRedPawnView(owner).setVisibility(View.VISIBLE);
            snkldrcrt.getRedPawnView(owner).bringToFront();
            imgPlayC = snkldrcrt.getRedPawnView(owner);
            AnimationHelper.startPulse(snkldrcrt.getSnakeCells(owner)[0], 15.0F, imgPlayC);
            imgPlayC = snkldrcrt.getRedPawnView(owner);
            AnimationHelper.stopPulse(snkldrcrt.getSnakeCells(owner)[0], 6.0F, imgPlayC);
        }

        // The green pawn is gated by the Wi-Fi warning flag rather than by a colour flag.
        if (snkldrcrt.getWifiWarningShown(owner) == 1) {
            snkldrcrt.getGreenPawnView(owner).setVisibility(View.VISIBLE);
            snkldrcrt.getGreenPawnView(owner).bringToFront();
            imgPlayC = snkldrcrt.getGreenPawnView(owner);
            AnimationHelper.startPulse(snkldrcrt.getSnakeCells(owner)[0], 30.0F, imgPlayC);
            imgPlayC = snkldrcrt.getGreenPawnView(owner);
            AnimationHelper.stopPulse(snkldrcrt.getSnakeCells(owner)[0], 6.0F, imgPlayC);
        }
        if (snkldrcrt.getBlueFlag(owner) == 1) {
            snkldrcrt.getBluePawnView(owner).setVisibility(View.VISIBLE);
            snkldrcrt.getBluePawnView(owner).bringToFront();
            imgPlayC = snkldrcrt.getBluePawnView(owner);
            AnimationHelper.startPulse(snkldrcrt.getSnakeCells(owner)[0], 35.0F, imgPlayC);
            imgPlayC = snkldrcrt.getBluePawnView(owner);
            AnimationHelper.stopPulse(snkldrcrt.getSnakeCells(owner)[0], 6.0F, imgPlayC);
        }
        // The help arrow is anchored to the left and bottom coordinates of cell 89. These read 0
        // if that cell has not been laid out yet.
        snkldrcrt.showHelpArrowAt(owner, 0, snkldrcrt.getSnakeCells(owner)[89].getLeft(), snkldrcrt.getSnakeCells(owner)[89].getBottom());
        snkldrcrt.setCountdownStep(owner, 0);
        // This scrolls to the scroll view's own bottom coordinate, moving the board toward its
        // lower end.
        snkldrcrt.getScrollView(owner).setScrollY(snkldrcrt.getScrollView(owner).getBottom());
    }
}
