/*
 * Handles dragging the card in slot F across the board: press records where the card started and
 * where the finger grabbed it, move keeps the card under the finger, and release decides where it
 * lands. A release below the bottom line over another slot animates the card there and pairs index
 * 5 with that slot's index. Any other release inside the bottom strip leaves the card at the
 * dropped X, and a release anywhere else returns it to its start X. A release on the throw image,
 * while one of two flags is set, swaps slot F with the draw pile or the play pile and advances the
 * game stage.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;
import app.helpers.AnimationHelper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class CardDragJnListener implements View.OnTouchListener {
    /**
     * Activity whose static accessors hold all drag state; the listener keeps no state of its own
     * between events.
     */
    public final setcardsjn activity;
    public CardDragJnListener(setcardsjn act) {
        activity=act;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw screen coordinates are used because the view being dragged moves; coordinates
        // relative to it would shift under the finger during the drag.
        float eventX = motionEvent.getRawX();
        float eventY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raised so the dragged card is drawn above the other slots while it moves.
                setcardsjn.getCardSlotF(activity).bringToFront();
                // The start position goes into DragX/DragY and the finger offset into DragStart.
                // The release code reads getDragX and getDragY back, so these four values must
                // stay in step.
                setcardsjn.setDragX(activity, setcardsjn.getCardSlotF(activity).getX());
                setcardsjn.setDragY(activity, setcardsjn.getCardSlotF(activity).getY());
                setcardsjn.setDragStartX(activity, eventX - setcardsjn.getCardSlotF(activity).getX());
                setcardsjn.setDragStartY(activity, eventY - setcardsjn.getCardSlotF(activity).getY());
                break;
            case MotionEvent.ACTION_MOVE:

                // Keeps the grab point fixed: a card at x=100 pressed at raw x=130 stores an
                // offset of 30, so a finger at 250 puts the card at 220.
                setcardsjn.getCardSlotF(activity).setX(eventX-setcardsjn.getDragStartX(activity));
                setcardsjn.getCardSlotF(activity).setY(eventY-setcardsjn.getDragStartY(activity));
                break;

            case MotionEvent.ACTION_UP:
                // Drop test: the release must be below getBottomY and strictly between a slot's
                // left edge and that edge plus getCardWidth. For example, slot A at x=200 with
                // width 100 accepts raw x 201 to 299. The branches are tried in order A, B, C…, so
                // where slots overlap the first match wins.
                if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotA(activity).getX() && eventX < setcardsjn.getCardSlotA(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    // The second argument to applyCardPair is the target slot's index, and the
                    // first is always 5, the dragged card.
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotA(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,0);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotB(activity).getX() && eventX < setcardsjn.getCardSlotB(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotB(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,1);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotC(activity).getX() && eventX < setcardsjn.getCardSlotC(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotC(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,2);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotD(activity).getX() && eventX < setcardsjn.getCardSlotD(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotD(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,3);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotE(activity).getX() && eventX < setcardsjn.getCardSlotE(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotE(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,4);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotG(activity).getX() && eventX < setcardsjn.getCardSlotG(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotG(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,6);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotH(activity).getX() && eventX < setcardsjn.getCardSlotH(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotH(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,7);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotI(activity).getX() && eventX < setcardsjn.getCardSlotI(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotI(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,8);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > setcardsjn.getCardSlotJ(activity).getX() && eventX < setcardsjn.getCardSlotJ(activity).getX() + setcardsjn.getCardWidth(activity))
                {
                    AnimationHelper.moveJnCard(activity, setcardsjn.getCardSlotJ(activity).getX(), setcardsjn.getCardSlotF(activity));
                    setcardsjn.applyCardPair(activity,5,9);
                }
                else if (eventY>setcardsjn.getBottomY(activity)&&eventX > 10 && eventX < 11 *setcardsjn.getCardSpacing(activity))
                {
                    setcardsjn.getCardSlotF(activity).setX(eventX-setcardsjn.getDragStartX(activity));
                }
                else
                {
                    // Any other release snaps the card back to the X saved on press.
                    setcardsjn.getCardSlotF(activity).setX(setcardsjn.getDragX(activity));
                }

                // Runs on every release, including the slot branches, so the card always returns
                // to its starting height whatever happened to X.
                setcardsjn.getCardSlotF(activity).setY(setcardsjn.getDragY(activity));
                // Throw drop: the raw release point is compared with the throw image's layout
                // edges, and the move only counts while isTouchActive is set.
                if(setcardsjn.isTouchActive(activity)&&eventX> setcardsjn.getThrowImage(activity).getLeft()&&eventY> setcardsjn.getThrowImage(activity).getTop()&&eventX< setcardsjn.getThrowImage(activity).getRight()&&eventY< setcardsjn.getThrowImage(activity).getBottom())
                {
                    // The flag is cleared first so this exchange runs once per activation.
                    setcardsjn.setTouchActive(activity, false);
                    // The pass count takes the old value of slot 5 here, before slot 5 is
                    // overwritten further down; moving this line after that write would record the
                    // new card instead.
                    setcardsjn.getPassCount(activity).set(setcardsjn.getCardValues(activity)[5]);
                    setcardsjn.setTurnState(activity, 0);
                    setcardsjn.getGameStage(activity).set(1);
                    // Both drawables are read before either is set, since the first
                    // setImageDrawable would otherwise lose one of the images.
                    Drawable tempDrawable1 = setcardsjn.getCardSlotF(activity).getDrawable();
                    Drawable tempDrawable2 = setcardsjn.getDrawPile(activity).getDrawable();
                    setcardsjn.getDrawPile(activity).setBackgroundColor(Color.WHITE);
                    setcardsjn.getCardSlotF(activity).setImageDrawable(tempDrawable2);
                    setcardsjn.getDrawPile(activity).setImageDrawable(tempDrawable1);
                    // Slot F takes over the pile's position, and the pile itself is parked at the
                    // mark position and disabled so it can't be used again this turn.
                    setcardsjn.getCardSlotF(activity).setX(setcardsjn.getDrawPile(activity).getX());
                    setcardsjn.getCardSlotF(activity).setY(setcardsjn.getDrawPile(activity).getY());

                    setcardsjn.getDrawPile(activity).setX(setcardsjn.getMarkX(activity));
                    setcardsjn.getDrawPile(activity).setY(setcardsjn.getMarkY(activity));
                    setcardsjn.getDrawPile(activity).setEnabled(false);
                    setcardsjn.getThrowImage(activity).setVisibility(View.INVISIBLE);
                    // The card value follows the image: slot 5 now holds the draw pile's value
                    // from index 10.
                    setcardsjn.getCardValues(activity)[5]=setcardsjn.getCardValues(activity)[10];
                    setcardsjn.triggerMarkSlot(activity, "f");
                    setcardsjn.triggerShowHelp(activity, 3, 0,0);
                }
                // A separate if, not else-if, so it is checked even after the block above has run;
                // this one swaps with the play pile and copies index 11 instead of 10.
                if(setcardsjn.getPlayerTurnDone(activity)&&eventX> setcardsjn.getThrowImage(activity).getLeft()&&eventY> setcardsjn.getThrowImage(activity).getTop()&&eventX< setcardsjn.getThrowImage(activity).getRight()&&eventY< setcardsjn.getThrowImage(activity).getBottom())
                {
                    setcardsjn.setPlayerTurnDone(activity, false);
                    setcardsjn.getPassCount(activity).set(setcardsjn.getCardValues(activity)[5]);
                    setcardsjn.setTurnState(activity, 0);
                    setcardsjn.getGameStage(activity).set(1);
                    Drawable tempDrawable1 = setcardsjn.getCardSlotF(activity).getDrawable();
                    Drawable tempDrawable2 = setcardsjn.getPlayPile(activity).getDrawable();
                    setcardsjn.getPlayPile(activity).setBackgroundColor(Color.WHITE);
                    setcardsjn.getCardSlotF(activity).setImageDrawable(tempDrawable2);
                    setcardsjn.getPlayPile(activity).setImageDrawable(tempDrawable1);
                    setcardsjn.getCardSlotF(activity).setX(setcardsjn.getPlayPile(activity).getX());
                    setcardsjn.getCardSlotF(activity).setY(setcardsjn.getPlayPile(activity).getY());

                    setcardsjn.getPlayPile(activity).setX(setcardsjn.getMarkX(activity));
                    setcardsjn.getPlayPile(activity).setY(setcardsjn.getMarkY(activity));
                    setcardsjn.getPlayPile(activity).setEnabled(false);
                    setcardsjn.getThrowImage(activity).setVisibility(View.INVISIBLE);
                    setcardsjn.getCardValues(activity)[5]=setcardsjn.getCardValues(activity)[11];
                    setcardsjn.triggerMarkSlot(activity, "f");
                    setcardsjn.triggerShowHelp(activity, 3, 0,0);
                }
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which Android requires before it delivers the later
        // move and up events to this listener.
        return true;
    }
}
