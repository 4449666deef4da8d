/*
 * Robolectric test that reaches AboutActivity through the index menu. It checks that both link
 * buttons show one underline span and start a browser view and a mail send. It also checks that
 * the home button navigates up to IndexActivity, which the shadow below records.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The shadow replaces Activity's navigateUpTo for every activity built in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AboutActivityTest.UpRecordingActivity.class)
public class AboutActivityTest {

    /** Robolectric does not carry out navigateUpTo, so this records where it leads. */
    @Implements(Activity.class)
    public static class UpRecordingActivity extends ShadowActivity {
        /**
         * Static, so the test can read it without a handle on the shadow instance.
         */
        static Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            return true;
        }
    }

    @Test
    public void aboutShowsUnderlinedLinksThatOpenTheBrowserAndMail() {
        IndexActivity index = Screens.startIndex();
        shadowOf(index).clickMenuItem(R.id.menu_contact);
        // Robolectric does not launch started activities itself, so the intent fired by the menu
        // item is taken and built into a running AboutActivity.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        Button url = about.findViewById(R.id.app_url_textbox);
        assertEquals("https://example.com/germanverbs", url.getText().toString());
        // Exactly one UnderlineSpan over the whole button text.
        assertEquals(1, ((Spanned) url.getText()).getSpans(0, url.length(), UnderlineSpan.class).length);
        url.performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/germanverbs"), browser.getData());
        Button email = about.findViewById(R.id.app_url_supportemail);
        assertEquals(1, ((Spanned) email.getText()).getSpans(0, email.length(), UnderlineSpan.class).length);
        email.performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body carries the app's version line.
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("App: 3.3.6 (89)"));
        // android.R.id.home is the action bar's up button.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertEquals(IndexActivity.class.getName(), UpRecordingActivity.upIntent.getComponent().getClassName());
    }
}
