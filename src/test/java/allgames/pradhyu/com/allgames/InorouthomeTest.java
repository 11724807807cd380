/*
 * Robolectric tests drive the inorouthome start screen through its help dialog, its location gate,
 * its launch buttons, its wait for Wi-Fi before joining, and its data-usage shortcut. The helpers
 * set the shadow GPS and Wi-Fi state and the "metal" preferences before an activity is built,
 * because the screen reads them while it is being created. home() and click() idle the main looper
 * so that posted work, dialogs and started intents are in place before the test checks them.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InorouthomeTest {

    /**
     * Must run before home(), because the location check on creation already starts the settings
     * intent when GPS is off.
     */
    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Storing walkihelp=1 ahead of creation suppresses the help dialog, so the latest dialog and
     * the next started intent come from the behaviour under test.
     */
    private static void seenHelp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("metal", 0).edit()
                .putInt("walkihelp", 1).commit();
    }

    /**
     * setup() runs create, start and resume; idling afterwards lets anything the activity posted
     * run before the test asserts.
     */
    private static inorouthome home() {
        inorouthome h = Robolectric.buildActivity(inorouthome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return h;
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call returns a later
     * start, or null when the click started nothing.
     */
    private static Intent click(inorouthome h, int id) {
        h.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(h).getNextStartedActivity();
    }

    @Test
    public void helpDialogShowsUntilDontShowAgain() {
        gps(true);
        inorouthome h = home();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(h.getString(R.string.help), shadowOf(help).getMessage().toString());
        // The negative button is the one that stores walkihelp=1, as the next assertion checks.
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, h.getSharedPreferences("metal", 0).getInt("walkihelp", 0));
        // After the reset, a null latest dialog proves the second activity showed none.
        ShadowAlertDialog.reset();
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationOffAsksBeforeHostOrJoin() {
        seenHelp();
        gps(false);
        inorouthome h = home();
        // The intent started during creation is kept so it can be answered later with
        // receiveResult.
        Intent ask = shadowOf(h).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, ask.getAction());
        assertEquals(View.VISIBLE, h.findViewById(R.id.butinfo).getVisibility());

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(h, R.id.create).getAction());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(h, R.id.join).getAction());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(h, R.id.butinfo).getAction());
        // Each of the three clicks above started exactly one intent, so nothing is left in the
        // queue.
        assertNull(shadowOf(h).getNextStartedActivity());

        gps(true);
        // The settings result arrives after GPS is turned back on, and the screen then hides the
        // info button and lets create through.
        shadowOf(h).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, h.findViewById(R.id.butinfo).getVisibility());
        assertEquals(inoroutcrt.class.getName(), click(h, R.id.create).getComponent().getClassName());
    }

    @Test
    public void hostJoinAndSingleOpenTheirScreens() {
        seenHelp();
        gps(true);
        inorouthome h = home();
        assertEquals(View.INVISIBLE, h.findViewById(R.id.butinfo).getVisibility());
        assertEquals(inoroutcrt.class.getName(), click(h, R.id.create).getComponent().getClassName());
        assertEquals(inoroutjn.class.getName(), click(h, R.id.join).getComponent().getClassName());
        assertEquals(inoutsig.class.getName(), click(h, R.id.singplyr).getComponent().getClassName());
    }

    @Test
    public void joinWithWifiOffWaitsForWifiThenOpens() {
        seenHelp();
        gps(true);
        wifi().setWifiEnabled(false);
        inorouthome h = home();
        // Wi-Fi is turned off again after creation so that the join click finds it off, whatever
        // setup did.
        wifi().setWifiEnabled(false);
        // A null intent means the join click started nothing at once; it turned Wi-Fi on and
        // showed the plzwtld dialog instead.
        assertNull(click(h, R.id.join));
        assertTrue(wifi().isWifiEnabled());
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(h.getString(R.string.plzwtld), shadowOf(wait).getMessage().toString());
        // Moving the clock 4 s ahead runs the delayed launch, which opens inoroutjn and dismisses
        // the wait dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(inoroutjn.class.getName(), shadowOf(h).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!wait.isShowing());
    }

    @Test
    public void dataUsageShortcutAfterANetworkGame() {
        seenHelp();
        gps(true);
        // iscontd=true, written before creation, is what makes the ntwork button visible.
        RuntimeEnvironment.getApplication().getSharedPreferences("metal", 0).edit()
                .putBoolean("iscontd", true).commit();
        inorouthome h = home();
        assertEquals(View.VISIBLE, h.findViewById(R.id.ntwork).getVisibility());
        h.findViewById(R.id.ntwork).performClick();
        // The positive button of the ntwork dialog launches the system data-usage summary screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(h).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                settings.getComponent().getClassName());
    }
}
