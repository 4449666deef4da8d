/*
 * Renders one verb's sixteen conjugation lists, headed by its German and English forms, as either
 * HTML or plain text, and then shares the result. getVerb picks a title set, translated or German,
 * based on a stored preference. It groups the lists into indicative, subjunctive, conditional and
 * other sections, and passes each group to the HTML or text renderer. sendSMS and
 * copyVerbToClipboard use the text form; getHtmlShareIntent and sendEmail use the HTML form. Every
 * call rebuilds the output from the lists held at that moment.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import verbs.itipton.com.verbconjugationsandroid.fragments.display.ConjugationValue;

public class Export {

    /**
     * The Activity supplies strings, preferences, the clipboard service and the root view for the
     * Snackbar, and it starts the chooser intents.
     */
    private Activity context;
    private String english;
    private String german;
    /**
     * These empty lists are replaced by the constructor's arguments, so they only matter before
     * construction finishes.
     */
    private List<ConjugationValue> indikativPrasensTense = new ArrayList<>();
    private List<ConjugationValue> indikativPrateritumTense = new ArrayList<>();
    private List<ConjugationValue> indikativFuturITense = new ArrayList<>();
    private List<ConjugationValue> indikativPerfektTense = new ArrayList<>();
    private List<ConjugationValue> indikativPlusquamperfektTense = new ArrayList<>();
    private List<ConjugationValue> indikativFuturIITense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIPrasensTense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIPerfektTense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIFuturITense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIIPrateritumTense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIIPlusquamperfektTense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIIFuturITense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIFuturIITense = new ArrayList<>();
    private List<ConjugationValue> konjunktivIIFuturIITense = new ArrayList<>();
    private List<ConjugationValue> partizipTense = new ArrayList<>();
    private List<ConjugationValue> imperativTense = new ArrayList<>();

    /**
     * Selects which renderer getVerb uses and how the subject line is formatted.
     */
    enum ExportType {
        HTML,
        TEXT
    }

    /**
     * Keeps references to the caller's lists rather than copies. Changes made to those lists later
     * show up in any export built afterwards.
     */
    public Export(Activity context, String english, String german,
                  List<ConjugationValue> indikativPrasensTense,
                  List<ConjugationValue> indikativPrateritumTense,
                  List<ConjugationValue> indikativFuturITense,
                  List<ConjugationValue> indikativPerfektTense,
                  List<ConjugationValue> indikativPlusquamperfektTense,
                  List<ConjugationValue> indikativFuturIITense,
                  List<ConjugationValue> konjunktivIPrasensTense,
                  List<ConjugationValue> konjunktivIPerfektTense,
                  List<ConjugationValue> konjunktivIFuturITense,
                  List<ConjugationValue> konjunktivIIPrateritumTense,
                  List<ConjugationValue> konjunktivIIPlusquamperfektTense,
                  List<ConjugationValue> konjunktivIIFuturITense,
                  List<ConjugationValue> konjunktivIFuturIITense,
                  List<ConjugationValue> konjunktivIIFuturIITense,
                  List<ConjugationValue> partizipTense,
                  List<ConjugationValue> imperativTense) {
        this.context = context;

        this.english = english;
        this.german = german;
        this.indikativPrasensTense = indikativPrasensTense;
        this.indikativPrateritumTense = indikativPrateritumTense;
        this.indikativFuturITense = indikativFuturITense;
        this.indikativPerfektTense = indikativPerfektTense;
        this.indikativPlusquamperfektTense = indikativPlusquamperfektTense;
        this.indikativFuturIITense = indikativFuturIITense;
        this.konjunktivIPrasensTense = konjunktivIPrasensTense;
        this.konjunktivIPerfektTense = konjunktivIPerfektTense;
        this.konjunktivIFuturITense = konjunktivIFuturITense;
        this.konjunktivIIPrateritumTense = konjunktivIIPrateritumTense;
        this.konjunktivIIPlusquamperfektTense = konjunktivIIPlusquamperfektTense;
        this.konjunktivIIFuturITense = konjunktivIIFuturITense;
        this.konjunktivIFuturIITense = konjunktivIFuturIITense;
        this.konjunktivIIFuturIITense = konjunktivIIFuturIITense;
        this.partizipTense = partizipTense;
        this.imperativTense = imperativTense;
    }

    /**
     * The plain-text export goes in the "sms_body" extra. The MIME type targets messaging apps,
     * and a chooser lets the user pick one.
     */
    public void sendSMS() {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.putExtra("sms_body", getVerb(ExportType.TEXT));
        smsIntent.setType("vnd.android-dir/mms-sms");
        this.context.startActivity(Intent.createChooser(smsIntent, this.context.getString(R.string.menu_sms_intent_title)));
    }

    /**
     * Builds the share intent without starting it, so sendEmail, or any other caller, decides how
     * to launch it. The subject fills formatted_subject with the German form first and the English
     * form second.
     */
    public Intent getHtmlShareIntent() {
        String subject = String.format(this.context.getString(R.string.formatted_subject), this.german, this.english);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        // getVerb runs once for each extra. Both extras carry the same conjugations: EXTRA_TEXT as
        // styled text and EXTRA_HTML_TEXT as the HTML markup, so a receiver gets the tables
        // whichever extra it reads.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(getVerb(ExportType.HTML)));
        emailIntent.putExtra(android.content.Intent.EXTRA_HTML_TEXT, getVerb(ExportType.HTML));
        return emailIntent;
    }

    /**
     * Wraps the HTML share intent in a chooser titled from menu_email_intent_title.
     */
    public void sendEmail() {
        Intent emailIntent = getHtmlShareIntent();
        this.context.startActivity(Intent.createChooser(emailIntent, this.context.getString(R.string.menu_email_intent_title)));
    }

    public void copyVerbToClipboard() {
        // getString with format arguments gives the same subject as the String.format call in
        // getHtmlShareIntent, and it is used as the clip's label.
        String label = this.context.getString(R.string.formatted_subject, this.german, this.english);
        String clipboardText = getVerb(ExportType.TEXT);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, clipboardText);
        clipboard.setPrimaryClip(clip);

        // The Snackbar is attached to the activity's content root so it shows over whatever layout
        // is on screen.
        Snackbar.make(this.context.findViewById(android.R.id.content), R.string.menu_copy_success, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Gets the complete list of the conjugations for the current verb instance
     */
    private String getVerb(ExportType exportType) {
        // Tense titles are translated unless the user has turned descriptions_translated off.
        SharedPreferences sharedPrefs = context.getSharedPreferences(Constants.PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Defaults to true, so titles are translated until the user has saved false under this
        // key.
        Boolean translateDescriptions = sharedPrefs.getBoolean("descriptions_translated", true);
        Integer[] indicativeTitleIds;

        if (translateDescriptions) {
            // Title ids and tense lists are paired by index. The order here (Präsens, Perfekt,
            // Präteritum, Plusquamperfekt, Futur I, Futur II) must match the order in which the
            // lists are added just below. Reordering one side alone would put the wrong title over
            // a tense.
            indicativeTitleIds = new Integer[]{R.string.indikativPrasens, R.string.indikativPerfekt, R.string.indikativPrateritum,
                    R.string.indikativPlusquamperfekt, R.string.indikativFuturI, R.string.indikativFuturII};
        } else {
            indicativeTitleIds = new Integer[]{R.string.indikativPrasens_german, R.string.indikativPerfekt_german, R.string.indikativPrateritum_german,
                    R.string.indikativPlusquamperfekt_german, R.string.indikativFuturI_german, R.string.indikativFuturII_german};
        }
        List<List<ConjugationValue>> indicativeTenses = new ArrayList<>();
        indicativeTenses.add(indikativPrasensTense);
        indicativeTenses.add(indikativPerfektTense);
        indicativeTenses.add(indikativPrateritumTense);
        indicativeTenses.add(indikativPlusquamperfektTense);
        indicativeTenses.add(indikativFuturITense);
        indicativeTenses.add(indikativFuturIITense);

        Integer[] subjunctiveTitleIds;

        if (translateDescriptions) {
            subjunctiveTitleIds = new Integer[]{R.string.konjunktivIPrasens, R.string.konjunktivIPerfekt, R.string.konjunktivIIPrateritum,
                    R.string.konjunktivIIPlusquamperfekt, R.string.konjunktivIFuturI, R.string.konjunktivIFuturII};
        } else {
            subjunctiveTitleIds = new Integer[]{R.string.konjunktivIPrasens_german, R.string.konjunktivIPerfekt_german, R.string.konjunktivIIPrateritum_german,
                    R.string.konjunktivIIPlusquamperfekt_german, R.string.konjunktivIFuturI_german, R.string.konjunktivIFuturII_german};
        }
        List<List<ConjugationValue>> subjunctiveTenses = new ArrayList<>();
        subjunctiveTenses.add(konjunktivIPrasensTense);
        subjunctiveTenses.add(konjunktivIPerfektTense);
        subjunctiveTenses.add(konjunktivIIPrateritumTense);
        subjunctiveTenses.add(konjunktivIIPlusquamperfektTense);
        subjunctiveTenses.add(konjunktivIFuturITense);
        subjunctiveTenses.add(konjunktivIFuturIITense);

        Integer[] conditionalTitleIds;

        if (translateDescriptions) {
            conditionalTitleIds = new Integer[]{R.string.konjunktivIIFuturI, R.string.konjunktivIIFuturII};
        } else {
            conditionalTitleIds = new Integer[]{R.string.konjunktivIIFuturI_german, R.string.konjunktivIIFuturII_german};
        }
        List<List<ConjugationValue>> conditionalTenses = new ArrayList<>();
        conditionalTenses.add(konjunktivIIFuturITense);
        conditionalTenses.add(konjunktivIIFuturIITense);

        Integer[] otherTitleIds;

        if (translateDescriptions) {
            otherTitleIds = new Integer[]{R.string.partizip, R.string.imperativ};
        } else {
            otherTitleIds = new Integer[]{R.string.partizip_german, R.string.imperativ_german};
        }
        // Partizip comes first and imperativ second, to match otherTitleIds.
        List<List<ConjugationValue>> otherTenses = new ArrayList<>();
        otherTenses.add(partizipTense);
        otherTenses.add(imperativTense);

        StringBuilder builder = new StringBuilder();

        String subject = context.getString(R.string.formatted_subject, german, english);

        // Both branches emit the four groups in the same order; only the markup and the subject
        // framing differ.
        if (exportType == ExportType.HTML) {

            builder.append(String.format("<h2>%s</h2>", subject));

            String indicativeStr = context.getString(R.string.indicative);
            String indicativeTensesStr = getConjugationsAsHtml(indicativeStr, indicativeTitleIds, indicativeTenses);
            builder.append(indicativeTensesStr);

            String subjunctiveStr = context.getString(R.string.subjunctive);
            String subjunctiveTensesStr = getConjugationsAsHtml(subjunctiveStr, subjunctiveTitleIds, subjunctiveTenses);
            builder.append(subjunctiveTensesStr);

            String conditionalStr = context.getString(R.string.conditional);
            String conditionalTensesStr = getConjugationsAsHtml(conditionalStr, conditionalTitleIds, conditionalTenses);
            builder.append(conditionalTensesStr);

            String otherStr = context.getString(R.string.other);
            String otherTensesStr = getConjugationsAsHtml(otherStr, otherTitleIds, otherTenses);
            builder.append(otherTensesStr);

        } else {
            // In plain text the subject line is followed by one empty line before the first group
            // heading.
            builder.append(subject + "\n\n");

            String indicativeStr = context.getString(R.string.indicative);
            String indicativeTensesStr = getConjugationsAsText(indicativeStr, indicativeTitleIds, indicativeTenses);
            builder.append(indicativeTensesStr);

            String subjunctiveStr = context.getString(R.string.subjunctive);
            String subjunctiveTensesStr = getConjugationsAsText(subjunctiveStr, subjunctiveTitleIds, subjunctiveTenses);
            builder.append(subjunctiveTensesStr);

            String conditionalStr = context.getString(R.string.conditional);
            String conditionalTensesStr = getConjugationsAsText(conditionalStr, conditionalTitleIds, conditionalTenses);
            builder.append(conditionalTensesStr);

            String otherStr = context.getString(R.string.other);
            String otherTensesStr = getConjugationsAsText(otherStr, otherTitleIds, otherTenses);
            builder.append(otherTensesStr);
        }

        return builder.toString();
    }

    /**
     * Writes the group name as <h3> and each tense title as <h4>, then one line per conjugation. A
     * line with a pronoun reads "<strong>pronoun</strong> verb<br />".
     */
    private String getConjugationsAsHtml(String name, Integer[] titleIds, List<List<ConjugationValue>> tensesLangConj) {
        StringBuilder builder = new StringBuilder();

        builder.append("<h3>" + name + "</h3>");

        // Stops at the shorter of titleIds and tensesLangConj. With 2 titles and 2 lists, two
        // sections are written; any extra entries on either side are skipped.
        for (int i = 0; i < titleIds.length && i < tensesLangConj.size(); i++) {
            // gets the name of the tense
            String tenseName = this.context.getString(titleIds[i]);
            List<ConjugationValue> tense = tensesLangConj.get(i);

            builder.append("<h4>" + tenseName + "</h4>");
            for (ConjugationValue conjugations : tense) {
                // Only a null pronoun drops the <strong> part. An empty pronoun string still goes
                // through the second branch.
                if (conjugations.pronoun == null)
                    builder.append(String.format("%s<br />\n", conjugations.verb));
                else
                    builder.append(String.format("<strong>%s</strong> %s<br />\n", conjugations.pronoun, conjugations.verb));
            }
        }

        return builder.toString();
    }

    /**
     * Plain-text form of the same layout: a "=== name ===" heading, each tense title, then
     * "pronoun verb" lines. For example, pronoun "ich" and verb "bin" give the line "ich bin".
     */
    private String getConjugationsAsText(String name, Integer[] titleIds, List<List<ConjugationValue>> tensesLangConj) {
        StringBuilder builder = new StringBuilder();

        builder.append("=== " + name + " ===\n\n");

        // Pairs titles with lists by index and stops at the shorter of the two, like the HTML
        // renderer.
        for (int i = 0; i < titleIds.length && i < tensesLangConj.size(); i++) {
            // gets the name of the tense
            String tenseName = this.context.getString(titleIds[i]);
            List<ConjugationValue> tense = tensesLangConj.get(i);
            builder.append(tenseName + "\n\n");
            for (ConjugationValue conjugationValue : tense) {
                // Unlike the HTML renderer, a pronoun that is blank after trimming is treated like
                // a missing one, so only the verb is written.
                if(conjugationValue.pronoun == null || "".equals(conjugationValue.pronoun.trim())) {
                    builder.append(String.format("%s\n", conjugationValue.verb));
                } else {
                    builder.append(String.format("%s %s\n", conjugationValue.pronoun, conjugationValue.verb));
                }
            }
            // Two newlines after each tense leave a blank line before the next tense title.
            builder.append("\n\n");
        }

        // Three more newlines after the last tense set this group apart from the next group's
        // heading.
        builder.append("\n\n\n");

        return builder.toString();
    }
}
