/*
 * When clicked, builds and shows a cancelable dialog whose content is the inflated turndatoff
 * layout. Its positive button shows the activity's settings text and uses a
 * DataUsageClickListener. Its negative button shows the cancel text and uses a
 * DialogCancelListener. Both listeners get this object, whose public field holds the activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.snkldrhome;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

// Open "Turn data off" Dialog

public class DataOffDialogListener implements View.OnClickListener {
    public final snkldrhome dataUsageActivity;

    public DataOffDialogListener(snkldrhome dataUsageActivity) {
        this.dataUsageActivity = dataUsageActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(dataUsageActivity);

        alertDialog.setCancelable(true);

        alertDialog.setPositiveButton(snkldrhome.getSettingsText(dataUsageActivity), new DataUsageClickListener(this));

        alertDialog.setNegativeButton(snkldrhome.getCancelText(dataUsageActivity), new DialogCancelListener(this));

        AlertDialog dataUsageDialog = alertDialog.create();
        LayoutInflater dataUsageInflater = dataUsageActivity.getLayoutInflater();

        View dataUsageView = dataUsageInflater.inflate(R.layout.turndatoff, null);

        // The view is attached after create and before show, so it is in place when the dialog
        // first appears.
        dataUsageDialog.setView(dataUsageView);

        dataUsageDialog.show();
    }
}
