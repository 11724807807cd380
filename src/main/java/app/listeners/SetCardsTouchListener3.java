/*
 * Drag-and-drop handler for card F of a setcards hand, which is index 5 among 0 to 9. Down saves
 * the card's position and the finger offsets, and move keeps the card under the finger. Up snaps F
 * onto a matched slot and swaps the two cards, leaves it where dropped, or returns it. The release
 * can also discard F onto the open card while isWaiting, or onto the pass card while isTurnActive,
 * when it lands inside the throw image; each discard resets round and both phases and sets turn
 * state to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;
import app.helpers.AnimationHelper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class SetCardsTouchListener3 implements View.OnTouchListener {
    public final setcards host;

    public SetCardsTouchListener3(setcards host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

                final float curX, curY;
                // Raw screen coordinates are used so the values stay steady while the card being
                // touched moves.
                curX = event.getRawX();
                curY = event.getRawY();


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //first finger down only
                        setcards.getCardFImage(host).bringToFront();
                        // Saves the card's position before the drag. Drops that land nowhere valid
                        // restore X from getDragY and Y from getDragX below.
                        setcards.setDragY(host, setcards.getCardFImage(host).getX());
                        setcards.setDragX(host, setcards.getCardFImage(host).getY());
                        // slotX and slotY hold the finger's offset inside the card; a finger at Y
                        // 900 on a card at Y 850 stores 50.
                        setcards.setSlotX(host, curX - setcards.getCardFImage(host).getX());
                        setcards.setSlotY(host, curY - setcards.getCardFImage(host).getY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // X subtracts getTouchDx while Y subtracts the slotY offset saved on down;
                        // with slotY 50, a finger at Y 1000 places the card at 950.
                        setcards.getCardFImage(host).setX(curX - setcards.getTouchDx(host));
                        setcards.getCardFImage(host).setY(curY - setcards.getSlotY(host));
                        break;

                    case MotionEvent.ACTION_UP:

                        // getScaleX is the row threshold here: only releases below it are tested
                        // against slots, and getScaleY serves as each slot's width.
                        if(curY > setcards.getScaleX(host)) {
                            // Slots are checked in order A to E, then G to J, and the first strict
                            // match wins; F itself is skipped. Example with width 100 and slots A
                            // to D at 0, 100, 200 and 300: a release at 340 matches D, so F snaps
                            // to 300 and swapCards(host, 5, 3) runs.
                            if (curX > setcards.getCardAImage(host).getX() && curX<setcards.getCardAImage(host).getX() + setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardAImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 0);
                            } else if (curX > setcards.getCardBImage(host).getX() && curX<setcards.getCardBImage(host).getX() + setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardBImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 1);
                            } else if (curX > setcards.getCardCImage(host).getX() && curX<setcards.getCardCImage(host).getX() + setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardCImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 2);
                            } else if (curX > setcards.getCardDImage(host).getX() && curX<setcards.getCardDImage(host).getX() + setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardDImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 3);
                            } else if (curX > setcards.getCardEImage(host).getX() && curX<setcards.getCardEImage(host).getX() + setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardEImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 4);
                            } else if (curX > setcards.getCardGImage(host).getX() && curX<setcards.getCardGImage(host).getX() + setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardGImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 6);
                            } else if (curX > setcards.getCardHImage(host).getX() && curX<setcards.getCardHImage(host).getX()+ setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardHImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 7);
                            } else if (curX > setcards.getCardIImage(host).getX() && curX<setcards.getCardIImage(host).getX()+ setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardIImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 8);
                            } else if (curX > setcards.getCardJImage(host).getX() && curX<setcards.getCardJImage(host).getX()+ setcards.getScaleY(host)) {
                                AnimationHelper.placeAtX(host, setcards.getCardJImage(host).getX(), setcards.getCardFImage(host));
                                setcards.swapCards(host, 5, 9);
                            } else if (curX > 10 && (curX < setcards.getThrowY(host) * 11)) {
                                setcards.getCardFImage(host).setX(curX - setcards.getTouchDx(host));

                            } else {
                                setcards.getCardFImage(host).setX(setcards.getDragY(host));
                            }
                        } else {

                            setcards.getCardFImage(host).setX(setcards.getDragY(host));
                        }
                        // Y always goes back to the value saved in dragX, keeping the row level.
                        setcards.getCardFImage(host).setY(setcards.getDragX(host));

                        // While isWaiting, a release strictly inside the throw image's bounds
                        // discards F onto the open card; clearing the flag first allows one such
                        // discard per wait.
                        if (setcards.isWaiting(host)) {
                            if (curX > setcards.getThrowImage(host).getLeft() && curY > setcards.getThrowImage(host).getTop() && curX < setcards.getThrowImage(host).getRight() && curY < setcards.getThrowImage(host).getBottom()) {
                                setcards.setWaiting(host, false);

                                // pendingEvent must read index 5 before that value is replaced
                                // further down, so it carries the outgoing card's value; round and
                                // both phases restart at 0.
                                setcards.getPendingEvent(host).set(setcards.getCardValues(host)[5]);
                                setcards.setRound(host, 0);
                                setcards.setPhaseA(host, 0);
                                setcards.setPhaseB(host, 0);
                                setcards.getTurnState(host).set(1);


                                // swap the images of the dragged card and the open card
                                Drawable d_start = setcards.getCardFImage(host).getDrawable();
                                Drawable d_end = setcards.getOpenCardImage(host).getDrawable();
                                // The open card's background turns white, and F and the open card
                                // trade pictures.
                                setcards.getOpenCardImage(host).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                setcards.getCardFImage(host).setImageDrawable(d_end);
                                setcards.getOpenCardImage(host).setImageDrawable(d_start);



                                // F moves onto the open card's spot, while the open card goes to
                                // markX/markY, is disabled, and the throw target hides.
                                setcards.getCardFImage(host).setX(setcards.getOpenCardImage(host).getX());
                                setcards.getCardFImage(host).setY(setcards.getOpenCardImage(host).getY());
                                setcards.getOpenCardImage(host).setX(setcards.getMarkX(host));
                                setcards.getOpenCardImage(host).setY(setcards.getMarkY(host));
                                setcards.getOpenCardImage(host).setEnabled(false);
                                setcards.getThrowImage(host).setVisibility(View.INVISIBLE);
                                // Index 5 takes the value at index 10, matching the picture F just
                                // received.
                                setcards.getCardValues(host)[5] = setcards.getCardValues(host)[10];


                                setcards.selectCardFor(host, "f");

                                setcards.showHelpBubble(host, 3, 0, 0);



                            }
                        }
                        // Same discard while isTurnActive, using the pass card and value index 11.
                        // Both flags are tested separately in one release, and neither branch
                        // clears the other.
                        if (setcards.isTurnActive(host)) {
                            if (curX > setcards.getThrowImage(host).getLeft() && curY > setcards.getThrowImage(host).getTop() && curX < setcards.getThrowImage(host).getRight() && curY < setcards.getThrowImage(host).getBottom()) {
                                setcards.setTurnActive(host, false);
                                setcards.getPendingEvent(host).set(setcards.getCardValues(host)[5]);
                                setcards.setRound(host, 0);
                                setcards.setPhaseA(host, 0);
                                setcards.setPhaseB(host, 0);
                                setcards.getTurnState(host).set(1);

                                // swap the images of the dragged card and the passed card
                                Drawable d_start = setcards.getCardFImage(host).getDrawable();
                                Drawable d_end = setcards.getPassImage(host).getDrawable();
                                setcards.getPassImage(host).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                setcards.getCardFImage(host).setImageDrawable(d_end);
                                setcards.getPassImage(host).setImageDrawable(d_start);



                                setcards.getCardFImage(host).setX(setcards.getPassImage(host).getX());
                                setcards.getCardFImage(host).setY(setcards.getPassImage(host).getY());
                                setcards.getPassImage(host).setX(setcards.getMarkX(host));
                                setcards.getPassImage(host).setY(setcards.getMarkY(host));
                                setcards.getPassImage(host).setEnabled(false);
                                setcards.getThrowImage(host).setVisibility(View.INVISIBLE);
                                setcards.getCardValues(host)[5] = setcards.getCardValues(host)[11];


                                setcards.selectCardFor(host, "f");

                                setcards.showHelpBubble(host, 3, 0, 0);
                            }
                        }
                        break;

                }
    // Consuming every event, down included, is what keeps MOVE and UP arriving for the rest of the
    // drag.
    return true;
    }
}
