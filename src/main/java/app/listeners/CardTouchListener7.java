/*
 * Lets the player drag the draw-pile card view and decides what happens where it is released. On
 * touch down the card is raised and the finger's offset from the card's corner is stored on the
 * activity. Each move places the card at the finger minus that offset. On release the card snaps
 * to the first of ten slots the finger is over, stays in the top row, or returns to the draw pile.
 * The listener then separately checks whether the release point lies over the throw image. All
 * drag and game state lives on the shared activity and is read and written through its static
 * accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardTouchListener7 implements View.OnTouchListener {
    /**
     * Activity whose static accessors hold every piece of drag and game state this listener reads
     * or changes.
     */
    public final setcardsjn activity;
    public CardTouchListener7(setcardsjn setcardsjn) {
        this.activity = setcardsjn;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Raw coordinates are relative to the screen, so they do not shift as the card moves under
        // the finger; the offset stored on touch down converts them to the card's own position.
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();

        // The action is compared without masking, so only single-pointer down, move and up reach
        // the named cases; every other code goes to default.
        int actionCode = motionEvent.getAction();
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                // Raised first so the dragged card draws over the slots and the other cards.
                setcardsjn.getDrawPile(activity).bringToFront();
                // Offset example: a finger at raw x 300 over a card whose x is 260 stores 40, so
                // later moves put the card at raw x minus 40 and it does not jump under the
                // finger.
                setcardsjn.setDragStartX(activity, rawX - setcardsjn.getDrawPile(activity).getX());
                setcardsjn.setDragStartY(activity, rawY - setcardsjn.getDrawPile(activity).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setcardsjn.getDrawPile(activity).setX(rawX - setcardsjn.getDragStartX(activity));
                setcardsjn.getDrawPile(activity).setY(rawY - setcardsjn.getDragStartY(activity));
                // Returns at once, so move events never reach the help call after the switch.
                return true;
            case MotionEvent.ACTION_UP:
                // The label lets the reset for an off-row release leave the whole drop block and
                // skip enableCardViews.
                drop:
                if (rawY > setcardsjn.getBottomY(activity)) {
                    // Dropped over one of the ten card slots
                    placed:
                    {
                        // Slots are tested A through J in order, each with strict bounds from the
                        // slot's x to x plus the shared card width, and the first hit wins.
                        // Example: slot x 100 and width 80 match a release at 150, but not one at
                        // exactly 100 or 180.
                        if (rawX > setcardsjn.getCardSlotA(activity).getX() && rawX < setcardsjn.getCardSlotA(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            // X is animated onto the slot while Y jumps straight to the top row.
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotA(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            // The first argument 10 is the same index the throw branch later reads
                            // from the card values array; the second is the slot index, 0 to 9 for
                            // A to J.
                            setcardsjn.applyCardPair(activity,10,0);
                            // Leaves the slot tests and continues to enableCardViews.
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotB(activity).getX() && rawX < setcardsjn.getCardSlotB(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotB(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,1);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotC(activity).getX() && rawX < setcardsjn.getCardSlotC(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotC(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,2);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotD(activity).getX() && rawX < setcardsjn.getCardSlotD(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotD(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,3);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotE(activity).getX() && rawX < setcardsjn.getCardSlotE(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotE(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,4);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotF(activity).getX() && rawX < setcardsjn.getCardSlotF(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotF(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,5);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotG(activity).getX() && rawX < setcardsjn.getCardSlotG(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotG(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,6);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotH(activity).getX() && rawX < setcardsjn.getCardSlotH(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotH(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,7);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotI(activity).getX() && rawX < setcardsjn.getCardSlotI(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotI(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,8);
                            break placed;
                        }
                        if (rawX > setcardsjn.getCardSlotJ(activity).getX() && rawX < setcardsjn.getCardSlotJ(activity).getX() + setcardsjn.getCardWidth(activity)) {
                            AnimationHelper.moveToX(activity,setcardsjn.getCardSlotJ(activity).getX(),setcardsjn.getDrawPile(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                            setcardsjn.applyCardPair(activity,10,9);
                            break placed;
                        }

                        // No slot was hit, but a release between x 10 and eleven card spacings
                        // still counts as on the row. With a spacing of 90 the bound is 990, so a
                        // release at 500 keeps the card in the top row without calling
                        // applyCardPair.
                        if(rawX > 10 && rawX < 11 * setcardsjn.getCardSpacing(activity)) {
                            // Subtracting the drag offset leaves the card where it was let go,
                            // instead of putting its corner under the finger.
                            setcardsjn.getDrawPile(activity).setX(rawX - setcardsjn.getDragStartX(activity));

                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getTopRowY(activity));
                        }
                        else {
                            // RESET TO DRAW PILE POSITION
                            setcardsjn.getDrawPile(activity).setX(setcardsjn.getDrawPileX(activity));
                            setcardsjn.getDrawPile(activity).setY(setcardsjn.getDrawPileY(activity));
                            // Skips enableCardViews, so the card views keep whatever enabled state
                            // they had.
                            break drop;
                        }
                    }
                    // Reached after any slot match and after any in-row placement.
                    setcardsjn.enableCardViews(activity);
                }
                else {
                    // RESET TO DRAW PILE POSITION
                    setcardsjn.getDrawPile(activity).setX(setcardsjn.getDrawPileX(activity));
                    setcardsjn.getDrawPile(activity).setY(setcardsjn.getDrawPileY(activity));
                }



            // Released over the throw image
            if(setcardsjn.getTouchActive(activity)&&rawX>setcardsjn.getThrowImage(activity).getLeft()&&rawY>setcardsjn.getThrowImage(activity).getTop()
                    &&rawX<setcardsjn.getThrowImage(activity).getRight()&&rawY<setcardsjn.getThrowImage(activity).getBottom()) {
                // This check runs after the drop handling whatever its outcome, so one release can
                // be placed above and also count as a throw. The flag is cleared first so that
                // later releases fail the guard until it is set true again.
                setcardsjn.setTouchActive(activity, false);
                // Copies the card value at index 10 into the shared pass counter.
                setcardsjn.getPassCount(activity).set(setcardsjn.getCardValues(activity)[10]);
                setcardsjn.setTurnState(activity, 0);
                setcardsjn.getGameStage(activity).set(1);
                // The card is parked at the mark position, turned white and disabled, so it can no
                // longer be dragged.
                setcardsjn.getDrawPile(activity).setX(setcardsjn.getMarkX(activity));

                setcardsjn.getDrawPile(activity).setY(setcardsjn.getMarkY(activity));
                setcardsjn.getDrawPile(activity).setBackgroundColor(Color.WHITE);
                setcardsjn.getThrowImage(activity).setVisibility(View.INVISIBLE);

                setcardsjn.getDrawPile(activity).setEnabled(false);

                setcardsjn.enableCardViews(activity);
                setcardsjn.triggerResetMarkedCards(activity);
                    } else {
                // A release outside the throw image returns here and skips the help call.
                return true;
            }
                // Only a throw reaches the help call through this break.
                break;
            // Cancel and other actions are consumed with no side effects.
            default:
                return true;
        }
        // Runs only after a touch down or a throw.
        setcardsjn.triggerShowHelp(
                activity,
                3,
                0,
                0);
        // Returning true consumes the event, which is what keeps the move and up events of the
        // gesture coming to this view.
        return true;
    }
}
