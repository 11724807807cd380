/*
 * Robolectric tests of the buizhome menu: the help dialog, the location check that gates Host and
 * Join, switching Wi-Fi on before hosting, the single-player start, the data usage shortcut, and
 * restoring Wi-Fi on destroy. Each test sets up the shadowed LocationManager and WifiManager, then
 * builds a fresh activity with start(). It reads the results from shadow activities, dialogs and
 * toasts. The "metal" preferences carry flags from one start to the next within a test.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuizhomeTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    private static SharedPreferences metal() {
        return app().getSharedPreferences("metal", 0);
    }

    private static void gps(boolean on) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Location stays enabled as a whole; only the GPS provider follows the argument.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static buizhome start() {
        return Robolectric.buildActivity(buizhome.class).setup().get();
    }

    private static String startedClass(Activity activity) {
        // If nothing was started, getNextStartedActivity returns null and the chained call throws,
        // which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void helpDialogCanBeHiddenForGood() {
        start();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        assertEquals(app().getString(R.string.help), shadowOf(help).getMessage().toString());

        // The negative button hides the help for good: it stores walkihelp as 1, and a later start
        // shows no dialog.
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isShowing());
        assertEquals(1, metal().getInt("walkihelp", 0));

        // reset clears the latest dialog, so the null below reflects only the second start.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationGatesHostAndJoin() {
        gps(false);
        buizhome home = start();
        ShadowActivity shadow = shadowOf(home);
        // The failed settings check asks for the location settings screen, request code 1.
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, ask.intent.getAction());
        assertEquals(1, ask.requestCode);
        // Clearing the recorded intents leaves only those from the three clicks for the loop
        // below.
        shadow.clearNextStartedActivities();
        assertEquals(View.VISIBLE, home.infor.getVisibility());

        // Host, Join and the info button only ask again while location is off.
        home.create.performClick();
        home.join.performClick();
        home.infor.performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadow.getNextStartedActivity().getAction());
        }
        assertNull(shadow.getNextStartedActivity());

        // Location turned on in the settings screen: the info button goes, Host and Join open.
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, home.infor.getVisibility());
        assertEquals(View.INVISIBLE, home.imageView.getVisibility());
        home.create.performClick();
        assertEquals(buizcrt.class.getName(), startedClass(home));
        home.join.performClick();
        assertEquals(buizjn.class.getName(), startedClass(home));

        // With GPS already on, the check passes at once and hides the info button.
        gps(true);
        // With GPS already on, the check passes at start, so nothing is started and the info
        // button is hidden.
        buizhome second = start();
        assertEquals(View.INVISIBLE, second.infor.getVisibility());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void hostWaitsForWifiThenOpensTheHostScreen() {
        gps(true);
        buizhome home = start();
        // Wi-Fi is switched off after start, so the Host click itself has to turn it on.
        wifi().setWifiEnabled(false);

        home.create.performClick();
        assertTrue(wifi().isWifiEnabled());
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait.isShowing());
        assertEquals(home.getString(R.string.plzwtld), shadowOf(wait).getMessage().toString());
        // Host and Join stay disabled while the plzwtld dialog shows.
        assertFalse(home.create.isEnabled());
        assertFalse(home.join.isEnabled());

        // Advancing the looper clock by 4 seconds runs the delayed step that closes the dialog and
        // starts buizcrt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(wait.isShowing());
        assertEquals(buizcrt.class.getName(), startedClass(home));
    }

    @Test
    public void singleOpensTheGameAgainstTheDevice() {
        buizhome home = start();
        home.singleplyr.performClick();
        assertEquals(buizsig.class.getName(), startedClass(home));
    }

    @Test
    public void dataUsageShortcutAfterANetworkGame() {
        buizhome plain = start();
        assertEquals(View.INVISIBLE, plain.net.getVisibility());

        // With iscontd set, the next start shows the net button and clears the flag, so the button
        // shows only once.
        metal().edit().putBoolean("iscontd", true).commit();
        buizhome home = start();
        assertEquals(View.VISIBLE, home.net.getVisibility());
        assertFalse(metal().getBoolean("iscontd", true));

        home.net.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming opens the system data usage summary by its explicit component and closes the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent usage = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", usage.getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // A device without that screen gets a hint instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.net.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.trnofnoti), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingPutsWifiBackAsItWas() {
        // Wi-Fi is off before start: the home turns it on and turns it off again on destroy.
        wifi().setWifiEnabled(false);
        ActivityController<buizhome> off = Robolectric.buildActivity(buizhome.class).setup();
        assertTrue(wifi().isWifiEnabled());
        off.pause().stop().destroy();
        assertFalse(wifi().isWifiEnabled());

        // Wi-Fi is on before start: a change made in between is undone on destroy, so the state at
        // creation returns.
        wifi().setWifiEnabled(true);
        ActivityController<buizhome> on = Robolectric.buildActivity(buizhome.class).setup();
        wifi().setWifiEnabled(false);
        on.pause().stop().destroy();
        assertTrue(wifi().isWifiEnabled());
    }
}
