/*
 * Drag-and-drop handler for card slot D of a setcardsjn hand. On down it remembers the card's home
 * position and the finger's offset within it, and on move it keeps that offset so the card tracks
 * the finger. On up it snaps D onto another slot and swaps their cards, leaves it where dropped,
 * or sends it home. The same release can then discard D onto the draw pile or play pile, when it
 * lands inside the throw image while the matching flag is set.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;
import app.helpers.AnimationHelper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class SetCardsJnTouchListener2 implements View.OnTouchListener {
    public final setcardsjn host;

    public SetCardsJnTouchListener2(setcardsjn host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

                // Raw coordinates are screen-based, so they stay consistent while the view under
                // the finger is itself being moved.
                final float curX, curY;
                curX = event.getRawX();
                curY = event.getRawY();


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //first finger down only
                        setcardsjn.getCardSlotD(host).bringToFront();
                        // dragX and dragY keep the card's home position; every rejected drop and
                        // the final Y reset return to these values.
                        setcardsjn.setDragX(host, setcardsjn.getCardSlotD(host).getX());
                        setcardsjn.setDragY(host, setcardsjn.getCardSlotD(host).getY());
                        // The offset is finger minus card corner: a finger at 300 on a card at X
                        // 250 gives 50, so the card does not jump under the finger.
                        setcardsjn.setDragStartX(host, curX - setcardsjn.getCardSlotD(host).getX());
                        setcardsjn.setDragStartY(host, curY - setcardsjn.getCardSlotD(host).getY());
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // With that offset of 50, a finger at 400 puts the card's X at 350,
                        // preserving the grab point.
                        setcardsjn.getCardSlotD(host).setX(curX - setcardsjn.getDragStartX(host));
                        setcardsjn.getCardSlotD(host).setY(curY - setcardsjn.getDragStartY(host));
                        break;

                    case MotionEvent.ACTION_UP:

                        // Only releases below bottomY count as drops into the row; anything higher
                        // sends the card back to its saved X.
                        if(curY > setcardsjn.getBottomY(host)) {
                            // Slots are tested in order A, B, C, then E to J, and the first whose
                            // span strictly contains curX wins; D is index 3 and the others are 0
                            // to 9 in letter order. Example with cardWidth 100, A at 100 and B at
                            // 200: releasing at 250 misses A and matches B, so D snaps to 200 and
                            // swapCards(host, 3, 1) runs. A release exactly on an edge matches
                            // neither neighbour.
                            if (curX > setcardsjn.getCardSlotA(host).getX() && curX<setcardsjn.getCardSlotA(host).getX() + setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotA(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 0);
                            } else if (curX > setcardsjn.getCardSlotB(host).getX() && curX<setcardsjn.getCardSlotB(host).getX() + setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotB(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 1);
                            } else if (curX > setcardsjn.getCardSlotC(host).getX() && curX<setcardsjn.getCardSlotC(host).getX() + setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotC(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 2);
                            } else if (curX > setcardsjn.getCardSlotE(host).getX() && curX<setcardsjn.getCardSlotE(host).getX() + setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotE(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 4);
                            } else if (curX > setcardsjn.getCardSlotF(host).getX() && curX<setcardsjn.getCardSlotF(host).getX() + setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotF(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 5);
                            } else if (curX > setcardsjn.getCardSlotG(host).getX() && curX<setcardsjn.getCardSlotG(host).getX() + setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotG(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 6);
                            } else if (curX > setcardsjn.getCardSlotH(host).getX() && curX<setcardsjn.getCardSlotH(host).getX()+ setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotH(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 7);
                            } else if (curX > setcardsjn.getCardSlotI(host).getX() && curX<setcardsjn.getCardSlotI(host).getX()+ setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotI(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 8);
                            } else if (curX > setcardsjn.getCardSlotJ(host).getX() && curX<setcardsjn.getCardSlotJ(host).getX()+ setcardsjn.getCardWidth(host)) {
                                AnimationHelper.placeAtX(host, setcardsjn.getCardSlotJ(host).getX(), setcardsjn.getCardSlotD(host));
                                setcardsjn.swapCards(host, 3, 9);
                            } else if (curX > 10 && (curX < setcardsjn.getCardSpacing(host) * 11)) {
                                setcardsjn.getCardSlotD(host).setX(curX - setcardsjn.getDragStartX(host));

                            } else {
                                setcardsjn.getCardSlotD(host).setX(setcardsjn.getDragX(host));
                            }
                        } else {

                            setcardsjn.getCardSlotD(host).setX(setcardsjn.getDragX(host));
                        }
                        // Y always returns to the saved row height, so even a free drop keeps the
                        // card level with the hand.
                        setcardsjn.getCardSlotD(host).setY(setcardsjn.getDragY(host));

                        // Discard while touchActive needs the release strictly inside the throw
                        // image's left, top, right and bottom. Clearing the flag first limits this
                        // to one discard per activation.
                        if (setcardsjn.getTouchActive(host)) {
                            if (curX > setcardsjn.getThrowImage(host).getLeft() && curY > setcardsjn.getThrowImage(host).getTop() && curX < setcardsjn.getThrowImage(host).getRight() && curY < setcardsjn.getThrowImage(host).getBottom()) {
                                setcardsjn.setTouchActive(host, false);

                                // passCount must read index 3 before that value is overwritten
                                // further down; reversing the order would hand over the incoming
                                // value instead.
                                setcardsjn.getPassCount(host).set(setcardsjn.getCardValues(host)[3]);
                                setcardsjn.setTurnState(host, 0);
                                setcardsjn.getGameStage(host).set(1);


                                // swap the images of the dragged card and the draw pile
                                Drawable d_start = setcardsjn.getCardSlotD(host).getDrawable();
                                Drawable d_end = setcardsjn.getDrawPile(host).getDrawable();
                                // The pile's background turns white, and D and the pile exchange
                                // pictures, so D now shows the pile's card.
                                setcardsjn.getDrawPile(host).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                setcardsjn.getCardSlotD(host).setImageDrawable(d_end);
                                setcardsjn.getDrawPile(host).setImageDrawable(d_start);



                                // Positions are exchanged too: D takes the pile's spot, and the
                                // pile moves to markX/markY and is disabled, while the throw
                                // target hides.
                                setcardsjn.getCardSlotD(host).setX(setcardsjn.getDrawPile(host).getX());
                                setcardsjn.getCardSlotD(host).setY(setcardsjn.getDrawPile(host).getY());
                                setcardsjn.getDrawPile(host).setX(setcardsjn.getMarkX(host));
                                setcardsjn.getDrawPile(host).setY(setcardsjn.getMarkY(host));
                                setcardsjn.getDrawPile(host).setEnabled(false);
                                setcardsjn.getThrowImage(host).setVisibility(View.INVISIBLE);
                                // Index 3 now takes the value at index 10, matching the picture D
                                // just received.
                                setcardsjn.getCardValues(host)[3] = setcardsjn.getCardValues(host)[10];

                                setcardsjn.triggerMarkSlot(host,"d");
                                setcardsjn.triggerShowHelp(host,  3 , 0, 0 );

                            }
                        }
                        // Same discard for playerTurnDone, but against the play pile and value
                        // index 11. The two flags are checked independently, and neither branch
                        // clears the other's flag.
                        if(setcardsjn.getPlayerTurnDone(host)) {
                            if (curX > setcardsjn.getThrowImage(host).getLeft() && curY > setcardsjn.getThrowImage(host).getTop() && curX < setcardsjn.getThrowImage(host).getRight() && curY < setcardsjn.getThrowImage(host).getBottom()) {
                                setcardsjn.setPlayerTurnDone(host, false);

                                setcardsjn.getPassCount(host).set(setcardsjn.getCardValues(host)[3]);
                                setcardsjn.setTurnState(host, 0);
                                setcardsjn.getGameStage(host).set(1);

                                // swap the images of the dragged card and the play pile
                                Drawable d_start = setcardsjn.getCardSlotD(host).getDrawable();
                                Drawable d_end = setcardsjn.getPlayPile(host).getDrawable();
                                setcardsjn.getPlayPile(host).setBackgroundColor(Color.parseColor("#FFFFFF"));
                                setcardsjn.getCardSlotD(host).setImageDrawable(d_end);
                                setcardsjn.getPlayPile(host).setImageDrawable(d_start);



                                setcardsjn.getCardSlotD(host).setX(setcardsjn.getPlayPile(host).getX());
                                setcardsjn.getCardSlotD(host).setY(setcardsjn.getPlayPile(host).getY());
                                setcardsjn.getPlayPile(host).setX(setcardsjn.getMarkX(host));
                                setcardsjn.getPlayPile(host).setY(setcardsjn.getMarkY(host));
                                setcardsjn.getPlayPile(host).setEnabled(false);
                                setcardsjn.getThrowImage(host).setVisibility(View.INVISIBLE);
                                setcardsjn.getCardValues(host)[3] = setcardsjn.getCardValues(host)[11];

                                setcardsjn.triggerMarkSlot(host,"d");
                                setcardsjn.triggerShowHelp(host,  3 , 0, 0 );
                            }
                        }
                        break;

                }
    // Returning true for every event, including down, keeps MOVE and UP coming to this listener
    // for the rest of the gesture.
    return true;
    }
}
