/*
 * Drag handler for hand card D, index 3, of a setcards screen. On down, it saves the card's start
 * position and the finger offset in screen state. On move, the card follows the raw touch point.
 * On up, the card is placed on the hand card under the release, keeps its dragged x along the row,
 * or returns to its start x, and y is always restored. If the waiting or turn-active flag is set
 * and the release is inside the throw image, the card's image and value are exchanged with the
 * open card or pass image, and the round and phase counters are reset.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardTouchListener9 implements View.OnTouchListener {
    public final setcards screen;

    public CardTouchListener9(setcards screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setcards.getCardDImage(screen).bringToFront();
                // The start x is stored through setDragY and the start y through setDragX; the up
                // handler restores x from getDragY and y from getDragX, so the pair stays
                // consistent.
                setcards.setDragY(screen, setcards.getCardDImage(screen).getX());
                setcards.setDragX(screen, setcards.getCardDImage(screen).getY());
                setcards.setSlotX(screen, x - setcards.getCardDImage(screen).getX()); // RawX taken
                setcards.setSlotY(screen, y - setcards.getCardDImage(screen).getY()); // RawY taken
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: with touchDx 40 and a raw x of 500, the card's x becomes 460.
                setcards.getCardDImage(screen).setX(x - setcards.getTouchDx(screen));
                setcards.getCardDImage(screen).setY(y - setcards.getSlotY(screen));
                break;

            // A release counts as on a hand card only when y exceeds scaleX and x lies strictly
            // between that card's x and x plus scaleY. Cards A, B, C and E to J map to indices 0,
            // 1, 2 and 4 to 9; 3 is skipped because it is card D itself. The first match wins.
            case MotionEvent.ACTION_UP:

                // released over one of the other hand cards
                if (y > setcards.getScaleX(screen) && x > setcards.getCardAImage(screen).getX()
                        && x < setcards.getCardAImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardAImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    // resolveCardPlay gets card D's index 3 first and the target's index second in
                    // every branch.
                    setcards.resolveCardPlay(screen, 3, 0);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardBImage(screen).getX()
                        && x < setcards.getCardBImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardBImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 1);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardCImage(screen).getX()
                        && x < setcards.getCardCImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardCImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 2);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardEImage(screen).getX()
                        && x < setcards.getCardEImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardEImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 4);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardFImage(screen).getX()
                        && x < setcards.getCardFImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardFImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 5);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardGImage(screen).getX()
                        && x < setcards.getCardGImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardGImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 6);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardHImage(screen).getX()
                        && x < setcards.getCardHImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardHImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 7);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardIImage(screen).getX()
                        && x < setcards.getCardIImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardIImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 8);

                } else if (y > setcards.getScaleX(screen) && x > setcards.getCardJImage(screen).getX()
                        && x < setcards.getCardJImage(screen).getX() + setcards.getScaleY(screen)) {
                    AnimationHelper.placeCard(screen,
                            setcards.getCardJImage(screen).getX(),
                            setcards.getCardDImage(screen));
                    setcards.resolveCardPlay(screen, 3, 9);

                } else if (y > setcards.getScaleX(screen) && x > 10 && x < setcards.getThrowY(screen) * 11) {
                    // Example: with throwY 100 the row spans x 10 to 1100, so a release at x 600
                    // that missed every card keeps the dragged x.
                    setcards.getCardDImage(screen).setX(x - setcards.getTouchDx(screen));

                } else {
                    // Releases outside the row, or above scaleX, return the card to its start x.
                    setcards.getCardDImage(screen).setX(setcards.getDragY(screen));
                }

                setcards.getCardDImage(screen).setY(setcards.getDragX(screen));

                // released over the throw area
                if (setcards.isWaiting(screen) && x > setcards.getThrowImage(screen).getLeft() && y > setcards.getThrowImage(screen).getTop()
                        && x < setcards.getThrowImage(screen).getRight() && y < setcards.getThrowImage(screen).getBottom()) {
                    // Clearing waiting first keeps this block from running on later releases until
                    // the flag is true again.
                    setcards.setWaiting(screen, false);
                    // Card D's current value is saved into the pending event before index 3 is
                    // overwritten below.
                    setcards.getPendingEvent(screen).set(setcards.getCardValues(screen)[3]);
                    // Both throw paths reset the round and both phases to 0 and set the turn state
                    // to 1.
                    setcards.setRound(screen, 0);
                    setcards.setPhaseA(screen, 0);
                    setcards.setPhaseB(screen, 0);
                    setcards.getTurnState(screen).set(1);

                    // Both drawables are read before either is set, so the images swap instead of
                    // duplicating one card.
                    Drawable a = setcards.getCardDImage(screen).getDrawable();
                    Drawable b = setcards.getOpenCardImage(screen).getDrawable();
                    setcards.getOpenCardImage(screen).setBackgroundColor(Color.WHITE);
                    setcards.getCardDImage(screen).setImageDrawable(b);
                    setcards.getOpenCardImage(screen).setImageDrawable(a);
                    // Card D takes the open card's old place, and the open card moves to the mark
                    // position, showing the thrown image there.
                    setcards.getCardDImage(screen).setX(setcards.getOpenCardImage(screen).getX());
                    setcards.getCardDImage(screen).setY(setcards.getOpenCardImage(screen).getY());
                    setcards.getOpenCardImage(screen).setX(setcards.getMarkX(screen));
                    setcards.getOpenCardImage(screen).setY(setcards.getMarkY(screen));
                    setcards.getOpenCardImage(screen).setEnabled(false);
                    setcards.getThrowImage(screen).setVisibility(View.INVISIBLE);

                    // Index 3 takes the value at index 10, matching the open-card image that card
                    // D now shows.
                    setcards.getCardValues(screen)[3] = setcards.getCardValues(screen)[10];
                    setcards.selectCardFor(screen, "d");
                    setcards.showHelpBubble(screen, 3, 0, 0);
                }

                // Mirrors the block above for the pass image, under the turn-active flag, and uses
                // index 11. The bounds check ignores the throw image's visibility, so one release
                // runs both blocks if both flags are true.
                if (setcards.isTurnActive(screen) && x > setcards.getThrowImage(screen).getLeft() && y > setcards.getThrowImage(screen).getTop()
                        && x < setcards.getThrowImage(screen).getRight() && y < setcards.getThrowImage(screen).getBottom()) {
                    setcards.setTurnActive(screen, false);
                    setcards.getPendingEvent(screen).set(setcards.getCardValues(screen)[3]);
                    setcards.setRound(screen, 0);
                    setcards.setPhaseA(screen, 0);
                    setcards.setPhaseB(screen, 0);
                    setcards.getTurnState(screen).set(1);

                    Drawable a = setcards.getCardDImage(screen).getDrawable();
                    Drawable b = setcards.getPassImage(screen).getDrawable();
                    setcards.getPassImage(screen).setBackgroundColor(Color.WHITE);
                    setcards.getCardDImage(screen).setImageDrawable(b);
                    setcards.getPassImage(screen).setImageDrawable(a);
                    setcards.getCardDImage(screen).setX(setcards.getPassImage(screen).getX());
                    setcards.getCardDImage(screen).setY(setcards.getPassImage(screen).getY());
                    setcards.getPassImage(screen).setX(setcards.getMarkX(screen));
                    setcards.getPassImage(screen).setY(setcards.getMarkY(screen));
                    setcards.getPassImage(screen).setEnabled(false);
                    setcards.getThrowImage(screen).setVisibility(View.INVISIBLE);

                    setcards.getCardValues(screen)[3] = setcards.getCardValues(screen)[11];
                    setcards.selectCardFor(screen, "d");
                    setcards.showHelpBubble(screen, 3, 0, 0);
                }
                break;
        }
        // Returning true for every event, DOWN included, keeps MOVE and UP events coming to this
        // listener.
        return true;
    }
}
