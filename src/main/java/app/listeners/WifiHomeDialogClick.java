/*
 * Click handler on inorouthome that builds and shows a cancelable dialog with the turndatoff
 * layout as its body. The positive button carries the settings text and the negative button the
 * cancel text, and each is bound to a listener constructed with this handler.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.inorouthome;

import android.app.AlertDialog;
import android.view.View;

public class WifiHomeDialogClick implements View.OnClickListener {

    public final inorouthome activity;

    public WifiHomeDialogClick(inorouthome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setPositiveButton(inorouthome.getSettingsText(activity), new DataUsageSettingsListener(this));
        builder.setNegativeButton(inorouthome.getCancelText(activity), new HostDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.setView(activity.getLayoutInflater().inflate(R.layout.turndatoff, null));
        dialog.show();
    }
}
