/*
 * Drags the pass card from getComputerPassCard with the finger, then on release snaps it into one
 * of ten hand slots, leaves it loose in the hand area or sends it back to its rest position. After
 * that, if a card is pending and the release point lies inside the throw card, it resets the pass
 * card and clears the marked cards. The grab offset saved on ACTION_DOWN through setDragX and
 * setDragY is read on ACTION_MOVE and on a loose drop, so the card keeps the same place under the
 * finger. All state lives on the setcardsig activity and is reached through its static accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

/**
 * Listener to manage the drag operation for the pending card.
 */
public class CardTouchListener5 implements View.OnTouchListener {

    /** Reference to the main activity */
    public final setcardsig owner;

    /**
     * Keeps the activity whose state every touch event reads and writes.
     */
    public CardTouchListener5(setcardsig activity) {
        this.owner = activity;
    }

    /**
     * Every path returns true, so each event is consumed and the rest of the gesture keeps coming
     * to this listener.
     */
    @Override
    public boolean onTouch(View dragSource, MotionEvent coordinates) {
        // Raw screen coordinates do not depend on where the moving card is, so the offset
        // arithmetic stays consistent while the view moves.
        float curX = coordinates.getRawX();
        float curY = coordinates.getRawY();

        // Standard Drag Animation Logic
        switch (coordinates.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raising the card makes it draw above the hand slots while it is dragged.
                setcardsig.getComputerPassCard(owner).bringToFront();
                // The finger's offset inside the card is stored, for example raw x 300 with the
                // card at x 260 gives 40, so a move to 350 later puts the card at 310.
                setcardsig.setDragX(owner, curX - setcardsig.getComputerPassCard(owner).getX());
                setcardsig.setDragY(owner, curY - setcardsig.getComputerPassCard(owner).getY());

                // The stack button stays hidden and disabled after the drag, because this listener
                // never shows it again.
                setcardsig.getStackButton(owner).setEnabled(false);
                setcardsig.getStackButton(owner).setVisibility(View.INVISIBLE);
                break;

            // Each move repositions the card by the stored offset and returns at once, so the help
            // call at the end is skipped.
            case MotionEvent.ACTION_MOVE:
                setcardsig.getComputerPassCard(owner).setX(curX - setcardsig.getDragX(owner));
                setcardsig.getComputerPassCard(owner).setY(curY - setcardsig.getDragY(owner));
                return true;

            // The release point is tested only on ACTION_UP, with curY compared to getTouchDownX
            // and curX compared to slot spans of width getTouchDownY.
            case MotionEvent.ACTION_UP:
                // Check for interaction area
                if (curY > setcardsig.getTouchDownX(owner)) {
                    // The hand is only re-enabled when the card was placed
                    boolean dropped = true;

                    // Check which card slot was hit

                    // Slot 1
                    if (curX > setcardsig.getPlayerCardA(owner).getX() && curX < setcardsig.getPlayerCardA(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        // Slots are tried A to J and the first span that holds curX wins. For
                        // example, slot C at x 300 with width 100 catches a release at x 350 and
                        // passes index 2 to handleSlotDrop. The bounds are strict, so a release
                        // exactly on a slot edge falls through to the next test.
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardA(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 0);
                    }
                    // Slot 2
                    else if (curX > setcardsig.getPlayerCardB(owner).getX() && curX < setcardsig.getPlayerCardB(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardB(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 1);
                    }
                    // Slot 3
                    else if (curX > setcardsig.getPlayerCardC(owner).getX() && curX < setcardsig.getPlayerCardC(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardC(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 2);
                    }
                    // Slot 4
                    else if (curX > setcardsig.getPlayerCardD(owner).getX() && curX < setcardsig.getPlayerCardD(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardD(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 3);
                    }
                    // Slot 5
                    else if (curX > setcardsig.getPlayerCardE(owner).getX() && curX < setcardsig.getPlayerCardE(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardE(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 4);
                    }
                    // Slot 6
                    else if (curX > setcardsig.getPlayerCardF(owner).getX() && curX < setcardsig.getPlayerCardF(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardF(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 5);
                    }
                    // Slot 7
                    else if (curX > setcardsig.getPlayerCardG(owner).getX() && curX < setcardsig.getPlayerCardG(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardG(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 6);
                    }
                    // Slot 8
                    else if (curX > setcardsig.getPlayerCardH(owner).getX() && curX < setcardsig.getPlayerCardH(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardH(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 7);
                    }
                    // Slot 9
                    else if (curX > setcardsig.getPlayerCardI(owner).getX() && curX < setcardsig.getPlayerCardI(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardI(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 8);
                    }
                    // Slot 10
                    else if (curX > setcardsig.getPlayerCardJ(owner).getX() && curX < setcardsig.getPlayerCardJ(owner).getX() + setcardsig.getTouchDownY(owner)) {
                        AnimationHelper.placeX( owner, setcardsig.getPlayerCardJ(owner).getX(), setcardsig.getComputerPassCard(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                        setcardsig.handleSlotDrop(owner, 11, 9);
                    }
                        // Drop inside the hand area but not on a slot
                    else if (curX > 10.0F && curX < setcardsig.getCardSpacing(owner) * 11.0F) {
                        // A release between x 10 and 11 card spacings leaves the card where the
                        // finger put it, for example up to x 990 when the spacing is 90, and still
                        // counts as dropped.
                        setcardsig.getComputerPassCard(owner).setX(curX - setcardsig.getDragX(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardLeft(owner));
                    } else {
                        // Invalid drop, reset
                        setcardsig.getComputerPassCard(owner).setX(setcardsig.getCardX(owner));
                        setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardY(owner));
                        // Clearing the flag keeps enableHand from running after a release outside
                        // the hand area.
                        dropped = false;
                    }
                    // The hand is enabled again only after a slot drop or a loose drop.
                    if (dropped) {
                        setcardsig.enableHand(owner);
                    }
                } else {
                    // Invalid drop area
                    setcardsig.getComputerPassCard(owner).setX(setcardsig.getCardX(owner));
                    // This branch sends the card back to getCardX and getCardY without enabling
                    // the hand.
                    setcardsig.getComputerPassCard(owner).setY(setcardsig.getCardY(owner));
                }

                // Check if the card was dropped on the throw card
                if (!setcardsig.isCardPending(owner)
                        || !(curX > setcardsig.getComputerThrowCard(owner).getLeft())
                        || !(curY > setcardsig.getComputerThrowCard(owner).getTop())
                        || !(curX < setcardsig.getComputerThrowCard(owner).getRight())
                        || !(curY < setcardsig.getComputerThrowCard(owner).getBottom())) {
                    // The throw card test runs after the slot handling, so a hit overrides the
                    // position set above. A miss, or no pending card, ends the release here
                    // without the help call.
                    return true;
                }
                // Clearing the pending flag first means a later release cannot repeat this reset
                // until the flag is set again.
                setcardsig.setCardPending(owner, false);
                setcardsig.getAnimCounter(owner).set(1);

                // Reset position
                setcardsig.getComputerPassCard(owner).setX(setcardsig.getStartX(owner));
                // The card goes back to its start position with a white background, and the throw
                // card it was dropped on is hidden.
                setcardsig.getComputerPassCard(owner).setY(setcardsig.getStartY(owner));
                setcardsig.getComputerPassCard(owner).setBackgroundColor(0xFFFFFFFF);
                setcardsig.getComputerThrowCard(owner).setVisibility(View.INVISIBLE);
                // Android calls a touch listener only while its view is enabled, so this stops
                // further drags of the pass card.
                setcardsig.getComputerPassCard(owner).setEnabled(false);

                // The hand is enabled before clearMarkedCards runs.
                setcardsig.enableHand(owner);
                setcardsig.clearMarkedCards(owner);
                break;

            // Other actions, such as ACTION_CANCEL, leave the card wherever the last move put it.
            default:
                return true;
        }

        // Only ACTION_DOWN and a release on the throw card reach this help call.
        setcardsig.showHelpFor(owner, 3, 0, 0);
        return true;
    }
}
