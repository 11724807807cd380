/*
 * On each tap, fades in the board view of a ludojn game. When a result is waiting, it shows that
 * result in red and resets the round counters.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.ludojn;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FadeInClickListener2 implements View.OnClickListener {
    public final ludojn game;

    public FadeInClickListener2(ludojn game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this.game.getApplicationContext(), R.anim.abc_fade_in);
        ludojn.getBoardView(this.game).startAnimation(myFadeInAnimation);
        // The 600 ms duration is set on the same Animation object already passed to
        // startAnimation.
        myFadeInAnimation.setDuration(600);
        // The result is shown only when refreshStep is 1 and pendingState is 0. The reset then
        // zeroes these along with the retry, attempt and fail counters, so a second tap only
        // fades.
        if (ludojn.getRefreshStep(this.game) == 1 && ludojn.getPendingState(this.game) == 0) {
            ludojn.getStatusText(this.game).setTextColor(Color.RED);
            ludojn.getStatusText(this.game).setText(ludojn.getResultText(this.game));
            ludojn.setRetryState(this.game, 0);
            ludojn.setAttemptFlag(this.game, 0);
            ludojn.setRefreshStep(this.game, 0);
            ludojn.setPendingState(this.game, 0);
            ludojn.setFailCount(this.game, 0);
        }
    }
}
