/*
 * Resets a setcards game for a new deal when clicked. It clears event counters, the round and both
 * phases, sets the turn state to 18, hides the start button and shows the stack button. Layout
 * positions are measured on the first reset only. It then draws ten new hand values, resets the
 * card views to white, hides the pass image, starts a DealAnimationTask for "player" and shows a
 * help bubble at the stack button's bottom-right corner.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.view.View;

public class ResetClickListener2 implements View.OnClickListener {
    public final setcards activity;

    public ResetClickListener2(setcards activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        setcards.getUiEvent(activity).set(0);
        setcards.getPendingEvent(activity).set(0);
        setcards.setRound(activity, 0);

        setcards.setPhaseA(activity, 0);
        setcards.setPhaseB(activity, 0);
        setcards.getTurnState(activity).set(18);

        setcards.getStartButton(activity).setVisibility(android.view.View.INVISIBLE);
        setcards.getStartButton(activity).setEnabled(false);

        /// CALCULATE ONLY ONCE ///
        if (setcards.getSpinCount(activity) == 0) {
            // The spin count is set to 1 first, so later resets skip this block while it stays 1.
            setcards.setSpinCount(activity, 1);

            // These values come from laid-out views. A screen height of 1920 with card A 200 tall
            // gives 1920 minus 230, which is 1690.
            setcards.setScaleX(activity, (float) (setcards.getScreenHeight(activity) - (setcards.getCardAImage(activity).getHeight() + 30)));
            setcards.setScaleY(activity, (float) setcards.getCardAImage(activity).getWidth());
            // The offset is a quarter of card A's width, so a width of 160 gives 40.
            setcards.setOffsetX(activity, setcards.getCardAImage(activity).getWidth() * 0.25f);
            setcards.setOpenCardX(activity, setcards.getOpenCardImage(activity).getX());
            setcards.setOpenCardY(activity, setcards.getOpenCardImage(activity).getY());
            setcards.setMarkX(activity, setcards.getMarkImageOf(activity).getX());
            setcards.setMarkY(activity, setcards.getMarkImageOf(activity).getY());
            setcards.setPassX(activity, setcards.getPassImage(activity).getX());
            setcards.setPassY(activity, setcards.getPassImage(activity).getY());
            setcards.setThrowX(activity, setcards.getCardAImage(activity).getY());

        }

        setcards.setWaiting(activity, false);
        setcards.setTurnActive(activity, false);

        setcards.getThrowImage(activity).setVisibility(android.view.View.INVISIBLE);

        setcards.getStackButton(activity).setVisibility(android.view.View.VISIBLE);
        setcards.getStackButton(activity).setEnabled(true);
        // Fills indices 0 to 9, so all three arrays need at least ten entries. Each slot gets a
        // freshly drawn value, flag 0 and state "z;z".
        for (int bleh = 0; bleh < 10; bleh++) {
            setcards.getCardValues(activity)[bleh] = setcards.drawCardFor(activity);
            setcards.getCardFlags(activity)[bleh] = 0;
            setcards.getCardStates(activity)[bleh] = "z;z";
        }

        setcards.getCardAImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardBImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardCImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardDImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardEImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardFImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardGImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardHImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardIImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getCardJImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getOpenCardImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getPassImage(activity).setBackgroundColor(android.graphics.Color.WHITE);
        setcards.getPassImage(activity).setEnabled(false);
        setcards.getPassImage(activity).setVisibility(android.view.View.INVISIBLE);

        // The task starts only after the values are drawn and the views are reset.
        activity.new DealAnimationTask().execute("player");

        setcards.showHelpBubble(activity, 0, setcards.getStackButton(activity).getRight(), setcards.getStackButton(activity).getBottom());
        // The help tick count restarts at 0 after the bubble is shown.
        setcards.setHelpTicks(activity, 0);
    }
}
