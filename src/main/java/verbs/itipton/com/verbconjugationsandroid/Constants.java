/*
 * Collects the shared SQLite table and column names, one-letter conjugation type codes, preference
 * keys and flags used across the app. Extending BaseColumns brings in _ID, which the history and
 * favourites id columns reuse.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.provider.BaseColumns;

/**
 *
 * An interface that contains the constants used in the application
 *
 */
public interface Constants extends BaseColumns {

    String VERB_TABLE_NAME = "verb";
    String VERB_SECTION_INDEX_TABLE_NAME = "verb_section_indexes";
    String HISTORY_TABLE_NAME = "history";
    String FAVOURITES_TABLE_NAME = "favourite";
    String CONJ_TABLE_NAME = "conjugation";

    // values for conjugation type
    String CONJ_TYPE_indikativPrasensTense = "A";
    String CONJ_TYPE_indikativPrateritumTense = "B";
    String CONJ_TYPE_indikativFuturITense = "C";
    String CONJ_TYPE_indikativPerfektTense = "D";
    String CONJ_TYPE_indikativPlusquamperfektTense = "E";
    String CONJ_TYPE_indikativFuturIITense = "F";
    String CONJ_TYPE_konjunktivIPrasensTense = "G";
    String CONJ_TYPE_konjunktivIPerfektTense = "H";
    String CONJ_TYPE_konjunktivIFuturITense = "I";
    String CONJ_TYPE_konjunktivIIPrateritumTense = "J";
    String CONJ_TYPE_konjunktivIIPlusquamperfektTense = "K";
    String CONJ_TYPE_konjunktivIIFuturITense = "L";
    String CONJ_TYPE_konjunktivIFuturIITense = "M";
    String CONJ_TYPE_konjunktivIIFuturIITense = "N";
    /**
     * Imperativ uses code P and partizip uses O, so the codes do not follow declaration order.
     * Match conjugation types by value, not by position in this list.
     */
    String CONJ_TYPE_imperativTense = "P";
    String CONJ_TYPE_partizipTense = "O";

    // column names of the verb table
    String VERB_GERMAN = "german";
    String VERB_SIMPLIFIED_GERMAN = "simplified_german";

    String VERB_LOCALE_DUTCH = "dutch";
    String VERB_LOCALE_ENGLISH = "english";
    String VERB_LOCALE_FRENCH = "french";
    /**
     * This holds the same column name as VERB_GERMAN, so both constants refer to one column.
     */
    String VERB_LOCALE_GERMAN = "german";
    String VERB_LOCALE_ITALIAN = "italian";
    String VERB_LOCALE_PORTUGUESE = "portuguese";
    String VERB_LOCALE_SPANISH = "spanish";
    String VERB_LOCALE_TURKISH = "turkish";

    /**
     * File name passed to getSharedPreferences. Export reads its descriptions_translated setting
     * from this file.
     */
    String PREFERENCES_KEY = "com.example.gv";
    String SELECTED_VERB_ID_KEY = "selectedVerbId";
    String SELECTED_VERB_POSITION_KEY = "selectedVerbPosition";

    /**
     * The history, favourites and conjugation tables each point to a verb through a column named
     * verbid.
     */
    String HISTORY_VERB_ID = "verbid";
    /**
     * _ID from BaseColumns is the standard "_id" column.
     */
    String HISTORY_ID = _ID;
    String HISTORY_VERB_TIMESTAMP = "timestamp";
    /** The maximum number of history items to collect */
    Integer HISTORY_ITEMS = 50;

    String FAVOURITES_VERB_ID = "verbid";
    String FAVOURITES_ID = _ID;
    String VERB_VOICE_AVAILABLE = "voice_available";
    String VERB_FAVOURITE_AVAILABLE = "favourite_available";

    /**
     * The table-qualified forms name a column without ambiguity in queries that join tables
     * sharing names such as _id or pronoun.
     */
    String CONJ_ID_FULL = "conjugation._id";
    String CONJ_VERB_ID = "verbid";
    String CONJ_TYPE = "type";
    String CONJ_VOICE_FILE = "voice_file";
    String CONJ_VERB = "verb";
    String CONJ_PRONOUN = "pronoun";
    String CONJ_PRONOUN_FULL = "pronoun.pronoun";
    String CONJ_DISPLAY = "display";

    /** Whether ads are displayed or not */
    boolean ENABLE_ADS = true;
    boolean ENABLE_AD_TESTING = false;

    String GA_ANALYTICS_KEY = "YOUR_GA_ANALYTICS_KEY";
    String GA_ANALYTICS_KEY_PRO = "YOUR_GA_ANALYTICS_KEY_PRO";
}
