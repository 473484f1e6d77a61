/*
 * Builds the ad screen, loadAct, on its own and checks its loading run and its full-screen
 * handling through Robolectric. The first test spins the main looper until the activity finishes,
 * then checks the bar, the label and the elapsed time. The second test drives window focus through
 * the controller and reads the decor view's system UI flags.
 */
package com.aldafen.yzyzz.gsguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ad screen that the tabs open. */
@RunWith(RobolectricTestRunner.class)
public class loadActTest {

    @Test
    public void fillsTheBarThenShowsTheAdAndEndsWhenItCloses() {
        // Taken before the build, so the elapsed-time check covers the whole run from creation.
        long start = SystemClock.uptimeMillis();
        loadAct screen = Robolectric.buildActivity(loadAct.class).setup().get();
        TextView text = screen.findViewById(R.id.mytextView);
        ProgressBar bar = screen.findViewById(R.id.myprogressBar2);
        assertEquals("mark.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());

        // A wall-clock limit of 10 s makes a screen that never finishes fail the test instead of
        // spinning forever.
        long end = System.currentTimeMillis() + 10_000;
        while (!screen.isFinishing()) {
            assertTrue("the screen never ended", System.currentTimeMillis() < end);
            // Each round runs the posted main-looper work and yields, so work on other threads can
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(100, bar.getProgress());
        assertEquals("Loaded", text.getText().toString());
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
    }

    @Test
    public void hidesTheSystemBarsEachTimeItGainsFocus() {
        // The six flags together ask for a stable, full-screen, sticky immersive layout with the
        // navigation bar hidden.
        int immersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        ActivityController<loadAct> controller = Robolectric.buildActivity(loadAct.class).setup();
        View decor = controller.get().getWindow().getDecorView();

        // Flags are cleared first, so the later checks show that losing focus leaves them alone
        // and gaining focus sets them.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        controller.windowFocusChanged(false);
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
        controller.windowFocusChanged(true);
        assertEquals(immersive, decor.getSystemUiVisibility());
    }
}
