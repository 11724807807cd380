/*
 * Plays single-player Ludo on one ludosig activity, red for the player against yellow for the
 * device, and checks moves, captures, turns, wins and hints. Most tests stop the game's own ticker
 * thread first and then run the frame task by hand, so each game step happens only when the test
 * calls for it. Dice faces are forced by seeding AnimationHelper's shared random source. Positions
 * are written straight into posA..posD (red) and posE..posH (yellow) together with their shown
 * copies, so nothing animates before the roll. The tests treat diceState 1 and 2 as a running roll
 * and 3 as waiting for a pawn pick; 0 comes with an enabled roll button.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import app.helpers.AnimationHelper;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ludo against the device: red (the player) against yellow (the device). */
@RunWith(RobolectricTestRunner.class)
public class LudosigTest {
    private ActivityController<ludosig> controller;
    private ludosig game;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ludosig.class).setup();
        game = controller.get();
        // idle runs the tasks that setup posted to the main looper before any test acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Stops the 300 ms ticker so that the test runs the ticks it posts itself. */
    private void stopTicker() throws InterruptedException {
        // The thread is interrupted and joined for up to 5 seconds, so it no longer runs frames
        // alongside the test; idle then runs whatever it posted on the way out.
        Thread ticker = game.gameThread;
        ticker.interrupt();
        ticker.join(5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tickUntil(BooleanSupplier done) {
        // At most 100 frames run, stopping at the first one after which done holds; the assert
        // fails the test if 100 frames were not enough.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ludosig.getFrameTask(game).run();
        }
        assertTrue(done.getAsBoolean());
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            // Runs exactly n frames, whether or not anything changes, giving a move or a timed
            // hint room to finish.
            ludosig.getFrameTask(game).run();
        }
    }

    /** Seeds the game's dice so that the next rolls show these faces (1 to 6). */
    private static void nextRolls(int... faces) throws Exception {
        Field field = AnimationHelper.class.getDeclaredField("RANDOM");
        field.setAccessible(true);
        // Seeds are tried from 0 upward, and a seed fits only if its draws, in order, give every
        // face. nextRolls(3, 2) needs a first draw of 2 and a second of 1, which about one seed in
        // 36 gives. &= evaluates every draw of a seed rather than stopping at the first miss.
        for (long seed = 0; ; seed++) {
            Random random = new Random(seed);
            boolean fits = true;
            for (int face : faces) {
                fits &= random.nextInt(6) == face - 1;
            }
            // setSeed puts the shared Random on the same sequence as new Random(seed).
            if (fits) {
                ((Random) field.get(null)).setSeed(seed);
                return;
            }
        }
    }

    private void startGame() throws InterruptedException {
        // The ticker is stopped before Start, so from Start on the game moves only on frames the
        // test runs.
        stopTicker();
        game.startButton.performClick();
    }

    private void roll(int face) throws Exception {
        nextRolls(face);
        game.rollButton.performClick();
        // Waits out diceState 1 and 2, the states of a running roll, so the rolled face has been
        // applied when roll returns.
        tickUntil(() -> game.diceState.get() != 1 && game.diceState.get() != 2);
    }

    private String help() {
        // A hidden hint counts as "", so tests can assert that no hint shows.
        return game.helpText.getVisibility() == View.VISIBLE ? game.helpText.getText().toString() : "";
    }

    @Test
    public void startLaysOutThePawnsAndOffersTheDice() throws Exception {
        startGame();
        assertEquals(View.INVISIBLE, game.startButton.getVisibility());
        assertTrue(game.rollButton.isEnabled());
        assertEquals(View.VISIBLE, game.rollButton.getVisibility());
        assertEquals(View.VISIBLE, game.redPawnD.getVisibility());
        assertEquals(View.VISIBLE, game.yellowPawnD.getVisibility());
        // Step 1 of the path is drawn on board cell 2 and the steps run to the right. In base, red
        // A sits at pathX[0] and yellow A at homePathY[0].
        assertEquals(game.boardCells[2].getX(), game.pathX[1], 0.01f);
        assertTrue(game.pathX[2] > game.pathX[1]);
        assertEquals(game.pathX[0], game.redPawnA.getX(), 0.01f);
        assertEquals(game.homePathY[0], game.yellowPawnA.getY(), 0.01f);
    }

    @Test
    public void rollRunsOnTheTickerAndShowsTheFace() {
        // The ticker is left running here, so the roll is finished by the real thread; the loop
        // idles the main looper every 50 ms and gives up after 10 seconds.
        game.startButton.performClick();
        game.rollButton.performClick();
        assertFalse(game.rollButton.isEnabled());
        long end = System.currentTimeMillis() + 10000;
        while ((game.diceState.get() == 1 || game.diceState.get() == 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(game.diceValue >= 1 && game.diceValue <= 6);
        // The dice view shows drawable diceValue - 1; face 6 uses diceDrawables[5].
        assertSame(game.diceDrawables[game.diceValue - 1], game.diceView.getBackground());
    }

    @Test
    public void aFiveBringsThePawnOutAndGivesAnotherRoll() throws Exception {
        startGame();
        roll(5);
        // A single frame moves the pawn from base to step 1.
        ticks(1);
        assertEquals(1, game.posA);
        assertEquals(game.pathX[1], game.redPawnA.getX(), 0.01f);
        assertEquals(0, game.diceState.get());
        assertTrue(game.rollButton.isEnabled());
    }

    @Test
    public void aPickedPawnMovesByTheDie() throws Exception {
        startGame();
        game.posA = game.shownPosA = 10;
        game.posB = game.shownPosB = 45;
        // 10 + 3 = 13 fits, but 45 + 3 = 48 passes the end at 47, so the click on B is ignored and
        // B stays on 45.
        roll(3);
        assertEquals(3, game.diceState.get());
        game.redPawnB.performClick(); // 48 is past the end
        assertEquals(45, game.posB);
        game.redPawnA.performClick();
        tickUntil(() -> game.shownPosA == 13);
        assertEquals(13, game.posA);
        assertEquals(game.pathX[13], game.redPawnA.getX(), 0.01f);
        // Once A's move ends, the roll button stays off, because the 3 gives no extra roll.
        assertFalse(game.rollButton.isEnabled());
    }

    @Test
    public void aFiveOnABoardPawnGivesAnotherRoll() throws Exception {
        startGame();
        game.posA = game.shownPosA = 10;
        game.posB = game.shownPosB = 4;
        game.posE = game.shownPosE = 30;
        // With A, B and yellow A out, a 5 moves the picked pawn B from 4 to 9 and gives the player
        // another roll, so yellow A stays on 30.
        roll(5);
        game.redPawnB.performClick();
        ticks(30);
        assertEquals(9, game.posB);
        assertEquals(0, game.diceState.get());
        assertTrue(game.rollButton.isEnabled());
        assertEquals(30, game.posE);
    }

    @Test
    public void landingOnTheDevicesPawnSendsItHomeAndKeepsTheTurn() throws Exception {
        startGame();
        game.posA = game.shownPosA = 10;
        game.posB = game.shownPosB = 4;
        game.posE = game.shownPosE = 35; // the same cell as red 13
        // 10 + 3 = 13 meets yellow A on 35; the captured pawn goes back to homePathX[0].
        roll(3);
        game.redPawnA.performClick();
        ticks(20);
        assertEquals(13, game.posA);
        assertEquals(0, game.posE);
        assertEquals(game.homePathX[0], game.yellowPawnA.getX(), 0.01f);
        assertTrue(game.rollButton.isEnabled());
        assertEquals(4, game.diceState.get()); // the device does not roll: the player rolls again
    }

    @Test
    public void theDeviceRollsMovesAndHandsTheDiceBack() throws Exception {
        startGame();
        game.posA = game.shownPosA = 10;
        game.posB = game.shownPosB = 4;
        game.posE = game.shownPosE = 5;
        // The first face, 3, is the player's roll and the second, 2, the device's. Yellow A moves
        // 5 + 2 = 7 and, while walking, is drawn 10 to the right of homePathX[7].
        nextRolls(3, 2);
        game.rollButton.performClick();
        tickUntil(() -> game.diceState.get() == 3);
        game.redPawnA.performClick();
        tickUntil(() -> game.shownPosE == 7);
        assertEquals(7, game.posE);
        assertEquals(game.homePathX[7] + 10, game.yellowPawnA.getX(), 0.01f);
        // The dice still show the device's 2, and the player gets the dice back.
        assertSame(game.diceDrawables[1], game.diceView.getBackground());
        assertEquals(0, game.diceState.get());
        assertTrue(game.rollButton.isEnabled());
    }

    @Test
    public void allFourHomeWinsAndTheDeviceCanWinTheNextGame() throws Exception {
        startGame();
        game.posA = game.shownPosA = game.posB = game.shownPosB = game.posC = game.shownPosC = 47;
        game.posD = game.shownPosD = 44;
        // 44 + 3 = 47 brings the last red pawn home, and a single frame then shows the win.
        roll(3);
        game.redPawnD.performClick();
        ticks(1);
        assertEquals(View.VISIBLE, game.startButton.getVisibility());
        assertEquals(game.getString(R.string.duwon), game.startButton.getText().toString());

        // Start begins a new game with the pawns back in base. Setting all four yellow pawns on 47
        // makes the next frame show the loss.
        game.startButton.performClick();
        assertEquals(0, game.posD);
        assertEquals(View.INVISIBLE, game.startButton.getVisibility());
        game.posE = game.shownPosE = game.posF = game.shownPosF = 47;
        game.posG = game.shownPosG = game.posH = game.shownPosH = 47;
        ticks(1);
        assertEquals(View.VISIBLE, game.startButton.getVisibility());
        assertEquals(game.getString(R.string.dulost), game.startButton.getText().toString());
    }

    @Test
    public void hintsGuideTheFirstGameOnly() throws Exception {
        startGame();
        // The first hint shows at once and gives way to the dice hint within 20 frames. With B set
        // on 4, the 2 leaves a choice of pawns, and the pick hint shows until a pawn is clicked.
        assertEquals(game.getString(R.string.ludowinhlp), help());
        ticks(20);
        assertEquals(game.getString(R.string.ludoclkdic), help());
        roll(1);
        game.posB = game.shownPosB = 4;
        roll(2);
        assertEquals(game.getString(R.string.clkonpwns), help());
        game.redPawnB.performClick();
        assertEquals("", help());
        // In the second game no hint comes back, even after 25 frames.
        game.startButton.performClick();
        ticks(25);
        assertEquals("", help());
    }

    @Test
    public void quitAsksAndLeaves() {
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.douwnt), shadowOf(dialog).getMessage().toString());
        // The negative button keeps the game; the positive one finishes it and clears gameThread.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertNull(game.gameThread);
    }

    @Test
    public void captureSparesSafeCellsAndTheDevicesCaptureKeepsItsTurn() throws Exception {
        startGame();
        game.posA = game.shownPosA = 9;
        game.posB = game.shownPosB = 4;
        game.posE = game.shownPosE = 34; // the same cell as red 12, a safe cell
        // 9 + 3 = 12 lands on the cell shared with yellow 34, where no capture happens, so yellow
        // A stays and the turn goes to the device with turnState 2.
        roll(3);
        game.redPawnA.performClick();
        ticks(3);
        assertEquals(12, game.posA);
        assertEquals(34, game.posE);
        assertEquals(2, game.turnState.get());

        // The device, on yellow 10 and 2 with a 3, takes red 35 (yellow 13) and rolls again.
        game.posA = game.shownPosA = 35;
        // Red A is moved onto 35 while the device holds the turn, so the device's next frames roll
        // the seeded 3.
        game.posE = game.shownPosE = 10;
        game.posF = game.shownPosF = 2;
        nextRolls(3);
        tickUntil(() -> game.shownPosE == 13);
        assertEquals(0, game.posA);
        assertEquals(2, game.posF);
        // After its capture the device keeps the turn, turnState stays 2, and the player's button
        // stays off.
        assertEquals(4, game.diceState.get());
        assertEquals(2, game.turnState.get());
        assertFalse(game.rollButton.isEnabled());
    }

    @Test
    public void rollsThatMoveNoPawnPassAndTheDevicesFiveRollsAgain() throws Exception {
        startGame();
        // With every red pawn in base, a 3 moves nothing, so the hint asks for a five and the turn
        // passes to the device.
        roll(3);
        assertEquals(game.getString(R.string.ludorfiv), help());
        assertEquals(2, game.turnState.get());
        assertFalse(game.rollButton.isEnabled());
        nextRolls(5);
        // The device's 5 brings yellow A out and keeps the turn for another roll.
        tickUntil(() -> game.posE == 1);
        assertEquals(4, game.diceState.get());
        assertEquals(2, game.turnState.get());
        assertFalse(game.rollButton.isEnabled());

        // A new game starts; with B and C set as below, the 3 again moves no pawn and the turn
        // passes.
        game.startButton.performClick();
        game.posB = game.shownPosB = 47;
        game.posC = game.shownPosC = 45;
        roll(3); // B is home, C would pass the end, A and D need a 1 or 5
        assertEquals(4, game.diceState.get());
        assertEquals(2, game.turnState.get());
    }
}
