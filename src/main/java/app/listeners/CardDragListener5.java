/*
 * Touch handler that lets the player drag the card in slot J of a setcardsjn game and drop it. A
 * press saves the card's start position and the finger's offset inside it, and moves keep the card
 * under the finger. A release either snaps the card onto one of slots A to I, leaves it where it
 * was dropped inside the board strip, or sends it back to its start X, and then always restores
 * its start Y. After that, if a throw is allowed and the finger is inside the throw image, slot
 * J's card trades image, position and value with the draw pile or the play pile.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardDragListener5 implements View.OnTouchListener {
    public final setcardsjn setcardsjn;

    public CardDragListener5(setcardsjn setcardsjn) {
        this.setcardsjn = setcardsjn;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are relative to the screen, so they stay consistent while the card view
        // itself moves under the finger.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // bringToFront keeps the dragged card drawn above the other slots.
                setcardsjn.getCardSlotJ(setcardsjn).bringToFront();
                // The start position is kept so a drop outside every target can put the card back,
                // and so Y can be restored on every release.
                setcardsjn.setDragX(setcardsjn, setcardsjn.getCardSlotJ(setcardsjn).getX());
                setcardsjn.setDragY(setcardsjn, setcardsjn.getCardSlotJ(setcardsjn).getY());
                // The finger's offset inside the card is stored so the card does not jump to put
                // its corner under the finger; touching at raw x 250 on a card at x 200 stores 50,
                // and a move to 400 then places the card at 350.
                setcardsjn.setDragStartX(setcardsjn, x - setcardsjn.getCardSlotJ(setcardsjn).getX());
                setcardsjn.setDragStartY(setcardsjn, y - setcardsjn.getCardSlotJ(setcardsjn).getY());
                return true;

            case MotionEvent.ACTION_UP:
                // Only drops below getBottomY can land on a slot; a drop at or above it sends the
                // card back to its saved X.
                if (y > setcardsjn.getBottomY(setcardsjn))
                {
                    // Each slot accepts x strictly between its left X and that X plus the card
                    // width; slots are tested from A to I, so the first match wins if two strips
                    // overlap.
                    if (x > setcardsjn.getCardSlotA(setcardsjn).getX() && x < (setcardsjn.getCardSlotA(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotA(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 0);
                    }
                    else if (x > setcardsjn.getCardSlotB(setcardsjn).getX() && x < (setcardsjn.getCardSlotB(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotB(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 1);
                    }
                    else if (x > setcardsjn.getCardSlotC(setcardsjn).getX() && x < (setcardsjn.getCardSlotC(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotC(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 2);
                    }
                    else if (x > setcardsjn.getCardSlotD(setcardsjn).getX() && x < (setcardsjn.getCardSlotD(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotD(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 3);
                    }
                    else if (x > setcardsjn.getCardSlotE(setcardsjn).getX() && x < (setcardsjn.getCardSlotE(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotE(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 4);
                    }
                    else if (x > setcardsjn.getCardSlotF(setcardsjn).getX() && x < (setcardsjn.getCardSlotF(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotF(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 5);
                    }
                    else if (x > setcardsjn.getCardSlotG(setcardsjn).getX() && x < (setcardsjn.getCardSlotG(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotG(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 6);
                    }
                    else if (x > setcardsjn.getCardSlotH(setcardsjn).getX() && x < (setcardsjn.getCardSlotH(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotH(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 7);
                    }
                    else if (x > setcardsjn.getCardSlotI(setcardsjn).getX() && x < (setcardsjn.getCardSlotI(setcardsjn).getX()) + setcardsjn.getCardWidth(setcardsjn))
                    {
                        AnimationHelper.animateCardTo(setcardsjn, setcardsjn.getCardSlotI(setcardsjn).getX(), setcardsjn.getCardSlotJ(setcardsjn));
                        setcardsjn.applyCardPair(setcardsjn, 9, 8);
                    }
                    else if (x > 10.0F && x < setcardsjn.getCardSpacing(setcardsjn) * 11.0F)
                    {
                        setcardsjn.getCardSlotJ(setcardsjn).setX(x - setcardsjn.getDragStartX(setcardsjn));
                    }
                    else
                    {
                        // Below the line but outside the strip, the card returns to the X saved on
                        // press.
                        setcardsjn.getCardSlotJ(setcardsjn).setX(setcardsjn.getDragX(setcardsjn));
                    }
                }
                else
                {
                    // At or above the bottom line, the card returns to its saved X.
                    setcardsjn.getCardSlotJ(setcardsjn).setX(setcardsjn.getDragX(setcardsjn));
                }
                // Y is always restored, so a card left at its dropped X still goes back to its
                // original row.
                setcardsjn.getCardSlotJ(setcardsjn).setY(setcardsjn.getDragY(setcardsjn));
                // Throw branch: it runs only while touch is active and the release lies strictly
                // inside the throw image's left, top, right and bottom bounds.
                if (setcardsjn.getTouchActive(setcardsjn))
                {
                    if (x > setcardsjn.getThrowImage(setcardsjn).getLeft() && y > setcardsjn.getThrowImage(setcardsjn).getTop() && x < setcardsjn.getThrowImage(setcardsjn).getRight() && y < setcardsjn.getThrowImage(setcardsjn).getBottom())
                    {
                        // The flag is cleared first, so a later release cannot repeat the swap.
                        setcardsjn.setTouchActive(setcardsjn, false);
                        // The pass count takes the thrown card's value here, before index 9 is
                        // overwritten further down.
                        setcardsjn.getPassCount(setcardsjn).set(setcardsjn.getCardValues(setcardsjn)[9]);
                        setcardsjn.setTurnState(setcardsjn, 0);
                        setcardsjn.getGameStage(setcardsjn).set(1);
                        // Both drawables are read before either is replaced, so the images trade
                        // places: slot J shows the pile's picture and the pile shows the thrown
                        // card.
                        Drawable drawable1 = setcardsjn.getCardSlotJ(setcardsjn).getDrawable();
                        Drawable drawable2 = setcardsjn.getDrawPile(setcardsjn).getDrawable();
                        setcardsjn.getDrawPile(setcardsjn).setBackgroundColor(Color.WHITE);
                        setcardsjn.getCardSlotJ(setcardsjn).setImageDrawable(drawable2);
                        setcardsjn.getDrawPile(setcardsjn).setImageDrawable(drawable1);
                        // Slot J takes the pile's position, and the pile moves to the saved mark
                        // position and is disabled so it cannot be tapped again.
                        setcardsjn.getCardSlotJ(setcardsjn).setX(setcardsjn.getDrawPile(setcardsjn).getX());
                        setcardsjn.getCardSlotJ(setcardsjn).setY(setcardsjn.getDrawPile(setcardsjn).getY());
                        setcardsjn.getDrawPile(setcardsjn).setX(setcardsjn.getMarkX(setcardsjn));
                        setcardsjn.getDrawPile(setcardsjn).setY(setcardsjn.getMarkY(setcardsjn));
                        setcardsjn.getDrawPile(setcardsjn).setEnabled(false);
                        setcardsjn.getThrowImage(setcardsjn).setVisibility(View.INVISIBLE);
                        // Slot J's value becomes the value at index 10 for the draw pile; the
                        // play-pile branch uses index 11.
                        setcardsjn.getCardValues(setcardsjn)[9] = setcardsjn.getCardValues(setcardsjn)[10];
                        setcardsjn.triggerMarkSlot(setcardsjn, "j");
                        setcardsjn.triggerShowHelp(setcardsjn, 3, 0, 0);
                    }
                }
                // This check does not depend on the one above, and each clears only its own flag;
                // this one trades with the play pile instead of the draw pile.
                if (setcardsjn.getPlayerTurnDone(setcardsjn))
                {
                    if (x > setcardsjn.getThrowImage(setcardsjn).getLeft() && y > setcardsjn.getThrowImage(setcardsjn).getTop() && x < setcardsjn.getThrowImage(setcardsjn).getRight() && y < setcardsjn.getThrowImage(setcardsjn).getBottom())
                    {
                        setcardsjn.setPlayerTurnDone(setcardsjn, false);
                        setcardsjn.getPassCount(setcardsjn).set(setcardsjn.getCardValues(setcardsjn)[9]);
                        setcardsjn.setTurnState(setcardsjn, 0);
                        setcardsjn.getGameStage(setcardsjn).set(1);
                        Drawable drawable1 = setcardsjn.getCardSlotJ(setcardsjn).getDrawable();
                        Drawable drawable2 = setcardsjn.getPlayPile(setcardsjn).getDrawable();
                        setcardsjn.getPlayPile(setcardsjn).setBackgroundColor(Color.WHITE);
                        setcardsjn.getCardSlotJ(setcardsjn).setImageDrawable(drawable2);
                        setcardsjn.getPlayPile(setcardsjn).setImageDrawable(drawable1);
                        setcardsjn.getCardSlotJ(setcardsjn).setX(setcardsjn.getPlayPile(setcardsjn).getX());
                        setcardsjn.getCardSlotJ(setcardsjn).setY(setcardsjn.getPlayPile(setcardsjn).getY());
                        setcardsjn.getPlayPile(setcardsjn).setX(setcardsjn.getMarkX(setcardsjn));
                        setcardsjn.getPlayPile(setcardsjn).setY(setcardsjn.getMarkY(setcardsjn));
                        setcardsjn.getPlayPile(setcardsjn).setEnabled(false);
                        setcardsjn.getThrowImage(setcardsjn).setVisibility(View.INVISIBLE);
                        setcardsjn.getCardValues(setcardsjn)[9] = setcardsjn.getCardValues(setcardsjn)[11];
                        setcardsjn.triggerMarkSlot(setcardsjn, "j");
                        setcardsjn.triggerShowHelp(setcardsjn, 3, 0, 0);
                    }
                }
                break;
            // While dragging, the card follows the finger minus the offset stored on press, so it
            // moves rigidly with the touch.
            case MotionEvent.ACTION_MOVE:
                setcardsjn.getCardSlotJ(setcardsjn).setX(x - setcardsjn.getDragStartX(setcardsjn));
                setcardsjn.getCardSlotJ(setcardsjn).setY(y - setcardsjn.getDragStartY(setcardsjn));
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }
}
