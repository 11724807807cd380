/*
 * Click listener that hands each tap to setcardshome.refreshLocation for the setcardshome instance
 * captured at construction.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;

import android.view.View;

public class CardsHomeClick implements View.OnClickListener {

    public final setcardshome activity;

    public CardsHomeClick(setcardshome setcardshomeVar) {
        activity = setcardshomeVar;
    }

    @Override
    public void onClick(View v) {
        setcardshome.refreshLocation(activity);
    }
}
