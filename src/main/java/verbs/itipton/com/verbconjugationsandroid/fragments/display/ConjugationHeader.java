/*
 * Carries a tense's title; ConjugationsArrayAdapter styles rows of this type as headers and shows
 * the title.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments.display;

/**
 * The title row of a tense.
 */
public class ConjugationHeader implements ConjugationItem {

    public final String title;

    public ConjugationHeader(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
