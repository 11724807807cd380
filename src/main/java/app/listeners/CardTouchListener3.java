package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;
import app.helpers.AnimationHelper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class CardTouchListener3 implements View.OnTouchListener {

    public final setcardsig cardActivity;

    public CardTouchListener3(setcardsig cardActivity) {
        this.cardActivity = cardActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates are screen positions; they are read once so every branch below tests the
        // same point.
        final float clickX = event.getRawX();
        final float clickY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // bringToFront keeps the dragged card drawn above the other cards.
                setcardsig.getPlayerCardJ(cardActivity).bringToFront();
                setcardsig.setPressX(cardActivity, setcardsig.getPlayerCardJ(cardActivity).getX());
                setcardsig.setPressY(cardActivity, setcardsig.getPlayerCardJ(cardActivity).getY());
                // The offset is the finger's distance from the card's left and top edges; a card
                // at x 100 touched at raw x 130 gives dragX 30.
                setcardsig.setDragX(cardActivity, clickX - setcardsig.getPlayerCardJ(cardActivity).getX());
                setcardsig.setDragY(cardActivity, clickY - setcardsig.getPlayerCardJ(cardActivity).getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Subtracting the offset keeps the grab point under the finger; with dragX 30, a
                // finger at 200 puts the card at 170.
                setcardsig.getPlayerCardJ(cardActivity).setX(clickX - setcardsig.getDragX(cardActivity));
                setcardsig.getPlayerCardJ(cardActivity).setY(clickY - setcardsig.getDragY(cardActivity));
                break;
            case MotionEvent.ACTION_UP:
                // A drop counts only when the release Y is past the value from getTouchDownX;
                // otherwise J snaps back to its pressed X.
                if (clickY > setcardsig.getTouchDownX(cardActivity)) {
                    if ((clickX > setcardsig.getPlayerCardA(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardA(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardA(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        // The third argument is the matched card's position, from 0 for A to 8 for
                        // I.
                        setcardsig.pickCards(cardActivity, 9, 0);
                    } else if ((clickX > setcardsig.getPlayerCardB(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardB(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardB(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 1);
                    } else if ((clickX > setcardsig.getPlayerCardC(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardC(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardC(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 2);
                    } else if ((clickX > setcardsig.getPlayerCardD(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardD(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardD(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 3);
                    } else if ((clickX > setcardsig.getPlayerCardE(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardE(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardE(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 4);
                    } else if ((clickX > setcardsig.getPlayerCardF(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardF(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardF(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 5);
                    } else if ((clickX > setcardsig.getPlayerCardG(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardG(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardG(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 6);
                    } else if ((clickX > setcardsig.getPlayerCardH(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardH(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardH(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 7);
                    } else if ((clickX > setcardsig.getPlayerCardI(cardActivity).getX()) && (clickX < (setcardsig.getPlayerCardI(cardActivity).getX() + setcardsig.getTouchDownY(cardActivity)))) {
                        AnimationHelper.placeCard(cardActivity, setcardsig.getPlayerCardI(cardActivity).getX(), setcardsig.getPlayerCardJ(cardActivity));
                        setcardsig.pickCards(cardActivity, 9, 8);
                    } else if ((clickX > 10.0F) && (clickX < setcardsig.getCardSpacing(cardActivity) * 11.0F)) {
                        setcardsig.getPlayerCardJ(cardActivity).setX(clickX - setcardsig.getDragX(cardActivity));
                    } else {
                        // Outside that band J returns to the X saved on press.
                        setcardsig.getPlayerCardJ(cardActivity).setX(setcardsig.getPressX(cardActivity));
                    }
                } else {
                    setcardsig.getPlayerCardJ(cardActivity).setX(setcardsig.getPressX(cardActivity));
                }
                // Y is reset to the pressed value after every release, whichever branch ran.
                setcardsig.getPlayerCardJ(cardActivity).setY(setcardsig.getPressY(cardActivity));
                // These swap checks run after the drop handling and apart from it, comparing the
                // raw release point with the throw card's left, top, right and bottom.
                if (setcardsig.isAnimating(cardActivity)) {
                    if (clickX > setcardsig.getComputerThrowCard(cardActivity).getLeft() && clickY > setcardsig.getComputerThrowCard(cardActivity).getTop() && clickX < setcardsig.getComputerThrowCard(cardActivity).getRight() && clickY < setcardsig.getComputerThrowCard(cardActivity).getBottom()) {
                        setcardsig.setAnimating(cardActivity, false);
                        // The flag is cleared before the swap, so a later release does not repeat
                        // it.
                        setcardsig.getAnimCounter(cardActivity).set(1);
                        // Both drawables are read before either is replaced, so neither is lost in
                        // the exchange.
                        final Drawable img = setcardsig.getPlayerCardJ(cardActivity).getDrawable();
                        final Drawable img2 = setcardsig.getComputerOpenCard(cardActivity).getDrawable();
                        setcardsig.getComputerOpenCard(cardActivity).setBackgroundColor(Color.WHITE);
                        setcardsig.getPlayerCardJ(cardActivity).setImageDrawable(img2);
                        setcardsig.getComputerOpenCard(cardActivity).setImageDrawable(img);
                        // J takes the open card's place, the open card moves to the start position
                        // and is disabled, and the throw card is hidden.
                        setcardsig.getPlayerCardJ(cardActivity).setX(setcardsig.getComputerOpenCard(cardActivity).getX());
                        setcardsig.getPlayerCardJ(cardActivity).setY(setcardsig.getComputerOpenCard(cardActivity).getY());
                        setcardsig.getComputerOpenCard(cardActivity).setX(setcardsig.getStartX(cardActivity));
                        setcardsig.getComputerOpenCard(cardActivity).setY(setcardsig.getStartY(cardActivity));
                        setcardsig.getComputerOpenCard(cardActivity).setEnabled(false);
                        setcardsig.getComputerThrowCard(cardActivity).setVisibility(View.INVISIBLE);
                        // Slot 9 takes the value from slot 10 at the same time as the images are
                        // swapped.
                        setcardsig.getCardValues(cardActivity)[9] = setcardsig.getCardValues(cardActivity)[10];
                        setcardsig.selectSlotFor(cardActivity, "j");
                        setcardsig.showHelpFor(cardActivity, 3, 0, 0);
                    }
                }
                // This is checked separately from the animating flag, so if both flags are set,
                // one release performs both swaps in turn.
                if (setcardsig.isCardPending(cardActivity)) {
                    if (clickX > setcardsig.getComputerThrowCard(cardActivity).getLeft() && clickY > setcardsig.getComputerThrowCard(cardActivity).getTop() && clickX < setcardsig.getComputerThrowCard(cardActivity).getRight() && clickY < setcardsig.getComputerThrowCard(cardActivity).getBottom()) {
                        setcardsig.setCardPending(cardActivity, false);
                        setcardsig.getAnimCounter(cardActivity).set(1);
                        final Drawable img = setcardsig.getPlayerCardJ(cardActivity).getDrawable();
                        final Drawable img2 = setcardsig.getComputerPassCard(cardActivity).getDrawable();
                        setcardsig.getComputerPassCard(cardActivity).setBackgroundColor(Color.WHITE);
                        setcardsig.getPlayerCardJ(cardActivity).setImageDrawable(img2);
                        setcardsig.getComputerPassCard(cardActivity).setImageDrawable(img);
                        setcardsig.getPlayerCardJ(cardActivity).setX(setcardsig.getComputerPassCard(cardActivity).getX());
                        setcardsig.getPlayerCardJ(cardActivity).setY(setcardsig.getComputerPassCard(cardActivity).getY());
                        setcardsig.getComputerPassCard(cardActivity).setX(setcardsig.getStartX(cardActivity));
                        setcardsig.getComputerPassCard(cardActivity).setY(setcardsig.getStartY(cardActivity));
                        setcardsig.getComputerPassCard(cardActivity).setEnabled(false);
                        setcardsig.getComputerThrowCard(cardActivity).setVisibility(View.INVISIBLE);
                        // Same steps as above with the pass card, taking the value from slot 11
                        // instead.
                        setcardsig.getCardValues(cardActivity)[9] = setcardsig.getCardValues(cardActivity)[11];
                        setcardsig.selectSlotFor(cardActivity, "j");
                        setcardsig.showHelpFor(cardActivity, 3, 0, 0);
                    }
                }
                break;
        }

        // Returning true for every action, handled or not, keeps this view receiving the rest of
        // the gesture.
        return true;
    }
}
