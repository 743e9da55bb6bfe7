/*
 * Drives the launch by hand through Robolectric. start() looks up the launcher activity in the
 * package manager and builds it, then builds whichever activity that one started next as the home
 * screen. It polls through AppTest.await until the section list's inner adapter has items, and
 * only then lays the window out at 1080 by 1920 for printing and drawing. print walks the laid-out
 * tree recursively. Nothing is asserted, so a failure shows only as await's AssertionError or an
 * exception from a lookup.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuSectionAdapter;

import nl.sentongo.brazil_noticias_mais.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import testing.AppTest;

/**
 * Starts the app the way its users do, in its host: Robolectric creates NewsApplication from the
 * manifest, the manifest's launcher activity starts against the news API stand-in, and the main
 * looper runs until the home screen shows the server's data. Prints the texts on screen and writes
 * target/home.png. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Calling server() first starts the server if needed and sets the system properties with
        // its URL and credentials before either activity is built below.
        System.out.println("News API stand-in at " + server().baseUrl());
        // Limiting the query to the app's own package keeps launcher activities of other packages
        // out of the matches.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is taken as the launcher, and an empty list throws here. Naming the
        // class makes the intent explicit, so the built activity receives a complete launch
        // intent.
        launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        // setup() drives create, start, resume and visible in turn. The returned activity is used
        // afterwards only for its class name in the printout.
        Activity activity = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // A one-element array lets the lambda store the intent it found, because a local captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the recorded intent off Robolectric's queue, so polling
        // continues until the launcher has actually asked for its next screen.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Robolectric records startActivity calls without starting them, so the home activity is
        // built here from the recorded intent, keeping its extras.
        Activity home = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        RecyclerView sections = home.findViewById(R.id.rv_main);
        // Waits on the sourceAdapter inside MenuSectionAdapter rather than the RecyclerView's own
        // count, so the screen is ready only once that inner adapter holds at least one item. Any
        // other adapter on rv_main throws ClassCastException.
        await(() -> ((MenuSectionAdapter) sections.getAdapter()).sourceAdapter.getItemCount() > 0);

        View decor = home.getWindow().getDecorView();
        // Exact specs force the phone size whatever the views ask for, and layout must follow
        // measure so children have bounds before draw renders them.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println("Screen " + home.getClass().getSimpleName() + " (from " + activity.getClass().getSimpleName() + "):");
        print(decor);
        // Same size as the layout. With NATIVE graphics mode the draw below renders real pixels
        // into this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints non-empty texts depth first in child order. A view that is not VISIBLE returns before
     * its children, so text inside a hidden container is skipped even when the child itself is
     * visible.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Subclasses of TextView such as Button count as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
