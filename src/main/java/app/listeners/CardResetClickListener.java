/*
 * Click handler that deals a random card onto the draw pile, shows it with a white background at
 * the draw pile's home position, and enables it on top of the other views. It marks touch as
 * active, shows the throw image, hides and disables the play pile, clears the player-turn-done
 * flag and disables the card views. It ends with help bubble 2 at the draw pile's bottom-right
 * corner.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsjn;

import android.graphics.Color;
import android.view.View;

public class CardResetClickListener implements View.OnClickListener {
    public final setcardsjn countDown;

    public CardResetClickListener(setcardsjn setcardsjn) {
        countDown = setcardsjn;
    }

    @Override
    public void onClick(View v) {
        int randomCard = setcardsjn.getRandomCard(countDown);
        setcardsjn.getDrawPile(countDown).setImageDrawable(setcardsjn.getCardDrawables(countDown)[randomCard]);
        setcardsjn.getDrawPile(countDown).setBackgroundColor(Color.WHITE);
        // Slot 10 of the value array records the drawn card's index, matching the drawable shown,
        // so later reads of the drawn card take it from here.
        setcardsjn.getCardValues(countDown)[10] = randomCard;
        setcardsjn.getDrawPile(countDown).setX(setcardsjn.getDrawPileX(countDown));
        setcardsjn.getDrawPile(countDown).setY(setcardsjn.getDrawPileY(countDown));
        setcardsjn.getDrawPile(countDown).setEnabled(true);
        setcardsjn.getDrawPile(countDown).setVisibility(View.VISIBLE);
        setcardsjn.getDrawPile(countDown).bringToFront();
        setcardsjn.setTouchActive(countDown, true);
        setcardsjn.getThrowImage(countDown).setVisibility(View.VISIBLE);
        setcardsjn.getPlayPile(countDown).setEnabled(false);
        setcardsjn.getPlayPile(countDown).setVisibility(View.INVISIBLE);
        setcardsjn.setPlayerTurnDone(countDown, false);
        setcardsjn.disableCardViews(countDown);
        setcardsjn.getSelectedCardView(countDown).setEnabled(false);
        // The corner comes from getRight and getBottom, read after the pile was moved and shown.
        setcardsjn.triggerShowHelp(countDown, 2, setcardsjn.getDrawPile(countDown).getRight(), setcardsjn.getDrawPile(countDown).getBottom());
    }
}
