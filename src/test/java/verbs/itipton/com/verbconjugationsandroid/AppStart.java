/*
 * Builds IndexActivity with the intent the package manager gives for launching the package, then
 * waits until the verb list has drawn rows. It prints the main and translation text of each drawn
 * row, then draws the window's decor view into a bitmap and saves it as a PNG.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android starts a launcher, prints the verb list and writes
 * a screenshot to target/screenshot.png. It checks nothing: run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, launch).setup().get();
        // The verb list fills from a loader, so rows appear only after its delivery reaches the
        // main looper.
        ListView list = Screens.waitForRows(activity.findViewById(android.R.id.list));
        // Only child views are printed, so just the rows laid out on the qualifiers' screen size,
        // not every verb in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.main)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.translation)).getText());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode lets this draw real pixels.
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value 100, as the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
