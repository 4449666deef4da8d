package verbs.itipton.com.verbconjugationsandroid.fragments.display;

/**
 * The place of a native ad between the tenses; the row stays empty.
 */
public class ConjugationNativeAd implements ConjugationItem {

    @Override
    public String toString() {
        return "";
    }
}
