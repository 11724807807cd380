/*
 * Robolectric tests cover the ludohome start screen: a help dialog that the negative button
 * silences through walkihelp in the "metal" preferences, a location gate on host and join, buttons
 * that launch ludocrt, ludojn and ludosig, and a data-usage shortcut after a network game. No test
 * here stores walkihelp beforehand, so each new activity shows the help dialog unless the first
 * test's dismissal is in effect. startedBy() consumes one started intent per click, so checks made
 * in sequence see each launch in turn.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LudohomeTest {

    /**
     * Sets the shadow GPS provider; it must run before the activity is built, since the location
     * check happens during creation.
     */
    private static void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Idling after the click runs whatever the dialog button posted, such as the preference write
     * or a launched intent.
     */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the launched class name, or null when the click started no activity; the intent is
     * removed from the queue.
     */
    private static String startedBy(ludohome home, int buttonId) {
        home.findViewById(buttonId).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void helpShowsUntilDontShowAgain() {
        ludohome home = Robolectric.buildActivity(ludohome.class).setup().get();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.help), shadowOf(help).getMessage().toString());
        // The negative button stores walkihelp=1, which suppresses the dialog for the next
        // activity.
        press(help, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, home.getSharedPreferences("metal", Context.MODE_PRIVATE).getInt("walkihelp", 0));
        // Clearing the recorded dialogs makes a null result prove the second activity showed none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(ludohome.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationOffGatesHostAndJoinUntilTurnedOn() {
        gps(false);
        ludohome home = Robolectric.buildActivity(ludohome.class).setup().get();
        // the first location check asked for the location settings
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // With location off, the info button is visible, and create and join each launch the
        // location settings instead of their screens.
        assertEquals(View.VISIBLE, home.infoButton.getVisibility());
        home.createButton.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        home.joinButton.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // the user turns location on in the settings screen
        home.onActivityResult(1, Activity.RESULT_OK, null);
        // After that result, the info button hides and create opens ludocrt.
        assertEquals(View.INVISIBLE, home.infoButton.getVisibility());
        assertEquals(ludocrt.class.getName(), startedBy(home, R.id.create));
    }

    @Test
    public void hostJoinAndSingleOpenTheirScreens() {
        gps(true);
        ludohome home = Robolectric.buildActivity(ludohome.class).setup().get();
        assertEquals(View.INVISIBLE, home.infoButton.getVisibility());
        assertEquals(ludocrt.class.getName(), startedBy(home, R.id.create));
        assertEquals(ludojn.class.getName(), startedBy(home, R.id.join));
        assertEquals(ludosig.class.getName(), startedBy(home, R.id.singplyr));
    }

    @Test
    public void dataUsageShortcutAfterANetworkGame() {
        // Writing iscontd=true before creation makes the network button visible; its dialog's
        // positive button opens the system data-usage summary.
        RuntimeEnvironment.getApplication().getSharedPreferences("metal", Context.MODE_PRIVATE).edit()
                .putBoolean("iscontd", true).commit();
        ludohome home = Robolectric.buildActivity(ludohome.class).setup().get();
        assertEquals(View.VISIBLE, home.networkButton.getVisibility());
        home.networkButton.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
