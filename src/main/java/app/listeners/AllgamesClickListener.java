/*
 * Handles a click on any view it is attached to by calling Allgames.triggerShowNameDialog on the
 * activity given at construction; the clicked view is ignored.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.Allgames;

import android.view.View;

public class AllgamesClickListener implements View.OnClickListener {
    public final Allgames activity;

    public AllgamesClickListener(Allgames activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Allgames.triggerShowNameDialog(activity);
    }
}
