/*
 * Tracks a walk on the home tab. Accelerometer changes are counted as half-steps, and GPS fixes
 * feed a haversine distance plus speed, pace, slope and calorie estimates. These figures go to the
 * views, to an ongoing notification with id 22 and to optional speech. A granted permission
 * request with code 0 starts tracking through startTracking. stopTracking ends the walk, writes it
 * into the "cans" preferences and zeroes the session through resetSessionState. Double totals are
 * stored as long bits, and goal checks add the session's values to the weekday bucket read in
 * onCreateView.
 */
package org.norbefen.walk.music.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudtech.ads.core.CTImageRatioType;
import com.cloudtech.ads.core.CTService;
import com.facebook.ads.NativeAd;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.activity.HomeActi;
import org.norbefen.walk.music.activity.SayActi;
import org.norbefen.walk.music.application.WeApplication;
import org.norbefen.walk.music.views.LockableViewPager;

public class HomeFragment extends Fragment
        implements SensorEventListener, LocationListener, TextToSpeech.OnInitListener {
    /**
     * Message for showToast, filled from a string resource in onCreateView; it is static so the
     * static helper can read it without a fragment instance.
     */
    static String toastMessage;
    static MvNativeHandler nativeAdHandler;
    /**
     * Activity captured in onCreateView for the static toast helpers. showToast and showAlertToast
     * read this field and the two message fields, so onCreateView must have run before either is
     * called.
     */
    public static Context appContext;
    public static String alertMessage;
    /**
     * True while no walk runs, so a tap on Start may begin one. Set to false once permission is
     * granted and tracking starts, and back to true when the fragment is destroyed or the summary
     * opens.
     */
    public static boolean readyToStart = true;
    /**
     * A value equal to "Imperial", in any case, switches display, speech, goal tests and speed
     * bands to miles; any other value keeps kilometres. Read from "jedinica_mere" with "Metric" as
     * default.
     */
    String unitSystem;
    /**
     * Goals filled by loadGoals. A value of 0 means no goal, and a reached goal is set back to 0
     * in both the field and its setting, so it fires once.
     */
    double calorieGoal;
    int stepGoal;
    int stepProgress;
    double averageAltitude;
    /**
     * Previous accepted fix. It is null at the start of a walk, so the first fix adds no distance.
     */
    Location lastLocation;
    double latitude;
    ScrollView scrollContainer;
    LinearLayout stepsLayout;
    LinearLayout speedLayout;
    LinearLayout paceLayout;
    LinearLayout calorieLayout;
    LinearLayout distanceLayout;
    LinearLayout timeLayout;
    double longitude;
    NotificationCompat.Builder goalNotification;
    NotificationCompat.Builder stepNotification;
    String sensitivityText;
    SharedPreferences defaultPrefs;
    float lastSpeed;
    /**
     * Speed and pace strings built with one decimal in onLocationChanged and read by speakStatus;
     * both stay "0" until the ninth accepted fix.
     */
    String speedText;
    Button startButton;
    double slopeValue;
    double bodyWeight;
    long fixTime;
    TextView goalStepsText;
    TextView distanceUnitLabel;
    TextView caloriesText;
    TextView stepsText;
    TextView distanceValueText;
    TextView speedUnitLabel;
    TextView speedValueText;
    /**
     * Today's weekday totals, read in onCreateView: calories, steps, distance in km and time in
     * minutes. Progress and goal checks add this walk's values to these, so a goal counts
     * everything walked on this weekday since the weekday buckets were last zeroed.
     */
    double savedCaloriesBase;
    int savedStepsBase;
    double savedDistanceBase;
    double savedTimeBase;
    double altitudeDelta;
    Chronometer stopwatch;
    BroadcastReceiver screenReceiver;
    /**
     * Six-slot altitude window with slot 0 newest. onLocationChanged shifts it by one place per
     * fix and averages all six slots into averageAltitudeTotal.
     */
    double altitudeHistory0;
    double altitudeHistory1;
    double altitudeHistory2;
    double altitudeHistory3;
    double altitudeHistory4;
    double altitudeHistory5;
    NotificationManager notificationManager;
    boolean notificationSound;
    String paceText;
    Button stopButton;
    Button pauseButton;
    ProgressBar progressBar;
    /**
     * First non-zero six-slot average, captured once while startupPhase is 1; altitudeDelta is
     * measured from it.
     */
    double initialAltitude;
    int startMinute;
    int startHour;
    double firstAltitude;
    /**
     * totalDistance in metres, used as the divisor of the slope ratio.
     */
    double distanceMeters;
    double distanceGoal;
    View rootView;
    /**
     * Threshold for the averaged acceleration change in onSensorChanged, parsed from "osetljivost"
     * (default "1.5"). A lower value lets smaller movements count as half-steps.
     */
    double sensitivity;
    private float accelX;
    private float accelY;
    private float accelZ;
    private NotificationCompat.Builder stopNotification;
    Animation pulseAnimation;
    RelativeLayout nativeAdLayout;
    ImageView nativeAdIcon;
    ImageView nativeAdCover;
    TextView adTitleText;
    com.mobpower.c.b.a_2 bannerAd;
    ImageView logoImage;
    private SharedPreferences cansPrefs;
    private Intent totalIntent;
    RelativeLayout bannerSlot1;
    ImageView bannerIcon1;
    RelativeLayout bannerSlot2;
    RelativeLayout bannerSlot3;
    ImageView bannerIcon2;
    ImageView bannerIcon3;
    ImageView campaignIcon;
    TextView campaignTitle;
    TextView campaignDescription;
    RelativeLayout campaignLayout;
    FrameLayout adChoicesContainer;
    TextView nativeAdSubtitle;
    double timeGoal;
    /**
     * Stopwatch time in minutes since the walk began, pauses included. activeMinutes subtracts
     * totalPauseMillis from it, and elapsedMinutesRaw holds the same span in milliseconds.
     */
    double elapsedMinutes;
    double activeMinutes;
    double elapsedMinutesRaw;
    int stopMinute;
    int stopHour;
    /**
     * Running step total kept under "total" in the "cans" preferences, separate from
     * "ukupnoKoraci"; stopTracking reads it, adds the walk and writes it back.
     */
    int totalSteps;
    private LocationManager locationManager;
    private boolean hasPreviousReading;
    /**
     * Previous accelerometer sample. The change is taken between consecutive samples, so these are
     * overwritten on every event, not only when a half-step is counted.
     */
    private double prevAccelX;
    private double prevAccelY;
    private double prevAccelZ;
    Sensor stepSensor;
    SensorManager sensorManager;
    private TextToSpeech textToSpeech;
    LinearLayout trackingLayout;
    float accuracy;
    double altitude;
    float bearing;
    Calendar calendar;
    Context context;
    /**
     * Length in km of the last GPS segment; segments below 0.0004 km are stored as 0.
     */
    double lastSegmentDistance;
    double weekCalories;
    int weekSteps;
    double weekDistance;
    /**
     * Weekday key prefix from weekdayKeyName, fixed when the view is created and used for the base
     * totals.
     */
    String weekdayKey;
    double weekTime;
    String dateFormatPref;
    /**
     * Number of accepted fixes in this walk. onLocationChanged adds distance once it exceeds 4,
     * computes averages once it exceeds 8, and computes calories and speed bands once it exceeds
     * 10.
     */
    int locationFixCount = 0;
    private float accelDelta = 0.0F;
    double averageSpeed = 0.0;
    String intervalPref = "120";
    boolean appPaused = false;
    boolean appPausedFlag = false;
    boolean voiceStepsEnabled = false;
    boolean voiceDistanceEnabled = false;
    /**
     * Set after an announcement and cleared once the elapsed seconds move past the interval mark.
     * speakStatus runs many times within one second, and this flag makes each mark speak once.
     */
    boolean voiceSpokenFlag = false;
    boolean voiceCaloriesEnabled = false;
    boolean voiceDistanceAnnounce = false;
    /**
     * Master switch for speech; speakStatus does nothing unless this and ttsReady are both true.
     * The per-part voice flags around it are re-read from settings in onCreateView, startTracking
     * and onResume.
     */
    boolean voiceOn = false;
    boolean voicePaceEnabled = false;
    boolean voiceSpeedEnabled = false;
    boolean voiceStepCountEnabled = false;
    /**
     * Set by onInit only when the engine started and US English is available.
     */
    boolean ttsReady = false;
    boolean voiceTimeEnabled = false;
    /**
     * While true, onSensorChanged and onLocationChanged ignore their input, and stopTracking takes
     * the walk time from pausedElapsed instead of the stopwatch.
     */
    boolean ignoreSensors = false;
    long lastClickTime;
    long pausedElapsed;
    int mediumSpeedCount = 0;
    double calories = 0.0;
    /**
     * "screenOn" setting read in onResume. startTracking adds the keep-screen-on window flag only
     * when this is true, and stopTracking clears the flag only under the same condition.
     */
    boolean keepScreenOn = false;
    /**
     * Counts half-steps. Every shown step figure is rawStepCount / 2 with integer division, so 7
     * gives 3.
     */
    private int rawStepCount = 0;
    int lowSpeedCount = 0;
    boolean sessionFlag = false;
    double maxSpeed = 0.0;
    /**
     * 1 until initialAltitude is captured, then 2; resetSessionState sets it back to 1.
     */
    int startupPhase = 1;
    double averageAltitudeTotal = 0.0;
    /**
     * Previous calorie figure, used as a floor so the shown calories never go down during a walk.
     */
    double lastCalories = 0.0;
    /**
     * Wall-clock time of the last half-step. onLocationChanged accepts a fix only while this is 0
     * or less than 4000 ms old.
     */
    long lastStepMillis = 0L;
    long stopMillis = 0L;
    int segmentCount = 0;
    long startTimeMillis = 0L;
    double totalDistance = 0.0;
    int highSpeedCount = 0;
    /**
     * Standstill timing in milliseconds. pauseStartMillis holds the time of the last slow fix and
     * is 0 after a moving fix. pauseStart is the gap added from that time, and totalPauseMillis is
     * the sum taken off the elapsed time.
     */
    double pauseStart = 0.0;
    double totalPauseMillis = 0.0;
    double pauseStartMillis = 0.0;
    List<Campaign> campaigns = new ArrayList<>();
    Handler uiHandler = new AdUpdateHandler(this);
    NativeAd nativeAd = null;

    /**
     * Pushes the walk onto a five-slot history, one key family per metric, with slot 1 newest. For
     * each metric, slots 1 to 4 are read before anything is written. The new value then goes to
     * slot 1 and each old value moves up one slot, so the old slot 5 is dropped. Writing first
     * would copy the new value into slot 2. Decimals are formatted with Locale.US, so the
     * separator is a point, and missing slots read as "0".
     */
    private void saveHistory(int steps, double distance, double timeMinutes, double calories, int lowSpeed, int mediumSpeed, int highSpeed, String startTime, String stopTime, Double maxSpeed, Double speedAverage, String date, SharedPreferences preferences) {
        int history4Step = preferences.getInt("history4Step", 0);
        int history3Step = preferences.getInt("history3Step", 0);
        int history2Step = preferences.getInt("history2Step", 0);
        int history1Step = preferences.getInt("history1Step", 0);
        // Step slots are ints; every other family below is stored as strings.
        preferences.edit().putInt("history1Step", steps).commit();
        preferences.edit().putInt("history2Step", history1Step).commit();
        preferences.edit().putInt("history3Step", history2Step).commit();
        preferences.edit().putInt("history4Step", history3Step).commit();
        preferences.edit().putInt("history5Step", history4Step).commit();

        String history4Distance = preferences.getString("history4Distance", "0");
        String history3Distance = preferences.getString("history3Distance", "0");
        String history2Distance = preferences.getString("history2Distance", "0");
        String history1Distance = preferences.getString("history1Distance", "0");
        // Two decimals, so 2.718 km is stored as "2.72".
        preferences.edit().putString("history1Distance", String.format(Locale.US, "%.2f", distance)).commit();
        preferences.edit().putString("history2Distance", history1Distance).commit();
        preferences.edit().putString("history3Distance", history2Distance).commit();
        preferences.edit().putString("history4Distance", history3Distance).commit();
        preferences.edit().putString("history5Distance", history4Distance).commit();

        String history4Time = preferences.getString("history4Time", "0");
        String history3Time = preferences.getString("history3Time", "0");
        String history2Time = preferences.getString("history2Time", "0");
        String history1Time = preferences.getString("history1Time", "0");
        preferences.edit().putString("history1Time", String.format(Locale.US, "%.2f", timeMinutes)).commit();
        preferences.edit().putString("history2Time", history1Time).commit();
        preferences.edit().putString("history3Time", history2Time).commit();
        preferences.edit().putString("history4Time", history3Time).commit();
        preferences.edit().putString("history5Time", history4Time).commit();

        String history4Calories = preferences.getString("history4Calories", "0");
        String history3Calories = preferences.getString("history3Calories", "0");
        String history2Calories = preferences.getString("history2Calories", "0");
        String history1Calories = preferences.getString("history1Calories", "0");
        // One decimal, so 123.24 is stored as "123.2".
        preferences.edit().putString("history1Calories", String.format(Locale.US, "%.1f", calories)).commit();
        preferences.edit().putString("history2Calories", history1Calories).commit();
        preferences.edit().putString("history3Calories", history2Calories).commit();
        preferences.edit().putString("history4Calories", history3Calories).commit();
        preferences.edit().putString("history5Calories", history4Calories).commit();

        String history4Date = preferences.getString("history4Date", "0");
        String history3Date = preferences.getString("history3Date", "0");
        String history2Date = preferences.getString("history2Date", "0");
        String history1Date = preferences.getString("history1Date", "0");
        preferences.edit().putString("history1Date", date).commit();
        preferences.edit().putString("history2Date", history1Date).commit();
        preferences.edit().putString("history3Date", history2Date).commit();
        preferences.edit().putString("history4Date", history3Date).commit();
        preferences.edit().putString("history5Date", history4Date).commit();

        // Start and stop keys use lowercase "startTime" and "stopTime" after the slot number. Any
        // reader of the history must use this exact spelling.
        String history4StartTime = preferences.getString("history4startTime", "0");
        String history3StartTime = preferences.getString("history3startTime", "0");
        String history2StartTime = preferences.getString("history2startTime", "0");
        String history1StartTime = preferences.getString("history1startTime", "0");
        preferences.edit().putString("history1startTime", startTime).commit();
        preferences.edit().putString("history2startTime", history1StartTime).commit();
        preferences.edit().putString("history3startTime", history2StartTime).commit();
        preferences.edit().putString("history4startTime", history3StartTime).commit();
        preferences.edit().putString("history5startTime", history4StartTime).commit();

        String history4StopTime = preferences.getString("history4stopTime", "0");
        String history3StopTime = preferences.getString("history3stopTime", "0");
        String history2StopTime = preferences.getString("history2stopTime", "0");
        String history1StopTime = preferences.getString("history1stopTime", "0");
        preferences.edit().putString("history1stopTime", stopTime).commit();
        preferences.edit().putString("history2stopTime", history1StopTime).commit();
        preferences.edit().putString("history3stopTime", history2StopTime).commit();
        preferences.edit().putString("history4stopTime", history3StopTime).commit();
        preferences.edit().putString("history5stopTime", history4StopTime).commit();

        String history4LowSpeed = preferences.getString("history4lowSpeed", "0");
        String history3LowSpeed = preferences.getString("history3lowSpeed", "0");
        String history2LowSpeed = preferences.getString("history2lowSpeed", "0");
        String history1LowSpeed = preferences.getString("history1lowSpeed", "0");
        // Speed-band counts become strings by concatenation, so 14 is stored as "14".
        preferences.edit().putString("history1lowSpeed", lowSpeed + "").commit();
        preferences.edit().putString("history2lowSpeed", history1LowSpeed).commit();
        preferences.edit().putString("history3lowSpeed", history2LowSpeed).commit();
        preferences.edit().putString("history4lowSpeed", history3LowSpeed).commit();
        preferences.edit().putString("history5lowSpeed", history4LowSpeed).commit();

        String history4MediumSpeed = preferences.getString("history4mediumSpeed", "0");
        String history3MediumSpeed = preferences.getString("history3mediumSpeed", "0");
        String history2MediumSpeed = preferences.getString("history2mediumSpeed", "0");
        String history1MediumSpeed = preferences.getString("history1mediumSpeed", "0");
        preferences.edit().putString("history1mediumSpeed", mediumSpeed + "").commit();
        preferences.edit().putString("history2mediumSpeed", history1MediumSpeed).commit();
        preferences.edit().putString("history3mediumSpeed", history2MediumSpeed).commit();
        preferences.edit().putString("history4mediumSpeed", history3MediumSpeed).commit();
        preferences.edit().putString("history5mediumSpeed", history4MediumSpeed).commit();

        String history4HighSpeed = preferences.getString("history4highSpeed", "0");
        String history3HighSpeed = preferences.getString("history3highSpeed", "0");
        String history2HighSpeed = preferences.getString("history2highSpeed", "0");
        String history1HighSpeed = preferences.getString("history1highSpeed", "0");
        preferences.edit().putString("history1highSpeed", highSpeed + "").commit();
        preferences.edit().putString("history2highSpeed", history1HighSpeed).commit();
        preferences.edit().putString("history3highSpeed", history2HighSpeed).commit();
        preferences.edit().putString("history4highSpeed", history3HighSpeed).commit();
        preferences.edit().putString("history5highSpeed", history4HighSpeed).commit();

        String history4MaxSpeed = preferences.getString("history4maxSpeed", "0");
        String history3MaxSpeed = preferences.getString("history3maxSpeed", "0");
        String history2MaxSpeed = preferences.getString("history2maxSpeed", "0");
        String history1MaxSpeed = preferences.getString("history1maxSpeed", "0");
        // maxSpeed arrives in km/h from stopTracking.
        preferences.edit().putString("history1maxSpeed", String.format(Locale.US, "%.2f", maxSpeed)).commit();
        preferences.edit().putString("history2maxSpeed", history1MaxSpeed).commit();
        preferences.edit().putString("history3maxSpeed", history2MaxSpeed).commit();
        preferences.edit().putString("history4maxSpeed", history3MaxSpeed).commit();
        preferences.edit().putString("history5maxSpeed", history4MaxSpeed).commit();

        String history4Rhythm = preferences.getString("history4ritam", "0");
        String history3Rhythm = preferences.getString("history3ritam", "0");
        String history2Rhythm = preferences.getString("history2ritam", "0");
        String history1Rhythm = preferences.getString("history1ritam", "0");
        // speedAverage is steps per minute from stopTracking and is rounded to a whole number, so
        // 74.6 is stored as "75".
        preferences.edit().putString("history1ritam", String.format(Locale.US, "%.0f", speedAverage)).commit();
        preferences.edit().putString("history2ritam", history1Rhythm).commit();
        preferences.edit().putString("history3ritam", history2Rhythm).commit();
        preferences.edit().putString("history4ritam", history3Rhythm).commit();
        preferences.edit().putString("history5ritam", history4Rhythm).commit();

        preferences.edit().apply();
    }

    /**
     * Adds the walk to two buckets. The day-of-month bucket uses "koraci", "rastojanje", "vreme"
     * and "kalorije" plus dayOrdinalName. The month bucket uses monthKeyName plus the capitalised
     * forms. Doubles are decoded from long bits with 0.0 as default and written back as raw bits,
     * an encoding every reader of these keys must share. Time is in minutes. For example, 300
     * steps on day 5 over an earlier 1200 leave 1500 under "koraci" + "peti".
     */
    private void saveDailyTotals(int totalSteps, double totalDistance, double totalTimeMinutes, double totalCalories, SharedPreferences preferences) {
        // The day of month comes from a fresh calendar here, while monthKeyName reads the calendar
        // field set in onCreateView.
        Calendar dailyCal = Calendar.getInstance(Locale.GERMANY);
        int dayNumber = dailyCal.get(Calendar.DAY_OF_MONTH);

        String dayKey = dayOrdinalName(dayNumber);
        String monthKey = monthKeyName();

        int dailySteps = preferences.getInt("koraci" + dayKey, 0);
        double dailyDistance = Double.longBitsToDouble(preferences.getLong("rastojanje" + dayKey, Double.doubleToLongBits(0.0)));
        double dailyTime = Double.longBitsToDouble(preferences.getLong("vreme" + dayKey, Double.doubleToLongBits(0.0)));
        double dailyCalories = Double.longBitsToDouble(preferences.getLong("kalorije" + dayKey, Double.doubleToLongBits(0.0)));

        preferences.edit().putInt("koraci" + dayKey, dailySteps + totalSteps).commit();
        preferences.edit().putLong("vreme" + dayKey, Double.doubleToRawLongBits(dailyTime + totalTimeMinutes)).commit();
        preferences.edit().putLong("rastojanje" + dayKey, Double.doubleToRawLongBits(dailyDistance + totalDistance)).commit();
        preferences.edit().putLong("kalorije" + dayKey, Double.doubleToRawLongBits(dailyCalories + totalCalories)).commit();
        preferences.edit().apply();

        // Month buckets are zeroed only by resetYearStats, so each one collects its month's walks
        // for the whole year.
        int monthlySteps = preferences.getInt(monthKey + "Koraci", 0);
        double monthlyDistance = Double.longBitsToDouble(preferences.getLong(monthKey + "Rastojanje", Double.doubleToLongBits(0.0)));
        double monthlyTime = Double.longBitsToDouble(preferences.getLong(monthKey + "Vreme", Double.doubleToLongBits(0.0)));
        double monthlyCalories = Double.longBitsToDouble(preferences.getLong(monthKey + "Kalorije", Double.doubleToLongBits(0.0)));

        preferences.edit().putInt(monthKey + "Koraci", monthlySteps + totalSteps).commit();
        preferences.edit().putLong(monthKey + "Vreme", Double.doubleToRawLongBits(monthlyTime + totalTimeMinutes)).commit();
        preferences.edit().putLong(monthKey + "Rastojanje", Double.doubleToRawLongBits(monthlyDistance + totalDistance)).commit();
        preferences.edit().putLong(monthKey + "Kalorije", Double.doubleToRawLongBits(monthlyCalories + totalCalories)).commit();
        preferences.edit().apply();
    }

    /**
     * Asks the ad SDK's shared instance to preload ten native ads for unitId, images included.
     */
    public static void preloadMobVistaAds(String unitId) {
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> properties = new HashMap<>();
        properties.put("layout_type", 0);
        properties.put("unit_id", unitId);
        properties.put("isPreloadImg", true);
        properties.put("ad_num", 10);
        sdk.preload(properties);
    }

    public static void showToast() {
        Toast.makeText(appContext, toastMessage, Toast.LENGTH_SHORT).show();
    }

    public static void showAlertToast() {
        Toast.makeText(appContext, alertMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the stats scroll container and its six rows in rootView. It runs from onResume, so
     * onCreateView must have inflated rootView first.
     */
    private void bindHistoryViews() {
        getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
        scrollContainer = (ScrollView) rootView.findViewById(R.id.home_stats_scroll);
        stepsLayout = (LinearLayout) rootView.findViewById(R.id.home_stats_row1);
        speedLayout = (LinearLayout) rootView.findViewById(R.id.home_stats_row2);
        paceLayout = (LinearLayout) rootView.findViewById(R.id.home_stats_row3);
        calorieLayout = (LinearLayout) rootView.findViewById(R.id.home_stats_row4);
        distanceLayout = (LinearLayout) rootView.findViewById(R.id.home_stats_row5);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.home_stats_row6);
    }

    /**
     * When the GPS provider is off, shows a dialog with a single OK button handled by
     * LocationSettingsClickListener; a touch outside the dialog does not dismiss it. When the
     * provider is on, nothing happens.
     */
    final void checkGpsEnabled() {
        final LocationManager gpsManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle(getResources().getString(R.string.GPS_nije_ukljucen));
            alertBuilder.setMessage(getResources().getString(R.string.Molimo_vas_ukljucite_GPS));
            alertBuilder.setPositiveButton(getResources().getString(R.string.OK), new LocationSettingsClickListener(this));
            Dialog gpsDialog = alertBuilder.create();
            gpsDialog.setCanceledOnTouchOutside(false);
            gpsDialog.show();
        }
    }

    /**
     * Zeroes the per-walk sensor, GPS, altitude, speed, pace and pause state once stopTracking has
     * saved it. Clearing lastLocation and locationFixCount makes the next walk start a new
     * distance chain and repeat the warm-up stages of onLocationChanged. Otherwise the next walk
     * would add a segment from the previous walk's last position.
     */
    private void resetSessionState() {
        accelZ = 0.0F;
        accelY = 0.0F;
        accelX = 0.0F;
        prevAccelZ = 0.0;
        prevAccelY = 0.0;
        prevAccelX = 0.0;
        hasPreviousReading = false;
        accelDelta = 0.0F;
        rawStepCount = 0;
        altitude = 0.0;
        bearing = 0.0F;
        totalDistance = 0.0;
        lastCalories = 0.0;
        calories = 0.0;
        locationFixCount = 0;
        startupPhase = 1;
        highSpeedCount = 0;
        mediumSpeedCount = 0;
        lowSpeedCount = 0;
        averageAltitude = 0.0;
        initialAltitude = 0.0;
        firstAltitude = 0.0;
        averageAltitudeTotal = 0.0;
        altitudeHistory5 = 0.0;
        altitudeHistory4 = 0.0;
        altitudeHistory3 = 0.0;
        altitudeHistory2 = 0.0;
        altitudeHistory1 = 0.0;
        altitudeHistory0 = 0.0;
        lastLocation = null;
        maxSpeed = 0.0;
        speedText = "0";
        paceText = "0";
        lastSegmentDistance = 0.0;
        activeMinutes = 0.0;
        elapsedMinutes = 0.0;
        elapsedMinutesRaw = 0.0;
        averageSpeed = 0.0;
        slopeValue = 0.0;
        distanceMeters = 0.0;
        altitudeDelta = 0.0;
        pauseStartMillis = 0.0;
        pauseStart = 0.0;
        totalPauseMillis = 0.0;
    }

    /**
     * Zeroes the four totals of all seven weekday buckets; onCreateView calls it when the week
     * number changes. Time, calories and distance are long keys, and 0 is the bit pattern of 0.0,
     * so readers that decode them get 0.0.
     */
    private void resetWeekStats() {
        SharedPreferences prefs = getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
        prefs.edit().putInt("ponKoraci", 0).commit();
        prefs.edit().putLong("ponVreme", 0).commit();
        prefs.edit().putLong("ponKalorije", 0).commit();
        prefs.edit().putLong("ponRastojanje", 0).commit();
        prefs.edit().putInt("utoKoraci", 0).commit();
        prefs.edit().putLong("utoVreme", 0).commit();
        prefs.edit().putLong("utoKalorije", 0).commit();
        prefs.edit().putLong("utoRastojanje", 0).commit();
        prefs.edit().putInt("sreKoraci", 0).commit();
        prefs.edit().putLong("sreVreme", 0).commit();
        prefs.edit().putLong("sreKalorije", 0).commit();
        prefs.edit().putLong("sreRastojanje", 0).commit();
        prefs.edit().putInt("cetKoraci", 0).commit();
        prefs.edit().putLong("cetVreme", 0).commit();
        prefs.edit().putLong("cetKalorije", 0).commit();
        prefs.edit().putLong("cetRastojanje", 0).commit();
        prefs.edit().putInt("petKoraci", 0).commit();
        prefs.edit().putLong("petVreme", 0).commit();
        prefs.edit().putLong("petKalorije", 0).commit();
        prefs.edit().putLong("petRastojanje", 0).commit();
        prefs.edit().putInt("subKoraci", 0).commit();
        prefs.edit().putLong("subVreme", 0).commit();
        prefs.edit().putLong("subKalorije", 0).commit();
        prefs.edit().putLong("subRastojanje", 0).commit();
        prefs.edit().putInt("nedKoraci", 0).commit();
        prefs.edit().putLong("nedVreme", 0).commit();
        prefs.edit().putLong("nedKalorije", 0).commit();
        prefs.edit().putLong("nedRastojanje", 0).commit();
    }

    /**
     * Zeroes the four day-of-month totals for days 1 to 31, the same keys saveDailyTotals builds;
     * onCreateView calls it when the month changes.
     */
    private void resetMonthStats() {
        SharedPreferences prefs = getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
        for (int i = 1; i < 32; i++) {
            prefs.edit().putInt("koraci" + dayOrdinalName(i), 0).commit();
            prefs.edit().putLong("vreme" + dayOrdinalName(i), Double.doubleToLongBits(0.0)).commit();
            prefs.edit().putLong("rastojanje" + dayOrdinalName(i), Double.doubleToLongBits(0.0)).commit();
            prefs.edit().putLong("kalorije" + dayOrdinalName(i), Double.doubleToLongBits(0.0)).commit();
        }
    }

    /**
     * Zeroes the twelve month buckets for steps, time, calories and distance, with the keys
     * monthKeyName plus suffix produces; onCreateView calls it when the year changes.
     */
    private void resetYearStats() {
        SharedPreferences prefs = getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
        prefs.edit().putInt("januarKoraci", 0).commit();
        prefs.edit().putInt("februarKoraci", 0).commit();
        prefs.edit().putInt("martKoraci", 0).commit();
        prefs.edit().putInt("aprilKoraci", 0).commit();
        prefs.edit().putInt("majKoraci", 0).commit();
        prefs.edit().putInt("junKoraci", 0).commit();
        prefs.edit().putInt("julKoraci", 0).commit();
        prefs.edit().putInt("avgustKoraci", 0).commit();
        prefs.edit().putInt("septembarKoraci", 0).commit();
        prefs.edit().putInt("oktobarKoraci", 0).commit();
        prefs.edit().putInt("novembarKoraci", 0).commit();
        prefs.edit().putInt("decembarKoraci", 0).commit();
        prefs.edit().putLong("januarVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("februarVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("martVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("aprilVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("majVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("junVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("julVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("avgustVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("septembarVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("oktobarVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("novembarVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("decembarVreme", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("januarKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("februarKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("martKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("aprilKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("majKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("junKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("julKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("avgustKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("septembarKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("oktobarKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("novembarKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("decembarKalorije", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("januarRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("februarRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("martRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("aprilRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("majRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("junRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("julRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("avgustRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("septembarRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("oktobarRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("novembarRastojanje", Double.doubleToLongBits(0.0)).commit();
        prefs.edit().putLong("decembarRastojanje", Double.doubleToLongBits(0.0)).commit();
    }

    /**
     * Builds one sentence from the enabled parts and says it once per interval. "0" marks an empty
     * sentence: the first enabled part opens it and later parts join with a comma. For example,
     * steps and calories give "You made 120 steps, and burned 10.5 calories". Both the sensor and
     * the location callbacks call this, so it runs very often.
     */
    private void speakStatus() {
        if (this.ttsReady && voiceOn) {
            String voiceText = "0";
            // Whole seconds since the stopwatch base, which startTracking set when the walk began.
            long elapsed = (SystemClock.elapsedRealtime() - stopwatch.getBase()) / 1000L;
            String distanceText;
            if (this.unitSystem.equalsIgnoreCase("Imperial")) {
                // Converts km to miles, so 2.0 km is spoken as 1.24.
                distanceText = String.format("%.2f", totalDistance * 0.621371) + "miles";
            } else {
                distanceText = String.format("%.2f", totalDistance) + "kilometer";
            }

            if (voiceStepCountEnabled) {
                voiceText = "You made " + rawStepCount / 2 + " steps";
            }
            if (voiceDistanceAnnounce) {
                if (voiceText.equalsIgnoreCase("0")) {
                    voiceText = "You walked " + distanceText;
                } else {
                    voiceText = voiceText + ", and walked " + distanceText;
                }
            }
            if (voiceTimeEnabled) {
                if (voiceText.equalsIgnoreCase("0")) {
                    voiceText = "You walked " + (elapsed / 60L) + " minutes";
                } else {
                    voiceText = voiceText + ", it took you " + (elapsed / 60L) + " minutes";
                }
            }
            if (voiceSpeedEnabled) {
                if (voiceText.equalsIgnoreCase("0")) {
                    voiceText = "Your speed is " + this.speedText;
                } else {
                    voiceText = voiceText + ", your speed is " + this.speedText;
                }
            }
            if (this.voicePaceEnabled) {
                if (voiceText.equalsIgnoreCase("0")) {
                    voiceText = "Your pace is " + this.paceText;
                } else {
                    voiceText = voiceText + ", your pace is " + this.paceText;
                }
            }
            if (this.voiceCaloriesEnabled) {
                if (voiceText.equalsIgnoreCase("0")) {
                    voiceText = "You burned " + String.format("%.1f", this.calories) + " calories";
                } else {
                    voiceText = voiceText + ", and burned " + String.format("%.1f", this.calories) + " calories";
                }
            }
            try {
                // The interval is in seconds. Both operands are whole numbers, so the first test
                // below holds only at exact multiples: with "120" it speaks at 120, 240 and so on.
                // An interval of 0 or a non-numeric setting throws, and the catch leaves the walk
                // silent.
                int interval = Integer.parseInt(intervalPref);
                // speak once per interval, after the first five seconds
                if (elapsed % interval < 0.1 && !this.voiceSpokenFlag && elapsed > 5L) {
                    if (!voiceText.equalsIgnoreCase("0")) {
                        // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, which drops anything still
                        // queued before speaking.
                        this.textToSpeech.speak(voiceText, 0, null);
                    }
                    this.voiceSpokenFlag = true;
                } else if (elapsed % interval >= 0.5) {
                    this.voiceSpokenFlag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadBannerAd() {
        bannerAd = new com.mobpower.c.b.a_2(this.context, "YOUR_MOBPOWER_PLACEMENT_ID", 5);
        bannerAd.a();
        bannerAd.a(new MobPowerAdsListener(this));
        bannerAd.b();
    }

    /**
     * Compares each goal with the weekday base plus this walk's value, and fires each reached goal
     * once. It posts the goal notification, writes "0" to that goal's setting and zeroes the
     * field, so later calls skip it. Distances are kept in km, so in Imperial mode the sum is
     * converted before the test. For example, 3.0 km saved plus 5.1 km walked is 8.1 km, about
     * 5.03 mi, which meets a 5 mi goal.
     */
    public void checkGoalsReached(double caloriesBurned, double distance, double timeMinutes) {
        if (calorieGoal <= savedCaloriesBase + caloriesBurned && calorieGoal > 0.0) {
            showGoalNotification(getResources().getString(R.string.Postigli_ste_postavljeni_cilj_za_kalorije_));
            SharedPreferences goalPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            goalPrefs.edit().putString("kalorijeCilj", "0").commit();
            goalPrefs.edit().apply();
            calorieGoal = 0.0;
        }
        if (this.unitSystem.equalsIgnoreCase("Imperial")) {
            if (distanceGoal <= (savedDistanceBase + distance) * 0.621371 && distanceGoal > 0.0) {
                showGoalNotification(getResources().getString(R.string.Postigli_ste_postavljeni_cilj_za_rastojanje_));
                defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
                defaultPrefs.edit().putString("rastojanjeCilj", "0").commit();
                defaultPrefs.edit().apply();
                distanceGoal = 0.0;
            }
        } else if (distanceGoal <= savedDistanceBase + distance && distanceGoal > 0.0) {
            showGoalNotification(getResources().getString(R.string.Postigli_ste_postavljeni_cilj_za_rastojanje_));
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            defaultPrefs.edit().putString("rastojanjeCilj", "0").commit();
            defaultPrefs.edit().apply();
            distanceGoal = 0.0;
        }
        // The time goal is in minutes, the unit of both savedTimeBase and elapsedMinutes.
        if (timeGoal <= savedTimeBase + timeMinutes && timeGoal > 0.0) {
            showGoalNotification(getResources().getString(R.string.Postigli_ste_postavljeni_cilj_za_vreme_));
            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            defaultPrefs.edit().putString("vremeCilj", "0").commit();
            defaultPrefs.edit().apply();
            timeGoal = 0.0;
        }
    }

    /**
     * Ends a walk and saves it. Listeners, the screen receiver, the stopwatch, speech and the
     * screen flag are released first, so no further events change the totals while they are
     * written. The walk then goes to the history, the day and month buckets, the records, the
     * lifetime sums and the weekday bucket. After that the session is zeroed and notification 22
     * changes to the stopped message. Mode 0 also opens SayActi with the summary. Needs the views
     * and preferences that onCreateView sets.
     */
    public void stopTracking(int mode) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (screenReceiver != null) {
            // unregisterReceiver throws for a receiver that is not registered, so the field is
            // nulled once it has been unregistered.
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        stopwatch.stop();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        if (keepScreenOn) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // For example, 1 800 000 ms gives 30 minutes, which is 0.5 hours. Records and lifetime
        // totals use hours, while daily, monthly and weekday totals use minutes.
        // A walk stopped while paused ends at the pause: pausedElapsed is then base minus now.
        double elapsedMillis = ignoreSensors ? -pausedElapsed : SystemClock.elapsedRealtime() - stopwatch.getBase();
        double timeInMinutes = elapsedMillis / 60000.0;
        double timeInHours = elapsedMillis / 3.6E06;
        double distance = totalDistance;
        double maxSpeedBase = maxSpeed;
        double calorieTotal = calories;
        int lowSpeed = lowSpeedCount;
        int mediumSpeed = mediumSpeedCount;
        int highSpeed = highSpeedCount;
        // Converts half-steps to steps by integer division.
        int steps = rawStepCount / 2;
        // Steps per minute, so 1500 steps in 20 minutes give 75.
        double rhythm = steps / timeInMinutes;
        double rhythmRatio;
        // Minutes per km, so 20 minutes over 1.6 km give 12.5. It is 0 when no distance was
        // recorded.
        if (distance > 0.0) {
            rhythmRatio = timeInMinutes / distance;
        } else {
            rhythmRatio = 0.0;
        }
        // Converts the GPS top speed from m/s to km/h, so 1.5 m/s gives 5.4.
        double maxSpeedKmh = maxSpeedBase * 3.6;
        stopHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        stopMinute = Calendar.getInstance().get(Calendar.MINUTE);
        String startTimeStr;
        // Minutes below 10 get a leading zero, so 9 h 5 min gives "9:05 " with a trailing space.
        if (startMinute < 10) {
            startTimeStr = String.valueOf(startHour) + ":0" + startMinute + " ";
        } else {
            startTimeStr = String.valueOf(startHour) + ":" + startMinute + " ";
        }

        String stopTimeStr;
        if (stopMinute < 10) {
            stopTimeStr = String.valueOf(stopHour) + ":0" + stopMinute + " ";
        } else {
            stopTimeStr = String.valueOf(stopHour) + ":" + stopMinute + " ";
        }

        SharedPreferences trackerPrefs = getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
        totalSteps = trackerPrefs.getInt("total", 0);
        Calendar dateCal = Calendar.getInstance();
        int dayOfMonth = dateCal.get(Calendar.DAY_OF_MONTH);
        int monthIndex = dateCal.get(Calendar.MONTH);
        int fullYear = dateCal.get(Calendar.YEAR);
        int monthNumber = monthIndex + 1;
        if (monthNumber == 13) {
            monthNumber = 1;
        }

        String historyDateStr = "";
        try {
            // "1" uses the device's short date format, "2" gives day/month/year, "3" gives
            // month/day/year and any other value gives year/month/day. A failure leaves the empty
            // string.
            if (dateFormatPref.equalsIgnoreCase("1")) {
                historyDateStr = "" + DateFormat.getDateFormat(context).format(Calendar.getInstance().getTime());
            } else if (dateFormatPref.equalsIgnoreCase("2")) {
                historyDateStr = dayOfMonth + "/" + monthNumber + "/" + fullYear;
            } else if (dateFormatPref.equalsIgnoreCase("3")) {
                historyDateStr = monthNumber + "/" + dayOfMonth + "/" + fullYear;
            } else {
                historyDateStr = fullYear + "/" + monthNumber + "/" + dayOfMonth;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.saveHistory(steps, distance, timeInMinutes, calorieTotal, lowSpeed, mediumSpeed, highSpeed, startTimeStr, stopTimeStr, maxSpeedKmh, rhythm, historyDateStr, trackerPrefs);
        this.saveDailyTotals(steps, distance, timeInMinutes, calorieTotal, trackerPrefs);
        try {
            // The last fix's position is kept as raw double bits.
            trackerPrefs.edit().putLong("latitude", Double.doubleToRawLongBits(latitude)).commit();
            trackerPrefs.edit().putLong("longitude", Double.doubleToRawLongBits(longitude)).commit();
            trackerPrefs.edit().apply();
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        // Each record is replaced only when beaten. Larger is better for steps, duration in hours,
        // distance, calories, steps per minute and top speed.
        int recordSteps = trackerPrefs.getInt("rekordKoraci", 0);
        double recordDuration = Double.longBitsToDouble(trackerPrefs.getLong("rekordTrajanje", Double.doubleToLongBits(0.0)));
        double recordDistance = Double.longBitsToDouble(trackerPrefs.getLong("rekordRastojanje", Double.doubleToLongBits(0.0)));
        double recordRhythm = Double.longBitsToDouble(trackerPrefs.getLong("rekordRitam", Double.doubleToLongBits(0.0)));
        double recordCalories = Double.longBitsToDouble(trackerPrefs.getLong("rekordKalorije", Double.doubleToLongBits(0.0)));
        double recordSpeed = Double.longBitsToDouble(trackerPrefs.getLong("rekordBrzina", Double.doubleToLongBits(0.0)));
        double recordRhythmRatio = Double.longBitsToDouble(trackerPrefs.getLong("rekordRitamRas", Double.doubleToLongBits(0.0)));
        if (steps > recordSteps) {
            trackerPrefs.edit().putInt("rekordKoraci", steps).commit();
            trackerPrefs.edit().apply();
        }
        totalSteps = totalSteps + steps;
        trackerPrefs.edit().putInt("total", totalSteps).commit();
        trackerPrefs.edit().apply();
        Log.e("total", String.valueOf(totalSteps));
        if (timeInHours > recordDuration) {
            trackerPrefs.edit().putLong("rekordTrajanje", Double.doubleToRawLongBits(timeInHours)).commit();
            trackerPrefs.edit().apply();
        }
        if (distance > recordDistance) {
            trackerPrefs.edit().putLong("rekordRastojanje", Double.doubleToRawLongBits(distance)).commit();
            trackerPrefs.edit().apply();
        }
        if (calorieTotal > recordCalories) {
            trackerPrefs.edit().putLong("rekordKalorije", Double.doubleToRawLongBits(calorieTotal)).commit();
            trackerPrefs.edit().apply();
        }
        if (rhythm > recordRhythm) {
            trackerPrefs.edit().putLong("rekordRitam", Double.doubleToRawLongBits(rhythm)).commit();
            trackerPrefs.edit().apply();
        }
        if (maxSpeedKmh > recordSpeed) {
            trackerPrefs.edit().putLong("rekordBrzina", Double.doubleToRawLongBits(maxSpeedKmh)).commit();
            trackerPrefs.edit().apply();
        }
        // For minutes per km, smaller is better. A walk value of 0 never replaces the record, and
        // the first non-zero value replaces a stored 0.
        if ((rhythmRatio > 0.0 && recordRhythmRatio == 0.0) || (rhythmRatio < recordRhythmRatio && rhythmRatio != 0.0)) {
            trackerPrefs.edit().putLong("rekordRitamRas", Double.doubleToRawLongBits(rhythmRatio)).commit();
            trackerPrefs.edit().apply();
        }
        // Lifetime sums. Unlike the day, month and weekday buckets, duration here is in hours.
        double lifetimeTime = Double.longBitsToDouble(trackerPrefs.getLong("ukupnoTrajanje", Double.doubleToLongBits(0.0)));
        double lifetimeDistance = Double.longBitsToDouble(trackerPrefs.getLong("ukupnoRastojanje", Double.doubleToLongBits(0.0)));
        int lifetimeSteps = trackerPrefs.getInt("ukupnoKoraci", 0);
        double lifetimeCalories = Double.longBitsToDouble(trackerPrefs.getLong("ukupnoKalorije", Double.doubleToLongBits(0.0))) + calorieTotal;
        trackerPrefs.edit().putLong("ukupnoTrajanje", Double.doubleToRawLongBits(lifetimeTime + timeInHours)).commit();
        trackerPrefs.edit().putLong("ukupnoRastojanje", Double.doubleToRawLongBits(lifetimeDistance + distance)).commit();
        trackerPrefs.edit().putInt("ukupnoKoraci", lifetimeSteps + steps).commit();
        trackerPrefs.edit().putLong("ukupnoKalorije", Double.doubleToRawLongBits(lifetimeCalories)).commit();
        trackerPrefs.edit().apply();
        // Adds the walk, with time in minutes, to today's weekday bucket, the one onCreateView
        // reads as the goal base.
        String dayKey = weekdayKeyName();
        String weekTimeKey = dayKey + "Vreme";
        weekTime = Double.longBitsToDouble(trackerPrefs.getLong(weekTimeKey, Double.doubleToLongBits(0.0)));
        String weekStepKey = dayKey + "Koraci";
        weekSteps = trackerPrefs.getInt(weekStepKey, 0);
        String weekCalorieKey = dayKey + "Kalorije";
        weekCalories = Double.longBitsToDouble(trackerPrefs.getLong(weekCalorieKey, Double.doubleToLongBits(0.0)));
        String weekDistanceKey = dayKey + "Rastojanje";
        weekDistance = Double.longBitsToDouble(trackerPrefs.getLong(weekDistanceKey, Double.doubleToLongBits(0.0)));
        trackerPrefs.edit().putLong(weekTimeKey, Double.doubleToRawLongBits(weekTime + timeInMinutes)).commit();
        trackerPrefs.edit().putLong(weekCalorieKey, Double.doubleToRawLongBits(weekCalories + calorieTotal)).commit();
        trackerPrefs.edit().putLong(weekDistanceKey, Double.doubleToRawLongBits(weekDistance + distance)).commit();
        trackerPrefs.edit().putInt(weekStepKey, weekSteps + steps).commit();
        trackerPrefs.edit().apply();
        TextView distanceTextView = (TextView) rootView.findViewById(R.id.home_distance_value);
        TextView caloriesTextView = (TextView) rootView.findViewById(R.id.home_calories_value);
        TextView speedTextView = (TextView) rootView.findViewById(R.id.home_pace_value);
        TextView stepsTextView = (TextView) rootView.findViewById(R.id.home_steps_value);
        // Runs only after every figure above has been copied into locals, since it zeroes the
        // fields they came from.
        resetSessionState();
        distanceTextView.setText("0");
        speedTextView.setText("0");
        caloriesTextView.setText("0");
        stepsTextView.setText("0");
        if (defaultPrefs.getBoolean("stepNotification", true)) {
            try {
                notificationManager.cancel(22);
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }

        // Reuses id 22, so this stopped message replaces the running-walk notification; tapping it
        // brings HomeActi to the front.
        stopNotification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.step_notification).setContentTitle("Stop Step").setContentText("If you need to continue counting, you can click here to enter the start step").setAutoCancel(false).setOngoing(true);
        Intent startIntent = new Intent(context, HomeActi.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent startPendingIntent = PendingIntent.getActivity(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        stopNotification.setContentIntent(startPendingIntent);
        stopNotification.build().flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(22, stopNotification.build());
        // Resets the stopwatch display to zero for the next walk.
        stopwatch.setBase(SystemClock.elapsedRealtime());
        // Mode 0 opens the summary and passes values as strings, with decimals formatted with
        // Locale.US; onDestroy passes 1 and skips this.
        if (mode == 0) {
            Intent sayIntent = new Intent(context, SayActi.class);
            sayIntent.putExtra("koraci", steps + "");
            sayIntent.putExtra("vrameTrajanja", String.format(Locale.US, "%.2f", timeInMinutes));
            sayIntent.putExtra("rastojanje", String.format(Locale.US, "%.3f", distance));
            sayIntent.putExtra("kalorije", String.format(Locale.US, "%.1f", calorieTotal));
            sayIntent.putExtra("ritam", "" + String.format(Locale.US, "%.0f", rhythm));
            sayIntent.putExtra("maxBrzina", String.format(Locale.US, "%.2f", maxSpeedKmh));
            sayIntent.putExtra("startTime", "" + startTimeStr);
            sayIntent.putExtra("stopTime", "" + stopTimeStr);
            sayIntent.putExtra("date", "" + historyDateStr);
            sayIntent.putExtra("malabrzina", "" + lowSpeed);
            sayIntent.putExtra("izmedjubrzina", "" + mediumSpeed);
            sayIntent.putExtra("velikabrzina", "" + highSpeed);
            sayIntent.putExtra("jedinicaMere", "" + unitSystem);
            startActivity(sayIntent);
        }
    }

    /**
     * Maps days 1 to 31 to the word appended to day-of-month keys; any other number gives the
     * empty string.
     */
    public String dayOrdinalName(int dayOfMonth) {
        String ordinalName = "";
        if (dayOfMonth == 1) {
            ordinalName = "prvi";
        } else if (dayOfMonth == 2) {
            ordinalName = "drugi";
        } else if (dayOfMonth == 3) {
            ordinalName = "treci";
        } else if (dayOfMonth == 4) {
            ordinalName = "cetvrti";
        } else if (dayOfMonth == 5) {
            ordinalName = "peti";
        } else if (dayOfMonth == 6) {
            ordinalName = "sesti";
        } else if (dayOfMonth == 7) {
            ordinalName = "sedmi";
        } else if (dayOfMonth == 8) {
            ordinalName = "osmi";
        } else if (dayOfMonth == 9) {
            ordinalName = "deveti";
        } else if (dayOfMonth == 10) {
            ordinalName = "deseti";
        } else if (dayOfMonth == 11) {
            ordinalName = "jedanaesti";
        } else if (dayOfMonth == 12) {
            ordinalName = "dvanaesti";
        } else if (dayOfMonth == 13) {
            ordinalName = "trinaesti";
        } else if (dayOfMonth == 14) {
            ordinalName = "cetrnaesti";
        } else if (dayOfMonth == 15) {
            ordinalName = "petnaesti";
        } else if (dayOfMonth == 16) {
            ordinalName = "sesnaesti";
        } else if (dayOfMonth == 17) {
            ordinalName = "sedamnaesti";
        } else if (dayOfMonth == 18) {
            ordinalName = "osamnaesti";
        } else if (dayOfMonth == 19) {
            ordinalName = "devetnaesti";
        } else if (dayOfMonth == 20) {
            ordinalName = "dvadeseti";
        } else if (dayOfMonth == 21) {
            ordinalName = "dvadesetprvi";
        } else if (dayOfMonth == 22) {
            ordinalName = "dvadesetdrugi";
        } else if (dayOfMonth == 23) {
            ordinalName = "dvadesettreci";
        } else if (dayOfMonth == 24) {
            ordinalName = "dvadesetcetvrti";
        } else if (dayOfMonth == 25) {
            ordinalName = "dvadesetpeti";
        } else if (dayOfMonth == 26) {
            ordinalName = "dvadesetsesti";
        } else if (dayOfMonth == 27) {
            ordinalName = "dvadesetsedmi";
        } else if (dayOfMonth == 28) {
            ordinalName = "dvadesetosmi";
        } else if (dayOfMonth == 29) {
            ordinalName = "dvadesetdeveti";
        } else if (dayOfMonth == 30) {
            ordinalName = "trideseti";
        } else if (dayOfMonth == 31) {
            ordinalName = "tridesetprvi";
        }
        return ordinalName;
    }

    public void loadNativeAds() {
        // Requests ten native ads with 1:1 images; results go to a MultiNativeAdListener holding
        // this fragment.
        CTService.getMultiNativeAds(10, "YOUR_CLOUDTECH_SLOT_ID", this.context, CTImageRatioType.RATIO_1_TO_1, new MultiNativeAdListener(this));
    }

    /**
     * Loads ten native ads for adUnitId. The handler is kept in a static field so that onDestroy
     * can release it.
     */
    public void loadMobVistaAds(String adUnitId) {
        Map<String, Object> nativeProperties = MvNativeHandler.getNativeProperties(adUnitId);
        nativeProperties.put("ad_num", 10);
        nativeAdHandler = new MvNativeHandler(nativeProperties, getActivity());
        nativeAdHandler.setAdListener(new MobVistaAdListener(this));
        nativeAdHandler.load();
    }

    /**
     * Starts a fresh native ad request on every onResume, with a listener that holds this
     * fragment.
     */
    public void loadFacebookAd() {
        NativeAd facebookAd = new NativeAd(this.context, getString(R.string.facebook_native_id));
        facebookAd.unregisterView();
        facebookAd.setAdListener(new FacebookAdListener(this));
        facebookAd.loadAd();
    }

    /**
     * Shows goal progress as the weekday's saved steps plus steps. For example, 6000 saved plus
     * 1500 walked against a goal of 10000 gives 7500. Reaching the goal fills the bar, posts the
     * goal notification, writes "0" to "koraciCilj" and zeroes stepGoal, after which calls do
     * nothing. onCreateView and onResume pass 0 to show the saved part alone.
     */
    public void updateStepProgress(int steps) {
        if (stepGoal > 0) {
            stepProgress = savedStepsBase + steps;
            progressBar.setMax(stepGoal);
            goalStepsText.setText("" + stepGoal);
            if (stepProgress < stepGoal) {
                progressBar.setProgress(stepProgress);
            } else {
                progressBar.setProgress(stepGoal);
                showGoalNotification(getResources().getString(R.string.Postigli_ste_postavljeni_cilj_za_korake_));
                SharedPreferences goalPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                goalPrefs.edit().putString("koraciCilj", "0").commit();
                goalPrefs.edit().apply();
                stepGoal = 0;
            }
        }
    }

    /**
     * Posts the goal notification under id 25, replacing any earlier one. It cancels itself on tap
     * and opens HomeActi. Sound follows the "obavestenje" setting that loadGoals reads.
     */
    public void showGoalNotification(String goalText) {
        goalNotification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.step_notification)
                .setContentTitle(this.getResources().getString(R.string.CILJ))
                .setContentText(goalText).setAutoCancel(true);

        if (this.notificationSound) {
            goalNotification.setDefaults(Notification.DEFAULT_SOUND);
        } else {
            goalNotification.setDefaults(0);
        }

        Intent notifyIntent = new Intent(this.context, HomeActi.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        goalNotification.setContentIntent(pendingIntent);
        goalNotification.build().flags = Notification.FLAG_ONGOING_EVENT;
        this.notificationManager.notify(25, this.goalNotification.build());
    }

    /**
     * Starts a walk by registering the accelerometer and GPS listeners, a receiver for screen on
     * and off, and a new speech engine whose onInit sets ttsReady. Location updates use 0 ms and 0
     * m limits, so every fix is delivered. The start hour and minute are kept for the history, and
     * goals and voice settings are read again. It is called after the permission request with code
     * 0 is granted.
     */
    public void startTracking() {
        if (this.keepScreenOn) {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.sensorManager.registerListener(this, this.stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
        this.locationManager.requestLocationUpdates("gps", 0L, 0.0f, this);
        IntentFilter screenFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        this.screenReceiver = new ScreenReceiver();
        this.context.registerReceiver(this.screenReceiver, screenFilter);
        this.textToSpeech = new TextToSpeech(this.context, this);
        // Every elapsed-time figure in the walk is measured from this base.
        this.stopwatch.setBase(SystemClock.elapsedRealtime());
        this.stopwatch.start();
        this.startHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        this.startMinute = Calendar.getInstance().get(Calendar.MINUTE);
        loadGoals();
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.sensitivityText = settingsPrefs.getString("osetljivost", "1.5");
        this.sensitivity = Double.parseDouble(this.sensitivityText);
        this.unitSystem = settingsPrefs.getString("jedinica_mere", "Metric");
        this.voiceOn = settingsPrefs.getBoolean("isVoiceOn", false);
        this.intervalPref = settingsPrefs.getString("interval", "120");
        this.voiceStepCountEnabled = settingsPrefs.getBoolean("isVoiceStepsOn", false);
        this.voiceDistanceAnnounce = settingsPrefs.getBoolean("isVoiceKilometerOn", false);
        this.voiceTimeEnabled = settingsPrefs.getBoolean("isVoiceTimeOn", false);
        this.voiceCaloriesEnabled = settingsPrefs.getBoolean("isVoiceCaloriesOn", false);
        this.voiceSpeedEnabled = settingsPrefs.getBoolean("isVoiceSpeedOn", false);
        this.voicePaceEnabled = settingsPrefs.getBoolean("isVoicePaceOn", false);
        // With step notifications on, clears any goal notification and posts an ongoing id 22
        // showing zero steps, which onSensorChanged then updates.
        if (settingsPrefs.getBoolean("stepNotification", true)) {
            this.notificationManager.cancel(25);
            this.stepNotification = new NotificationCompat.Builder(this.context).setSmallIcon(R.drawable.step_notification).setContentTitle(this.getResources().getString(R.string.Koraci) + ": 0").setContentText(this.getResources().getString(R.string.Rastojanje) + ": 0").setAutoCancel(false).setOngoing(true);
            Intent stepIntent = new Intent(this.context, HomeActi.class);
            stepIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent stepPendingIntent = PendingIntent.getActivity(this.context, 0, stepIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            this.stepNotification.setContentIntent(stepPendingIntent);
            this.stepNotification.build().flags = Notification.FLAG_ONGOING_EVENT;
            this.notificationManager.notify(22, this.stepNotification.build());
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, to the weekday
     * key prefix. "1" is returned only for a value outside that range.
     */
    public String weekdayKeyName() {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        String dayKey = "1";
        if (dayOfWeek == 2) {
            dayKey = "pon";
        } else if (dayOfWeek == 3) {
            dayKey = "uto";
        } else if (dayOfWeek == 4) {
            dayKey = "sre";
        } else if (dayOfWeek == 5) {
            dayKey = "cet";
        } else if (dayOfWeek == 6) {
            dayKey = "pet";
        } else if (dayOfWeek == 7) {
            dayKey = "sub";
        } else if (dayOfWeek == 1) {
            dayKey = "ned";
        }
        return dayKey;
    }

    /**
     * Builds the month key prefix from the calendar field set in onCreateView, so it names the
     * month current when the view was created. Calendar.MONTH counts from 0, hence the +1.
     */
    public String monthKeyName() {
        String monthKey;
        int monthNumber = this.calendar.get(Calendar.MONTH) + 1;
        if (monthNumber == 13) {
            monthNumber = 1;
        }
        if (monthNumber == 1) {
            monthKey = "januar";
        } else if (monthNumber == 2) {
            monthKey = "februar";
        } else if (monthNumber == 3) {
            monthKey = "mart";
        } else if (monthNumber == 4) {
            monthKey = "april";
        } else if (monthNumber == 5) {
            monthKey = "maj";
        } else if (monthNumber == 6) {
            monthKey = "jun";
        } else if (monthNumber == 7) {
            monthKey = "jul";
        } else if (monthNumber == 8) {
            monthKey = "avgust";
        } else if (monthNumber == 9) {
            monthKey = "septembar";
        } else if (monthNumber == 10) {
            monthKey = "oktobar";
        } else if (monthNumber == 11) {
            monthKey = "novembar";
        } else if (monthNumber == 12) {
            monthKey = "decembar";
        } else {
            monthKey = "1";
        }
        return monthKey;
    }

    /**
     * Reads the four goals. A missing or non-numeric value becomes 0, which means no goal. The
     * step goal must be a whole number, so "10000.0" also gives 0.
     */
    public void loadGoals() {
        SharedPreferences goalsPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        try {
            stepGoal = Integer.parseInt(goalsPrefs.getString("koraciCilj", "0"));
        } catch (NumberFormatException e) {
            stepGoal = 0;
        }
        try {
            timeGoal = Double.parseDouble(goalsPrefs.getString("vremeCilj", "0"));
        } catch (NumberFormatException e2) {
            timeGoal = 0.0;
        }
        try {
            calorieGoal = Double.parseDouble(goalsPrefs.getString("kalorijeCilj", "0"));
        } catch (NumberFormatException e3) {
            calorieGoal = 0.0;
        }
        try {
            distanceGoal = Double.parseDouble(goalsPrefs.getString("rastojanjeCilj", "0"));
        } catch (NumberFormatException e4) {
            distanceGoal = 0.0;
        }
        this.notificationSound = goalsPrefs.getBoolean("obavestenje", true);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and reads settings, then rolls over the stored periods, loads the goals
        // and the weekday base, wires the three buttons, posts the idle notification 22 and starts
        // ad requests. updateStepProgress(0) needs both progressBar and the base, so it comes
        // after them.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        appContext = getActivity();
        logoImage = (ImageView) rootView.findViewById(R.id.home_logo_image);
        pulseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.logo_pulse);
        toastMessage = getResources().getString(R.string.prvo_stop);
        alertMessage = getResources().getString(R.string.unlock_first);
        stopwatch = (Chronometer) rootView.findViewById(R.id.home_chronometer);
        startButton = (Button) rootView.findViewById(R.id.home_start_button);
        stopButton = (Button) rootView.findViewById(R.id.home_stop_button);
        pauseButton = (Button) rootView.findViewById(R.id.home_pause_button);
        goalStepsText = (TextView) rootView.findViewById(R.id.home_goal_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.home_goal_progress);
        distanceValueText = (TextView) rootView.findViewById(R.id.home_distance_value);
        speedValueText = (TextView) rootView.findViewById(R.id.home_pace_value);
        speedText = paceText = "0";
        stepsText = (TextView) rootView.findViewById(R.id.home_steps_value);
        caloriesText = (TextView) rootView.findViewById(R.id.home_calories_value);
        distanceUnitLabel = (TextView) rootView.findViewById(R.id.home_distance_unit);
        speedUnitLabel = (TextView) rootView.findViewById(R.id.home_speed_unit);
        trackingLayout = (LinearLayout) rootView.findViewById(R.id.home_tracking_layout);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is looked up here but registered only in startTracking and by
        // ScreenReceiver.
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        cansPrefs = getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        sensitivityText = defaultPrefs.getString("osetljivost", "1.5");
        sensitivity = Double.parseDouble(sensitivityText);
        unitSystem = defaultPrefs.getString("jedinica_mere", "Metric");
        dateFormatPref = defaultPrefs.getString("dateFirmat", "1");
        voiceOn = defaultPrefs.getBoolean("isVoiceOn", false);
        intervalPref = defaultPrefs.getString("interval", "120");
        voiceStepCountEnabled = defaultPrefs.getBoolean("isVoiceStepsOn", false);
        voiceDistanceAnnounce = defaultPrefs.getBoolean("isVoiceKilometerOn", false);
        voiceTimeEnabled = defaultPrefs.getBoolean("isVoiceTimeOn", false);
        voiceCaloriesEnabled = defaultPrefs.getBoolean("isVoiceCaloriesOn", false);
        voiceSpeedEnabled = defaultPrefs.getBoolean("isVoiceSpeedOn", false);
        voicePaceEnabled = defaultPrefs.getBoolean("isVoicePaceOn", false);
        if (unitSystem.equalsIgnoreCase("Imperial")) {
            distanceUnitLabel.setText(getResources().getString(R.string.RASTOJANJE_mi));
            speedUnitLabel.setText(getResources().getString(R.string.BRZINA_mi));
        }
        // The week number and the first day of the week follow this locale's calendar rules. The
        // same field is read again for the month key.
        calendar = Calendar.getInstance(Locale.GERMANY);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        weekdayKey = weekdayKeyName();
        // daily goals are cleared when a new day starts
        if (dayOfYear != cansPrefs.getInt("dan", 0)) {
            cansPrefs.edit().putInt("dan", dayOfYear).commit();
            cansPrefs.edit().apply();
            defaultPrefs.edit().putString("koraciCilj", "0").commit();
            defaultPrefs.edit().putString("kalorijeCilj", "0").commit();
            defaultPrefs.edit().putString("rastojanjeCilj", "0").commit();
            defaultPrefs.edit().putString("vremeCilj", "0").commit();
            defaultPrefs.edit().apply();
        }
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // A new week number zeroes the weekday buckets before the base totals are read below.
        if (weekOfYear != cansPrefs.getInt("week", 0)) {
            resetWeekStats();
            cansPrefs.edit().putInt("week", weekOfYear).commit();
            cansPrefs.edit().apply();
        }
        int monthOfYear = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0; a change zeroes the day-of-month buckets.
        if (monthOfYear != cansPrefs.getInt("month", 0)) {
            resetMonthStats();
            cansPrefs.edit().putInt("month", monthOfYear).commit();
            cansPrefs.edit().apply();
        }
        int year = calendar.get(Calendar.YEAR);
        // A change of year zeroes the twelve month buckets.
        if (year != cansPrefs.getInt("year", 0)) {
            resetYearStats();
            cansPrefs.edit().putInt("year", year).commit();
            cansPrefs.edit().apply();
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        loadGoals();
        // Read after the resets above, so the first walk of a new week starts from 0.
        savedStepsBase = cansPrefs.getInt(weekdayKey + "Koraci", 0);
        savedCaloriesBase = Double.longBitsToDouble(cansPrefs.getLong(weekdayKey + "Kalorije", Double.doubleToLongBits(0.0)));
        savedDistanceBase = Double.longBitsToDouble(cansPrefs.getLong(weekdayKey + "Rastojanje", Double.doubleToLongBits(0.0)));
        savedTimeBase = Double.longBitsToDouble(cansPrefs.getLong(weekdayKey + "Vreme", Double.doubleToLongBits(0.0)));
        updateStepProgress(0);
        startButton.setOnClickListener(new StartTrackingClickListener(this));
        stopButton.setOnClickListener(new StopTrackingClickListener(this));
        pauseButton.setOnClickListener(new TimerClickListener(this));
        nativeAdLayout = (RelativeLayout) rootView.findViewById(R.id.home_native_ad_layout);
        nativeAdIcon = (ImageView) rootView.findViewById(R.id.home_native_ad_icon);
        nativeAdCover = (ImageView) rootView.findViewById(R.id.home_native_ad_cover);
        adTitleText = (TextView) rootView.findViewById(R.id.home_native_ad_text);
        adChoicesContainer = (FrameLayout) rootView.findViewById(R.id.home_native_ad_choices);
        nativeAdSubtitle = (TextView) rootView.findViewById(R.id.home_native_ad_title);
        bannerSlot1 = (RelativeLayout) rootView.findViewById(R.id.home_banner_slot1);
        bannerIcon1 = (ImageView) rootView.findViewById(R.id.home_banner_icon1);
        bannerSlot2 = (RelativeLayout) rootView.findViewById(R.id.home_banner_slot2);
        bannerSlot3 = (RelativeLayout) rootView.findViewById(R.id.home_banner_slot3);
        bannerIcon2 = (ImageView) rootView.findViewById(R.id.home_banner_icon2);
        bannerIcon3 = (ImageView) rootView.findViewById(R.id.home_banner_icon3);
        campaignIcon = (ImageView) rootView.findViewById(R.id.home_campaign_icon);
        campaignTitle = (TextView) rootView.findViewById(R.id.home_campaign_title);
        campaignDescription = (TextView) rootView.findViewById(R.id.home_campaign_text);
        campaignLayout = (RelativeLayout) rootView.findViewById(R.id.home_campaign_layout);
        // Idle notification under id 22, shown until a walk starts. Unlike the others, it opens
        // HomeActi with NEW_TASK and RESET_TASK_IF_NEEDED.
        stopNotification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.step_notification).setContentTitle("Start a pedometer").setContentText("You are not currently to enter the start step").setAutoCancel(false).setOngoing(true);
        Intent stopIntent = new Intent(context, HomeActi.class);
        stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent stopPendingIntent = PendingIntent.getActivity(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        stopNotification.setContentIntent(stopPendingIntent);
        stopNotification.build().flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(22, stopNotification.build());
        loadNativeAds();
        preloadMobVistaAds("YOUR_MOBVISTA_UNIT_ID");
        loadBannerAd();
        // Broadcast sent with the session's step count on every accelerometer sample after the
        // first.
        totalIntent = new Intent("com.get.total");
        return rootView;
    }

    @Override
    public void onDestroy() {
        // When appPaused is set, this method shows the alert toast and nothing else. Otherwise a
        // running walk is saved without the summary, and the buttons, layout and pager are put
        // back to their idle state.
        if (this.appPaused) {
            showAlertToast();
        } else {
            // Read before readyToStart is reset, because afterwards a running walk would look idle
            // and would not be saved.
            boolean walking = !readyToStart;
            readyToStart = true;
            stopMillis = System.currentTimeMillis();
            // Mode 1 saves a running walk's totals but does not open the summary activity while
            // the fragment is going away.
            if (walking) stopTracking(1);
            LockableViewPager.setPagingEnabled(true);
            startButton.setVisibility(View.VISIBLE);
            trackingLayout.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.INVISIBLE);
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
            super.onDestroy();
            if (nativeAdHandler != null) {
                nativeAdHandler.release();
            }
        }
    }

    @Override
    public void onInit(int status) {
        // ttsReady is set only on a successful init; a failed init leaves its previous value.
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.US);
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsReady = true;
            } else {
                ttsReady = false;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // After the first half-step, fixes are used only within 4 s of the latest one. Fixes that
        // arrive while no steps are being counted change nothing, including distance, speed,
        // calories and speech.
        if ((lastStepMillis == 0L || System.currentTimeMillis() - lastStepMillis < 4000L) && !this.ignoreSensors) {
            this.accuracy = location.getAccuracy();
            this.fixTime = location.getTime();
            this.lastSpeed = location.getSpeed();
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.altitude = location.getAltitude();
            this.bearing = location.getBearing();
            if (this.lastLocation != null) {
                // haversine distance between the two fixes, in kilometres
                double lastLatRad = 0.017453292519943295 * this.lastLocation.getLatitude();
                double currentLatRad = 0.017453292519943295 * location.getLatitude();
                double latDelta = currentLatRad - lastLatRad;
                double lonDelta = 0.017453292519943295 * location.getLongitude() - 0.017453292519943295 * this.lastLocation.getLongitude();
                double sinHalfLat = Math.sin(latDelta / 2.0);
                double latTerm = Math.sin(latDelta / 2.0) * sinHalfLat;
                double haversine = Math.cos(lastLatRad) * Math.cos(currentLatRad) * Math.sin(lonDelta / 2.0) * Math.sin(lonDelta / 2.0) + latTerm;
                this.lastSegmentDistance = Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0 - haversine)) * 2.0 * 6371.0;
                // Segments under 0.4 m count as 0.
                if (this.lastSegmentDistance < 0.0004) {
                    this.lastSegmentDistance = 0.0;
                }
                // Standstill means a speed of 0.05 m/s or less. Consecutive slow fixes 1000 ms
                // apart each add 1000 ms to totalPauseMillis. The first slow fix adds 0 because
                // pauseStartMillis is still 0.
                if (location.getSpeed() <= 0.05) {
                    if (this.pauseStartMillis != 0.0) {
                        this.pauseStart = System.currentTimeMillis() - this.pauseStartMillis;
                    }
                    this.pauseStartMillis = System.currentTimeMillis();
                    this.totalPauseMillis += this.pauseStart;
                    this.pauseStart = 0.0;
                } else {
                    this.pauseStartMillis = 0.0;
                    this.pauseStart = 0.0;
                }
                // Traced from a count of 0, the first five fixes add no distance; the segment
                // ending at the sixth fix is the first one counted.
                if (this.locationFixCount > 4) {
                    this.totalDistance += this.lastSegmentDistance;
                    if (this.maxSpeed < location.getSpeed()) {
                        this.maxSpeed = location.getSpeed();
                    }
                }
            }
            this.lastLocation = location;
            // The first two fixes fill all six altitude slots with their own altitude, so the
            // average never mixes in zeros.
            if (this.locationFixCount < 2) {
                double currentAltitude = location.getAltitude();
                this.altitudeHistory5 = currentAltitude;
                this.altitudeHistory4 = currentAltitude;
                this.altitudeHistory3 = currentAltitude;
                this.altitudeHistory2 = currentAltitude;
                this.altitudeHistory1 = currentAltitude;
                this.altitudeHistory0 = currentAltitude;
                this.firstAltitude = currentAltitude;
                this.locationFixCount++;
            } else {
                this.altitudeHistory5 = this.altitudeHistory4;
                this.altitudeHistory4 = this.altitudeHistory3;
                this.altitudeHistory3 = this.altitudeHistory2;
                this.altitudeHistory2 = this.altitudeHistory1;
                this.altitudeHistory1 = this.altitudeHistory0;
                this.altitudeHistory0 = this.lastLocation.getAltitude();
                this.locationFixCount++;
            }
            // The count exceeds 8 from the ninth fix on.
            if (this.locationFixCount > 8) {
                this.averageAltitudeTotal = (this.altitudeHistory0 + this.altitudeHistory1 + this.altitudeHistory2 + this.altitudeHistory3 + this.altitudeHistory4 + this.altitudeHistory5) / 6.0;
                this.averageAltitude = this.averageAltitudeTotal;
                this.elapsedMinutesRaw = SystemClock.elapsedRealtime() - this.stopwatch.getBase();
                this.elapsedMinutes = this.elapsedMinutesRaw / 60000.0;
                this.activeMinutes = this.elapsedMinutes - this.totalPauseMillis / 60000.0;
                if (this.elapsedMinutes > 0.0) {
                    // averageSpeed is in metres per active minute: 1.2 km over 15 active minutes
                    // gives 80.
                    this.averageSpeed = this.totalDistance * 1000.0 / this.activeMinutes;
                } else {
                    this.averageSpeed = 0.0;
                }
                if (Double.isNaN(this.averageSpeed)) {
                    this.averageSpeed = 0.0;
                }
                // The walk's speed (km/h or mph) and pace (min/km or min/mi) for the voice notice
                // and the home tab's Speed row. Pace stays 0 until some distance is covered.
                double speedPerHour = this.averageSpeed * 0.06 * (this.unitSystem.equalsIgnoreCase("Imperial") ? 0.621371 : 1.0);
                this.speedText = String.format("%.1f", speedPerHour);
                this.paceText = String.format("%.1f", speedPerHour > 0.0 ? 60.0 / speedPerHour : 0.0);
                this.speedValueText.setText(this.speedText);
                // From the eleventh fix on, each fix updates slope and calories, runs the goal
                // checks and adds one speed-band count.
                if (this.locationFixCount > 10) {
                    // Positive when the current average lies below the starting altitude.
                    this.altitudeDelta = this.initialAltitude - this.averageAltitude;
                    this.distanceMeters = this.totalDistance * 1000.0;
                    if (this.distanceMeters > 0.0) {
                        // asin needs a ratio between -1 and 1. A larger ratio gives NaN, which the
                        // test below turns into 0.
                        this.slopeValue = Math.asin(this.altitudeDelta / this.distanceMeters) / 100.0;
                    } else {
                        this.slopeValue = 0.0;
                    }
                    if (Double.isNaN(this.slopeValue)) {
                        this.slopeValue = 0.0;
                    }
                    // For example, 80 m/min, slope 0, 75 kg and 30 active minutes give (3.5 + 8) /
                    // 3.5 × 75 × 30 / 60 ≈ 123.2.
                    this.calories = (3.5 + this.averageSpeed * 0.1 + this.averageSpeed * this.slopeValue * 1.8) / 3.5 * this.bodyWeight * this.activeMinutes / 60.0;
                    if (this.calories < this.lastCalories) {
                        this.calories = this.lastCalories;
                    }
                    this.lastCalories = this.calories;
                    checkGoalsReached(this.calories, this.totalDistance, this.elapsedMinutes);
                    // Each fix here lands in one band. For example, 1.2 m/s is 4.32 km/h, which is
                    // the medium band in metric mode.
                    double speedKmh = location.getSpeed() * 3.6;
                    if (this.unitSystem.equalsIgnoreCase("Imperial")) {
                        if (0.62137 * speedKmh < 2.0) {
                            this.lowSpeedCount++;
                        } else if (0.62137 * speedKmh >= 2.0 && 0.62137 * speedKmh <= 5.0) {
                            this.mediumSpeedCount++;
                        } else if (speedKmh * 0.62137 > 5.0) {
                            this.highSpeedCount++;
                        }
                    } else if (speedKmh < 3.0) {
                        this.lowSpeedCount++;
                    } else if (speedKmh >= 3.0 && speedKmh <= 7.0) {
                        this.mediumSpeedCount++;
                    } else if (speedKmh > 7.0) {
                        this.highSpeedCount++;
                    }
                }
            }
            // Captures the start altitude once, at the first non-zero six-slot average.
            if (this.startupPhase == 1 && this.averageAltitudeTotal != 0.0) {
                this.initialAltitude = this.averageAltitudeTotal;
                this.averageAltitude = this.averageAltitudeTotal;
                this.startupPhase = 2;
            }
            // The home tab's Distance and Calories rows, in the chosen units.
            this.distanceValueText.setText(String.format("%.2f", this.unitSystem.equalsIgnoreCase("Imperial") ? this.totalDistance * 0.621371 : this.totalDistance));
            this.caloriesText.setText(String.format("%.1f", this.calories));
            speakStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Code 0 needs exactly one result equal to PERMISSION_GRANTED, which is 0;
                // anything else shows the denial dialog.
                if (grantResults.length != 1 || grantResults[0] != 0) {
                    AlertDialog.Builder permissionDeniedDialog = new AlertDialog.Builder(context);
                    permissionDeniedDialog.setTitle(getResources().getString(R.string.aplikacija_nema_dozvolu_za_gps));
                    permissionDeniedDialog.setMessage(getResources().getString(R.string.dozvolite_aplikaciji_da_koristi_gps));
                    permissionDeniedDialog.setPositiveButton(getResources().getString(R.string.OK), new EmptyDialogClickListener(this));
                    Dialog permissionDenyDialog = permissionDeniedDialog.create();
                    permissionDenyDialog.setCanceledOnTouchOutside(false);
                    permissionDenyDialog.show();
                } else {
                    // Marks a walk as running, starts it, and locks the pager so the tab stays in
                    // place until the walk ends.
                    readyToStart = false;
                    this.startTracking();
                    LockableViewPager.setPagingEnabled(false);
                    this.trackingLayout.setVisibility(View.VISIBLE);
                    this.stopButton.setVisibility(View.VISIBLE);
                    this.startButton.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        // Re-reads weight and settings each time the tab returns, so changes apply from then on,
        // including during a running walk.
        bindHistoryViews();
        loadGoals();
        updateStepProgress(0);
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Weight in kg, stored as raw double bits with 75 as default; a stored 0 also becomes 75.
        bodyWeight = Double.longBitsToDouble(cansPrefs.getLong("tezina", Double.doubleToLongBits(75.0)));
        if (bodyWeight == 0.0) {
            bodyWeight = 75.0;
        }
        sensitivityText = settingsPrefs.getString("osetljivost", "1.5");
        keepScreenOn = settingsPrefs.getBoolean("screenOn", false);
        sensitivity = Double.parseDouble(sensitivityText);
        unitSystem = settingsPrefs.getString("jedinica_mere", "Metric");
        dateFormatPref = settingsPrefs.getString("dateFirmat", "1");
        voiceOn = settingsPrefs.getBoolean("isVoiceOn", false);
        intervalPref = settingsPrefs.getString("interval", "120");
        voiceStepCountEnabled = settingsPrefs.getBoolean("isVoiceStepsOn", false);
        voiceDistanceAnnounce = settingsPrefs.getBoolean("isVoiceKilometerOn", false);
        voiceTimeEnabled = settingsPrefs.getBoolean("isVoiceTimeOn", false);
        voiceCaloriesEnabled = settingsPrefs.getBoolean("isVoiceCaloriesOn", false);
        voiceSpeedEnabled = settingsPrefs.getBoolean("isVoiceSpeedOn", false);
        voicePaceEnabled = settingsPrefs.getBoolean("isVoicePaceOn", false);
        if (unitSystem.equalsIgnoreCase("Imperial")) {
            distanceUnitLabel.setText(getResources().getString(R.string.RASTOJANJE_mi));
            speedUnitLabel.setText(getResources().getString(R.string.BRZINA_mi));
        } else {
            distanceUnitLabel.setText(getResources().getString(R.string.RASTOJANJE_km));
            speedUnitLabel.setText(getResources().getString(R.string.BRZINA_km));
        }
        loadFacebookAd();
        super.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && !ignoreSensors) {
            accelX = event.values[0];
            accelY = event.values[1];
            accelZ = event.values[2];

            // The first sample after a reset only sets the baseline; later samples compare with
            // the previous one.
            if (hasPreviousReading) {
                double dx = Math.abs(prevAccelX - accelX);
                double dy = Math.abs(prevAccelY - accelY);
                double dz = Math.abs(prevAccelZ - accelZ);
                // For example, previous (0, 0, 9.8) and now (2, 1, 12.8) give √(4 + 1 + 9) / 3 ≈
                // 1.25, below the default 1.5, so no half-step is counted.
                accelDelta = (float) (Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0) + Math.pow(dz, 2.0)) / 3.0);
                // every change above the sensitivity counts as half a step
                if (accelDelta > sensitivity) {
                    rawStepCount++;
                    lastStepMillis = System.currentTimeMillis();
                    if (defaultPrefs.getBoolean("stepNotification", true)) {
                        try {
                            stepNotification.setContentTitle(getResources().getString(R.string.Koraci) + ": " + (rawStepCount / 2));
                            if (stepGoal > 0) {
                                // Integer percent, so (6000 + 1500) × 100 / 10000 gives 75.
                                int percentComplete = (savedStepsBase + rawStepCount / 2) * 100 / stepGoal;
                                if (unitSystem.equalsIgnoreCase("Imperial")) {
                                    stepNotification.setContentText(getResources().getString(R.string.Rastojanje) + ": " + String.format("%.2f", totalDistance * 0.621371) + " mi,    " + getResources().getString(R.string.Koraci_cilj) + ": " + percentComplete + "%");
                                } else {
                                    stepNotification.setContentText(getResources().getString(R.string.Rastojanje) + ": " + String.format("%.2f", totalDistance) + " km,    " + getResources().getString(R.string.Koraci_cilj) + ": " + percentComplete + "%");
                                }
                            } else if (unitSystem.equalsIgnoreCase("Imperial")) {
                                stepNotification.setContentText(getResources().getString(R.string.Rastojanje) + ": " + String.format("%.2f", totalDistance * 0.621371) + " mi");
                            } else {
                                stepNotification.setContentText(getResources().getString(R.string.Rastojanje) + ": " + String.format("%.2f", totalDistance) + " km");
                            }
                            stepNotification.build().flags = Notification.FLAG_ONGOING_EVENT;
                            notificationManager.notify(22, stepNotification.build());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // The baseline moves on with every sample, so only the change between neighbouring
                // samples counts.
                prevAccelX = accelX;
                prevAccelY = accelY;
                prevAccelZ = accelZ;
                // Runs on every sample, not only on steps: progress, the label, the shared count,
                // the broadcast and speech all update.
                updateStepProgress(rawStepCount / 2);
                stepsText.setText("" + rawStepCount / 2);
                WeApplication.sessionSteps = rawStepCount / 2;
                totalIntent.putExtra("total", rawStepCount / 2);
                getActivity().sendBroadcast(totalIntent);
                speakStatus();
            } else {
                prevAccelX = accelX;
                prevAccelY = accelY;
                prevAccelZ = accelZ;
                hasPreviousReading = true;
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /** Registers the step sensor again when the screen is switched back on. */
    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only SCREEN_ON registers the accelerometer again, and only while appPaused is false;
            // SCREEN_OFF changes nothing.
            if ("android.intent.action.SCREEN_ON".equals(intent.getAction()) && !appPaused) {
                sensorManager.registerListener(HomeFragment.this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }
}
