/*
 * Builds and shows a cancelable dialog on each tap, with the turndatoff layout as its body and
 * settings and cancel buttons whose handlers receive this listener.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizhome;

import android.app.AlertDialog;
import android.view.View;

public class TurnOffDialogClickListener implements View.OnClickListener {
    public final buizhome activity;

    public TurnOffDialogClickListener(buizhome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(true);
        dialog.setPositiveButton(buizhome.getSettingsText(activity), new DataUsageDialogListener(this));
        dialog.setNegativeButton(buizhome.getCancelText(activity), new DialogCancelListener4(this));
        final AlertDialog viewDialog = dialog.create();
        // The layout is inflated with no parent because none exists yet; setView then attaches it
        // to the dialog.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.turndatoff, null);
        viewDialog.setView(dialogView);
        viewDialog.show();
    }

}
