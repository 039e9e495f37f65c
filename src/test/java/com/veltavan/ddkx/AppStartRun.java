/*
 * Runs two app launches in one Robolectric test. Each time, the splash screen runs until it starts
 * its next screen, that screen is built from the intent, and the main looper runs for about two
 * more seconds so server replies can be applied before the visible texts are printed. Both
 * launches run in one test, so preferences written during the first are still present for the
 * second.
 */
package com.veltavan.ddkx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.veltavan.ddkx.activity.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app twice (first launch, later launch) and prints the screen each launch lands on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {
    @Test
    public void run() throws Exception {
        if (System.getProperty("ddkx.server") == null) TestServer.url(); // else: the server given with -Dddkx.server
        if (System.getProperty("baidu.location") == null) TestServer.setLocation("32.04", "118.78", "江苏省", "南京市", "玄武区", "中山路");
        for (int launch = 1; launch <= 2; launch++) {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // Advances the looper clock by 1.5 s so any start the splash screen posts within that
            // time runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Each round advances the looper 50 ms and also sleeps 50 ms in real time, so
            // background network threads can finish and post their results; 40 rounds give about 2
            // s of each.
            for (int i = 0; i < 40; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            System.out.println("launch " + launch + " lands on " + screen.getClass().getName() + ", visible texts:");
            print(screen.getWindow().getDecorView());
        }
    }

    private static void print(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        // Depth-first walk, so the texts print in view-tree order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
