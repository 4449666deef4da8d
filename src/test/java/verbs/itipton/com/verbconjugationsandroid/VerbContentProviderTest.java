/*
 * Robolectric tests of VerbContentProvider against its bundled test database of three verbs: gehen
 * (id 1), machen (id 2) and hören (id 3). They cover the verb list and its favourite flag, one
 * verb's conjugations, suggestions and search under the settings, section indexes, favourites and
 * history, MIME types and refused URIs, and the copying and migration of the database file.
 * Helpers build sub-URIs, insert favourites, write settings and read one column out of a cursor.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerbContentProviderTest {

    /**
     * Robolectric's application; settings written to its preferences change what the provider
     * answers.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Appends a path to VERBS_URI: 1 gives that verb's conjugations, search_verbs/hear runs a
     * search, and sections gives the index.
     */
    private Uri verbsUri(String path) {
        return Uri.withAppendedPath(VerbContentProvider.VERBS_URI, path);
    }

    /**
     * Reads the named column from every row and then closes the cursor, so it can be used once per
     * cursor; a SQL NULL comes back as null.
     */
    private List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    private void favourite(long verbId) {
        ContentValues values = new ContentValues();
        values.put(Constants.FAVOURITES_VERB_ID, verbId);
        // A null URI would mean the insert failed.
        assertNotNull(resolver.insert(VerbContentProvider.FAVOURITES_URI, values));
    }

    /**
     * Handles only Boolean and String values; commit writes at once, so the next query already
     * sees the setting.
     */
    private void setting(String key, Object value) {
        if (value instanceof Boolean) {
            context.getSharedPreferences(Constants.PREFERENCES_KEY, 0).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            context.getSharedPreferences(Constants.PREFERENCES_KEY, 0).edit().putString(key, (String) value).commit();
        }
    }

    @Test
    public void verbsCarryTheirFavouriteFlag() {
        favourite(2);
        // The verb list joins the favourites: only machen, id 2, has favourite_available set, and
        // the others read null.
        Cursor cursor = resolver.query(VerbContentProvider.VERBS_URI, new String[]{"verb._id", "german"}, null, null, "simplified_german");
        List<String> favourites = new ArrayList<>();
        while (cursor.moveToNext()) {
            favourites.add(cursor.getString(1) + "=" + cursor.getString(cursor.getColumnIndexOrThrow("favourite_available")));
        }
        assertEquals(List.of("gehen=null", "hören=null", "machen=1"), favourites);
    }

    @Test
    public void oneVerbsConjugations() {
        // gehen has 90 forms; sorted by type, the first is ich gehe, of type A.
        Cursor cursor = resolver.query(verbsUri("1"), new String[]{"_id", "pronoun", "verb", "type", "voice_file"}, null, null, "type");
        assertEquals(90, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("ich gehe A", cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3));
        // Row 85 of 90 is a participle, with no pronoun.
        cursor.moveToPosition(84);
        assertNull(cursor.getString(1));
        assertEquals("gehend", cursor.getString(2));
        cursor.close();
    }

    @Test
    public void suggestionsShowTheFavouriteIconAndLookupData() {
        favourite(3);
        // The query hör matches only hören.
        Cursor cursor = resolver.query(verbsUri(SearchManager.SUGGEST_URI_PATH_QUERY + "/hör"), null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // Column 0 is the verb id, 3 for hören.
        assertEquals(3, cursor.getInt(0));
        // Icon 1 is a blank placeholder and icon 2 the favourite icon, since hören was marked a
        // favourite above.
        assertEquals(R.mipmap.blank, cursor.getInt(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
        assertEquals(R.mipmap.ic_favorite_white, cursor.getInt(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_2)));
        assertEquals("hören", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        assertEquals("to hear", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2)));
        // The intent data packs the verb, its translation, its id and its favourite flag as query
        // parameters for the lookup.
        assertEquals("data://lookup?language=hören&localised=to hear&id=3&favourite=1",
                cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
    }

    @Test
    public void verbSearchFollowsConjugationAndTranslationSettings() {
        // The three verbs in order; a search or suggestion with no term returns all of them.
        List<String> all = List.of("gehen", "hören", "machen");
        assertEquals(all, column(resolver.query(verbsUri("search_verbs"), null, null, null, null), "german"));
        assertEquals(all, column(resolver.query(verbsUri(SearchManager.SUGGEST_URI_PATH_QUERY), null, null, null, null), SearchManager.SUGGEST_COLUMN_TEXT_1));
        // By default gemacht, a conjugated form, finds nothing, while hear finds hören through its
        // English translation.
        assertEquals(List.of(), column(resolver.query(verbsUri("search_verbs/gemacht"), null, null, null, null), "german"));
        assertEquals(List.of("hören"), column(resolver.query(verbsUri("search_verbs/hear"), null, null, null, null), "german"));
        // With include_conjugations on, gemacht finds machen; translation search stays on by
        // default.
        setting("include_conjugations", true);
        assertEquals(List.of("machen"), column(resolver.query(verbsUri("search_verbs/gemacht"), null, null, null, null), "german"));
        assertEquals(List.of("hören"), column(resolver.query(verbsUri("search_verbs/hear"), null, null, null, null), "german"));
        // Turning include_translation off stops hear matching, while the conjugation search still
        // finds machen.
        setting("include_translation", false);
        assertEquals(List.of("machen"), column(resolver.query(verbsUri("search_verbs/gemacht"), null, null, null, null), "german"));
        assertEquals(List.of(), column(resolver.query(verbsUri("search_verbs/hear"), null, null, null, null), "german"));
        setting("include_conjugations", false);
        assertEquals(List.of(), column(resolver.query(verbsUri("search_verbs/hear"), null, null, null, null), "german"));
        // en is part of every German spelling here (gehen, hören, machen), so all three match.
        assertEquals(all, column(resolver.query(verbsUri("search_verbs/en"), null, null, null, null), "german"));
    }

    @Test
    @Config(qualifiers = "es")
    public void translationLanguageComesBeforeTheDeviceLanguage() {
        Uri suggestions = verbsUri(SearchManager.SUGGEST_URI_PATH_QUERY + "/geh");
        assertEquals(List.of("ir"), column(resolver.query(suggestions, null, null, null, null), SearchManager.SUGGEST_COLUMN_TEXT_2));
        assertEquals(List.of("gehen"), column(resolver.query(verbsUri("search_verbs/ir"), null, null, null, null), "german"));
        assertEquals(List.of(), column(resolver.query(verbsUri("search_verbs/andare"), null, null, null, null), "german"));
        // translation_language it overrides the device locale: the suggestion shows andare, and
        // andare now finds gehen.
        setting("translation_language", "it");
        assertEquals(List.of("andare"), column(resolver.query(suggestions, null, null, null, null), SearchManager.SUGGEST_COLUMN_TEXT_2));
        assertEquals(List.of("gehen"), column(resolver.query(verbsUri("search_verbs/andare"), null, null, null, null), "german"));
    }

    @Test
    public void sectionIndexes() {
        // Each row holds a first letter and the list position of the first verb starting with it.
        Cursor cursor = resolver.query(verbsUri("sections"), new String[]{"section", "position"}, null, null, null);
        List<String> sections = new ArrayList<>();
        while (cursor.moveToNext()) {
            sections.add(cursor.getString(0) + cursor.getInt(1));
        }
        // G at 0 for gehen, H at 1 for hören, M at 2 for machen.
        assertEquals(List.of("G0", "H1", "M2"), sections);
    }

    @Test
    public void favouritesInsertQueryDelete() {
        favourite(1);
        favourite(3);
        Cursor cursor = resolver.query(VerbContentProvider.FAVOURITES_URI, new String[]{"german"}, null, null, null);
        assertEquals(List.of("gehen", "hören"), column(cursor, "german"));
        // Deleting by selection returns the number of rows removed, here one.
        assertEquals(1, resolver.delete(VerbContentProvider.FAVOURITES_URI, "verbid = ?", new String[]{"1"}));
        cursor = resolver.query(VerbContentProvider.FAVOURITES_URI, new String[]{"german"}, null, null, null);
        // Only hören is left, and the favourites cursor carries favourite_available set to 1.
        assertEquals(List.of("1"), column(cursor, "favourite_available"));
    }

    @Test
    public void historyInsertQueryDelete() {
        // machen, id 2, is made a favourite so that the two history rows differ in their flag.
        favourite(2);
        for (long verbId : new long[]{2, 1}) {
            ContentValues values = new ContentValues();
            values.put(Constants.HISTORY_VERB_ID, verbId);
            // Timestamps are 1002 for machen and 1001 for gehen, so machen sorts first in
            // descending order.
            values.put(Constants.HISTORY_VERB_TIMESTAMP, 1000 + verbId);
            // insert answers with HISTORY_URI plus a slash and the new row.
            assertTrue(resolver.insert(VerbContentProvider.HISTORY_URI, values).toString().startsWith(VerbContentProvider.HISTORY_URI + "/"));
        }
        Cursor cursor = resolver.query(VerbContentProvider.HISTORY_URI, new String[]{"german"}, null, null, "timestamp DESC");
        // machen's row reads 1; gehen's reads null because gehen is not a favourite.
        assertEquals(Arrays.asList("1", null), column(cursor, "favourite_available"));
        // A null selection deletes every history row, two here.
        assertEquals(2, resolver.delete(VerbContentProvider.HISTORY_URI, null, null));
        assertEquals(0, resolver.query(VerbContentProvider.HISTORY_URI, new String[]{"german"}, null, null, null).getCount());
    }

    @Test
    public void typesAndUnknownUris() {
        // The whole verb collection has a dir type and a single verb an item type.
        assertEquals("vnd.android.cursor.dir/com.acmesoft.germanverbs.pro.verbs", resolver.getType(VerbContentProvider.VERBS_URI));
        assertEquals("vnd.android.cursor.item/com.acmesoft.germanverbs.pro.verbs", resolver.getType(verbsUri("7")));
        assertEquals("vnd.android.cursor.dir/com.acmesoft.germanverbs.pro.history", resolver.getType(VerbContentProvider.HISTORY_URI));
        // A path the provider does not know has no type.
        assertNull(resolver.getType(verbsUri("unknown")));
        // Inserting into the verbs and deleting a single verb are both refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(VerbContentProvider.VERBS_URI, new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(verbsUri("1"), null, null));
    }

    @Test
    public void firstStartCopiesTheDatabaseAndALaterStartKeepsIt() throws Exception {
        // The first provider call has already put verbs30.db in the database folder.
        favourite(2);
        File database = context.getDatabasePath("verbs30.db");
        assertTrue(database.exists());
        // Creating the database again keeps the existing file, since the favourite stored above is
        // still in it.
        GermanVerbData data = new GermanVerbData(context);
        data.createDataBase();
        data.openDataBase();
        Cursor cursor = data.getReadableDatabase().rawQuery("SELECT verbid FROM favourite", null);
        assertEquals(List.of("2"), column(cursor, "verbid"));
        data.close();
    }

    @Test
    public void favouritesAndHistoryMoveFromAnOlderDatabase() {
        File folder = context.getDatabasePath("verbs30.db").getParentFile();
        // The database folder may not exist before the provider first writes there.
        folder.mkdirs();
        // An older file name beside the current verbs30.db, holding the two user tables.
        File old = new File(folder, "verbs20.db");
        SQLiteDatabase oldDatabase = SQLiteDatabase.openOrCreateDatabase(old, null);
        oldDatabase.execSQL("CREATE TABLE favourite (_id INTEGER PRIMARY KEY, verbid INTEGER)");
        oldDatabase.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY, verbid INTEGER, timestamp INTEGER)");
        oldDatabase.execSQL("INSERT INTO favourite (verbid) VALUES (3)");
        oldDatabase.execSQL("INSERT INTO history (verbid, timestamp) VALUES (1, 12345)");
        // Closed before the provider's first query, which brings over this file's favourites and
        // history.
        oldDatabase.close();

        Cursor cursor = resolver.query(VerbContentProvider.FAVOURITES_URI, new String[]{"german"}, null, null, null);
        // Favourite verb 3 came across as hören.
        assertEquals(List.of("hören"), column(cursor, "german"));
        cursor = resolver.query(VerbContentProvider.HISTORY_URI, new String[]{"german", "timestamp"}, null, null, null);
        // The history row kept its timestamp of 12345.
        assertEquals(List.of("12345"), column(cursor, "timestamp"));
        // The old file is removed, and nothing else is left beside verbs30.db, not even journal
        // files.
        assertFalse(old.exists());
        assertArrayEquals(new String[]{"verbs30.db"}, folder.list());
    }
}
