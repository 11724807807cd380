/*
 * Lets the user drag the computer's open card and drop it into one of ten player hand slots or
 * onto the throw card, working only through static accessors on the setcardsig activity.
 * ACTION_DOWN stores the finger's offset from the card's corner on the activity, ACTION_MOVE keeps
 * the card under the finger with that offset, and ACTION_UP decides where the card lands. Because
 * the offset is shared state on the activity, DOWN has to come before MOVE and UP for positions to
 * be right. Only DOWN and a drop on the throw card while the animating flag is set reach the
 * closing help call; every other path returns early.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class CardTouchListener4 implements View.OnTouchListener {
    public final setcardsig activity;

    public CardTouchListener4(setcardsig activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen-based rather than view-based, so they stay steady while the
        // card view moves under the finger.
        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Brings the card to the front so it is drawn above the hand cards while it is
                // dragged.
                setcardsig.getComputerOpenCard(activity).bringToFront();
                // The offset keeps the grab point fixed. If the finger is at raw x 300 and the
                // card's X is 260, dragX is 40, and a move to 350 places the card at 310.
                setcardsig.setDragX(activity, x - setcardsig.getComputerOpenCard(activity).getX());
                setcardsig.setDragY(activity, y - setcardsig.getComputerOpenCard(activity).getY());
                break;

            case MotionEvent.ACTION_MOVE:
                setcardsig.getComputerOpenCard(activity).setX(x - setcardsig.getDragX(activity));
                setcardsig.getComputerOpenCard(activity).setY(y - setcardsig.getDragY(activity));
                // The move is consumed without running the help call below the switch.
                return true;

            case MotionEvent.ACTION_UP:
                boolean droppedInHand = false;

                // A release counts as a drop on the hand only when y exceeds the getTouchDownX
                // value. Any other release sends the card back to its previous position in the
                // else branch.
                if ( (y > setcardsig.getTouchDownX(activity)) ){
                    // find the hand slot the card was dropped on

                    if ( (x > setcardsig.getPlayerCardA(activity).getX()) && (x < (setcardsig.getPlayerCardA(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        // A slot is hit when x lies strictly between the slot's X and that X plus
                        // the getTouchDownY value. Slots are tested from A to J and the first
                        // match wins. With slot A at X 100 and a value of 80, x 150 hits A, but
                        // 100 and 180 do not.
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardA(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        // Puts the card's Y at the getCardLeft value so it lines up with the hand
                        // row, while the helper moves X to the slot.
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        // Passes 10 with slot index 0. Later branches pass 1 through 9 for slots B
                        // through J.
                        setcardsig.pickCards(activity, 10, 0);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardB(activity).getX()) && (x < (setcardsig.getPlayerCardB(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardB(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 1);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardC(activity).getX()) && (x < (setcardsig.getPlayerCardC(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardC(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 2);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardD(activity).getX()) && (x < (setcardsig.getPlayerCardD(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardD(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 3);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardE(activity).getX()) && (x < (setcardsig.getPlayerCardE(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardE(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 4);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardF(activity).getX()) && (x < (setcardsig.getPlayerCardF(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardF(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 5);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardG(activity).getX()) && (x < (setcardsig.getPlayerCardG(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardG(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 6);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardH(activity).getX()) && (x < (setcardsig.getPlayerCardH(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardH(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 7);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardI(activity).getX()) && (x < (setcardsig.getPlayerCardI(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardI(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 8);
                        droppedInHand = true;
                    }
                    else if ( (x > setcardsig.getPlayerCardJ(activity).getX()) && (x < (setcardsig.getPlayerCardJ(activity).getX() + setcardsig.getTouchDownY(activity))) ) {
                        AnimationHelper.moveCardToX(activity, setcardsig.getPlayerCardJ(activity).getX(), setcardsig.getComputerOpenCard(activity));
                        setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                        setcardsig.pickCards(activity, 10, 9);
                        droppedInHand = true;
                    }
                    else {
                        // When no slot matches but x lies between 10 and 11 card spacings, the
                        // card stays where it was dropped horizontally and snaps to the row. With
                        // a spacing of 90, that range is 10 to 990, both ends exclusive.
                        if ( (x > 10) && (x < (11*setcardsig.getCardSpacing(activity))) ) {
                            setcardsig.getComputerOpenCard(activity).setX(x - setcardsig.getDragX(activity));
                            setcardsig.getComputerOpenCard(activity).setY(setcardsig.getCardLeft(activity));
                            droppedInHand = true;
                        }
                        else {
                            // A drop outside the row's range restores the saved previous position
                            // and leaves droppedInHand false.
                            setcardsig.getComputerOpenCard(activity).setX(setcardsig.getPrevX(activity));
                            setcardsig.getComputerOpenCard(activity).setY(setcardsig.getPrevY(activity));
                        }
                    }
                    // a card sent back to its previous place leaves the hand as it is
                    if (droppedInHand) {
                        setcardsig.enableHand(activity);
                    }
                }
                else {
                    setcardsig.getComputerOpenCard(activity).setX(setcardsig.getPrevX(activity));
                    setcardsig.getComputerOpenCard(activity).setY(setcardsig.getPrevY(activity));
                }

                // a card dropped on the throw card goes back to its start position
                if ( (setcardsig.isAnimating(activity)) && (x > setcardsig.getComputerThrowCard(activity).getLeft())
                        && (y > setcardsig.getComputerThrowCard(activity).getTop()) && (x < setcardsig.getComputerThrowCard(activity).getRight())
                        && (y < setcardsig.getComputerThrowCard(activity).getBottom())  ) {
                    // This check runs on every release, including one already handled above. It
                    // compares the raw release point with the throw card's left, top, right and
                    // bottom, and only while isAnimating is true. Clearing the flag and setting
                    // the counter to 1 come first.
                    setcardsig.setAnimating(activity, false);
                    setcardsig.getAnimCounter(activity).set(1);

                    ImageView returnCard = setcardsig.getComputerOpenCard(activity);
                    returnCard.setX(setcardsig.getStartX(activity));
                    returnCard.setY(setcardsig.getStartY(activity));
                    // A white background resets any highlight on the returned card.
                    returnCard.setBackgroundColor(android.graphics.Color.WHITE);

                    setcardsig.getComputerThrowCard(activity).setVisibility(View.INVISIBLE);
                    // The open card is disabled after this, so it stops taking drags.
                    setcardsig.getComputerOpenCard(activity).setEnabled(false);

                    setcardsig.enableHand(activity);

                    setcardsig.clearMarkedCards(activity);
                }
                else {
                    // Any release that is not on the throw card ends here and skips the help call.
                    return true;
                }
                break;

            default:
                // Other actions, such as a cancel, are consumed with no change to the card.
                return true;
        }
        // Reached only after ACTION_DOWN or after a drop on the throw card. It shows help step 3.
        setcardsig.callShowHelp(activity, 3, 0, 0);
        return true;
    }
}
