/*
 * Lets the player drag hand card I, which is slot 8, with a finger. The card follows each move,
 * and on release it swaps into the slot of whichever hand card it lands on. Dropping it over the
 * computer's throw card exchanges it with the computer's open card or pass card instead. Down
 * records card I's start position and the finger's offset inside the card, and move and up read
 * those stored values, so the events must arrive down first. Every position is read from and
 * written back to setcardsig's shared state.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;
import app.helpers.AnimationHelper;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class CardDragTouchListener3 implements View.OnTouchListener {
    public final setcardsig game;

    public CardDragTouchListener3(setcardsig game) {
        this.game = game;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        float x = me.getRawX();
        float y = me.getRawY();
        // 0, 1 and 2 are the MotionEvent codes for down, up and move; any other code matches no
        // branch but is still consumed.
        int AppendedAction = me.getAction();
        if (AppendedAction == 0) {
            // Bringing the card to front draws it above its neighbours. Press X and Y keep its
            // origin for a snap-back, and drag X and Y keep the grab offset. For example, a card
            // at x 100 touched at raw x 130 stores a drag X of 30, so a move to 200 puts the card
            // at 170.
            setcardsig.getPlayerCardI(game).bringToFront();
            setcardsig.setPressX(game, setcardsig.getPlayerCardI(game).getX());
            setcardsig.setPressY(game, setcardsig.getPlayerCardI(game).getY());
            setcardsig.setDragX(game, x - setcardsig.getPlayerCardI(game).getX());
            setcardsig.setDragY(game, y - setcardsig.getPlayerCardI(game).getY());
        } else if (AppendedAction == 1) {
            // Dropped over one of the hand cards: take its slot and swap with it
            if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardA(game).getX() || x >= setcardsig.getPlayerCardA(game).getX() + setcardsig.getTouchDownY(game)) {
                // A drop counts as over a card when y exceeds getTouchDownX and x lies strictly
                // between that card's X and that X plus getTouchDownY. Cards are tested in the
                // order A, B, C, D, E, F, G, H, J, so the first hit wins. A to H are slots 0 to 7
                // and J is slot 9.
                if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardB(game).getX() || x >= setcardsig.getPlayerCardB(game).getX() + setcardsig.getTouchDownY(game)) {
                    if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardC(game).getX() || x >= setcardsig.getPlayerCardC(game).getX() + setcardsig.getTouchDownY(game)) {
                        if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardD(game).getX() || x >= setcardsig.getPlayerCardD(game).getX() + setcardsig.getTouchDownY(game)) {
                            if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardE(game).getX() || x >= setcardsig.getPlayerCardE(game).getX() + setcardsig.getTouchDownY(game)) {
                                if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardF(game).getX() || x >= setcardsig.getPlayerCardF(game).getX() + setcardsig.getTouchDownY(game)) {
                                    if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardG(game).getX() || x >= setcardsig.getPlayerCardG(game).getX() + setcardsig.getTouchDownY(game)) {
                                        if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardH(game).getX() || x >= setcardsig.getPlayerCardH(game).getX() + setcardsig.getTouchDownY(game)) {
                                            if (y <= setcardsig.getTouchDownX(game) || x <= setcardsig.getPlayerCardJ(game).getX() || x >= setcardsig.getPlayerCardJ(game).getX() + setcardsig.getTouchDownY(game)) {
                                                if (y <= setcardsig.getTouchDownX(game) || x <= 10.0f || x >= setcardsig.getCardSpacing(game) * 11.0f) {
                                                    setcardsig.getPlayerCardI(game).setX(setcardsig.getPressX(game));
                                                } else {
                                                    setcardsig.getPlayerCardI(game).setX(x - setcardsig.getDragX(game));
                                                }
                                            } else {
                                                AnimationHelper.placeAtX(game, setcardsig.getPlayerCardJ(game).getX(), setcardsig.getPlayerCardI(game));
                                                setcardsig.swapCards(game, 8, 9);
                                            }
                                        } else {
                                            AnimationHelper.placeAtX(game, setcardsig.getPlayerCardH(game).getX(), setcardsig.getPlayerCardI(game));
                                            setcardsig.swapCards(game, 8, 7);
                                        }
                                    } else {
                                        AnimationHelper.placeAtX(game, setcardsig.getPlayerCardG(game).getX(), setcardsig.getPlayerCardI(game));
                                        setcardsig.swapCards(game, 8, 6);
                                    }
                                } else {
                                    AnimationHelper.placeAtX(game, setcardsig.getPlayerCardF(game).getX(), setcardsig.getPlayerCardI(game));
                                    setcardsig.swapCards(game, 8, 5);
                                }
                            } else {
                                AnimationHelper.placeAtX(game, setcardsig.getPlayerCardE(game).getX(), setcardsig.getPlayerCardI(game));
                                setcardsig.swapCards(game, 8, 4);
                            }
                        } else {
                            AnimationHelper.placeAtX(game, setcardsig.getPlayerCardD(game).getX(), setcardsig.getPlayerCardI(game));
                            setcardsig.swapCards(game, 8, 3);
                        }
                    } else {
                        AnimationHelper.placeAtX(game, setcardsig.getPlayerCardC(game).getX(), setcardsig.getPlayerCardI(game));
                        setcardsig.swapCards(game, 8, 2);
                    }
                } else {
                    AnimationHelper.placeAtX(game, setcardsig.getPlayerCardB(game).getX(), setcardsig.getPlayerCardI(game));
                    setcardsig.swapCards(game, 8, 1);
                }
            } else {
                AnimationHelper.placeAtX(game, setcardsig.getPlayerCardA(game).getX(), setcardsig.getPlayerCardI(game));
                setcardsig.swapCards(game, 8, 0);
            }
            setcardsig.getPlayerCardI(game).setY(setcardsig.getPressY(game));
            // Compares the raw finger point with the throw card's laid-out bounds. The isAnimating
            // flag gates the exchange with the open card, and it is cleared first so one drop
            // takes the exchange once.
            if (setcardsig.isAnimating(game) && x > setcardsig.getComputerThrowCard(game).getLeft() && y > setcardsig.getComputerThrowCard(game).getTop() && x < setcardsig.getComputerThrowCard(game).getRight() && y < setcardsig.getComputerThrowCard(game).getBottom()) {
                setcardsig.setAnimating(game, false);
                setcardsig.getAnimCounter(game).set(1);
                Drawable tempDrawableA = setcardsig.getPlayerCardI(game).getDrawable();
                Drawable tempDrawableB = setcardsig.getComputerOpenCard(game).getDrawable();
                // -1 is opaque white as an ARGB int.
                setcardsig.getComputerOpenCard(game).setBackgroundColor(-1);
                setcardsig.getPlayerCardI(game).setImageDrawable(tempDrawableB);
                setcardsig.getComputerOpenCard(game).setImageDrawable(tempDrawableA);
                setcardsig.getPlayerCardI(game).setX(setcardsig.getComputerOpenCard(game).getX());
                setcardsig.getPlayerCardI(game).setY(setcardsig.getComputerOpenCard(game).getY());
                setcardsig.getComputerOpenCard(game).setX(setcardsig.getStartX(game));
                setcardsig.getComputerOpenCard(game).setY(setcardsig.getStartY(game));
                setcardsig.getComputerOpenCard(game).setEnabled(false);
                setcardsig.getComputerThrowCard(game).setVisibility(4);
                // Mirrors the image swap in the values: slot 8 takes the value held in slot 10.
                // Only then is command "i" sent and help bubble 3 shown.
                setcardsig.getCardValues(game)[8] = setcardsig.getCardValues(game)[10];
                setcardsig.sendCommand(game, "i");
                setcardsig.showHelpBubble(game, 3, 0, 0);
            }
            // The same exchange with the computer's pass card, gated by isCardPending, with slot
            // 11's value copied into slot 8.
            if (setcardsig.isCardPending(game) && x > setcardsig.getComputerThrowCard(game).getLeft() && y > setcardsig.getComputerThrowCard(game).getTop() && x < setcardsig.getComputerThrowCard(game).getRight() && y < setcardsig.getComputerThrowCard(game).getBottom()) {
                setcardsig.setCardPending(game, false);
                setcardsig.getAnimCounter(game).set(1);
                Drawable tempDrawableC = setcardsig.getPlayerCardI(game).getDrawable();
                Drawable tempDrawableD = setcardsig.getComputerPassCard(game).getDrawable();
                setcardsig.getComputerPassCard(game).setBackgroundColor(-1);
                setcardsig.getPlayerCardI(game).setImageDrawable(tempDrawableD);
                setcardsig.getComputerPassCard(game).setImageDrawable(tempDrawableC);
                setcardsig.getPlayerCardI(game).setX(setcardsig.getComputerPassCard(game).getX());
                setcardsig.getPlayerCardI(game).setY(setcardsig.getComputerPassCard(game).getY());
                setcardsig.getComputerPassCard(game).setX(setcardsig.getStartX(game));
                setcardsig.getComputerPassCard(game).setY(setcardsig.getStartY(game));
                setcardsig.getComputerPassCard(game).setEnabled(false);
                setcardsig.getComputerThrowCard(game).setVisibility(4);
                setcardsig.getCardValues(game)[8] = setcardsig.getCardValues(game)[11];
                setcardsig.sendCommand(game, "i");
                setcardsig.showHelpBubble(game, 3, 0, 0);
            }
        } else if (AppendedAction == 2) {
            // Move applies the grab offset stored on down, so the card slides without jumping to
            // the finger.
            setcardsig.getPlayerCardI(game).setX(x - setcardsig.getDragX(game));
            setcardsig.getPlayerCardI(game).setY(y - setcardsig.getDragY(game));
        }
        // Returning true consumes every event, which keeps the move and up events coming to this
        // view after down.
        return true;
    }
}
