/*
 * Dialog button listener that only cancels the dialog it is attached to; the parent argument is
 * not kept.
 */
package app.listeners;

import android.content.DialogInterface;

public class DataUsageDialogDismissClick implements android.content.DialogInterface.OnClickListener {

    public DataUsageDialogDismissClick(DataUsageHomeClick parent) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
