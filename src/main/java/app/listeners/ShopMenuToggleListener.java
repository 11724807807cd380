/*
 * Click handler that hides the lay-on button and shows and enables the info scroll; unlike
 * ShopMenuSwapListener, it changes the hidden control's visibility only and not its enabled state.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;

public class ShopMenuToggleListener implements View.OnClickListener {

    public final buizsig shopMenuActivity;

    public ShopMenuToggleListener(buizsig shopMenuActivity) {
        this.shopMenuActivity = shopMenuActivity;
    }

    @Override
    public void onClick(View v) {
        buizsig.getLayOnButton(shopMenuActivity).setVisibility(View.INVISIBLE);
        buizsig.getInfoScroll(shopMenuActivity).setVisibility(View.VISIBLE);
        buizsig.getInfoScroll(shopMenuActivity).setEnabled(true);
    }
}
