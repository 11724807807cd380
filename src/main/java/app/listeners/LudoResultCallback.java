/*
 * Result callback that puts the game in state 1, then disables and hides the info button and hides
 * the background image; the result must be a c_2, or the cast throws.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;

import android.view.View;

import d.b.b.a.h.c_2;
import d.b.b.a.k.b_2;

public class LudoResultCallback implements b_2 {
    public final ludohome game;

    public LudoResultCallback(ludohome ludohome) {
        game = ludohome;
    }

    @Override
    public void a(Object result) {
        c_2 results = (c_2) result;
        ludohome.setState(game, 1);
        ludohome.getInfoButton(game).setEnabled(false);
        ludohome.getInfoButton(game).setVisibility(View.INVISIBLE);
        ludohome.getBackgroundImage(game).setVisibility(View.INVISIBLE);
    }
}
