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
        controller = Robolectric.buildActivity(buizsig.class).setup();
        game = controller.get();
        game.startButton.performClick();
    }

    @After
    public void quit() {
        controller.pause().stop().destroy();
    }

    /** Idles the main looper, where the tick threads post, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Makes the next die throws give these faces (0-5 stand for 1-6). */
    private static void nextFaces(int... faces) throws Exception {
        Field field = AnimationHelper.class.getDeclaredField("RANDOM");
        field.setAccessible(true);
        for (long seed = 0; ; seed++) {
            Random trial = new Random(seed);
            boolean match = true;
            for (int face : faces) {
                match &= trial.nextInt(6) == face;
            }
            if (match) {
                ((Random) field.get(null)).setSeed(seed);
                return;
            }
        }
    }

    /** Puts the player's pawn on a square, rolls and waits for the landing dialog. */
    private AlertDialog rollFrom(int square, int... faces) throws Exception {
        game.playerPos = square;
        game.animTarget = square;
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        nextFaces(faces);
        game.rollButton.performClick();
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
        assertEquals("z@n@pra", game.squareStates[40]);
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
        rollFrom(2, 2);
        assertEquals(1, game.moveDone);
        assertEquals(View.VISIBLE, game.selectTargetText.getVisibility());
        assertTrue(game.squareButtons[5].isEnabled());
        assertTrue(game.squareButtons[30].isEnabled());
        assertFalse(game.squareButtons[6].isEnabled());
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
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertNull(game.pollThread);
        assertNull(game.tickThread);
    }
}
