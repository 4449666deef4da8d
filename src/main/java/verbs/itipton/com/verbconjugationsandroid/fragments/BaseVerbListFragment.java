/*
 * Picks which database column names and view ids a verb list shows, based on stored preferences,
 * the app's language checks in AppUtils and the device locale. getLanguageField names the column
 * for the verb's own language. getViewFromColumns pairs that column with a translation column and
 * orders the pair, and getBindToColumns gives the two matching view ids.
 * getSimplifiedLanguageField is a second name lookup that uses the same language checks. Each call
 * rereads preferences, so a changed setting takes effect on the next call.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.ListFragment;

import java.util.Locale;

import verbs.itipton.com.verbconjugationsandroid.Constants;
import verbs.itipton.com.verbconjugationsandroid.R;
import verbs.itipton.com.verbconjugationsandroid.utils.AppUtils;

/**
 * Abstract only by declaration: it declares no abstract methods, so a subclass needs nothing
 * beyond extending it.
 */
public abstract class BaseVerbListFragment extends ListFragment {


    /**
     * A fixed pair of view ids. Like every array getViewFromColumns returns, it has exactly two
     * entries, so entries at the same position correspond.
     */
    protected int[] getBindToColumns() {
        return new int[]{R.id.main, R.id.translation};
    }

    /**
     * Returns two column names: the verb's own language column from getLanguageField and one
     * translation column. sort_by_lang, true by default, puts the own-language column first, and
     * false swaps them. Example: translation_language "fr", sort_by_lang false and own column
     * "german" give {"french", "german"}.
     */
    protected String[] getViewFromColumns() {
        final SharedPreferences prefs = getActivity().getSharedPreferences(Constants.PREFERENCES_KEY, Context.MODE_PRIVATE);
        // An empty or unknown code matches none of the explicit branches and falls through to the
        // device-locale fallback below.
        String translationLanguage = prefs.getString("translation_language", "");
        boolean sortByLang = prefs.getBoolean("sort_by_lang", true);
        String column1 = getLanguageField();
        if ("en".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{column1, "english"};
            } else {
                return new String[]{"english", column1};
            }
        } else if ("fr".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{column1, "french"};
            } else {
                return new String[]{"french", column1};
            }
        } else if ("de".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{column1, "german"};
            } else {
                return new String[]{"german", column1};
            }
        } else if ("es".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{column1, "spanish"};
            } else {
                return new String[]{"spanish", column1};
            }
        } else if ("pt".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{column1, "portuguese"};
            } else {
                return new String[]{"portuguese", column1};
            }
        } else if ("it".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{column1, "italian"};
            } else {
                return new String[]{"italian", column1};
            }
        } else if ("nl".equals(translationLanguage)) {
            if (sortByLang) {
                return new String[]{column1, "dutch"};
            } else {
                return new String[]{"dutch", column1};
            }
        } else if ("tr".equals(translationLanguage)
                && AppUtils.hasTurkishLocalization(getActivity())) {
            // Reached only when the stored code is "tr" and AppUtils reports Turkish localization.
            // A "tr" code without it goes to the locale fallback instead.
            if (sortByLang) {
                return new String[]{column1, "turkish"};
            } else {
                return new String[]{"turkish", column1};
            }
        } else {
            // Used when no stored code matched. It tests the default locale's language by prefix
            // in the order pt, es, fr, de, nl, it, tr, and otherwise uses English. Example: a
            // stored "tr" without Turkish localization on a Spanish-locale device yields the
            // spanish column.
            if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).startsWith("pt")) {
                if (sortByLang) {
                    return new String[]{column1, "portuguese"};
                } else {
                    return new String[]{"portuguese", column1};
                }
            } else if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).startsWith("es")) {
                if (sortByLang) {
                    return new String[]{column1, "spanish"};
                } else {
                    return new String[]{"spanish", column1};
                }
            } else if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).startsWith("fr")) {
                if (sortByLang) {
                    return new String[]{column1, "french"};
                } else {
                    return new String[]{"french", column1};
                }
            } else if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).startsWith("de")) {
                if (sortByLang) {
                    return new String[]{column1, "german"};
                } else {
                    return new String[]{"german", column1};
                }
            } else if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).startsWith("nl")) {
                if (sortByLang) {
                    return new String[]{column1, "dutch"};
                } else {
                    return new String[]{"dutch", column1};
                }
            } else if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).startsWith("it")) {
                if (sortByLang) {
                    return new String[]{column1, "italian"};
                } else {
                    return new String[]{"italian", column1};
                }
            } else if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).startsWith("tr")
                    && AppUtils.hasTurkishLocalization(getActivity())) {
                if (sortByLang) {
                    return new String[]{column1, "turkish"};
                } else {
                    return new String[]{"turkish", column1};
                }
            } else {
                if (sortByLang) {
                    return new String[]{column1, "english"};
                } else {
                    return new String[]{"english", column1};
                }
            }
        }
    }

    /**
     * The first matching AppUtils check wins, in the order english, spanish, german, italian,
     * portuguese, french. If none matches, the method returns null.
     */
    protected String getLanguageField() {
        if (AppUtils.isEnglish(getActivity())) {
            return "english";
        } else if (AppUtils.isSpanish(getActivity())) {
            return "spanish";
        } else if (AppUtils.isGerman(getActivity())) {
            return "german";
        } else if (AppUtils.isItalian(getActivity())) {
            return "italian";
        } else if (AppUtils.isPortuguese(getActivity())) {
            return "portuguese";
        } else if (AppUtils.isFrench(getActivity())) {
            return "french";
        }
        return null;
    }

    /**
     * Uses the same check order as getLanguageField, but every language except English maps to a
     * "simplified_" column, while English keeps the plain "english" column. Returns null when no
     * check matches.
     */
    protected String getSimplifiedLanguageField() {
        if (AppUtils.isEnglish(getActivity())) {
            return "english";
        } else if (AppUtils.isSpanish(getActivity())) {
            return "simplified_spanish";
        } else if (AppUtils.isGerman(getActivity())) {
            return "simplified_german";
        } else if (AppUtils.isItalian(getActivity())) {
            return "simplified_italian";
        } else if (AppUtils.isPortuguese(getActivity())) {
            return "simplified_portuguese";
        } else if (AppUtils.isFrench(getActivity())) {
            return "simplified_french";
        }
        return null;
    }
}
