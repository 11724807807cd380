package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

// Handles the button that advances the game step handler by 10.
public class TenStepClickListener implements View.OnClickListener {

    public final buizjn parent;

    public TenStepClickListener(buizjn parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        buizjn.onRoundStep(parent, 10);
    }
}
