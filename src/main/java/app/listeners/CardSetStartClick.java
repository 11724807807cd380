/*
 * Start-button handler for setcardsig. It hides and disables start, and on the first press only it
 * caches card and pile geometry. It then resets the ten hand slots, the card colours and the
 * picked and dropped flags, shows the deal button, runs a new CardLayoutTask and sets the step
 * back to 0. All activity state is read and written through setcardsig's static accessors, and the
 * sizes read here come from getWidth and getHeight, so they are only meaningful once the views
 * have been laid out.
 */
package app.listeners;

import allgames.pradhyu.com.allgames.setcardsig;

import android.view.View;

public class CardSetStartClick implements View.OnClickListener {

    public final setcardsig activity;

    public CardSetStartClick(setcardsig activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        setcardsig.getStartButton(activity).setVisibility(View.INVISIBLE);
        setcardsig.getStartButton(activity).setEnabled(false);

        // first start: remember the layout positions
        if (setcardsig.getLayoutState(activity) == 0) {
            // The state is set to 1 before anything is cached, so later presses skip this block
            // and keep the positions read on the first press.
            setcardsig.setLayoutState(activity, 1);

            // Card top is the area height minus one card height minus 30 px; e.g. a 1200 px area
            // with 200 px tall cards gives 1200 - (200 + 30) = 970.
            setcardsig.setCardTop(activity, setcardsig.getAreaHeight(activity) - (setcardsig.getCard1(activity).getHeight() + 30));
            setcardsig.setCardWidth(activity, setcardsig.getCard1(activity).getWidth());
            // The gap is a quarter of a card width; e.g. a 160 px card gives 40.0f.
            setcardsig.setCardGap(activity, setcardsig.getCard1(activity).getWidth() * 0.25f);
            setcardsig.setLeftPileX(activity, setcardsig.getLeftPile(activity).getX());
            setcardsig.setLeftPileY(activity, setcardsig.getLeftPile(activity).getY());
            setcardsig.setRightPileX(activity, setcardsig.getRightPile(activity).getX());
            setcardsig.setRightPileY(activity, setcardsig.getRightPile(activity).getY());
            setcardsig.setPlayedCardX(activity, setcardsig.getPlayedCard(activity).getX());
            setcardsig.setPlayedCardY(activity, setcardsig.getPlayedCard(activity).getY());
            setcardsig.setCard1Y(activity, setcardsig.getCard1(activity).getY());
        }

        // Clears the picked and dropped flags so no drag state from an earlier round carries over.
        setcardsig.setCardPicked(activity, false);
        setcardsig.setCardDropped(activity, false);
        setcardsig.getResultView(activity).setVisibility(View.INVISIBLE);
        setcardsig.getDealButton(activity).setVisibility(View.VISIBLE);
        setcardsig.getDealButton(activity).setEnabled(true);

        // Every one of the ten slots gets the empty card, a score of 0 and the tag "z;z", so all
        // three arrays need at least ten entries.
        for (int i = 0; i < 10; i++) {
            setcardsig.getCardValues(activity)[i] = setcardsig.getEmptyCard(activity);
            setcardsig.getCardScores(activity)[i] = 0;
            setcardsig.getCardTags(activity)[i] = "z;z";
        }

        // -1 as an ARGB int is opaque white, so the ten cards, the left pile and the played card
        // lose any highlight colour.
        setcardsig.getCard1(activity).setBackgroundColor(-1);
        setcardsig.getCard2(activity).setBackgroundColor(-1);
        setcardsig.getCard3(activity).setBackgroundColor(-1);
        setcardsig.getCard4(activity).setBackgroundColor(-1);
        setcardsig.getCard5(activity).setBackgroundColor(-1);
        setcardsig.getCard6(activity).setBackgroundColor(-1);
        setcardsig.getCard7(activity).setBackgroundColor(-1);
        setcardsig.getCard8(activity).setBackgroundColor(-1);
        setcardsig.getCard9(activity).setBackgroundColor(-1);
        setcardsig.getCard10(activity).setBackgroundColor(-1);
        setcardsig.getLeftPile(activity).setBackgroundColor(-1);
        setcardsig.getPlayedCard(activity).setBackgroundColor(-1);
        setcardsig.getPlayedCard(activity).setEnabled(false);
        setcardsig.getPlayedCard(activity).setVisibility(View.INVISIBLE);

        // A new CardLayoutTask is built from the activity's inner class on every press and
        // executed with a one-element string array.
        activity.new CardLayoutTask().execute(new String[]{"example"});

        // The reveal animation is anchored at the deal button's right and bottom edges.
        setcardsig.animateReveal(activity, 0, setcardsig.getDealButton(activity).getRight(), setcardsig.getDealButton(activity).getBottom());
        setcardsig.setStep(activity, 0);
    }
}
