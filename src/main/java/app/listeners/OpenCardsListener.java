/*
 * Click handler on the setcardshome screen that starts the setcardsig activity through an explicit
 * intent, using the home screen as context.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardshome;
import allgames.pradhyu.com.allgames.setcardsig;

import android.content.Intent;
import android.view.View;

public class OpenCardsListener implements View.OnClickListener {
    public final setcardshome owner;


    public OpenCardsListener(setcardshome setcardshome1) {


        owner = setcardshome1;

    }


    @Override
    public void onClick(View v) {

        Intent launchIntent = new Intent(owner, setcardsig.class);
        owner.startActivity(launchIntent);
    }
}
