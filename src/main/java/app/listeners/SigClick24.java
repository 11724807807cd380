/*
 * Click listener that passes 24 to buizsig.showSquareDialogs for the captured buizsig on every
 * tap.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class SigClick24 implements View.OnClickListener {

    public final buizsig game;

    public SigClick24(buizsig buizsigVar) {
        game = buizsigVar;
    }

    @Override
    public void onClick(View v) {

        buizsig.showSquareDialogs(game, 24);
    }
}
