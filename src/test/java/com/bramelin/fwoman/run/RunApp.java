/*
 * Drives the app from the splash screen to the home and account screens and saves a PNG of each.
 * The intent that the finished splash started is what opens MainActivity. The home capture waits
 * for the module list's adapter and a fixed idle period, and is preceded by a tap near the
 * top-left corner. save draws the window's decor view at its laid-out size.
 */
package com.bramelin.fwoman.run;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelin.fwoman.AppTestBase;
import com.bramelin.fwoman.R;
import com.bramelin.fwoman.activity.MainActivity;
import com.bramelin.fwoman.activity.other.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, against the backend replacement (started by AppTestBase), and
 * saves each screen it reaches as target/screen-*.png. Run it with
 * mvn -B -ntp test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        save(splash, "splash");
        // getNextStartedActivity below reads only what the splash has started so far, so this wait
        // comes first.
        waitFor(splash::isFinishing);

        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = open(MainActivity.class, main);
        RecyclerView modules = activity.findViewById(R.id.recyclerView);
        waitFor(() -> modules.getAdapter() != null);
        idleFor(3000); // pictures
        tapOutside(activity); // closes the advert popup, as a user would
        save(activity, "home");

        activity.findViewById(R.id.tv_person).performClick();
        idleFor(2000);
        save(activity, "account");
    }

    private static void tapOutside(Activity activity) {
        // The down and up pair at (10, 10) makes one complete tap, and idling the main looper runs
        // its effects before the caller continues.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(activity.getMainLooper()).idle();
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor view that has not been laid out has zero width or height, which createBitmap
        // rejects.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must exist there or
        // FileOutputStream throws.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
