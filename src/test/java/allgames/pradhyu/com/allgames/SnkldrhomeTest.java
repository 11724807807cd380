/*
 * Plays the snkldrhome screen under Robolectric and checks which screen each button opens, given
 * the state of GPS, wifi and the "metal" preferences. Before each test, helpSeen() marks the help
 * as seen and turns GPS on. A test that needs the first-run dialog or no location changes that
 * state before calling open(). open() builds a resumed activity. nextStarted() takes the next
 * started intent off the activity's shadow and maps it to a class, so assertions can compare it
 * directly with snkldrcrt, snkldrjn or snkldrsig.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SnkldrhomeTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The wifi manager is Robolectric's shadow service, so the tests and the activity read and
     * write the same enabled flag.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    /**
     * The file is reopened by name on each call, so values the activity wrote are visible here.
     */
    private SharedPreferences metal() {
        return app.getSharedPreferences("metal", Context.MODE_PRIVATE);
    }

    private void gps(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The activity's location check reads this shadow provider flag.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Before
    public void helpSeen() {
        // walkihelp = 1 stops the help dialog at open, and GPS on lets the location check pass, so
        // most tests start at the main buttons.
        metal().edit().putInt("walkihelp", 1).commit();
        gps(true);
    }

    private ActivityController<snkldrhome> open() {
        // setup() runs create, start, resume and visible, so the activity's startup checks have
        // run by the time this returns.
        return Robolectric.buildActivity(snkldrhome.class).setup();
    }

    private Class<?> nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started or the intent has no component, such as an
        // action-only settings intent. Each call consumes one intent.
        return i == null || i.getComponent() == null ? null : classOf(i);
    }

    private static Class<?> classOf(Intent i) {
        try {
            // A component that isn't on the test classpath gives null instead of an error.
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Test
    public void helpDialogShowsUntilDontShowAgain() {
        // With the file cleared, walkihelp reads as 0, so the help dialog shows at open.
        metal().edit().clear().commit();
        open();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissing the dialog is posted to the main looper, so it only takes effect after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
        assertEquals(1, metal().getInt("walkihelp", 0));

        // reset() forgets the first dialog, so null below proves the second open showed no dialog.
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationCheckGatesHostAndJoin() {
        // With GPS off, the activity asks for location at startup and stays in state 0.
        gps(false);
        snkldrhome home = open().get();
        assertEquals(0, home.state);
        assertEquals(View.VISIBLE, home.infoButton.getVisibility());
        // Host and Join only ask for location again, through the settings screen.
        home.createButton.performClick();
        home.joinButton.performClick();
        ShadowActivity.IntentForResult asked = null;
        int count = 0;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(home).getNextStartedActivityForResult()) != null; count++) {
            asked = next;
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
            assertEquals(1, asked.requestCode);
        }
        assertEquals(3, count); // on open, Host, Join

        // Answering request 1 with RESULT_OK moves the state to 1 and hides the info button,
        // although the shadow GPS provider is still off.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(1, home.state);
        assertEquals(View.INVISIBLE, home.infoButton.getVisibility());
        home.createButton.performClick();
        assertEquals(snkldrcrt.class, nextStarted(home));
    }

    @Test
    public void infoButtonRechecksLocation() {
        gps(false);
        snkldrhome home = open().get();
        // Takes the startup settings request off the queue, so only the effect of the info button
        // remains.
        shadowOf(home).getNextStartedActivityForResult();
        // Turning GPS on before the click lets the recheck pass.
        gps(true);
        home.infoButton.performClick();
        assertEquals(1, home.state);
        assertFalse(home.infoButton.isEnabled());
    }

    @Test
    public void hostOpensTheHostScreenOnceWifiIsOn() {
        snkldrhome home = open().get();
        // Wifi is turned off after open, because open turns it on.
        wifi.setWifiEnabled(false);
        home.createButton.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertFalse(home.joinButton.isEnabled());
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait.isShowing());
        assertNull(nextStarted(home));
        // Advances simulated time by 4 s. Within that time the wait dialog closes and the delayed
        // start of snkldrcrt runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(wait.isShowing());
        assertEquals(snkldrcrt.class, nextStarted(home));

        // Wifi is now on, so a second Host click starts the screen at once, with no wait.
        home.createButton.performClick();
        assertEquals(snkldrcrt.class, nextStarted(home));
    }

    @Test
    public void joinOpensTheJoinScreenOnceWifiIsOn() {
        snkldrhome home = open().get();
        // Wifi is on after open, so Join starts snkldrjn at once.
        home.joinButton.performClick();
        assertEquals(snkldrjn.class, nextStarted(home));

        wifi.setWifiEnabled(false);
        home.joinButton.performClick();
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait.isShowing());
        assertFalse(home.createButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(wait.isShowing());
        assertEquals(snkldrjn.class, nextStarted(home));
    }

    @Test
    public void singlePlayerOpensTheGameAgainstThePhone() {
        snkldrhome home = open().get();
        home.singlePlayerButton.performClick();
        assertEquals(snkldrsig.class, nextStarted(home));
    }

    @Test
    public void dataUsageShortcutAfterANetworkGame() {
        snkldrhome plain = open().get();
        assertEquals(View.INVISIBLE, plain.networkButton.getVisibility());

        // iscontd = true makes the button visible. Opening the activity resets the flag to false,
        // so the button appears only once.
        metal().edit().putBoolean("iscontd", true).commit();
        snkldrhome home = open().get();
        assertEquals(View.VISIBLE, home.networkButton.getVisibility());
        assertFalse(metal().getBoolean("iscontd", true));
        home.networkButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is read straight from the intent because classOf can't load the system settings
        // class.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                settings.getComponent().getClassName());
        assertFalse(ask.isShowing());
    }

    @Test
    public void wifiIsPutBackOnLeaving() {
        // Started with wifi off, the activity turns it on and turns it back off on destroy.
        wifi.setWifiEnabled(false);
        ActivityController<snkldrhome> c = open();
        assertTrue(wifi.isWifiEnabled());
        c.pause().stop().destroy();
        assertFalse(wifi.isWifiEnabled());

        wifi.setWifiEnabled(true);
        c = open();
        // Turning wifi off during the visit doesn't matter: destroy restores the state found at
        // open, which was on.
        wifi.setWifiEnabled(false);
        c.pause().stop().destroy();
        assertTrue(wifi.isWifiEnabled());
    }
}
