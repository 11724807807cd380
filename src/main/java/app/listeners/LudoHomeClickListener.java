/*
 * Click handler that calls ludohome.refreshLocation on the held activity on every click, ignoring
 * which view was clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;

import android.view.View;

public class LudoHomeClickListener implements View.OnClickListener {

    public final ludohome homeActivity;

    public LudoHomeClickListener(ludohome homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        ludohome.refreshLocation(homeActivity);
    }
}
