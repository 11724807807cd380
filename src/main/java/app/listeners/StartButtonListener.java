/*
 * Click handler on a ludocrt screen that disables the dice button, sets the Wi-Fi connected holder
 * to 1 and sets the opponent check state to 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.ludocrt;

import android.view.View;

public class StartButtonListener implements View.OnClickListener {
public final ludocrt owner;


    public StartButtonListener(ludocrt ludocrt1) {


        owner = ludocrt1;

    }


    @Override
    public void onClick(View v) {
        ludocrt.getDiceButton(owner).setEnabled(false);
        ludocrt.getWifiConnected(owner).set(1);
        ludocrt.getOpponentCheckState(owner).set(2);
    }
}
