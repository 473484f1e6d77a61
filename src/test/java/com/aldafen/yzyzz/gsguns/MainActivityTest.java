/*
 * Drives the app from the launcher that its manifest names, through Robolectric, and checks the
 * two action-bar tabs, the eight sound buttons on each tab and the ad screen that repeated presses
 * open. Each test starts in startFromLauncher, switches tabs with showTab and presses buttons with
 * performClick. It reads results back through the shown fragment's mdPlayer and through the
 * resource id that each button's drawable was created from. Time moves only when idleFor advances
 * the main looper, so clip ends and image resets are checked at exact moments.
 */
package com.aldafen.yzyzz.gsguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The tabs and their sound boards, each run from the launcher activity that the manifest names. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three tab-1 arrays line up by index: button i plays clip i and shows idle image i when
     * not pressed, so all three must keep the same length and order.
     */
    private static final int[] TAB1_BUTTONS = {R.id.imgva11, R.id.imgva12, R.id.imgva13, R.id.imgva14,
            R.id.imgva21, R.id.imgva22, R.id.imgva23, R.id.imgva24};
    private static final int[] TAB1_CLIPS = {R.raw.a_one, R.raw.a_two, R.raw.a_three, R.raw.a_four,
            R.raw.a_five, R.raw.a_six, R.raw.a_seven, R.raw.a_eight};
    private static final int[] TAB1_IDLE = {R.drawable.a_one_button, R.drawable.a_two_button,
            R.drawable.a_thre_button, R.drawable.a_four_button, R.drawable.a_five_button,
            R.drawable.a_six_button, R.drawable.a_seven_button, R.drawable.a_eith_button};
    /**
     * Tab-2 arrays, lined up by index in the same way as the tab-1 arrays.
     */
    private static final int[] TAB2_BUTTONS = {R.id.imgvb11, R.id.imgvb12, R.id.imgvb13, R.id.imgvb14,
            R.id.imgvb21, R.id.imgvb22, R.id.imgvb23, R.id.imgvb24};
    private static final int[] TAB2_CLIPS = {R.raw.b_one, R.raw.b_two, R.raw.b_three, R.raw.b_four,
            R.raw.b_five, R.raw.b_six, R.raw.b_seven, R.raw.b_eight};
    private static final int[] TAB2_IDLE = {R.drawable.b_one_button, R.drawable.b_two_button,
            R.drawable.b_three_button, R.drawable.b_four_button, R.drawable.b_five_button,
            R.drawable.b_six_button, R.drawable.b_seven_button, R.drawable.b_eith_button};

    /**
     * Launcher activity, built fresh for each test.
     */
    private Activity activity;

    @Before
    public void startFromLauncher() throws Exception {
        // Robolectric has no decoder: every clip is given 200 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The package manager's launch intent gives the class, so the tests follow whatever class
        // the manifest marks as launcher rather than naming it.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // idleFor(0) runs work already posted to the main looper, such as the first tab's fragment
        // transaction, without moving the clock.
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idleFor(0);
    }

    @Test
    public void startShowsTwoTabsWithTheFirstSelected() {
        ActionBar bar = activity.getActionBar();
        assertEquals(2, bar.getTabCount());
        assertEquals(0, bar.getSelectedNavigationIndex());
        assertTrue(shownTab() instanceof Tab1Fragment);

        // Switching away and back checks that each tab's listener puts its own fragment into the
        // content view.
        showTab(1);
        assertTrue(shownTab() instanceof Tab2Fragment);
        showTab(0);
        assertTrue(shownTab() instanceof Tab1Fragment);
    }

    @Test
    public void tab1ButtonsPlayTheirOwnClips() {
        playsEachClip(TAB1_BUTTONS, TAB1_CLIPS, TAB1_IDLE);
    }

    @Test
    public void tab2ButtonsPlayTheirOwnClips() {
        showTab(1);
        playsEachClip(TAB2_BUTTONS, TAB2_CLIPS, TAB2_IDLE);
    }

    @Test
    public void pressWhilePlayingSwitchesClipsOnTab1() {
        switchesClips(TAB1_BUTTONS, TAB1_CLIPS, TAB1_IDLE);
    }

    @Test
    public void pressWhilePlayingSwitchesClipsOnTab2() {
        showTab(1);
        switchesClips(TAB2_BUTTONS, TAB2_CLIPS, TAB2_IDLE);
    }

    @Test
    public void everyFifteenthPressInATabOpensTheAdScreen() {
        ImageView tab1Button = activity.findViewById(R.id.imgva13);
        // The press count is kept per tab: tab 1's 30 presses open the screen on presses 15 and
        // 30, and tab 2 counts afresh, so of its 16 presses only the 15th opens it.
        for (int press = 1; press <= 30; press++) {
            tab1Button.performClick();
            assertOpensAdScreen(press == 15 || press == 30);
        }
        showTab(1);
        ImageView tab2Button = activity.findViewById(R.id.imgvb22);
        for (int press = 1; press <= 16; press++) {
            tab2Button.performClick();
            assertOpensAdScreen(press == 15);
        }
    }

    private void playsEachClip(int[] buttons, int[] clips, int[] idle) {
        for (int i = 0; i < buttons.length; i++) {
            ImageView button = activity.findViewById(buttons[i]);
            assertEquals(idle[i], imageOf(button));
            // Player left by the previous button, or null before the first press. A new press must
            // release it, leaving its shadow in END.
            MediaPlayer finished = player();
            button.performClick();
            if (finished != null) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
            }
            assertEquals(clips[i], shadowOf(player()).getSourceResId());
            assertTrue(player().isPlaying());
            assertEquals(R.drawable.on_click_buttons, imageOf(button));
            // Each clip lasts 200 ms, so after 100 ms the image is already back to idle while the
            // clip still plays. Another 150 ms, 250 ms in all, passes the clip's end, so playback
            // has stopped.
            idleFor(100);
            assertEquals(idle[i], imageOf(button));
            idleFor(150);
            assertFalse(player().isPlaying());
        }
    }

    /** A press while a clip plays resets the other buttons; one without does not. Both end the old player. */
    private void switchesClips(int[] buttons, int[] clips, int[] idle) {
        activity.findViewById(buttons[0]).performClick();
        // i runs up to buttons.length so that pressed = i % length wraps to 0 on the last round:
        // with 8 buttons, i = 8 presses the first button again while its own clip plays.
        for (int i = 1; i <= buttons.length; i++) {
            int pressed = i % buttons.length;
            MediaPlayer playing = player();
            activity.findViewById(buttons[pressed]).performClick();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
            assertEquals(clips[pressed], shadowOf(player()).getSourceResId());
            assertTrue(player().isPlaying());
            // Only the pressed button may show the pressed image; every other button must be back
            // to its idle image.
            for (int other = 0; other < buttons.length; other++) {
                assertEquals(other == pressed ? R.drawable.on_click_buttons : idle[other],
                        imageOf(activity.findViewById(buttons[other])));
            }
        }

        // After the loop, button 0 is playing. Pausing it makes the next press one made while no
        // clip plays, so button 0 keeps its pressed image while buttons[1] still gets a new
        // player.
        MediaPlayer paused = player();
        paused.pause();
        activity.findViewById(buttons[1]).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertEquals(clips[1], shadowOf(player()).getSourceResId());
        assertEquals(R.drawable.on_click_buttons, imageOf(activity.findViewById(buttons[0])));
    }

    private void assertOpensAdScreen(boolean opens) {
        // getNextStartedActivity removes the intent it returns, so each press is checked only
        // against the activity it started, if any.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (opens) {
            assertEquals(loadAct.class.getName(), started.getComponent().getClassName());
        } else {
            assertNull(started);
        }
    }

    private Fragment shownTab() {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private void showTab(int index) {
        ActionBar bar = activity.getActionBar();
        bar.selectTab(bar.getTabAt(index));
        idleFor(0);
    }

    private MediaPlayer player() {
        Fragment tab = shownTab();
        // Any fragment other than Tab1Fragment is cast to Tab2Fragment, so this holds only while
        // one of the two tabs is shown.
        return tab instanceof Tab1Fragment ? ((Tab1Fragment) tab).mdPlayer : ((Tab2Fragment) tab).mdPlayer;
    }

    private static int imageOf(ImageView view) {
        // Robolectric records the resource id that a drawable was loaded from, and this id
        // identifies which image the button shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then; 0 runs only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
