/*
 * Static answers read from build constants. The flavour name's prefix gives the verbs' language
 * and its _pro suffix marks the pro version, while the preferences key, the ad switch and the ad
 * size come from Constants or are fixed.
 */
package verbs.itipton.com.verbconjugationsandroid.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdSize;

import verbs.itipton.com.verbconjugationsandroid.BuildConfig;
import verbs.itipton.com.verbconjugationsandroid.Constants;

/**
 * Answers from the build's flavour (BuildConfig.FLAVOR, e.g. "german_pro"): the language of the
 * app's verbs and whether it is the pro version.
 */
public class AppUtils {

    public static String getPreferencesKey(Context context) {
        return Constants.PREFERENCES_KEY;
    }

    public static boolean isPro(Context context) {
        // A flavour named german_pro gives true; one named german gives false.
        return BuildConfig.FLAVOR.endsWith("_pro");
    }

    public static boolean shouldShowAds(Context context) {
        // Ads need both the Constants switch on and a non-pro flavour.
        return Constants.ENABLE_ADS && !isPro(context);
    }

    public static AdSize getAdSize(Activity activity) {
        return AdSize.BANNER;
    }

    /**
     * The app ships no Turkish (values-tr) resources.
     */
    public static boolean hasTurkishLocalization(Context context) {
        return false;
    }

    public static boolean isEnglish(Context context) {
        // A prefix test, so both english and english_pro count as English.
        return BuildConfig.FLAVOR.startsWith("english");
    }

    public static boolean isSpanish(Context context) {
        return BuildConfig.FLAVOR.startsWith("spanish");
    }

    public static boolean isGerman(Context context) {
        return BuildConfig.FLAVOR.startsWith("german");
    }

    public static boolean isItalian(Context context) {
        return BuildConfig.FLAVOR.startsWith("italian");
    }

    public static boolean isPortuguese(Context context) {
        return BuildConfig.FLAVOR.startsWith("portuguese");
    }

    public static boolean isFrench(Context context) {
        return BuildConfig.FLAVOR.startsWith("french");
    }
}
