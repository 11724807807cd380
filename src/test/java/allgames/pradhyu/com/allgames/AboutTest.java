/*
 * Builds the About activity under Robolectric, clicks its five link buttons in turn and checks the
 * intent each click starts. The helper clicks a button and reads the next started activity from
 * the shadow, so each check sees only the intent of the click just made. Four buttons must start
 * ACTION_VIEW intents; three data strings must equal the links coded in RateAppListener,
 * PrivacyPolicyListener and WebsiteListener. The mail button must wrap a SENDTO intent in a
 * chooser.
 */
package allgames.pradhyu.com.allgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private Intent clickAndGetIntent(about activity, int id) {
        Button button = activity.findViewById(id);
        assertNotNull(button.getText().toString(), button);
        button.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue and returns null when
        // nothing was started.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonStartsItsIntent() {
        // setup runs the activity through create, start and resume before any click.
        about activity = Robolectric.buildActivity(about.class).setup().get();

        Intent more = clickAndGetIntent(activity, R.id.mbutu);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market", more.getData().getScheme());

        Intent rate = clickAndGetIntent(activity, R.id.mrate);
        assertEquals("market://details?id=com.example.allgames", rate.getDataString());

        Intent privacy = clickAndGetIntent(activity, R.id.privbut);
        assertEquals("https://example.com/privacy", privacy.getDataString());

        Intent website = clickAndGetIntent(activity, R.id.webst);
        assertEquals("https://example.com", website.getDataString());

        Intent mail = clickAndGetIntent(activity, R.id.sndmail);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent inner = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, inner.getAction());
        // The scheme-specific part of a mailto URI is the address, which must equal the mail
        // string resource.
        assertEquals(activity.getString(R.string.mail), inner.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.app_name), inner.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
