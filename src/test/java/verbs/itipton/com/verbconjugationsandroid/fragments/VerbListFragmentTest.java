/*
 * Tests the index list of bundled verbs and how its visible columns are chosen. The first test
 * reads each laid-out row's main and translation text. The second reads the column names from
 * getViewFromColumns after a series of preference writes. Each write is committed before the next
 * read, so each assertion sees the settings stored just before it.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import verbs.itipton.com.verbconjugationsandroid.Constants;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.R;
import verbs.itipton.com.verbconjugationsandroid.Screens;

@RunWith(RobolectricTestRunner.class)
public class VerbListFragmentTest {

    @Test
    public void theLauncherListsTheBundledVerbsWithTheirTranslations() {
        // setup() drives the activity through its creation lifecycle so the list fragment exists
        // before the rows are read.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The rows are read only after waitForRows returns the list, so the loop below sees its
        // laid-out children.
        ListView list = Screens.waitForRows(activity.findViewById(android.R.id.list));
        List<String> rows = new ArrayList<>();
        // Reads the child views the ListView has laid out, pairing each row's main text with its
        // translation as "main/translation".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.main)).getText() + "/" + ((TextView) row.findViewById(R.id.translation)).getText());
        }
        assertEquals(List.of("gehen/to go", "hören/to hear", "machen/to make"), rows);
    }

    @Test
    @Config(qualifiers = "es")
    public void theTranslationColumnFollowsTheSettingsThenTheDeviceLanguage() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        BaseVerbListFragment fragment = (BaseVerbListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.verb_list);
        // Mode 0 is Context.MODE_PRIVATE, the same mode the other test uses for this preference
        // file.
        SharedPreferences prefs = activity.getSharedPreferences(Constants.PREFERENCES_KEY, 0);
        assertArrayEquals(new String[]{"german", "spanish"}, fragment.getViewFromColumns());
        prefs.edit().putString("translation_language", "tr").commit();
        // "tr" does not change the result: the column stays Spanish, the same as with no setting.
        assertArrayEquals(new String[]{"german", "spanish"}, fragment.getViewFromColumns());
        prefs.edit().putString("translation_language", "fr").commit();
        assertArrayEquals(new String[]{"german", "french"}, fragment.getViewFromColumns());
        prefs.edit().putBoolean("sort_by_lang", false).commit();
        // With sort_by_lang set to false, the translation column comes before German.
        assertArrayEquals(new String[]{"french", "german"}, fragment.getViewFromColumns());
    }
}
