/*
 * Dialog button handler that opens the system data-usage settings screen by explicit component
 * name, launched from the owner listener's activity.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizhome;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

public class DataUsageDialogListener implements DialogInterface.OnClickListener {
    public final TurnOffDialogClickListener owner;

    public DataUsageDialogListener(TurnOffDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        try {
            Intent i = new Intent();
            i.setComponent(new ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"
            ));
            owner.activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.activity,
                    buizhome.getSettingsErrorMessage(owner.activity),
                    Toast.LENGTH_LONG).show();
        }
        // The dialog is cancelled whether or not the launch succeeded.
        d.cancel();
    }
}
