/*
 * Callback for b_2: when a() is called, it sets the snkldrhome state to 1, disables and hides the
 * info button, and hides the background image.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;

import android.view.View;

import d.b.b.a.h.c_2;
import d.b.b.a.k.b_2;

public class HomeLoadListener implements b_2 {

    public final snkldrhome activity;

    public HomeLoadListener(snkldrhome activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        c_2 status = (c_2) result;

        snkldrhome.setState(activity, 1);
        snkldrhome.getInfoButton(activity).setEnabled(false);
        snkldrhome.getInfoButton(activity).setVisibility(View.INVISIBLE);
        snkldrhome.getBackgroundImage(activity).setVisibility(View.INVISIBLE);
    }
}
