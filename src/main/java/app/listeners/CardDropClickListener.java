package app.listeners;

import allgames.pradhyu.com.allgames.setcards;

import android.view.View;

/**
 * Listener that draws a card and shows it face up.
 */
public class CardDropClickListener implements View.OnClickListener {

    public final setcards owner;

    public CardDropClickListener(setcards activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Draw a card value
        int drawn = setcards.drawCardFor(owner);

        // Set the card image on the open card
        setcards.getOpenCardImage(owner).setImageDrawable(setcards.getCardDrawables(owner)[drawn]);
        setcards.getOpenCardImage(owner).setBackgroundColor(0xFFFFFFFF);

        // Index 10 of the card values holds the drawn card
        setcards.getCardValues(owner)[10] = drawn;

        // Move open card to the position
        setcards.getOpenCardImage(owner).setX(setcards.getOpenCardX(owner));
        setcards.getOpenCardImage(owner).setY(setcards.getOpenCardY(owner));
        setcards.getOpenCardImage(owner).setEnabled(true);
        setcards.getOpenCardImage(owner).setVisibility(View.VISIBLE);
        setcards.getOpenCardImage(owner).bringToFront();

        // While waiting, only the throw target is shown. The pass card is hidden and disabled.
        setcards.setWaiting(owner, true);
        setcards.getThrowImage(owner).setVisibility(View.VISIBLE);
        setcards.getPassImage(owner).setEnabled(false);
        setcards.getPassImage(owner).setVisibility(View.INVISIBLE);

        // The turn, the hand and the stack button are all locked until the drawn card is dealt
        // with.
        setcards.setTurnActive(owner, false);
        setcards.disableCards(owner);
        setcards.getStackButton(owner).setEnabled(false);

        setcards.showHelpBubble(owner, 2, setcards.getOpenCardImage(owner).getRight(), setcards.getOpenCardImage(owner).getBottom());
    }
}
