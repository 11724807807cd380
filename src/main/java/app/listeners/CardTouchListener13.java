/*
 * Drags the card returned by getCardSlotI around the setcardsjn screen and decides what a release
 * does. ACTION_DOWN records the card's start position and the finger's offset inside it.
 * ACTION_MOVE keeps that offset so the card follows the finger. ACTION_UP either moves the card
 * onto another hand slot, leaves it at a new x within the row, or restores its start x, and always
 * restores its y. A release over the throw image can also exchange this card with the draw pile or
 * the play pile, depending on which of two flags is set, then reset the turn state and set the
 * game stage to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;
import app.helpers.AnimationHelper;

import android.view.MotionEvent;
import android.view.View;

public class CardTouchListener13 implements android.view.View.OnTouchListener {

    public final setcardsjn owner;

    public CardTouchListener13(setcardsjn activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are screen-based while getX/getY are relative to the parent; the offset
        // captured at ACTION_DOWN absorbs that difference as long as the parent does not move
        // during the drag.
        float currentX = event.getRawX();
        float currentY = event.getRawY();

        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                // bringToFront keeps the dragged card drawn above its neighbours while it moves.
                setcardsjn.getCardSlotI(owner).bringToFront();
                // The start position is kept so that a drop outside every target can put the card
                // back.
                setcardsjn.setDragX(owner, setcardsjn.getCardSlotI(owner).getX());
                setcardsjn.setDragY(owner, setcardsjn.getCardSlotI(owner).getY());
                // Example: a card at x=200 touched at raw x=230 stores an offset of 30, so a move
                // to raw x=300 places the card at 270 and the touched point stays under the
                // finger.
                setcardsjn.setDragStartX(owner, currentX - setcardsjn.getCardSlotI(owner).getX());
                setcardsjn.setDragStartY(owner, currentY - setcardsjn.getCardSlotI(owner).getY());
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                setcardsjn.getCardSlotI(owner).setX(currentX - setcardsjn.getDragStartX(owner));
                setcardsjn.getCardSlotI(owner).setY(currentY - setcardsjn.getDragStartY(owner));
                break;
            case android.view.MotionEvent.ACTION_UP:
                // Dropped onto another hand slot: move the card there, otherwise keep or restore its x position
                if (currentY > setcardsjn.getBottomY(owner)) {
                    if ((currentX > setcardsjn.getCardSlotA(owner).getX()) && (currentX < (setcardsjn.getCardSlotA(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotA(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 0);
                    } else if ((currentX > setcardsjn.getCardSlotB(owner).getX()) && (currentX < (setcardsjn.getCardSlotB(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotB(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 1);
                    } else if ((currentX > setcardsjn.getCardSlotC(owner).getX()) && (currentX < (setcardsjn.getCardSlotC(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotC(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 2);
                    } else if ((currentX > setcardsjn.getCardSlotD(owner).getX()) && (currentX < (setcardsjn.getCardSlotD(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotD(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 3);
                    } else if ((currentX > setcardsjn.getCardSlotE(owner).getX()) && (currentX < (setcardsjn.getCardSlotE(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotE(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 4);
                    } else if ((currentX > setcardsjn.getCardSlotF(owner).getX()) && (currentX < (setcardsjn.getCardSlotF(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotF(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 5);
                    } else if ((currentX > setcardsjn.getCardSlotG(owner).getX()) && (currentX < (setcardsjn.getCardSlotG(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotG(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 6);
                    } else if ((currentX > setcardsjn.getCardSlotH(owner).getX()) && (currentX < (setcardsjn.getCardSlotH(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotH(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 7);
                    } else if ((currentX > setcardsjn.getCardSlotJ(owner).getX()) && (currentX < (setcardsjn.getCardSlotJ(owner).getX() + setcardsjn.getCardWidth(owner)))) {
                        AnimationHelper.slideCard(owner, setcardsjn.getCardSlotJ(owner).getX(), setcardsjn.getCardSlotI(owner));
                        setcardsjn.applyCardPair(owner, 8, 9);
                    } else if ((currentX > 10) && (currentX < (setcardsjn.getCardSpacing(owner) * 11))) {
                        setcardsjn.getCardSlotI(owner).setX(currentX - setcardsjn.getDragStartX(owner));
                    } else {
                        // A drop past either end of the row returns the card to its start x.
                        setcardsjn.getCardSlotI(owner).setX(setcardsjn.getDragX(owner));
                    }
                } else {
                    // A release at or above getBottomY counts as a cancelled move, so x is
                    // restored.
                    setcardsjn.getCardSlotI(owner).setX(setcardsjn.getDragX(owner));
                }
                // y is restored in every case, so a drop inside the row only changes the card's
                // horizontal position; the throw-area branches below may still move it afterwards.
                setcardsjn.getCardSlotI(owner).setY(setcardsjn.getDragY(owner));
                // Dropped over the throw area: swap the dragged card with the drawn one
                if (setcardsjn.getTouchActive(owner) && (currentX > setcardsjn.getThrowImage(owner).getLeft()) && (currentY > setcardsjn.getThrowImage(owner).getTop()) && (currentX < setcardsjn.getThrowImage(owner).getRight()) && (currentY < setcardsjn.getThrowImage(owner).getBottom())) {
                    setcardsjn.setTouchActive(owner, false);
                    // The pass count takes the thrown card's value before cardValues[8] is
                    // overwritten further down.
                    setcardsjn.getPassCount(owner).set(setcardsjn.getCardValues(owner)[8]);
                    setcardsjn.setTurnState(owner, 0);
                    setcardsjn.getGameStage(owner).set(1);
                    // Both drawables are captured before either setImageDrawable call; doing one
                    // call first would lose one of the two images.
                    android.graphics.drawable.Drawable firstPassGraphic = setcardsjn.getCardSlotI(owner).getDrawable();
                    android.graphics.drawable.Drawable secondPassGraphic = setcardsjn.getDrawPile(owner).getDrawable();
                    setcardsjn.getDrawPile(owner).setBackgroundColor(android.graphics.Color.WHITE);
                    setcardsjn.getCardSlotI(owner).setImageDrawable(secondPassGraphic);
                    setcardsjn.getDrawPile(owner).setImageDrawable(firstPassGraphic);
                    // The dragged view takes the draw pile's place, while the draw pile view moves
                    // to the stored mark position and is disabled.
                    setcardsjn.getCardSlotI(owner).setX(setcardsjn.getDrawPile(owner).getX());
                    setcardsjn.getCardSlotI(owner).setY(setcardsjn.getDrawPile(owner).getY());
                    setcardsjn.getDrawPile(owner).setX(setcardsjn.getMarkX(owner));
                    setcardsjn.getDrawPile(owner).setY(setcardsjn.getMarkY(owner));
                    setcardsjn.getDrawPile(owner).setEnabled(false);
                    setcardsjn.getThrowImage(owner).setVisibility((android.view.View.INVISIBLE));
                    // Index 8 takes the value at index 10, so the stored value matches the image
                    // now shown on this card.
                    setcardsjn.getCardValues(owner)[8] = setcardsjn.getCardValues(owner)[10];
                    setcardsjn.triggerMarkSlot(owner, "i");
                    setcardsjn.triggerShowHelp(owner, 3, 0, 0);
                }
                // Same exchange as above, but enabled by getPlayerTurnDone and using the play pile
                // and cardValues[11]; the flag is cleared first here too.
                if (setcardsjn.getPlayerTurnDone(owner) && (currentX > setcardsjn.getThrowImage(owner).getLeft()) && (currentY > setcardsjn.getThrowImage(owner).getTop()) && (currentX < setcardsjn.getThrowImage(owner).getRight()) && (currentY < setcardsjn.getThrowImage(owner).getBottom())) {
                    setcardsjn.setPlayerTurnDone(owner, false);
                    setcardsjn.getPassCount(owner).set(setcardsjn.getCardValues(owner)[8]);
                    setcardsjn.setTurnState(owner, 0);
                    setcardsjn.getGameStage(owner).set(1);
                    android.graphics.drawable.Drawable firstPassGraphic = setcardsjn.getCardSlotI(owner).getDrawable();
                    android.graphics.drawable.Drawable secondPassGraphic = setcardsjn.getPlayPile(owner).getDrawable();
                    setcardsjn.getPlayPile(owner).setBackgroundColor(android.graphics.Color.WHITE);
                    setcardsjn.getCardSlotI(owner).setImageDrawable(secondPassGraphic);
                    setcardsjn.getPlayPile(owner).setImageDrawable(firstPassGraphic);
                    setcardsjn.getCardSlotI(owner).setX(setcardsjn.getPlayPile(owner).getX());
                    setcardsjn.getCardSlotI(owner).setY(setcardsjn.getPlayPile(owner).getY());
                    setcardsjn.getPlayPile(owner).setX(setcardsjn.getMarkX(owner));
                    setcardsjn.getPlayPile(owner).setY(setcardsjn.getMarkY(owner));
                    setcardsjn.getPlayPile(owner).setEnabled(false);
                    setcardsjn.getThrowImage(owner).setVisibility((android.view.View.INVISIBLE));
                    setcardsjn.getCardValues(owner)[8] = setcardsjn.getCardValues(owner)[11];
                    setcardsjn.triggerMarkSlot(owner, "i");
                    setcardsjn.triggerShowHelp(owner, 3, 0, 0);
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, which Android requires on ACTION_DOWN for the later
        // MOVE and UP events to arrive here.
        return true;
    }
}
