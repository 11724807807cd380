package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;

import android.content.IntentSender;

/**
 * Failure listener that starts the resolution of a resolvable failure
 */
public class SnakeLadderResolutionListener implements d.b.b.a.k.a_2 {
    public final snkldrhome snakeLadderHome;

    public SnakeLadderResolutionListener(snkldrhome snakeLadderHome) {
        this.snakeLadderHome = snakeLadderHome;
    }

    @Override
    public void a(Exception e) {
        // Exceptions of any other type are ignored.
        if (e instanceof d.b.b.a.d.a.h) {
            try {
                // Trigger the exception's built-in resolution process.
                d.b.b.a.d.a.h resolvable = (d.b.b.a.d.a.h) e;
                // If the intent cannot be sent, the exception is swallowed and nothing else
                // happens.
                resolvable.a(snakeLadderHome, 1);
            } catch (IntentSender.SendIntentException ignored) {
                // the resolution intent couldn't be launched
            }
        }
    }
}
