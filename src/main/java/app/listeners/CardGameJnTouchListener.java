/*
 * Lets the player drag the card at hand index 4 (slot E) and decides on release where it lands. On
 * DOWN the game stores the card's start position and the offset from the finger to the card's
 * corner. MOVE follows the finger using that offset. UP either snaps the card onto another hand
 * slot and hands both indices to moveCard, or puts it back, or leaves it where it was dropped. It
 * then resets Y and checks whether the drop hit the throw area, where the card is exchanged with
 * the open card or the play pile card. All state lives in the setcardsjn game and is read and
 * written through its static accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardGameJnTouchListener implements View.OnTouchListener {

    /**
     * Game screen whose static accessors hold the slot views, card values, flags and drag state
     * that this listener shares with the rest of the game.
     */
    public final setcardsjn game;

    public CardGameJnTouchListener(setcardsjn game) {
        this.game = game;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Raw coordinates are screen-based rather than relative to the touched view, so they stay
        // consistent while the card itself moves under the finger.
        final float x = event.getRawX();
        final float y = event.getRawY();

        // Masking removes the pointer index bits so the action compares against the plain
        // constants. Only DOWN, MOVE and UP are handled; any other action, such as CANCEL, does
        // nothing but is still consumed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN: {
                // Raised above its sibling views so the dragged card is drawn over the other
                // slots.
                setcardsjn.getCardSlotE(game).bringToFront();
                // The start X and Y are kept so UP can put the card back when the drop misses
                // every slot or lands above the hand row.
                setcardsjn.setDragX(game, setcardsjn.getCardSlotE(game).getX());
                setcardsjn.setDragY(game, setcardsjn.getCardSlotE(game).getY());
                // Offset between the touch point and the card's corner. For example, a touch at
                // raw x 250 on a card at x 200 gives 50, so MOVE places the card at raw x minus 50
                // and the finger stays on the same spot of the card.
                setcardsjn.setDragStartX(game, x - setcardsjn.getCardSlotE(game).getX());
                setcardsjn.setDragStartY(game, y - setcardsjn.getCardSlotE(game).getY());

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // No bounds are applied while dragging; the card can go anywhere and UP decides
                // where it finally sits.
                setcardsjn.getCardSlotE(game).setX(x - setcardsjn.getDragStartX(game));
                setcardsjn.getCardSlotE(game).setY(y - setcardsjn.getDragStartY(game));
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Dropped over a hand slot: snap the card there and swap, otherwise reposition it
                if (y > setcardsjn.getBottomY(game)) {
                    // Only drops below getBottomY count as hand drops. Slots are tested in order
                    // and the first match wins. Slot E, the one being dragged, is skipped, so
                    // slots A to D map to indices 0 to 3 and slots F to J map to indices 5 to 9.
                    float aCardX = setcardsjn.getCardSlotA(game).getX();
                    // A match needs x strictly inside the slot's span. For example, with the slot
                    // at X 100 and card width 80, a drop at x 150 matches, but x 100 or x 180 does
                    // not.
                    if (x > aCardX && x < aCardX + setcardsjn.getCardWidth(game)) {
                        // snapJnCard gets the target slot's X and the dragged view, and moveCard
                        // is told source index 4 and target index 0.
                        AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotA(game).getX(), setcardsjn.getCardSlotE(game));
                        setcardsjn.moveCard(game, 4, 0);
                    } else {
                        float bCardX = setcardsjn.getCardSlotB(game).getX();
                        if (x > bCardX && x < bCardX + setcardsjn.getCardWidth(game)) {
                            AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotB(game).getX(), setcardsjn.getCardSlotE(game));
                            setcardsjn.moveCard(game, 4, 1);
                        } else {
                            float cCardX = setcardsjn.getCardSlotC(game).getX();
                            if (x > cCardX && x < cCardX + setcardsjn.getCardWidth(game)) {
                                AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotC(game).getX(), setcardsjn.getCardSlotE(game));
                                setcardsjn.moveCard(game, 4, 2);
                            } else {
                                float dCardX = setcardsjn.getCardSlotD(game).getX();
                                if (x > dCardX && x < dCardX + setcardsjn.getCardWidth(game)) {
                                    AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotD(game).getX(), setcardsjn.getCardSlotE(game));
                                    setcardsjn.moveCard(game, 4, 3);
                                } else {
                                    // Slot F is index 5; the index skips 4 because index 4 is the
                                    // card being dragged.
                                    float eCardX = setcardsjn.getCardSlotF(game).getX();
                                    if (x > eCardX && x < eCardX + setcardsjn.getCardWidth(game)) {
                                        AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotF(game).getX(), setcardsjn.getCardSlotE(game));
                                        setcardsjn.moveCard(game, 4, 5);
                                    } else {
                                        float fCardX = setcardsjn.getCardSlotG(game).getX();
                                        if (x > fCardX && x < fCardX + setcardsjn.getCardWidth(game)) {
                                            AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotG(game).getX(), setcardsjn.getCardSlotE(game));
                                            setcardsjn.moveCard(game, 4, 6);
                                        } else {
                                            float hCardX = setcardsjn.getCardSlotH(game).getX();
                                            if (x > hCardX && x < hCardX + setcardsjn.getCardWidth(game)) {
                                                AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotH(game).getX(), setcardsjn.getCardSlotE(game));
                                                setcardsjn.moveCard(game, 4, 7);
                                            } else {
                                                float iCardX = setcardsjn.getCardSlotI(game).getX();
                                                if (x > iCardX && x < iCardX + setcardsjn.getCardWidth(game)) {
                                                    AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotI(game).getX(), setcardsjn.getCardSlotE(game));
                                                    setcardsjn.moveCard(game, 4, 8);
                                                } else {
                                                    float jCardX = setcardsjn.getCardSlotJ(game).getX();
                                                    if (x > jCardX && x < jCardX + setcardsjn.getCardWidth(game)) {
                                                        AnimationHelper.snapJnCard(game, setcardsjn.getCardSlotJ(game).getX(), setcardsjn.getCardSlotE(game));
                                                        setcardsjn.moveCard(game, 4, 9);
                                                    } else if (x <= 10.0F || x >= setcardsjn.getCardSpacing(game) * 11) {
                                                        setcardsjn.getCardSlotE(game).setX(setcardsjn.getDragX(game));
                                                    } else {
                                                        setcardsjn.getCardSlotE(game).setX(x - setcardsjn.getDragStartX(game));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Released at or above the hand row: X goes back to the start position.
                    setcardsjn.getCardSlotE(game).setX(setcardsjn.getDragX(game));
                }

                // Y is reset to the start Y after every release, whichever branch ran above; the
                // exchange blocks below can still move the card again.
                setcardsjn.getCardSlotE(game).setY(setcardsjn.getDragY(game));
                // Dropped on the throw area: exchange the dragged card with the open card
                if (setcardsjn.getTouchActive(game) && x > (float) setcardsjn.getThrowImage(game).getLeft() && y > (float) setcardsjn.getThrowImage(game).getTop() && x < (float) setcardsjn.getThrowImage(game).getRight() && y < (float) setcardsjn.getThrowImage(game).getBottom()) {
                    // The flag is cleared first, so this exchange runs once until the game sets
                    // the flag again.
                    setcardsjn.setTouchActive(game, false);
                    // The dragged card's value is captured before index 4 is overwritten at the
                    // end of this block; swapping the order would record the incoming card
                    // instead.
                    setcardsjn.getPassCount(game).set(setcardsjn.getCardValues(game)[4]);
                    setcardsjn.setTurnState(game, 0);
                    setcardsjn.getGameStage(game).set(1);
                    // The drawables are swapped, so slot E's view shows the open card and the open
                    // card view shows the discarded one.
                    Drawable currentDrawable = setcardsjn.getCardSlotE(game).getDrawable();
                    Drawable passDrawable = setcardsjn.getOpenCardImage(game).getDrawable();
                    // -1 as an ARGB int is opaque white.
                    setcardsjn.getOpenCardImage(game).setBackgroundColor(-1);
                    setcardsjn.getCardSlotE(game).setImageDrawable(passDrawable);
                    setcardsjn.getOpenCardImage(game).setImageDrawable(currentDrawable);
                    // The views also trade places. Slot E takes the open card's position, and the
                    // open card moves to the mark position and stops taking input.
                    setcardsjn.getCardSlotE(game).setX(setcardsjn.getOpenCardImage(game).getX());
                    setcardsjn.getCardSlotE(game).setY(setcardsjn.getOpenCardImage(game).getY());
                    setcardsjn.getOpenCardImage(game).setX(setcardsjn.getMarkX(game));
                    setcardsjn.getOpenCardImage(game).setY(setcardsjn.getMarkY(game));
                    setcardsjn.getOpenCardImage(game).setEnabled(false);
                    setcardsjn.getThrowImage(game).setVisibility(View.INVISIBLE);
                    // Slot E takes the value at index 10, the entry this exchange pairs with the
                    // open card.
                    setcardsjn.getCardValues(game)[4] = setcardsjn.getCardValues(game)[10];
                    setcardsjn.triggerMarkSlot(game, "e");
                    setcardsjn.triggerShowHelp(game, 3, 0, 0);
                }

                // Dropped on the throw area: exchange the dragged card with the play pile card
                if (setcardsjn.getPlayerTurnDone(game) && x > (float) setcardsjn.getThrowImage(game).getLeft() && y > (float) setcardsjn.getThrowImage(game).getTop() && x < (float) setcardsjn.getThrowImage(game).getRight() && y < (float) setcardsjn.getThrowImage(game).getBottom()) {
                    // Same exchange as the block above, but gated by getPlayerTurnDone and using
                    // the play pile view and index 11 instead of the open card and index 10.
                    setcardsjn.setPlayerTurnDone(game, false);
                    setcardsjn.getPassCount(game).set(setcardsjn.getCardValues(game)[4]);
                    setcardsjn.setTurnState(game, 0);
                    setcardsjn.getGameStage(game).set(1);
                    Drawable currentDrawable = setcardsjn.getCardSlotE(game).getDrawable();
                    Drawable passDrawable = setcardsjn.getPlayPile(game).getDrawable();
                    setcardsjn.getPlayPile(game).setBackgroundColor(-1);
                    setcardsjn.getCardSlotE(game).setImageDrawable(passDrawable);
                    setcardsjn.getPlayPile(game).setImageDrawable(currentDrawable);
                    setcardsjn.getCardSlotE(game).setX(setcardsjn.getPlayPile(game).getX());
                    setcardsjn.getCardSlotE(game).setY(setcardsjn.getPlayPile(game).getY());
                    setcardsjn.getPlayPile(game).setX(setcardsjn.getMarkX(game));
                    setcardsjn.getPlayPile(game).setY(setcardsjn.getMarkY(game));
                    setcardsjn.getPlayPile(game).setEnabled(false);
                    setcardsjn.getThrowImage(game).setVisibility(View.INVISIBLE);
                    setcardsjn.getCardValues(game)[4] = setcardsjn.getCardValues(game)[11];
                    setcardsjn.triggerMarkSlot(game, "e");
                    setcardsjn.triggerShowHelp(game, 3, 0, 0);
                }
            }
        }

        // Returning true consumes every event, which keeps MOVE and UP coming to this listener
        // after DOWN.
        return true;
    }
}
