/*
 * Drags card image C of the setcards activity and resolves the drop as a play onto one of nine
 * other card images, a throw, or both. Down saves the card's home position and the grab offset,
 * and move keeps the card under the finger. Up checks slots A, B and D through J and resolves card
 * 2 against the slot that was hit, then always restores the card's home Y. Two separate throw
 * checks follow, one gated by the waiting flag and one by the turn-active flag. Each swaps card
 * C's picture with another image and resets the round counters.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;
import app.helpers.AnimationHelper;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class CardTouchListener8 implements View.OnTouchListener {
    public final setcards activity;

    public CardTouchListener8(setcards activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setcards.getCardCImage(activity).bringToFront();
                // The home X is stored through setDragY and the home Y through setDragX. The up
                // handler reads them back the same crossed way, getDragY for X and getDragX for Y,
                // so each value returns to its own axis.
                setcards.setDragY(activity, setcards.getCardCImage(activity).getX());
                setcards.setDragX(activity, setcards.getCardCImage(activity).getY());
                // The grab offset is the touch point relative to the card. With the card at x=200
                // and a touch at rawX=230, the stored slot X is 30.
                setcards.setSlotX(activity, rawX - setcards.getCardCImage(activity).getX());
                setcards.setSlotY(activity, rawY - setcards.getCardCImage(activity).getY());
                break;

            case MotionEvent.ACTION_MOVE:
                // X subtracts the value from getTouchDx, and Y subtracts the stored slot Y offset.
                setcards.getCardCImage(activity).setX(rawX - setcards.getTouchDx(activity));
                setcards.getCardCImage(activity).setY(rawY - setcards.getSlotY(activity));
                break;

            case MotionEvent.ACTION_UP:
                // Only drops below the value from getScaleX are matched against slots. Each slot's
                // width is the value from getScaleY.
                if (rawY > setcards.getScaleX(activity)) {
                    // Slots are tried in the order A, B, then D to J, each with strict bounds. The
                    // first hit slides card C to that slot's X and resolves card 2 against slot
                    // index 0, 1 or 3 to 8. Index 2 is left out, matching the skipped image C.
                    if (rawX > setcards.getCardAImage(activity).getX() && rawX < (setcards.getCardAImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardAImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 0);
                    } else if (rawX > setcards.getCardBImage(activity).getX() && rawX < (setcards.getCardBImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardBImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 1);
                    } else if (rawX > setcards.getCardDImage(activity).getX() && rawX < (setcards.getCardDImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardDImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 3);
                    } else if (rawX > setcards.getCardEImage(activity).getX() && rawX < (setcards.getCardEImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardEImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 4);
                    } else if (rawX > setcards.getCardFImage(activity).getX() && rawX < (setcards.getCardFImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardFImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 5);
                    } else if (rawX > setcards.getCardGImage(activity).getX() && rawX < (setcards.getCardGImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardGImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 6);
                    } else if (rawX > setcards.getCardHImage(activity).getX() && rawX < (setcards.getCardHImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardHImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 7);
                    } else if (rawX > setcards.getCardIImage(activity).getX() && rawX < (setcards.getCardIImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardIImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 8);
                    } else if (rawX > setcards.getCardJImage(activity).getX() && rawX < (setcards.getCardJImage(activity).getX() + setcards.getScaleY(activity))) {
                        AnimationHelper.slideToX(activity, setcards.getCardJImage(activity).getX(), setcards.getCardCImage(activity));
                        setcards.resolveCardPlay(activity, 2, 9);
                    } else if (rawX > 10 && rawX < setcards.getThrowY(activity) * 11) {
                        setcards.getCardCImage(activity).setX(rawX - setcards.getTouchDx(activity));
                    } else {
                        setcards.getCardCImage(activity).setX(setcards.getDragY(activity));
                    }
                } else {
                    setcards.getCardCImage(activity).setX(setcards.getDragY(activity));
                }
                // Y returns home after every up event, including after a slot hit, so only the
                // slid X changes.
                setcards.getCardCImage(activity).setY(setcards.getDragX(activity));

                // This throw check runs after the slot logic, so a single drop can both resolve a
                // slot play and count as a throw.
                if (setcards.isWaiting(activity) && rawX > setcards.getThrowImage(activity).getLeft() && rawY > setcards.getThrowImage(activity).getTop() && rawX < setcards.getThrowImage(activity).getRight() && rawY < setcards.getThrowImage(activity).getBottom()) {
                    setcards.setWaiting(activity,false);
                    // The pending event takes card 2's value before the round and both phases go
                    // to 0 and the turn state goes to 1.
                    setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[2]);
                    setcards.setRound(activity,0);
                    setcards.setPhaseA(activity,0);
                    setcards.setPhaseB(activity,0);
                    setcards.getTurnState(activity).set(1);
                    // Both drawables are read before either is set, so the pictures are exchanged
                    // rather than one overwriting the other. Card C then moves to the open card's
                    // spot, and the open card is parked at the mark and disabled.
                    Drawable img1 = setcards.getCardCImage(activity).getDrawable();
                    Drawable img2 = setcards.getOpenCardImage(activity).getDrawable();

                    setcards.getOpenCardImage(activity).setBackgroundColor(Color.WHITE);
                    setcards.getCardCImage(activity).setImageDrawable(img2);
                    setcards.getOpenCardImage(activity).setImageDrawable(img1);
                    setcards.getCardCImage(activity).setX(setcards.getOpenCardImage(activity).getX());
                    setcards.getCardCImage(activity).setY(setcards.getOpenCardImage(activity).getY());
                    setcards.getOpenCardImage(activity).setX(setcards.getMarkX(activity));
                    setcards.getOpenCardImage(activity).setY(setcards.getMarkY(activity));
                    setcards.getOpenCardImage(activity).setEnabled(false);
                    setcards.getThrowImage(activity).setVisibility(View.INVISIBLE);

                    // Value 2 is replaced by value 10 after being copied into the pending event,
                    // so the old value survives only there.
                    setcards.getCardValues(activity)[2] = setcards.getCardValues(activity)[10];
                    setcards.selectCardFor(activity,"c");
                    setcards.showHelpBubble(activity,3, 0, 0);
                }

                // This branch repeats the swap with the pass image and uses value 11 instead of
                // 10. It runs after the waiting branch, so if both flags are set, one drop fires
                // both branches, and the second swaps against the already changed card C.
                if (setcards.isTurnActive(activity) && rawX > setcards.getThrowImage(activity).getLeft() && rawY > setcards.getThrowImage(activity).getTop() && rawX < setcards.getThrowImage(activity).getRight() && rawY < setcards.getThrowImage(activity).getBottom()) {
                    setcards.setTurnActive(activity, false);
                    setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[2]);
                    setcards.setRound(activity, 0);
                    setcards.setPhaseA(activity, 0);
                    setcards.setPhaseB(activity, 0);
                    setcards.getTurnState(activity).set(1);
                    Drawable img1 = setcards.getCardCImage(activity).getDrawable();
                    Drawable img2 = setcards.getPassImage(activity).getDrawable();

                    setcards.getPassImage(activity).setBackgroundColor(Color.WHITE);
                    setcards.getCardCImage(activity).setImageDrawable(img2);
                    setcards.getPassImage(activity).setImageDrawable(img1);
                    setcards.getCardCImage(activity).setX(setcards.getPassImage(activity).getX());
                    setcards.getCardCImage(activity).setY(setcards.getPassImage(activity).getY());
                    setcards.getPassImage(activity).setX(setcards.getMarkX(activity));
                    setcards.getPassImage(activity).setY(setcards.getMarkY(activity));
                    setcards.getPassImage(activity).setEnabled(false);
                    setcards.getThrowImage(activity).setVisibility(View.INVISIBLE);

                    setcards.getCardValues(activity)[2] = setcards.getCardValues(activity)[11];
                    setcards.selectCardFor(activity,"c");
                    setcards.showHelpBubble(activity,3, 0, 0);
                }
                break;

            default:
                break;
        }
        return true;
    }
}
