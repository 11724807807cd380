package app.listeners;

import allgames.pradhyu.com.allgames.setcards;
import app.helpers.AnimationHelper;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class SetcardsTouchListener implements View.OnTouchListener {
    public final setcards activity;

    public SetcardsTouchListener(setcards activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        float startX = event.getRawX(); //raw touch X on screen
        float startY = event.getRawY(); //raw touch Y on screen
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                setcards.getCardIImage(activity).bringToFront();
                // The card's X is kept through setDragY and its Y through setDragX; the release
                // step reads them back the same way to restore the start position.
                setcards.setDragY(activity, setcards.getCardIImage(activity).getX());
                setcards.setDragX(activity, setcards.getCardIImage(activity).getY());
                // The finger-to-card offset keeps the grabbed point under the finger; touching at
                // 150 on a card at X 100 stores 50.
                setcards.setSlotX(activity, startX - setcards.getCardIImage(activity).getX());
                setcards.setSlotY(activity, startY - setcards.getCardIImage(activity).getY());
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Y subtracts the offset stored by setSlotY on press, so the card keeps its
                // grabbed point vertically.
                setcards.getCardIImage(activity).setX(startX - setcards.getTouchDx(activity));
                setcards.getCardIImage(activity).setY(startY - setcards.getSlotY(activity));
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (startY > setcards.getScaleX(activity)) {
                    // Each target spans from its X to X plus getScaleY: with X 100 and width 80, a
                    // release at 150 hits card A, 180 does not. Cards are tested A to H then J, so
                    // the first match wins.
                    if ((startX > setcards.getCardAImage(activity).getX()) && (startX < setcards.getCardAImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardAImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 0);
                    } else if ((startX > setcards.getCardBImage(activity).getX()) && (startX < setcards.getCardBImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardBImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 1);
                    } else if ((startX > setcards.getCardCImage(activity).getX()) && (startX < setcards.getCardCImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardCImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 2);
                    } else if ((startX > setcards.getCardDImage(activity).getX()) && (startX < setcards.getCardDImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardDImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 3);
                    } else if ((startX > setcards.getCardEImage(activity).getX()) && (startX < setcards.getCardEImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardEImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 4);
                    } else if ((startX > setcards.getCardFImage(activity).getX()) && (startX < setcards.getCardFImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardFImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 5);
                    } else if ((startX > setcards.getCardGImage(activity).getX()) && (startX < setcards.getCardGImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardGImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 6);
                    } else if ((startX > setcards.getCardHImage(activity).getX()) && (startX < setcards.getCardHImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardHImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 7);
                    } else if ((startX > setcards.getCardJImage(activity).getX()) && (startX < setcards.getCardJImage(activity).getX() + (setcards.getScaleY(activity)))) {
                        AnimationHelper.dropCardAt(activity, (setcards.getCardJImage(activity).getX()), setcards.getCardIImage(activity));
                        setcards.resolveCardPlay(activity, 8, 9);
                    } else if ((startX > 10.0F) && (startX < setcards.getThrowY(activity) * 11.0F)) {
                        setcards.getCardIImage(activity).setX(startX - setcards.getTouchDx(activity));
                    } else {
                        setcards.getCardIImage(activity).setX(setcards.getDragY(activity));
                    }
                } else {
                    setcards.getCardIImage(activity).setX(setcards.getDragY(activity));
                }

                // Y returns to its press-time value whichever branch ran above; only the
                // throw-area blocks below can move it again.
                setcards.getCardIImage(activity).setY(setcards.getDragX(activity));
                //dropped on the throw area while waiting: swap the dragged card with the open card
                if ((setcards.isWaiting(activity)) && (startX > setcards.getThrowImage(activity).getLeft()) && (startY > setcards.getThrowImage(activity).getTop()) && (startX < setcards.getThrowImage(activity).getRight()) && (startY < setcards.getThrowImage(activity).getBottom())) {
                    // Clearing the waiting flag first keeps a later release from swapping again;
                    // round and both phases restart at 0 with turn state 1.
                    setcards.setWaiting(activity, false);
                    // Records card I's value as the pending event before index 8 is overwritten
                    // below.
                    setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[8]);
                    setcards.setRound(activity, 0);
                    setcards.setPhaseA(activity, 0);
                    setcards.setPhaseB(activity, 0);
                    setcards.getTurnState(activity).set(1);
                    // Both drawables are read before either is replaced so neither is lost; -1 is
                    // opaque white.
                    Drawable tempDraw = setcards.getCardIImage(activity).getDrawable();
                    Drawable tempDraw2 = setcards.getOpenCardImage(activity).getDrawable();
                    setcards.getOpenCardImage(activity).setBackgroundColor(-1);
                    setcards.getCardIImage(activity).setImageDrawable(tempDraw2);
                    setcards.getOpenCardImage(activity).setImageDrawable(tempDraw);
                    setcards.getCardIImage(activity).setX(setcards.getOpenCardImage(activity).getX());
                    setcards.getCardIImage(activity).setY(setcards.getOpenCardImage(activity).getY());
                    setcards.getOpenCardImage(activity).setX(setcards.getMarkX(activity));
                    setcards.getOpenCardImage(activity).setY(setcards.getMarkY(activity));
                    setcards.getOpenCardImage(activity).setEnabled(false);
                    setcards.getThrowImage(activity).setVisibility(4);
                    // Index 8 takes the open card's value from index 10, matching the image now on
                    // card I.
                    setcards.getCardValues(activity)[8] = setcards.getCardValues(activity)[10];
                    setcards.selectCardFor(activity, "i");
                    setcards.showHelpBubble(activity, 3, 0, 0);
                }
                //dropped on the throw area during the turn: swap the dragged card with the pass card
                if ((setcards.isTurnActive(activity)) && (startX > setcards.getThrowImage(activity).getLeft()) && (startY > setcards.getThrowImage(activity).getTop()) && (startX < setcards.getThrowImage(activity).getRight()) && (startY < setcards.getThrowImage(activity).getBottom())) {
                    setcards.setTurnActive(activity, false);
                    setcards.getPendingEvent(activity).set(setcards.getCardValues(activity)[8]);
                    setcards.setRound(activity, 0);
                    setcards.setPhaseA(activity, 0);
                    setcards.setPhaseB(activity, 0);
                    setcards.getTurnState(activity).set(1);
                    Drawable tempDraw = setcards.getCardIImage(activity).getDrawable();
                    Drawable tempDraw2 = setcards.getPassImage(activity).getDrawable();
                    setcards.getPassImage(activity).setBackgroundColor(-1);
                    setcards.getCardIImage(activity).setImageDrawable(tempDraw2);
                    setcards.getPassImage(activity).setImageDrawable(tempDraw);
                    setcards.getCardIImage(activity).setX(setcards.getPassImage(activity).getX());
                    setcards.getCardIImage(activity).setY(setcards.getPassImage(activity).getY());
                    setcards.getPassImage(activity).setX(setcards.getMarkX(activity));
                    setcards.getPassImage(activity).setY(setcards.getMarkY(activity));
                    setcards.getPassImage(activity).setEnabled(false);
                    setcards.getThrowImage(activity).setVisibility(4);
                    setcards.getCardValues(activity)[8] = setcards.getCardValues(activity)[11];
                    setcards.selectCardFor(activity, "i");
                    setcards.showHelpBubble(activity, 3, 0, 0);
                }
            }
        }
        // Returning true consumes the down event, which the view needs to go on receiving the move
        // and up events.
        return true;
    }
}
