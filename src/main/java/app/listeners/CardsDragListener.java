/*
 * Drags a card image on the setcards screen, places it on release and, when it lands on the drop
 * area, trades it for a pick card. It runs the same press, move and release steps as
 * CardDragListener3. It differs in testing slots 1 to 9 and working with card-array index 0. On a
 * swap it also resets the owner's current card and three counters, and it reports turns with id
 * "a". All positions, flags and cards are owner state reached through its accessors.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.helpers.AnimationHelper;

public class CardsDragListener implements View.OnTouchListener {
    public final setcards owner;

    public CardsDragListener(setcards owner) {
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent e) {


        float x = e.getRawX();

        float y = e.getRawY();

        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Bringing the card forward keeps it above the other cards for the whole drag.
                owner.getDraggedCard(owner).bringToFront();

                owner.setStartX(owner, owner.getDraggedCard(owner).getX());

                owner.setStartY(owner, owner.getDraggedCard(owner).getY());

                // Offset example: card x 120 touched at raw x 170 gives 50, so a move to raw x 300
                // sets x 250 and the grab point stays under the finger.
                owner.setTouchOffsetX(owner, x - owner.getDraggedCard(owner).getX());

                owner.setTouchOffsetY(owner, y - owner.getDraggedCard(owner).getY());

                break;

            case MotionEvent.ACTION_MOVE:

                owner.getDraggedCard(owner).setX(x - owner.getTouchOffsetX(owner));

                owner.getDraggedCard(owner).setY(y - owner.getTouchOffsetY(owner));

                break;

            case MotionEvent.ACTION_UP:

                // drop into the slot under the finger, otherwise return the card to its home position
                if (y > owner.getDropZoneTop(owner)) {

                    // The first strict match wins: slot x 300 with width 90 accepts x between 300
                    // and 390 exclusive, so a release at exactly 390 goes on to the slot 2 test.
                    if (x > owner.getSlot1(owner).getX() && x < owner.getSlot1(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot1(owner).getX(),
                                owner.getDraggedCard(owner));

                        // The owner records the placement after placeCardAt; 0 is the card-array
                        // index this listener replaces on a pick swap.
                        owner.placeCardInSlot(owner, 0, 1);

                    }else if (x > owner.getSlot2(owner).getX() && x < owner.getSlot2(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot2(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 2);

                    }else if (x > owner.getSlot3(owner).getX() && x < owner.getSlot3(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot3(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 3);

                    }else if (x > owner.getSlot4(owner).getX() && x < owner.getSlot4(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot4(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 4);

                    }else if (x > owner.getSlot5(owner).getX() && x < owner.getSlot5(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot5(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 5);

                    }else if (x > owner.getSlot6(owner).getX() && x < owner.getSlot6(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot6(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 6);

                    }else if (x > owner.getSlot7(owner).getX() && x < owner.getSlot7(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot7(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 7);

                    }else if (x > owner.getSlot8(owner).getX() && x < owner.getSlot8(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot8(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 8);

                    }else if (x > owner.getSlot9(owner).getX() && x < owner.getSlot9(owner).getX() +
                            owner.getSlotWidth(owner)) {

                        AnimationHelper.placeCardAt(owner,owner.getSlot9(owner).getX(),
                                owner.getDraggedCard(owner));

                        owner.placeCardInSlot(owner, 0, 9);

                    }else if (x > 10 && x < 11*
                            owner.getUnitWidth(owner)) {

                        // If no slot matched, a release between x 10 and eleven unit widths leaves
                        // the card where the finger put it horizontally, for example up to 880
                        // with unit width 80.
                        owner.getDraggedCard(owner).setX(x - owner.getTouchOffsetX(owner));

                    }else {

                        // Further right, or at 10 or less, the card goes back to its home x.
                        owner.getDraggedCard(owner).setX(owner.getHomeX(owner));

                    }}else {

                    // Releases that are not below the drop-zone top skip the slot tests and send
                    // the card home horizontally.
                    owner.getDraggedCard(owner).setX(owner.getHomeX(owner));

                }
                // Every release restores home y, so only x keeps the drop result.
                owner.getDraggedCard(owner).setY(owner.getHomeY(owner));

                // This runs only while the first pick is available and the release lies strictly
                // inside the drop area's edges; the flag is cleared at once, so the swap won't
                // repeat unless the owner sets it again.
                if (owner.isFirstPickAvailable(owner) && x > owner.getDropArea(owner).getLeft() && y > owner.getDropArea(owner).getTop() && x < owner.getDropArea(owner).getRight() && y < owner.getDropArea(owner).getBottom()) {

                    owner.setFirstPickAvailable(owner, false);

                    // The current card takes entry 0 before the swap below overwrites that entry,
                    // so it keeps the pre-swap card.
                    owner.getCurrentCard(owner).set(owner.getCards(owner)[0]);

                    // All three counters go back to 0 on each pick swap.
                    owner.setFirstCounter(owner, 0);

                    owner.setSecondCounter(owner, 0);

                    owner.setThirdCounter(owner, 0);

                    owner.getTurnFlag(owner).set(1);

                    // Reading both drawables first lets the two views exchange images.
                    Drawable wq = owner.getDraggedCard(owner).getDrawable();

                    Drawable rq = owner.getFirstPick(owner).getDrawable();

                    owner.getFirstPick(owner).setBackgroundColor(Color.WHITE);

                    owner.getDraggedCard(owner).setImageDrawable(rq);

                    owner.getFirstPick(owner).setImageDrawable(wq);

                    // The dragged card moves to where the pick sat, and the pick moves to the
                    // shared pick position, is disabled, and the drop area is hidden.
                    owner.getDraggedCard(owner).setX(owner.getFirstPick(owner).getX());

                    owner.getDraggedCard(owner).setY(owner.getFirstPick(owner).getY());

                    owner.getFirstPick(owner).setX(owner.getPickX(owner));

                    owner.getFirstPick(owner).setY(owner.getPickY(owner));

                    owner.getFirstPick(owner).setEnabled(false);

                    owner.getDropArea(owner).setVisibility(RelativeLayout.INVISIBLE);

                    // Entry 0 becomes entry 10 here, and entry 11 in the second-pick block.
                    owner.getCards(owner)[0] = owner.getCards(owner)[10];

                    owner.notifyTurn(owner, "a");

                    // The turn notice "a" and the game advance with 3, 0, 0 come last, after all
                    // state for the swap is set.
                    owner.advanceGame(owner, 3, 0, 0);

                }
                // This is checked after the first block in the same release and repeats every step
                // for the second pick.
                if (owner.isSecondPickAvailable(owner) && x > owner.getDropArea(owner).getLeft() && y > owner.getDropArea(owner).getTop() && x < owner.getDropArea(owner).getRight() && y < owner.getDropArea(owner).getBottom()) {

                    owner.setSecondPickAvailable(owner, false);

                    owner.getCurrentCard(owner).set(owner.getCards(owner)[0]);

                    owner.setFirstCounter(owner, 0);

                    owner.setSecondCounter(owner, 0);

                    owner.setThirdCounter(owner, 0);

                    owner.getTurnFlag(owner).set(1);

                    Drawable wq = owner.getDraggedCard(owner).getDrawable();

                    Drawable rq = owner.getSecondPick(owner).getDrawable();

                    owner.getSecondPick(owner).setBackgroundColor(Color.WHITE);

                    owner.getDraggedCard(owner).setImageDrawable(rq);

                    owner.getSecondPick(owner).setImageDrawable(wq);

                    owner.getDraggedCard(owner).setX(owner.getSecondPick(owner).getX());

                    owner.getDraggedCard(owner).setY(owner.getSecondPick(owner).getY());

                    owner.getSecondPick(owner).setX(owner.getPickX(owner));

                    owner.getSecondPick(owner).setY(owner.getPickY(owner));

                    owner.getSecondPick(owner).setEnabled(false);

                    owner.getDropArea(owner).setVisibility(RelativeLayout.INVISIBLE);

                    owner.getCards(owner)[0] = owner.getCards(owner)[11];

                    owner.notifyTurn(owner, "a");

                    owner.advanceGame(owner, 3, 0, 0);

                }

                break;

        }

        // Consuming the down event is what keeps move and up events coming to this listener.
        return true;

    }
}
