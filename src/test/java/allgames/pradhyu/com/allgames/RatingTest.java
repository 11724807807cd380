/*
 * Checks the rating screen's buttons against the "rateing" shared preferences. Each choice is made
 * on a fresh activity with "counting" set to 10, and the test reads back "counting", "clicked" and
 * any store intent the screen started.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /**
     * The preferences file the rating screen uses; the edits below use commit(), which writes at
     * once, so the activity and the asserts see the stored values.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rateing", Context.MODE_PRIVATE);
    }

    private rating click(int id) {
        // counting is set to 10 first so that a reset to 0 can be seen. The activity is still
        // returned after destroy so that its started intents can be read.
        prefs().edit().putInt("counting", 10).commit();
        ActivityController<rating> controller = Robolectric.buildActivity(rating.class).setup();
        rating activity = controller.get();
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        return activity;
    }

    @Test
    public void starsAndRateNowStoreClickedAndOpenTheStore() {
        for (int id : new int[] {R.id.fstars, R.id.ratenow}) {
            prefs().edit().clear().commit();
            rating activity = click(id);
            // Both buttons store clicked as 2, leave counting at 10 and open a VIEW intent with
            // the market scheme.
            assertEquals(2, prefs().getInt("clicked", 0));
            assertEquals(10, prefs().getInt("counting", 0));
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals("android.intent.action.VIEW", intent.getAction());
            assertEquals("market", intent.getData().getScheme());
        }
    }

    @Test
    public void laterResetsCountingWithoutTheStore() {
        rating activity = click(R.id.later);
        // A default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, prefs().getInt("counting", -1));
        assertEquals(0, prefs().getInt("clicked", 0));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noThanksStoresClicked() {
        rating activity = click(R.id.nothx);
        assertEquals(2, prefs().getInt("clicked", 0));
        assertEquals(10, prefs().getInt("counting", 0));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingWithoutAChoiceResetsCounting() {
        prefs().edit().putInt("counting", 10).commit();
        // The screen is set up and destroyed with no click at all.
        Robolectric.buildActivity(rating.class).setup().destroy();
        assertEquals(0, prefs().getInt("counting", -1));
    }
}
