/*
 * Opens the game chosen from a list, or first runs the check on the interstitial ad holder.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.Allgames;

import android.view.View;
import android.widget.AdapterView;

public class GameItemClickListener implements AdapterView.OnItemClickListener {

    public final Allgames activity;

    public GameItemClickListener(Allgames activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The chosen position is stored before branching, so it is recorded on both paths.
        Allgames.setPendingAction(activity, position);

        // Taken only while getFirstOpen is 0 and the a.b() check passes. The flag is then set to
        // 1, so later clicks take the else branch.
        if (Allgames.getFirstOpen(activity) == 0 && Allgames.getInterstitialAd(activity).a.b()) {
            Allgames.setFirstOpen(activity, 1);
            Allgames.getInterstitialAd(activity).a.c();

        } else {
            // The counter goes up on every direct open, including positions outside 0 to 4, which
            // open nothing.
            Allgames.setCounting(activity,Allgames.getCounting(activity) + 1);
            if (position == 0) {
                Allgames.triggerOpenBuizhome(activity);
            } else if (position == 1) {
                Allgames.triggerOpenSnakeLadder(activity);
            }else if (position == 2) {
                Allgames.triggerOpenSetCards(activity);
            }else if (position == 3) {
                Allgames.triggerOpenInOut(activity);
            }else if (position == 4) {
                Allgames.triggerOpenLudo(activity);
            }
        }
    }
}
