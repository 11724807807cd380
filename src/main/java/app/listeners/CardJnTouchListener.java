/*
 * Drags the play-pile view of the setcardsjn activity and drops it into one of ten card slots or
 * onto the throw image. Down records where the finger grabbed the pile and hides the drag view.
 * Move keeps the pile under the finger using that grab offset, and up decides where the pile
 * lands. A slot drop pairs card 11 with the slot index through applyCardPair and resets the marked
 * cards. A drop on the throw image passes the turn, but only while the turn-done flag is set. Help
 * step 3 is shown only after a down event and after a completed throw.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;
import app.helpers.AnimationHelper;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public class CardJnTouchListener implements View.OnTouchListener {
    public final setcardsjn activity;

    public CardJnTouchListener(setcardsjn activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are relative to the screen, so they stay consistent while the pile moves
        // under the finger.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setcardsjn.getPlayPile(activity).bringToFront();
                // The stored offset keeps the grab point under the finger. With the pile at x=100
                // and a touch at rawX=130, the offset is 30, so a later move to rawX=200 places
                // the pile at 170.
                setcardsjn.setDragStartX(activity, rawX - setcardsjn.getPlayPile(activity).getX());
                setcardsjn.setDragStartY(activity, rawY - setcardsjn.getPlayPile(activity).getY());
                // The drag view is disabled and hidden for the rest of the gesture, and this
                // handler never shows it again.
                setcardsjn.getDragView(activity).setEnabled(false);
                setcardsjn.getDragView(activity).setVisibility(View.INVISIBLE);

                break;
            case MotionEvent.ACTION_MOVE:
                setcardsjn.getPlayPile(activity).setX(rawX - setcardsjn.getDragStartX(activity));
                setcardsjn.getPlayPile(activity).setY(rawY - setcardsjn.getDragStartY(activity));

                // Move events return early, so the help call at the end runs only after a down
                // event or a completed throw.
                return true;
            case MotionEvent.ACTION_UP:
                // Only drops below the bottom line are tested against the slots. A drop higher up
                // sends the pile back to its saved home position.
                if (rawY > setcardsjn.getBottomY(activity)) {
                    // a card dropped outside the row snaps back without resetting the marks
                    boolean placed = true;
                    // Each slot spans from its X to X plus the card width, with strict bounds, and
                    // slots are checked from A to J. Where two ranges overlap, the earlier slot
                    // wins. A hit slides the pile to the slot's X, sets it on the top row and
                    // applies card 11 to slot index 0 through 9.
                    if (rawX > setcardsjn.getCardSlotA(activity).getX() && rawX < setcardsjn.getCardSlotA(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotA(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,0);
                    } else if (rawX > setcardsjn.getCardSlotB(activity).getX() && rawX < setcardsjn.getCardSlotB(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotB(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,1);
                    } else if (rawX > setcardsjn.getCardSlotC(activity).getX() && rawX < setcardsjn.getCardSlotC(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotC(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,2);
                    } else if (rawX > setcardsjn.getCardSlotD(activity).getX() && rawX < setcardsjn.getCardSlotD(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotD(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,3);
                    } else if (rawX > setcardsjn.getCardSlotE(activity).getX() && rawX < setcardsjn.getCardSlotE(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotE(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,4);
                    } else if (rawX > setcardsjn.getCardSlotF(activity).getX() && rawX < setcardsjn.getCardSlotF(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotF(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,5);
                    } else if (rawX > setcardsjn.getCardSlotG(activity).getX() && rawX < setcardsjn.getCardSlotG(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotG(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,6);
                    } else if (rawX > setcardsjn.getCardSlotH(activity).getX() && rawX < setcardsjn.getCardSlotH(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotH(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,7);
                    } else if (rawX > setcardsjn.getCardSlotI(activity).getX() && rawX < setcardsjn.getCardSlotI(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotI(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,8);
                    } else if (rawX > setcardsjn.getCardSlotJ(activity).getX() && rawX < setcardsjn.getCardSlotJ(activity).getX() + setcardsjn.getCardWidth(activity)) {
                        AnimationHelper.slideToX(activity, setcardsjn.getCardSlotJ(activity).getX(), setcardsjn.getPlayPile(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                        setcardsjn.applyCardPair(activity,11,9);
                    } else if (rawX > 10 && rawX < setcardsjn.getCardSpacing(activity) * 11) {
                        setcardsjn.getPlayPile(activity).setX(rawX - setcardsjn.getDragStartX(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getTopRowY(activity));
                    } else {
                        setcardsjn.getPlayPile(activity).setX(setcardsjn.getPlayPileX(activity));
                        setcardsjn.getPlayPile(activity).setY(setcardsjn.getPlayPileY(activity));
                        placed = false;
                    }
                    if (placed) {
                        setcardsjn.triggerResetMarkedCards(activity);
                    }
                } else {
                    setcardsjn.getPlayPile(activity).setX(setcardsjn.getPlayPileX(activity));
                    setcardsjn.getPlayPile(activity).setY(setcardsjn.getPlayPileY(activity));
                }

                // The throw check runs whatever the slot outcome was. It compares the raw point
                // with the throw image's layout bounds. If the flag is false or the point misses,
                // the handler returns without showing help.
                if (setcardsjn.getPlayerTurnDone(activity) && rawX > setcardsjn.getThrowImage(activity).getLeft() && rawY > setcardsjn.getThrowImage(activity).getTop() && rawX < setcardsjn.getThrowImage(activity).getRight() && rawY < setcardsjn.getThrowImage(activity).getBottom()) {
                    setcardsjn.setPlayerTurnDone(activity, false);
                    // The pass counter takes the card value at index 11, the same index
                    // applyCardPair uses for slot drops. This happens before the turn state goes
                    // to 0 and the game stage to 1.
                    setcardsjn.getPassCount(activity).set(setcardsjn.getCardValues(activity)[11]);
                    setcardsjn.setTurnState(activity, 0);
                    setcardsjn.getGameStage(activity).set(1);
                    // After a throw, the pile is parked at the mark position, given a white
                    // background and disabled, and the throw image is hidden. The turn-done flag
                    // was cleared above, so another throw needs the flag to be set again.
                    setcardsjn.getPlayPile(activity).setX(setcardsjn.getMarkX(activity));
                    setcardsjn.getPlayPile(activity).setY(setcardsjn.getMarkY(activity));
                    setcardsjn.getPlayPile(activity).setBackgroundColor(Color.WHITE);
                    setcardsjn.getThrowImage(activity).setVisibility(View.INVISIBLE);
                    setcardsjn.getPlayPile(activity).setEnabled(false);
                    setcardsjn.triggerResetMarkedCards(activity);
                    // Card views are re-enabled only on this throw path.
                    setcardsjn.enableCardViews(activity);
                } else {
                    return true;
                }
                break;
            default:
                return true;
        }
        setcardsjn.triggerShowHelp(activity,3, 0, 0);
        return true;
    }
}
