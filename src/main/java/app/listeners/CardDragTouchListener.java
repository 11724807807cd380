/*
 * Drives dragging of the player's card D and what happens when it is dropped. A touch-down records
 * the card's start position and the pointer's offset from it, and moves make the card follow the
 * pointer. On release, the card may be placed on another player slot or snapped back to where it
 * started. A release over the computer's throw area can also swap the card with the computer's
 * open card or pass card, depending on which flag is set. All positions and card values live in
 * the activity and are read and written through its static accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardDragTouchListener implements View.OnTouchListener {
    public final setcardsig activity;

    public CardDragTouchListener(setcardsig activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int i;
        // Raw screen coordinates are used so the offset stays stable while the card view itself
        // moves under the finger.
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN. For example, a touch at raw x 260 on a card at x 200 stores a dragX of
        // 60.
        if (action == 0) {
            setcardsig.getPlayerCardD(activity).bringToFront();
            setcardsig.setPressX(activity, setcardsig.getPlayerCardD(activity).getX());
            setcardsig.setPressY(activity, setcardsig.getPlayerCardD(activity).getY());
            setcardsig.setDragX(activity, x - setcardsig.getPlayerCardD(activity).getX());
            setcardsig.setDragY(activity, y - setcardsig.getPlayerCardD(activity).getY());
        } else if (action != 1) {
            if (action == 2) {
                // Subtracting the stored offset keeps the finger on the same spot of the card.
                // With the example above, a pointer at 400 puts the card at 340.
                setcardsig.getPlayerCardD(activity).setX(x - setcardsig.getDragX(activity));
                setcardsig.getPlayerCardD(activity).setY(y - setcardsig.getDragY(activity));
            }
        } else {
            // Released past the threshold: place the card on the slot under the pointer, if any.
            if (y > setcardsig.getTouchDownX(activity)) {
                // A slot is hit when x lies strictly between its X and that X plus getTouchDownY.
                // The first match wins, in the order A, B, C, then E through J. D is the dragged
                // card itself, so it has no test. For example, slot B at 200 with a width of 120
                // catches a release at 250.
                if (x > setcardsig.getPlayerCardA(activity).getX() && x < setcardsig.getPlayerCardA(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardA(activity).getX(), setcardsig.getPlayerCardD(activity));
                    // pickCards gets the dragged card's index 3 and the target's index, which
                    // follows letter order: A is 0, B is 1, C is 2, E is 4 and so on up to J at 9.
                    setcardsig.pickCards(activity, 3, 0);
                } else if (x > setcardsig.getPlayerCardB(activity).getX() && x < setcardsig.getPlayerCardB(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardB(activity).getX(), setcardsig.getPlayerCardD(activity));
                    setcardsig.pickCards(activity, 3, 1);
                } else if (x > setcardsig.getPlayerCardC(activity).getX() && x < setcardsig.getPlayerCardC(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardC(activity).getX(), setcardsig.getPlayerCardD(activity));
                    i = 2;
                    setcardsig.pickCards(activity, 3, i);
                } else if (x > setcardsig.getPlayerCardE(activity).getX() && x < setcardsig.getPlayerCardE(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardE(activity).getX(), setcardsig.getPlayerCardD(activity));
                    i = 4;
                    setcardsig.pickCards(activity, 3, i);
                } else if (x > setcardsig.getPlayerCardF(activity).getX() && x < setcardsig.getPlayerCardF(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardF(activity).getX(), setcardsig.getPlayerCardD(activity));
                    i = 5;
                    setcardsig.pickCards(activity, 3, i);
                } else if (x > setcardsig.getPlayerCardG(activity).getX() && x < setcardsig.getPlayerCardG(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardG(activity).getX(), setcardsig.getPlayerCardD(activity));
                    i = 6;
                    setcardsig.pickCards(activity, 3, i);
                } else if (x > setcardsig.getPlayerCardH(activity).getX() && x < setcardsig.getPlayerCardH(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardH(activity).getX(), setcardsig.getPlayerCardD(activity));
                    i = 7;
                    setcardsig.pickCards(activity, 3, i);
                } else if (x > setcardsig.getPlayerCardI(activity).getX() && x < setcardsig.getPlayerCardI(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardI(activity).getX(), setcardsig.getPlayerCardD(activity));
                    i = 8;
                    setcardsig.pickCards(activity, 3, i);
                } else if (x > setcardsig.getPlayerCardJ(activity).getX() && x < setcardsig.getPlayerCardJ(activity).getX() + setcardsig.getTouchDownY(activity)) {
                    AnimationHelper.placeCard(activity, setcardsig.getPlayerCardJ(activity).getX(), setcardsig.getPlayerCardD(activity));
                    i = 9;
                    setcardsig.pickCards(activity, 3, i);
                } else if (x <= 10.0f || x >= setcardsig.getCardSpacing(activity) * 11.0f) {
                    setcardsig.getPlayerCardD(activity).setX(setcardsig.getPressX(activity));
                } else {
                    setcardsig.getPlayerCardD(activity).setX(x - setcardsig.getDragX(activity));
                }
            } else {
                // Released at or above the threshold, so the card always returns to its pressed X.
                setcardsig.getPlayerCardD(activity).setX(setcardsig.getPressX(activity));
            }
            // The pressed Y is restored after every release, whatever happened to X.
            setcardsig.getPlayerCardD(activity).setY(setcardsig.getPressY(activity));
            // This runs after the snap-back, so a successful swap overrides the position just set.
            // The pointer must lie strictly inside the throw card's layout bounds, and the
            // animating flag must be set.
            if (setcardsig.isAnimating(activity) && x > setcardsig.getComputerThrowCard(activity).getLeft() && y > setcardsig.getComputerThrowCard(activity).getTop() && x < setcardsig.getComputerThrowCard(activity).getRight() && y < setcardsig.getComputerThrowCard(activity).getBottom()) {
                // Clearing the flag means this swap runs once per time the flag is set. The shared
                // animation counter is set to 1.
                setcardsig.setAnimating(activity, false);
                setcardsig.getAnimCounter(activity).set(1);
                Drawable drawable = setcardsig.getPlayerCardD(activity).getDrawable();
                Drawable drawable2 = setcardsig.getComputerOpenCard(activity).getDrawable();
                // -1 is the colour white, which becomes the open card's background.
                setcardsig.getComputerOpenCard(activity).setBackgroundColor(-1);
                // The two views exchange pictures, and the dragged view takes the open card's
                // place. The open card is then moved to the stored start point and disabled, and
                // the throw area is hidden.
                setcardsig.getPlayerCardD(activity).setImageDrawable(drawable2);
                setcardsig.getComputerOpenCard(activity).setImageDrawable(drawable);
                setcardsig.getPlayerCardD(activity).setX(setcardsig.getComputerOpenCard(activity).getX());
                setcardsig.getPlayerCardD(activity).setY(setcardsig.getComputerOpenCard(activity).getY());
                setcardsig.getComputerOpenCard(activity).setX(setcardsig.getStartX(activity));
                setcardsig.getComputerOpenCard(activity).setY(setcardsig.getStartY(activity));
                setcardsig.getComputerOpenCard(activity).setEnabled(false);
                setcardsig.getComputerThrowCard(activity).setVisibility(4);
                // Index 3 holds the dragged card's value. Copying index 10 into it keeps the data
                // in step with the picture just taken.
                setcardsig.getCardValues(activity)[3] = setcardsig.getCardValues(activity)[10];
                setcardsig.selectSlotFor(activity, "d");
                setcardsig.showHelpFor(activity, 3, 0, 0);
            }
            // The same swap as above, but for the pending card, using the pass card and value
            // index 11. Both flags are tested on each release, one after the other.
            if (setcardsig.isCardPending(activity) && x > setcardsig.getComputerThrowCard(activity).getLeft() && y > setcardsig.getComputerThrowCard(activity).getTop() && x < setcardsig.getComputerThrowCard(activity).getRight() && y < setcardsig.getComputerThrowCard(activity).getBottom()) {
                setcardsig.setCardPending(activity, false);
                setcardsig.getAnimCounter(activity).set(1);
                Drawable drawable3 = setcardsig.getPlayerCardD(activity).getDrawable();
                Drawable drawable4 = setcardsig.getComputerPassCard(activity).getDrawable();
                setcardsig.getComputerPassCard(activity).setBackgroundColor(-1);
                setcardsig.getPlayerCardD(activity).setImageDrawable(drawable4);
                setcardsig.getComputerPassCard(activity).setImageDrawable(drawable3);
                setcardsig.getPlayerCardD(activity).setX(setcardsig.getComputerPassCard(activity).getX());
                setcardsig.getPlayerCardD(activity).setY(setcardsig.getComputerPassCard(activity).getY());
                setcardsig.getComputerPassCard(activity).setX(setcardsig.getStartX(activity));
                setcardsig.getComputerPassCard(activity).setY(setcardsig.getStartY(activity));
                setcardsig.getComputerPassCard(activity).setEnabled(false);
                setcardsig.getComputerThrowCard(activity).setVisibility(4);
                setcardsig.getCardValues(activity)[3] = setcardsig.getCardValues(activity)[11];
                setcardsig.selectSlotFor(activity, "d");
                setcardsig.showHelpFor(activity, 3, 0, 0);
            }
        }
        // Returning true consumes every event. Android needs this on ACTION_DOWN for the move and
        // up events of the same gesture to reach this listener.
        return true;
    }
}
