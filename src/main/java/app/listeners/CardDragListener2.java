/*
 * Drag handler for the player's card returned by getPlayerCardB on setcardsig. A press records the
 * card's position and the finger's offset from it, and a move keeps that offset. A release either
 * snaps the card into one of nine other hand slots, leaves it where it fell, or sends it back,
 * then checks for a drop on the computer's throw card. All drag state lives on setcardsig and is
 * read and written through its static accessors, so DOWN has to run before MOVE and UP for the
 * stored offsets to mean anything.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardDragListener2 implements View.OnTouchListener {

    public final setcardsig owner;

    public CardDragListener2(setcardsig activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Raw coordinates are used so the finger position does not depend on the card view, which
        // itself moves during the drag.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The card is raised above its siblings so it is drawn over the other hand cards
                // while dragged.
                setcardsig.getPlayerCardB(owner).bringToFront();
                // The pressed position is kept so a rejected drop can return the card there and so
                // Y can be restored on every release.
                setcardsig.setPressX(owner, setcardsig.getPlayerCardB(owner).getX());
                setcardsig.setPressY(owner, setcardsig.getPlayerCardB(owner).getY());
                // Offset of the finger from the card's left and top: a press at raw x 300 on a
                // card at x 260 gives 40, so moving the finger to 500 puts the card at 460.
                setcardsig.setDragX(owner, x - setcardsig.getPlayerCardB(owner).getX());
                setcardsig.setDragY(owner, y - setcardsig.getPlayerCardB(owner).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setcardsig.getPlayerCardB(owner).setX(x - setcardsig.getDragX(owner));
                setcardsig.getPlayerCardB(owner).setY(y - setcardsig.getDragY(owner));
                break;
            case MotionEvent.ACTION_UP:
                // Dropped over a hand slot: snap to it and rearrange the hand
                if (y > setcardsig.getTouchDownX(owner)) {
                    // Each slot spans getTouchDownY from its X, and the first match in the order
                    // A, C, D to J wins; a slot at x 100 with width 80 accepts x strictly between
                    // 100 and 180.
                    if (x > setcardsig.getPlayerCardA(owner).getX() && x < setcardsig.getPlayerCardA(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardA(owner).getX(), setcardsig.getPlayerCardB(owner));
                        // The second argument is the target slot index, A being 0 and C to J being
                        // 2 to 9, while 1 is the dragged card's own index, matching the first
                        // argument.
                        setcardsig.pickCards(owner, 1, 0);
                    } else if (x > setcardsig.getPlayerCardC(owner).getX() && x < setcardsig.getPlayerCardC(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardC(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 2);
                    } else if (x > setcardsig.getPlayerCardD(owner).getX() && x < setcardsig.getPlayerCardD(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardD(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 3);
                    } else if (x > setcardsig.getPlayerCardE(owner).getX() && x < setcardsig.getPlayerCardE(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardE(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 4);
                    } else if (x > setcardsig.getPlayerCardF(owner).getX() && x < setcardsig.getPlayerCardF(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardF(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 5);
                    } else if (x > setcardsig.getPlayerCardG(owner).getX() && x < setcardsig.getPlayerCardG(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardG(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 6);
                    } else if (x > setcardsig.getPlayerCardH(owner).getX() && x < setcardsig.getPlayerCardH(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardH(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 7);
                    } else if (x > setcardsig.getPlayerCardI(owner).getX() && x < setcardsig.getPlayerCardI(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardI(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 8);
                    } else if (x > setcardsig.getPlayerCardJ(owner).getX() && x < setcardsig.getPlayerCardJ(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcardsig.getPlayerCardJ(owner).getX(), setcardsig.getPlayerCardB(owner));
                        setcardsig.pickCards(owner, 1, 9);
                    } else if (x > 10 && x < setcardsig.getCardSpacing(owner) * 11) {
                        setcardsig.getPlayerCardB(owner).setX((x - setcardsig.getDragX(owner)));
                    } else {
                        // Outside that band, or at or above the drop line, the card goes back to
                        // its pressed X.
                        setcardsig.getPlayerCardB(owner).setX(setcardsig.getPressX(owner));
                    }
                } else {
                    setcardsig.getPlayerCardB(owner).setX(setcardsig.getPressX(owner));
                }
                // Y is restored to the pressed Y in every case, so the outcomes above only change
                // the card's horizontal position.
                setcardsig.getPlayerCardB(owner).setY(setcardsig.getPressY(owner));
                // A drop inside the throw card's layout bounds while isAnimating is set swaps the
                // dragged card's image with the computer's open card and clears the flag, so this
                // runs once per arming.
                if (setcardsig.isAnimating(owner) && x > setcardsig.getComputerThrowCard(owner).getLeft() && y > setcardsig.getComputerThrowCard(owner).getTop() && x < setcardsig.getComputerThrowCard(owner).getRight() && y < setcardsig.getComputerThrowCard(owner).getBottom()) {
                    setcardsig.setAnimating(owner, false);
                    setcardsig.getAnimCounter(owner).set(1);
                    Drawable opTmp = setcardsig.getPlayerCardB(owner).getDrawable();
                    Drawable trTmp = setcardsig.getComputerOpenCard(owner).getDrawable();
                    setcardsig.getPlayerCardB(owner).setImageDrawable(trTmp);
                    setcardsig.getComputerOpenCard(owner).setImageDrawable(opTmp);
                    setcardsig.getComputerOpenCard(owner).setBackgroundColor(Color.WHITE);
                    setcardsig.getPlayerCardB(owner).setX(setcardsig.getComputerOpenCard(owner).getX());
                    setcardsig.getPlayerCardB(owner).setY(setcardsig.getComputerOpenCard(owner).getY());

                    // The open card returns to the start position and is disabled, while the
                    // dragged card takes its old place.
                    setcardsig.getComputerOpenCard(owner).setX(setcardsig.getStartX(owner));
                    setcardsig.getComputerOpenCard(owner).setY(setcardsig.getStartY(owner));

                    setcardsig.getComputerOpenCard(owner).setEnabled(false);

                    setcardsig.getComputerThrowCard(owner).setVisibility(View.INVISIBLE);
                    // The dragged card's entry at index 1 takes the value stored at index 10 once
                    // the images have been exchanged.
                    setcardsig.getCardValues(owner)[1] = setcardsig.getCardValues(owner)[10];
                    setcardsig.selectSlotFor(owner, "b");
                    setcardsig.showHelpFor(owner, 3, 0, 0);
                }
                // Same exchange with the computer's pass card when isCardPending is set, taking
                // index 11 as the source value; it is checked separately after the first block and
                // uses the same throw-card bounds.
                if (setcardsig.isCardPending(owner) && x > setcardsig.getComputerThrowCard(owner).getLeft() && y > setcardsig.getComputerThrowCard(owner).getTop() && x < setcardsig.getComputerThrowCard(owner).getRight() && y < setcardsig.getComputerThrowCard(owner).getBottom()) {
                    setcardsig.setCardPending(owner, false);
                    setcardsig.getAnimCounter(owner).set(1);
                    Drawable opTmp = setcardsig.getPlayerCardB(owner).getDrawable();
                    Drawable trTmp = setcardsig.getComputerPassCard(owner).getDrawable();
                    setcardsig.getComputerPassCard(owner).setBackgroundColor(Color.WHITE);
                    setcardsig.getPlayerCardB(owner).setImageDrawable(trTmp);
                    setcardsig.getComputerPassCard(owner).setImageDrawable(opTmp);
                    setcardsig.getPlayerCardB(owner).setX(setcardsig.getComputerPassCard(owner).getX());
                    setcardsig.getPlayerCardB(owner).setY(setcardsig.getComputerPassCard(owner).getY());

                    setcardsig.getComputerPassCard(owner).setX(setcardsig.getStartX(owner));
                    setcardsig.getComputerPassCard(owner).setY(setcardsig.getStartY(owner));

                    setcardsig.getComputerPassCard(owner).setEnabled(false);

                    setcardsig.getComputerThrowCard(owner).setVisibility(View.INVISIBLE);
                    setcardsig.getCardValues(owner)[1] = setcardsig.getCardValues(owner)[11];
                    setcardsig.selectSlotFor(owner, "b");
                    setcardsig.showHelpFor(owner, 3, 0, 0);
                }
                break;
        }
        // Returning true consumes every event, which keeps MOVE and UP arriving at this listener
        // after DOWN.
        return true;
    }
}
