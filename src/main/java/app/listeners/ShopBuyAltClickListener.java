/*
 * Click handler that calls buizjn.onRoundStep on the held activity with the fixed argument 25 on
 * every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class ShopBuyAltClickListener implements View.OnClickListener {

    public final buizjn shopActivity;

    public ShopBuyAltClickListener(buizjn shopActivity) {
        this.shopActivity = shopActivity;
    }

    @Override
    public void onClick(View v) {
        buizjn.onRoundStep(shopActivity, 25);
    }
}
