/*
 * Each click applies the same fixed changes, so repeated clicks leave the views in the same state.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

/*
 * Hides the chat scroll and shows the left button in its place.
 */
public class ToggleButtonsListener implements View.OnClickListener {

    public final buizjn activity;

    public ToggleButtonsListener(buizjn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        buizjn.getChatScroll(activity).setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the scroll's layout space, and disabling it matches its enabled state to
        // its hidden state.
        buizjn.getChatScroll(activity).setEnabled(false);
        buizjn.getLeftButton(activity).setVisibility(View.VISIBLE);
        buizjn.getLeftButton(activity).setEnabled(true);
    }
}
