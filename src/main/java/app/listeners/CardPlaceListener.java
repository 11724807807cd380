/*
 * Places a randomly drawn card on the computer side. The drawn slot picks the drawable shown on
 * the open-card view and is stored at index 10 of the card-value array. The view is returned to
 * the saved previous position and brought to the front. The click then marks an animation as
 * running and shows the throw card in place of the pass card. It clears the pending-card flag,
 * locks the hand and the stack button, and shows help step 2.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.graphics.Color;
import android.view.View;

public class CardPlaceListener implements View.OnClickListener {

    public final setcardsig screen;

    public CardPlaceListener(setcardsig screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        int cardSlot = setcardsig.drawRandomCardFor(screen);
        setcardsig.getComputerOpenCard(screen).setImageDrawable(setcardsig.getCardDrawables(screen)[cardSlot]);
        setcardsig.getComputerOpenCard(screen).setBackgroundColor(Color.WHITE);
        setcardsig.getCardValues(screen)[10]=cardSlot;
        setcardsig.getComputerOpenCard(screen).setX(setcardsig.getPrevX(screen));
        setcardsig.getComputerOpenCard(screen).setY(setcardsig.getPrevY(screen));
        setcardsig.getComputerOpenCard(screen).setEnabled(true);
        setcardsig.getComputerOpenCard(screen).setVisibility(View.VISIBLE);
        setcardsig.getComputerOpenCard(screen).bringToFront();
        setcardsig.setAnimating(screen, true);
        setcardsig.getComputerThrowCard(screen).setVisibility(View.VISIBLE);
        setcardsig.getComputerPassCard(screen).setEnabled(false);
        setcardsig.getComputerPassCard(screen).setVisibility(View.INVISIBLE);
        setcardsig.setCardPending(screen,false);
        setcardsig.disableHand(screen);
        setcardsig.getStackButton(screen).setEnabled(false);
        // The help is anchored at the open card's right and bottom edges, read from its current
        // layout after it has been moved above.
        setcardsig.showHelpFor(screen,2,setcardsig.getComputerOpenCard(screen).getRight(),setcardsig.getComputerOpenCard(screen).getBottom());
    }
}
