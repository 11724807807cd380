/*
 * Lets the player drag card G of setcardsig and decides where it lands on release. Down stores the
 * card's resting position and the finger's offset inside it, and move keeps that offset so the
 * card follows the finger. Up either hands the card to pickCards with a target slot, leaves it
 * where it was dropped, or snaps it back. A release inside the computer throw card also swaps G's
 * image when the matching game flag is set. All positions and flags live in the game object.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;
import app.helpers.AnimationHelper;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * CardTouchListener2: drag handling for the player's card G in setcardsig.
 * DOWN  → bring to front, record initial positions and drag offsets.
 * MOVE  → move card to follow the finger.
 * UP    → drop the card on the slot the finger is over, or swap it with a
 *         computer card when released over the computer's throw card.
 */
public class CardTouchListener2 implements View.OnTouchListener {
    public final setcardsig game;

    public CardTouchListener2(setcardsig activity) { game = activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // These are raw screen coordinates, compared below with the cards' x values and the throw
        // card's bounds.
        float ex = event.getRawX();
        float ey = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setcardsig.getPlayerCardG(game).bringToFront();
                // The press position is kept so that a drop outside any slot can return the card.
                // For example, card x 100 and finger raw x 130 give drag x 30.
                setcardsig.setPressX(game, setcardsig.getPlayerCardG(game).getX());
                setcardsig.setPressY(game, setcardsig.getPlayerCardG(game).getY());
                setcardsig.setDragX(game, ex - setcardsig.getPlayerCardG(game).getX());
                setcardsig.setDragY(game, ey - setcardsig.getPlayerCardG(game).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // With drag x 30, a finger at raw x 200 puts the card at 170, so the same point of
                // the card stays under the finger.
                setcardsig.getPlayerCardG(game).setX(ex - setcardsig.getDragX(game));
                setcardsig.getPlayerCardG(game).setY(ey - setcardsig.getDragY(game));
                break;
            case MotionEvent.ACTION_UP:
                // A release with y at or above the getTouchDownX value only restores the press x,
                // and no slot is picked.
                if (ey <= setcardsig.getTouchDownX(game)) {
                    setcardsig.getPlayerCardG(game).setX(setcardsig.getPressX(game));
                } else if (ex > setcardsig.getPlayerCardA(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardA(game).getX()) {
                    // A slot is hit when the release x lies strictly between that card's x and x
                    // plus the getTouchDownY value; x 50 and value 80 accept 51 to 129. Slots are
                    // tried A to F, then H to J, so the first match wins where ranges overlap.
                    // pickCards gets G's index 6 and the slot's index.
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardA(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 0);
                } else if (ex > setcardsig.getPlayerCardB(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardB(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardB(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 1);
                } else if (ex > setcardsig.getPlayerCardC(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardC(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardC(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 2);
                } else if (ex > setcardsig.getPlayerCardD(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardD(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardD(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 3);
                } else if (ex > setcardsig.getPlayerCardE(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardE(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardE(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 4);
                } else if (ex > setcardsig.getPlayerCardF(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardF(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardF(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 5);
                } else if (ex > setcardsig.getPlayerCardH(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardH(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardH(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 7);
                } else if (ex > setcardsig.getPlayerCardI(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardI(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardI(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 8);
                } else if (ex > setcardsig.getPlayerCardJ(game).getX() && ex < setcardsig.getTouchDownY(game) + setcardsig.getPlayerCardJ(game).getX()) {
                    AnimationHelper.placeCard(game, setcardsig.getPlayerCardJ(game).getX(), setcardsig.getPlayerCardG(game));
                    setcardsig.pickCards(game, 6, 9);
                } else if (ex > 10 && ex < setcardsig.getCardSpacing(game) * 11) {
                    setcardsig.getPlayerCardG(game).setX(ex - setcardsig.getDragX(game));
                } else {
                    // Any other release, such as one left of 10, sends the card back to its press
                    // x.
                    setcardsig.getPlayerCardG(game).setX(setcardsig.getPressX(game));
                }
                // This runs after every branch, so y always returns to the press y, unless a swap
                // below moves the card again.
                setcardsig.getPlayerCardG(game).setY(setcardsig.getPressY(game));
                // The open card is swapped only while the animating flag is set and the release
                // lies strictly inside the throw card's four edges.
                if (setcardsig.isAnimating(game)
                        && ex > setcardsig.getComputerThrowCard(game).getLeft() && ey > setcardsig.getComputerThrowCard(game).getTop()
                        && ex < setcardsig.getComputerThrowCard(game).getRight() && ey < setcardsig.getComputerThrowCard(game).getBottom()) {
                    // The flag is cleared first, so a later release can't repeat this swap.
                    setcardsig.setAnimating(game, false);
                    setcardsig.getAnimCounter(game).set(1);
                    // Both drawables are read before either view changes; otherwise one image
                    // would be lost.
                    Drawable cardDrawable = setcardsig.getPlayerCardG(game).getDrawable();
                    Drawable openDrawable = setcardsig.getComputerOpenCard(game).getDrawable();
                    setcardsig.getComputerOpenCard(game).setBackgroundColor(0xFFFFFFFF);
                    setcardsig.getPlayerCardG(game).setImageDrawable(openDrawable);
                    setcardsig.getComputerOpenCard(game).setImageDrawable(cardDrawable);
                    // G must take the open card's position before the open card moves to the start
                    // point.
                    setcardsig.getPlayerCardG(game).setX(setcardsig.getComputerOpenCard(game).getX());
                    setcardsig.getPlayerCardG(game).setY(setcardsig.getComputerOpenCard(game).getY());
                    setcardsig.getComputerOpenCard(game).setX(setcardsig.getStartX(game));
                    setcardsig.getComputerOpenCard(game).setY(setcardsig.getStartY(game));
                    setcardsig.getComputerOpenCard(game).setEnabled(false);
                    setcardsig.getComputerThrowCard(game).setVisibility(View.INVISIBLE);
                    // Slot 6 takes the value at index 10, matching the image G just received.
                    setcardsig.getCardValues(game)[6] = setcardsig.getCardValues(game)[10];
                    setcardsig.selectSlotFor(game, "g");
                    setcardsig.showHelpFor(game, 3, 0, 0);
                }
                // The same swap for the pass card uses the pending flag and index 11. It is not an
                // else, so when both flags are set, G ends with the pass card's image and the pass
                // card gets the open card's image.
                if (setcardsig.isCardPending(game)
                        && ex > setcardsig.getComputerThrowCard(game).getLeft() && ey > setcardsig.getComputerThrowCard(game).getTop()
                        && ex < setcardsig.getComputerThrowCard(game).getRight() && ey < setcardsig.getComputerThrowCard(game).getBottom()) {
                    setcardsig.setCardPending(game, false);
                    setcardsig.getAnimCounter(game).set(1);
                    Drawable cardDrawable = setcardsig.getPlayerCardG(game).getDrawable();
                    Drawable passDrawable = setcardsig.getComputerPassCard(game).getDrawable();
                    setcardsig.getComputerPassCard(game).setBackgroundColor(0xFFFFFFFF);
                    setcardsig.getPlayerCardG(game).setImageDrawable(passDrawable);
                    setcardsig.getComputerPassCard(game).setImageDrawable(cardDrawable);
                    setcardsig.getPlayerCardG(game).setX(setcardsig.getComputerPassCard(game).getX());
                    setcardsig.getPlayerCardG(game).setY(setcardsig.getComputerPassCard(game).getY());
                    setcardsig.getComputerPassCard(game).setX(setcardsig.getStartX(game));
                    setcardsig.getComputerPassCard(game).setY(setcardsig.getStartY(game));
                    setcardsig.getComputerPassCard(game).setEnabled(false);
                    setcardsig.getComputerThrowCard(game).setVisibility(View.INVISIBLE);
                    setcardsig.getCardValues(game)[6] = setcardsig.getCardValues(game)[11];
                    setcardsig.selectSlotFor(game, "g");
                    setcardsig.showHelpFor(game, 3, 0, 0);
                }
                break;
        }
        // Returning true for every action, DOWN included, keeps the MOVE and UP events coming to
        // this listener.
        return true;
    }
}
