/*
 * Lets the player drag the card view in slot G of a setcardsjn game, whose value sits at index 6
 * of the card values. On press it stores the card's start position and the finger's offset inside
 * it, and on move the card follows the finger. On release the card is snapped onto and swapped
 * with the hand slot whose x range holds the drop point, left where it was dropped within the row,
 * or sent back to its start X. A release over the throw image then throws the card onto mark slot
 * A or onto the play pile, depending on which turn flag is set.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardTouchListener10 implements View.OnTouchListener {

    public final setcardsjn game;

    public CardTouchListener10(setcardsjn setcardsjn) {
        this.game = setcardsjn;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {

        // Raw screen coordinates are used so the finger position does not shift as the card view
        // itself moves.
        float x = me.getRawX();
        float y = me.getRawY();

        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raised above sibling views so it is drawn over other cards while dragged.
                setcardsjn.getCardSlotG(game).bringToFront();

                setcardsjn.setDragX(game, setcardsjn.getCardSlotG(game).getX());
                setcardsjn.setDragY(game, setcardsjn.getCardSlotG(game).getY());
                // Offset of the finger within the card, e.g. a touch at x 260 on a card at 200
                // gives 60, so the card does not jump under the finger.
                setcardsjn.setDragStartX(game, x - setcardsjn.getCardSlotG(game).getX());
                setcardsjn.setDragStartY(game, y - setcardsjn.getCardSlotG(game).getY());

                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps that offset: a finger at 400 puts the card at 340.
                setcardsjn.getCardSlotG(game).setX(x - setcardsjn.getDragStartX(game));
                setcardsjn.getCardSlotG(game).setY(y - setcardsjn.getDragStartY(game));

                break;
            case MotionEvent.ACTION_UP:

                // Only releases with raw y greater than bottomY are matched against the hand
                // slots, and any other release sends the card back to its pre-drag X.
                if (y > setcardsjn.getBottomY(game)) {

                    // Dropped on another hand slot: swap the dragged card (index 6) with that slot's card
                    if (x > setcardsjn.getCardSlotA(game).getX()
                            && x < setcardsjn.getCardSlotA(game).getX() + setcardsjn.getCardWidth(game)) {

                        // Slots are tested in order A to F, then H to J, and the first one whose x
                        // lies strictly between slot X and slot X plus card width wins; the swap
                        // index skips 6, which is G itself. E.g. slot B at 300 with width 120: a
                        // drop at 350 snaps G to 300 and swaps values 6 and 1.
                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotA(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 0);

                    } else if (x > setcardsjn.getCardSlotB(game).getX()
                            && x < setcardsjn.getCardSlotB(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotB(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 1);

                    } else if (x > setcardsjn.getCardSlotC(game).getX()
                            && x < setcardsjn.getCardSlotC(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotC(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 2);

                    } else if (x > setcardsjn.getCardSlotD(game).getX()
                            && x < setcardsjn.getCardSlotD(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotD(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 3);

                    } else if (x > setcardsjn.getCardSlotE(game).getX()
                            && x < setcardsjn.getCardSlotE(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotE(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 4);

                    } else if (x > setcardsjn.getCardSlotF(game).getX()
                            && x < setcardsjn.getCardSlotF(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotF(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 5);

                    } else if (x > setcardsjn.getCardSlotH(game).getX()
                            && x < setcardsjn.getCardSlotH(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotH(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 7);

                    } else if (x > setcardsjn.getCardSlotI(game).getX()
                            && x < setcardsjn.getCardSlotI(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotI(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 8);

                    } else if (x > setcardsjn.getCardSlotJ(game).getX()
                            && x < setcardsjn.getCardSlotJ(game).getX() + setcardsjn.getCardWidth(game)) {

                        AnimationHelper.snapToX(game, setcardsjn.getCardSlotJ(game).getX(), setcardsjn.getCardSlotG(game));
                        setcardsjn.swapCards(game, 6, 9);

                    } else if (x > 10
                            && x < setcardsjn.getCardSpacing(game) * 11.0f) {

                        // Dropped elsewhere inside the hand row: leave it where it was released
                        setcardsjn.getCardSlotG(game).setX(x - setcardsjn.getDragStartX(game));

                    } else {
                        // Outside the row, with x at most 10 or at least 11 card spacings (1100
                        // for spacing 100), the card goes back to its pre-drag X.
                        setcardsjn.getCardSlotG(game).setX(setcardsjn.getDragX(game));
                    }

                } else {
                    setcardsjn.getCardSlotG(game).setX(setcardsjn.getDragX(game));
                }

                // Y is always restored, so after any drop the card stays at its original row
                // height.
                setcardsjn.getCardSlotG(game).setY(setcardsjn.getDragY(game));

                // Released over the throw area
                if (setcardsjn.getTouchActive(game)
                        && x > setcardsjn.getThrowImage(game).getLeft()
                        && y > setcardsjn.getThrowImage(game).getTop()
                        && x < setcardsjn.getThrowImage(game).getRight()
                        && y < setcardsjn.getThrowImage(game).getBottom()) {

                    // Cleared first, so this throw runs once and the next one waits until the flag
                    // is set again.
                    setcardsjn.setTouchActive(game, false);

                    // Pass count takes the thrown card's value before index 6 is overwritten
                    // below.
                    setcardsjn.getPassCount(game).set(setcardsjn.getCardValues(game)[6]);
                    setcardsjn.setMoveCount(game, 0);
                    setcardsjn.getGameStage(game).set(1);

                    // Both drawables are read before either is set, so the two images trade places
                    // and neither is lost.
                    Drawable elementGimg = setcardsjn.getCardSlotG(game).getDrawable();
                    Drawable elementAimg = setcardsjn.getMarkSlotA(game).getDrawable();

                    setcardsjn.getMarkSlotA(game).setBackgroundColor(Color.WHITE);

                    setcardsjn.getCardSlotG(game).setImageDrawable(elementAimg);
                    setcardsjn.getMarkSlotA(game).setImageDrawable(elementGimg);

                    // G takes mark slot A's place, and A then moves to the stored mark
                    // coordinates.
                    setcardsjn.getCardSlotG(game).setX(setcardsjn.getMarkSlotA(game).getX());
                    setcardsjn.getCardSlotG(game).setY(setcardsjn.getMarkSlotA(game).getY());

                    setcardsjn.getMarkSlotA(game).setX(setcardsjn.getMarkX(game));
                    setcardsjn.getMarkSlotA(game).setY(setcardsjn.getMarkY(game));

                    // Mark slot A is disabled and the throw image hidden once the throw is done.
                    setcardsjn.getMarkSlotA(game).setEnabled(false);
                    setcardsjn.getThrowImage(game).setVisibility(View.INVISIBLE);

                    // G now shows the image that was in mark slot A, so its value is replaced by
                    // the one held at index 10.
                    setcardsjn.getCardValues(game)[6] = setcardsjn.getCardValues(game)[10];

                    setcardsjn.triggerMarkSlot(game, "g");
                    setcardsjn.notifyMove(game, 3, 0, 0);

                }

                // The same throw for the other turn flag, exchanging with the play pile instead
                // and taking the new value from index 11, within the same throw bounds.
                if (setcardsjn.getPlayerTurnDone(game)
                        && x > setcardsjn.getThrowImage(game).getLeft()
                        && y > setcardsjn.getThrowImage(game).getTop()
                        && x < setcardsjn.getThrowImage(game).getRight()
                        && y < setcardsjn.getThrowImage(game).getBottom()) {

                    setcardsjn.setPlayerTurnDone(game, false);

                    setcardsjn.getPassCount(game).set(setcardsjn.getCardValues(game)[6]);
                    setcardsjn.setMoveCount(game, 0);
                    setcardsjn.getGameStage(game).set(1);

                    Drawable elementGimg = setcardsjn.getCardSlotG(game).getDrawable();
                    Drawable oppElementimg = setcardsjn.getPlayPile(game).getDrawable();

                    setcardsjn.getPlayPile(game).setBackgroundColor(Color.WHITE);

                    setcardsjn.getCardSlotG(game).setImageDrawable(oppElementimg);
                    setcardsjn.getPlayPile(game).setImageDrawable(elementGimg);

                    setcardsjn.getCardSlotG(game).setX(setcardsjn.getPlayPile(game).getX());
                    setcardsjn.getCardSlotG(game).setY(setcardsjn.getPlayPile(game).getY());

                    setcardsjn.getPlayPile(game).setX(setcardsjn.getMarkX(game));
                    setcardsjn.getPlayPile(game).setY(setcardsjn.getMarkY(game));

                    setcardsjn.getPlayPile(game).setEnabled(false);

                    setcardsjn.getThrowImage(game).setVisibility(View.INVISIBLE);

                    setcardsjn.getCardValues(game)[6] = setcardsjn.getCardValues(game)[11];

                    setcardsjn.triggerMarkSlot(game, "g");

                    setcardsjn.notifyMove(game, 3, 0, 0);
                }
                break;
        }

        // Returns true for every event, so this view keeps receiving the move and up events of the
        // gesture.
        return true;
    }
}
