/*
 * Robolectric tests play the inoutsig single-player card game, in which Start draws an open card
 * and the player then draws from the stack. A draw of the same rank as the open card wins;
 * otherwise the phone draws about two seconds later, and a match by the phone loses. rig()
 * searches for a Random seed whose next nextInt(52) values satisfy a rule, then plants that seed
 * in the private static AnimationHelper.RANDOM, so the game's next draws are the returned indices,
 * as the assertSame checks confirm. start() waits until every card drawable is cached, because the
 * tests compare drawables by identity.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InoutsigTest {

    /**
     * Card indices run from 0 to 51, and two cards share a rank when their difference is a
     * multiple of 13. For example 16 and 42 differ by 26 and match; 0 and 51 differ by 51 (51 % 13
     * = 12) and do not.
     */
    static boolean sameRank(int a, int b) {
        return Math.abs(a - b) % 13 == 0;
    }

    /** Seeds the shared random so that the next draws satisfy the rule; returns them. */
    static int[] rig(int n, Predicate<int[]> rule) throws Exception {
        // A fresh Random with each seed replays exactly the sequence the shared Random will give
        // after setSeed. The loop has no bound, so the rule must be satisfiable; an exact pair of
        // cards takes about 2704 seeds on average.
        for (long seed = 0; ; seed++) {
            Random r = new Random(seed);
            int[] d = new int[n];
            for (int i = 0; i < n; i++) d[i] = r.nextInt(52);
            if (rule.test(d)) {
                // RANDOM is private and static, so it is read by reflection with a null receiver.
                Field f = app.helpers.AnimationHelper.class.getDeclaredField("RANDOM");
                f.setAccessible(true);
                ((Random) f.get(null)).setSeed(seed);
                return d;
            }
        }
    }

    /** The view, once laid out, lies wholly inside its parent, the screen's root layout. */
    static void assertInside(View v) {
        // Idling 50 ms lets layout and any posted repositioning finish before the coordinates are
        // read; the message prints the geometry on failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View root = (View) v.getParent();
        assertTrue(v.getX() + "," + v.getY() + " " + v.getWidth() + "x" + v.getHeight() + " in " + root.getWidth() + "x" + root.getHeight(),
                v.getX() >= 0 && v.getY() >= 0 && v.getX() + v.getWidth() <= root.getWidth()
                        && v.getY() + v.getHeight() <= root.getHeight());
    }

    /**
     * The main looper is polled for up to 10 s of real time until the last slot, index 51, of
     * cardDrawables is filled.
     */
    private inoutsig start() {
        inoutsig a = Robolectric.buildActivity(inoutsig.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (a.cardDrawables[51] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    private void click(inoutsig a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheOpenCard() throws Exception {
        inoutsig a = start();
        // rig runs after start(), so the seeded sequence is the one the Start click and later taps
        // consume.
        int[] d = rig(1, x -> true);
        assertEquals("no draw before Start", View.INVISIBLE, a.findViewById(R.id.crdstack).getVisibility());
        click(a, R.id.startbut);
        ImageView open = a.findViewById(R.id.copn);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertSame(a.cardDrawables[d[0]], open.getDrawable());
        assertTrue(a.findViewById(R.id.crdstack).isEnabled());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.startbut).getVisibility());
    }

    @Test
    public void drawShowsYourCard() throws Exception {
        inoutsig a = start();
        // The open card d[0] and the player's card d[1] have different ranks, so the game goes on
        // and the stack stays disabled while the phone's turn is pending.
        int[] d = rig(2, x -> !sameRank(x[0], x[1]));
        click(a, R.id.startbut);
        click(a, R.id.crdstack);
        ImageView mine = a.findViewById(R.id.ca);
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertSame(a.cardDrawables[d[1]], mine.getDrawable());
        assertEquals(a.playerName, ((TextView) a.findViewById(R.id.txta)).getText().toString());
        assertFalse(a.findViewById(R.id.crdstack).isEnabled());
    }

    @Test
    public void sameRankWinsOtherwiseTheDeviceDrawsTwoSecondsLater() throws Exception {
        inoutsig a = start();
        Button result = a.findViewById(R.id.startbut);
        ImageView phone = a.findViewById(R.id.cb);
        // Neither the player's draw nor the phone's draw matches the open card, so the round
        // survives both turns.
        int[] d = rig(3, x -> !sameRank(x[0], x[1]) && !sameRank(x[0], x[2]));
        click(a, R.id.startbut);
        click(a, R.id.crdstack);
        assertEquals(View.INVISIBLE, result.getVisibility());
        // The phone's card is still hidden 1 s after the player's draw and is shown by 2.1 s,
        // which brackets the delayed draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.INVISIBLE, phone.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertSame(a.cardDrawables[d[2]], phone.getDrawable());
        assertEquals("Phone", ((TextView) a.findViewById(R.id.txtb)).getText().toString());
        assertTrue("your turn again", a.findViewById(R.id.crdstack).isEnabled());
        assertEquals(View.INVISIBLE, result.getVisibility());

        // The next single draw is seeded to share a rank with a.cardIndex. The player wins, and
        // startbut reappears showing duwon.
        rig(1, x -> sameRank(x[0], a.cardIndex));
        click(a, R.id.crdstack);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(a.getString(R.string.duwon), result.getText().toString());
    }

    @Test
    public void theDeviceMatchingFirstWins() throws Exception {
        inoutsig a = start();
        // Here only the phone's card d[2] matches the open card, so the game is lost after the 2 s
        // delay and the stack stays disabled.
        rig(3, x -> !sameRank(x[0], x[1]) && sameRank(x[0], x[2]));
        click(a, R.id.startbut);
        click(a, R.id.crdstack);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Button result = a.findViewById(R.id.startbut);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(a.getString(R.string.dulost), result.getText().toString());
        assertFalse("no draw after the game is lost", a.findViewById(R.id.crdstack).isEnabled());
        // a new round opens the stack again
        rig(1, x -> true);
        click(a, R.id.startbut);
        assertTrue(a.findViewById(R.id.crdstack).isEnabled());
    }

    @Test
    public void sameRankRule() throws Exception {
        // Each row holds the open card, the drawn card and the expected win flag. For example 16
        // vs 29 differ by 13 and win, 12 vs 13 are neighbours of different rank, and 0 vs 39
        // differ by 39 and win.
        int[][] cases = { {16, 3, 1}, {16, 29, 1}, {16, 42, 1}, {16, 16, 1}, {3, 16, 1}, {0, 51, 0},
                {16, 17, 0}, {16, 15, 0}, {12, 13, 0}, {0, 39, 1} };
        for (int[] c : cases) {
            inoutsig a = start();
            rig(2, x -> x[0] == c[0] && x[1] == c[1]);
            click(a, R.id.startbut);
            click(a, R.id.crdstack);
            // A win is detected by startbut becoming visible again, since that button shows the
            // result.
            boolean won = a.findViewById(R.id.startbut).getVisibility() == View.VISIBLE;
            assertEquals(c[0] + " vs " + c[1], c[2] == 1, won);
            // Any pending delayed phone draw runs before the activity is finished and the next row
            // starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            a.finish();
        }
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land-xhdpi")
    public void hintShowsOnTheFirstRunOnlyInsideTheScreen() throws Exception {
        inoutsig a = start();
        View arrow = a.findViewById(R.id.arohlp);
        TextView hint = a.findViewById(R.id.txthlp);
        // Four non-matching draws keep the round going through player, phone and player again.
        rig(4, x -> !sameRank(x[0], x[1]) && !sameRank(x[0], x[2]) && !sameRank(x[0], x[3]));
        click(a, R.id.startbut);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(a.getString(R.string.clkcrd), hint.getText().toString());
        assertInside(arrow);
        assertInside(hint);
        click(a, R.id.crdstack);
        assertEquals(a.getString(R.string.inoutwin), hint.getText().toString());
        assertInside(arrow);
        assertInside(hint);
        // The 2 s idle lets the phone draw; the player's following draw then hides the hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(a, R.id.crdstack);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        a.finish();

        // A second activity in the same test finds the hint already seen, so the arrow stays
        // hidden after Start.
        inoutsig b = start();
        rig(1, x -> true);
        click(b, R.id.startbut);
        assertEquals(View.INVISIBLE, b.findViewById(R.id.arohlp).getVisibility());
    }

    @Test
    public void quitAsksAndLeaves() {
        inoutsig a = start();
        // Back opens a quit dialog: the negative button keeps the game open and the positive one
        // finishes it.
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
