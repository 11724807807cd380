/*
 * Opens the ludosig screen from the ludohome screen through an explicit Intent each time the
 * attached view is clicked; the home screen is not finished.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;
import allgames.pradhyu.com.allgames.ludosig;

import android.content.Intent;
import android.view.View;

public class StartActivityClickListener
        implements View.OnClickListener {
    public final ludohome home;

    public StartActivityClickListener(ludohome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(home, ludosig.class);
        home.startActivity(i);
    }
}
