/*
 * Tests the verb conjugation screens through the Screens helpers. Each test opens a verb, or picks
 * one from the index, and reads a tab's rows as plain strings. Most tabs group six tenses, and
 * each tense is a header row followed by six person rows, so the assertions index rows in blocks
 * of seven. One test turns off translated descriptions first, and one runs on a large screen where
 * the tabs sit beside the list.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import verbs.itipton.com.verbconjugationsandroid.ConjugationsActivity;
import verbs.itipton.com.verbconjugationsandroid.Constants;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.R;
import verbs.itipton.com.verbconjugationsandroid.Screens;
import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment.ConjugationType;

@RunWith(RobolectricTestRunner.class)
public class ConjugationsFragmentTest {

    /** Every seventh row heads a tense of six persons. */
    private static List<String> headers(List<String> rows) {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < rows.size(); i += 7) {
            headers.add(rows.get(i));
        }
        return headers;
    }

    @Test
    public void aPickShowsTheVerbsIndicativeTenses() {
        // Verb 0 is expected to be gehen, verb 1 hören and verb 2 machen, in list order.
        ConjugationsActivity activity = Screens.openVerb(0);
        assertEquals("gehen", activity.getTitle());
        List<String> rows = Screens.tabRows(activity, ConjugationType.CONJUGATIONS_IND);
        // Six tenses of seven rows each give 42 rows.
        assertEquals(42, rows.size());
        assertEquals(List.of("Present", "Present perfect", "Simple past", "Past perfect", "Future", "Future perfect"), headers(rows));
        assertEquals(List.of("ich gehe", "du gehst", "er/sie/es geht", "wir gehen", "ihr geht", "sie/Sie gehen"), rows.subList(1, 7));
        // Index 7 heads the second tense (Present perfect), so index 8 is its first person.
        assertEquals("ich bin gegangen", rows.get(8));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }

    @Test
    public void germanTenseNamesWhenDescriptionsAreNotTranslated() {
        // commit() writes synchronously, so the flag is already stored when the verb is opened on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFERENCES_KEY, Context.MODE_PRIVATE)
                .edit().putBoolean("descriptions_translated", false).commit();
        List<String> rows = Screens.tabRows(Screens.openVerb(1), ConjugationType.CONJUGATIONS_IND);
        assertEquals(List.of("Indikativ Präsens", "Indikativ Perfekt", "Indikativ Präteritum", "Indikativ Plusquamperfekt",
                "Indikativ Futur I", "Indikativ Futur II"), headers(rows));
        assertEquals("ich höre", rows.get(1));
    }

    @Test
    public void theOtherTabsShowTheirTenseGroups() {
        ConjugationsActivity activity = Screens.openVerb(2);
        List<String> rows = Screens.tabRows(activity, ConjugationType.CONJUGATIONS_SUB);
        assertEquals(List.of("Subjunctive I present", "Subjunctive I perfect", "Subjunctive II past", "Subjunctive II past perfect",
                "Subjunctive I future", "Subjunctive I future perfect"), headers(rows));
        // Index 21 heads the fourth tense (Subjunctive II past perfect), so index 22 is its "ich"
        // row.
        assertEquals("ich hätte gemacht", rows.get(22));
        rows = Screens.tabRows(activity, ConjugationType.CONJUGATIONS_CON);
        assertEquals(List.of("Conditional present", "Conditional perfect"), headers(rows));
        // Index 7 heads Conditional perfect, so index 9 is its second-person row.
        assertEquals("du würdest gemacht haben", rows.get(9));
        // This tab does not follow the seven-row pattern: Participles heads two rows and
        // Imperative heads four, so the whole list is compared instead of using headers().
        assertEquals(List.of("Participles", "machend", "gemacht", "Imperative", "mach!", "macht!", "machen wir!", "machen Sie!"),
                Screens.tabRows(activity, ConjugationType.CONJUGATIONS_OTHER));
    }

    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenALaterPickRefreshesTheTabsBesideTheList() {
        IndexActivity index = Screens.startIndex();
        Screens.pick(index, 0);
        assertEquals("ich gehe", Screens.tabRows(index, ConjugationType.CONJUGATIONS_IND).get(1));
        Screens.pick(index, 2);
        // Waits until the other tab shows the new verb's participle before the indicative tab is
        // read, so the next checks see the refreshed content rather than gehen's.
        Screens.waitFor(() -> Screens.tabRows(index, ConjugationType.CONJUGATIONS_OTHER).contains("machend"));
        assertEquals("machend", Screens.tabRows(index, ConjugationType.CONJUGATIONS_OTHER).get(1));
        assertEquals("ich mache", Screens.tabRows(index, ConjugationType.CONJUGATIONS_IND).get(1));
        // No activity was started, so both picks were shown in the index's own tabs rather than in
        // a separate conjugations screen.
        assertNull(shadowOf(index).getNextStartedActivity());
    }
}
