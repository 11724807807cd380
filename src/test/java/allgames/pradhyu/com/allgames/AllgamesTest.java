/*
 * Robolectric tests of the Allgames launcher screen. Each test seeds SharedPreferences and runtime
 * permissions, starts the activity through launch(), and drives it with grid taps, dialog buttons
 * and pause/resume cycles. It then reads which screen was started through nextScreen(). Tests that
 * should not see the first-launch name dialog call notFirstLaunch() before launch(). The
 * permission tests follow a fixed order: the explanation dialog, then a storage request with code
 * 1, then a location request with code 2, each later step reached through a resume.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllgamesTest {
    /**
     * Granting all four at once lets a tap open its game with no explanation dialog or permission
     * request in between.
     */
    private static final String[] ALL = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Indexed by grid position: tile i must start HOMES[i], and the sixth tile, one past the end,
     * starts nothing.
     */
    private static final Class<?>[] HOMES = {buizhome.class, snkldrhome.class, setcardshome.class,
            inorouthome.class, ludohome.class};

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A launch after the first two: no name dialog. */
    private void notFirstLaunch() {
        // Written with commit() so the value is stored before launch() builds the activity.
        prefs("plyrnam").edit().putInt("opencnt", 2).commit();
    }

    /** Starts the launcher as the host does: the manifest's MAIN/LAUNCHER activity. */
    private ActivityController<Allgames> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving the MAIN/LAUNCHER intent checks the manifest: exactly one activity may match,
        // and it must be Allgames.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals(Allgames.class.getName(), found.get(0).activityInfo.name);
        // The grid adapter may not be set yet when setup() returns, so the loop idles the main
        // looper every 10 ms for up to 10 seconds until it appears.
        ActivityController<Allgames> controller = Robolectric.buildActivity(Allgames.class, main).setup();
        GridView grid = controller.get().findViewById(R.id.gridview);
        long end = System.nanoTime() + 10_000_000_000L;
        while (grid.getAdapter() == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertNotNull("the grid is filled", grid.getAdapter());
        return controller;
    }

    private Intent tap(Allgames activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // The click passes no view and uses the position as the row id as well.
        grid.performItemClick(null, position, position);
        return nextScreen(activity);
    }

    /** The next screen started, passing over the framework's permission requests. */
    private Intent nextScreen(Allgames activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component are skipped, so only an explicit screen start counts; null
        // means no screen was started.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the click handling posted to the main looper before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows, for the README's start command. */
    static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        // Only visible TextViews are printed, each in brackets.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        // GridView is tested before the general ViewGroup case because it is a ViewGroup too; its
        // tiles are read from the adapter items rather than from child views.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            // A null adapter ends the loop at once, so a grid without an adapter adds nothing.
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                out.append("tile ").append(i).append(": ").append(grid.getAdapter().getItem(i)).append("; ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void startsFromTheManifestAndEachTileOpensItsGame() {
        notFirstLaunch();
        shadowOf(app).grantPermissions(ALL);
        Allgames activity = launch().get();
        // The decor view is the window's root, so the dump covers everything on screen.
        System.out.println("First screen: " + screenText(activity.getWindow().getDecorView()));
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(activity.getString(R.string.buiz), grid.getAdapter().getItem(0));
        assertEquals(activity.getString(R.string.cmingson), grid.getAdapter().getItem(5));
        // The ad stand-in never loads, so no tap is taken by an interstitial.
        for (int i = 0; i < HOMES.length; i++) {
            // Each tap consumes its started intent through nextScreen, so the next tap's check
            // sees only its own start.
            assertEquals(HOMES[i].getName(), tap(activity, i).getComponent().getClassName());
        }
        // The sixth tile starts no screen at all.
        assertNull(tap(activity, 5));
    }

    @Test
    public void missingPermissionsAreExplainedAskedForAndTheGameOpensOnReturn() {
        notFirstLaunch();
        ActivityController<Allgames> controller = launch();
        Allgames activity = controller.get();
        // Without permissions, a tap on tile 2 starts nothing and shows the explanation dialog
        // instead.
        assertNull(tap(activity, 2));
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        // The dialog's ok view triggers the first runtime request, for storage, with request code
        // 1.
        explain.findViewById(R.id.ok).performClick();
        ShadowActivity.PermissionsRequest storage = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, storage.requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After storage is granted, the resume makes the launcher ask for location with request
        // code 2, and the game still waits.
        controller.pause().resume();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(nextScreen(activity));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Once location is granted too, the next resume opens the pending game, setcardshome for
        // tile 2.
        controller.pause().resume();
        assertEquals(setcardshome.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void aPendingGameOpensOnReturnWithOneStorageAndOneLocationGrant() {
        notFirstLaunch();
        ActivityController<Allgames> controller = launch();
        Allgames activity = controller.get();
        assertNull(tap(activity, 2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
        // One permission from each pair is enough: READ storage plus COARSE location let the
        // pending game open on the next resume.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.pause().resume();
        assertEquals(setcardshome.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void afterThreeRefusalsTheFinalNoticeShows() {
        notFirstLaunch();
        // A refusal count of 3 in the permiss file makes the launcher show the finperm notice at
        // start.
        prefs("permiss").edit().putInt("percount", 3).commit();
        Allgames activity = launch().get();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(activity.getString(R.string.finperm), shadowOf(notice).getMessage().toString());
    }

    @Test
    public void firstLaunchAsksForTheNameAndTheEditButtonChangesIt() {
        // No open count is stored, so this launch counts as a first one and shows the name dialog;
        // its positive button keeps the stored name.
        prefs("plyrnam").edit().putString("plrnam", "Ravi").commit();
        Allgames activity = launch().get();
        TextView label = activity.findViewById(R.id.plrnam);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask.findViewById(R.id.entnam));
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Ravi", label.getText().toString());

        // The edit button opens a dialog with the same entnam field; the text typed there replaces
        // the label once positive is pressed.
        activity.findViewById(R.id.edbut).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.entnam)).setText("Asha");
        press(edit, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Asha", label.getText().toString());
        // The games read the same name.
        inoutsig game = Robolectric.buildActivity(inoutsig.class).setup().get();
        assertEquals("Asha", ((TextView) game.findViewById(R.id.plyr)).getText().toString());
    }

    @Test
    public void aboutOpens() {
        notFirstLaunch();
        Allgames activity = launch().get();
        activity.findViewById(R.id.abtbut).performClick();
        assertEquals(about.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void afterTenGameOpeningsTheRatingScreenComesUpOnce() {
        notFirstLaunch();
        shadowOf(app).grantPermissions(ALL);
        ActivityController<Allgames> controller = launch();
        Allgames activity = controller.get();
        // With all permissions granted, ten game openings bring up the rating screen on the
        // following resume.
        for (int i = 0; i < 10; i++) {
            tap(activity, 1);
        }
        controller.pause().resume();
        assertEquals(rating.class.getName(), nextScreen(activity).getComponent().getClassName());
        // A clicked value of 2 in the rateing file keeps the rating screen from coming back on
        // later resumes.
        prefs("rateing").edit().putInt("clicked", 2).commit();
        controller.pause().resume();
        assertNull(nextScreen(activity));
    }
}
