/*
 * Failure callback for buizhome. When the exception is a d.b.b.a.d.a.h, its a method is called
 * with the activity and request code 1; any other exception is dropped without action.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;

import android.content.IntentSender;

public class HomeFailureListener implements d.b.b.a.k.a_2 {
    public final buizhome buizhome;

    public HomeFailureListener(buizhome buizhome) {
        this.buizhome = buizhome;
    }

    @Override
    public void a(Exception e) {
        if (e instanceof d.b.b.a.d.a.h) {
            try {
                d.b.b.a.d.a.h resolvable = (d.b.b.a.d.a.h) e;
                resolvable.a(buizhome, 1);
            } catch (IntentSender.SendIntentException sendEx) {
                // Ignore the error.
            }
        }
    }
}
