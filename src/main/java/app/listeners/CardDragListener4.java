/*
 * Handles dragging the card in image H: press saves the card's start and the finger offset, move
 * drags it, and release chooses its destination. Dropping over another card image below the
 * getScaleX line animates H there and resolves a play of index 7 against that card's index. A drop
 * elsewhere in the bottom strip leaves H at the dropped X, and any other drop returns it to its
 * saved X. On every release the Y is restored. Dropping on the throw image, while isWaiting or
 * isTurnActive is set, exchanges H with the open card or the pass image and resets the round and
 * phase counters.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;
import app.helpers.AnimationHelper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class CardDragListener4 implements View.OnTouchListener {
    /**
     * The activity's static accessors hold every value shared between the press, move and release
     * events.
     */
    public final setcards activity;
    public CardDragListener4(setcards act) {
        activity=act;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float eventX = motionEvent.getRawX();
        float eventY = motionEvent.getRawY();
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Brought to the front so the dragged card draws over the other cards.
                setcards.getCardHImage(activity).bringToFront();
                // The card's X is stored through setDragY and its Y through setDragX. The release
                // code reads them back the same crossed way, restoring X from getDragY and Y from
                // getDragX, so any change must be made on both sides.
                setcards.setDragY(activity, setcards.getCardHImage(activity).getX());
                setcards.setDragX(activity, setcards.getCardHImage(activity).getY());
                // Finger offset inside the card. For example, a card at x=100 pressed at raw x=130
                // gives a slot X of 30.
                setcards.setSlotX(activity, eventX-setcards.getCardHImage(activity).getX());
                setcards.setSlotY(activity, eventY-setcards.getCardHImage(activity).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setcards.getCardHImage(activity).setX(eventX-setcards.getTouchDx(activity));
                // Y keeps the vertical offset taken on press, so the card does not jump to put its
                // top edge under the finger.
                setcards.getCardHImage(activity).setY(eventY-setcards.getSlotY(activity));
                break;
            case MotionEvent.ACTION_UP:
                // A hit needs the release below getScaleX and strictly inside the span from a
                // card's X to that X plus getScaleY. With card C at x=300 and getScaleY 90, raw
                // x=350 matches C and resolves the pair (7, 2). Branches are tested in order, so
                // the first overlapping card wins.
                if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardAImage(activity).getX() && eventX < setcards.getCardAImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardAImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,0);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardBImage(activity).getX() && eventX < setcards.getCardBImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardBImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,1);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardCImage(activity).getX() && eventX < setcards.getCardCImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardCImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,2);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardDImage(activity).getX() && eventX < setcards.getCardDImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardDImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,3);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardEImage(activity).getX() && eventX < setcards.getCardEImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardEImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,4);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardFImage(activity).getX() && eventX < setcards.getCardFImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardFImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,5);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardGImage(activity).getX() && eventX < setcards.getCardGImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardGImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,6);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardIImage(activity).getX() && eventX < setcards.getCardIImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardIImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,8);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > setcards.getCardJImage(activity).getX() && eventX < setcards.getCardJImage(activity).getX() + setcards.getScaleY(activity))
                {
                    AnimationHelper.moveCard(activity, setcards.getCardJImage(activity).getX(), setcards.getCardHImage(activity));
                    setcards.resolveCardPlay(activity,7,9);
                }
                else if (eventY>setcards.getScaleX(activity)&&eventX > 10 && eventX < 11 *setcards.getThrowY(activity))
                {
                    setcards.getCardHImage(activity).setX(eventX-setcards.getTouchDx(activity));
                }
                else
                {
                    // Otherwise H returns to the X saved on press.
                    setcards.getCardHImage(activity).setX(setcards.getDragY(activity));
                }

                // Unconditional: whichever branch ran, including a slot match, the card's Y goes
                // back to the press position.
                setcards.getCardHImage(activity).setY(setcards.getDragX(activity));

                // The raw release point is tested against the throw image's left, top, right and
                // bottom, and the exchange only runs while isWaiting is set.
                if(setcards.isWaiting(activity)&&eventX> setcards.getThrowImage(activity).getLeft()&&eventY> setcards.getThrowImage(activity).getTop()&&eventX< setcards.getThrowImage(activity).getRight()&&eventY< setcards.getThrowImage(activity).getBottom())
                {
                    // Cleared first so a later release does not repeat the exchange.
                    setcards.setWaiting(activity, false);
                    // Captures the current value at index 7 before it is replaced below, so the
                    // pending event carries the card being thrown.
                    setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[7]);
                    // The round and both phase counters go back to 0 and the turn state to 1 each
                    // time a card is thrown.
                    setcards.setRound(activity, 0);
                    setcards.setPhaseA(activity, 0);
                    setcards.setPhaseB(activity, 0);
                    setcards.getTurnState(activity).set(1);
                    // Both images are read into temporaries before either is set, so the swap
                    // keeps each one.
                    Drawable tempDrawable1 = setcards.getCardHImage(activity).getDrawable();
                    Drawable tempDrawable2 = setcards.getOpenCardImage(activity).getDrawable();
                    setcards.getOpenCardImage(activity).setBackgroundColor(Color.WHITE);
                    setcards.getCardHImage(activity).setImageDrawable(tempDrawable2);
                    setcards.getOpenCardImage(activity).setImageDrawable(tempDrawable1);
                    setcards.getCardHImage(activity).setX(setcards.getOpenCardImage(activity).getX());
                    setcards.getCardHImage(activity).setY(setcards.getOpenCardImage(activity).getY());

                    // H has taken the open card's position; the open card image moves to the mark
                    // position and is disabled.
                    setcards.getOpenCardImage(activity).setX(setcards.getMarkX(activity));
                    setcards.getOpenCardImage(activity).setY(setcards.getMarkY(activity));
                    setcards.getOpenCardImage(activity).setEnabled(false);
                    setcards.getThrowImage(activity).setVisibility(View.INVISIBLE);
                    // Index 7 now takes the value held at index 10, matching the image H just
                    // received.
                    setcards.getCardValues(activity)[7]=setcards.getCardValues(activity)[10];
                    setcards.selectCardFor(activity, "h");
                    setcards.showHelpBubble(activity, 3, 0,0);
                }
                // Checked on its own rather than as an else-if, so it is tested even if the
                // waiting exchange just ran. It uses the pass image and index 11 in place of the
                // open card and index 10.
                if(setcards.isTurnActive(activity)&&eventX> setcards.getThrowImage(activity).getLeft()&&eventY> setcards.getThrowImage(activity).getTop()&&eventX< setcards.getThrowImage(activity).getRight()&&eventY< setcards.getThrowImage(activity).getBottom())
                {
                    setcards.setTurnActive(activity, false);
                    setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[7]);
                    setcards.setRound(activity, 0);
                    setcards.setPhaseA(activity, 0);
                    setcards.setPhaseB(activity, 0);
                    setcards.getTurnState(activity).set(1);
                    Drawable tempDrawable1 = setcards.getCardHImage(activity).getDrawable();
                    Drawable tempDrawable2 = setcards.getPassImage(activity).getDrawable();
                    setcards.getPassImage(activity).setBackgroundColor(Color.WHITE);
                    setcards.getCardHImage(activity).setImageDrawable(tempDrawable2);
                    setcards.getPassImage(activity).setImageDrawable(tempDrawable1);
                    setcards.getCardHImage(activity).setX(setcards.getPassImage(activity).getX());
                    setcards.getCardHImage(activity).setY(setcards.getPassImage(activity).getY());

                    setcards.getPassImage(activity).setX(setcards.getMarkX(activity));
                    setcards.getPassImage(activity).setY(setcards.getMarkY(activity));
                    setcards.getPassImage(activity).setEnabled(false);
                    setcards.getThrowImage(activity).setVisibility(View.INVISIBLE);
                    setcards.getCardValues(activity)[7]=setcards.getCardValues(activity)[11];
                    setcards.selectCardFor(activity, "h");
                    setcards.showHelpBubble(activity, 3, 0,0);
                }
                break;
            default:
                break;
        }
        // Consuming the event, including ACTION_DOWN, is what keeps Android sending the move and
        // up events for this gesture.
        return true;
    }
}
