/*
 * Callback whose a method, on receiving a d.b.b.a.h.c_2 value, sets the buizhome result flag to 1,
 * then disables and hides the info button and hides the image view. The value itself is not read.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;

import android.view.View;

public class BuizhomeSuccessListener implements d.b.b.a.k.b_2<d.b.b.a.h.c_2> {
    public final buizhome buizhome;

    public BuizhomeSuccessListener(buizhome buizhome) {
        this.buizhome = buizhome;
    }

    @Override
    public void a(d.b.b.a.h.c_2 taskResult) {
        buizhome.setResultFlag(buizhome, 1);
        buizhome.getInfoButton(buizhome).setEnabled(false);
        buizhome.getInfoButton(buizhome).setVisibility(View.INVISIBLE);
        buizhome.getImageView(buizhome).setVisibility(View.INVISIBLE);
    }

}
