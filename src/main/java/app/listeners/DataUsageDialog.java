/*
 * Dialog button handler that tries to open the system Settings data-usage screen through the
 * holder's activity. If no such activity exists, it shows a long toast with setcardshome's notify
 * text instead. It then cancels the dialog.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

public class DataUsageDialog implements DialogInterface.OnClickListener {

    public final SetCardsHelpClickListener holder;

    public DataUsageDialog(SetCardsHelpClickListener setCardsHelpClickListener) {
        holder = setCardsHelpClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {


        try {
            Intent intent = new Intent();
            // The component is explicit, so the call fails with ActivityNotFoundException on
            // devices whose Settings app lacks this activity.
            ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
            intent.setComponent(cn);
            holder.activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(holder.activity, setcardshome.getNotifyText(holder.activity), Toast.LENGTH_LONG).show();
        }

        dialogInterface.cancel();


    }
}
