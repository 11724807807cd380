/*
 * Opens the snkldrsig activity from the snkldrhome activity through an explicit Intent, with the
 * home activity as context and no extras.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.snkldrhome;
import allgames.pradhyu.com.allgames.snkldrsig;

import android.content.Intent;
import android.view.View;

public class LaunchSnakeClickListener implements View.OnClickListener {
    public final snkldrhome snkldrhome;

    public LaunchSnakeClickListener(snkldrhome snkldrhome) {
        this.snkldrhome = snkldrhome;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(snkldrhome, snkldrsig.class);
        snkldrhome.startActivity(intent);
    }
}
