/*
 * Robolectric tests of the conjugations menu: each opens a verb through Screens, picks SMS, email,
 * copy or share, and reads what was started or put on the clipboard. List positions 0, 1 and 2 are
 * gehen, hören and machen in the test database, which fixes the expected texts. The last test
 * drives Export directly to check the tense-title setting and forms without a pronoun.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationValue;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    /** Picks a menu item and returns the intent of the chooser that it starts. */
    private static Intent chosen(ConjugationsActivity activity, int menuItemId) {
        shadowOf(activity).clickMenuItem(menuItemId);
        // Each export starts a chooser, so the target intent is the one wrapped in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void smsSendsTheVerbsFormsAsText() {
        String body = chosen(Screens.openVerb(0), R.id.menu_sms).getStringExtra("sms_body");
        // The body starts with a title line, then a === group === line, then each tense title and
        // its forms one per line, with blank lines between.
        assertTrue(body, body.startsWith("Conjugations of gehen (to go)\n\n=== Indicative ===\n\nPresent\n\nich gehe\ndu gehst\n"));
        // Participles have no pronoun, so only the form shows; tenses are separated by two blank
        // lines.
        assertTrue(body, body.contains("=== Other ===\n\nParticiples\n\ngehend\ngegangen\n\n\nImperative\n\ngeh!\n"));
    }

    @Test
    public void emailSendsTheVerbAsHtml() {
        Intent email = chosen(Screens.openVerb(1), R.id.menu_email);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/html", email.getType());
        assertEquals("Conjugations of hören (to hear)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("Present\n\nich höre\ndu hörst\n"));
    }

    @Test
    public void copyPutsTheFormsOnTheClipboardAndSaysSo() {
        ConjugationsActivity activity = Screens.openVerb(2);
        shadowOf(activity).clickMenuItem(R.id.menu_copy);
        // Running the main looper lets the snackbar from the copy action show before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Conjugations of machen (to make)", clipboard.getPrimaryClip().getDescription().getLabel());
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains("Present perfect\n\nich habe gemacht\n"));
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Copied to the clipboard", snackbar.getText().toString());
    }

    @Test
    public void shareOffersTheIntentThatTheTabsHandedToTheHost() {
        ConjugationsActivity activity = Screens.openVerb(0);
        Intent share = chosen(activity, R.id.menu_share);
        // assertSame: the chooser wraps the very object the activity holds, not an equal copy.
        assertSame(activity.getShareIntent(), share);
        assertEquals("Conjugations of gehen (to go)", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The HTML version sets each pronoun in bold.
        assertTrue(share.getStringExtra(Intent.EXTRA_HTML_TEXT).contains("<strong>ich</strong> gehe<br />"));
    }

    @Test
    public void tenseTitlesFollowTheSettingAndABlankPronounIsLeftOut() {
        ConjugationsActivity activity = Screens.openVerb(0);
        // With descriptions_translated off, tense titles come out in German, such as Indikativ
        // Präsens.
        activity.getSharedPreferences(Constants.PREFERENCES_KEY, 0).edit().putBoolean("descriptions_translated", false).commit();
        // One form has a null pronoun and one a blank pronoun; the assertion below shows both
        // printed as the bare form.
        List<ConjugationValue> forms = List.of(new ConjugationValue(null, "gehend", null, "O"), new ConjugationValue(" ", "geh!", null, "P"));
        List<ConjugationValue> none = List.of();
        // The sixteen lists follow the translation and the verb; only the first is filled, and the
        // body shows it under the first indicative tense.
        new Export(activity, "to go", "gehen", forms, none, none, none, none, none, none, none, none, none, none, none, none, none, none, none).sendSMS();
        String body = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra("sms_body");
        assertTrue(body, body.contains("=== Indicative ===\n\nIndikativ Präsens\n\ngehend\ngeh!\n\n\nIndikativ Perfekt\n"));
        // Empty tenses still print their title, followed only by blank lines.
        assertTrue(body, body.contains("=== Other ===\n\nPartizip\n\n\n\nImperativ\n"));
    }
}
