/*
 * Starts a new in/out card round. It first resets the previous round's visuals: the result button
 * is hidden, all three card backgrounds go white, and the in and out cards are hidden with dealing
 * re-enabled. It then draws the open card, stores it and shows its image with a slide-in
 * animation. Finally a help arrow is pointed at the deal button.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inoutsig;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class InoutsigStartClick implements View.OnClickListener {
    public final inoutsig activity;

    public InoutsigStartClick(inoutsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The result button is both disabled and hidden, so a lost message from the last round
        // cannot be tapped again.
        inoutsig.getResultButton(activity).setEnabled(false);
        inoutsig.getResultButton(activity).setVisibility(View.INVISIBLE);
        inoutsig.getOpenCardView(activity).setBackgroundColor(Color.WHITE);
        inoutsig.getInCardView(activity).setBackgroundColor(Color.WHITE);
        inoutsig.getOutCardView(activity).setBackgroundColor(Color.WHITE);
        inoutsig.getDealButton(activity).setEnabled(true);
        inoutsig.getDealButton(activity).setVisibility(View.VISIBLE);
        inoutsig.getInCardView(activity).setVisibility(View.INVISIBLE);
        inoutsig.getOutCardView(activity).setVisibility(View.INVISIBLE);
        // The animation is loaded with the application context and applied only to the open card
        // here.
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.abc_slide_in_top);
        // The card is drawn and stored before the image lookup, because the lookup indexes the
        // card images with the stored value.
        inoutsig.setOpenCard(activity, inoutsig.drawCard(activity));

        inoutsig.getOpenCardView(activity).setVisibility(View.VISIBLE);
        inoutsig.getOpenCardView(activity).setImageDrawable(inoutsig.getCardImages(activity)[inoutsig.getOpenCard(activity)]);
        inoutsig.getOpenCardView(activity).startAnimation(animation);

        // The arrow is anchored at the deal button's left edge and bottom.
        inoutsig.showHelpArrow(activity, 0, inoutsig.getDealButton(activity).getLeft(), inoutsig.getDealButton(activity).getBottom());
    }
}
