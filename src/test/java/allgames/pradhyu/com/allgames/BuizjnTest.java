package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BuizjnTest {

    private ActivityController<buizjn> joiner;

    @After
    public void tearDown() {
        if (joiner != null) joiner.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(String what, BooleanSupplier cond, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    @Test
    public void refreshSearchesAgain() throws Exception {
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        waitFor("a first search", () -> j.score == 1, 15000);
        assertEquals(j.getString(R.string.nodevfou), j.titleText.getText().toString());
        j.hostButton.performClick();
        assertEquals(j.getString(R.string.refresh), j.titleText.getText().toString());
        waitFor("a second search", () -> j.score == 1, 15000);
    }

    @Test
    public void quitAsksAndLeaves() throws Exception {
        joiner = Robolectric.buildActivity(buizjn.class).setup();
        buizjn j = joiner.get();
        j.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(j.getString(R.string.douwnt), shadowOf(ask).getMessage().toString());
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(!ask.isShowing() && !j.isFinishing());
        j.onBackPressed();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(j.isFinishing());
    }
}
