/*
 * Robolectric tests for the setcardshome menu screen: the help dialog on first run, the GPS check
 * that blocks Host and Join, where each button leads, and the data-usage shortcut. The helpers set
 * up device state before the activity is built, through the "metal" preferences and the shadow
 * LocationManager. open() then runs the activity and drains the main looper so its dialogs and
 * started intents can be read. The tests observe results only through shadows: the latest
 * AlertDialog and the activity's queue of started intents.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetcardshomeTest {

    /**
     * Switches the GPS provider in the shadow LocationManager, which the screen checks when it
     * opens and when a settings result comes back.
     */
    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Writes walkihelp = 1, the value that "Don't show again" stores (see
     * firstRunShowsHelpUntilDontShowAgain), so the help dialog does not cover the screen in the
     * other tests.
     */
    private static void helpSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("metal", Context.MODE_PRIVATE)
                .edit().putInt("walkihelp", 1).commit();
    }

    /**
     * Runs the activity through create, start and resume, then drains the main looper so that
     * dialogs or settings intents posted at startup are already there.
     */
    private static setcardshome open() {
        setcardshome home = Robolectric.buildActivity(setcardshome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns null both when no activity was started and when the intent has no explicit
     * component, such as an action-only settings intent.
     */
    private static Class<?> clickAndGetStarted(setcardshome home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : classOf(next);
    }

    /**
     * Gives null when the named class is not on the test classpath, so a system component cannot
     * break the lookup.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Test
    public void firstRunShowsHelpUntilDontShowAgain() {
        gps(true);
        setcardshome home = open();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        // On the first run the walkihelp key is unset, so the help dialog opens by itself.
        assertNotNull(help);
        assertEquals(home.getString(R.string.help), shadowOf(help).getMessage().toString());
        // The negative button is the one that stores walkihelp = 1, which the next assertion reads
        // with a default of 0.
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.getSharedPreferences("metal", Context.MODE_PRIVATE).getInt("walkihelp", 0));
        // Clears the record of the last dialog so the null check below only sees what the second
        // activity shows.
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationCheckGatesHostAndJoin() {
        helpSeen();
        gps(false);
        setcardshome home = open();
        ShadowActivity shadow = shadowOf(home);
        // With GPS off, opening the screen asks for the location settings at once and expects a
        // result back.
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Empties the started-intent queue so the loop below only sees intents from the two button
        // clicks.
        shadow.clearNextStartedActivities();
        assertEquals(View.VISIBLE, home.infoButton.getVisibility());
        // Host and Join only ask for location again.
        home.createButton.performClick();
        home.joinButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the two clicks queues one settings intent, and nothing else follows.
        for (int i = 0; i < 2; i++) {
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadow.getNextStartedActivity().getAction());
        }
        assertNull(shadow.getNextStartedActivity());
        // The user turns GPS on in the settings screen and comes back.
        gps(true);
        // Hands the screen the settings result. It checks GPS again, hides the info button and
        // lets Host through.
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, home.infoButton.getVisibility());
        assertEquals(setcards.class, clickAndGetStarted(home, R.id.create));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        helpSeen();
        gps(true);
        setcardshome home = open();
        assertEquals(setcards.class, clickAndGetStarted(home, R.id.create));
        assertEquals(setcardsjn.class, clickAndGetStarted(home, R.id.join));
        assertEquals(setcardsig.class, clickAndGetStarted(home, R.id.singplyr));
    }

    @Test
    public void dataUsageShortcutAfterAGame() {
        helpSeen();
        gps(true);
        // iscontd set to true is the state that makes the data-usage button visible when the
        // screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("metal", Context.MODE_PRIVATE)
                .edit().putBoolean("iscontd", true).commit();
        setcardshome home = open();
        assertEquals(View.VISIBLE, home.networkButton.getVisibility());
        home.networkButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button launches the system data-usage screen by its explicit class name and
        // closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", next.getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }
}
