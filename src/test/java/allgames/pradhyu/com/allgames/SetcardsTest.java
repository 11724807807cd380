/*
 * Runs the card game's host (setcards) and joiner (setcardsjn) in one Robolectric run over
 * loopback, on a fixed 800 by 480 dp landscape screen so the views the drags aim at do not depend
 * on a default size. meetAndStart chains the host coming up, the joiner listing and picking it,
 * and the host starting a round. Tests then play by clicks and drags through helpers shared from
 * SetcardsigTest and read each side's card values and views. One test replaces the joiner with raw
 * datagram sockets to check the order in which the host sends cards and waits for confirms. Card
 * values run from 0 to 52 and index cardDrawables.
 */
package allgames.pradhyu.com.allgames;

import static allgames.pradhyu.com.allgames.Loopback.next;
import static allgames.pradhyu.com.allgames.Loopback.portsFree;
import static allgames.pradhyu.com.allgames.Loopback.send;
import static allgames.pradhyu.com.allgames.SetcardsigTest.color;
import static allgames.pradhyu.com.allgames.SetcardsigTest.cx;
import static allgames.pradhyu.com.allgames.SetcardsigTest.cy;
import static allgames.pradhyu.com.allgames.SetcardsigTest.drag;
import static allgames.pradhyu.com.allgames.SetcardsigTest.dragOnto;
import static allgames.pradhyu.com.allgames.SetcardsigTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.net.DatagramSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Host (setcards) and joiner (setcardsjn) in one run, over loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SetcardsTest {
    private ActivityController<setcards> hostController;
    private ActivityController<setcardsjn> joinController;
    private setcards host;
    private setcardsjn joiner;

    @After
    public void close() {
        // The joiner is closed before the host; a controller that was never built, or that a test
        // already destroyed, is skipped.
        for (ActivityController<?> c : new ActivityController<?>[]{joinController, hostController}) {
            if (c != null && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openHost() {
        hostController = Robolectric.buildActivity(setcards.class).setup();
        host = hostController.get();
        // The host counts as ready once groupState is 1 and the image for card value 52 is loaded.
        waitFor(() -> host.groupState.get() == 1 && host.cardDrawables[52] != null);
    }

    /** The joiner waits for the device list; the host is its only entry. */
    private AlertDialog openJoinerUntilListed() {
        joinController = Robolectric.buildActivity(setcardsjn.class).setup();
        joiner = joinController.get();
        // The first dialog to appear is taken as the device list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lists, picks and connects; the host ends the wait and starts a round. */
    private void meetAndStart() {
        openHost();
        AlertDialog list = openJoinerUntilListed();
        // The host is the only device found, so it is item 0.
        assertEquals("Loopback host 1", shadowOf(list).getItems()[0].toString());
        shadowOf(list).clickOnItem(0);
        waitFor(() -> joiner.gameLayout.getVisibility() == View.VISIBLE);
        // The host sees the player: Finish appears.
        waitFor(() -> host.countButton.getVisibility() == View.VISIBLE);
        // The joiner's name reached the host unchanged, as waitingText shows.
        assertEquals(joiner.playerName, host.waitingText);
        host.countButton.performClick();
        waitFor(() -> host.gameLayout.getVisibility() == View.VISIBLE);
        host.startButton.performClick();
        // Both sides have a drawable in their tenth slot, so the deal has reached each screen.
        waitFor(() -> joiner.cardSlotJ.getDrawable() != null && host.cardJImage.getDrawable() != null);
    }

    /** Draws from the stack and drops the card on free space in the hand row. */
    private static void drawIntoHand(View stack, ImageView drawn, float rowEnd, View handCard) {
        stack.performClick();
        // idle runs what the stack click posted before the drawn card is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, drawn.getVisibility());
        // The card is dropped one pixel inside rowEnd, at the hand card's height, on free space in
        // the hand row.
        drag(drawn, cx(drawn), cy(drawn), rowEnd - 1, cy(handCard));
    }

    @Test
    public void twoPlayersMeetAndEachDiscardReachesTheOther() {
        // A name with a two-byte character reaches the host whole.
        InoroutcrtTest.name("Zo\u00eb");
        meetAndStart();
        for (int i = 0; i < 10; i++) {
            // Slots 0 to 9 hold the hand, each a value from 0 to 52.
            assertTrue(host.cardValues[i] >= 0 && host.cardValues[i] <= 52);
            assertTrue(joiner.cardValues[i] >= 0 && joiner.cardValues[i] <= 52);
        }
        assertSame(joiner.cardDrawables[joiner.cardValues[0]], joiner.cardSlotA.getDrawable());
        // Host: draw, pair C with D, throw B.
        drawIntoHand(host.stackButton, host.openCardImage, host.throwY * 11, host.cardAImage);
        // Values 7 and 20 are forced so that C and D form a pair; the paired card turns yellow.
        host.cardValues[2] = 7;
        host.cardValues[3] = 20;
        dragOnto(host.cardCImage, host.cardDImage);
        assertEquals(Color.YELLOW, color(host.cardDImage));
        int hostThrow = host.cardValues[1];
        drag(host.cardBImage, cx(host.cardBImage), cy(host.cardBImage), cx(host.throwImage), cy(host.throwImage));
        // The card drawn into slot 10 takes the thrown card's place in slot 1.
        assertEquals(host.cardValues[10], host.cardValues[1]);
        // The discard reaches the joiner, whose turn starts.
        waitFor(() -> joiner.playPile.isEnabled());
        // The joiner keeps the received discard in slot 11 and shows it on its play pile.
        assertEquals(hostThrow, joiner.cardValues[11]);
        assertSame(joiner.cardDrawables[hostThrow], joiner.playPile.getDrawable());
        waitFor(() -> host.turnText.getText().toString().equals(host.waitingText));
        // Joiner: draw, pair A with B, throw C.
        drawIntoHand(joiner.stackButton, joiner.drawPile, joiner.cardSpacing * 11, joiner.cardSlotA);
        // 5 and 52 are forced so that A and B pair.
        joiner.cardValues[0] = 5;
        joiner.cardValues[1] = 52;
        dragOnto(joiner.cardSlotA, joiner.cardSlotB);
        assertEquals(Color.YELLOW, color(joiner.cardSlotB));
        // A card dropped off the hand goes back where it was.
        float fx = joiner.cardSlotF.getX(), fy = joiner.cardSlotF.getY();
        // Dropping at (5, 5), off the hand row, leaves F where it started.
        drag(joiner.cardSlotF, cx(joiner.cardSlotF), cy(joiner.cardSlotF), 5, 5);
        assertEquals(fx, joiner.cardSlotF.getX(), 0.01);
        assertEquals(fy, joiner.cardSlotF.getY(), 0.01);
        int joinThrow = joiner.cardValues[2];
        drag(joiner.cardSlotC, cx(joiner.cardSlotC), cy(joiner.cardSlotC), cx(joiner.throwImage), cy(joiner.throwImage));
        waitFor(() -> host.passImage.isEnabled());
        assertEquals(joinThrow, host.cardValues[11]);
        assertSame(host.cardDrawables[joinThrow], host.passImage.getDrawable());
    }

    @Test
    public void aPlayersCardWaitsUntilTheHostsCardIsConfirmed() throws Exception {
        portsFree();
        openHost();
        waitFor(() -> host.listenSocket != null);
        // player b is played here by hand, on the joiner's ports
        try (DatagramSocket out = new DatagramSocket(); DatagramSocket tag = new DatagramSocket(9473);
                DatagramSocket b = new DatagramSocket(8918)) {
            // Each receive on these sockets times out after 200 ms, so a missing message cannot
            // hang the test.
            tag.setSoTimeout(200);
            b.setSoTimeout(200);
            // The name "Bo" is sent to the host, which answers on the tag socket with slot letter
            // "b".
            send(out, "Bo", 8614);
            assertEquals("b", next(tag, "b"));
            waitFor(() -> host.countButton.getVisibility() == View.VISIBLE);
            host.countButton.performClick();
            waitFor(() -> host.gameLayout.getVisibility() == View.VISIBLE);
            host.startButton.performClick();
            waitFor(() -> host.cardJImage.getDrawable() != null);
            assertNotNull(next(b, "start;"));
            // Once b has the start, its confirm moves the host to turnState 0, in which the host
            // plays.
            send(out, "b;confirm;pra;pra;pra;pra;pra", 8814);
            waitFor(() -> host.turnState.get() == 0);

            drawIntoHand(host.stackButton, host.openCardImage, host.throwY * 11, host.cardAImage);
            drag(host.cardBImage, cx(host.cardBImage), cy(host.cardBImage), cx(host.throwImage), cy(host.throwImage));
            // After the throw, the host waits in turnState 1 and sends its card to b.
            assertEquals(1, host.turnState.get());
            String card = next(b, "b;");
            assertNotNull(card);
            // b's own card arrives before b's confirm of the host's
            send(out, "b;er;pra;pra;pra;pra;pra", 8814);
            // The same card reaches b twice more, and the host stays in turnState 1 without taking
            // b's card.
            assertEquals(card, next(b, "b;"));
            assertEquals(card, next(b, "b;"));
            assertEquals(1, host.turnState.get());
            // Only b's confirm returns the host to turnState 0. b's card sent after that is
            // answered with a confirm for a and shows on the host's pass pile.
            send(out, "b;confirm;pra;pra;pra;pra;pra", 8814);
            waitFor(() -> host.turnState.get() == 0);
            send(out, "b;er;pra;pra;pra;pra;pra", 8814);
            assertNotNull(next(b, "a;confirm"));
            waitFor(() -> host.passImage.isEnabled());
            // The host keeps b's card in slot 11, as the joiner does with the host's.
            assertEquals(17, host.cardValues[11]);
        }
    }

    /** The joiner pairs its whole hand; both screens show the result. */
    private void joinerWins() {
        meetAndStart();
        // The ten values pair off slot by slot, A with B, C with D and so on: each pair is equal,
        // 13, 26 or 39 apart, or includes 52.
        int[] values = {0, 13, 1, 27, 2, 52, 3, 42, 4, 4};
        ImageView[] hand = {joiner.cardSlotA, joiner.cardSlotB, joiner.cardSlotC, joiner.cardSlotD,
                joiner.cardSlotE, joiner.cardSlotF, joiner.cardSlotG, joiner.cardSlotH, joiner.cardSlotI,
                joiner.cardSlotJ};
        // The values are written straight into the joiner's hand before the drags, so no deal
        // decides the pairs.
        System.arraycopy(values, 0, joiner.cardValues, 0, 10);
        for (int i = 0; i < 10; i += 2) {
            dragOnto(hand[i], hand[i + 1]);
        }
        // Pairing all ten cards wins the round, shown as the win text on the joiner and the loss
        // text on the host.
        waitFor(() -> joiner.startButton.getVisibility() == View.VISIBLE);
        assertEquals(joiner.getString(R.string.uwon), joiner.startButton.getText().toString());
        waitFor(() -> host.startButton.getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.dulost), host.startButton.getText().toString());
    }

    /** A pair is stored under its first card only; releasing its second card frees both, on each screen. */
    @Test
    public void releasingThePairsSecondCardFreesItsFirst() {
        openHost();
        // Every slot first holds "z;z", the value a released slot returns to; slot 2 then holds
        // the pair "c;f", with slots 2 and 5 flagged.
        java.util.Arrays.fill(host.cardStates, "z;z");
        host.cardStates[2] = "c;f";
        host.cardFlags[2] = host.cardFlags[5] = 1;
        // Selecting f, the pair's second card, resets slot 2 and its flag and turns C white again.
        host.selectCardFor("f");
        assertEquals("z;z", host.cardStates[2]);
        assertEquals(0, host.cardFlags[2]);
        assertEquals(Color.WHITE, color(host.cardCImage));

        // The joiner and the single-player screen keep the same rule under their own field and
        // method names.
        openJoinerUntilListed();
        java.util.Arrays.fill(joiner.slotContents, "z;z");
        joiner.slotContents[2] = "c;f";
        joiner.slotOccupied[2] = joiner.slotOccupied[5] = 1;
        joiner.markSlot("f");
        assertEquals("z;z", joiner.slotContents[2]);
        assertEquals(0, joiner.slotOccupied[2]);

        // The single-player activity is built and destroyed here, because close only handles the
        // two controllers.
        ActivityController<setcardsig> single = Robolectric.buildActivity(setcardsig.class).setup();
        setcardsig sig = single.get();
        java.util.Arrays.fill(sig.slotStates, "z;z");
        sig.slotStates[2] = "c;f";
        sig.slotOccupied[2] = sig.slotOccupied[5] = 1;
        sig.selectSlot("f");
        assertEquals("z;z", sig.slotStates[2]);
        assertEquals(0, sig.slotOccupied[2]);
        single.pause().stop().destroy();
    }

    @Test
    public void afterTheJoinersWinTheHostsNewRoundIsDealtToBoth() {
        joinerWins();
        host.startButton.performClick();
        // The joiner's start button hides once the host's new round has reached it.
        waitFor(() -> joiner.startButton.getVisibility() == View.INVISIBLE);
        // A fresh hand: the won round's pairs are no longer marked.
        assertEquals(Color.WHITE, color(joiner.cardSlotB));
        // The win is confirmed, so it does not come back and turn the host's button into a loss again.
        long end = System.currentTimeMillis() + 2500;
        // For 2.5 seconds the main looper is idled and the host's start button is checked on each
        // pass, so a late repeat of the win would be caught.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.INVISIBLE, host.startButton.getVisibility());
        }
    }

    @Test
    public void winShowsOnBothAndTheJoinerIsToldWhenTheHostLeaves() {
        joinerWins();
        // The host quits; the joiner is told and offered to leave.
        host.onBackPressed();
        assertEquals(host.getString(R.string.douwnt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> host.isFinishing());
        // The joiner shows the disconnect dialog and the disconnect toast; the dialog's positive
        // button finishes the joiner.
        waitFor(() -> joiner.getString(R.string.dicontdext).equals(String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowToast.showedToast(joiner.getString(R.string.discntd)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> joiner.isFinishing());
    }

    @Test
    public void refreshSearchesAgain() {
        openHost();
        AlertDialog first = openJoinerUntilListed();
        // The first list is cancelled, and the next dialog is told apart from it by identity.
        first.cancel();
        joiner.refreshButton.performClick();
        assertEquals(joiner.getString(R.string.refresh), joiner.searchText.getText().toString());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        // The new search lists the host once.
        assertEquals(1, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }

    @Test
    public void quitAsksAndLeaves() {
        joinController = Robolectric.buildActivity(setcardsjn.class).setup();
        joiner = joinController.get();
        joiner.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(joiner.getString(R.string.douwnt), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(joiner.isFinishing());
        joiner.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(joiner.isFinishing());
        // After quitting, serverThread is null while p2pManager is still set.
        assertEquals(null, joiner.serverThread);
        assertNotNull(joiner.p2pManager);
    }
}
