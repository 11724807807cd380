/*
 * Drags the card image E of the setcards activity and resolves where it lands. On ACTION_DOWN it
 * stores the card's start position and the finger's grip offset. ACTION_MOVE keeps the card under
 * the finger at that offset. ACTION_UP docks the card onto one of the other nine slots with a
 * value swap, leaves it at the dropped X, or restores the start. It then checks two activity flags
 * for a throw onto the open card or pass pile, which swaps pictures and values and calls
 * createMoves. All positions and flags are kept in the activity, so the three events share state
 * only through it.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Drag touch listener for the dragged card of setcards
 */
public class SetCardsTouchListener2 implements View.OnTouchListener {
    /**
     * Activity holding the card images, drag fields and turn flags, accessed only through its
     * static helpers.
     */
    public final setcards cardSetActivity;

    public SetCardsTouchListener2(setcards cardSetActivity) {
        this.cardSetActivity = cardSetActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        //touch coordinates
        float X = event.getRawX();
        // Raw screen coordinates stay steady while card E itself is moved by setX and setY.
        float Y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //this will be dragged image
                setcards.getCardEImage(cardSetActivity).bringToFront();
                // As written, dragY stores the card's start X and dragX its start Y. Every later
                // use reads them in that same crossed order, so the start position is restored
                // correctly.
                setcards.setDragY(cardSetActivity, setcards.getCardEImage(cardSetActivity).getX());
                setcards.setDragX(cardSetActivity, setcards.getCardEImage(cardSetActivity).getY());
                // slotX and slotY hold the grip offset. For example, a card at x=300 touched at
                // rawX=320 gives slotX=20, so MOVE places it at rawX-20.
                setcards.setSlotX(cardSetActivity, X - setcards.getCardEImage(cardSetActivity).getX());
                setcards.setSlotY(cardSetActivity, Y - setcards.getCardEImage(cardSetActivity).getY());
                break;
            case MotionEvent.ACTION_UP:
                // Docking needs a release below the getScaleX value; any higher release sends the
                // card back to its start X.
                if (Y > setcards.getScaleX(cardSetActivity)) {

                    //if the card is dropped on one of the card slots
                    if ((X > setcards.getCardAImage(cardSetActivity).getX() && X < setcards.getCardAImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        //snap the card to the target card slot
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardAImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        //swap the dragged card with the card of the target slot
                        setcards.swapCards(cardSetActivity, 4, 0);
                    } else if ((X > setcards.getCardBImage(cardSetActivity).getX() && X < setcards.getCardBImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        // Each snap passes the target slot's X and the dragged view to the
                        // animation helper.
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardBImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        // Index 4 is the dragged card's value entry; the partner index follows the
                        // slot letter, A to D as 0 to 3 and F to J as 5 to 9.
                        setcards.swapCards(cardSetActivity, 4, 1);
                    } else if ((X > setcards.getCardCImage(cardSetActivity).getX() && X < setcards.getCardCImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardCImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        setcards.swapCards(cardSetActivity, 4, 2);
                    } else if ((X > setcards.getCardDImage(cardSetActivity).getX() && X < setcards.getCardDImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardDImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        setcards.swapCards(cardSetActivity, 4, 3);
                    } else if ((X > setcards.getCardFImage(cardSetActivity).getX() && X < setcards.getCardFImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardFImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        setcards.swapCards(cardSetActivity, 4, 5);
                    } else if ((X > setcards.getCardGImage(cardSetActivity).getX() && X < setcards.getCardGImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardGImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        setcards.swapCards(cardSetActivity, 4, 6);
                    } else if ((X > setcards.getCardHImage(cardSetActivity).getX() && X < setcards.getCardHImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardHImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        setcards.swapCards(cardSetActivity, 4, 7);
                    } else if ((X > setcards.getCardIImage(cardSetActivity).getX() && X < setcards.getCardIImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardIImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        setcards.swapCards(cardSetActivity, 4, 8);
                    } else if ((X > setcards.getCardJImage(cardSetActivity).getX() && X < setcards.getCardJImage(cardSetActivity).getX() + setcards.getScaleY(cardSetActivity))) {
                        AnimationHelper.snapCard(cardSetActivity,
                                setcards.getCardJImage(cardSetActivity).getX(), setcards.getCardEImage(cardSetActivity));
                        setcards.swapCards(cardSetActivity, 4, 9);
                    } else if (X > 10 && X < setcards.getThrowY(cardSetActivity) * 11) {
                        // No slot matched, but X lies between 10 and eleven times getThrowY, so
                        // the card stays at the dropped X less the grip offset. For example, with
                        // getThrowY at 90 and slotX at 20, a release at rawX=500 leaves the card
                        // at x=480.
                        setcards.getCardEImage(cardSetActivity).setX(X - setcards.getSlotX(cardSetActivity));
                    } else {
                        // Outside that range, the card goes back to the start X held in dragY.
                        setcards.getCardEImage(cardSetActivity).setX(setcards.getDragY(cardSetActivity));
                    }
                } else {
                    // A release at or above the threshold also restores the start X.
                    setcards.getCardEImage(cardSetActivity).setX(setcards.getDragY(cardSetActivity));
                }

                // Y is reset from getDragX on every UP, whichever branch ran above.
                setcards.getCardEImage(cardSetActivity).setY(setcards.getDragX(cardSetActivity));

                //when the card is dropped on the throw image while waiting
                if (setcards.isWaiting(cardSetActivity)) {
                    // Layout bounds of the throw image are compared strictly with the raw release
                    // point, so an edge touch does not count.
                    if (X > setcards.getThrowImage(cardSetActivity).getLeft() &&
                            Y > setcards.getThrowImage(cardSetActivity).getTop() &&
                            X < setcards.getThrowImage(cardSetActivity).getRight() &&
                            Y < setcards.getThrowImage(cardSetActivity).getBottom()) {
                        // Clearing waiting first keeps a later release from repeating this throw
                        // until the flag is set again.
                        setcards.setWaiting(cardSetActivity, false);
                        // The thrown card's value is recorded in pendingEvent before index 4 is
                        // replaced below. Then the hold, pick and drop flags reset and turnState
                        // becomes 1.
                        setcards.getPendingEvent(cardSetActivity).set(setcards.getCardValues(cardSetActivity)[4]);
                        setcards.setHoldFlag(cardSetActivity, 0);
                        setcards.setPickFlag(cardSetActivity, 0);
                        setcards.setDropFlag(cardSetActivity, 0);
                        setcards.getTurnState(cardSetActivity).set(1);

                        //saves drawable of card
                        Drawable savedDialogCard = setcards.getCardEImage(cardSetActivity).getDrawable();
                        // Both drawables are captured before either view is changed, so the
                        // exchange loses neither picture.
                        Drawable savedDiscardPilePic = setcards.getOpenCardImage(cardSetActivity).getDrawable();
                        //changes the picture of discard pile and dragged card
                        setcards.getOpenCardImage(cardSetActivity).setBackgroundColor(Color.WHITE);
                        setcards.getCardEImage(cardSetActivity).setImageDrawable(savedDiscardPilePic);
                        setcards.getOpenCardImage(cardSetActivity).setImageDrawable(savedDialogCard);
                        // Card E moves to where the open card was, taking that card's old picture.
                        setcards.getCardEImage(cardSetActivity).setX(setcards.getOpenCardImage(cardSetActivity).getX());
                        setcards.getCardEImage(cardSetActivity).setY(setcards.getOpenCardImage(cardSetActivity).getY());

                        //new and individual coordinates for discard pile
                        setcards.getOpenCardImage(cardSetActivity).setX(setcards.getMarkX(cardSetActivity));
                        // The open card image now shows the thrown card and moves to the mark
                        // position.
                        setcards.getOpenCardImage(cardSetActivity).setY(setcards.getMarkY(cardSetActivity));

                        // The open card image is disabled and the throw target is hidden, so this
                        // drop cannot be repeated at once.
                        setcards.getOpenCardImage(cardSetActivity).setEnabled(false);
                        setcards.getThrowImage(cardSetActivity).setVisibility(View.INVISIBLE);

                        //changing value of picked card
                        setcards.getCardValues(cardSetActivity)[4] = setcards.getCardValues(cardSetActivity)[10];
                        // Index 4 takes the value stored at index 10 in this branch; the pass-pile
                        // branch uses index 11. Both branches then make the same moveType and
                        // createMoves call.
                        setcards.setMoveType(cardSetActivity, "e");
                        setcards.createMoves(cardSetActivity, 3, 0, 0);
                    }
                }

                //when the card is dropped on the throw image while the turn is active
                if (setcards.isTurnActive(cardSetActivity)) {
                    // This second throw check runs after the first one, independent of it, while
                    // isTurnActive is set. It uses the pass image instead of the open card.
                    if (X > setcards.getThrowImage(cardSetActivity).getLeft() &&
                            Y > setcards.getThrowImage(cardSetActivity).getTop() &&
                            X < setcards.getThrowImage(cardSetActivity).getRight() &&
                            Y < setcards.getThrowImage(cardSetActivity).getBottom()) {
                        // Clearing the turn flag and resetting the same flags as above comes
                        // before the picture swap.
                        setcards.setTurnActive(cardSetActivity, false);
                        setcards.getPendingEvent(cardSetActivity).set(setcards.getCardValues(cardSetActivity)[4]);
                        setcards.setHoldFlag(cardSetActivity, 0);
                        setcards.setPickFlag(cardSetActivity, 0);
                        setcards.setDropFlag(cardSetActivity, 0);
                        setcards.getTurnState(cardSetActivity).set(1);

                        //saves drawables
                        Drawable savedDialogCard = setcards.getCardEImage(cardSetActivity).getDrawable();
                        // The pass pile picture is read before the views change, so card E can
                        // take it.
                        Drawable savedPassPilePic = setcards.getPassImage(cardSetActivity).getDrawable();
                        //change pic of pass pile and card
                        setcards.getPassImage(cardSetActivity).setBackgroundColor(Color.WHITE);
                        setcards.getCardEImage(cardSetActivity).setImageDrawable(savedPassPilePic);
                        setcards.getPassImage(cardSetActivity).setImageDrawable(savedDialogCard);
                        //new coordinates for pass pile and player's drag card
                        setcards.getCardEImage(cardSetActivity).setX(setcards.getPassImage(cardSetActivity).getX());
                        // Card E takes the pass pile's old place and picture.
                        setcards.getCardEImage(cardSetActivity).setY(setcards.getPassImage(cardSetActivity).getY());

                        // The pass pile, now showing the thrown card, moves to the mark position
                        // and is disabled.
                        setcards.getPassImage(cardSetActivity).setX(setcards.getMarkX(cardSetActivity));
                        setcards.getPassImage(cardSetActivity).setY(setcards.getMarkY(cardSetActivity));
                        setcards.getPassImage(cardSetActivity).setEnabled(false);
                        setcards.getThrowImage(cardSetActivity).setVisibility(View.INVISIBLE);

                        //changing value of picked card
                        setcards.getCardValues(cardSetActivity)[4] = setcards.getCardValues(cardSetActivity)[11];
                        // After index 4 takes the value at index 11, the same createMoves call as
                        // the other throw branch follows.
                        setcards.setMoveType(cardSetActivity, "e");
                        setcards.createMoves(cardSetActivity, 3, 0, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Follows the finger using the grip offset from DOWN, with no bounds applied while
                // moving.
                setcards.getCardEImage(cardSetActivity).setX(X - setcards.getSlotX(cardSetActivity));
                setcards.getCardEImage(cardSetActivity).setY(Y - setcards.getSlotY(cardSetActivity));
                break;
        }
        // Returning true consumes the gesture so MOVE and UP keep arriving. Other actions, such as
        // ACTION_CANCEL, leave the card where it is.
        return true;
    }
}
