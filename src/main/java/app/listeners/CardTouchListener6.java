/*
 * Lets the player drag the open card image onto one of ten slots A to J, or onto the throw image
 * while isWaiting is set. Touch down stores the offset between finger and card, and move makes the
 * card follow. On release, a slot hit calls resolveCardPlay with that slot's index, a free drop
 * keeps the card near the release x, and anything else sends the card back to its open position.
 * The help bubble at the end is reached only by a touch down and by a successful throw.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.helpers.AnimationHelper;

public class CardTouchListener6
        implements View.OnTouchListener {
    /**
     * The game screen whose static accessors hold positions, sizes, flags and card values; nothing
     * else is stored here.
     */
    public final setcards cards;

    public CardTouchListener6(setcards cards) {
        this.cards = cards;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the dragged view moves under the finger.
        float screenX = event.getRawX();
        float screenY = event.getRawY();
        // Left and right edges of the slot window being tested, rewritten by each check.
        float checkLow = 0;
        float checkHigh = 0;

        switch (event.getAction()) {
            // Touch down brings the card to the front and records the offset, then breaks out of
            // the switch, so it also reaches showHelpBubble below.
            case MotionEvent.ACTION_DOWN: {
                setcards.getOpenCardImage(cards).bringToFront();
                setcards.setSlotX(cards, screenX - setcards.getOpenCardImage(cards).getX());
                setcards.setSlotY(cards, screenY - setcards.getOpenCardImage(cards).getY());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Example: an offset of (25, 35) with the finger at (400, 600) places the card at
                // (375, 565).
                setcards.getOpenCardImage(cards).setX(screenX - setcards.getTouchDx(cards));
                setcards.getOpenCardImage(cards).setY(screenY - setcards.getSlotY(cards));
                // MOVE returns at once and skips the help bubble.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // a card returned to its start position skips enabling the cards
                dropCheck:
                if (screenY > setcards.getScaleX(cards)) {
                    // Leaving this block through break placed, or falling out of it after a free
                    // drop, reaches enableCards; only an out-of-range free drop skips it.
                    placed: {
                        // check A drop
                        if (screenX > setcards.getCardAImage(cards).getX()) {
                            // A drop counts for a slot when getX < screenX < getX + getScaleY;
                            // slots are tried from A to J and the first match wins.
                            checkLow = setcards.getCardAImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                // moveCardTo sets only the x; the next line puts the card at the
                                // fixed y from getThrowX.
                                AnimationHelper.moveCardTo(cards, setcards.getCardAImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                // The first argument is always 10, and the second is the slot
                                // index, from 0 for A through 9 for J.
                                setcards.resolveCardPlay(cards, 10, 0);
                                // Skips the later slots and the free-drop test; control continues
                                // to enableCards.
                                break placed;
                            }
                        }
                        // check B drop
                        if (screenX > setcards.getCardBImage(cards).getX()) {
                            checkLow = setcards.getCardBImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardBImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 1);
                                break placed;
                            }
                        }

                        // check C drop
                        if (screenX > setcards.getCardCImage(cards).getX()) {
                            // Example: slot C at x 300 with getScaleY 90 takes releases strictly
                            // between 300 and 390, unless slot A or B matched first.
                            checkLow = setcards.getCardCImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardCImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 2);
                                break placed;
                            }
                        }

                        // check D drop
                        if (screenX > setcards.getCardDImage(cards).getX()) {
                            checkLow = setcards.getCardDImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardDImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 3);
                                break placed;
                            }
                        }

                        // check E drop
                        if (screenX > setcards.getCardEImage(cards).getX()) {
                            checkLow = setcards.getCardEImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardEImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 4);
                                break placed;
                            }
                        }

                        // check F drop
                        if (screenX > setcards.getCardFImage(cards).getX()) {
                            checkLow = setcards.getCardFImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardFImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 5);
                                break placed;
                            }
                        }

                        // check G drop
                        if (screenX > setcards.getCardGImage(cards).getX()) {
                            checkLow = setcards.getCardGImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardGImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 6);
                                break placed;
                            }
                        }

                        // check H drop
                        if (screenX > setcards.getCardHImage(cards).getX()) {
                            checkLow = setcards.getCardHImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardHImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 7);
                                break placed;
                            }
                        }

                        // check I drop
                        if (screenX > setcards.getCardIImage(cards).getX()) {
                            checkLow = setcards.getCardIImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardIImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 8);
                                break placed;
                            }
                        }

                        // check J drop
                        if (screenX > setcards.getCardJImage(cards).getX()) {
                            checkLow = setcards.getCardJImage(cards).getX();
                            checkHigh = checkLow + setcards.getScaleY(cards);
                            if (screenX < checkHigh) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardJImage(cards).getX(), setcards.getOpenCardImage(cards));
                                setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                                setcards.resolveCardPlay(cards, 10, 9);
                                break placed;
                            }
                        }

                        // The free-drop range is 10 to 11 times getThrowY, exclusive: 10 to 1100
                        // when it is 100. Outside it the card returns to getOpenCardX, getOpenCardY.
                        if (screenX > 10 && screenX < setcards.getThrowY(cards) * 11) {
                            // On a free drop the card stays where the finger let go, minus the
                            // grab offset, at the same y that a slot hit uses.
                            setcards.getOpenCardImage(cards).setX(screenX - setcards.getTouchDx(cards));
                            setcards.getOpenCardImage(cards).setY(setcards.getThrowX(cards));
                        } else {
                            setcards.getOpenCardImage(cards).setX(setcards.getOpenCardX(cards));
                            setcards.getOpenCardImage(cards).setY(setcards.getOpenCardY(cards));
                            // Breaking out of dropCheck here skips enableCards, just like a
                            // release that does not count as a drop.
                            break dropCheck;
                        }
                    }
                    // Runs after a slot hit or a free drop, and can run again below if the same
                    // release also lands a throw.
                    setcards.enableCards(cards);
                } else {
                    // A release with screenY not above getScaleX is not a drop at all; the card
                    // goes back to its open position.
                    setcards.getOpenCardImage(cards).setX(setcards.getOpenCardX(cards));
                    setcards.getOpenCardImage(cards).setY(setcards.getOpenCardY(cards));
                }

                // check throw card drop
                if (setcards.isWaiting(cards)) {
                    // The throw check runs after the slot logic on every release, and acts only
                    // while isWaiting is true and the release point lies strictly inside the throw
                    // image's edges.
                    if (screenX > setcards.getThrowImage(cards).getLeft() &&
                            screenY > setcards.getThrowImage(cards).getTop() &&
                            screenX < setcards.getThrowImage(cards).getRight() &&
                            screenY < setcards.getThrowImage(cards).getBottom()) {
                        // Clearing the flag first means a later release cannot throw again until
                        // the flag is set once more.
                        setcards.setWaiting(cards, false);
                        // The pending event receives entry 10 of the card values, and the round
                        // and both phase counters restart at 0.
                        setcards.getPendingEvent(cards).set(setcards.getCardValues(cards)[10]);
                        setcards.setRound(cards, 0);
                        setcards.setPhaseA(cards, 0);
                        setcards.setPhaseB(cards, 0);
                        setcards.getTurnState(cards).set(1);
                        // The thrown card is parked at getMarkX, getMarkY and disabled. The
                        // throw target is hidden so it cannot be hit again.
                        setcards.getOpenCardImage(cards).setX(setcards.getMarkX(cards));
                        setcards.getOpenCardImage(cards).setY(setcards.getMarkY(cards));
                        setcards.getOpenCardImage(cards).setBackgroundColor(Color.WHITE);
                        setcards.getThrowImage(cards).setVisibility(View.INVISIBLE);
                        setcards.getOpenCardImage(cards).setEnabled(false);
                        // enableCards is called again here after the open card has been disabled,
                        // and clearMarkedCardsFor runs after it.
                        setcards.enableCards(cards);

                        setcards.clearMarkedCardsFor(cards);
                        // This break leaves the switch, not the if, so a successful throw goes on
                        // to showHelpBubble.
                        break;
                    }
                }
                // Any release without a throw returns here without the help bubble.
                return true;
            }
            // Cancel and all other actions are consumed without doing anything.
            default:
                return true;
        }
        setcards.showHelpBubble(cards, 3, 0, 0);
        return true;
    }
}
