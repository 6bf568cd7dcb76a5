/*
 * Runs whole walks on HomeActi's home tab under Robolectric and checks the step counts, distances,
 * notifications, voice output, saved history and the SayActi summary. Fake accelerometer events
 * act as steps and simulated GPS fixes act as movement. setUp resets static flags in HomeFragment
 * and LockableViewPager and installs an accelerometer and an enabled GPS provider. openHome builds
 * the activity, start presses Start and seeds the sensor, and step and walk then drive the sensor
 * and the clock. Elapsed walk time comes from ShadowSystemClock, which walk advances one minute
 * per iteration. Stopping a walk stores it as history1 in "cans" and starts SayActi, which the
 * tests build from that intent.
 */
package org.norbefen.walk.music.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.R;
import org.norbefen.walk.music.activity.HomeActi;
import org.norbefen.walk.music.activity.PodaciActi;
import org.norbefen.walk.music.activity.SayActi;
import org.norbefen.walk.music.views.LockableViewPager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** A walk on the home tab, from Start to the summary and the records tab. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {
    Application app;
    SensorManager sensors;
    Sensor accelerometer;
    LocationManager locations;
    HomeActi home;
    ActivityController<HomeActi> homeController;
    /**
     * Holds the last z value sent, so step can alternate between 0 and 9 and make two changes on
     * every call.
     */
    float lastZ;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both flags are static and outlive a single test, so they are set back here before each
        // test.
        HomeFragment.readyToStart = true;
        LockableViewPager.setPagingEnabled(true);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor manager has no accelerometer unless one is added, so this one is
        // registered for the walk to listen to.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS starts enabled here, and the GPS-off test turns it back off before opening home.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private void openHome() {
        // setup runs create, start and resume. The controller is kept so a test can pause, resume
        // or destroy the activity later.
        homeController = Robolectric.buildActivity(HomeActi.class).setup();
        home = homeController.get();
        idle();
    }

    private void startWalk() {
        // The permission is granted first, so Start skips the permission flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openHome();
        start();
    }

    private void start() {
        home.findViewById(R.id.home_start_button).performClick();
        idle();
        accel(0); // the first event only seeds the comparison
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; it is called after clicks and fixes that post
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void accel(float z) {
        lastZ = z;
        // The timestamp stays at 1, so only the z value differs between events.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {0, 0, z}).setTimestamp(1).build());
    }

    /** Two jolts of 9 m/s², each one half step over the default sensitivity. */
    private void step() {
        // Each accel flips z between 0 and 9, so two calls make two changes of 9, whichever value
        // came last.
        accel(lastZ == 0 ? 9 : 0);
        accel(lastZ == 0 ? 9 : 0);
    }

    private void fix(double latitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        // Only latitude moves between fixes; longitude stays at 20.
        location.setLongitude(20);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
        idle();
    }

    /** A step and a fix each minute, 0.111 km apart; fix 11 is slow (1.8 km/h), the others 5.4 km/h. */
    private void walk(int minutes) {
        for (int i = 1; i <= minutes; i++) {
            // The clock moves before each step, so minute i's step and fix arrive i minutes into
            // the walk.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            step();
            // 0.5 m/s is 1.8 km/h and 1.5 m/s is 5.4 km/h, by multiplying by 3.6.
            fix(45 + i * 0.001, i == 11 ? 0.5f : 1.5f);
        }
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Notification notification(int id) {
        // Reads a posted notification by id from the notification manager's shadow; it is null
        // when nothing with that id has been posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void walkCountsStepsInViewAndNotificationAndMeasuresGpsDistance() {
        startWalk();
        // Start swaps the buttons: stop is shown and start is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_stop_button).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home_start_button).getVisibility());
        // Notification 22 carries the step count in its title and the distance in its text.
        assertEquals("Steps: 0", notification(22).extras.getString(Notification.EXTRA_TITLE));
        step();
        step();
        step();
        assertEquals("3", text(home, R.id.home_steps_value));
        assertEquals("Steps: 3", notification(22).extras.getString(Notification.EXTRA_TITLE));
        // Distance counts from the sixth fix: 3 segments of 0.001° latitude, 0.111 km each.
        for (int i = 0; i < 8; i++) {
            // Fixes 0.001° of latitude apart are about 0.111 km apart, since one degree of
            // latitude is about 111 km.
            fix(45 + i * 0.001, 1.5f);
        }
        step();
        assertEquals("Distance: 0.33 km", notification(22).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void reachedGoalsPostTheirNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openHome();
        // The goals are written after openHome but before Start: two steps, and 0.5 in the
        // Imperial unit.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("koraciCilj", "2")
                .putString("rastojanjeCilj", "0.5").putString("jedinica_mere", "Imperial").commit();
        home.findViewById(R.id.home_start_button).performClick();
        accel(0);
        step();
        // One step is short of the goal, so notification 25 is not posted yet.
        assertNull(notification(25));
        step();
        assertEquals(app.getString(R.string.Postigli_ste_postavljeni_cilj_za_korake_),
                notification(25).extras.getString(Notification.EXTRA_TEXT));
        // Reaching the step goal resets koraciCilj to "0", so that goal fires only once.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app).getString("koraciCilj", null));
        // The imperial distance goal is in miles: 11 fixes make 0.667 km (0.41 mi), 13 make 0.889 km (0.55 mi).
        for (int i = 1; i <= 13; i++) {
            fix(45 + i * 0.001, 1.5f);
            // The text is checked after every fix, so fix 12 must still fall short of 0.5 mi.
            assertEquals(app.getString(i < 13 ? R.string.Postigli_ste_postavljeni_cilj_za_korake_
                    : R.string.Postigli_ste_postavljeni_cilj_za_rastojanje_), notification(25).extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void voiceNoticeSpeaksTheChosenItemsEachIntervalAndTheHomeTabShowsTheWalk() {
        // Registers US English as an available language with the shadow engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isVoiceOn", true).putBoolean("isVoiceStepsOn", true)
                .putBoolean("isVoiceSpeedOn", true).putBoolean("isVoicePaceOn", true)
                .putBoolean("isVoiceCaloriesOn", true).putString("interval", "660").commit();
        startWalk();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        walk(11); // spoken at the 11th minute's step, after 10 fixes
        // The spoken calories read 0.0, while the home tab shows 37.6 after the same walk.
        assertEquals("You made 10 steps, your speed is 3.3, your pace is 18.0, and burned 0.0 calories",
                shadowOf(speech).getLastSpokenText());
        assertEquals("0.67", text(home, R.id.home_distance_value));
        assertEquals("37.6", text(home, R.id.home_calories_value));
        assertEquals("3.6", text(home, R.id.home_pace_value));
        // The next walk on the same screen speaks its own zero speed and pace before its fixes.
        home.findViewById(R.id.home_stop_button).performClick();
        Robolectric.buildActivity(SayActi.class, shadowOf(home).getNextStartedActivity()).setup(); // the summary
        // HomeFragment is found among the activity's support fragments so its click guard can be
        // reached.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).lastClickTime = 0; // the real clock stands still: the tap isn't within 2 s
            }
        }
        start();
        speech = ShadowTextToSpeech.getLastTextToSpeechInstance(); // each walk starts its own engine
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // After one minute and then ten more, the second step lands at minute 11, the 660 s
        // interval. This walk has no fixes, so speed and pace are spoken as 0.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        step();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        step();
        assertEquals("You made 1 steps, your speed is 0, your pace is 0, and burned 0.0 calories",
                shadowOf(speech).getLastSpokenText());
    }

    @Test
    public void weightEditedInTheMenuIsTheOneTheNextWalkUses() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Stores a profile with weight 75 before home opens.
        app.getSharedPreferences("cans", 0).edit().putLong("visina", Double.doubleToRawLongBits(180))
                .putLong("tezina", Double.doubleToRawLongBits(75)).putInt("godine", 30).commit();
        openHome();
        PodaciActi podaci = Robolectric.buildActivity(PodaciActi.class).setup().get();
        ((TextView) podaci.findViewById(R.id.weight)).setText("150");
        // The data screen saves 150 as the new weight, with its unit spinner left as built.
        podaci.findViewById(R.id.save).performClick();
        // Pausing and resuming home follows the lifecycle of a return from the data screen, and
        // the walk started after it is expected to use 150.
        homeController.pause().resume();
        start();
        walk(11);
        // 75.2 is double the 37.6 that the same walk(11) gives in the voice test.
        assertEquals("75.2", text(home, R.id.home_calories_value));
    }

    @Test
    public void pauseHoldsCountingAndTimeAndStopSavesTheWalkWithoutThePause() {
        startWalk();
        TextView pause = (TextView) home.findViewById(R.id.home_pause_button);
        assertTrue(pause.isShown());
        step();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // After one minute of walking, pause turns its button to Resume, and the stop button keeps
        // the text Stop.
        pause.performClick();
        assertEquals(app.getString(R.string.Resume), pause.getText().toString());
        assertEquals(app.getString(R.string.Stop), text(home, R.id.home_stop_button));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        // Steps taken during the five paused minutes are not counted, so the count stays at 1.
        step();
        step();
        assertEquals("1", text(home, R.id.home_steps_value));
        pause.performClick();
        assertEquals(app.getString(R.string.Pause), pause.getText().toString());
        step();
        // After Resume, counting continues from 1.
        assertEquals("2", text(home, R.id.home_steps_value));
        // Paused again after two minutes of walking, then stopped five minutes later.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        pause.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        home.findViewById(R.id.home_stop_button).performClick();
        // The saved time is 2.0x minutes: the minute before the first pause plus the minute before
        // the second, leaving out both five-minute pauses. The pattern allows any hundredths
        // digit, so a small remainder still matches.
        assertTrue(app.getSharedPreferences("cans", 0).getString("history1Time", null).matches("2\\.0\\d"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneSpeedWalkShowsAFullPie() {
        startWalk();
        walk(11); // only fix 11 falls in a speed band
        home.findViewById(R.id.home_stop_button).performClick();
        SayActi say = Robolectric.buildActivity(SayActi.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // textView1 holds the slow band's share: 100% when the one fix in a band is slow.
        assertEquals("100.0%", text(say, R.id.textView1));
        // NATIVE graphics mode renders real pixels, so the bitmap can be read back.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        View pie = say.findViewById(R.id.graph);
        pie.layout(0, 0, 200, 200);
        pie.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(30, 100)); // left of the centre
    }

    @Test
    public void stopSavesOpensSummaryAndRecordsShowTheWalk() {
        startWalk();
        walk(12); // fix 11 is slow, fix 12 medium
        View pager = home.findViewById(R.id.viewpager);
        // During a walk the pager does not handle a touch, so the tabs cannot be swiped.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0))); // no swiping
        home.findViewById(R.id.home_stop_button).performClick();
        idle();
        // After Stop, the same touch is handled again.
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_start_button).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home_stop_button).getVisibility());
        // History row 1 holds the 12 steps, one per minute of the walk.
        assertEquals(12, app.getSharedPreferences("cans", 0).getInt("history1Step", 0));

        Intent summary = shadowOf(home).getNextStartedActivity();
        assertEquals(SayActi.class.getName(), summary.getComponent().getClassName());
        SayActi say = Robolectric.buildActivity(SayActi.class, summary).setup().get();
        assertEquals("12", text(say, R.id.textView17));
        // The time is 12.0x minutes for twelve one-minute iterations.
        assertTrue(text(say, R.id.textView18).matches("12\\.0\\d min"));
        // 0.778 km is 7 segments of 0.111 km: since 8 fixes gave 3 segments, 12 fixes give 7.
        assertEquals("0.778 km", text(say, R.id.textView20));
        assertEquals("42.8 kcal", text(say, R.id.textView22));
        // 5.40 km/h is 1.5 m/s × 3.6.
        assertEquals("5.40 km/h", text(say, R.id.textView7));
        // The slow and medium bands get 50% each, from fixes 11 and 12, and the third band gets
        // nothing.
        assertEquals("50.0%", text(say, R.id.textView1));
        assertEquals("50.0%", text(say, R.id.textView4));
        assertEquals("0.0%", text(say, R.id.textView6));
        View pie = say.findViewById(R.id.graph);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        pie.layout(0, 0, 200, 200);
        pie.draw(canvas);
        // Without NATIVE mode, the legacy canvas shadow records each drawn path with its paint
        // instead of pixels.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(4, drawn.getPathPaintHistoryCount()); // the two slices with a share, filled and outlined
        assertEquals(Color.RED, drawn.getDrawnPathPaint(0).getColor());

        // Back from the summary starts HomeActi, and that intent is built to check the records.
        say.onBackPressed();
        Intent back = shadowOf(say).getNextStartedActivity();
        assertEquals(HomeActi.class.getName(), back.getComponent().getClassName());
        ActivityController<HomeActi> againController = Robolectric.buildActivity(HomeActi.class, back).setup();
        HomeActi again = againController.get();
        idle();
        assertEquals("12", text(again, R.id.steps_view));
        assertEquals("0.778 km", text(again, R.id.distance_view));
        // The unit setting is read when HomeActi is set up, so a newly built activity shows the
        // same record in miles.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("jedinica_mere", "Imperial").commit();
        HomeActi imperial = Robolectric.buildActivity(HomeActi.class).setup().get();
        idle();
        assertEquals("0.484 mi", text(imperial, R.id.distance_view));
        // After the stop, screen-on no longer counts steps and leaving the app saves no empty walk.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // Destroying home after the stop must not save a second history row, and row 1 keeps its
        // 12 steps.
        againController.pause().stop().destroy();
        assertEquals(0, app.getSharedPreferences("cans", 0).getInt("history2Step", 0));
        assertEquals(12, app.getSharedPreferences("cans", 0).getInt("history1Step", 0));
    }

    @Test
    public void refusedPermissionShowsDeniedDialogAndGrantedStartsTheWalk() {
        openHome();
        home.findViewById(R.id.home_start_button).performClick();
        idle();
        assertEquals("44", ShadowToast.getTextOfLatestToast());
        // The request code is read back from the shadow rather than assumed.
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Reporting a denial opens the dialog titled with the no-GPS-permission string. Its
        // positive button leaves home with Start shown.
        home.onRequestPermissionsResult(code, permission, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.aplikacija_nema_dozvolu_za_gps), shadowOf(denied).getTitle().toString());
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_start_button).getVisibility());

        // Asked again, the app first explains why, then the user grants it and the walk starts.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission[0], true);
        openHome();
        home.findViewById(R.id.home_start_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        code = shadowOf(home).getLastRequestedPermission().requestCode;
        // The permission is granted on the shadow as well as in the result array, so any later
        // check by the app sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(code, permission, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_stop_button).getVisibility());
    }

    @Test
    public void gpsOffShowsTheLocationSettingsDialog() {
        // GPS is turned off so that Start ends at the location-settings dialog.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openHome();
        home.findViewById(R.id.home_start_button).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.GPS_nije_ukljucen), shadowOf(dialog).getTitle().toString());
        // The positive button starts the system location settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // readyToStart stays true after the user is sent to the settings screen.
        assertTrue(HomeFragment.readyToStart);
    }
}
