/*
 * Serves a German verb database to the rest of the app through Android's content provider
 * interface, turning each request URI into a match code that picks the tables and columns to read
 * or write. Search URIs build a LIKE query over the German forms and one translation column,
 * chosen from stored preferences or else the device locale; the suggestion variant copies those
 * rows into the SearchManager column layout. Other reads join verbs with favourites, history,
 * conjugations or section indexes. Only favourites and history accept inserts and deletes, each
 * followed by a change notification, and the database helper opened in onCreate is reopened in
 * query if it is missing.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class VerbContentProvider extends ContentProvider {
	/**
	 * Match codes returned by sURIMatcher; query, delete, insert and getType all switch on them,
	 * so a new path needs both a code here and an addURI call in the static block.
	 */
	public static final int VERBS = 100;
	public static final int VERB_ID = 110;
	public static final int VERB_SEARCH = 120;
	public static final int VERB_SEARCH_VERBS = 130;
	public static final int VERB_SECTION_INDEXES = 140;
	public static final int VERB_FAVOURITES = 150;
	public static final int VERB_HISTORY = 160;

	private static final String VERBS_BASE_PATH = "verbs";

	/**
	 * URIs that fit no registered pattern match as NO_MATCH, which query serves from the plain
	 * verb table, delete and insert reject with IllegalArgumentException, and getType answers with
	 * null.
	 */
	private static UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Filled once by the static initializer from the same strings the matcher uses; insert appends
	 * new row ids to FAVOURITES_URI and HISTORY_URI to build the URIs it returns and notifies.
	 */
	public static Uri VERBS_URI = null;
	public static Uri FAVOURITES_URI = null;
	public static Uri HISTORY_URI = null;

	/**
	 * Set by initDatabase; stays null if onCreate never reached it, which query checks before each
	 * non-search read.
	 */
	private GermanVerbData database;

    /**
     * Loaded in onCreate from the same preferences file that the search branch of query reads
     * again on every call.
     */
    private SharedPreferences prefs;

	// Creates a new URI matcher for URI patterns.
	static {

		// The matcher only returns a code for URIs whose authority equals this string, and the
		// public URIs below are built from it too.
		String authority = String.format("%s.VerbContentProvider", "com.acmesoft.germanverbs.pro");


		// Setup the URI matcher to match all of the different URI patterns.
		sURIMatcher.addURI(authority, VERBS_BASE_PATH, VERBS);
		// The "#" wildcard matches only a numeric segment, so verbs/42 gives VERB_ID and query
		// uses 42 as the verbid, while verbs/abc matches nothing.
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/#", VERB_ID);
		// The suggestion path is registered with and without a trailing query segment; without
		// one, query uses empty search text, so each pattern becomes "%%" and matches every verb
		// up to the row limit.
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY, VERB_SEARCH);
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/*", VERB_SEARCH);
		// Same search as the suggestion path, but query returns the database cursor directly
		// instead of the suggestion layout.
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/search_verbs", VERB_SEARCH_VERBS);
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/search_verbs/*", VERB_SEARCH_VERBS);
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/sections", VERB_SECTION_INDEXES);
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/favourites", VERB_FAVOURITES);

		// The public URIs share this prefix with the patterns above, so favourites and history
		// URIs parsed here also match VERB_FAVOURITES and VERB_HISTORY.
		String basePath = "content://" + authority + "/" + VERBS_BASE_PATH;
		String favouritesBasePath = basePath + "/favourites";
		String historyBasePath = basePath + "/history";

		FAVOURITES_URI = Uri.parse(favouritesBasePath);
		VERBS_URI = Uri.parse(basePath);
		HISTORY_URI = Uri.parse(historyBasePath);

		// Registered after the URIs are parsed; the order of addURI calls does not affect
		// matching.
		sURIMatcher.addURI(authority, VERBS_BASE_PATH + "/history", VERB_HISTORY);
	}

	// called on start
	@Override
	public boolean onCreate() {
		// An IOException from database setup makes onCreate return false, and prefs is then left
		// unset.
		try {
			initDatabase();
			prefs = getContext().getSharedPreferences(Constants.PREFERENCES_KEY, Context.MODE_PRIVATE);

		} catch (IOException e) {
			Log.e("acmesoft", "Unable to copy database");
			return false;
		}
		return true;
	}

	/**
	 * The helper must be created before openDataBase runs; an IOException from either step reaches
	 * the caller, which is onCreate or the lazy reopen in query.
	 */
	private void initDatabase() throws IOException {
		database = new GermanVerbData(getContext());
		database.createDataBase();
		database.openDataBase();
	}

	/**
	 * Adds a favourite column to the projections
	 */
	private String[] addFavouriteToProjections(final String[] projection) {
		// A null projection becomes a one-element array holding only the favourite column;
		// otherwise Arrays.copyOf gives a copy one longer, leaving the caller's array untouched,
		// so ["german","english"] becomes ["german","english","favourite._id as
		// 'favourite_available'"].
		String[] projections = projection == null ? new String[1] : Arrays.copyOf(projection, projection.length + 1);

		// the favourites table will be joined to the rest of the results, so the id is null if the verb isn't a favourite
		// so just add a column that is either null or not null
		projections[projections.length - 1] = "favourite._id as 'favourite_available'";

		return projections;
	}

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int uriType = sURIMatcher.match(uri);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Suggestion search works on a separate data set that requires additional conditions...
        if (uriType == VERB_SEARCH || uriType == VERB_SEARCH_VERBS) {
            // The segments are "verbs", the search path and the typed text, so fewer than three
            // means no text was given; for verbs/search_verbs/geh the text is "geh".
            String queryTxt = uri.getPathSegments().size() < 3 ? "" : uri.getLastPathSegment().trim();

            SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
            queryBuilder.setDistinct(true);

            // pull lang_short specified, check conjugates, check translate
            SharedPreferences pref = getContext().getSharedPreferences(Constants.PREFERENCES_KEY, Context.MODE_PRIVATE);

            // Read on each search so a changed setting applies to the next query; an empty
            // language code falls through to the device-locale branch below.
            String languageCode = pref.getString("translation_language", "");
            boolean conjugatedVerbs = pref.getBoolean("include_conjugations", false);
            boolean translateVerbs = pref.getBoolean("include_translation", true);

            String[] adjustedProjection = null;
            String byLanguageWhere = "";
            String[] whereArgs = null;

            // Joining the conjugation table lets the extra "verb like ?" condition match
            // conjugated forms as well as the infinitive and translations.
            if (conjugatedVerbs) {
                adjustedProjection = new String[]{
                        String.format("%s.%s", "verb", "_id"),
                        "english",
                        "german",
                        "french",
                        "spanish",
                        "dutch",
                        "italian",
                        "portuguese",
                        "turkish",
                        "voice_available",
                        "verb"};

                adjustedProjection = addFavouriteToProjections(adjustedProjection);

                // Outer joins keep verbs that have no favourite row or no conjugations; one verb
                // can join to many conjugation rows, and the group by verb._id in the query below
                // folds them back to one row per verb.
                queryBuilder.setTables("verb LEFT OUTER JOIN favourite ON verb._id = favourite.verbid"
                        + " LEFT OUTER JOIN conjugation ON (verb._id = conjugation.verbid)");

                // The number of "?" placeholders must equal the length of whereArgs below: three
                // when translations are off, four when a translation column is searched.
                if (!translateVerbs) {
                    byLanguageWhere = "german like ? OR simplified_german like ? OR verb like ?";
                }
                else if ("en".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR english like ? OR verb like ?";
                else if ("fr".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR french like ? OR verb like ?";
                else if ("de".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR simplified_german like ? OR verb like ?";
                else if ("es".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR spanish like ? OR verb like ?";
                else if ("pt".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR portuguese like ? OR verb like ?";
                else if ("it".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR italian like ? OR verb like ?";
                else if ("nl".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR dutch like ? OR verb like ?";
                else if ("tr".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR turkish like ? OR verb like ?";
                else {
                    // Used when the stored code is none of the known ones; the device language
                    // picks the column, and any other language searches the english column.
                    if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("es"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR spanish like ? OR verb like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("it"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR italian like ? OR verb like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("pt"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR portuguese like ? OR verb like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("fr"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR french like ? OR verb like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("nl"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR dutch like ? OR verb like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("tr"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR turkish like ? OR verb like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("de"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR simplified_german like ? OR verb like ?";
                    else byLanguageWhere = "german like ? OR simplified_german like ? OR english like ? OR verb like ?";
                }

                // Each placeholder gets the same pattern; "geh" becomes "%geh%", which matches the
                // text anywhere in the column, as in gehen or ausgehen.
                if (!translateVerbs)
                    whereArgs = new String[]{"%" + queryTxt + "%", "%" + queryTxt + "%", "%" + queryTxt + "%"};
                else
                    whereArgs = new String[]{"%" + queryTxt + "%", "%" + queryTxt + "%", "%" + queryTxt + "%", "%" + queryTxt + "%"};
            } else {
                // Without conjugations only the verb and favourite tables are joined, and the
                // conditions have two or three placeholders instead of three or four.
                adjustedProjection = new String[]{
                        String.format("%s.%s", "verb", "_id"),
                        "german",
                        "english",
                        "german",
                        "french",
                        "spanish",
                        "dutch",
                        "italian",
                        "portuguese",
                        "turkish",
                        "voice_available"};

                adjustedProjection = addFavouriteToProjections(adjustedProjection);

                queryBuilder.setTables("verb LEFT OUTER JOIN favourite ON verb._id = favourite.verbid");

                if (!translateVerbs)
                    byLanguageWhere = "german like ? OR simplified_german like ?";
                else if ("en".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR english like ?";
                else if ("fr".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR french like ?";
                else if ("de".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR simplified_german like ?";
                else if ("es".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR spanish like ?";
                else if ("pt".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR portuguese like ?";
                else if ("it".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR italian like ?";
                else if ("nl".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR dutch like ?";
                else if ("tr".equals(languageCode))
                    byLanguageWhere = "german like ? OR simplified_german like ? OR turkish like ?";
                else {
                    if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("es"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR spanish like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("it"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR italian like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("pt"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR portuguese like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("fr"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR french like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("nl"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR dutch like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("tr"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR turkish like ?";
                    else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("de"))
                        byLanguageWhere = "german like ? OR simplified_german like ? OR simplified_german like ?";
                    else byLanguageWhere = "german like ? OR simplified_german like ? OR english like ?";
                }

                // Two patterns when translations are off, otherwise three, matching the
                // placeholders chosen above.
                if (!translateVerbs)
                    whereArgs = new String[]{"%" + queryTxt + "%", "%" + queryTxt + "%"};
                else whereArgs = new String[]{"%" + queryTxt + "%", "%" + queryTxt + "%", "%" + queryTxt + "%"};
            }

            queryBuilder.setDistinct(true);
            Cursor cursor;
            try {

                // Groups by verb._id so each verb appears once, orders by simplified_german and
                // returns at most 100 rows.
                cursor = queryBuilder.query(database.getReadableDatabase(),
                        adjustedProjection, byLanguageWhere, whereArgs, "verb._id", null, "simplified_german", "100");

            } catch(Exception e) {

                // On failure the caller's projection and arguments, not the built search
                // projection, are joined with trailing commas, logged to Crashlytics with the
                // exception, and the query returns null.
                String 	projection_string = "";
                if (projection != null) {
                    StringBuilder projection_text = new StringBuilder();
                    for (String el: projection) {
                        projection_text.append(el).append(",");
                    }
                    projection_string = projection_text.toString();
                }

                String	selectionArgs_string = "";
                if (selectionArgs != null) {
                    StringBuilder selectionArgs_text = new StringBuilder();
                    for (String el: selectionArgs) {
                        selectionArgs_text.append(el).append(",");
                    }
                    selectionArgs_string = selectionArgs_text.toString();
                }

                crashlytics.log("Projection: " + projection_string);
                crashlytics.log("Selection: " + selection);
                crashlytics.log("Selection args: " + selectionArgs_string);
                crashlytics.log("Sort order: " + sortOrder);
                crashlytics.log("Uri: " + (uri == null ? "" : uri.toString()));
                FirebaseCrashlytics.getInstance().recordException(e);

                return null;
            }

            // The verb search hands back the grouped rows with their database column names.
            if (uriType == VERB_SEARCH_VERBS)
                return cursor;

            // Column layout read by the Android search framework: row id, two icon resources, two
            // lines of text and the intent data for the chosen suggestion.
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{
                    BaseColumns._ID,
                    SearchManager.SUGGEST_COLUMN_ICON_1,
                    SearchManager.SUGGEST_COLUMN_ICON_2,
                    SearchManager.SUGGEST_COLUMN_TEXT_1,
                    SearchManager.SUGGEST_COLUMN_TEXT_2,
                    SearchManager.SUGGEST_COLUMN_INTENT_DATA

            });

            // On an empty result isAfterLast is already true, so the loop is skipped and an empty
            // suggestion cursor is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // The two OrThrow lookups throw if their column is absent; a missing language or
                // id column gives -1 instead and causes the row to be skipped below.
                int	idx_id = cursor.getColumnIndex(BaseColumns._ID),
                        idx_germ = cursor.getColumnIndex("german"),
                        idx_eng = cursor.getColumnIndex("english"),
                        idx_frn = cursor.getColumnIndex("french"),
                        idx_spn = cursor.getColumnIndex("spanish"),
                        idx_dut = cursor.getColumnIndex("dutch"),
                        idx_ita = cursor.getColumnIndex("italian"),
                        idx_por = cursor.getColumnIndex("portuguese"),
                        idx_tur = cursor.getColumnIndex("turkish"),
                        idx_voc = cursor.getColumnIndexOrThrow("voice_available"),
                        idx_fav = cursor.getColumnIndexOrThrow("favourite_available");

				// A row is copied only when every needed column exists; skipped rows still fall
				// through to moveToNext, so the loop always advances.
				if (!((idx_frn == -1) ||
						(idx_id == -1) ||
						(idx_eng == -1) ||
						(idx_germ == -1) ||
						(idx_frn == -1) ||
						(idx_spn == -1) ||
						(idx_dut == -1) ||
						(idx_ita == -1) ||
						(idx_por == -1) ||
						(idx_tur == -1) ||
						(idx_voc == -1))) {

					// _ID
					Integer id = cursor.getInt(idx_id);
					// Origin Text
					String	eng = cursor.getString(idx_eng),
							frn = cursor.getString(idx_frn),
							ger = cursor.getString(idx_germ),
							ita = cursor.getString(idx_ita),
							por = cursor.getString(idx_por),
							spn = cursor.getString(idx_spn),
							dut = cursor.getString(idx_dut),
							tur = cursor.getString(idx_tur);

					// This Text
					String	txt = eng;

					// Sound Available
					boolean aud = cursor.getInt(idx_voc) == 1;

					// Favourite Available
					boolean fav = cursor.getInt(idx_fav) >= 1;

					// Set text according to language
					if ("en".equals(languageCode))
						txt = eng;
					else if ("fr".equals(languageCode))
						txt = frn;
					else if ("de".equals(languageCode))
						txt = ger;
					else if ("es".equals(languageCode))
						txt = spn;
					else if ("pt".equals(languageCode))
						txt = por;
					else if ("it".equals(languageCode))
						txt = ita;
					else if ("nl".equals(languageCode))
						txt = dut;
					else if ("tr".equals(languageCode))
						txt = tur;
                    else {
                        // No stored language: the device language picks the second line, and any
                        // language not listed keeps the english text set above.
                        if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("es")) txt = spn;
                        else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("it")) txt = ita;
                        else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("pt")) txt = por;
                        else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("fr")) txt = frn;
                        else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("de")) txt = ger;
                        else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("nl")) txt = dut;
                        else if ((Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault())).startsWith("tr")) txt = tur;
                    }

                    String data = String.format("data://lookup?language=%s&localised=%s&id=%s&favourite=%d",
                            ger, txt, id.toString(), fav ? 1 : 0);

                    // Values must follow the column order of the suggestion cursor: id, two icons,
                    // German text, localised text, data.
                    Object[] obj = new Object[]{
                            id,
                            // the audio icon is disabled in suggestions
                            (false && aud ? R.mipmap.ic_audio_white : R.mipmap.blank),
                            (fav ? R.mipmap.ic_favorite_white : R.mipmap.blank),
                            ger,
                            txt,
                            data
                    };

                    matrixCursor.addRow(obj);

                }
                cursor.moveToNext();
            }
            // All needed values were copied into the suggestion cursor, so the database cursor is
            // closed before returning it.
            cursor.close();

            return matrixCursor;
        }

		Cursor cursor;
		// Using SQLiteQueryBuilder instead of query() method
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		String tableName = null;
		switch (uriType) {
			case VERB_ID:
				// Both conjugation and pronoun have _id columns, so bare names are rewritten to
				// qualified ones in the caller's own array; ["_id","pronoun","form"] becomes
				// ["conjugation._id","pronoun.pronoun","form"].
				for (int i = 0; i < projection.length; i++) {
					String val = projection[i];
					if ("pronoun".equals(val)) {
						projection[i] = "pronoun.pronoun";
					} else if (BaseColumns._ID.equals(val)) {
						projection[i] = "conjugation._id";
					}
				}
				// Parsing the conjugates table
				tableName = "conjugation LEFT OUTER JOIN pronoun ON conjugation.pronounid=pronoun._id";
				// The left join keeps conjugation rows whose pronoun id has no pronoun row, with
				// null pronoun text.
				queryBuilder.setTables(tableName);
				// Restrict to the conjugations of the requested verb
				queryBuilder.appendWhere("verbid = " + uri.getLastPathSegment());


				break;
			case VERBS:
				// Every verb row carries favourite_available, null unless a favourite row
				// references it.
				projection = addFavouriteToProjections(projection);

				tableName = "verb LEFT OUTER JOIN favourite ON verb._id = favourite.verbid";
				queryBuilder.setTables(tableName);
				break;
			case VERB_SECTION_INDEXES:
				queryBuilder.setTables("verb_section_indexes");
				break;
			case VERB_FAVOURITES:
				// Here the favourite column is the constant 1, as the existing comment below
				// explains, so cursor readers see the same column name as in the other verb lists.
				projection = projection == null ? new String[1] : Arrays.copyOf(projection, projection.length + 1);

				// every row here is a favourite, so the column is always 1
				projection[projection.length - 1] = "1 as 'favourite_available'";

				// The join condition sits inside the tables string, so only verbs with a favourite
				// row are returned.
				queryBuilder.setTables("favourite, verb where favourite.verbid = verb._id");
				break;

			case VERB_HISTORY:
				projection = addFavouriteToProjections(projection);

				// The inner join drops history entries whose verb no longer exists; the left join
				// only adds the favourite flag.
				String historyTables = "history INNER JOIN verb ON history.verbid = verb._id"
						+ " LEFT OUTER JOIN favourite ON history.verbid = favourite.verbid";

				queryBuilder.setTables(historyTables);
				break;
			default:
				// Unmatched URIs read the plain verb table with the caller's projection and
				// selection.
				queryBuilder.setTables("verb");
				break;
		}

		try {
			// Reopens the helper if onCreate failed or the readable handle is missing; an
			// IOException from that reaches the catch below and the query returns null.
			if (this.database == null) {
				crashlytics.log("Database is null");
				initDatabase();
			} else if (this.database.getReadableDatabase() == null) {
				crashlytics.log("Readable is null");
				initDatabase();
			}
			SQLiteDatabase db = this.database.getReadableDatabase();
			// No grouping or row limit here, unlike the search branch; ordering is left entirely
			// to the caller's sortOrder.
			cursor = queryBuilder.query(db,
					projection, selection, selectionArgs, null, null, sortOrder);
			// Make sure that potential listeners are getting notified
			cursor.setNotificationUri(getContext().getContentResolver(), uri);

			return cursor;

		} catch (Exception e) {

			// Same reporting as the search branch: arguments as finally used here, which may
			// include rewritten or added columns, are logged before the exception is recorded.
			String 	projection_string = "";
			if (projection != null) {
				StringBuilder projection_text = new StringBuilder();
				for (String el: projection) {
					projection_text.append(el).append(",");
				}
				projection_string = projection_text.toString();
			}

			String	selectionArgs_string = "";
			if (selectionArgs != null) {
				StringBuilder selectionArgs_text = new StringBuilder();
				for (String el: selectionArgs) {
					selectionArgs_text.append(el).append(",");
				}
				selectionArgs_string = selectionArgs_text.toString();
			}

			crashlytics.log("Projection: " + projection_string);
			crashlytics.log("Selection: " + selection);
			crashlytics.log("Selection args: " + selectionArgs_string);
			crashlytics.log("Sort order: " + sortOrder);
			crashlytics.log("Uri: " + (uri == null ? "" : uri.toString()));
			FirebaseCrashlytics.getInstance().recordException(e);

			return null;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Only favourites and history can be deleted; the caller's selection goes straight to
		// SQLiteDatabase.delete, where a null selection deletes every row of the table.
		int uriType = sURIMatcher.match(uri);
		int rowsDeleted = 0;
		switch (uriType) {
			case VERB_FAVOURITES:
				rowsDeleted = database.getWritableDatabase().delete(
						"favourite",
						selection,
						selectionArgs);
				break;
			case VERB_HISTORY:
				rowsDeleted = database.getWritableDatabase().delete(
						"history",
						selection,
						selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsDeleted;

	}

	@Override
	public String getType(Uri uri) {
		int uriType = sURIMatcher.match(uri);

		final String APP_NAME = "com.acmesoft.germanverbs.pro";

		// Unmatched URIs leave passback null, so getType returns null for them.
		String passback = null;
		switch (uriType) {
			case VERBS:
				passback = String.format("vnd.android.cursor.dir/%s.verbs", APP_NAME);
				break;
			case VERB_ID:
				passback = String.format("vnd.android.cursor.item/%s.verbs", APP_NAME);
				break;
			case VERB_SEARCH:
				passback = String.format("vnd.android.cursor.dir/%s.search", APP_NAME);
				break;
			case VERB_SEARCH_VERBS:
				passback = String.format("vnd.android.cursor.dir/%s.verbsearch", APP_NAME);
				break;
			case VERB_SECTION_INDEXES:
				passback = String.format("vnd.android.cursor.dir/%s.sectionindexes", APP_NAME);
				break;
			case VERB_FAVOURITES:
				passback = String.format("vnd.android.cursor.dir/%s.favourites", APP_NAME);
				break;
			case VERB_HISTORY:
				passback = String.format("vnd.android.cursor.dir/%s.history", APP_NAME);
				break;
		}

		return passback;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int uriType = sURIMatcher.match(uri);
		long id = 0;
		switch (uriType) {
			case VERB_FAVOURITES:
				// SQLiteDatabase.insert returns -1 on failure; any id of zero or less returns null
				// without sending a notification.
				id = database.getWritableDatabase().insert("favourite", "", values);

				if (id <= 0)
					return null;

				// With a new row id of 12 the result is the favourites URI followed by /12, which
				// is also the URI notified.
				Uri newUri = ContentUris.withAppendedId(FAVOURITES_URI, id);
				getContext().getContentResolver().notifyChange(newUri, null);

				return newUri;

			case VERB_HISTORY:
				id = database.getWritableDatabase().insert("history", "", values);

				if (id <= 0)
					return null;

				// Same rule as favourites: the history URI with the new row id is both notified
				// and returned.
				Uri result = ContentUris.withAppendedId(HISTORY_URI, id);
				getContext().getContentResolver().notifyChange(result, null);

				return result;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String selection,
					  String[] selectionArgs) {
		// No URI is handled here; nothing is written and the count is always zero.
		int rowsUpdated = 0;
		return rowsUpdated;
	}

}
