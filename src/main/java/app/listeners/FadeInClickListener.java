/*
 * On each click, plays a fade-in on the owner's fade view. When the owner's active state is 1 and
 * its response state is 0, it also shows the owner's status message in red and clears five flags.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FadeInClickListener implements View.OnClickListener {
    public final buizjn owner;
    public FadeInClickListener(buizjn owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Animation fadeIn = AnimationUtils.loadAnimation(owner.getApplicationContext(), R.anim.abc_fade_in);

        owner. getFadeView(owner).startAnimation(fadeIn);

        fadeIn.setDuration(600);

        // Any other pair of states only fades, and the five flags keep their values.
        if (buizjn.getActiveState(owner) == 1 &&

                buizjn.getResponseState(owner)

                        == 0) {

            buizjn.getStatusText(owner).setTextColor(

                    Color.RED);

            buizjn.getStatusText(owner).setText(buizjn.getStatusMessage(owner));

            buizjn.setFirstFlag(owner, 0);

            buizjn.setSecondFlag(owner, 0);

            buizjn.setThirdFlag(owner, 0);

            buizjn.setFourthFlag(owner, 0);

            buizjn.setFifthFlag(owner, 0);

        }
    }
}
