/*
 * Lets the player drag the card in slot C and decides what the release does. ACTION_DOWN records
 * the card's start position and the finger's offset inside it, and ACTION_MOVE keeps that offset
 * while following the finger. ACTION_UP either swaps the card with the hand slot under the finger,
 * leaves it at the dropped X, or sends it back. A release inside the throw image's bounds also
 * exchanges the card with the draw pile while the touch-active flag is set, or with the play pile
 * while the turn-done flag is set, and restarts the turn state.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;
import app.helpers.AnimationHelper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class CardDragTouchListener5 implements View.OnTouchListener {
    public final setcardsjn cards;

    public CardDragTouchListener5(setcardsjn cards) {
        this.cards = cards;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw screen coordinates keep the math stable while the dragged view moves under the
        // finger; ex is X and ah is Y.
        final float ex=motionEvent.getRawX();
        final float ah=motionEvent.getRawY();
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Bringing the card to the front keeps it drawn over the other slots during the
                // drag.
                setcardsjn.getCardSlotC(cards).bringToFront();
                setcardsjn.setDragX(cards, setcardsjn.getCardSlotC(cards).getX());
                setcardsjn.setDragY(cards, setcardsjn.getCardSlotC(cards).getY());
                // This is the finger's offset from the card's corner. A touch at raw X 300 on a
                // card at X 250 gives 50, so moving the finger to 400 places the card at 350 and
                // it does not jump.
                setcardsjn.setDragStartX(cards, ex - setcardsjn.getCardSlotC(cards).getX());
                setcardsjn.setDragStartY(cards, ah - setcardsjn.getCardSlotC(cards).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setcardsjn.getCardSlotC(cards).setX(ex - setcardsjn.getDragStartX(cards));
                setcardsjn.getCardSlotC(cards).setY(ah - setcardsjn.getDragStartY(cards));
                break;
            case MotionEvent.ACTION_UP:
                // Dropped over another hand slot: swap the two cards
                if(ah>setcardsjn.getBottomY(cards)) {
                    // Each test asks whether the finger's X lies strictly inside one slot's span
                    // of one card width, and the first match wins. applyCardPair gets index 2 for
                    // slot C plus the target's index: A as 0, B as 1, then D through J as 3 to 9.
                    if (ex > setcardsjn.getCardSlotA(cards).getX() && ex < setcardsjn.getCardSlotA(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotA(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 0);
                    } else if (ex > setcardsjn.getCardSlotB(cards).getX() && ex < setcardsjn.getCardSlotB(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards,setcardsjn.getCardSlotB(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 1);
                    } else if (ex > setcardsjn.getCardSlotD(cards).getX() && ex < setcardsjn.getCardSlotD(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotD(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 3);
                    } else if (ex > setcardsjn.getCardSlotE(cards).getX() && ex < setcardsjn.getCardSlotE(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotE(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 4);
                    }
                    else if (ex > setcardsjn.getCardSlotF(cards).getX() && ex < setcardsjn.getCardSlotF(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotF(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 5);
                    } else if (ex > setcardsjn.getCardSlotG(cards).getX() && ex < setcardsjn.getCardSlotG(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotG(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 6);
                    } else if (ex > setcardsjn.getCardSlotH(cards).getX() && ex < setcardsjn.getCardSlotH(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotH(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 7);
                    } else if (ex > setcardsjn.getCardSlotI(cards).getX() && ex < setcardsjn.getCardSlotI(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotI(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 8);
                    } else if (ex > setcardsjn.getCardSlotJ(cards).getX() && ex < setcardsjn.getCardSlotJ(cards).getX() + setcardsjn.getCardWidth(cards)) {
                        AnimationHelper.placeCard(cards, setcardsjn.getCardSlotJ(cards).getX(),setcardsjn.getCardSlotC(cards));
                        setcardsjn.applyCardPair(cards, 2, 9);
                    }
                    else if (ex > 10 && ex < setcardsjn.getCardSpacing(cards)*11) {
                        setcardsjn.getCardSlotC(cards).setX(ex - setcardsjn.getDragStartX(cards));
                    }
                    else {
                        setcardsjn.getCardSlotC(cards).setX(setcardsjn.getDragX(cards));
                    }
                }
                else {
                    // A release at or above the bottom line never swaps, and the card returns to
                    // its start X.
                    setcardsjn.getCardSlotC(cards).setX(setcardsjn.getDragX(cards));
                }
                // Y is restored in every case, so a hand drop only changes the horizontal
                // position.
                setcardsjn.getCardSlotC(cards).setY(setcardsjn.getDragY(cards));

                // Dropped onto the throw area: exchange with the picked-up pile card
                if (setcardsjn.getTouchActive(cards)&&ex>setcardsjn.getThrowImage(cards).getLeft()
                        &&ah>setcardsjn.getThrowImage(cards).getTop()
                        &&ex<setcardsjn.getThrowImage(cards).getRight()
                        &&ah<setcardsjn.getThrowImage(cards).getBottom()) {
                    
                    // Clearing the flag first means this exchange runs once until the flag is set
                    // again.
                    setcardsjn.setTouchActive(cards, false);
                    // Slot C's value is read here, before index 2 is overwritten below, and
                    // written to the pass count.
                    setcardsjn.getPassCount(cards).set(setcardsjn.getCardValues(cards)[2]);
                    setcardsjn.setTurnState(cards, 0);
                    setcardsjn.getGameStage(cards).set(1);

                    // Both drawables are read before either view changes, so the swap keeps both
                    // images.
                    Drawable t = setcardsjn.getCardSlotC(cards).getDrawable();
                    Drawable g = setcardsjn.getDrawPile(cards).getDrawable();
                    setcardsjn.getDrawPile(cards).setBackgroundColor(Color.WHITE);

                    setcardsjn.getCardSlotC(cards).setImageDrawable(g);
                    setcardsjn.getDrawPile(cards).setImageDrawable(t);
                    // The card view takes over the pile's position, while the pile view moves to
                    // the mark position and is disabled.
                    setcardsjn.getCardSlotC(cards).setX(setcardsjn.getDrawPile(cards).getX());
                    setcardsjn.getCardSlotC(cards).setY(setcardsjn.getDrawPile(cards).getY());
                    setcardsjn.getDrawPile(cards).setX(setcardsjn.getMarkX(cards));
                    setcardsjn.getDrawPile(cards).setY(setcardsjn.getMarkY(cards));
                    setcardsjn.getDrawPile(cards).setEnabled(false);
                    setcardsjn.getThrowImage(cards).setVisibility(View.INVISIBLE);
                    // The value array follows the images: slot C now holds the value kept at index
                    // 10.
                    setcardsjn.getCardValues(cards)[2] =setcardsjn.getCardValues(cards)[10];
                    setcardsjn.triggerMarkSlot(cards, "c");
                    setcardsjn.triggerShowHelp(cards, 3, 0, 0);

                }
                // This is the same exchange against the play pile, gated by the turn-done flag.
                // Neither block clears the other's flag, so both run on one release when both
                // flags are set.
                if(setcardsjn.getPlayerTurnDone(cards)&&ex>setcardsjn.getThrowImage(cards).getLeft()
                        &&ah>setcardsjn.getThrowImage(cards).getTop()
                        &&ex<setcardsjn.getThrowImage(cards).getRight()
                        &&ah<setcardsjn.getThrowImage(cards).getBottom()) {
                    setcardsjn.setPlayerTurnDone(cards, false);
                    setcardsjn.getPassCount(cards).set(setcardsjn.getCardValues(cards)[2]);
                    setcardsjn.setTurnState(cards, 0);
                    setcardsjn.getGameStage(cards).set(1);
                    Drawable t = setcardsjn.getCardSlotC(cards).getDrawable();
                    Drawable j= setcardsjn.getPlayPile(cards).getDrawable();
                    setcardsjn.getPlayPile(cards).setBackgroundColor(Color.WHITE);

                    setcardsjn.getCardSlotC(cards).setImageDrawable(j);
                    setcardsjn.getPlayPile(cards).setImageDrawable(t);
                    setcardsjn.getCardSlotC(cards).setX(setcardsjn.getPlayPile(cards).getX());
                    setcardsjn.getCardSlotC(cards).setY(setcardsjn.getPlayPile(cards).getY());
                    setcardsjn.getPlayPile(cards).setX(setcardsjn.getMarkX(cards));
                    setcardsjn.getPlayPile(cards).setY(setcardsjn.getMarkY(cards));
                    setcardsjn.getPlayPile(cards).setEnabled(false);
                    setcardsjn.getThrowImage(cards).setVisibility(View.INVISIBLE);
                    // Here index 11 supplies slot C's new value, in step with the play pile image.
                    setcardsjn.getCardValues(cards)[2] = setcardsjn.getCardValues(cards)[11];
                    setcardsjn.triggerMarkSlot(cards, "c");
                    setcardsjn.triggerShowHelp(cards, 3, 0, 0);


                }

                break;

        }
        // Returning true consumes every event. A false return on ACTION_DOWN would stop the MOVE
        // and UP events from arriving, so the drag would never work.
        return true;
    }
}
