package verbs.itipton.com.verbconjugationsandroid.fragments.display;

/**
 * One conjugated form. The pronoun is null where the form has none, as in the participles. No
 * audio is played in this build, so the audio file and the type letter are not kept.
 */
public class ConjugationValue implements ConjugationItem {

    public final String pronoun;
    public final String verb;

    public ConjugationValue(String pronoun, String verb, String audioFile, String type) {
        this.pronoun = pronoun;
        this.verb = verb;
    }

    @Override
    public String toString() {
        return pronoun == null ? verb : pronoun + " " + verb;
    }
}
