// The start command (README: mvn -Pstart test), beside the server stand-in it starts.
package com.talrozo.medical.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrozo.medical.R;
import com.talrozo.medical.http.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README: mvn -Pstart test): starts the server stand-in, points Url.BASE_URL at
 * it and runs the app under Robolectric from the manifest's launcher activity, as a user starts
 * it: the splash, then major selection (the first run picks the first major shown), then the
 * main screen. Each screen that opens is printed and saved as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        Url.BASE_URL = server.baseUrl();
        System.out.println("server stand-in at " + Url.BASE_URL);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Activity screen = open(launcher);
        while (screen != null) {
            Activity current = screen;
            Intent next = waitForNext(current);
            if (next == null && current.findViewById(R.id.rv_major_child) != null) {
                // First run: choose the first major offered.
                RecyclerView majors = current.findViewById(R.id.rv_major_child);
                majors.findViewHolderForAdapterPosition(0).itemView.performClick();
                next = waitForNext(current);
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("  it asked the system for " + next.getAction() + " " + next.getData());
                next = null;
            }
            screen = next == null ? null : open(next);
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(3000);
        System.out.println("opened " + type.getSimpleName());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file.getPath());
        return activity;
    }

    /** The next activity the given one starts within a few seconds, or null. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            settle(100);
        }
        return null;
    }

    /** Runs the main looper for a while in real time, as requests and timers answer on other threads. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
