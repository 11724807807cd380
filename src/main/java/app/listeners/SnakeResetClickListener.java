/*
 * Click handler that sets snkldrcrt's connect-checks value to 0 on every click, ignoring which
 * view was clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import android.view.View;

public class SnakeResetClickListener implements View.OnClickListener {

    public final snkldrcrt snakeActivity;

    public SnakeResetClickListener(snkldrcrt snakeActivity) {
        this.snakeActivity = snakeActivity;
    }

    @Override
    public void onClick(View v) {
        snkldrcrt.setConnectChecks(snakeActivity, 0);
    }
}
