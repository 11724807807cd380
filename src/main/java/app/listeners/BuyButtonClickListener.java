/*
 * Handles a one-time purchase click. It disables and hides the button, lowers the stored amount by
 * 200 and shows it in the balance view. It then passes -200 to the game's event handler, refreshes
 * the view and sets the hit count to 1.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BuyButtonClickListener implements View.OnClickListener {
    public final buizjn game;
    public final Button button;
    public final TextView balanceView;

    public BuyButtonClickListener(buizjn game, Button button, TextView balanceView) {
        this.game = game;
        this.button = button;
        this.balanceView = balanceView;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(false);
        // 4 is View.INVISIBLE, so the button stays hidden but keeps its layout space.
        button.setVisibility(4);
        buizjn buizjnVar = this.game;
        buizjn.setTimeoutMillis(buizjnVar, buizjn.getTimeoutMillis(buizjnVar) - 200);
        // The label is the bal string followed by the amount after the deduction; for example,
        // 1000 becomes 800.
        String str = this.game.getString(R.string.bal) + String.valueOf(buizjn.getTimeoutMillis(this.game));
        this.balanceView.setText(str);
        buizjn.handleEvent(this.game, -200);
        buizjn.updateView(this.game);
        buizjn.setHitCount(this.game, 1);
    }
}
