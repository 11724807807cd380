/*
 * Lets the player drag card A by touch and decides on release where it lands. Touch down records
 * card A's position and the offset between finger and card, and move makes the card follow the
 * finger with that offset. On release the card snaps onto one of slots B to J, stays at the drop
 * x, or goes back. After that, if isAnimating or isCardPending is set, a release over the
 * computer's throw card swaps card A's image with that card and copies the matching card value
 * into entry 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardDragListener
        implements View.OnTouchListener {
    /**
     * The activity whose static accessors hold all drag state; the listener keeps nothing itself.
     */
    public final setcardsig activity;

    public CardDragListener(setcardsig activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the card being dragged moves under the finger.
        float screenX = event.getRawX();
        float screenY = event.getRawY();
        // checkLow and checkHigh are reused by each slot test as the left and right edges of that
        // slot's drop window.
        float checkLow = 0;
        float checkHigh = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setcardsig.getPlayerCardA(activity).bringToFront();
                // The press position is saved so a release outside every target can put the card
                // back.
                setcardsig.setPressX(activity, setcardsig.getPlayerCardA(activity).getX());
                setcardsig.setPressY(activity, setcardsig.getPlayerCardA(activity).getY());
                // The offset between the finger and the card corner keeps the grab point under the
                // finger; MOVE subtracts it again.
                setcardsig.setDragX(activity, screenX - setcardsig.getPlayerCardA(activity).getX());
                setcardsig.setDragY(activity, screenY - setcardsig.getPlayerCardA(activity).getY());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: an offset of (30, 40) with the finger at (500, 700) puts card A at
                // (470, 660).
                setcardsig.getPlayerCardA(activity).setX(screenX - setcardsig.getDragX(activity));
                setcardsig.getPlayerCardA(activity).setY(screenY - setcardsig.getDragY(activity));
                break;
            }
            // A release counts as a drop only when screenY exceeds getTouchDownX. Slots B to J are
            // then tried in that order, and the first whose window getX < screenX < getX +
            // getTouchDownY holds wins. With no slot hit, a screenX strictly between 10 and 11
            // times getCardSpacing keeps the card at the drop x, for example 10 to 1100 for
            // spacing 100. Otherwise, and when screenY does not exceed getTouchDownX, x returns to
            // the press x.
            case MotionEvent.ACTION_UP: {
                // a drop on a card slot skips the fallback X position below
                dropCheck:
                if (screenY > setcardsig.getTouchDownX(activity)) {
                    // check card B drop
                    if (screenX > setcardsig.getPlayerCardB(activity).getX()) {
                        // Example: slot B at x 200 with getTouchDownY 120 gives the window 200 to
                        // 320, so a release at 250 picks slot B.
                        checkLow = setcardsig.getPlayerCardB(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            // moveCardTo receives only the slot's x; card A's y is restored from
                            // the press y further down.
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardB(activity).getX(), setcardsig.getPlayerCardA(activity));
                            // The second argument is the target slot index, from 1 for B up to 9
                            // for J, while the first is 0 for the dragged card A.
                            setcardsig.pickCards(activity, 0, 1);
                            // Leaving the labelled block skips the remaining slots and the
                            // free-drop fallback, so overlapping windows resolve to the earliest
                            // letter.
                            break dropCheck;
                        }
                    }
                    // check card C drop
                    if (screenX > setcardsig.getPlayerCardC(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardC(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardC(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 2);
                            break dropCheck;
                        }
                    }
                    // check card D drop
                    if (screenX > setcardsig.getPlayerCardD(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardD(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardD(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 3);
                            break dropCheck;
                        }
                    }

                    // check card E drop
                    if (screenX > setcardsig.getPlayerCardE(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardE(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardE(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 4);
                            break dropCheck;
                        }
                    }

                    // check card F drop
                    if (screenX > setcardsig.getPlayerCardF(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardF(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardF(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 5);
                            break dropCheck;
                        }
                    }
                    // check card G drop
                    if (screenX > setcardsig.getPlayerCardG(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardG(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardG(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 6);
                            break dropCheck;
                        }
                    }
                    // check card H drop
                    if (screenX > setcardsig.getPlayerCardH(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardH(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardH(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 7);
                            break dropCheck;
                        }
                    }

                    // check card I drop
                    if (screenX > setcardsig.getPlayerCardI(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardI(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardI(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 8);
                            break dropCheck;
                        }
                    }

                    // check card J drop
                    if (screenX > setcardsig.getPlayerCardJ(activity).getX()) {
                        checkLow = setcardsig.getPlayerCardJ(activity).getX();
                        checkHigh = checkLow + setcardsig.getTouchDownY(activity);
                        if (screenX < checkHigh) {
                            AnimationHelper.moveCardTo(activity, setcardsig.getPlayerCardJ(activity).getX(), setcardsig.getPlayerCardA(activity));
                            setcardsig.pickCards(activity, 0, 9);
                            break dropCheck;
                        }
                    }

                    // card dropped at root position
                    if (screenX > 10 && screenX < setcardsig.getCardSpacing(activity) * 11)
                        setcardsig.getPlayerCardA(activity).setX(screenX - setcardsig.getDragX(activity));
                    else
                        setcardsig.getPlayerCardA(activity).setX(setcardsig.getPressX(activity));
                } else
                    setcardsig.getPlayerCardA(activity).setX(setcardsig.getPressX(activity));

                // Runs after every branch above, so each drop ends at the press y unless a throw
                // check below moves the card again.
                setcardsig.getPlayerCardA(activity).setY(setcardsig.getPressY(activity));

                // check open card drop
                if (setcardsig.isAnimating(activity)) {
                    // The open-card swap is possible only while isAnimating is true, and the
                    // release point must lie strictly inside the throw card's left, top, right and
                    // bottom edges.
                    if (screenX > setcardsig.getComputerThrowCard(activity).getLeft() &&
                            screenY > setcardsig.getComputerThrowCard(activity).getTop() &&
                            screenX < setcardsig.getComputerThrowCard(activity).getRight() &&
                            screenY < setcardsig.getComputerThrowCard(activity).getBottom()) {
                        // The flag is cleared first so one open card can be taken by only one
                        // drop.
                        setcardsig.setAnimating(activity, false);
                        setcardsig.getAnimCounter(activity).set(1);

                        // Both drawables are read before either view changes; setting one image
                        // first would lose the other.
                        Drawable openCard = setcardsig.getPlayerCardA(activity).getDrawable();
                        Drawable closeCard = setcardsig.getComputerOpenCard(activity).getDrawable();

                        setcardsig.getComputerOpenCard(activity).setBackgroundColor(Color.WHITE);

                        setcardsig.getPlayerCardA(activity).setImageDrawable(closeCard);
                        setcardsig.getComputerOpenCard(activity).setImageDrawable(openCard);

                        // Card A jumps to where the open card sat, overriding the press position
                        // set above.
                        setcardsig.getPlayerCardA(activity).setX(setcardsig.getComputerOpenCard(activity).getX());
                        setcardsig.getPlayerCardA(activity).setY(setcardsig.getComputerOpenCard(activity).getY());

                        // The open card is parked at the start position and disabled so it cannot
                        // be touched again.
                        setcardsig.getComputerOpenCard(activity).setX(setcardsig.getStartX(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getStartY(activity));
                        setcardsig.getComputerOpenCard(activity).setEnabled(false);

                        setcardsig.getComputerThrowCard(activity).setVisibility(View.INVISIBLE);

                        // Entry 10 is copied into entry 0 together with the image swap; the pass
                        // branch copies entry 11 instead.
                        setcardsig.getCardValues(activity)[0] = setcardsig.getCardValues(activity)[10];

                        // selectSlotFor with "a" and showHelpFor with 3, 0, 0 follow the swap; the
                        // pass branch ends with the same two calls.
                        setcardsig.selectSlotFor(activity, "a");
                        setcardsig.showHelpFor(activity, 3, 0, 0);
                    }
                }

                // check constant pass drop
                if (setcardsig.isCardPending(activity)) {
                    // Same swap as above, but it depends on isCardPending and uses the computer's
                    // pass card; the throw card's bounds are again the drop target.
                    if (screenX > setcardsig.getComputerThrowCard(activity).getLeft() &&
                            screenY > setcardsig.getComputerThrowCard(activity).getTop() &&
                            screenX < setcardsig.getComputerThrowCard(activity).getRight() &&
                            screenY < setcardsig.getComputerThrowCard(activity).getBottom()) {
                        // Clearing isCardPending first stops a second drop from taking the pass
                        // card again.
                        setcardsig.setCardPending(activity, false);
                        setcardsig.getAnimCounter(activity).set(1);

                        Drawable openCard = setcardsig.getPlayerCardA(activity).getDrawable();
                        Drawable closeCard = setcardsig.getComputerPassCard(activity).getDrawable();

                        setcardsig.getComputerPassCard(activity).setBackgroundColor(Color.WHITE);

                        setcardsig.getPlayerCardA(activity).setImageDrawable(closeCard);
                        setcardsig.getComputerPassCard(activity).setImageDrawable(openCard);

                        setcardsig.getPlayerCardA(activity).setX(setcardsig.getComputerPassCard(activity).getX());
                        setcardsig.getPlayerCardA(activity).setY(setcardsig.getComputerPassCard(activity).getY());

                        setcardsig.getComputerPassCard(activity).setX(setcardsig.getStartX(activity));
                        setcardsig.getComputerPassCard(activity).setY(setcardsig.getStartY(activity));
                        setcardsig.getComputerPassCard(activity).setEnabled(false);

                        setcardsig.getComputerThrowCard(activity).setVisibility(View.INVISIBLE);

                        setcardsig.getCardValues(activity)[0] = setcardsig.getCardValues(activity)[11];

                        setcardsig.selectSlotFor(activity, "a");
                        setcardsig.showHelpFor(activity, 3, 0, 0);
                    }
                }
                break;
            }
        }
        // Returning true for every action consumes the gesture, so the MOVE and UP events that
        // follow keep reaching this listener.
        return true;
    }
}
