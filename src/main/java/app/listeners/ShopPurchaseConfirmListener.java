/*
 * Dialog button handler that acts only while the purchase state is 0. It then sets the packet
 * count to 1, stores a semicolon-joined message with setLastSent, resets difficulty to 0, sets the
 * ready count to 1 and calls resetState. The dialog is cancelled in every case.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.app.AlertDialog;
import android.view.View;

public class ShopPurchaseConfirmListener implements View.OnClickListener {

    public final buizjn shopActivity;
    public final AlertDialog dialog;

    public ShopPurchaseConfirmListener(buizjn shopActivity, AlertDialog dialog) {
        this.shopActivity = shopActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (buizjn.getPurchaseState(shopActivity) == 0) {
            buizjn.getPacketCount(shopActivity).set(1);
            // The fields run: pending message, "n", slot description for the round count, the slot
            // name at that same index, timeout millis, slot description for the player count, and
            // "pra". getRoundCount must therefore be a valid index into getSlotNames.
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
            // resetState runs last, after the message and counters are set.
            buizjn.resetState(shopActivity);
        }
        dialog.cancel();
    }
}
