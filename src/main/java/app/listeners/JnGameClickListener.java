/*
 * Sends every click to buizjn.onRoundStep with the value 40.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class JnGameClickListener implements View.OnClickListener {

    public final buizjn jnGame;

    public JnGameClickListener(buizjn jnGame) {
        this.jnGame = jnGame;
    }

    @Override
    public void onClick(View view) {
        buizjn.onRoundStep(jnGame, 40);
    }
}
