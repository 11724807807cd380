/*
 * Click handler that calls buizjn.onRoundStep on the held activity with the fixed argument 24 on
 * every click.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizjn;

import android.view.View;

public class ShopBuyClickListener implements View.OnClickListener {

    public final buizjn shopActivity;

    public ShopBuyClickListener(buizjn shopActivity) {
        this.shopActivity = shopActivity;
    }

    @Override
    public void onClick(View v) {
        buizjn.onRoundStep(shopActivity, 24);
    }
}
