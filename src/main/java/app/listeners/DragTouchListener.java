/*
 * Lets the player drag the card view returned by getPlayerCardH and drop it on another slot, or on
 * the computer's throw card. On press, the card's start position and the finger's offset within
 * the card are recorded on the host. On move, the card follows the finger. On release, the card
 * either snaps into the first slot under the finger, stays where it was dropped, or returns to its
 * start, and its Y is always restored. Two flags on the host can also swap the dragged card with
 * the computer's open or pass card when the release point lands inside the throw card's bounds.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;
import app.helpers.AnimationHelper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener to drag a card to the desired open slot
 */
public class DragTouchListener implements View.OnTouchListener {

    /**
     * Every read and write of drag state goes through static accessors on this host, so all the
     * state lives in the host rather than in the listener.
     */
    public final setcardsig host;

    public DragTouchListener(final setcardsig host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Raw screen coordinates are used so the finger position stays stable while the card view
        // itself is moving.
        final float x = event.getRawX();
        final float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // bringToFront keeps the dragged card drawn above the other slots while it moves.
                setcardsig.getPlayerCardH(host).bringToFront();
                setcardsig.setPressX(host, setcardsig.getPlayerCardH(host).getX());
                setcardsig.setPressY(host, setcardsig.getPlayerCardH(host).getY());
                // Stores the finger's offset inside the card; for example, card X 100 and touch X
                // 130 give a drag X of 30.
                setcardsig.setDragX(host, x - setcardsig.getPlayerCardH(host).getX());
                setcardsig.setDragY(host, y - setcardsig.getPlayerCardH(host).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Subtracting the stored offset keeps the same point of the card under the finger;
                // with offset 30, a finger at 200 puts the card at 170.
                setcardsig.getPlayerCardH(host).setX(x - setcardsig.getDragX(host));
                setcardsig.getPlayerCardH(host).setY(y - setcardsig.getDragY(host));
                break;
            case MotionEvent.ACTION_UP:
                // A drop is only considered when the release Y is past the value from
                // getTouchDownX; otherwise the card goes back to its pressed X.
                if (y > setcardsig.getTouchDownX(host)) {
                    // Drop onto the first slot whose horizontal range contains the touch point
                    if (x > setcardsig.getPlayerCardA(host).getX() && x < setcardsig.getPlayerCardA(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardA(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 0);
                    } else if (x > setcardsig.getPlayerCardB(host).getX() && x < setcardsig.getPlayerCardB(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardB(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 1);
                    } else if (x > setcardsig.getPlayerCardC(host).getX() && x < setcardsig.getPlayerCardC(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardC(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 2);
                    } else if (x > setcardsig.getPlayerCardD(host).getX() && x < setcardsig.getPlayerCardD(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardD(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 3);
                    } else if (x > setcardsig.getPlayerCardE(host).getX() && x < setcardsig.getPlayerCardE(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardE(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 4);
                    } else if (x > setcardsig.getPlayerCardF(host).getX() && x < setcardsig.getPlayerCardF(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardF(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 5);
                    } else if (x > setcardsig.getPlayerCardG(host).getX() && x < setcardsig.getPlayerCardG(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardG(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 6);
                    } else if (x > setcardsig.getPlayerCardI(host).getX() && x < setcardsig.getPlayerCardI(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardI(host).getX(), setcardsig.getPlayerCardH(host));
                        // The third argument skips 7, which is the index used for the dragged card
                        // itself.
                        setcardsig.pickCards(host, 7, 8);
                    } else if (x > setcardsig.getPlayerCardJ(host).getX() && x < setcardsig.getPlayerCardJ(host).getX() + setcardsig.getTouchDownY(host)) {
                        AnimationHelper.snapToSlot(host, setcardsig.getPlayerCardJ(host).getX(), setcardsig.getPlayerCardH(host));
                        setcardsig.pickCards(host, 7, 9);
                    } else if (x > 10 && x < setcardsig.getCardSpacing(host) * 11) {
                        setcardsig.getPlayerCardH(host).setX(x - setcardsig.getDragX(host));
                    } else {
                        // A release past the right or left limit sends the card back to where the
                        // press began.
                        setcardsig.getPlayerCardH(host).setX(setcardsig.getPressX(host));
                    }
                } else {
                    setcardsig.getPlayerCardH(host).setX(setcardsig.getPressX(host));
                }
                // Y is reset on every release, including snaps, so the card always returns to its
                // original row.
                setcardsig.getPlayerCardH(host).setY(setcardsig.getPressY(host));
                // These swap checks run after the slot handling and independently of each other,
                // with the same throw-card bounds test in both.
                if (setcardsig.isAnimating(host)) {
                    if (x > setcardsig.getComputerThrowCard(host).getLeft() && y > setcardsig.getComputerThrowCard(host).getTop() && x < setcardsig.getComputerThrowCard(host).getRight() && y < setcardsig.getComputerThrowCard(host).getBottom()) {
                        // The flag is cleared first, so a later release does not repeat the swap.
                        setcardsig.setAnimating(host, false);
                        setcardsig.getAnimCounter(host).set(1);
                        // Both drawables are read before either is replaced, so the images are
                        // exchanged rather than one being copied over the other.
                        final Drawable mem = setcardsig.getPlayerCardH(host).getDrawable();
                        final Drawable mem2 = setcardsig.getComputerOpenCard(host).getDrawable();
                        setcardsig.getComputerOpenCard(host).setBackgroundColor(Color.WHITE);
                        setcardsig.getPlayerCardH(host).setImageDrawable(mem2);
                        setcardsig.getComputerOpenCard(host).setImageDrawable(mem);
                        // The dragged card takes the open card's position, and the open card is
                        // moved to the host's start coordinates and disabled.
                        setcardsig.getPlayerCardH(host).setX(setcardsig.getComputerOpenCard(host).getX());
                        setcardsig.getPlayerCardH(host).setY(setcardsig.getComputerOpenCard(host).getY());
                        setcardsig.getComputerOpenCard(host).setX(setcardsig.getStartX(host));
                        setcardsig.getComputerOpenCard(host).setY(setcardsig.getStartY(host));
                        setcardsig.getComputerOpenCard(host).setEnabled(false);
                        setcardsig.getComputerThrowCard(host).setVisibility(View.INVISIBLE);
                        // The dragged card's value at index 7 is overwritten with the value held
                        // at index 10, matching the image it just received.
                        setcardsig.getCardValues(host)[7] = setcardsig.getCardValues(host)[10];
                        setcardsig.selectSlotFor(host, "h");
                        setcardsig.showHelpFor(host, 3, 0, 0);
                    }
                }
                // Mirrors the block above for the pass card, taking its value from index 11
                // instead of 10.
                if (setcardsig.isCardPending(host)) {
                    if (x > setcardsig.getComputerThrowCard(host).getLeft() && y > setcardsig.getComputerThrowCard(host).getTop() && x < setcardsig.getComputerThrowCard(host).getRight() && y < setcardsig.getComputerThrowCard(host).getBottom()) {
                        setcardsig.setCardPending(host, false);
                        setcardsig.getAnimCounter(host).set(1);
                        final Drawable mem = setcardsig.getPlayerCardH(host).getDrawable();
                        final Drawable mem2 = setcardsig.getComputerPassCard(host).getDrawable();
                        setcardsig.getComputerPassCard(host).setBackgroundColor(Color.WHITE);
                        setcardsig.getPlayerCardH(host).setImageDrawable(mem2);
                        setcardsig.getComputerPassCard(host).setImageDrawable(mem);
                        setcardsig.getPlayerCardH(host).setX(setcardsig.getComputerPassCard(host).getX());
                        setcardsig.getPlayerCardH(host).setY(setcardsig.getComputerPassCard(host).getY());
                        setcardsig.getComputerPassCard(host).setX(setcardsig.getStartX(host));
                        setcardsig.getComputerPassCard(host).setY(setcardsig.getStartY(host));
                        setcardsig.getComputerPassCard(host).setEnabled(false);
                        setcardsig.getComputerThrowCard(host).setVisibility(View.INVISIBLE);
                        setcardsig.getCardValues(host)[7] = setcardsig.getCardValues(host)[11];
                        setcardsig.selectSlotFor(host, "h");
                        setcardsig.showHelpFor(host, 3, 0, 0);
                    }
                }
                break;
        }
        // Returning true for every event, including ACTION_DOWN, is what lets Android keep sending
        // the move and up events for this gesture.
        return true;
    }
}
