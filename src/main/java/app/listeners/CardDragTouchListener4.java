/*
 * Touch handler for dragging card B across the table. On press it records the card's start
 * position and the finger offset, and on move the card follows the finger. On release it tests
 * slots A and C to J in order, animates card B to the first slot under the finger and resolves the
 * play with that slot's index, or else keeps or restores its X. It then resets Y, and a release
 * inside the throw image swaps card B with the open card or the passed card, depending on which
 * flag is set.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class CardDragTouchListener4 implements View.OnTouchListener {
    /**
     * Game activity whose static accessors hold every position, flag and view this listener reads
     * or changes.
     */
    public final setcards cards;

    public CardDragTouchListener4(setcards cards) {
        this.cards = cards;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are screen-absolute, so they stay consistent while the card view moves
        // under the finger.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bringing card B to the front keeps it drawn above the other cards while it is
                // dragged.
                setcards.getCardBImage(cards).bringToFront();
                // DragY receives the card's starting X and DragX its starting Y, and release
                // restores from these, while SlotX and SlotY hold the finger's offset from the
                // card's corner.
                setcards.setDragY(cards, setcards.getCardBImage(cards).getX());
                setcards.setDragX(cards, setcards.getCardBImage(cards).getY());
                setcards.setSlotX(cards, rawX - setcards.getCardBImage(cards).getX());
                setcards.setSlotY(cards, rawY - setcards.getCardBImage(cards).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The card keeps its offset under the finger: a press at raw Y 900 on a card at Y
                // 820 stores an offset of 80, so moving to raw Y 1000 puts the card at Y 920.
                setcards.getCardBImage(cards).setX(rawX - setcards.getTouchDx(cards));
                setcards.getCardBImage(cards).setY(rawY - setcards.getSlotY(cards));
                break;
            case MotionEvent.ACTION_UP:
                // Drop the dragged card on the first slot under the finger, else keep or restore its X
                if (rawY > setcards.getScaleX(cards) && rawX > setcards.getCardAImage(cards).getX() && rawX < setcards.getCardAImage(cards).getX() + setcards.getScaleY(cards)) {
                    AnimationHelper.moveCardTo(cards, setcards.getCardAImage(cards).getX(), setcards.getCardBImage(cards));
                    setcards.resolveCardPlay(cards, 1, 0);
                } else if (rawY <= setcards.getScaleX(cards) || rawX <= setcards.getCardCImage(cards).getX() || rawX >= setcards.getCardCImage(cards).getX() + setcards.getScaleY(cards)) {
                    if (rawY <= setcards.getScaleX(cards) || rawX <= setcards.getCardDImage(cards).getX() || rawX >= setcards.getCardDImage(cards).getX() + setcards.getScaleY(cards)) {
                        if (rawY <= setcards.getScaleX(cards) || rawX <= setcards.getCardEImage(cards).getX() || rawX >= setcards.getCardEImage(cards).getX() + setcards.getScaleY(cards)) {
                            if (rawY > setcards.getScaleX(cards) && rawX > setcards.getCardFImage(cards).getX() && rawX < setcards.getCardFImage(cards).getX() + setcards.getScaleY(cards)) {
                                AnimationHelper.moveCardTo(cards, setcards.getCardFImage(cards).getX(), setcards.getCardBImage(cards));
                                setcards.resolveCardPlay(cards, 1, 5);
                            } else {
                                if (rawY > setcards.getScaleX(cards) && rawX > setcards.getCardGImage(cards).getX() && rawX < setcards.getCardGImage(cards).getX() + setcards.getScaleY(cards)) {
                                    AnimationHelper.moveCardTo(cards, setcards.getCardGImage(cards).getX(), setcards.getCardBImage(cards));
                                    setcards.resolveCardPlay(cards, 1, 6);
                                } else if (rawY <= setcards.getScaleX(cards) || rawX <= setcards.getCardHImage(cards).getX() || rawX >= setcards.getCardHImage(cards).getX() + setcards.getScaleY(cards)) {
                                    if (rawY <= setcards.getScaleX(cards) || rawX <= setcards.getCardIImage(cards).getX() || rawX >= setcards.getCardIImage(cards).getX() + setcards.getScaleY(cards)) {
                                        if (rawY > setcards.getScaleX(cards) && rawX > setcards.getCardJImage(cards).getX() && rawX < setcards.getCardJImage(cards).getX() + setcards.getScaleY(cards)) {
                                            AnimationHelper.moveCardTo(cards, setcards.getCardJImage(cards).getX(), setcards.getCardBImage(cards));
                                            setcards.resolveCardPlay(cards, 1, 9);
                                        } else {
                                            ImageView view1;
                                            float f;
                                            // When no slot is hit, a release below the ScaleX
                                            // value with rawX between 10 and eleven times ThrowY
                                            // leaves card B at its dragged X; any other release
                                            // snaps X back to the start X saved in DragY.
                                            if (rawY > setcards.getScaleX(cards) && rawX > 10.0f && rawX < setcards.getThrowY(cards) * 11.0f) {
                                                view1 = setcards.getCardBImage(cards);
                                                f = rawX - setcards.getTouchDx(cards);
                                            } else {
                                                view1 = setcards.getCardBImage(cards);
                                                f = setcards.getDragY(cards);
                                            }
                                            view1.setX(f);
                                        }
                                    } else {
                                        AnimationHelper.moveCardTo(cards, setcards.getCardIImage(cards).getX(), setcards.getCardBImage(cards));
                                        setcards.resolveCardPlay(cards, 1, 8);
                                    }
                                } else {
                                    AnimationHelper.moveCardTo(cards, setcards.getCardHImage(cards).getX(), setcards.getCardBImage(cards));
                                    setcards.resolveCardPlay(cards, 1, 7);
                                }
                            }
                        } else {
                            AnimationHelper.moveCardTo(cards, setcards.getCardEImage(cards).getX(), setcards.getCardBImage(cards));
                            setcards.resolveCardPlay(cards, 1, 4);
                        }
                    } else {
                        AnimationHelper.moveCardTo(cards, setcards.getCardDImage(cards).getX(), setcards.getCardBImage(cards));
                        setcards.resolveCardPlay(cards, 1, 3);
                    }
                } else {
                    AnimationHelper.moveCardTo(cards, setcards.getCardCImage(cards).getX(), setcards.getCardBImage(cards));
                    setcards.resolveCardPlay(cards, 1, 2);
                }
                // Every release resets Y to the DragX value, hit or not, before the throw-area
                // checks.
                setcards.getCardBImage(cards).setY(setcards.getDragX(cards));
                // Dropped on the throw area: swap with the open card
                if (setcards.isWaiting(cards) && rawX > setcards.getThrowImage(cards).getLeft() && rawY > setcards.getThrowImage(cards).getTop() && rawX < setcards.getThrowImage(cards).getRight() && rawY < setcards.getThrowImage(cards).getBottom()) {
                    setcards.setWaiting(cards, false);
                    // The old card B value goes into the pending event before slot 1 is
                    // overwritten with the open card's value from slot 10, so it is not lost.
                    setcards.getPendingEvent(cards).set(setcards.getCardValues(cards)[1]);
                    setcards.setRound(cards, 0);
                    setcards.setPhaseA(cards, 0);
                    setcards.setPhaseB(cards, 0);
                    setcards.getTurnState(cards).set(1);
                    // Both drawables are read before either is set so the images trade places;
                    // card B then takes the open card's spot, and the open card moves to the MarkX
                    // and MarkY position and is disabled.
                    Drawable drawable1 = setcards.getCardBImage(cards).getDrawable();
                    Drawable drawable2 = setcards.getOpenCardImage(cards).getDrawable();
                    setcards.getCardBImage(cards).setImageDrawable(drawable2);
                    setcards.getOpenCardImage(cards).setImageDrawable(drawable1);
                    setcards.getOpenCardImage(cards).setBackgroundColor(Color.WHITE);
                    setcards.getCardBImage(cards).setX(setcards.getOpenCardImage(cards).getX());
                    setcards.getCardBImage(cards).setY(setcards.getOpenCardImage(cards).getY());
                    setcards.getOpenCardImage(cards).setX(setcards.getMarkX(cards));
                    setcards.getOpenCardImage(cards).setY(setcards.getMarkY(cards));
                    setcards.getOpenCardImage(cards).setEnabled(false);
                    setcards.getThrowImage(cards).setVisibility(View.INVISIBLE);
                    setcards.getCardValues(cards)[1] = setcards.getCardValues(cards)[10];
                    setcards.selectCardFor(cards, "b");
                    setcards.showHelpBubble(cards, 3, 0, 0);
                }
                // Dropped on the throw area: swap with the passed card
                if (setcards.isTurnActive(cards) && rawX > setcards.getThrowImage(cards).getLeft() && rawY > setcards.getThrowImage(cards).getTop() && rawX < setcards.getThrowImage(cards).getRight() && rawY < setcards.getThrowImage(cards).getBottom()) {
                    // Same swap with the pass card, gated and cleared by the turn-active flag, and
                    // taking its value from slot 11; the two checks are independent, so both run
                    // if both flags are set.
                    setcards.setTurnActive(cards, false);
                    setcards.getPendingEvent(cards).set(setcards.getCardValues(cards)[1]);
                    setcards.setRound(cards, 0);
                    setcards.setPhaseA(cards, 0);
                    setcards.setPhaseB(cards, 0);
                    setcards.getTurnState(cards).set(1);
                    Drawable drawable1 = setcards.getCardBImage(cards).getDrawable();
                    Drawable drawable2 = setcards.getPassImage(cards).getDrawable();
                    setcards.getPassImage(cards).setBackgroundColor(Color.WHITE);
                    setcards.getCardBImage(cards).setImageDrawable(drawable2);
                    setcards.getPassImage(cards).setImageDrawable(drawable1);
                    setcards.getCardBImage(cards).setX(setcards.getPassImage(cards).getX());
                    setcards.getCardBImage(cards).setY(setcards.getPassImage(cards).getY());
                    setcards.getPassImage(cards).setX(setcards.getMarkX(cards));
                    setcards.getPassImage(cards).setY(setcards.getMarkY(cards));
                    setcards.getPassImage(cards).setEnabled(false);
                    setcards.getThrowImage(cards).setVisibility(View.INVISIBLE);
                    setcards.getCardValues(cards)[1] = setcards.getCardValues(cards)[11];
                    setcards.selectCardFor(cards, "b");
                    setcards.showHelpBubble(cards, 3, 0, 0);
                }
                break;

            default:
                break;
        }
        // Returning true consumes every event, which Android needs in order to keep sending MOVE
        // and UP events after DOWN.
        return true;
    }
}
