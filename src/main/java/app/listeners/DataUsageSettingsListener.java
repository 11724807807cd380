/*
 * Dialog button handler that tries to open the system data-usage settings screen through an
 * explicit component. If that fails it shows a long toast, and it cancels the dialog in every
 * case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.inorouthome;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

public class DataUsageSettingsListener implements DialogInterface.OnClickListener {

    public final WifiHomeDialogClick host;

    public DataUsageSettingsListener(WifiHomeDialogClick host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent i = new Intent();
            // The activity is named by package and class directly; if it is not present,
            // startActivity throws ActivityNotFoundException, which is caught below.
            i.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
            host.activity.startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(host.activity, inorouthome.getTurnOffNotificationText(host.activity), Toast.LENGTH_LONG).show();
        }
        // This runs after both the success path and the failure path.
        dialog.cancel();
    }
}
