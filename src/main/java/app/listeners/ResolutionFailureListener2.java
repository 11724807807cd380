/*
 * Receives an exception through the callback a. When the exception is an instance of h, it calls
 * that exception's a method with the activity and 1. A SendIntentException thrown there is
 * discarded, and exceptions of any other type are ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;

import android.content.IntentSender;

public class ResolutionFailureListener2 implements d.b.b.a.k.a_2 {
    public final ludohome activity;

    public ResolutionFailureListener2(ludohome ludohome) {
        this.activity = ludohome;
    }


    @Override
    public void a(Exception exc) {
        if (exc instanceof d.b.b.a.d.a.h) {
            try {
                ((d.b.b.a.d.a.h) exc).a(activity, 1);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }
}
