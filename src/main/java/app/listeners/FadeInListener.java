/*
 * On each click, fades in the owner's refresh button over 600 ms and may reset the peer search.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inoroutjn;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FadeInListener implements View.OnClickListener {
	 public final inoroutjn owner;
	 public FadeInListener(inoroutjn inoroutjn1)
	 {
		owner = inoroutjn1;
	 }
	@Override
	public void onClick(View v) {
		final Animation fadeIn = AnimationUtils.loadAnimation(owner.getApplicationContext(), R.anim.abc_fade_in);
		inoroutjn.getRefreshButton(owner).startAnimation(fadeIn);
		fadeIn.setDuration(600);

		// Only a connected but unselected peer triggers the reset. The label turns red with the
		// refresh text, and the requested, discovering, connected, selected and connect-started
		// flags all return to 0.
		if ((inoroutjn.getPeerConnected(owner) == 1) && inoroutjn.getPeerSelected(owner) == 0 )
		{
			inoroutjn.getSearchLabel(owner).setTextColor(Color.RED);
			inoroutjn.getSearchLabel(owner).setText(inoroutjn.getRefreshText(owner));
		    inoroutjn.setPeersRequested(owner, 0);
		    inoroutjn.setDiscovering(owner, 0);
		    inoroutjn.setPeerConnected(owner, 0);
			inoroutjn.setPeerSelected(owner, 0);
			inoroutjn.setConnectStarted(owner, 0);
		}
		}
}
