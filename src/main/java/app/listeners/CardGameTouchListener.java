/*
 * Lets the player drag the card at hand index 6 (slot G) and resolves where it lands on release.
 * DOWN stores the card's start position and the touch offsets in the setcards game, and MOVE
 * follows the finger. UP snaps the card onto the first hand slot under the finger and passes both
 * indices to moveCard, or puts it back, or leaves it where it was dropped. It then restores Y and,
 * on a throw-area drop, exchanges the card with the open card or the passed card. All shared state
 * is read and written through setcards' static accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardGameTouchListener implements View.OnTouchListener {

    /**
     * Game screen whose static accessors hold the card views, card values, round and phase state,
     * and drag positions used here.
     */
    public final setcards game;

    public CardGameTouchListener(setcards game) {

        this.game = game;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Raw screen coordinates keep the numbers consistent while the dragged view moves under
        // the finger.
        final float x = event.getRawX();
        final float y = event.getRawY();

        // Masking removes the pointer index bits. Only DOWN, MOVE and UP are handled; any other
        // action is ignored but still consumed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                // Raised above its sibling views so the dragged card is drawn over the other
                // cards.
                setcards.getCardGImage(game).bringToFront();
                // The start X is stored in the value named DragY and the start Y in DragX. UP
                // reads them back the same way, using getDragY for X and getDragX for Y.
                setcards.setDragY(game, setcards.getCardGImage(game).getX());
                setcards.setDragX(game, setcards.getCardGImage(game).getY());
                // Offsets from the card's corner to the finger. For example, a touch at raw x 300
                // on a card at x 260 stores 40.
                setcards.setSlotX(game, x - setcards.getCardGImage(game).getX());
                setcards.setSlotY(game, y - setcards.getCardGImage(game).getY());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // X subtracts getTouchDx, while Y subtracts getSlotY, the offset stored on DOWN.
                // No bounds are applied while dragging.
                setcards.getCardGImage(this.game).setX(x - setcards.getTouchDx(this.game));
                setcards.getCardGImage(this.game).setY(y - setcards.getSlotY(this.game));
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Dropped over a hand slot: snap the card there and swap, otherwise reposition it
                if (y > setcards.getScaleX(this.game)) {
                    // Here getScaleX is the hand-row threshold and getScaleY is the slot width.
                    // Slots are tested in order, and the first whose span strictly contains x
                    // wins. Slot G is skipped, so slots A to F map to indices 0 to 5 and slots H
                    // to J to 7 to 9.
                    float aCardX = setcards.getCardAImage(this.game).getX();
                    // For example, with the slot at X 100 and width 80, a drop at x 150 matches,
                    // but x 100 or x 180 does not.
                    if (x > aCardX && x < aCardX + setcards.getScaleY(this.game)) {
                        // snapCard gets the target slot's X and the dragged view, and moveCard is
                        // told source index 6 and target index 0.
                        AnimationHelper.snapCard(this.game, setcards.getCardAImage(this.game).getX(), setcards.getCardGImage(this.game));
                        setcards.moveCard(game, 6, 0);
                    } else {
                        float bCardX = setcards.getCardBImage(this.game).getX();
                        if (x > bCardX && x < bCardX + setcards.getScaleY(this.game)) {
                            AnimationHelper.snapCard(this.game, setcards.getCardBImage(this.game).getX(), setcards.getCardGImage(this.game));
                            setcards.moveCard(game, 6, 1);
                        } else {
                            float cCardX = setcards.getCardCImage(this.game).getX();
                            if (x > cCardX && x < cCardX + setcards.getScaleY(this.game)) {
                                AnimationHelper.snapCard(this.game, setcards.getCardCImage(this.game).getX(), setcards.getCardGImage(this.game));
                                setcards.moveCard(game, 6, 2);
                            } else {
                                float dCardX = setcards.getCardDImage(this.game).getX();
                                if (x > dCardX && x < dCardX + setcards.getScaleY(this.game)) {
                                    AnimationHelper.snapCard(this.game, setcards.getCardDImage(this.game).getX(), setcards.getCardGImage(this.game));
                                    setcards.moveCard(game, 6, 3);
                                } else {
                                    float eCardX = setcards.getCardEImage(this.game).getX();
                                    if (x > eCardX && x < eCardX + setcards.getScaleY(this.game)) {
                                        AnimationHelper.snapCard(this.game, setcards.getCardEImage(this.game).getX(), setcards.getCardGImage(this.game));
                                        setcards.moveCard(game, 6, 4);
                                    } else {
                                        float fCardX = setcards.getCardFImage(this.game).getX();
                                        if (x > fCardX && x < fCardX + setcards.getScaleY(this.game)) {
                                            AnimationHelper.snapCard(this.game, setcards.getCardFImage(this.game).getX(), setcards.getCardGImage(this.game));
                                            setcards.moveCard(game, 6, 5);
                                        } else {
                                            // Slot H is index 7; the index skips 6 because index 6
                                            // is the card being dragged.
                                            float hCardX = setcards.getCardHImage(this.game).getX();
                                            if (x > hCardX && x < hCardX + setcards.getScaleY(this.game)) {
                                                AnimationHelper.snapCard(this.game, setcards.getCardHImage(this.game).getX(), setcards.getCardGImage(this.game));
                                                setcards.moveCard(game, 6, 7);
                                            } else {
                                                float iCardX = setcards.getCardIImage(this.game).getX();
                                                if (x > iCardX && x < iCardX + setcards.getScaleY(this.game)) {
                                                    AnimationHelper.snapCard(this.game, setcards.getCardIImage(this.game).getX(), setcards.getCardGImage(this.game));
                                                    setcards.moveCard(game, 6, 8);
                                                } else {
                                                    float jCardX = setcards.getCardJImage(this.game).getX();
                                                    if (x > jCardX && x < jCardX + setcards.getScaleY(this.game)) {
                                                        AnimationHelper.snapCard(this.game, setcards.getCardJImage(this.game).getX(), setcards.getCardGImage(this.game));
                                                        setcards.moveCard(game, 6, 9);
                                                    } else if (x <= 10.0F || x >= setcards.getThrowY(this.game) * 11) {
                                                        setcards.getCardGImage(this.game).setX(setcards.getDragY(this.game));
                                                    } else {
                                                        setcards.getCardGImage(this.game).setX(x - setcards.getTouchDx(this.game));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Released at or above the hand row: X goes back to the start position.
                    setcards.getCardGImage(this.game).setX(setcards.getDragY(this.game));
                }

                // Y is reset to the start Y after every release; the exchange blocks below can
                // still move the card afterwards.
                setcards.getCardGImage(this.game).setY(setcards.getDragX(this.game));
                // Dropped on the throw area: exchange the dragged card with the open card
                if (setcards.isWaiting(this.game) && x > (float)setcards.getThrowImage(this.game).getLeft() && y > (float)setcards.getThrowImage(this.game).getTop() && x < (float)setcards.getThrowImage(this.game).getRight() && y < (float)setcards.getThrowImage(this.game).getBottom()) {
                    // The flag is cleared first, so this exchange runs once until the game sets it
                    // again.
                    setcards.setWaiting(game, false);
                    // The dragged card's value is captured before index 6 is overwritten at the
                    // end of this block; reordering would record the incoming card instead.
                    setcards.getPendingEvent(this.game).set(setcards.getCardValues(this.game)[6]);
                    // Round and both phase values are reset to 0, and the turn state is set to 1,
                    // before the views change.
                    setcards.setRound(game, 0);
                    setcards.setPhaseA(game, 0);
                    setcards.setPhaseB(game, 0);
                    setcards.getTurnState(this.game).set(1);
                    // The drawables are swapped, so slot G shows the open card and the open card
                    // view shows the discarded one. Background -1 is opaque white as an ARGB int.
                    Drawable currentDrawable = setcards.getCardGImage(this.game).getDrawable();
                    Drawable openDrawable = setcards.getOpenCardImage(this.game).getDrawable();
                    setcards.getOpenCardImage(this.game).setBackgroundColor(-1);
                    setcards.getCardGImage(this.game).setImageDrawable(openDrawable);
                    setcards.getOpenCardImage(this.game).setImageDrawable(currentDrawable);
                    // The views trade places too. Slot G takes the open card's position, and the
                    // open card moves to the mark position and stops taking input.
                    setcards.getCardGImage(this.game).setX(setcards.getOpenCardImage(this.game).getX());
                    setcards.getCardGImage(this.game).setY(setcards.getOpenCardImage(this.game).getY());
                    setcards.getOpenCardImage(this.game).setX(setcards.getMarkX(this.game));
                    setcards.getOpenCardImage(this.game).setY(setcards.getMarkY(this.game));
                    setcards.getOpenCardImage(this.game).setEnabled(false);
                    setcards.getThrowImage(this.game).setVisibility(View.INVISIBLE);
                    // Slot G takes the value at index 10, the entry this exchange pairs with the
                    // open card.
                    setcards.getCardValues(this.game)[6] = setcards.getCardValues(this.game)[10];
                    setcards.markSlot(game, "g");
                    setcards.showHelpBubble(game, 3, 0, 0);
                }

                // Dropped on the throw area: exchange the dragged card with the passed card
                if (setcards.isTurnActive(this.game) && x > (float)setcards.getThrowImage(this.game).getLeft() && y > (float)setcards.getThrowImage(this.game).getTop() && x < (float)setcards.getThrowImage(this.game).getRight() && y < (float)setcards.getThrowImage(this.game).getBottom()) {
                    setcards.setTurnActive(game, false);
                    setcards.getPendingEvent(this.game).set(setcards.getCardValues(this.game)[6]);
                    setcards.setRound(game, 0);
                    setcards.setPhaseA(game, 0);
                    setcards.setPhaseB(game, 0);
                    setcards.getTurnState(this.game).set(1);
                    Drawable currentDrawable = setcards.getCardGImage(this.game).getDrawable();
                    Drawable passDrawable = setcards.getPassImage(this.game).getDrawable();
                    setcards.getPassImage(this.game).setBackgroundColor(-1);
                    setcards.getCardGImage(this.game).setImageDrawable(passDrawable);
                    setcards.getPassImage(this.game).setImageDrawable(currentDrawable);
                    setcards.getCardGImage(this.game).setX(setcards.getPassImage(this.game).getX());
                    setcards.getCardGImage(this.game).setY(setcards.getPassImage(this.game).getY());
                    setcards.getPassImage(this.game).setX(setcards.getMarkX(this.game));
                    setcards.getPassImage(this.game).setY(setcards.getMarkY(this.game));
                    setcards.getPassImage(this.game).setEnabled(false);
                    setcards.getThrowImage(this.game).setVisibility(View.INVISIBLE);
                    setcards.getCardValues(this.game)[6] = setcards.getCardValues(this.game)[11];
                    setcards.markSlot(game, "g");
                    setcards.showHelpBubble(game, 3, 0, 0);
                }
            }
        }

        // Returning true consumes every event, so MOVE and UP keep arriving after DOWN.
        return true;
    }
}
