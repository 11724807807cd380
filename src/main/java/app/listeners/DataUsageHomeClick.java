/*
 * Click handler on ludohome that shows a cancelable dialog with the turndatoff layout as its body.
 * The positive button uses DataUsageSettingsClick and the negative one
 * DataUsageDialogDismissClick, and both receive this handler so that the settings button can reach
 * the activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.ludohome;

import android.app.AlertDialog;
import android.view.View;

public class DataUsageHomeClick implements View.OnClickListener {

    public final ludohome activity;

    public DataUsageHomeClick(ludohome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setPositiveButton(ludohome.getSettingsText(activity), new DataUsageSettingsClick(this));
        builder.setNegativeButton(ludohome.getCancelText(activity), new DataUsageDialogDismissClick(this));
        AlertDialog dialog = builder.create();
        dialog.setView(activity.getLayoutInflater().inflate(R.layout.turndatoff, null));
        dialog.show();
    }
}
