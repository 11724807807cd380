/*
 * Drag-and-drop handler for the hand card in slot H, index 7. ACTION_DOWN records the card's start
 * position and the finger offset, and ACTION_MOVE makes the card follow the finger. ACTION_UP
 * decides where the card lands: it can swap with another hand slot through applyCardPair, snap
 * back, or stay where it was dropped. If the drop also lies inside the throw image while a
 * draw-pile or play-pile offer is active, slot H trades image and value with that pile and the
 * game stage advances. The values stored on ACTION_DOWN must exist before MOVE or UP use them.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardTouchListener12 implements View.OnTouchListener {
    /**
     * The game whose views and state this handler reads and changes through static accessors.
     */
    public final setcardsjn game;

    public CardTouchListener12(setcardsjn game) {
        this.game = game;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates do not shift when the card view itself moves, so the stored
        // offset stays valid during the drag.
        float x = event.getRawX();
        float y = event.getRawY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The card is brought to the front so it draws above the other slots while
                // dragged.
                setcardsjn.getCardSlotH(game).bringToFront();
                // The start position is kept so a rejected drop can return the card to it.
                setcardsjn.setDragX(game, setcardsjn.getCardSlotH(game).getX());
                setcardsjn.setDragY(game, setcardsjn.getCardSlotH(game).getY());
                // This is the offset between the finger and the card's corner. For example, a
                // touch at x=300 on a card at x=250 stores 50, so moving the finger to 400 places
                // the card at 350.
                setcardsjn.setDragStartX(game, x - setcardsjn.getCardSlotH(game).getX());
                setcardsjn.setDragStartY(game, y - setcardsjn.getCardSlotH(game).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setcardsjn.getCardSlotH(game).setX(x - setcardsjn.getDragStartX(game));
                setcardsjn.getCardSlotH(game).setY(y - setcardsjn.getDragStartY(game));
                break;
            case MotionEvent.ACTION_UP:
                // Dropped onto another card of the hand: swap with that slot
                if (y <= setcardsjn.getBottomY(game)) {
                    // A drop at or above the bottom line returns the card to its start x. The y
                    // position is restored below for every drop.
                    setcardsjn.getCardSlotH(game).setX(setcardsjn.getDragX(game));
                } else if (x > setcardsjn.getCardSlotA(game).getX()
                        && x < setcardsjn.getCardSlotA(game).getX() + setcardsjn.getCardWidth(game)) {
                    // Each slot test checks whether the drop x lies inside that slot's width, and
                    // the first match wins. The card animates to that slot, and applyCardPair gets
                    // 7 and the slot's index; index 7 itself has no test.
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotA(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 0);
                } else if (x > setcardsjn.getCardSlotB(game).getX()
                        && x < setcardsjn.getCardSlotB(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotB(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 1);
                } else if (x > setcardsjn.getCardSlotC(game).getX()
                        && x < setcardsjn.getCardSlotC(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotC(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 2);
                } else if (x > setcardsjn.getCardSlotD(game).getX()
                        && x < setcardsjn.getCardSlotD(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotD(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 3);
                } else if (x > setcardsjn.getCardSlotE(game).getX()
                        && x < setcardsjn.getCardSlotE(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotE(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 4);
                } else if (x > setcardsjn.getCardSlotF(game).getX()
                        && x < setcardsjn.getCardSlotF(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotF(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 5);
                } else if (x > setcardsjn.getCardSlotG(game).getX()
                        && x < setcardsjn.getCardSlotG(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotG(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 6);
                } else if (x > setcardsjn.getCardSlotI(game).getX()
                        && x < setcardsjn.getCardSlotI(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotI(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 8);
                } else if (x > setcardsjn.getCardSlotJ(game).getX()
                        && x < setcardsjn.getCardSlotJ(game).getX() + setcardsjn.getCardWidth(game)) {
                    AnimationHelper.moveCardTo(game, setcardsjn.getCardSlotJ(game).getX(), setcardsjn.getCardSlotH(game));
                    setcardsjn.applyCardPair(game, 7, 9);
                } else if (x <= 10 || x >= (setcardsjn.getCardSpacing(game) * 11)) {
                    setcardsjn.getCardSlotH(game).setX(setcardsjn.getDragX(game));
                }
                else {
                    // Anywhere else, the card stays where the finger released it, keeping the drag
                    // offset.
                    setcardsjn.getCardSlotH(game).setX(x - setcardsjn.getDragStartX(game));
                }

                // The vertical position always returns to the start, so outside the pile exchanges
                // only x can change.
                setcardsjn.getCardSlotH(game).setY(setcardsjn.getDragY(game));
                // Dropped onto the throw area while a card is offered: exchange it with the drawn card
                if (setcardsjn.getTouchActive(game) && x > setcardsjn.getThrowImage(game).getLeft() && y > setcardsjn.getThrowImage(game).getTop()
                        && x < setcardsjn.getThrowImage(game).getRight() && y < setcardsjn.getThrowImage(game).getBottom()) {
                    // Clearing the offer flag first limits this exchange to once per offer.
                    setcardsjn.setTouchActive(game, false);
                    // The outgoing card's value is recorded before index 7 is overwritten below.
                    setcardsjn.getPassCount(game).set(setcardsjn.getCardValues(game)[7]);
                    setcardsjn.setTurnState(game, 0);
                    setcardsjn.getGameStage(game).set(1);
                    // Both images are read into locals before either is set, so neither is lost in
                    // the swap.
                    Drawable firstImage = setcardsjn.getCardSlotH(game).getDrawable();
                    Drawable secondImage = setcardsjn.getDrawPile(game).getDrawable();
                    setcardsjn.getDrawPile(game).setBackgroundColor(Color.WHITE);
                    setcardsjn.getCardSlotH(game).setImageDrawable(secondImage);
                    setcardsjn.getDrawPile(game).setImageDrawable(firstImage);
                    // Slot H takes the pile's place, while the pile view moves to the stored mark
                    // position and is disabled.
                    setcardsjn.getCardSlotH(game).setX(setcardsjn.getDrawPile(game).getX());
                    setcardsjn.getCardSlotH(game).setY(setcardsjn.getDrawPile(game).getY());
                    setcardsjn.getDrawPile(game).setX(setcardsjn.getMarkX(game));
                    setcardsjn.getDrawPile(game).setY(setcardsjn.getMarkY(game));
                    setcardsjn.getDrawPile(game).setEnabled(false);
                    setcardsjn.getThrowImage(game).setVisibility(View.INVISIBLE);
                    // The value array follows the images: slot 7 takes the drawn card's value from
                    // index 10.
                    setcardsjn.getCardValues(game)[7] = setcardsjn.getCardValues(game)[10];
                    setcardsjn.triggerMarkSlot(game, "h");
                    setcardsjn.triggerShowHelp(game, 3, 0, 0);
                }
                // This is the same exchange against the play pile, gated by the player-turn flag
                // and taking the value from index 11.
                if (setcardsjn.getPlayerTurnDone(game) && x > setcardsjn.getThrowImage(game).getLeft() && y > setcardsjn.getThrowImage(game).getTop()
                        && x < setcardsjn.getThrowImage(game).getRight() && y < setcardsjn.getThrowImage(game).getBottom()) {
                    setcardsjn.setPlayerTurnDone(game, false);
                    setcardsjn.getPassCount(game).set(setcardsjn.getCardValues(game)[7]);
                    setcardsjn.setTurnState(game, 0);
                    setcardsjn.getGameStage(game).set(1);
                    Drawable firstImage = setcardsjn.getCardSlotH(game).getDrawable();
                    Drawable secondImage = setcardsjn.getPlayPile(game).getDrawable();
                    setcardsjn.getPlayPile(game).setBackgroundColor(Color.WHITE);
                    setcardsjn.getCardSlotH(game).setImageDrawable(secondImage);
                    setcardsjn.getPlayPile(game).setImageDrawable(firstImage);
                    setcardsjn.getCardSlotH(game).setX(setcardsjn.getPlayPile(game).getX());
                    setcardsjn.getCardSlotH(game).setY(setcardsjn.getPlayPile(game).getY());
                    setcardsjn.getPlayPile(game).setX(setcardsjn.getMarkX(game));
                    setcardsjn.getPlayPile(game).setY(setcardsjn.getMarkY(game));
                    setcardsjn.getPlayPile(game).setEnabled(false);
                    setcardsjn.getThrowImage(game).setVisibility(View.INVISIBLE);
                    setcardsjn.getCardValues(game)[7] = setcardsjn.getCardValues(game)[11];
                    setcardsjn.triggerMarkSlot(game, "h");
                    setcardsjn.triggerShowHelp(game, 3, 0, 0);
                }
                break;
        }
        // Returning true consumes the event, so the MOVE and UP events keep arriving for this
        // view.
        return true;
    }
}
