/*
 * Drags a card image across the setcardsig screen and decides where it lands on release. A press
 * stores the card's position and the finger's offset inside it, and each move keeps that offset.
 * On release the card snaps into the slot under the finger, stays where it was dropped, or goes
 * home. A release over the drop area then swaps the card with an available pick card, copies a
 * spare entry into index 2 of the owner's card array, and advances the game. All state lives in
 * the owner and is reached through its accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.helpers.AnimationHelper;

public class CardDragListener3 implements View.OnTouchListener {
    public final setcardsig card;
    public CardDragListener3(setcardsig card) {
        this.card = card;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        float x = e.getRawX();

        float y = e.getRawY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bringing the card to the front keeps it drawn above sibling views while it
                // moves.
                card.getDraggedCard(card).bringToFront();
                card.setPressX(card, card.getDraggedCard(card).getX());
                card.setPressY(card, card.getDraggedCard(card).getY());
                // The offset is the finger's spot inside the card: card x 200 pressed at raw x 250
                // gives 50, so a move to raw x 400 puts the card at 350 instead of jumping its
                // corner under the finger.
                card.setTouchOffsetX(card, x - card.getDraggedCard(card).getX());
                card.setTouchOffsetY(card, y - card.getDraggedCard(card).getY());
                break;

            case MotionEvent.ACTION_MOVE:

                card.getDraggedCard(card).setX(x - card.getTouchOffsetX(card));

                card.getDraggedCard(card).setY(y - card.getTouchOffsetY(card));

                break;
            case MotionEvent.ACTION_UP:
                // drop into the slot under the finger, otherwise return the card to its home position
                if (y > card.getDropZoneTop(card)) {
                    // Slot tests are strict on both edges and run in order: with slot x 100 and
                    // width 80, a release at 150 matches, while exactly 100 or 180 falls through
                    // to the next slot's test.
                    if (x > card.getSlot0(card).getX()
                            && x < card.getSlot0(card).getX()+card.getSlotWidth(card)){

                        // The card is placed at the slot's x, then the owner records the
                        // placement; the 2 matches the card-array index this listener overwrites
                        // below.
                        AnimationHelper.placeCardAt(card,card.getSlot0(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 0);

                    }else if (x > card.getSlot1(card).getX()
                            && x < card.getSlot1(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot1(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 1);
                    }
                else  if (x > card.getSlot3(card).getX()
                            && x < card.getSlot3(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot3(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 3);
                    }else   if (x > card.getSlot4(card).getX()
                            && x < card.getSlot4(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot4(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 4);
                    }else   if (x > card.getSlot5(card).getX()
                            && x < card.getSlot5(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot5(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 5);
                    }else   if (x > card.getSlot6(card).getX()
                            && x < card.getSlot6(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot6(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 6);
                    }else   if (x > card.getSlot7(card).getX()
                            && x < card.getSlot7(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot7(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 7);
                    }else   if (x > card.getSlot8(card).getX()
                            && x < card.getSlot8(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot8(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 8);
                    }else   if (x > card.getSlot9(card).getX()
                            && x < card.getSlot9(card).getX()+card.getSlotWidth(card)){
                        AnimationHelper.placeCardAt(card,card.getSlot9(card).getX(),
                                card.getDraggedCard(card));
                        card.placeCardInSlot(card, 2, 9);
                    }else if (x > 10 && x < 11 * card.getUnitWidth(card)){
                        card.getDraggedCard(card).setX(x - card.getTouchOffsetX(card));
                    }else {

                        card.getDraggedCard(card).setX(card.getHomeX(card));
                    }}else {

                    // A release at or above the drop-zone top never tests slots and returns the
                    // card to its home x.
                    card.getDraggedCard(card).setX(card.getHomeX(card));

                }
                // Y is reset to home on every release, so slot drops and free drops only change x.
                card.getDraggedCard(card).setY(card.getHomeY(card));
                // Each pick block is guarded by its own flag and clears it first, so another
                // release over the drop area won't repeat that swap unless the owner sets the flag
                // again.
                if (card.isFirstPickAvailable(card) && x > card.getDropArea(card).getLeft() && y > card.getDropArea(
                        card).getTop() && x < card.getDropArea(card)
                        .getRight() && y < card.getDropArea(card).getBottom()) {
                    card.setFirstPickAvailable(card, false);
                    card.getTurnFlag(card).set(1);

                    // Both drawables are read before either view changes, so the images are
                    // exchanged rather than one being copied onto both.
                    Drawable wq = card.getDraggedCard(card).getDrawable();

                    Drawable rq = card.getFirstPick(card).getDrawable();

                    card.getFirstPick(card).setBackgroundColor(Color.WHITE);

                    card.getDraggedCard(card).setImageDrawable(rq);
                    card.getFirstPick(card).setImageDrawable(wq);
                    // The dragged card takes the pick's old place, the pick moves to the shared
                    // pick position and is disabled, and the drop area is hidden.
                    card.getDraggedCard(card).setX(card.getFirstPick(card).getX());
                    card.getDraggedCard(card).setY(card.getFirstPick(card).getY());
                    card.getFirstPick(card).setX(card.getPickX(card));
                    card.getFirstPick(card).setY(card.getPickY(card));
                    card.getFirstPick(card).setEnabled(false);
                    card.getDropArea(card).setVisibility(ImageView.INVISIBLE);

                    // Index 2 takes entry 10 here and entry 11 in the second-pick block.
                    card.getCards(card)[2] =
                            card.getCards(card)[10];

                    card.notifyTurn(card, "c");

                    // The turn notice with id "c" and the game advance run only after the views
                    // and the array are updated.
                    card.advanceGame(card, 3, 0, 0);
                }
                // This block is checked after the first one in the same release and repeats its
                // steps for the second pick.
                if (card.isSecondPickAvailable(card) && x > card.getDropArea(card).getLeft() && y > card.getDropArea(
                        card).getTop() && x < card.getDropArea(card)
                        .getRight() && y < card.getDropArea(card).getBottom()) {
                    card.setSecondPickAvailable(card, false);
                    card.getTurnFlag(card).set(1);

                    Drawable wq = card.getDraggedCard(card).getDrawable();

                    Drawable rq = card.getSecondPick(card).getDrawable();

                    card.getSecondPick(card).setBackgroundColor(Color.WHITE);

                    card.getDraggedCard(card).setImageDrawable(rq);
                    card.getSecondPick(card).setImageDrawable(wq);
                    card.getDraggedCard(card).setX(card.getSecondPick(card).getX());
                    card.getDraggedCard(card).setY(card.getSecondPick(card).getY());
                    card.getSecondPick(card).setX(card.getPickX(card));
                    card.getSecondPick(card).setY(card.getPickY(card));
                    card.getSecondPick(card).setEnabled(false);
                    card.getDropArea(card).setVisibility(ImageView.INVISIBLE);

                    card.getCards(card)[2] =
                            card.getCards(card)[11];

                    card.notifyTurn(card, "c");

                    card.advanceGame(card, 3, 0, 0);
                }
                break;
        }
        // Returning true consumes every event, which keeps move and up events arriving after the
        // down.
        return true;
    }

}
