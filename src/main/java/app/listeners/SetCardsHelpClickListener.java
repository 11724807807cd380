/*
 * On click, builds and shows a cancelable AlertDialog whose content is the inflated
 * R.layout.turndatoff layout. The positive button is labelled by getSettingsText and handled by
 * DataUsageDialog, and the negative by getCancelText and SettingsDialogNoop. Both handlers receive
 * this listener.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.setcardshome;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

public class SetCardsHelpClickListener implements View.OnClickListener {
    public final setcardshome activity;

    public SetCardsHelpClickListener(setcardshome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Cancelable lets the back key or an outside touch close the dialog without either
            // button.
            builder.setCancelable(true);
            builder.setPositiveButton(
                    setcardshome.getSettingsText(activity),
                    new DataUsageDialog(this));
            builder.setNegativeButton(setcardshome.getCancelText(activity), new SettingsDialogNoop(this));

		    AlertDialog alert = builder.create();
            LayoutInflater inflater = activity.getLayoutInflater();
            // With a null root the layout gets no parent; the dialog attaches it through setView.
            View dialogLayout = inflater.inflate(R.layout.turndatoff, null);

		    // setView runs after create() but before show(), so the layout is in place when the
		    // dialog first appears.
		    alert.setView(dialogLayout);
		    alert.show();
    }
}
