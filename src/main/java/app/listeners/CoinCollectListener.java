/*
 * Turns one gold unit into balance per tap in a buizjn game and refreshes both the balance and
 * gold text views.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.TextView;

public class CoinCollectListener implements View.OnClickListener {
    public final buizjn game;
    public final TextView bal;
    public final TextView gold;

    public CoinCollectListener(buizjn game, TextView bal, TextView gold) {
        this.game = game;
        this.bal = bal;
        this.gold = gold;
    }

    @Override
    public void onClick(View view) {
        // With a gold count of 0 or less the tap does nothing, so the count stops at zero.
        if (buizjn.getLastIndex(this.game) > 0) {
            // Each unit adds the current errorCount value to timeoutMillis. Example: balance 100,
            // errorCount 25 and gold 3 become balance 125 and gold 2.
            buizjn.setTimeoutMillis(this.game, buizjn.getErrorCount(this.game) + buizjn.getTimeoutMillis(this.game));
            buizjn.setLastIndex(this.game, buizjn.getLastIndex(this.game) - 1);
            String tv_update = this.game.getString(R.string.bal) + String.valueOf(buizjn.getTimeoutMillis(this.game));
            this.bal.setText(tv_update);
            tv_update = this.game.getString(R.string.gold) + String.valueOf(buizjn.getLastIndex(this.game));
            this.gold.setText(tv_update);
        }
    }
}
