/*
 * Hosts a single ConjugationsFragment filling the content view, with the activity's own extras as
 * its arguments. It also keeps the share intent that ConjugationsFragment offers through a chooser
 * when share is picked.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * Shows the conjugations of the verb that IndexActivity hands over in the extras verb_id,
 * verb_language and verb_localised.
 */
public class ConjugationsActivity extends AppCompatActivity {

    private Intent shareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // verb_language holds the verb itself, so the bar shows the verb being conjugated.
        setTitle(getIntent().getStringExtra("verb_language"));
        // Only on a first start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ConjugationsFragment fragment = new ConjugationsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }

    public Intent getShareIntent() {
        return shareIntent;
    }
}
