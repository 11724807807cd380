/*
 * Lets the player drag hand card F with a finger and decides on release where it lands. On
 * ACTION_DOWN it saves the card's position and the finger's offset from it. ACTION_MOVE reapplies
 * that offset so the card does not jump under the finger. ACTION_UP either swaps F into another
 * hand slot, leaves it where it was dropped, or snaps it back; if a trade flag is set and the
 * finger is over the computer throw card, F also trades images, place and value with a computer
 * card. All positions, flags and views live in the setcardsig instance and are reached through its
 * static accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardDragTouchListener2 implements View.OnTouchListener {
    public final setcardsig cardSet;

    public CardDragTouchListener2(setcardsig cardSet) {
        this.cardSet = cardSet;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw coordinates are screen-absolute, so they do not shift as the touched card view
        // itself moves during the drag, unlike the event's view-local getX/getY.
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            // ACTION_DOWN. Bringing F to the front makes it draw above the other cards while
            // dragged. Example: card at x 200 and finger at raw x 230 store a drag offset of 30.
            case 0:
                setcardsig.getPlayerCardF(this.cardSet).bringToFront();
                // The press position is where the card returns on an invalid drop, and where its y
                // is always restored after release.
                setcardsig.setPressX(this.cardSet, setcardsig.getPlayerCardF(this.cardSet).getX());
                setcardsig.setPressY(this.cardSet, setcardsig.getPlayerCardF(this.cardSet).getY());
                setcardsig.setDragX(this.cardSet, rawX - setcardsig.getPlayerCardF(this.cardSet).getX());
                setcardsig.setDragY(this.cardSet, rawY - setcardsig.getPlayerCardF(this.cardSet).getY());
                break;
            // ACTION_UP: only slot moves and the drop-in-place case change x; every outcome then
            // resets y, and the trade blocks below may move F again.
            case 1:
                // Released over the hand row: swap with the card under the finger, otherwise drop or return it
                if (rawY > setcardsig.getTouchDownX(this.cardSet)) {
                    // Each slot takes a drop within its x plus getTouchDownY. Slots are tried in
                    // this order and the first match wins. Index 5 is card F itself, so the
                    // indices skip it.
                    if (rawX > setcardsig.getPlayerCardA(this.cardSet).getX() && rawX < setcardsig.getPlayerCardA(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        // F is animated to slot A's x, and pickCards receives F's index 5 and the
                        // target index 0; the same pattern repeats for each slot below.
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardA(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 0);
                    } else if (rawX > setcardsig.getPlayerCardB(this.cardSet).getX() && rawX < setcardsig.getPlayerCardB(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardB(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 1);
                    } else if (rawX > setcardsig.getPlayerCardC(this.cardSet).getX() && rawX < setcardsig.getPlayerCardC(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardC(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 2);
                    } else if (rawX > setcardsig.getPlayerCardD(this.cardSet).getX() && rawX < setcardsig.getPlayerCardD(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardD(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 3);
                    } else if (rawX > setcardsig.getPlayerCardE(this.cardSet).getX() && rawX < setcardsig.getPlayerCardE(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardE(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 4);
                    } else if (rawX > setcardsig.getPlayerCardG(this.cardSet).getX() && rawX < setcardsig.getPlayerCardG(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardG(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 6);
                    } else if (rawX > setcardsig.getPlayerCardH(this.cardSet).getX() && rawX < setcardsig.getPlayerCardH(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardH(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 7);
                    } else if (rawX > setcardsig.getPlayerCardI(this.cardSet).getX() && rawX < setcardsig.getPlayerCardI(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardI(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 8);
                    } else if (rawX > setcardsig.getPlayerCardJ(this.cardSet).getX() && rawX < setcardsig.getPlayerCardJ(this.cardSet).getX() + setcardsig.getTouchDownY(this.cardSet)) {
                        AnimationHelper.moveCardToX(this.cardSet, setcardsig.getPlayerCardJ(this.cardSet).getX(), setcardsig.getPlayerCardF(this.cardSet));
                        setcardsig.pickCards(this.cardSet, 5, 9);
                    } else if (rawX > 10.0f && rawX < setcardsig.getCardSpacing(this.cardSet) * 11.0f) {
                        setcardsig.getPlayerCardF(this.cardSet).setX(rawX - setcardsig.getDragX(this.cardSet));
                    } else {
                        // Too far left or right: F goes back to its press x.
                        setcardsig.getPlayerCardF(this.cardSet).setX(setcardsig.getPressX(this.cardSet));
                    }
                } else {
                    // A release at or above the row threshold (getTouchDownX compared with raw y)
                    // always snaps F back horizontally.
                    setcardsig.getPlayerCardF(this.cardSet).setX(setcardsig.getPressX(this.cardSet));
                }
                // Runs after every branch above, so a swap or free drop only ever changes x, never
                // the card's row.
                setcardsig.getPlayerCardF(this.cardSet).setY(setcardsig.getPressY(this.cardSet));
                // Trade with the computer open card: needs isAnimating and a finger strictly
                // inside the throw card's left, top, right and bottom, so a touch on an edge does
                // not count. The flag is cleared first, so this trade happens only once until the
                // flag is set again.
                if (setcardsig.isAnimating(this.cardSet) && rawX > setcardsig.getComputerThrowCard(this.cardSet).getLeft() && rawY > setcardsig.getComputerThrowCard(this.cardSet).getTop() && rawX < setcardsig.getComputerThrowCard(this.cardSet).getRight() && rawY < setcardsig.getComputerThrowCard(this.cardSet).getBottom()) {
                    setcardsig.setAnimating(this.cardSet, false);
                    setcardsig.getAnimCounter(this.cardSet).set(1);
                    // Both drawables are read before either is set; otherwise the second
                    // setImageDrawable would copy an image that was already replaced.
                    Drawable drawable = setcardsig.getPlayerCardF(this.cardSet).getDrawable();
                    Drawable drawable2 = setcardsig.getComputerOpenCard(this.cardSet).getDrawable();
                    // -1 is opaque white as an ARGB int.
                    setcardsig.getComputerOpenCard(this.cardSet).setBackgroundColor(-1);
                    setcardsig.getPlayerCardF(this.cardSet).setImageDrawable(drawable2);
                    setcardsig.getComputerOpenCard(this.cardSet).setImageDrawable(drawable);
                    // F takes over the open card's spot, and the open card moves to the start
                    // position and is disabled, so it cannot be picked again.
                    setcardsig.getPlayerCardF(this.cardSet).setX(setcardsig.getComputerOpenCard(this.cardSet).getX());
                    setcardsig.getPlayerCardF(this.cardSet).setY(setcardsig.getComputerOpenCard(this.cardSet).getY());
                    setcardsig.getComputerOpenCard(this.cardSet).setX(setcardsig.getStartX(this.cardSet));
                    setcardsig.getComputerOpenCard(this.cardSet).setY(setcardsig.getStartY(this.cardSet));
                    setcardsig.getComputerOpenCard(this.cardSet).setEnabled(false);
                    // 4 is View.INVISIBLE: the throw card is hidden but keeps its layout space.
                    setcardsig.getComputerThrowCard(this.cardSet).setVisibility(4);
                    // Index 5 is F's entry, as in the pickCards calls above; it takes the value at
                    // index 10 so F's value matches the image it just received.
                    setcardsig.getCardValues(this.cardSet)[5] = setcardsig.getCardValues(this.cardSet)[10];
                    setcardsig.selectSlotFor(this.cardSet, "f");
                    setcardsig.showHelpFor(this.cardSet, 3, 0, 0);
                }
                // Same trade, but with the computer pass card and value index 11, gated by
                // isCardPending. Both blocks test the same bounds, so if both flags were set, F
                // would trade twice, first with the open card and then with the pass card.
                if (setcardsig.isCardPending(this.cardSet) && rawX > setcardsig.getComputerThrowCard(this.cardSet).getLeft() && rawY > setcardsig.getComputerThrowCard(this.cardSet).getTop() && rawX < setcardsig.getComputerThrowCard(this.cardSet).getRight() && rawY < setcardsig.getComputerThrowCard(this.cardSet).getBottom()) {
                    setcardsig.setCardPending(this.cardSet, false);
                    setcardsig.getAnimCounter(this.cardSet).set(1);
                    Drawable drawable3 = setcardsig.getPlayerCardF(this.cardSet).getDrawable();
                    Drawable drawable4 = setcardsig.getComputerPassCard(this.cardSet).getDrawable();
                    setcardsig.getComputerPassCard(this.cardSet).setBackgroundColor(-1);
                    setcardsig.getPlayerCardF(this.cardSet).setImageDrawable(drawable4);
                    setcardsig.getComputerPassCard(this.cardSet).setImageDrawable(drawable3);
                    setcardsig.getPlayerCardF(this.cardSet).setX(setcardsig.getComputerPassCard(this.cardSet).getX());
                    setcardsig.getPlayerCardF(this.cardSet).setY(setcardsig.getComputerPassCard(this.cardSet).getY());
                    setcardsig.getComputerPassCard(this.cardSet).setX(setcardsig.getStartX(this.cardSet));
                    setcardsig.getComputerPassCard(this.cardSet).setY(setcardsig.getStartY(this.cardSet));
                    setcardsig.getComputerPassCard(this.cardSet).setEnabled(false);
                    setcardsig.getComputerThrowCard(this.cardSet).setVisibility(4);
                    setcardsig.getCardValues(this.cardSet)[5] = setcardsig.getCardValues(this.cardSet)[11];
                    setcardsig.selectSlotFor(this.cardSet, "f");
                    setcardsig.showHelpFor(this.cardSet, 3, 0, 0);
                }
                break;
            // ACTION_MOVE: the card follows the finger, minus the offset saved on press. Example:
            // offset 30 and raw x 400 put the card at x 370.
            case 2:
                setcardsig.getPlayerCardF(this.cardSet).setX(rawX - setcardsig.getDragX(this.cardSet));
                setcardsig.getPlayerCardF(this.cardSet).setY(rawY - setcardsig.getDragY(this.cardSet));
                break;
        }
        // Every event is consumed, including actions with no case here, so the rest of the gesture
        // keeps coming to this listener.
        return true;
    }
}
