/*
 * Drags the player's card E with the finger and, on release, drops it into one of nine hand slots,
 * leaves it where it was let go, or sends it back to where it was pressed. The listener keeps no
 * state of its own. Press position and drag offset are stored on the setcardsig activity during
 * ACTION_DOWN and read back on MOVE and UP, so DOWN must come first. On release it can also swap
 * card E with the computer's open or passed card, when the touch ends inside the computer throw
 * area and the matching flag is set.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Touch listener for card drag in setcardsig game
 */
public class CardTouchListener implements View.OnTouchListener {
    public final setcardsig activity;

    public CardTouchListener(setcardsig activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // get the current touch position
        final float touchX = motionEvent.getRawX();
        // Raw coordinates are fixed to the screen, so they do not shift as the dragged card moves
        // under the finger.
        final float touchY = motionEvent.getRawY();

        // Get the action that's being performed
        int motionAction = motionEvent.getAction();

        switch (motionAction) {
            case MotionEvent.ACTION_DOWN:
                // bring to front
                setcardsig.getPlayerCardE(activity).bringToFront();
                // store X-Y coordinates of the tapped image
                setcardsig.setPressX(activity, setcardsig.getPlayerCardE(activity).getX());
                setcardsig.setPressY(activity, setcardsig.getPlayerCardE(activity).getY());
                // store offset of touch from tap position to maintain spread
                // between point-of-touch and object being dragged
                setcardsig.setDragX(activity, touchX - setcardsig.getPlayerCardE(activity).getX());
                // Example: card at X 100 touched at raw X 130 gives dragX 30; a MOVE to 200 then
                // puts the card at 170, keeping the finger 30 px inside it.
                setcardsig.setDragY(activity, touchY - setcardsig.getPlayerCardE(activity).getY());
                break;

            case MotionEvent.ACTION_MOVE:
                // Move card to new position
                setcardsig.getPlayerCardE(activity).setX(touchX - setcardsig.getDragX(activity));
                setcardsig.getPlayerCardE(activity).setY(touchY - setcardsig.getDragY(activity));
                break;

            case MotionEvent.ACTION_UP:
                // Drop the card onto the slot under the touch point
                if (touchY > setcardsig.getTouchDownX(activity)) {
                    // A slot is hit when touchX lies strictly between the slot's X and that X plus
                    // the width from getTouchDownY. Example: slot A at X 50 with width 120 takes
                    // any release from 51 to 169. Slots are tried A to D, then F to J, and the
                    // first match wins if bands overlap.
                    if (touchX > setcardsig.getPlayerCardA(activity).getX() &&
                        touchX < (setcardsig.getPlayerCardA(activity).getX() + setcardsig.getTouchDownY(activity))) {

                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardA(activity).getX(), setcardsig.getPlayerCardE(activity));
                        // The first argument is always 4, and the second is the slot index: 0 to 3
                        // for A to D and 5 to 9 for F to J. Index 4 is left out because it is card
                        // E's own slot in the card values, as written further down.
                        setcardsig.pickCards(activity, 4, 0);

                    } else if (touchX > setcardsig.getPlayerCardB(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardB(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardB(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 1);
                    } else if (touchX > setcardsig.getPlayerCardC(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardC(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardC(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 2);
                    } else if (touchX > setcardsig.getPlayerCardD(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardD(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardD(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 3);
                    } else if (touchX > setcardsig.getPlayerCardF(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardF(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardF(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 5);
                    } else if (touchX > setcardsig.getPlayerCardG(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardG(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardG(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 6);
                    } else if (touchX > setcardsig.getPlayerCardH(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardH(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardH(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 7);
                    } else if (touchX > setcardsig.getPlayerCardI(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardI(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardI(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 8);
                    } else if (touchX > setcardsig.getPlayerCardJ(activity).getX() &&
                            touchX < setcardsig.getTouchDownY(activity) + setcardsig.getPlayerCardJ(activity).getX()) {
                        AnimationHelper.placeCard(activity, setcardsig.getPlayerCardJ(activity).getX(), setcardsig.getPlayerCardE(activity));
                        setcardsig.pickCards(activity, 4, 9);
                    } else if (touchX > 10 && touchX < setcardsig.getCardSpacing(activity) * 11) {
                        setcardsig.getPlayerCardE(activity)
                                .setX(touchX - setcardsig.getDragX(activity));
                    } else {
                        // return to press position
                        setcardsig.getPlayerCardE(activity).setX(setcardsig.getPressX(activity));
                    }
                } else {
                    // return to press position
                    setcardsig.getPlayerCardE(activity).setX(setcardsig.getPressX(activity));
                }
                // Y is always restored to the press Y, whichever branch set X, so the card stays
                // in its row.
                setcardsig.getPlayerCardE(activity).setY(setcardsig.getPressY(activity));

                // check if the card is dropped on the computer throw area
                if (setcardsig.isAnimating(activity) && touchX > setcardsig.getComputerThrowCard(activity).getLeft() && touchY > setcardsig.getComputerThrowCard(activity).getTop()
                        && touchX < setcardsig.getComputerThrowCard(activity).getRight() && touchY < setcardsig.getComputerThrowCard(activity).getBottom()) {
                    // This runs only while isAnimating is set and the raw release point is
                    // strictly inside the throw card's bounds. Clearing the flag first means one
                    // release makes the swap once.
                    setcardsig.setAnimating(activity, false);
                    setcardsig.getAnimCounter(activity).set(1);
                    // Both drawables are read before either view is changed; setting one first
                    // would lose its image and both views would show the same card.
                    Drawable drawable1 = setcardsig.getPlayerCardE(activity).getDrawable();
                    Drawable drawable2 = setcardsig.getComputerOpenCard(activity).getDrawable();
                    // An int color of -1 is opaque white.
                    setcardsig.getComputerOpenCard(activity).setBackgroundColor(-1);
                    setcardsig.getPlayerCardE(activity).setImageDrawable(drawable2);
                    setcardsig.getComputerOpenCard(activity).setImageDrawable(drawable1);
                    // Card E takes the open card's position before the open card is moved to the
                    // start X and Y, because reading it afterwards would return the start
                    // position.
                    setcardsig.getPlayerCardE(activity).setX(setcardsig.getComputerOpenCard(activity).getX());
                    setcardsig.getPlayerCardE(activity).setY(setcardsig.getComputerOpenCard(activity).getY());
                    setcardsig.getComputerOpenCard(activity).setX(setcardsig.getStartX(activity));
                    setcardsig.getComputerOpenCard(activity).setY(setcardsig.getStartY(activity));
                    setcardsig.getComputerOpenCard(activity).setEnabled(false);
                    setcardsig.getComputerThrowCard(activity).setVisibility(View.INVISIBLE);
                    // Card E's value at index 4 takes the open card's value from index 10,
                    // matching the image swap above.
                    setcardsig.getCardValues(activity)[4] = setcardsig.getCardValues(activity)[10];
                    setcardsig.selectSlotFor(activity,"e");
                    setcardsig.showHelpFor(activity,3,0,0);
                }

                // check if the card is dropped on the computer throw area for the passed card
                if (setcardsig.isCardPending(activity) && touchX > setcardsig.getComputerThrowCard(activity).getLeft() && touchY > setcardsig.getComputerThrowCard(activity).getTop()
                        && touchX < setcardsig.getComputerThrowCard(activity).getRight() && touchY < setcardsig.getComputerThrowCard(activity).getBottom()) {
                    // Same exchange for the passed card: it needs the pending flag, swaps with the
                    // pass card and copies value index 11 into index 4. Both blocks test the same
                    // area, so if both flags are set, both swaps run on one release.
                    setcardsig.setCardPending(activity, false);
                    setcardsig.getAnimCounter(activity).set(1);
                    Drawable drawable1 = setcardsig.getPlayerCardE(activity).getDrawable();
                    Drawable drawable2 = setcardsig.getComputerPassCard(activity).getDrawable();
                    setcardsig.getComputerPassCard(activity).setBackgroundColor(-1);
                    setcardsig.getPlayerCardE(activity).setImageDrawable(drawable2);
                    setcardsig.getComputerPassCard(activity).setImageDrawable(drawable1);
                    setcardsig.getPlayerCardE(activity).setX(setcardsig.getComputerPassCard(activity).getX());
                    setcardsig.getPlayerCardE(activity).setY(setcardsig.getComputerPassCard(activity).getY());
                    setcardsig.getComputerPassCard(activity).setX(setcardsig.getStartX(activity));
                    setcardsig.getComputerPassCard(activity).setY(setcardsig.getStartY(activity));
                    setcardsig.getComputerPassCard(activity).setEnabled(false);
                    setcardsig.getComputerThrowCard(activity).setVisibility(View.INVISIBLE);
                    setcardsig.getCardValues(activity)[4] = setcardsig.getCardValues(activity)[11];
                    setcardsig.selectSlotFor(activity,"e");
                    setcardsig.showHelpFor(activity,3,0, 0);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture leaves the card wherever the last MOVE put it, because press
                // X and Y are not restored here.
                break;

            default:
                break;
        }
        // Returning true for every action consumes the events. Android only keeps sending MOVE and
        // UP to a touch listener that returned true for DOWN.
        return true;
    }
}
