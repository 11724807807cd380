/*
 * Dialog button handler that, while the purchase state is 0, stores a semicolon-joined message
 * with setLastSent, resets difficulty to 0, sets the ready count to 1 and calls resetState. It
 * does the same as ShopPurchaseConfirmListener except that it leaves the packet count alone. The
 * dialog is always cancelled.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class ShopPurchaseSaveListener implements View.OnClickListener {

    public final buizjn shopActivity;
    public final AlertDialog dialog;

    public ShopPurchaseSaveListener(buizjn shopActivity, AlertDialog dialog) {
        this.shopActivity = shopActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizjn.getPurchaseState(shopActivity) == 0) {
            // Fields in order: pending message, "n", round-count slot description, slot name at
            // the round-count index, timeout millis, player-count slot description, "pra"; a
            // timeout of 5000 appears as 5000.
            buizjn.setLastSent(shopActivity, buizjn.getPendingMessage(shopActivity)
                    + ";n;"
                    + buizjn.describeSlot(shopActivity, buizjn.getRoundCount(shopActivity))
                    + ";"
                    + buizjn.getSlotNames(shopActivity)[buizjn.getRoundCount(shopActivity)]
                    + ";"
                    + String.valueOf(buizjn.getTimeoutMillis(shopActivity))
                    + ";"
                    + buizjn.describeSlot(shopActivity, buizjn.getPlayerCount(shopActivity))
                    + ";pra");
            buizjn.setDifficulty(shopActivity, 0);
            buizjn.getReadyCount(shopActivity).set(1);
            buizjn.resetState(shopActivity);
        }
        dialog.cancel();
    }
}
