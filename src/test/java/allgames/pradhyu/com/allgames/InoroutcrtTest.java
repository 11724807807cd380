/*
 * Robolectric tests that run a card-game host activity and a joining activity side by side in one
 * process, talking over loopback sockets. The host is built first and waits until its group is up.
 * The joiner's peer search is then advanced by hand through pollPeers until a device list appears,
 * and picking that host connects the two. Rounds use cards fixed by InoutsigTest.rig, and each
 * test checks that both screens show the same drawables and outcome. tearDown destroys both
 * activities, joins their worker threads and closes every socket, so the fixed ports are free for
 * the next test.
 */
package allgames.pradhyu.com.allgames;

import static allgames.pradhyu.com.allgames.Loopback.next;
import static allgames.pradhyu.com.allgames.Loopback.portsFree;
import static allgames.pradhyu.com.allgames.Loopback.send;
import static allgames.pradhyu.com.allgames.InoutsigTest.assertInside;
import static allgames.pradhyu.com.allgames.InoutsigTest.rig;
import static allgames.pradhyu.com.allgames.InoutsigTest.sameRank;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.View;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Host (inoroutcrt) and joiner (inoroutjn) in one run over loopback. */
@RunWith(RobolectricTestRunner.class)
public class InoroutcrtTest {

    ActivityController<inoroutcrt> hc;
    ActivityController<inoroutjn> jc;
    inoroutcrt host;
    inoroutjn jn;
    /**
     * Worker threads are captured at startup so tearDown can join them even after the activities
     * drop them.
     */
    Thread hostWorker, jnWorker;

