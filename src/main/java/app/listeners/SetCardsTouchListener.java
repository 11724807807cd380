/*
 * Drag handler for the pass image on setcards. A press records the finger offset, hides the stack
 * button and shows help bubble 3, and a move follows the finger. A release snaps the image onto
 * one of ten hand slots, keeps it where dropped, or returns it, then checks for a drop on the
 * throw image, which ends the turn. State is shared with setcards through its static accessors,
 * and every event is consumed so MOVE and UP keep arriving.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class SetCardsTouchListener implements View.OnTouchListener {

    public final setcards owner;

    public SetCardsTouchListener(setcards activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates keep the finger position independent of the pass image, which moves
        // during the drag.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setcards.getPassImage(owner).bringToFront();
                // Finger offset from the image's top-left, recorded before any movement.
                setcards.setSlotX(owner, (x - setcards.getPassImage(owner).getX()));
                setcards.setSlotY(owner, (y - setcards.getPassImage(owner).getY()));
                // The stack button is disabled and hidden as soon as a drag starts, whatever the
                // drop turns out to be.
                setcards.getStackButton(owner).setEnabled(false);
                setcards.getStackButton(owner).setVisibility(View.INVISIBLE);
                setcards.showHelpBubble(owner, 3, 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                setcards.getPassImage(owner).setX(x - setcards.getTouchDx(owner));
                setcards.getPassImage(owner).setY(y - setcards.getSlotY(owner));
                break;
            case MotionEvent.ACTION_UP:
                // Dropped over a hand slot: snap to it and rearrange the hand
                if (y > setcards.getScaleX(owner)) {
                    // placed stays true for a snap or a free drop and turns false only when the
                    // image is sent back, so enableCards runs only after a placement.
                    boolean placed = true;
                    // Each slot spans getScaleY from its X, and slots are tried from A to J with
                    // the first hit winning; a slot at x 200 with getScaleY 90 takes 200 < x <
                    // 290.
                    if (x > setcards.getCardAImage(owner).getX() && x < setcards.getCardAImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardAImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        // After the snap the image sits on the getThrowX line, and resolveCardPlay
                        // gets 11 plus the slot index, 0 for A through 9 for J.
                        setcards.resolveCardPlay(owner, 11, 0);
                    } else if (x > setcards.getCardBImage(owner).getX() && x < setcards.getCardBImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardBImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 1);
                    } else if (x > setcards.getCardCImage(owner).getX() && x < setcards.getCardCImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardCImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 2);
                    } else if (x > setcards.getCardDImage(owner).getX() && x < setcards.getCardDImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardDImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 3);
                    } else if (x > setcards.getCardEImage(owner).getX() && x < setcards.getCardEImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardEImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 4);
                    } else if (x > setcards.getCardFImage(owner).getX() && x < setcards.getCardFImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardFImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 5);
                    } else if (x > setcards.getCardGImage(owner).getX() && x < setcards.getCardGImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardGImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 6);
                    } else if (x > setcards.getCardHImage(owner).getX() && x < setcards.getCardHImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardHImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 7);
                    } else if (x > setcards.getCardIImage(owner).getX() && x < setcards.getCardIImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardIImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 8);
                    } else if (x > setcards.getCardJImage(owner).getX() && x < setcards.getCardJImage(owner).getX() + setcards.getScaleY(owner)) {
                        AnimationHelper.placeCardAt(owner, setcards.getCardJImage(owner).getX(), setcards.getPassImage(owner));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                        setcards.resolveCardPlay(owner, 11, 9);
                    } else if (x > 10 && x < setcards.getThrowY(owner) * 11) {
                        setcards.getPassImage(owner).setX((x - setcards.getTouchDx(owner)));
                        setcards.getPassImage(owner).setY(setcards.getThrowX(owner));
                    } else {
                        // Outside that band the image goes back to getPassX and getPassY, and
                        // nothing is re-enabled.
                        setcards.getPassImage(owner).setX(setcards.getPassX(owner));
                        setcards.getPassImage(owner).setY(setcards.getPassY(owner));
                        placed = false;
                    }
                    if (placed) {
                        setcards.enableCards(owner);
                    }
                } else {
                    // A release at or above the getScaleX line always returns the image to its
                    // stored position.
                    setcards.getPassImage(owner).setX(setcards.getPassX(owner));
                    setcards.getPassImage(owner).setY(setcards.getPassY(owner));
                }

                // This check runs after the slot handling whatever its result and uses the throw
                // image's layout bounds; it needs isTurnActive, which it clears, so a turn ends
                // only once.
                if (setcards.isTurnActive(owner) && x > setcards.getThrowImage(owner).getLeft() && y > setcards.getThrowImage(owner).getTop() && x < setcards.getThrowImage(owner).getRight() && y < setcards.getThrowImage(owner).getBottom()) {
                    setcards.setTurnActive(owner, false);
                    // The pending event takes the value at index 11, the same index passed first
                    // to resolveCardPlay, and the round and both phases restart at 0 with turn
                    // state 1.
                    setcards.getPendingEvent(owner).set(setcards.getCardValues(owner)[11]);
                    setcards.setRound(owner, 0);
                    setcards.setPhaseA(owner, 0);
                    setcards.setPhaseB(owner, 0);
                    setcards.getTurnState(owner).set(1);
                    // The pass image is parked at getMarkX and getMarkY, then whitened and
                    // disabled.
                    setcards.getPassImage(owner).setX(setcards.getMarkX(owner));
                    setcards.getPassImage(owner).setY(setcards.getMarkY(owner));
                    setcards.getPassImage(owner).setBackgroundColor(Color.WHITE);
                    setcards.getThrowImage(owner).setVisibility(View.INVISIBLE);
                    setcards.getPassImage(owner).setEnabled(false);
                    // enableCards runs here too because this path does not depend on placed;
                    // marked cards are then cleared and help bubble 3 is shown.
                    setcards.enableCards(owner);
                    setcards.clearMarkedCardsFor(owner);
                    setcards.showHelpBubble(owner, 3, 0, 0);
                }
                break;
        }
        return true;
    }
}
