/*
 * Click handler that switches a buizcrt screen to the third of three stacked layouts and writes
 * the current cash into the label, after the bal string.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.buizcrt;
import allgames.pradhyu.com.allgames.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CreditTabListener implements View.OnClickListener {

    public final TextView label;

    public final RelativeLayout layerOne;
    public final RelativeLayout layerTwo;
    public final RelativeLayout layerThree;
    public final buizcrt owner;

    public CreditTabListener(buizcrt buizcrt1, RelativeLayout layoutL1, RelativeLayout layoutL2, RelativeLayout layoutL3, TextView lbl) {
        owner = buizcrt1;

        layerOne = layoutL1;
        layerTwo = layoutL2;
        layerThree = layoutL3;
        label = lbl;

    }


    @Override
    public void onClick(View v) {
        // Only the third layer stays visible, and the first two become INVISIBLE, so they still
        // keep their space in the layout.
        layerOne.setVisibility(View.INVISIBLE);
        layerTwo.setVisibility(View.INVISIBLE);
        layerThree.setVisibility(View.VISIBLE);
        String message = owner.getString(R.string.bal) + String.valueOf(buizcrt.getCash(owner));
        label.setText(message);
    }
}
