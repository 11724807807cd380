/*
 * Robolectric tests of the buizjn joiner screen, most of them played against a real buizcrt host
 * in the same process over loopback UDP. join() and start() bring both screens from discovery to a
 * started game in a fixed order, polling with waitFor. Tests then drive one side through its
 * fields and landing dialogs and wait for the other side to show the result. Both players start
 * with 300000, as the numbers show: a rent of 1500 leaves the payer at 298500 and the owner at
 * 301500. tearDown stops the joiner's discovery thread and closes the host's sockets.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuizjnTest {

    private ActivityController<buizjn> joiner;
    private ActivityController<buizcrt> host;

    @After
    public void tearDown() throws InterruptedException {
        if (joiner != null) {
            // The thread is read before destroy; the join waits at most 3 seconds.
            Thread loop = joiner.get().discoveryThread;
            joiner.pause().stop().destroy();
            if (loop != null) loop.join(3000);
        }
        if (host != null) BuizcrtTest.close(host);
        // The final idle runs whatever the closing screens posted, so nothing is left pending on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Host and joiner meet: the joiner lists the host, picks it, connects and is given letter b. */
    private buizjn join() throws Exception {
        host = Robolectric.buildActivity(buizcrt.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        // score 1 marks a finished search; the chooser dialog then lists the peers, and item 0 is
        // the host.
        waitFor("the host listed", () -> j.score == 1 && !j.peerList.isEmpty(), 30000);
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        // The host answers the joiner's name with a letter, and ownerCode becomes "b".
        waitFor("letter b from the host", () -> j.ownerCode.equals("b"), 30000);
        return j;
    }

    /** The host sees the player, ends the wait and starts; both boards then show both pawns. */
    private buizjn start() throws Exception {
        buizjn j = join();
        buizcrt h = host.get();
        // The count button appears once the host has heard the joiner; clicking it shows the
        // board, and the start button's click sends the start the joiner waits for before it sets
        // boardVisible.
        waitFor("the host to see the player", () -> h.countButton.getVisibility() == View.VISIBLE, 10000);
        h.countButton.performClick();
        waitFor("the host board", () -> h.startButton.getVisibility() == View.VISIBLE, 10000);
        h.startButton.performClick();
        waitFor("the joiner board", () -> j.boardVisible == 1, 10000);
        return j;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(String what, BooleanSupplier cond, long ms) throws InterruptedException {
        // The looper is idled before each check, so a condition met by work already posted passes
        // without sleeping; a timeout names what was awaited.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** Rolls on one side, takes the first branch if the roll offers two, and returns the landing dialog. */
    private static AlertDialog roll(View rollButton, BooleanSupplier branch, Runnable takeBranch) throws Exception {
        // The roll button is usable only on this side's turn, so this also waits for the other
        // side's move to finish.
        waitFor("the turn", () -> rollButton.getVisibility() == View.VISIBLE && rollButton.isEnabled(), 30000);
        // The dialog showing before the click is kept, so a landing is recognised as a newer
        // dialog.
        AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        rollButton.performClick();
        waitFor("a landing", () -> branch.getAsBoolean() || ShadowAlertDialog.getLatestAlertDialog() != before, 20000);
        // A roll that reaches a fork sets the branch flag and waits for a cell tap; the first
        // offered cell is taken, and the landing dialog appears after that.
        if (branch.getAsBoolean()) takeBranch.run();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog landing = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(landing != before && landing.isShowing());
        return landing;
    }

    private AlertDialog hostRoll() throws Exception {
        buizcrt h = host.get();
        // For the host, moveFlag 1 marks a fork and highlightA is the first offered cell.
        return roll(h.rollButton, () -> h.moveFlag == 1, () -> h.cellButtons[h.highlightA].performClick());
    }

    private AlertDialog joinerRoll() throws Exception {
        buizjn j = joiner.get();
        // For the joiner, moveDone 1 marks the fork and blinkCellA is the cell taken.
        return roll(j.actionButton, () -> j.moveDone == 1, () -> j.cellButtons[j.blinkCellA].performClick());
    }

    private static void close(AlertDialog landing) {
        landing.findViewById(R.id.closebut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachSidesRollMovesItsPawnOnBothBoards() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        close(hostRoll());
        // The host's new position must show on the joiner's board as shownCellA, and the joiner's
        // position on the host's board as redPos.
        waitFor("the host pawn on the joiner board", () -> j.shownCellA == h.playerPosition, 20000);
        assertTrue(h.playerPosition > 0);
        close(joinerRoll());
        assertTrue(j.playerCell > 0);
        waitFor("the joiner pawn on the host board", () -> h.redPos == j.playerCell, 20000);
    }

    /** The joiner's pawn arrives on a cell: its landing dialog opens. */
    private AlertDialog joinerLands(int cell) {
        buizjn j = joiner.get();
        // Setting playerCell and calling showTileEvent lands the pawn directly, skipping the dice
        // and the wait for a turn.
        j.playerCell = cell;
        j.showTileEvent(cell);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog landing, int id) {
        landing.findViewById(id).performClick();
    }

    @Test
    public void joinerBuysABusinessAndTheHostSeesItsCashAndOwner() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        AlertDialog landing = joinerLands(2);
        press(landing, R.id.buybut);
        // Buying cell 2 costs 20000: cash falls from 300000 to 280000, and the joiner's assets
        // rise to 20000.
        assertEquals(280000, j.timeoutMillis);
        assertEquals(20000, j.assets);
        close(landing);
        // Closing the dialog sends the move; the host then shows the joiner's balance and stores
        // "b@n@pra" for cell 2.
        waitFor("the host to see the purchase", () -> "280000".equals(h.yellowBalanceText), 20000);
        assertEquals("b@n@pra", h.cellCodes[2]);
    }

    @Test
    public void joinerBuildsAHomeAndTheHostSeesItsCashAndHome() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        // Both boards are first told that b owns cell 3, so the landing offers the build button.
        j.slotNames[3] = "b@n@pra";
        h.cellCodes[3] = "b@n@pra";
        AlertDialog landing = joinerLands(3);
        press(landing, R.id.buildbut);
        // The build costs 30000, taking cash from 300000 to 270000; the host's code for cell 3
        // changes from "b@n@pra" to "b@y@pra".
        assertEquals(270000, j.timeoutMillis);
        close(landing);
        waitFor("the host to see the home", () -> "b@y@pra".equals(h.cellCodes[3]), 20000);
        assertEquals("270000", h.yellowBalanceText);
    }

    @Test
    public void joinerPaysRentThatTheHostCollects() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        // Cell 2 belongs to a, the host's letter, on both boards, so landing there charges the
        // joiner 1500 in rent.
        j.slotNames[2] = "a@n@pra";
        h.cellCodes[2] = "a@n@pra";
        close(joinerLands(2));
        assertEquals(298500, j.timeoutMillis);
        waitFor("the host to collect", () -> h.cash == 301500, 20000);
        assertEquals("298500", h.yellowBalanceText);
    }

    @Test
    public void joinerBankInterestLoanAndGoldReachTheHost() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        j.assets = 40000;
        // With assets set to 40000, landing on cell 7 leaves 360000 in cash. The loan adds 20000,
        // bringing it to 380000, and buying gold subtracts bankState and sets boardPosition to 1.
        AlertDialog landing = joinerLands(7);
        assertEquals(360000, j.timeoutMillis);
        press(landing, R.id.loan);
        press(landing, R.id.getloan);
        assertEquals(20000, j.loanAmount);
        press(landing, R.id.gold);
        press(landing, R.id.buyg);
        assertEquals(1, j.boardPosition);
        String cash = String.valueOf(380000 - j.bankState);
        assertEquals(cash, String.valueOf(j.timeoutMillis));
        close(landing);
        waitFor("the host to see the bank's changes", () -> cash.equals(h.yellowBalanceText), 20000);
    }

    @Test
    public void hostBuysABusinessAndTheJoinerSeesItsCashAndOwner() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        // The host is placed on cell 1 by hand, and buying it costs 40000, from 300000 to 260000.
        // The joiner shows that balance in lastDevice and stores "a@n@pra" for cell 1.
        h.playerPosition = 1;
        h.showCellDialog(1);
        AlertDialog landing = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        press(landing, R.id.buybut);
        assertEquals(260000, h.cash);
        close(landing);
        waitFor("the joiner to see the purchase", () -> "260000".equals(j.lastDevice), 20000);
        assertEquals("a@n@pra", j.slotNames[1]);
    }

    @Test
    public void joinerBankruptcyEndsTheGameOnBoth() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        // With only 1000 in cash, the joiner cannot pay the 1500 rent on the host's cell 2: its
        // lost button reads ulost, and the host's start button reads uwon.
        j.timeoutMillis = 1000;
        j.slotNames[2] = "a@n@pra";
        h.cellCodes[2] = "a@n@pra";
        close(joinerLands(2));
        waitFor("the joiner to lose", () -> j.getString(R.string.ulost).equals(j.lostButton.getText().toString()), 20000);
        waitFor("the host to win", () -> h.getString(R.string.uwon).equals(h.startButton.getText().toString()), 20000);
    }

    @Test
    public void hostBankruptcyEndsTheGameOnBoth() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        // Setting the host's cash below zero is enough: with no move at all, both screens reach
        // their end texts.
        h.cash = -1;
        waitFor("the host to lose", () -> h.getString(R.string.ulost).equals(h.startButton.getText().toString()), 20000);
        waitFor("the joiner to win", () -> j.getString(R.string.uwon).equals(j.lostButton.getText().toString()), 20000);
        assertEquals(View.VISIBLE, j.lostButton.getVisibility());
    }

    @Test
    public void joinerIsToldWhenTheHostLeavesAndCanExit() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        // Confirming the host's back dialog ends the host; the joiner then shows the discntd toast
        // and the dicontdext dialog, and confirming that dialog finishes the joiner.
        h.onBackPressed();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(h.isFinishing());
        waitFor("the joiner to be told", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && j.getString(R.string.dicontdext).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000);
        assertEquals(j.getString(R.string.discntd), ShadowToast.getTextOfLatestToast());
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(j.isFinishing());
    }

    @Test
    public void hostPaysRentThatTheJoinerCollects() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        j.slotNames[2] = "b@n@pra";
        h.cellCodes[2] = "b@n@pra";
        // The host lands by hand on cell 2, which b owns on both boards, and pays 1500 in rent:
        // 298500 for the host and 301500 for the joiner.
        h.playerPosition = 2;
        h.showCellDialog(2);
        close((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(298500, h.cash);
        waitFor("the joiner to collect", () -> j.timeoutMillis == 301500, 20000);
    }

    private static String info(AlertDialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(R.id.info)).getText().toString();
    }

    @Test
    public void eachCellShowsItsOwnSquare() throws Exception {
        // This test and the ones below it up to the three-player test run the joiner alone, with
        // no host screen.
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        // Every slot gets the same code before the clicks, so each cell's dialog is built from one
        // known owner state.
        java.util.Arrays.fill(j.slotNames, "z@n@pra");
        int[] cells = {36, 37, 38};
        int[] names = {R.string.moscow, R.string.electric, R.string.hosp};
        for (int i = 0; i < cells.length; i++) {
            // Clicking cells 36, 37 and 38 must show moscow, electric and hosp in the dialog's
            // info text.
            j.cellButtons[cells[i]].performClick();
            assertEquals(j.getString(names[i]), info((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()));
        }
    }

    @Test
    public void aBranchChoiceMovesThePawnToTheChosenCellAndLandsThere() throws Exception {
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        java.util.Arrays.fill(j.slotNames, "z@n@pra");
        j.ownerCode = "b";
        int[][] choices = {{3, R.string.banglore}, {28, R.string.gzone}};
        for (int[] choice : choices) {
            // disableSquares resets every cell before each round, so only the pair from
            // showPair(0, 3) is enabled: cells 3 and 28, not 4.
            j.disableSquares();
            j.showPair(0, 3);
            assertTrue(j.cellButtons[3].isEnabled() && j.cellButtons[28].isEnabled() && !j.cellButtons[4].isEnabled());
            // With moveDone at 1, the click counts as a branch choice: the pawn moves to the
            // tapped cell, avatar2 sits 6 pixels right of that cell's button, and the cell's
            // dialog opens.
            j.moveDone = 1;
            j.cellButtons[choice[0]].performClick();
            assertEquals(choice[0], j.playerCell);
            assertEquals(j.cellButtons[choice[0]].getX() + 6, j.avatar2.getX(), 0.01);
            assertEquals(j.getString(choice[1]), info((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()));
        }
    }

    @Test
    public void passingStartPaysAndChargesATenthOfTheLoan() throws Exception {
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        // From 300000, passing start pays 1000, giving 301000. With a loan of 2500 it pays 1000
        // and charges a tenth of the loan, 250, so 301000 + 1000 - 250 = 301750, and the change
        // shown is -250.
        j.passGo();
        assertEquals(301000, j.timeoutMillis);
        j.loanAmount = 2500;
        j.passGo();
        assertEquals(301750, j.timeoutMillis);
        assertEquals("-250", j.cashChangeText.getText().toString());
    }

    @Test
    public void withThreePlayersTheJoinerWinsOnceTheHostAndTheOtherJoinerLost() throws Exception {
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        // lastMessage is set to the loopback address, and the discovery thread is started by hand;
        // lost messages from a and c on port 8918 must then end the game with uwon.
        j.lastMessage = "127.0.0.1";
        j.ownerCode = "b";
        j.bestScore = 3;
        j.ackCount.set(2);
        j.discoveryThread.start();
        waitFor("the game socket", () -> j.sendSocket != null, 5000);
        try (DatagramSocket others = new DatagramSocket()) {
            for (String lost : new String[] {"a;lost;pra;pra;pra;pra", "c;lost;pra;pra;pra;pra"}) {
                // lost.length() counts characters, which equals the byte count for these ASCII
                // messages.
                others.send(new DatagramPacket(lost.getBytes(), lost.length(), InetAddress.getByName("127.0.0.1"), 8918));
            }
            waitFor("the win", () -> j.getString(R.string.uwon).equals(j.lostButton.getText().toString()), 10000);
        }
    }

    @Test
    public void joinerListsTheHostPicksItAndConnects() throws Exception {
        buizjn j = join();
        assertEquals(View.VISIBLE, j.gameLayout.getVisibility());
        assertEquals(View.INVISIBLE, j.jnpLayout.getVisibility());
        // The name the joiner sent, held in lastSender, must become the host's yellowOwner.
        waitFor("the host to hear the name", () -> j.lastSender.equals(host.get().yellowOwner), 10000);
    }

    @Test
    public void hostStartsAndBothBoardsShowBothPlayers() throws Exception {
        buizjn j = start();
        buizcrt h = host.get();
        assertEquals(View.VISIBLE, j.avatar1.getVisibility());
        assertEquals(View.VISIBLE, j.avatar2.getVisibility());
        assertEquals(View.VISIBLE, h.redPawn.getVisibility());
        assertEquals(View.VISIBLE, h.yellowPawn.getVisibility());
        // Once the game starts, the joiner's balanceText shows the host's yellowOwner.
        assertEquals(h.yellowOwner, j.balanceText.getText().toString());
    }

    @Test
    public void refreshSearchesAgain() throws Exception {
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        // A search with no host ends with score 1 and the nodevfou title; the host button then
        // starts a new search under the refresh title.
        waitFor("a first search", () -> j.score == 1, 15000);
        assertEquals(j.getString(R.string.nodevfou), j.titleText.getText().toString());
        j.hostButton.performClick();
        assertEquals(j.getString(R.string.refresh), j.titleText.getText().toString());
        waitFor("a second search", () -> j.score == 1, 15000);
    }

    @Test
    public void quitAsksAndLeaves() throws Exception {
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        j.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(j.getString(R.string.douwnt), shadowOf(ask).getMessage().toString());
        // The negative button closes the douwnt dialog and keeps the screen open; the positive one
        // finishes the screen.
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!ask.isShowing() && !j.isFinishing());
        j.onBackPressed();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(j.isFinishing());
    }
}
