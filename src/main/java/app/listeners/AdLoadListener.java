/*
 * Callback that, once invoked, sets the activity's GPS flag to 1, disables and hides its info
 * button, and hides its arrow image, all through static accessors on inorouthome.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;

import android.view.View;

public class AdLoadListener implements d.b.b.a.k.b_2 {
    public final inorouthome activity;

    public AdLoadListener(inorouthome activ) {
        activity = activ;
    }

    @Override
    public void a(Object status) {
        d.b.b.a.h.c_2 initializationStatus = (d.b.b.a.h.c_2) status;
        inorouthome.setGpsFlag(activity, 1);
        inorouthome.getInfoButton(activity).setEnabled(false);
        inorouthome.getInfoButton(activity).setVisibility(View.INVISIBLE);
        inorouthome.getArrowImage(activity).setVisibility(View.INVISIBLE);
    }
}
