package verbs.itipton.com.verbconjugationsandroid.fragments.display;

/**
 * A row of a conjugations tab. ConjugationsArrayAdapter shows its toString().
 */
public interface ConjugationItem {
}
