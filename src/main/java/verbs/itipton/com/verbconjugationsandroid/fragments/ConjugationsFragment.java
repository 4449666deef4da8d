/*
 * Builds a four-page ViewPager with tabs, where each page is a ConjugationsGroupFragment created
 * with this fragment's arguments plus its conj_type. The pager adapter uses the child fragment
 * manager, so the pages are children of this fragment. The menu handler finds the current page
 * among them and hands it the SMS, email and copy actions, while share uses the intent kept by the
 * hosting activity. The fragment runs under either IndexActivity or ConjugationsActivity.
 */
package verbs.itipton.com.verbconjugationsandroid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import verbs.itipton.com.verbconjugationsandroid.ConjugationsActivity;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.R;

/**
 * Shows one verb's conjugations in four tabs, one ConjugationsGroupFragment each, and the menu
 * that exports and shares them.
 */
public class ConjugationsFragment extends Fragment {

    /**
     * The tabs, in order; conj_type holds the ordinal.
     */
    public enum ConjugationType {CONJUGATIONS_IND, CONJUGATIONS_SUB, CONJUGATIONS_CON, CONJUGATIONS_OTHER}

    /**
     * Indexed by page position in the same order as ConjugationType, so page 2 gets conj_type 2
     * (CONJUGATIONS_CON) and the conditional title.
     */
    private static final int[] TITLE_IDS = {R.string.indicative, R.string.subjunctive, R.string.conditional, R.string.other};

    /**
     * Kept from onCreateView so the menu handler can read the current page.
     */
    private ViewPager pager;

    /**
     * The arguments of this fragment and of its tabs: the verb's id, German and translation.
     */
    public static Bundle verbArguments(long verbId, String verbLanguage, String verbLocalised) {
        Bundle args = new Bundle();
        // These keys are the ones ConjugationsActivity reads for its title, and each tab receives
        // them in its own arguments.
        args.putLong("verb_id", verbId);
        args.putString("verb_language", verbLanguage);
        args.putString("verb_localised", verbLocalised);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.conjugations_fragment, container, false);
        pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return TITLE_IDS.length;
            }

            @Override
            public Fragment getItem(int position) {
                // A copy, so each page gets its own bundle and one page's conj_type is not written
                // into the shared arguments.
                Bundle args = new Bundle(getArguments());
                args.putInt("conj_type", position);
                Fragment fragment = new ConjugationsGroupFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLE_IDS[position]);
            }
        });
        // Every tab stays alive, so each one receives TAB.REFRESH.
        pager.setOffscreenPageLimit(TITLE_IDS.length - 1);
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(pager);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.conjugations, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ConjugationsGroupFragment tab = null;
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Child fragments are matched by conj_type, not by list order: on the second page,
            // current item 1, the child with conj_type 1 is the subjunctive tab.
            if (fragment.requireArguments().getInt("conj_type") == pager.getCurrentItem()) {
                tab = (ConjugationsGroupFragment) fragment;
            }
        }
        int id = item.getItemId();
        if (id == R.id.menu_sms) {
            tab.sendSms();
        } else if (id == R.id.menu_email) {
            tab.sendEmail();
        } else if (id == R.id.menu_copy) {
            tab.copyTextClipboard();
        } else if (id == R.id.menu_share) {
            // Both host activities keep a share intent under the same method name but in separate
            // classes, hence a cast for each.
            Intent shareIntent = getActivity() instanceof IndexActivity
                    ? ((IndexActivity) getActivity()).getShareIntent()
                    : ((ConjugationsActivity) getActivity()).getShareIntent();
            startActivity(Intent.createChooser(shareIntent, getString(R.string.menu_share_label)));
        } else {
            // Items outside this menu are left to the superclass, which returns false.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
