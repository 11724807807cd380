/*
 * Handles a tap on the refresh button of a setcardsjn screen. It plays a fade-in on that button.
 * Only when the peer state is 1 and no connection was requested, it also shows the refresh label
 * in red and clears the peer request, discovery, peer, connect-requested and connecting flags to
 * 0.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;
import allgames.pradhyu.com.allgames.R;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimatedResetListener implements View.OnClickListener {
public final setcardsjn owner;


    public AnimatedResetListener(setcardsjn setcardsjn1) {


        owner = setcardsjn1;

    }


    @Override
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(owner.getApplicationContext(),
                R.anim.abc_fade_in);

        setcardsjn.getRefreshButton(owner).startAnimation(anim);
        anim.setDuration(600);


        // Any other pair of values leaves all state untouched, and only the animation runs.
        if ((setcardsjn.getPeerState(owner) == 1) && (setcardsjn.getConnectRequested(owner) == 0)) {

            setcardsjn.getSearchText(owner).setTextColor(Color.RED);
            setcardsjn.getSearchText(owner).setText(setcardsjn.getRefreshLabel(owner));
            setcardsjn.setPeerRequestState(owner,0);
            setcardsjn.setDiscovering(owner, 0);
            setcardsjn.setPeerState(owner, 0);
            setcardsjn.setConnectRequested(owner,0);
            setcardsjn.setConnecting(owner,0);
        }
    }
}
