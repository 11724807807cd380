/*
 * Click listener that passes 25 to buizsig.showSquareDialogs for the captured buizsig on every
 * tap.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class SigClick25 implements View.OnClickListener {

    public final buizsig game;

    public SigClick25(buizsig buizsigVar) {
        game = buizsigVar;
    }

    @Override
    public void onClick(View v) {

        buizsig.showSquareDialogs(game, 25);

    }
}
