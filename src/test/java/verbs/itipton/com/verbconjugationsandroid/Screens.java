/*
 * The helpers build on each other: startIndex launches IndexActivity and waits for list rows, and
 * pick taps a row. openVerb then takes the activity the tap started, builds it and waits for its
 * indicative tab. Waiting is a poll loop, and tab rows are read by walking the
 * ConjugationsFragment hosts and their child tabs.
 */
package verbs.itipton.com.verbconjugationsandroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * Drives the app as a user does, and waits on the main looper for what the loaders deliver from
 * their background threads.
 */
public class Screens {

    public static void waitFor(BooleanSupplier done) {
        // At most 1000 rounds of 10 ms, about ten seconds; on timeout it returns quietly, and the
        // caller's assertion is what fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Real time passes so loader threads can finish; idling then runs whatever they posted
            // to the main looper.
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static ListView waitForRows(ListView list) {
        // Also requires laid-out child views, which AppStart reads, not just adapter items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    public static IndexActivity startIndex() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitForRows(activity.findViewById(android.R.id.list));
        return activity;
    }

    public static void pick(IndexActivity index, int position) {
        // Goes through the ListView's click path, so VerbListFragment's onListItemClick runs.
        shadowOf((ListView) index.findViewById(android.R.id.list)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a verb in the list and opens the ConjugationsActivity that the pick starts.
     */
    public static ConjugationsActivity openVerb(int position) {
        IndexActivity index = startIndex();
        pick(index, position);
        // Robolectric records the next activity but does not start it, so it is taken and built
        // here.
        ConjugationsActivity activity = Robolectric.buildActivity(ConjugationsActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        // The rows are discarded; this only waits until the indicative tab is filled.
        tabRows(activity, ConjugationsFragment.ConjugationType.CONJUGATIONS_IND);
        return activity;
    }

    /**
     * The rows of one tab as they read on screen, once its forms are loaded.
     */
    public static List<String> tabRows(FragmentActivity activity, ConjugationsFragment.ConjugationType type) {
        waitFor(() -> !rowsNow(activity, type).isEmpty());
        return rowsNow(activity, type);
    }

    private static List<String> rowsNow(FragmentActivity activity, ConjugationsFragment.ConjugationType type) {
        List<String> rows = new ArrayList<>();
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof ConjugationsFragment) {
                for (Fragment tab : host.getChildFragmentManager().getFragments()) {
                    // conj_type equals the ConjugationType ordinal, since ConjugationsFragment
                    // sets it from the page position.
                    if (tab.requireArguments().getInt("conj_type") == type.ordinal()) {
                        ListAdapter adapter = ((ListView) tab.requireView().findViewById(android.R.id.list)).getAdapter();
                        for (int i = 0; i < adapter.getCount(); i++) {
                            // toString() is the text the adapter shows, so these strings match the
                            // screen.
                            rows.add(adapter.getItem(i).toString());
                        }
                    }
                }
            }
        }
        return rows;
    }
}
