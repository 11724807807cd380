/*
 * Buys the current cell for the player. The click hides its own button and moves the delay amount
 * from the timeout balance into the sent count. It then tags the slot name at the round index as
 * owned, updates the owner and balance labels, and reports the change to handleEvent as a negative
 * amount.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ClaimOwnershipClickListener implements View.OnClickListener {
    public final buizjn game;
    public final Button button;
    public final TextView ownerText;
    public final TextView balanceText;

    public ClaimOwnershipClickListener(buizjn game, Button button,
                                       TextView ownerText, TextView balanceText) {
        this.game = game;
        this.button = button;
        this.ownerText = ownerText;
        this.balanceText = balanceText;
    }

    @Override
    public void onClick(View v) {
        button.setEnabled(false);
        button.setVisibility(4);
        // Example: a timeout of 1000 with a delay of 200 raises the sent count by 200, leaves a
        // balance of 800 and calls handleEvent(-200).
        buizjn.setSentCount(game, buizjn.getSentCount(game) + buizjn.getDelayMillis(game));
        buizjn.setTimeoutMillis(game, buizjn.getTimeoutMillis(game) - buizjn.getDelayMillis(game));
        String[] cellNames = buizjn.getSlotNames(game);
        int index = buizjn.getRoundCount(game);
        // Writes into the array returned by getSlotNames at the round index, so that index must
        // fall inside the array.
        cellNames[index] = buizjn.getPendingMessage(game) + "@n@pra";
        ownerText.setText(game.getString(R.string.ownby) + game.getString(R.string.you));
        balanceText.setText(game.getString(R.string.bal) + buizjn.getTimeoutMillis(game));
        buizjn.handleEvent(game, -1 * buizjn.getDelayMillis(game));
    }
}
