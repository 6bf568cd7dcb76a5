/*
 * Tests the splash WeActivity and the home screen HomeActi. The splash must start HomeActi exactly
 * once, both online and with all networks cleared. HomeActi shows three icon tabs over the step
 * counter, modes and records fragments, its mode icons switch and save the chosen mode in "cans",
 * and its icons open the lock settings and the charts. Back asks before leaving. idle() runs
 * queued main-looper work so posted changes and dialog results land before each assertion.
 */
package org.norbefen.walk.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.R;
import org.norbefen.walk.music.fragment.ActivityModeFragment;
import org.norbefen.walk.music.fragment.HomeFragment;
import org.norbefen.walk.music.fragment.RecordsFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash, the home screen's tabs and icons, the modes tab and the exit question. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains every activity the splash started, failing on any that is not HomeActi; a count of 1
     * rules out a double start.
     */
    private int homeStarts(WeActivity splash) {
        int count = 0;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            assertEquals(HomeActi.class.getName(), next.getComponent().getClassName());
            count++;
        }
        return count;
    }

    @Test
    public void splashOpensHomeOnceOnlineAndOffline() {
        // Marks the app as run before, so the splash takes its path for a returning user.
        app.getSharedPreferences("cans", 0).edit().putBoolean("my_first_time", false).commit();
        // Online: both ads answer "no ad", and the second failure moves on.
        WeActivity online = Robolectric.buildActivity(WeActivity.class).setup().get();
        idle();
        assertTrue(online.isFinishing());
        assertEquals(1, homeStarts(online));

        // With every network cleared, the second splash runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        WeActivity offline = Robolectric.buildActivity(WeActivity.class).setup().get();
        idle();
        assertTrue(offline.isFinishing());
        assertEquals(1, homeStarts(offline));
    }

    @Test
    public void homeShowsThreeIconTabsOverTheStepCounterModesAndRecords() {
        HomeActi home = Robolectric.buildActivity(HomeActi.class).setup().get();
        idle();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        // Tabs carry icons; the first uses the launcher shape.
        assertEquals(R.drawable.ic_launcher_shape, shadowOf(tabs.getTabAt(0).getIcon()).getCreatedFromResId());
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Pager positions 0 to 2 map to the step counter, modes and records fragments in that
        // order.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof HomeFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof ActivityModeFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof RecordsFragment);
        home.findViewById(R.id.home_lock_setting).performClick();
        assertEquals(LockSettingActi.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void modeIconsSwitchAndTheChartsControlOpensCharts() {
        HomeActi home = Robolectric.buildActivity(HomeActi.class).setup().get();
        idle();
        ImageView first = home.findViewById(R.id.mode_first);
        ImageView third = home.findViewById(R.id.mode_third);
        // The first mode starts active; clicking the third makes it active and turns the first to
        // its inactive image.
        assertEquals(R.drawable.walking_running_slowmo_active, shadowOf(first.getDrawable()).getCreatedFromResId());
        third.performClick();
        assertEquals(R.drawable.running_fast_active, shadowOf(third.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.walking_slowmo_active, shadowOf(first.getDrawable()).getCreatedFromResId());
        // The chosen mode is saved as 3 for the third icon.
        assertEquals(3, app.getSharedPreferences("cans", 0).getInt("mode", 0));
        // The saved mode comes back on the next start.
        HomeActi again = Robolectric.buildActivity(HomeActi.class).setup().get();
        idle();
        ImageView thirdAgain = again.findViewById(R.id.mode_third);
        assertEquals(R.drawable.running_fast_active, shadowOf(thirdAgain.getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.mode_charts).performClick();
        assertEquals(ChartsActi.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActi home = Robolectric.buildActivity(HomeActi.class).setup().get();
        idle();
        // Back opens the exit question instead of finishing at once.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.exit_app_dialog), shadowOf(ask).getTitle().toString());
        // The negative button dismisses the question and keeps the activity.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
