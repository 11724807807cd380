/*
 * Plays single-player snkldrsig games under Robolectric by driving the turn state machine
 * directly. Each test gets a fresh activity with a game already started, and teardown destroys it.
 * Most tests don't wait for the app's ticker thread. They set squares and mCurrnetState through
 * the snkldrsig static helpers and call snkldrsig.tick themselves. They then compare pawn x
 * positions with board square positions and check the dialogs and buttons. The states used here
 * are 2 and 3 for the player's move, 4 after landing with any popup, 5 for the device's turn, and
 * 0 when the roll button is enabled again.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SnkldrsigTest {

    /**
     * Kept in a field so that teardown and hintArrowsShowOnlyOnce can drive the lifecycle.
     */
    private ActivityController<snkldrsig> controller;
    private snkldrsig game;

    @Before
    public void startNewGame() {
        controller = Robolectric.buildActivity(snkldrsig.class).setup();
        game = controller.get();
        game.start.performClick();
    }

    @After
    public void leave() {
        // Ends every activity the same way, including the one hintArrowsShowOnlyOnce swaps in.
        controller.pause().stop().destroy();
    }

    // Runs the game's own tick until the state is reached (the ticker thread's posts wait unrun).
    private void tickUntil(int state) {
        // Capped at 100 ticks, so a state that is never reached fails the assertion below instead
        // of looping forever.
        for (int i = 0; i < 100 && game.mCurrnetState.get() != state; i++) {
            snkldrsig.tick(game);
        }
        assertEquals(state, game.mCurrnetState.get());
    }

    private float squareX(int square) {
        // Pawn positions are checked as this x value plus a fixed offset for each pawn.
        return game.boardSquares[square].getX();
    }

    @Test
    public void newGameShowsBothPawnsOnTheFirstSquare() {
        assertEquals(View.INVISIBLE, game.start.getVisibility());
        assertEquals(View.VISIBLE, game.rpw.getVisibility());
        assertEquals(View.VISIBLE, game.bpw.getVisibility());
        // On square 0, rpw sits 6 px right of the square and bpw sits 20 px right.
        assertEquals(squareX(0) + 6, game.rpw.getX(), 0.01);
        assertEquals(squareX(0) + 20, game.bpw.getX(), 0.01);
        assertTrue(game.rollBtn.isEnabled());
    }

    @Test
    public void rollMovesYourPawnByTheDie() throws InterruptedException {
        game.rollBtn.performClick();
        assertFalse(game.rollBtn.isEnabled());
        // The app's ticker thread posts a tick every 300 ms.
        long end = System.currentTimeMillis() + 20000;
        // Sleeping in real time lets the background thread post its ticks, and idle() then runs
        // them. The loop ends at state 4 or after 20 s.
        while (game.mCurrnetState.get() < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int die = game.rollStep;
        assertTrue(die >= 1 && die <= 6);
        assertEquals(die, game.presentInterval);
        // The pawn starts on square 0, so a die of 4 puts rpw at squareX(4) + 6.
        assertEquals(squareX(die) + 6, game.rpw.getX(), 0.01);
        assertEquals(View.INVISIBLE, game.rollBtn.getVisibility());
    }

    @Test
    public void ladderLiftsAndSnakeDropsWithThePopup() {
        // Each row holds the current square, the target square, the square reached after the
        // ladder or snake, and the expected arrow. So 8→9 climbs to 45 with the green arrow, and
        // 22→23 drops to 1 with the red arrow.
        int[][] moves = {{8, 9, 45, R.drawable.greenarow}, {22, 23, 1, R.drawable.redarow}};
        for (int[] m : moves) {
            snkldrsig.setCurrentSquare(game, m[0]);
            snkldrsig.setTargetSquare(game, m[1]);
            // Setting state 3 skips the roll, so the next ticks resolve the landing.
            game.mCurrnetState.set(3);
            tickUntil(4);
            assertEquals(m[2], game.presentInterval);
            assertEquals(squareX(m[2]) + 6, game.rpw.getX(), 0.01);
            AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(popup.isShowing());
            ImageView arrow = popup.findViewById(R.id.img);
            assertEquals(m[3], shadowOf(arrow.getDrawable()).getCreatedFromResId());
            // The popup numbers squares from 1, so square 45 reads "46".
            assertEquals(String.valueOf(m[2] + 1), ((TextView) popup.findViewById(R.id.txt)).getText().toString());
            tickUntil(5);
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void deviceTakesItsTurnAfterYours() {
        // Square 3 is in neither row of the table above, so the player's move ends without a
        // popup.
        snkldrsig.setTargetSquare(game, 3);
        game.mCurrnetState.set(3);
        tickUntil(5);
        assertFalse(game.rollBtn.isEnabled());
        // From state 5 the device takes its turn, and at state 0 the roll button is enabled again.
        tickUntil(0);
        assertTrue(game.rp >= 1 && game.rp <= 6);
        // Off square 0, the offset of bpw is 15 rather than 20.
        assertEquals(squareX(game.rp) + 15, game.bpw.getX(), 0.01);
        // rollFrmIntervals is indexed from 0, so a diceValue of 6 uses frame 5.
        assertEquals(game.rollFrmIntervals[game.diceValue - 1], game.origDic.getBackground());
        assertTrue(game.rollBtn.isEnabled());
    }

    @Test
    public void reachingTheLastSquareWinsOrLoses() {
        // Only an exact landing on square 89 wins; the die is the game's own, so try until it shows 1.
        for (int i = 0; i < 300 && game.start.getVisibility() != View.VISIBLE; i++) {
            // Each try resets the target to square 88 in state 2 and ticks once. The loop ends
            // when the start button reappears, which means the game is over.
            snkldrsig.setTargetSquare(game, 88);
            game.mCurrnetState.set(2);
            snkldrsig.tick(game);
        }
        assertEquals(game.getString(R.string.duwon), game.start.getText().toString());
        assertEquals(squareX(89) + 6, game.rpw.getX(), 0.01);

        game.start.performClick();
        for (int i = 0; i < 300 && game.start.getVisibility() != View.VISIBLE; i++) {
            // The device is set up the same way, one square short of the end in state 5, and
            // retried until the game ends.
            snkldrsig.setPlayerPosition(game, 88);
            snkldrsig.setStepTicks(game, 6);
            game.rollInterval = 6;
            game.mCurrnetState.set(5);
            snkldrsig.tick(game);
        }
        assertEquals(game.getString(R.string.dulost), game.start.getText().toString());
        assertEquals(squareX(89) + 15, game.bpw.getX(), 0.01);
        // The start button is enabled again, so a new game can begin.
        assertTrue(game.start.isEnabled());
    }

    @Test
    public void hintArrowsShowOnlyOnce() {
        assertEquals(View.VISIBLE, game.arowHlp.getVisibility());
        assertEquals(game.getString(R.string.snkhlpwin), game.txtHlp.getText().toString());
        // Twenty ticks change the hint text from snkhlpwin to clkdic.
        for (int i = 0; i < 20; i++) {
            snkldrsig.tick(game);
        }
        assertEquals(game.getString(R.string.clkdic), game.txtHlp.getText().toString());
        game.rollBtn.performClick();
        assertEquals(View.INVISIBLE, game.arowHlp.getVisibility());
        // The first roll stores hlpsnk = 1 in "plyrnam".
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("plyrnam", Context.MODE_PRIVATE).getInt("hlpsnk", 0));

        controller.pause().stop().destroy();
        // A new activity reads hlpsnk = 1, so the hint arrow stays hidden.
        controller = Robolectric.buildActivity(snkldrsig.class).setup();
        game = controller.get();
        game.start.performClick();
        assertEquals(View.INVISIBLE, game.arowHlp.getVisibility());
    }

    @Test
    public void quitAsksAndLeaves() {
        game.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels, so the activity keeps running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        // Confirming finishes the activity and sets ticketTime to null.
        assertNull(game.ticketTime);
    }
}
