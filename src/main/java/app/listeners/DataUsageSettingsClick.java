/*
 * Positive button of the data usage dialog. It opens the system settings data usage screen by
 * explicit component through the parent's activity, shows a long toast with ludohome's error text
 * if that activity is not found, and cancels the dialog in either case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludohome;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

public class DataUsageSettingsClick implements android.content.DialogInterface.OnClickListener {

    public final DataUsageHomeClick parent;

    public DataUsageSettingsClick(DataUsageHomeClick parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            parent.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(parent.activity, ludohome.getSettingsErrorText(parent.activity), 1).show();
        }
        dialogInterface.cancel();
    }
}
