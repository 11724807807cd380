/*
 * Robolectric tests that play the buizsig board game through its own views and dialogs. Each test
 * starts a fresh activity and presses Start, fixes the coming dice throws by reseeding the game's
 * shared Random, and rolls from a chosen square. It then checks the landing dialog, cash, square
 * states and pawn positions. The game's tick threads post their work to the main looper, so
 * waitFor keeps idling that looper until a condition holds. Closing a landing dialog hands the
 * turn to the device; tests that roll again first wait until rollButton is enabled once more.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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

import app.helpers.AnimationHelper;

/** Business against the device: the game runs on its own tick threads; the dice are seeded. */
@RunWith(RobolectricTestRunner.class)
public class BuizsigTest {

    private ActivityController<buizsig> controller;
    private buizsig game;

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so the views read below
        // already exist.
        controller = Robolectric.buildActivity(buizsig.class).setup();
        game = controller.get();
        // Every test begins after Start, with the roll button live and both pawns on square 0.
        game.startButton.performClick();
    }

    @After
    public void quit() {
        // Takes the activity through the rest of its lifecycle once each test ends.
        controller.pause().stop().destroy();
    }

    /** Idles the main looper, where the tick threads post, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 30-second deadline; a stalled game thread fails the test instead of hanging the run.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling first runs whatever the tick threads have posted, so the condition sees their
            // latest UI changes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop also ends on timeout.
                fail("timed out");
            }
            // The pause gives the background threads time to post more work before the next idle.
            Thread.sleep(20);
        }
    }

    /** Makes the next draws give these values: pairs of bound and value, e.g. 6, 0 for a die showing 1. */
    private static void nextDraws(int... boundsAndValues) throws Exception {
        // RANDOM is read with a null target, so it is a static field shared by every draw the game
        // makes through AnimationHelper.
        Field field = AnimationHelper.class.getDeclaredField("RANDOM");
        field.setAccessible(true);
        // Seeds are tried from 0 upward until one produces the whole sequence. Each added pair
        // divides the chance of a match by its bound, so long sequences take longer to find. The
        // game must then draw with the same bounds in the same order, or the values differ.
        for (long seed = 0; ; seed++) {
            Random trial = new Random(seed);
            boolean match = true;
            for (int i = 0; i < boundsAndValues.length; i += 2) {
                match &= trial.nextInt(boundsAndValues[i]) == boundsAndValues[i + 1];
            }
            if (match) {
                ((Random) field.get(null)).setSeed(seed);
                return;
            }
        }
    }

    /** Makes the next die throws give these faces (0-5 stand for 1-6). */
    private static void nextFaces(int... faces) throws Exception {
        // Each face becomes a bound-6 draw, e.g. nextFaces(1, 5) asks for {6, 1, 6, 5}: a die
        // showing 2, then a die showing 6.
        int[] draws = new int[faces.length * 2];
        for (int i = 0; i < faces.length; i++) {
            draws[2 * i] = 6;
            draws[2 * i + 1] = faces[i];
        }
        nextDraws(draws);
    }

    /** Puts the player's pawn on a square, rolls and waits for the landing dialog. */
    private AlertDialog rollFrom(int square, int... faces) throws Exception {
        // Both fields are set, so the walk animation starts from the new square and not from where
        // the pawn was drawn before.
        game.playerPos = square;
        game.animTarget = square;
        // The dialog showing before the roll is kept, so the wait below can tell when a new one
        // appears.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        nextFaces(faces);
        game.rollButton.performClick();
        // At a junction no dialog opens; moveDone becomes 1 while the player must pick a branch,
        // and the stale dialog is returned.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before || game.moveDone == 1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void assertPawnOn(int square) {
        // The player's pawn sits 6 px right of and below the square button's corner; 0.01 absorbs
        // float rounding.
        assertEquals(game.squareButtons[square].getX() + 6, game.redPawn.getX(), 0.01);
        assertEquals(game.squareButtons[square].getY() + 6, game.redPawn.getY(), 0.01);
    }

    @Test
    public void startShowsTheDiceAndBothPawnsOnStart() throws Exception {
        assertEquals(View.INVISIBLE, game.startButton.getVisibility());
        assertTrue(game.rollButton.isEnabled());
        assertEquals(View.VISIBLE, game.rollButton.getVisibility());
        assertEquals(View.VISIBLE, game.redPawn.getVisibility());
        assertEquals(View.VISIBLE, game.bluePawn.getVisibility());
        assertPawnOn(0);
        // Square states are strings of @-separated fields. In these tests the first field is a
        // when the player owns a square and b when the device does, and the second turns from n to
        // y once a home is built.
        assertEquals("z@n@pra", game.squareStates[40]);
        // The balance text is filled in after startup, so the test waits for it before reading it.
        waitFor(() -> game.balanceText.getText().length() > 0);
        assertEquals("Balance: 300000", game.balanceText.getText().toString());
    }

    @Test
    public void rollWalksThePawnByTheDieAndAJunctionOffersTwoSquares() throws Exception {
        // 0 + 2 stops before the junction: the pawn walks to 2 and the restaurant is offered.
        AlertDialog dialog = rollFrom(0, 1);
        assertEquals(2, game.playerPos);
        assertPawnOn(2);
        assertEquals("Restaurant", text(dialog, R.id.info));
        click(dialog, R.id.closebut);

        // 2 + 3 passes the junction: squares 5 and 30 blink and the player picks the branch.
        waitFor(() -> game.rollButton.isEnabled());
        // The stale dialog is ignored here: the roll stops at the fork and waits for a choice.
        rollFrom(2, 2);
        assertEquals(1, game.moveDone);
        assertEquals(View.VISIBLE, game.selectTargetText.getVisibility());
        assertTrue(game.squareButtons[5].isEnabled());
        assertTrue(game.squareButtons[30].isEnabled());
        assertFalse(game.squareButtons[6].isEnabled());
        // Picking a branch square ends the move at once and opens that square's landing dialog.
        game.squareButtons[30].performClick();
        assertEquals(30, game.playerPos);
        assertPawnOn(30);
        assertEquals(View.INVISIBLE, game.selectTargetText.getVisibility());
        assertEquals("Factory", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.info));
    }

    @Test
    public void quitAsksThenLeaves() {
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the question; the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        // The positive button finishes the activity and clears both game threads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertNull(game.pollThread);
        assertNull(game.tickThread);
    }

    /** Closes a landing dialog: the turn passes to the device. */
    private void closeAndPassTheTurn(AlertDialog dialog) {
        click(dialog, R.id.closebut);
        assertFalse(dialog.isShowing());
        // dialogState 1 marks the device's turn, and the roll button stays disabled until it is
        // over.
        assertEquals(1, game.dialogState.get());
        assertFalse(game.rollButton.isEnabled());
    }

    /** Closes a landing dialog and waits until the device has played and handed back the dice. */
    private void closeAndLetTheDevicePlay(AlertDialog dialog) throws Exception {
        closeAndPassTheTurn(dialog);
        waitFor(() -> game.rollButton.isEnabled());
    }

    @Test
    public void landAndBuyABusiness() throws Exception {
        // One step from 12 lands on 13, a government-owned business for sale.
        AlertDialog dialog = rollFrom(12, 0);
        assertEquals("Petrol pump", text(dialog, R.id.info));
        assertEquals("Owned by: Government", text(dialog, R.id.owndby));
        click(dialog, R.id.buybut);
        // The purchase costs 50000 (300000 to 250000), and the same amount is added to net worth.
        assertEquals(250000, game.cash);
        assertEquals(50000, game.netWorth);
        assertEquals("a@n@pra", game.squareStates[13]);
        assertEquals("Owned by: You", text(dialog, R.id.owndby));
        assertEquals("Balance: 250000", text(dialog, R.id.tbal));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.buybut).getVisibility());
        closeAndPassTheTurn(dialog);
    }

    @Test
    public void buyAPlotThenBuildAHome() throws Exception {
        // From 18 one step reaches 19, a plot; the build button is hidden until the player owns
        // it.
        AlertDialog dialog = rollFrom(18, 0);
        assertEquals("Canada", text(dialog, R.id.info));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.buildbut).getVisibility());
        click(dialog, R.id.buybut);
        // The plot costs 30000 (300000 to 270000).
        assertEquals(270000, game.cash);
        assertEquals("a@n@pra", game.squareStates[19]);
        assertEquals("Owned by: You", text(dialog, R.id.owndby));
        closeAndLetTheDevicePlay(dialog);

        int cash = game.cash;
        dialog = rollFrom(18, 0);
        assertEquals("Owned by: You", text(dialog, R.id.owndby));
        assertEquals("Build home:  30000", text(dialog, R.id.tbuld));
        click(dialog, R.id.buildbut);
        assertEquals(cash - 30000, game.cash);
        // Net worth grows from the 30000 plot to 60000 with the 30000 home.
        assertEquals(60000, game.netWorth);
        assertEquals("a@y@pra", game.squareStates[19]);
        // The home marker appears on a later tick, hence the wait.
        waitFor(() -> game.squareMarkers[19].getVisibility() == View.VISIBLE);
        closeAndPassTheTurn(dialog);
    }

    @Test
    public void payRentOnTheDevicesBusinessAndOnItsCityWithAHome() throws Exception {
        // State b gives square 13 to the device before the player lands on it.
        game.squareStates[13] = "b@n@pra";
        AlertDialog dialog = rollFrom(12, 0);
        assertEquals("Owned by: Phone", text(dialog, R.id.owndby));
        assertEquals(" 3000", text(dialog, R.id.trev));
        // The rent moves straight from the player to the device, 3000 each way: 297000 and 303000,
        // from an even start of 300000.
        assertEquals(297000, game.cash);
        assertEquals(303000, game.rivalCash);
        closeAndLetTheDevicePlay(dialog);

        // A city owned by the device with a home built (b@y) also charges 3000 here.
        game.squareStates[19] = "b@y@pra";
        int cash = game.cash;
        int rivalCash = game.rivalCash;
        dialog = rollFrom(18, 0);
        assertEquals(" 3000", text(dialog, R.id.trev));
        assertEquals(cash - 3000, game.cash);
        assertEquals(rivalCash + 3000, game.rivalCash);
        closeAndPassTheTurn(dialog);
    }

    @Test
    public void bankPaysInterestLendsTakesRepaymentAndTradesGold() throws Exception {
        // Net worth of 100000 yields 60000 on arrival at the bank, so cash goes from 300000 to
        // 360000.
        game.netWorth = 100000;
        // 5 + 2 lands on the bank; the next throw sets the gold rate to 600.
        AlertDialog dialog = rollFrom(5, 1, 5);
        assertEquals("60000", text(dialog, R.id.tbalb));
        assertEquals(360000, game.cash);

        click(dialog, R.id.loan);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rvloan).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.rvint).getVisibility());
        assertEquals("Loan amount: 50000", text(dialog, R.id.lamt));
        // The loan adds 50000 to cash, and repaying it takes the same 50000 back.
        click(dialog, R.id.getloan);
        assertEquals(410000, game.cash);
        assertEquals(50000, game.loanAmount);
        click(dialog, R.id.payloan);
        assertEquals(360000, game.cash);
        assertEquals(0, game.loanAmount);

        click(dialog, R.id.gold);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rvgold).getVisibility());
        assertEquals("Gold rate: 600", text(dialog, R.id.grate));
        // One unit of gold costs the 600 rate and sells back for the same, so cash returns to
        // 360000.
        click(dialog, R.id.buyg);
        assertEquals(359400, game.cash);
        assertEquals("Gold: 1", text(dialog, R.id.goldbal));
        click(dialog, R.id.selg);
        assertEquals(360000, game.cash);
        assertEquals(0, game.goldHoldings);
        closeAndPassTheTurn(dialog);
    }

    @Test
    public void carShowroomGivesAnExtraRoll() throws Exception {
        // Four steps from Start pass the junction, and square 29 is chosen by hand below.
        rollFrom(0, 3);
        game.squareButtons[29].performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, R.id.buybut);
        // The showroom purchase costs 200.
        assertEquals(299800, game.cash);
        assertEquals("Balance: 299800", text(dialog, R.id.tbal));
        click(dialog, R.id.closebut);
        // dialogState stays 0 and the dice stay live: the showroom grants a second roll instead of
        // passing the turn.
        assertEquals(0, game.dialogState.get());
        assertTrue(game.rollButton.isEnabled());

        // One step from 29 lands on 30.
        rollFrom(29, 0);
        assertEquals(30, game.playerPos);
        assertPawnOn(30);
    }

    @Test
    public void authorityFeeAndSurpriseChangeTheBalanceAndPassTheTurn() throws Exception {
        // Jail from 13 with a 1; the fee throw picks 2000.
        AlertDialog dialog = rollFrom(13, 0, 3);
        assertEquals("Jail", text(dialog, R.id.info));
        assertEquals("2000", text(dialog, R.id.tbalb));
        assertEquals("New balance: 298000", text(dialog, R.id.tbalt));
        assertEquals(298000, game.cash);
        closeAndLetTheDevicePlay(dialog);

        // The branch square 33 from 28 with a 5; the surprise throw is a donation of 1500.
        int cash = game.cash;
        // The first face is the move; the second throw picks the surprise.
        dialog = rollFrom(28, 4, 1);
        assertEquals("Surprise!", text(dialog, R.id.info));
        assertEquals("You donate to charity.", text(dialog, R.id.infotw));
        assertEquals(cash - 1500, game.cash);
        closeAndPassTheTurn(dialog);
    }

    @Test
    public void airportLetsThePlayerRollAgain() throws Exception {
        AlertDialog dialog = rollFrom(7, 0);
        assertEquals("Airport", text(dialog, R.id.info));
        // Landing on the airport costs 1000.
        assertEquals(299000, game.cash);
        click(dialog, R.id.closebut);
        // As at the showroom, closing keeps the turn with the player, and airportVisited returns
        // to 0.
        assertEquals(0, game.dialogState.get());
        assertEquals(0, game.airportVisited);
        assertTrue(game.rollButton.isEnabled());

        dialog = rollFrom(8, 0);
        // One step from 8 lands on 9.
        assertPawnOn(9);
        assertEquals("Villa", text(dialog, R.id.info));
    }

    @Test
    public void afterTheTurnTheDeviceRollsMovesAndBuys() throws Exception {
        AlertDialog dialog = rollFrom(12, 0);
        // The device throws a 2 from Start, then buys the restaurant on square 2.
        nextDraws(6, 1, 2, 0, 2, 1);
        closeAndLetTheDevicePlay(dialog);
        assertEquals(2, game.pawnSquare);
        // The device's pawn is drawn 25 px right of its square's corner, unlike the player's 6.
        assertEquals(game.squareButtons[2].getX() + 25, game.bluePawn.getX(), 0.01);
        assertEquals("b@n@pra", game.squareStates[2]);
        // The restaurant costs the device 20000 of its 300000.
        assertEquals(280000, game.rivalCash);
        assertEquals("Phone\nBalance: 280000", game.bankBalanceText.getText().toString());
    }

    @Test
    public void theDeviceGoesBankruptPayingRentAndThePlayerWins() throws Exception {
        // The player owns the restaurant on square 2, where the device will land.
        game.squareStates[2] = "a@n@pra";
        game.rivalCash = 1000;
        AlertDialog dialog = rollFrom(12, 0);
        nextDraws(6, 1, 2, 0);
        closeAndLetTheDevicePlay(dialog);
        // Rent of 1500 drives the device from 1000 to -500 and raises the player to 301500; a
        // negative balance ends the game.
        assertEquals(-500, game.rivalCash);
        assertEquals(301500, game.cash);
        waitFor(() -> game.gameOver == 1);
        // After game over the start button shows the result and is disabled.
        assertEquals(View.VISIBLE, game.startButton.getVisibility());
        assertFalse(game.startButton.isEnabled());
        assertEquals("You won!", game.startButton.getText().toString());
    }

    @Test
    public void aFeeThePlayerCannotPayLosesTheGame() throws Exception {
        game.cash = 1000;
        // The fee throw here costs 3000, taking cash from 1000 to -2000.
        AlertDialog dialog = rollFrom(13, 0, 5);
        assertEquals(-2000, game.cash);
        waitFor(() -> game.gameOver == 1);
        assertEquals("You lost!", game.startButton.getText().toString());
        // Closing the dialog after a loss still resets dialogState to 0.
        click(dialog, R.id.closebut);
        assertEquals(0, game.dialogState.get());
    }

    @Test
    public void infoDialogsOfSquaresOnlyClose() throws Exception {
        // Squares clicked outside a roll open an information dialog with the balance hidden and no
        // buy or fee applied.
        for (int square : new int[] {21, 19, 13}) {
            game.squareButtons[square].performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tbal).getVisibility());
            click(dialog, R.id.closebut);
            assertFalse(dialog.isShowing());
        }
        assertEquals(300000, game.cash);
        assertEquals(0, game.dialogState.get());
        assertTrue(game.rollButton.isEnabled());
    }

    @Test
    public void passingStartPaysSalaryLessLoanInterest() throws Exception {
        game.loanAmount = 50000;
        // Three steps from 26 wrap past Start to square 1; with a 50000 loan, cash ends 4000 below
        // the 300000 start.
        AlertDialog dialog = rollFrom(26, 2);
        assertEquals(1, game.playerPos);
        assertPawnOn(1);
        assertEquals(296000, game.cash);
        assertEquals("Villa", text(dialog, R.id.info));
    }

    @Test
    public void theLongBranchRejoinsTheLoopAtNineteen() throws Exception {
        // Four steps from 38 leave the branch and end on 20, past the rejoin at 19.
        AlertDialog dialog = rollFrom(38, 3);
        assertEquals(20, game.playerPos);
        assertPawnOn(20);
        assertEquals("Mall", text(dialog, R.id.info));
    }
}
