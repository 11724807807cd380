/*
 * Runnable that reveals the drawn card for an in/out card round and checks it against the open
 * card. It reads all state through the activity held by the SlideAnimClick host and reuses the
 * animation it was given. It re-enables dealing, shows the status text and the drawn card's image,
 * and then tests for a match. On a match it turns dealing off and shows the result button with the
 * lost message.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inoutsig;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

public class InoutsigRevealTask implements Runnable {
    public final SlideAnimClick host;
    public final Animation animation;

    public InoutsigRevealTask(SlideAnimClick host, Animation animation) {
        this.host = host;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Dealing is enabled first, so a draw that does not match leaves the deal button usable
        // for the next card.
        inoutsig.getDealButton(host.activity).setEnabled(true);
        inoutsig.getStatusView(host.activity).setText(inoutsig.getStatusText(host.activity));
        // The drawn value indexes the card image array, so it must be a valid index into it.
        int imageResId = inoutsig.getDrawnCard(host.activity);

        inoutsig.getOutCardView(host.activity).setVisibility(View.VISIBLE);
        inoutsig.getOutCardView(host.activity).setImageDrawable(inoutsig.getCardImages(host.activity)[imageResId]);
        inoutsig.getOutCardView(host.activity).startAnimation(animation);

        // inResult covers a drawn index of open, open−13, open−26 or open−39. outResult covers
        // open+13, open+26 or open+39. Together they match any difference of 0, ±13, ±26 or ±39.
        // Example: open 5 with drawn 18 sets outResult, and drawn 5 sets inResult.
        boolean inResult = imageResId == inoutsig.getOpenCard(host.activity) || imageResId + 13 == inoutsig.getOpenCard(host.activity) || imageResId + 26 == inoutsig.getOpenCard(host.activity) || imageResId + 39 == inoutsig.getOpenCard(host.activity);
        boolean outResult = inoutsig.getOpenCard(host.activity) + 13 == imageResId || inoutsig.getOpenCard(host.activity) + 26 == imageResId || inoutsig.getOpenCard(host.activity) + 39 == imageResId;

        // On a match both cards are highlighted yellow and the result button is shown in red;
        // nothing else here re-enables dealing.
        if (inResult || outResult) {
            inoutsig.getDealButton(host.activity).setEnabled(false);
            inoutsig.getOutCardView(host.activity).setBackgroundColor(Color.YELLOW);
            inoutsig.getOpenCardView(host.activity).setBackgroundColor(Color.YELLOW);
            inoutsig.getResultButton(host.activity).setEnabled(true);
            inoutsig.getResultButton(host.activity).setVisibility(View.VISIBLE);
            inoutsig.getResultButton(host.activity).setTextColor(Color.RED);
            inoutsig.getResultButton(host.activity).setText(host.activity.getString(R.string.dulost));
        }
    }
}