    static void waitFor(String what, BooleanSupplier c) throws InterruptedException {
        // A 20-second deadline; the label names the step that stalled.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out: " + what);
            Thread.sleep(20);
        }
    }

    static void name(String n) {
        // The player name is stored before each activity is built; commit() writes synchronously,
        // so setup reads it. The names reappear in the assertions as the opponent's label.
        RuntimeEnvironment.getApplication().getSharedPreferences("plyrnam", 0).edit()
                .putString("plrnam", n).commit();
    }

    static void click(View v) {
        v.performClick();
        // Idling after the click runs the UI work the click posted before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    void startHost() throws Exception {
        name("Host");
        hc = Robolectric.buildActivity(inoroutcrt.class).setup();
        host = hc.get();
        hostWorker = host.listenThread;
        // groupState 1 means the host's group is ready for a joiner.
        waitFor("group", () -> host.groupState.get() == 1);
    }

    AlertDialog joinAndList() throws Exception {
        name("Joiner");
        jc = Robolectric.buildActivity(inoroutjn.class).setup();
        jn = jc.get();
        jnWorker = jn.mainThread;
        // Old dialogs are cleared so the wait below is met only by the new device list.
        ShadowAlertDialog.reset();
        // The first poll starts discovery and the second, once peers_requested is 1, lists the
        // found host.
        inoroutjn.pollPeers(jn);
        waitFor("discovery", () -> jn.peers_requested == 1);
        inoroutjn.pollPeers(jn);
        waitFor("device dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void connect() throws Exception {
        startHost();
        // Item 0 is the only host found; one more poll moves the joiner on to connect.
        shadowOf(joinAndList()).clickOnItem(0);
        inoroutjn.pollPeers(jn);
        waitFor("host sees the player", () -> shown(host.fnCountButton));
    }

    void startRound() throws Exception {
        connect();
        // The host can start with the players it has; this opens its game layout.
        click(host.fnCountButton);
        waitFor("host game", () -> shown(host.gameLayout));
        click(host.startButton);
        // The round counts as started once the joiner shows the open card.
        waitFor("open card on joiner", () -> shown(jn.copn));
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : new ActivityController<?>[] {hc, jc}) {
            if (c == null) continue;
            try {
                // Failures while destroying are swallowed so the threads are still joined and the
                // sockets still closed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        for (Thread t : new Thread[] {hostWorker, jnWorker}) {
            // Each join is bounded at 3 seconds so a stuck worker cannot hang the suite.
            if (t != null) t.join(3000);
        }
        if (host != null) {
            for (Closeable s : new Closeable[] {host.primarySocket, host.secondarySocket, host.hostSocket, host.clientSocket}) {
                if (s != null) s.close();
            }
        }
        if (jn != null) {
            for (Closeable s : new Closeable[] {jn.sendSocket, jn.listenSocket, jn.peerSocketA, jn.peerSocketB}) {
                if (s != null) s.close();
            }
        }
    }

    @Test
    public void joinerListsTheHostAndConnects() throws Exception {
        startHost();
        AlertDialog list = joinAndList();
        assertEquals(1, shadowOf(list).getItems().length);
        assertEquals(jn.getString(R.string.seldev), shadowOf(list).getTitle().toString());
        shadowOf(list).clickOnItem(0);
        inoroutjn.pollPeers(jn);
        waitFor("joiner game layout", () -> shown(jn.g_e) && !shown(jn.jp));
        waitFor("host sees the player", () -> shown(host.fnCountButton));
        assertEquals("Joiner", host.cardTextB);
    }

    @Test
    public void hostStartsEarlyAndTheOpenCardShowsOnBoth() throws Exception {
        connect();
        click(host.fnCountButton);
        waitFor("host game", () -> shown(host.gameLayout));
        // One rigged card, any will do: d[0] becomes the open card.
        int[] d = rig(1, x -> true);
        click(host.startButton);
        assertSame(host.cardDrawables[d[0]], host.copnImage.getDrawable());
        assertTrue(host.crdStackButton.isEnabled());
        inoroutcrt.pollNetwork(host);
        // The first-draw hint must survive a network poll.
        assertTrue("the hint stays until the first draw", shown(host.arrowHelpImage));
        waitFor("open card on joiner", () -> shown(jn.copn));
        assertSame(jn.p0Cards[d[0]], jn.copn.getDrawable());
        assertEquals("Joiner", jn.bestA.getText().toString());
    }

    @Test
    public void eachDrawsInTurnAndTheJoinersMatchWinsOnBoth() throws Exception {
        // d[0] is the open card; the draws alternate host, joiner, host, joiner. Only d[4], the
        // joiner's second draw, matches the open card's rank.
        int[] d = rig(5, x -> !sameRank(x[0], x[1]) && !sameRank(x[0], x[2]) && !sameRank(x[0], x[3])
                && sameRank(x[0], x[4]));
        startRound();
        click(host.crdStackButton);
        assertSame(host.cardDrawables[d[1]], host.caImage.getDrawable());
        assertEquals("Host", host.txtAView.getText().toString());
        // After drawing, the host's stack is disabled until the joiner has played.
        assertFalse(host.crdStackButton.isEnabled());
        waitFor("joiner's turn", () -> jn.crdstack.isEnabled() && shown(jn.cb));
        assertSame(jn.p0Cards[d[1]], jn.cb.getDrawable());
        assertEquals("Host", jn.bestB.getText().toString());

        click(jn.crdstack);
        assertSame(jn.p0Cards[d[2]], jn.ca.getDrawable());
        waitFor("host's turn", () -> host.crdStackButton.isEnabled() && shown(host.cbImage));
        assertSame(host.cardDrawables[d[2]], host.cbImage.getDrawable());
        assertEquals("Joiner", host.txtBView.getText().toString());

        click(host.crdStackButton);
        waitFor("joiner's turn", () -> jn.crdstack.isEnabled());
        assertSame(jn.p0Cards[d[3]], jn.cb.getDrawable());
        click(jn.crdstack);
        // The joiner learns of its win locally, before the host is told.
        assertEquals(jn.getString(R.string.uwon), jn.startButton.getText().toString());
        waitFor("host told", () -> shown(host.startButton));
        assertEquals(host.getString(R.string.dulost), host.startButton.getText().toString());
        assertFalse(host.crdStackButton.isEnabled());
    }

    @Test
    public void aNewRoundRightAfterTheJoinersWinReachesTheJoiner() throws Exception {
        // The joiner's first draw d[2] wins; d[3] is left for the open card of the next round.
        int[] d = rig(4, x -> !sameRank(x[0], x[1]) && sameRank(x[0], x[2]));
        startRound();
        click(host.crdStackButton);
        waitFor("joiner's turn", () -> jn.crdstack.isEnabled());
        click(jn.crdstack);
        waitFor("host told", () -> shown(host.startButton));
        click(host.startButton);
        // A stray packet wakes the host's loop at once, as other traffic would, so its start goes
        // out well within a second of the win.
        try (DatagramSocket stray = new DatagramSocket()) {
            // Port 8814 is the host's game port, as used in the next tests.
            stray.send(new DatagramPacket(new byte[] {'x'}, 1, InetAddress.getLoopbackAddress(), 8814));
        }
        waitFor("new round on the joiner", () -> !shown(jn.startButton));
        // The new round's open card is the next rigged card, d[3].
        assertSame(jn.p0Cards[d[3]], jn.copn.getDrawable());
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land-xhdpi")
    public void eachFirstHintLiesInsideTheScreen() throws Exception {
        rig(3, x -> !sameRank(x[0], x[1]) && !sameRank(x[0], x[2]));
        startRound();
        assertEquals(host.getString(R.string.clkcrd), host.helpText.getText().toString());
        assertInside(host.arrowHelpImage);
        assertInside(host.helpText);
        click(host.crdStackButton);
        assertEquals(host.getString(R.string.inoutwin), host.helpText.getText().toString());
        assertInside(host.arrowHelpImage);
        assertInside(host.helpText);
        waitFor("joiner's turn", () -> jn.crdstack.isEnabled());
        assertEquals(jn.getString(R.string.clkcrd), jn.helpText.getText().toString());
        assertInside(jn.helpArrow);
        assertInside(jn.helpText);
        click(jn.crdstack);
        assertEquals(jn.getString(R.string.inoutwin), jn.helpText.getText().toString());
        assertInside(jn.helpArrow);
        assertInside(jn.helpText);
    }

    @Test
    public void theHostsMatchWinsOnBoth() throws Exception {
        // The host's first draw has the open card's rank but is a different card, so the host wins
        // at once.
        rig(2, x -> sameRank(x[0], x[1]) && x[0] != x[1]);
        startRound();
        click(host.crdStackButton);
        assertEquals(host.getString(R.string.duwon), host.startButton.getText().toString());
        waitFor("joiner told", () -> shown(jn.startButton));
        assertEquals(jn.getString(R.string.ulost), jn.startButton.getText().toString());
        assertFalse(jn.crdstack.isEnabled());
    }

    @Test
    public void aPlayersMoveWaitsUntilTheHostsCardIsConfirmed() throws Exception {
        // The joiner's ports must be free, since this test binds them itself.
        portsFree();
        startHost();
        // player b is played here by hand, on the joiner's ports
        try (DatagramSocket out = new DatagramSocket(); DatagramSocket tag = new DatagramSocket(9473);
                DatagramSocket b = new DatagramSocket(8918)) {
            // Short timeouts let next() poll without blocking the test for long.
            tag.setSoTimeout(200);
            b.setSoTimeout(200);
            waitFor("join socket", () -> host.secondarySocket != null);
            // Sending a name to 8614 joins as a player; the host replies with the seat letter b.
            send(out, "Joiner", 8614);
            assertEquals("b", next(tag, "b"));
            waitFor("host sees the player", () -> shown(host.fnCountButton));
            click(host.fnCountButton);
            waitFor("host game", () -> shown(host.gameLayout));
            int[] d = rig(3, x -> !sameRank(x[0], x[1]) && !sameRank(x[0], x[2]));
            click(host.startButton);
            // The start message must reach b and be confirmed before play goes on.
            assertTrue(next(b, "start;") != null);
            send(out, "b;confirm;pra;pra;pra;pra;pra", 8814);
            // secondaryState returns to 0 once b's confirm is taken.
            waitFor("start confirmed", () -> host.secondaryState.get() == 0);

            click(host.crdStackButton);
            String card = "a;" + host.cardCodeFromIndex(d[1]) + ";pra;pra;pra;pra;pra";
            // The host's draw goes out as an a-message carrying its card code.
            assertEquals(card, next(b, "a;"));
            String move = "b;" + host.cardCodeFromIndex(d[2]) + ";pra;pra;pra;pra;pra";
            // b's card arrives before b's confirm of the host's and is not acknowledged yet
            send(out, move, 8814);
            // The host keeps resending its card, and secondaryState stays 1, until b confirms it.
            assertEquals(card, next(b, "a;"));
            assertEquals(card, next(b, "a;"));
            assertEquals(1, host.secondaryState.get());
            send(out, "b;confirm;pra;pra;pra;pra;pra", 8814);
            waitFor("the host's card confirmed", () -> host.secondaryState.get() == 0);
            // b's move is sent again after the confirm; only now does the host accept it and
            // answer with a confirm.
            send(out, move, 8814);
            assertEquals("a;confirm;pra;pra;pra;pra;pra", next(b, "a;confirm"));
            waitFor("b's card on the host's table", () -> shown(host.cbImage) && host.crdStackButton.isEnabled());
            assertSame(host.cardDrawables[d[2]], host.cbImage.getDrawable());
            assertEquals("Joiner", host.txtBView.getText().toString());
        }
    }

    @Test
    public void refreshSearchesAgain() throws Exception {
        startHost();
        AlertDialog first = joinAndList();
        // The first list is cancelled so that refresh must produce a new one.
        first.cancel();
        click(jn.refresh);
        // Refresh restarts the search and shows the refresh text.
        assertEquals(jn.getString(R.string.refresh), jn.tv_search.getText().toString());
        inoroutjn.pollPeers(jn);
        waitFor("discovery", () -> jn.peers_requested == 1);
        inoroutjn.pollPeers(jn);
        waitFor("listed again", () -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertEquals(1, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }

    @Test
    public void failedDiscoveryIsTriedAgain() throws Exception {
        startHost();
        name("Joiner");
        jc = Robolectric.buildActivity(inoroutjn.class).setup();
        jn = jc.get();
        // Only the next Wi-Fi P2P action fails; the poll after it runs normally.
        shadowOf(jn.p2pManager).setNextActionFailure(WifiP2pManager.ERROR);
        inoroutjn.pollPeers(jn);
        // The failure is shown in the search text.
        waitFor("error shown", () -> jn.tv_search.getText().toString().startsWith("error"));
        ShadowAlertDialog.reset();
        // Polling again restarts discovery, and the host is listed as usual.
        inoroutjn.pollPeers(jn);
        waitFor("discovery", () -> jn.peers_requested == 1);
        inoroutjn.pollPeers(jn);
        waitFor("device dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void hostQuitsAndTheJoinerIsTold() throws Exception {
        startRound();
        host.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the host's quit question keeps it running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.isFinishing());
        host.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        // Once the host leaves, the joiner shows a disconnect dialog and a toast.
        waitFor("joiner told", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && jn.getString(R.string.dicontdext).equals(
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(jn.getString(R.string.discntd), ShadowToast.getTextOfLatestToast());
        // Confirming that dialog closes the joiner too.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jn.isFinishing());
    }

    @Test
    public void joinerQuitAsksAndLeaves() throws Exception {
        name("Joiner");
        // The joiner can quit without any host.
        jc = Robolectric.buildActivity(inoroutjn.class).setup();
        jn = jc.get();
        jn.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(jn.isFinishing());
        jn.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jn.isFinishing());
        // paused is 1 once the joiner has been told to finish.
        assertEquals(1, jn.paused);
    }
}
