/*
 * Dialog button handler that only cancels the dialog; the constructor argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

public class HostDismissListener implements DialogInterface.OnClickListener {

    public HostDismissListener(WifiHomeDialogClick host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
