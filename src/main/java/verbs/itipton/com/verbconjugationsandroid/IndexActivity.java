/*
 * Launcher screen whose inflated layout decides between one pane and two. When a verb is picked,
 * showConjugations checks for conjugations_container and then does one of three things: it starts
 * ConjugationsActivity, adds a ConjugationsFragment beside the list, or broadcasts the new verb to
 * the tabs already shown. It also holds the share intent read by the pane's ConjugationsFragment,
 * and its menu opens AboutActivity.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * The launcher: the verb list, and on a large screen the picked verb's conjugations beside it.
 */
public class IndexActivity extends AppCompatActivity {

    private Intent shareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
    }

    /**
     * Opens a verb: ConjugationsActivity on a normal screen, the pane beside the list on a large
     * one, where a later pick refreshes the tabs through the TAB.REFRESH broadcast.
     */
    public void showConjugations(long verbId, String verbLanguage, String verbLocalised) {
        // No container in the layout means one pane, so the verb opens in its own activity with
        // the same arguments a pane would get.
        if (findViewById(R.id.conjugations_container) == null) {
            startActivity(new Intent(this, ConjugationsActivity.class)
                    .putExtras(ConjugationsFragment.verbArguments(verbId, verbLanguage, verbLocalised)));
        } else if (getSupportFragmentManager().findFragmentById(R.id.conjugations_container) == null) {
            ConjugationsFragment fragment = new ConjugationsFragment();
            fragment.setArguments(ConjugationsFragment.verbArguments(verbId, verbLanguage, verbLocalised));
            getSupportFragmentManager().beginTransaction().add(R.id.conjugations_container, fragment).commit();
        } else {
            // The pane already holds a fragment, so it is kept and told of the new verb; the
            // language and translation keys here differ from those of verbArguments.
            sendBroadcast(new Intent("TAB.REFRESH")
                    .putExtra(Constants.SELECTED_VERB_ID_KEY, verbId)
                    .putExtra("selectedVerbLanguage", verbLanguage)
                    .putExtra("selectedVerbLocalised", verbLocalised));
        }
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }

    public Intent getShareIntent() {
        return shareIntent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.index, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_contact) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        // Items this activity does not handle go to the superclass, whose false answer lets the
        // fragments' own menu items, such as copy and share, reach ConjugationsFragment.
        return super.onOptionsItemSelected(item);
    }
}
