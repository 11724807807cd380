/*
 * Dialog button that opens the system settings data-usage screen by naming its component
 * explicitly. If that activity is missing, it shows a long toast with the home screen's notify
 * text instead. The dialog is cancelled in both cases, and the parent holder supplies the activity
 * used for both actions.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Dialog button that opens the system data usage settings.
 */
public class DataUsageClickListener implements DialogInterface.OnClickListener {

    /** Back-reference to the owning dialog-listener holder. */
    public final DataOffDialogListener parent;

    public DataUsageClickListener(DataOffDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            // Navigate to the data usage settings activity
            Intent intent = new Intent();
            // The explicit component name works only where the settings app has this exact class;
            // elsewhere startActivity throws ActivityNotFoundException, which the catch below
            // handles.
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
            parent.dataUsageActivity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(parent.dataUsageActivity, snkldrhome.getNotifyText(parent.dataUsageActivity), Toast.LENGTH_LONG).show();
        }
        dialog.cancel();
    }
}
