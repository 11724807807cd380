/*
 * Click handler that hides and disables the info scroll, then shows and enables the lay-on button,
 * so only one of the two controls is active.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class ShopMenuSwapListener implements View.OnClickListener {

    public final buizsig shopMenuActivity;

    public ShopMenuSwapListener(buizsig shopMenuActivity) {
        this.shopMenuActivity = shopMenuActivity;
    }

    @Override
    public void onClick(View v) {
        buizsig.getInfoScroll(shopMenuActivity).setVisibility(View.INVISIBLE);
        buizsig.getInfoScroll(shopMenuActivity).setEnabled(false);
        buizsig.getLayOnButton(shopMenuActivity).setVisibility(View.VISIBLE);
        buizsig.getLayOnButton(shopMenuActivity).setEnabled(true);
    }
}
