/*
 * Sends each click to buizsig.showSquareDialogs with 11.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class SigGameClickListener implements View.OnClickListener {

    public final buizsig sigGame;

    public SigGameClickListener(buizsig sigGame) {
        this.sigGame = sigGame;
    }

    @Override
    public void onClick(View view) {
        buizsig.showSquareDialogs(sigGame, 11);
    }
}
