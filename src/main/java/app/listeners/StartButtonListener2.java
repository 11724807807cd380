/*
 * On tap, locks the snkldrcrt dice button, sets the vibrate flag to 1, shows the help arrow with
 * arguments 2, 0, 0 and sets the discover state to 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrcrt;

import android.view.View;

public class StartButtonListener2 implements View.OnClickListener {
    public final snkldrcrt activity;

    public StartButtonListener2(snkldrcrt activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Disabled first so repeated taps cannot rerun the roll.
        snkldrcrt.getDiceButton(this.activity).setEnabled(false);
        snkldrcrt.getVibrateFlag(this.activity).set(1);
        snkldrcrt.showHelpArrowAt(this.activity, 2, 0, 0);
        snkldrcrt.getDiscoverState(this.activity).set(2);
    }
}
