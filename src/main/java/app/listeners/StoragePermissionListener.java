/*
 * Button handler that first cancels its alert dialog, then passes the read and write
 * external-storage permissions with request code 1 to b.b.d.a.b_2.a. It then records the request
 * on Allgames.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.Allgames;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.view.View;

public class StoragePermissionListener implements View.OnClickListener {
    public final Allgames allgames;
    public final AlertDialog alertDialog;

    public StoragePermissionListener(Allgames allgames, AlertDialog alertDialog) {
        this.allgames = allgames;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.cancel();
        String[] canGo = {permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE
        };
        b.b.d.a.b_2.a(allgames, canGo, 1);
        // The requested flag is set to 1 right after the call, before any result comes back.
        Allgames.setPermissionRequested(allgames,1);
    }
}
