/*
 * Tap handler for inoutsig that draws a random card, slides its image in from the top and compares
 * it with the current card index. A match highlights both card images yellow and shows a green
 * start button. A miss posts a reveal task two seconds later. Each tap also shows help overlay 1
 * under the drawn card and counts itself.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inoutsig;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class SlideAnimClick implements View.OnClickListener {

    public final inoutsig activity;

    public SlideAnimClick(inoutsig inoutsigVar) {
        activity = inoutsigVar;
    }

    @Override
    public void onClick(View v) {

        // The button is disabled before the draw, and this listener never re-enables it.
        inoutsig.getStackButton(activity).setEnabled(false);


        inoutsig.getTextA(activity).setText(inoutsig.getPlayerName(activity));


        Animation slideDown =
                AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.abc_slide_in_top);


        int seedCracker = inoutsig.getRandomCard(activity);


        inoutsig.getCardAImage(activity).setVisibility(View.VISIBLE);
        inoutsig.getCardAImage(activity).setImageDrawable(inoutsig.getCardDrawables(activity)[seedCracker]);
        inoutsig.getCardAImage(activity).startAnimation(slideDown);


        // The same rank in any of the four suits counts as a match
        if (seedCracker == inoutsig.getCardIndex(activity) || seedCracker + 13 == inoutsig.getCardIndex(activity) || seedCracker + 26 == inoutsig.getCardIndex(activity)
                || seedCracker + 39 == inoutsig.getCardIndex(activity) || inoutsig.getCardIndex(activity) + 13 == seedCracker || inoutsig.getCardIndex(activity) + 26 == seedCracker || inoutsig.getCardIndex(activity) + 39 == seedCracker) {
            // A match is when the two values differ by exactly 0, 13, 26 or 39. For example, a
            // draw of 3 against index 16 matches, but 3 against 17 does not.
            inoutsig.getCardAImage(activity).setBackgroundColor(Color.YELLOW);
            inoutsig.getOpenCardImage(activity).setBackgroundColor(Color.YELLOW);
            inoutsig.getStartButton(activity).setEnabled(true);
            inoutsig.getStartButton(activity).setVisibility(View.VISIBLE);
            inoutsig.getStartButton(activity).setTextColor(Color.GREEN);
            inoutsig.getStartButton(activity).setText(activity.getString(R.string.duwon));

        } else {
            // Runs only on a miss; the task gets this listener and the same animation.
            v.postDelayed(new InoutsigRevealTask(this, slideDown), 2000L);

        }


        inoutsig.showHelpOverlay(activity, 1, inoutsig.getCardAImage(activity).getLeft(), inoutsig.getCardAImage(activity).getBottom());


        inoutsig.incrementCounter(activity);

        // Checked after the increment, so the count includes this tap.
        if (inoutsig.getCounter(activity) >= 2) {
            inoutsig.showHelpOverlay(activity, 2, 0, 0);

        }


    }
}
