package verbs.itipton.com.verbconjugationsandroid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

/**
 * Waits on the main looper for what the loaders deliver from their background threads.
 */
public class Screens {

    public static ListView waitForRows(ListView list) throws InterruptedException {
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getCount() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }
}
