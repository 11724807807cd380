/*
 * Result callback for setcardshome. On receiving a result, it sets the activity state to 1 and
 * disables and hides the info button and background image. The result value itself is not read.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;

import android.view.View;

public class ResultCallback implements d.b.b.a.k.b_2<d.b.b.a.h.c_2> {
    public final setcardshome activity;

    public ResultCallback(setcardshome activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b.b.a.h.c_2 result) {
        setcardshome.setState(this.activity, 1);
        setcardshome.getInfoButton(this.activity).setEnabled(false);
        setcardshome.getInfoButton(this.activity).setVisibility(View.INVISIBLE);
        setcardshome.getBackgroundImage(this.activity).setVisibility(View.INVISIBLE);
    }
}
