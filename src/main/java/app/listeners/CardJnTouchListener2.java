/*
 * Drag handler for hand card A, index 0, of a setcardsjn screen. On down, it stores the card's
 * start position and the finger's offset from it in screen state. On move, the card follows the
 * raw touch point. On up, the card is placed on the hand card under the release, keeps its new x
 * along the row, or returns to its start x, and y is always restored. If a throw flag is set and
 * the release lies inside the throw image, the card's image and value are then exchanged with the
 * draw or play pile.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardJnTouchListener2 implements View.OnTouchListener {
    public final setcardsjn screen;

    public CardJnTouchListener2(setcardsjn screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Raw coordinates are screen-absolute, so the stored offset stays valid while the card
        // view moves under the finger.
        final float X = motionEvent.getRawX();
        final float Y = motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setcardsjn.getCardSlotA(screen).bringToFront();
                // The start position lets an invalid drop put the card back; the up handler
                // restores y from it on every release.
                setcardsjn.setDragX(screen, setcardsjn.getCardSlotA(screen).getX());
                setcardsjn.setDragY(screen, setcardsjn.getCardSlotA(screen).getY());
                setcardsjn.setDragStartX(screen, X - setcardsjn.getCardSlotA(screen).getX()); // RawX taken
                setcardsjn.setDragStartY(screen, Y - setcardsjn.getCardSlotA(screen).getY()); // RawY taken
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: touching at raw x 300 on a card at x 250 stores an offset of 50, so
                // moving to raw x 400 puts the card at 350.
                setcardsjn.getCardSlotA(screen).setX(X - setcardsjn.getDragStartX(screen));
                setcardsjn.getCardSlotA(screen).setY(Y - setcardsjn.getDragStartY(screen));
                break;

            // A release counts as on a hand card only when y is below bottomY and x lies strictly
            // between that card's x and x plus cardWidth. Cards B to J are tested in order and map
            // to indices 1 to 9, and the first match wins.
            case MotionEvent.ACTION_UP:

                // released over one of the other hand cards
                if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotB(screen).getX()
                        && X < setcardsjn.getCardSlotB(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    // Each branch passes the target's x and card A to placeJnCard, then calls
                    // applyCardPair with 0 for card A and the target's index.
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotB(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 1);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotC(screen).getX()
                        && X < setcardsjn.getCardSlotC(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotC(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 2);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotD(screen).getX()
                        && X < setcardsjn.getCardSlotD(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotD(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 3);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotE(screen).getX()
                        && X < setcardsjn.getCardSlotE(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotE(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 4);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotF(screen).getX()
                        && X < setcardsjn.getCardSlotF(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotF(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 5);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotG(screen).getX()
                        && X < setcardsjn.getCardSlotG(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotG(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 6);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotH(screen).getX()
                        && X < setcardsjn.getCardSlotH(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotH(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 7);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotI(screen).getX()
                        && X < setcardsjn.getCardSlotI(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotI(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 8);

                } else if (Y > setcardsjn.getBottomY(screen) && X > setcardsjn.getCardSlotJ(screen).getX()
                        && X < setcardsjn.getCardSlotJ(screen).getX() + setcardsjn.getCardWidth(screen)) {
                    AnimationHelper.placeJnCard(screen,
                            setcardsjn.getCardSlotJ(screen).getX(),
                            setcardsjn.getCardSlotA(screen));
                    setcardsjn.applyCardPair(screen,0, 9);

                } else if (Y > setcardsjn.getBottomY(screen) && X > 10 && X < setcardsjn.getCardSpacing(screen) * 11) {
                    // A release below bottomY that hit no card but lies between x 10 and 11 card
                    // spacings keeps the dragged x; with spacing 100, a release at x 700 stays
                    // there.
                    setcardsjn.getCardSlotA(screen).setX(X - setcardsjn.getDragStartX(screen));

                } else {
                    // Every other release, such as one above bottomY, returns the card to the x
                    // saved on down.
                    setcardsjn.getCardSlotA(screen).setX(setcardsjn.getDragX(screen));

                }

                // y always goes back to the saved value, so only x can change within the hand row.
                setcardsjn.getCardSlotA(screen).setY(setcardsjn.getDragY(screen));

                // released over the throw area
                if (setcardsjn.getTouchActive(screen)  && X > setcardsjn.getThrowImage(screen).getLeft() && Y > setcardsjn.getThrowImage(screen).getTop()
                        && X < setcardsjn.getThrowImage(screen).getRight() && Y < setcardsjn.getThrowImage(screen).getBottom()) {
                    // Clearing touchActive first keeps this block from running on later releases
                    // until the flag is true again.
                    setcardsjn.setTouchActive(screen, false);
                    // The card's value goes into the pass count before index 0 is overwritten
                    // below, so the thrown value is kept.
                    setcardsjn.getPassCount(screen).set(setcardsjn.getCardValues(screen)[0]);
                    setcardsjn.setTurnState(screen, 0);
                    setcardsjn.getGameStage(screen).set(1);

                    // Both drawables are read before either is set, so the images swap instead of
                    // both showing the same card.
                    Drawable a = setcardsjn.getCardSlotA(screen).getDrawable();
                    Drawable b = setcardsjn.getDrawPile(screen).getDrawable();
                    setcardsjn.getDrawPile(screen).setBackgroundColor(Color.WHITE);
                    setcardsjn.getCardSlotA(screen).setImageDrawable(b);
                    setcardsjn.getDrawPile(screen).setImageDrawable(a);
                    // Card A takes the draw pile's old place, and the pile moves to the mark
                    // position, so the thrown image ends up at the mark.
                    setcardsjn.getCardSlotA(screen).setX(setcardsjn.getDrawPile(screen).getX());
                    setcardsjn.getCardSlotA(screen).setY(setcardsjn.getDrawPile(screen).getY());
                    setcardsjn.getDrawPile(screen).setX(setcardsjn.getMarkX(screen));
                    setcardsjn.getDrawPile(screen).setY(setcardsjn.getMarkY(screen));
                    setcardsjn.getDrawPile(screen).setEnabled(false);
                    setcardsjn.getThrowImage(screen).setVisibility(View.INVISIBLE);

                    // Index 0 takes the value at index 10, which keeps card A's value in step with
                    // the draw-pile image it now shows.
                    setcardsjn.getCardValues(screen)[0] = setcardsjn.getCardValues(screen)[10];
                    setcardsjn.triggerMarkSlot(screen,"a");
                    setcardsjn.triggerShowHelp(screen,3,0,0);
                }

                // This block mirrors the one above for the play pile, gated by playerTurnDone. The
                // bounds check ignores the throw image's visibility, so one release runs both
                // blocks if both flags are true.
                if (setcardsjn.getPlayerTurnDone(screen) && X > setcardsjn.getThrowImage(screen).getLeft() && Y > setcardsjn.getThrowImage(screen).getTop()
                        && X < setcardsjn.getThrowImage(screen).getRight() && Y < setcardsjn.getThrowImage(screen).getBottom()) {
                    setcardsjn.setPlayerTurnDone(screen, false);
                    setcardsjn.getPassCount(screen).set(setcardsjn.getCardValues(screen)[0]);
                    setcardsjn.setTurnState(screen, 0);
                    setcardsjn.getGameStage(screen).set(1);

                    Drawable a = setcardsjn.getCardSlotA(screen).getDrawable();
                    Drawable b = setcardsjn.getPlayPile(screen).getDrawable();
                    setcardsjn.getPlayPile(screen).setBackgroundColor(Color.WHITE);
                    setcardsjn.getCardSlotA(screen).setImageDrawable(b);
                    setcardsjn.getPlayPile(screen).setImageDrawable(a);
                    setcardsjn.getCardSlotA(screen).setX(setcardsjn.getPlayPile(screen).getX());
                    setcardsjn.getCardSlotA(screen).setY(setcardsjn.getPlayPile(screen).getY());
                    setcardsjn.getPlayPile(screen).setX(setcardsjn.getMarkX(screen));
                    setcardsjn.getPlayPile(screen).setY(setcardsjn.getMarkY(screen));
                    setcardsjn.getPlayPile(screen).setEnabled(false);
                    setcardsjn.getThrowImage(screen).setVisibility(View.INVISIBLE);

                    // The play-pile path fills index 0 from index 11 instead of 10.
                    setcardsjn.getCardValues(screen)[0] = setcardsjn.getCardValues(screen)[11];
                    setcardsjn.triggerMarkSlot(screen,"a");
                    setcardsjn.triggerShowHelp(screen,3,0,0);
                }
                break;
        }
        // Returning true for every event, DOWN included, keeps MOVE and UP events coming to this
        // listener.
        return true;
    }
}
