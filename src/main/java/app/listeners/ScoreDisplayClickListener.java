/*
 * Click handler that shows the first layout and hides the other two, then fills the score text
 * with the balance label followed by the current cash.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.R;
import allgames.pradhyu.com.allgames.buizsig;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ScoreDisplayClickListener implements View.OnClickListener {
    public final buizsig activity;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final RelativeLayout thirdLayout;
    public final TextView scoreText;

    public ScoreDisplayClickListener(buizsig activity, RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3, TextView text) {
        this.activity = activity;
        firstLayout = layout1;
        secondLayout = layout2;
        thirdLayout = layout3;
        scoreText = text;
    }

    @Override
    public void onClick(View v) {
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.INVISIBLE);
        thirdLayout.setVisibility(View.INVISIBLE);
        StringBuilder builder = new StringBuilder();
        builder.append(activity.getString(R.string.nwbal));
        // The cash is appended straight after the label text with no separator added here.
        builder.append(String.valueOf(buizsig.getCash(activity)));
        scoreText.setText(builder.toString());
    }
}
