/*
 * Drags the card image in slot B with the finger and decides where it lands when released.
 * ACTION_DOWN raises the card and stores its start position and the finger's offset inside it in
 * the setcardsjn activity. ACTION_MOVE uses that offset to follow the finger. ACTION_UP snaps the
 * card onto another slot and swaps values, leaves it where it was dropped, or sends it back. If an
 * activity flag is set and the finger is over the throw image, UP also trades the card with the
 * open card or play pile and calls createMoves. All drag state lives in the activity, so DOWN must
 * come before MOVE and UP.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Drag touch listener for the dragged card of setcardsjn
 */
public class SetCardsJnTouchListener implements View.OnTouchListener {
    /**
     * Activity that owns the card views, drag coordinates and game flags; every touch reads and
     * writes them through its static accessors.
     */
    public final setcardsjn cardSetJnActivity;

    public SetCardsJnTouchListener(setcardsjn cardSetJnActivity) {
        this.cardSetJnActivity = cardSetJnActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // Raw screen coordinates do not move as the card is moved. View-relative coordinates would
        // shift with every setX call made on the view being dragged.
        float X = e.getRawX();
        float Y = e.getRawY();

        switch (e.getAction()) {
            // Example: a card at x=200 touched at rawX=230 stores a drag start of 30, so each MOVE
            // places the card at rawX-30 and the finger keeps its grip point on the card.
            case MotionEvent.ACTION_DOWN:
                // Raises the dragged card so it draws above the other slot images while it moves.
                setcardsjn.getCardSlotB(cardSetJnActivity).bringToFront();
                // The start position saved here is where UP sends the card back when it is not
                // docked or thrown.
                setcardsjn.setDragX(cardSetJnActivity, setcardsjn.getCardSlotB(cardSetJnActivity).getX());
                setcardsjn.setDragY(cardSetJnActivity, setcardsjn.getCardSlotB(cardSetJnActivity).getY());
                // The grip offset is the finger position minus the card's left and top edges.
                setcardsjn.setDragStartX(cardSetJnActivity, X - setcardsjn.getCardSlotB(cardSetJnActivity).getX());
                setcardsjn.setDragStartY(cardSetJnActivity, Y - setcardsjn.getCardSlotB(cardSetJnActivity).getY());
                break;
            // The card can only dock if it is released below getBottomY; a release higher up
            // returns it to its saved X.
            case MotionEvent.ACTION_UP:
                if (Y > setcardsjn.getBottomY(cardSetJnActivity)) {
                    // Slots are tested in the order A, C, D and on to J, and the first whose span
                    // from X to X+cardWidth contains the finger wins. The bounds are strict, so a
                    // finger exactly on an edge matches neither slot there. Slot B is skipped
                    // because it is the card being dragged.
                    if ((X > setcardsjn.getCardSlotA(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotA(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotA(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        // Index 1 is the dragged card's entry; each branch pairs it with the slot
                        // whose letter it matched, A as 0 and C to J as 2 to 9.
                        setcardsjn.swapCards(cardSetJnActivity, 1, 0);
                    } else if ((X > setcardsjn.getCardSlotC(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotC(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotC(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 2);
                    } else if ((X > setcardsjn.getCardSlotD(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotD(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotD(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 3);
                    } else if ((X > setcardsjn.getCardSlotE(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotE(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotE(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 4);
                    } else if ((X > setcardsjn.getCardSlotF(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotF(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotF(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 5);
                    } else if ((X > setcardsjn.getCardSlotG(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotG(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotG(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 6);
                    } else if ((X > setcardsjn.getCardSlotH(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotH(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotH(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 7);
                    } else if ((X > setcardsjn.getCardSlotI(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotI(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotI(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 8);
                    } else if ((X > setcardsjn.getCardSlotJ(cardSetJnActivity).getX() && X < setcardsjn.getCardSlotJ(cardSetJnActivity).getX() + setcardsjn.getCardWidth(cardSetJnActivity))) {
                        AnimationHelper.snapJnCard(cardSetJnActivity,
                                setcardsjn.getCardSlotJ(cardSetJnActivity).getX(), setcardsjn.getCardSlotB(cardSetJnActivity));
                        setcardsjn.swapCards(cardSetJnActivity, 1, 9);
                    } else if (X > 10 && X < setcardsjn.getCardSpacing(cardSetJnActivity) * 11) {
                        setcardsjn.getCardSlotB(cardSetJnActivity).setX(X - setcardsjn.getDragStartX(cardSetJnActivity));
                    } else {
                        // Outside that range, the card returns to the X saved on DOWN.
                        setcardsjn.getCardSlotB(cardSetJnActivity).setX(setcardsjn.getDragX(cardSetJnActivity));
                    }
                } else {
                    // A release at or above getBottomY also restores the saved X.
                    setcardsjn.getCardSlotB(cardSetJnActivity).setX(setcardsjn.getDragX(cardSetJnActivity));
                }

                // The start Y is restored after every branch above; only a throw below moves the
                // card to a new row.
                setcardsjn.getCardSlotB(cardSetJnActivity).setY(setcardsjn.getDragY(cardSetJnActivity));

                // First throw case: while getTouchActive is set, a release inside the throw image
                // swaps the held card with the open card. The flag is cleared first, so later
                // releases skip this block until it is set again.
                if (setcardsjn.getTouchActive(cardSetJnActivity)) {
                    // Layout bounds of the throw image within its parent are compared strictly
                    // against the raw finger position.
                    if (X > setcardsjn.getThrowImage(cardSetJnActivity).getLeft() &&
                            Y > setcardsjn.getThrowImage(cardSetJnActivity).getTop() &&
                            X < setcardsjn.getThrowImage(cardSetJnActivity).getRight() &&
                            Y < setcardsjn.getThrowImage(cardSetJnActivity).getBottom()) {
                        setcardsjn.setTouchActive(cardSetJnActivity, false);

                        // The thrown card's value goes into passCount before slot 1 is overwritten
                        // below. Then pickFlag resets and gameStage becomes 1.
                        setcardsjn.getPassCount(cardSetJnActivity).set(setcardsjn.getCardValues(cardSetJnActivity)[1]);
                        setcardsjn.setPickFlag(cardSetJnActivity, 0);
                        setcardsjn.getGameStage(cardSetJnActivity).set(1);

                        // Both drawables are read before either is set, so the exchange keeps both
                        // pictures.
                        Drawable savedDialogCard = setcardsjn.getCardSlotB(cardSetJnActivity).getDrawable();
                        Drawable savedDiscardPilePic = setcardsjn.getOpenCardImage(cardSetJnActivity).getDrawable();

                        setcardsjn.getCardSlotB(cardSetJnActivity).setImageDrawable(savedDiscardPilePic);
                        setcardsjn.getOpenCardImage(cardSetJnActivity).setImageDrawable(savedDialogCard);

                        setcardsjn.getOpenCardImage(cardSetJnActivity).setBackgroundColor(Color.WHITE);
                        // The held card takes the open card's place. The open card image moves to
                        // the mark position and is disabled, and the throw target is hidden.
                        setcardsjn.getCardSlotB(cardSetJnActivity).setX(setcardsjn.getOpenCardImage(cardSetJnActivity).getX());
                        setcardsjn.getCardSlotB(cardSetJnActivity).setY(setcardsjn.getOpenCardImage(cardSetJnActivity).getY());

                        setcardsjn.getOpenCardImage(cardSetJnActivity).setX(setcardsjn.getMarkX(cardSetJnActivity));
                        setcardsjn.getOpenCardImage(cardSetJnActivity).setY(setcardsjn.getMarkY(cardSetJnActivity));

                        setcardsjn.getOpenCardImage(cardSetJnActivity).setEnabled(false);
                        setcardsjn.getThrowImage(cardSetJnActivity).setVisibility(View.INVISIBLE);

                        // Slot 1 takes the value stored at index 10 in this branch; the play-pile
                        // branch below uses index 11.
                        setcardsjn.getCardValues(cardSetJnActivity)[1] = setcardsjn.getCardValues(cardSetJnActivity)[10];
                        // Both throw branches end with the same moveType and createMoves call;
                        // only the pile and the value index differ.
                        setcardsjn.setMoveType(cardSetJnActivity, "b");
                        setcardsjn.createMoves(cardSetJnActivity, 3, 0, 0);
                    }
                }

                // Second throw case, while getPlayerTurnDone is set: the same steps as above,
                // using the play pile instead of the open card. This check runs after the first
                // block, independent of it.
                if (setcardsjn.getPlayerTurnDone(cardSetJnActivity)) {
                    if (X > setcardsjn.getThrowImage(cardSetJnActivity).getLeft() &&
                            Y > setcardsjn.getThrowImage(cardSetJnActivity).getTop() &&
                            X < setcardsjn.getThrowImage(cardSetJnActivity).getRight() &&
                            Y < setcardsjn.getThrowImage(cardSetJnActivity).getBottom()) {
                        setcardsjn.setPlayerTurnDone(cardSetJnActivity, false);

                        setcardsjn.getPassCount(cardSetJnActivity).set(setcardsjn.getCardValues(cardSetJnActivity)[1]);
                        setcardsjn.setPickFlag(cardSetJnActivity, 0);
                        setcardsjn.getGameStage(cardSetJnActivity).set(1);

                        Drawable savedDialogCard = setcardsjn.getCardSlotB(cardSetJnActivity).getDrawable();
                        Drawable savedPassPilePic = setcardsjn.getPlayPile(cardSetJnActivity).getDrawable();

                        setcardsjn.getPlayPile(cardSetJnActivity).setBackgroundColor(Color.WHITE);
                        setcardsjn.getCardSlotB(cardSetJnActivity).setImageDrawable(savedPassPilePic);
                        setcardsjn.getPlayPile(cardSetJnActivity).setImageDrawable(savedDialogCard);

                        setcardsjn.getCardSlotB(cardSetJnActivity).setX(setcardsjn.getPlayPile(cardSetJnActivity).getX());
                        setcardsjn.getCardSlotB(cardSetJnActivity).setY(setcardsjn.getPlayPile(cardSetJnActivity).getY());

                        setcardsjn.getPlayPile(cardSetJnActivity).setX(setcardsjn.getMarkX(cardSetJnActivity));
                        setcardsjn.getPlayPile(cardSetJnActivity).setY(setcardsjn.getMarkY(cardSetJnActivity));
                        setcardsjn.getPlayPile(cardSetJnActivity).setEnabled(false);
                        setcardsjn.getThrowImage(cardSetJnActivity).setVisibility(View.INVISIBLE);

                        // The value at index 11 replaces slot 1 so the values follow the swapped
                        // play-pile picture.
                        setcardsjn.getCardValues(cardSetJnActivity)[1] = setcardsjn.getCardValues(cardSetJnActivity)[11];
                        setcardsjn.setMoveType(cardSetJnActivity, "b");
                        setcardsjn.createMoves(cardSetJnActivity, 3, 0, 0);
                    }
                }
                break;
            // Follows the finger on both axes using the grip offset from DOWN. No clamping is
            // applied, so the card can be dragged anywhere until it is released.
            case MotionEvent.ACTION_MOVE:
                setcardsjn.getCardSlotB(cardSetJnActivity).setX(X - setcardsjn.getDragStartX(cardSetJnActivity));
                setcardsjn.getCardSlotB(cardSetJnActivity).setY(Y - setcardsjn.getDragStartY(cardSetJnActivity));
                break;
        }
        // Returning true claims the gesture: Android delivers later MOVE and UP events only to a
        // listener that consumed ACTION_DOWN. Other actions, such as ACTION_CANCEL, change
        // nothing.
        return true;
    }
}
