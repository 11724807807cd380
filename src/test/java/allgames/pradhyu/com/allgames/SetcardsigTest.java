/*
 * Robolectric tests for the single-player card game setcardsig: dealing, drawing, pairing cards by
 * drag, swapping drawn and passed cards through the throw area, the win, the help overlay and
 * quitting. Each test builds a fresh activity. It waits until the card drawables have loaded and
 * clicks start, which deals ten cards into slots A to J. Gameplay is driven by real touch events
 * sent to the card views, or by direct calls to pickCards, clearSlot and callShowHelp. waitFor
 * polls the main looper and sleeps between checks, so work that finishes off the main thread can
 * complete before a condition is read.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

/**
 * A fixed landscape size of 800 by 480 dp keeps the layout and the positions the tests drag to the
 * same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SetcardsigTest {
    private ActivityController<setcardsig> controller;
    private setcardsig game;
    /**
     * Slots A to J in index order, so hand[i] matches cardValues[i] and slotStates[i].
     */
    private ImageView[] hand;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(setcardsig.class).setup();
        game = controller.get();
        hand = new ImageView[]{game.playerCardA, game.playerCardB, game.playerCardC, game.playerCardD,
                game.playerCardE, game.playerCardF, game.playerCardG, game.playerCardH, game.playerCardI,
                game.playerCardJ};
        // Drawable 52 is the highest value a dealt card can have (see startDealsTenCards), so the
        // test waits until that one is loaded.
        waitFor(() -> game.cardDrawables[52] != null);
    }

    @After
    public void close() {
        // Skips teardown when the activity is already destroyed, so the controller does not drive
        // a finished lifecycle again.
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Polls for up to 30 seconds. The main looper is drained before every check, so callbacks
     * posted by other threads run first. The 20 ms sleep lets those threads make progress between
     * checks. A timeout fails the test with "timed out".
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt while waiting fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** Drags a view with the finger from (x0, y0) to (x1, y1), in screen coordinates. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Each step holds an action and a flag: 0 uses the start point and 1 the end point. So
        // DOWN happens at (x0, y0), and MOVE and UP both at (x1, y1).
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // All three events share one down time and event time, so the gesture takes no
            // simulated time. Each event is recycled after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t, step[0], step[1] == 0 ? x0 : x1, step[1] == 0 ? y0 : y1, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the work the drop posted, such as marking a pair or dealing a card, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static float cx(View v) {
        return v.getX() + v.getWidth() / 2f;
    }

    static float cy(View v) {
        return v.getY() + v.getHeight() / 2f;
    }

    /** Drags one view onto the middle of another. */
    static void dragOnto(View card, View target) {
        // The drop point is five pixels inside the target's left edge, at its vertical centre.
        drag(card, cx(card), cy(card), target.getX() + 5, cy(target));
    }

    static int color(View v) {
        Drawable d = v.getBackground();
        // Returns 0 for a background that is not a plain colour, which never equals YELLOW or
        // WHITE in the assertions.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    private void start() {
        game.startButton.performClick();
        // Dealing is finished once slot J shows the drawable for its own value. A non-null
        // drawable alone would not prove the value was applied.
        waitFor(() -> hand[9].getDrawable() != null && hand[9].getDrawable() == game.cardDrawables[game.cardValues[9]]);
    }

    private void draw() {
        game.stackButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startDealsTenCards() {
        start();
        assertEquals(View.INVISIBLE, game.startButton.getVisibility());
        assertEquals(View.VISIBLE, game.stackButton.getVisibility());
        assertTrue(game.stackButton.isEnabled());
        for (int i = 0; i < 10; i++) {
            int v = game.cardValues[i];
            assertTrue(v >= 0 && v <= 52);
            assertSame(game.cardDrawables[v], hand[i].getDrawable());
            // Slots sit at multiples of a twelfth of the screen width: with 800 dp, slot A (i = 0)
            // is at about 66.7 dp and slot J at about 666.7 dp.
            assertEquals(game.screenWidth / 12f * (i + 1), hand[i].getX(), 0.01f);
            // "z;z" is the state of a slot that is not part of a pair.
            assertEquals("z;z", game.slotStates[i]);
        }
    }

    @Test
    public void drawShowsACardFromTheStack() {
        start();
        draw();
        assertEquals(View.VISIBLE, game.computerOpenCard.getVisibility());
        assertTrue(game.computerOpenCard.isEnabled());
        // The drawn card is always the eleventh value, cardValues[10]. While it is open, the stack
        // and the hand are disabled.
        assertSame(game.cardDrawables[game.cardValues[10]], game.computerOpenCard.getDrawable());
        assertEquals(View.VISIBLE, game.computerThrowCard.getVisibility());
        assertFalse(game.stackButton.isEnabled());
        assertFalse(game.playerCardA.isEnabled());
    }

    @Test
    public void dragOntoSameRankMarksThePair() {
        start();
        // 5 and 18 differ by 13, so they count as the same rank. The pair state "a;b" is stored
        // under the first card's index.
        game.cardValues[0] = 5;
        game.cardValues[1] = 18;
        dragOnto(game.playerCardA, game.playerCardB);
        assertEquals(Color.YELLOW, color(game.playerCardA));
        assertEquals(Color.YELLOW, color(game.playerCardB));
        assertEquals("a;b", game.slotStates[0]);
        // Card F (its slot listener once skipped G..J) pairs with J.
        game.cardValues[5] = 52;
        dragOnto(game.playerCardF, game.playerCardJ);
        assertEquals(Color.YELLOW, color(game.playerCardJ));
        assertEquals("f;j", game.slotStates[5]);
        // A card of another rank does not pair, and frees the card it was dropped on.
        game.cardValues[2] = 7;
        game.cardValues[3] = 8;
        dragOnto(game.playerCardC, game.playerCardD);
        assertEquals(Color.WHITE, color(game.playerCardC));
        // 7 and 8 are different ranks, so C stays white and D's slot is freed.
        assertEquals(0, game.slotOccupied[3]);
    }

    @Test
    public void pairingRule() {
        start();
        // Each pair here either has equal values modulo 13 (5/18, 5/31, 5/44, 51/12, 7/7) or has
        // 52 on either side.
        int[][] pairs = {{5, 18}, {18, 5}, {5, 31}, {5, 44}, {44, 5}, {7, 7}, {51, 12}, {3, 52}, {52, 40}};
        // These differ modulo 13. For example, 12 % 13 = 12 but 13 % 13 = 0, and 0 % 13 = 0 but 14
        // % 13 = 1.
        int[][] others = {{5, 6}, {12, 13}, {25, 26}, {0, 14}, {1, 41}};
        for (int[] p : pairs) {
            game.cardValues[0] = p[0];
            game.cardValues[1] = p[1];
            setcardsig.pickCards(game, 0, 1);
            assertEquals(p[0] + "/" + p[1], 1, game.slotOccupied[1]);
            // Frees both slots again so the next pair starts from an empty board.
            game.clearSlot("a;b");
        }
        for (int[] p : others) {
            game.cardValues[0] = p[0];
            game.cardValues[1] = p[1];
            setcardsig.pickCards(game, 0, 1);
            // A failed pick leaves neither slot marked, so no clearSlot is needed between these
            // cases.
            assertEquals(p[0] + "/" + p[1], 0, game.slotOccupied[0] + game.slotOccupied[1]);
        }
    }

    @Test
    public void aPairedCardCannotPairAgain() {
        start();
        game.cardValues[0] = 5;
        game.cardValues[1] = 18;
        game.cardValues[2] = 31;
        setcardsig.pickCards(game, 0, 1);
        // C is free, B is taken: C is marked first, then B fails, so C is undone.
        setcardsig.pickCards(game, 2, 1);
        // 31 matches 18 (31 − 18 = 13), so the failure comes only from B being taken, and undoing
        // C leaves it free and white.
        assertEquals(0, game.slotOccupied[2]);
        assertEquals(Color.WHITE, color(game.playerCardC));
    }

    /** Draws, drops the drawn card into the hand (free space), then throws card D. */
    private int drawAndThrowD() {
        draw();
        int drawn = game.cardValues[10];
        ImageView open = game.computerOpenCard;
        // Drops the open card just left of x = cardSpacing × 11, at the height of the hand row.
        // Placing it there re-enables the hand.
        drag(open, cx(open), cy(open), game.cardSpacing * 11 - 1, cy(game.playerCardA));
        assertTrue(game.playerCardD.isEnabled());
        ImageView throwArea = game.computerThrowCard;
        // Dropping D on the centre of the throw area swaps it with the drawn card.
        drag(game.playerCardD, cx(game.playerCardD), cy(game.playerCardD), cx(throwArea), cy(throwArea));
        return drawn;
    }

    @Test
    public void drawnCardSwapsIntoTheHandThroughTheThrowArea() {
        start();
        Drawable thrown = game.playerCardD.getDrawable();
        int drawn = drawAndThrowD();
        assertEquals(drawn, game.cardValues[3]);
        assertSame(game.cardDrawables[drawn], game.playerCardD.getDrawable());
        // The thrown card's drawable moves to the open card, which is placed at markView's x, and
        // the throw area is hidden.
        assertSame(thrown, game.computerOpenCard.getDrawable());
        assertEquals(game.markView.getX(), game.computerOpenCard.getX(), 0.01f);
        assertEquals(View.INVISIBLE, game.computerThrowCard.getVisibility());
    }

    @Test
    public void deviceDealsANewCardAfterEachDiscard() {
        start();
        drawAndThrowD();
        // After a discard the game itself deals the next value, cardValues[11], on the pass card.
        // That happens after a delay, so the test polls instead of asserting at once.
        waitFor(() -> game.computerPassCard.getVisibility() == View.VISIBLE);
        assertTrue(game.computerPassCard.isEnabled());
        assertSame(game.cardDrawables[game.cardValues[11]], game.computerPassCard.getDrawable());
        assertTrue(game.stackButton.isEnabled());
        assertEquals(View.INVISIBLE, game.computerOpenCard.getVisibility());
        // The passed card swaps in the same way; another card then follows.
        int passed = game.cardValues[11];
        ImageView pass = game.computerPassCard;
        drag(pass, cx(pass), cy(pass), game.cardSpacing * 11 - 1, cy(game.playerCardA));
        ImageView throwArea = game.computerThrowCard;
        drag(game.playerCardE, cx(game.playerCardE), cy(game.playerCardE), cx(throwArea), cy(throwArea));
        assertEquals(passed, game.cardValues[4]);
        // The pass card turns enabled again when a further card is dealt after this second
        // discard.
        waitFor(() -> game.computerPassCard.isEnabled());
    }

    @Test
    public void allTenPairedShowsTheWin() {
        start();
        // Five pairs, laid out as A/B, C/D and so on: 1/14 and 2/28 match modulo 13, 3/52 has 52,
        // 4/43 differ by 39, and 9/9 are equal.
        int[] values = {1, 14, 2, 28, 3, 52, 4, 43, 9, 9};
        System.arraycopy(values, 0, game.cardValues, 0, 10);
        for (int i = 0; i < 10; i += 2) {
            dragOnto(hand[i], hand[i + 1]);
        }
        // The win appears through the start button, which comes back enabled with the "won" text.
        waitFor(() -> game.startButton.getVisibility() == View.VISIBLE);
        assertEquals(game.getString(R.string.duwon), game.startButton.getText().toString());
        assertTrue(game.startButton.isEnabled());
    }

    @Test
    public void helpOverlayLeadsTheFirstRound() {
        start();
        assertEquals(View.VISIBLE, game.helpText.getVisibility());
        assertEquals(game.getString(R.string.crdhlpa), game.helpText.getText().toString());
        draw();
        assertEquals(game.getString(R.string.crdhlpb), game.helpText.getText().toString());
        ImageView open = game.computerOpenCard;
        drag(open, cx(open), cy(open), game.cardSpacing * 11 - 1, cy(game.playerCardA));
        assertEquals(game.getString(R.string.crdhlpd), game.helpText.getText().toString());
        // This call with 6 as its second argument hides the overlay, and a later start() does not
        // bring it back.
        setcardsig.callShowHelp(game, 6, 0, 0);
        assertEquals(View.INVISIBLE, game.helpText.getVisibility());
        // Once finished, the overlay stays away.
        start();
        assertEquals(View.INVISIBLE, game.helpText.getVisibility());
    }

    @Test
    public void quitAsksAndLeaves() {
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.douwnt), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        // Leaving also clears gameThread.
        assertEquals(null, game.gameThread);
    }
}
