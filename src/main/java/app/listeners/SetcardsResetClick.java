/*
 * Resets the setcards game by calling its static resetCards with argument 0 whenever the attached
 * view is clicked.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.view.View;

public class SetcardsResetClick implements View.OnClickListener {
    public final setcards activity;

    public SetcardsResetClick(setcards activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        setcards.resetCards(activity, 0);
    }
}
