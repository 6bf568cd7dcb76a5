/*
 * Shows the stored best values and a native ad panel, with backgrounds colored by the saved theme.
 * onCreateView inflates the layout, finds the views, keeps the "cans" preferences in a static
 * field and starts ad preloading and loading. Campaigns in the campaigns list are drawn into the
 * ad panel by the CampaignHandler held in adHandler. onResume reads the values, applies the theme
 * and formats distance, speed and pace in metric or imperial units. It needs onCreateView to have
 * run first, for prefs and the views.
 */
package org.norbefen.walk.music.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.activity.TemaActi;

public class RecordsFragment extends Fragment
{
	/**
	 * Unit id passed to both preloadAd and loadNativeAd from onCreateView.
	 */
	private static final String ADUNITID = "YOUR_UNIT_ID";
	
	/**
	 * Found in onCreateView. loadRecords fills steps, duration, rhythm and calories, and onResume
	 * fills the unit-dependent three.
	 */
	TextView stepsView;
	TextView durationView;
	TextView caloriesView;
	TextView speedView;
	TextView distanceView;
	TextView rhythmView;
	TextView rhythmDistanceView;
	
	/**
	 * Package-private so CampaignHandler can fill them; adContainer is made visible only when a
	 * campaign is shown.
	 */
	RelativeLayout adContainer;
	ImageView adIcon;
	TextView adTitle;
	TextView adDescription;
	
	/**
	 * Set by loadRecords. Each is 0.0, or 0 for maxSteps, when its key is missing.
	 */
	Double maxAltitude;
	Double minAltitude;
	Double maxSpeed;
	Double maxDistance;
	Double maxDuration;
	Double maxRhythm;
	Double maxRhythmDistance;
	Double maxCalories;
	int maxSteps;
	
	private String unit = null;
	/**
	 * Static, so every instance shares it. Assigned in onCreateView, and loadRecords dereferences
	 * it without a check.
	 */
	private static SharedPreferences prefs;
	/**
	 * Null until loadNativeAd runs; CampaignHandler checks it before showing a campaign.
	 */
	MvNativeHandler nativeAdHandler;
	
	View rootView ;
	/**
	 * Holds a CampaignHandler. The list below starts empty, and that handler shows only its first
	 * element.
	 */
	Handler adHandler;
	List<Campaign> campaigns = new ArrayList<Campaign>();
	
	/**
	 * The no-argument Handler constructor binds the handler to the looper of the thread that
	 * constructs the fragment.
	 */
	public RecordsFragment()
	{
		adHandler = new CampaignHandler(this);
	}
	
	/**
	 * Static, so it needs no instance. Hands the SDK's preload call the unit id with a request for
	 * 10 ads and preloaded images.
	 */
	public static void preloadAd(String unitId)
	{
		MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
		Map<String, Object> preloadMap = new HashMap<String, Object>();
		preloadMap.put("layout_type", 0);
		preloadMap.put("unit_id", unitId);
		preloadMap.put("isPreloadImg", true);
		preloadMap.put("ad_num", 10);
		sdk.preload(preloadMap);
	}
	
	/**
	 * Host activity, set in onCreateView before the ad calls; loadNativeAd and CampaignHandler's
	 * Glide call both use it.
	 */
	Context context;
	int theme;
	/**
	 * In every theme, themeLayout1 takes one color and themeLayout2 to themeLayout8 share a
	 * second.
	 */
	LinearLayout themeLayout1;
	LinearLayout themeLayout2;
	LinearLayout themeLayout3;
	LinearLayout themeLayout4;
	LinearLayout themeLayout5;
	LinearLayout themeLayout6;
	LinearLayout themeLayout7;
	LinearLayout themeLayout8;
	
	/**
	 * Looks the eight panels up again on each call and colors them by theme number.
	 * Color.parseColor throws IllegalArgumentException if a TemaActi constant is not a color
	 * string it accepts.
	 */
	private void applyTheme()
	{
		SharedPreferences sharedPref = getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
		
		themeLayout1 = (LinearLayout)rootView.findViewById(R.id.theme_1);
		themeLayout2 = (LinearLayout)rootView.findViewById(R.id.theme_2);
		themeLayout3 = (LinearLayout)rootView.findViewById(R.id.theme_3);
		themeLayout4 = (LinearLayout)rootView.findViewById(R.id.theme_4);
		themeLayout5 = (LinearLayout)rootView.findViewById(R.id.theme_5);
		themeLayout6 = (LinearLayout)rootView.findViewById(R.id.theme_6);
		themeLayout7 = (LinearLayout)rootView.findViewById(R.id.theme_7);
		themeLayout8 = (LinearLayout)rootView.findViewById(R.id.theme_8);
		
		// Default 1 when nothing is saved. A value outside 1 to 8 matches no case and leaves the
		// backgrounds unchanged.
		theme = sharedPref.getInt("tema", 1);
		
		// Example: theme 3 gives themeLayout1 colorPurpleDark and the other seven colorPinkLight.
		switch(theme){
		case 1:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorGrayLight));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
			break;
		case 2:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorCyan));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
			break;
		case 3:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorPurpleDark));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
			break;
		case 4:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorGrayBeige));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
			break;
		case 5:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorMagenta));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
			break;
		case 6:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorPink));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
			break;
		case 7:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorViolet));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
			break;
		case 8:
			themeLayout1.setBackgroundColor(Color.parseColor(TemaActi.colorOlive));
			themeLayout2.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
			themeLayout3.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
			themeLayout4.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
			themeLayout5.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
			themeLayout6.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
			themeLayout7.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
			themeLayout8.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
			break;
		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
	
	/**
	 * SharedPreferences has no double type, so the doubles are stored as the raw bits of a long. A
	 * missing key yields doubleToLongBits(0), which decodes back to 0.0.
	 */
	public void loadRecords()
	{
		maxSteps = prefs.getInt("rekordKoraci", 0);
		maxDuration = Double.longBitsToDouble(prefs.getLong("rekordTrajanje", Double.doubleToLongBits(0)));
		maxDistance = Double.longBitsToDouble(prefs.getLong("rekordRastojanje", Double.doubleToLongBits(0)));
		maxSpeed = Double.longBitsToDouble(prefs.getLong("rekordBrzina", Double.doubleToLongBits(0)));
		maxRhythm = Double.longBitsToDouble(prefs.getLong("rekordRitam", Double.doubleToLongBits(0)));
		maxRhythmDistance = Double.longBitsToDouble(prefs.getLong("rekordRitamRas", Double.doubleToLongBits(0)));
		maxCalories = Double.longBitsToDouble(prefs.getLong("rekordKalorije", Double.doubleToLongBits(0)));	
		minAltitude = Double.longBitsToDouble(prefs.getLong("rekordMinVisina", Double.doubleToLongBits(0)));
		maxAltitude = Double.longBitsToDouble(prefs.getLong("rekordMaxVisina", Double.doubleToLongBits(0)));
		
		// Only the four unit-free values are written here. Distance, speed and distance pace
		// depend on the unit setting and are written in onResume.
		stepsView.setText(maxSteps + "");
		// String.format uses the default locale, so the decimal separator may be a comma. Example:
		// 1.25 shows as 1.250 plus the hours string, and %.0f turns a rhythm of 98.6 into 99.
		durationView.setText(String.format("%.3f", maxDuration) + " " + getResources().getString(R.string.hours));
		rhythmView.setText(String.format("%.0f", maxRhythm) + " " + getResources().getString(R.string.steps) + "/" + getResources().getString(R.string.minutes));
		caloriesView.setText(String.format("%.1f", maxCalories) + " " + getResources().getString(R.string.cal));
	}
	
	/**
	 * Starts from the SDK's default properties for the unit and asks for 10 ads. It replaces any
	 * earlier handler, and context must already be set.
	 */
	public void loadNativeAd(String unitId) {
		Map<String, Object> properties = MvNativeHandler.getNativeProperties(unitId);
		properties.put("ad_num", 10);
		nativeAdHandler = new MvNativeHandler(properties, context);
		nativeAdHandler.setAdListener(new NativeAdListener(this));
		nativeAdHandler.load();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_records, container, false);
		context = getActivity();
		
		stepsView = (TextView)rootView.findViewById(R.id.steps_view);
		durationView = (TextView)rootView.findViewById(R.id.duration_view);
		distanceView = (TextView)rootView.findViewById(R.id.distance_view);
		speedView = (TextView)rootView.findViewById(R.id.speed_view);
		rhythmView = (TextView)rootView.findViewById(R.id.rhythm_view);
		rhythmDistanceView = (TextView)rootView.findViewById(R.id.rhythm_distance_view);
		caloriesView = (TextView)rootView.findViewById(R.id.calories_view);
		
		// onResume, which runs after this, reads these preferences through loadRecords.
		prefs = getActivity().getSharedPreferences("cans", Context.MODE_PRIVATE);
		
		adContainer = (RelativeLayout) rootView.findViewById(R.id.ad_container);
		adIcon = (ImageView) rootView.findViewById(R.id.ad_icon);
		adTitle = (TextView) rootView.findViewById(R.id.ad_title);
		adDescription = (TextView) rootView.findViewById(R.id.ad_text);
		
		// Preload is requested before the native handler's load for the same unit.
		preloadAd(ADUNITID);
		loadNativeAd(ADUNITID);
		
		return rootView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// loadRecords must run first because the unit branch below formats the maxDistance,
		// maxSpeed and maxRhythmDistance values it reads.
		loadRecords();
		applyTheme();
		
		// The unit comes from the default preferences file, not "cans", with "Metric" as the
		// default.
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		unit = sharedPrefs.getString("jedinica_mere", "Metric");

		if(unit != null) {
			// Compared ignoring case, so "metric" still counts as metric, and any other stored
			// value takes the imperial branch.
			if(unit.equalsIgnoreCase("Metric")) {
				// Example: maxDistance 5.0 shows as 5.000 followed by the km string.
				distanceView.setText(String.format("%.3f", maxDistance) + " " + getResources().getString(R.string.km));
				speedView.setText(String.format("%.2f", maxSpeed) + " " + getResources().getString(R.string.km) + "/" + getResources().getString(R.string.hours));
				rhythmDistanceView.setText(String.format("%.0f", maxRhythmDistance) + " " + getResources().getString(R.string.minutes) + "/" + getResources().getString(R.string.km));
			} 
			else {
				// km -> miles for distance and speed, per-km -> per-mile for pace
				distanceView.setText(String.format("%.3f", maxDistance * 0.621371) + " " + getResources().getString(R.string.milles));
				// Example: a maxSpeed of 10 gives 10 × 0.621371 = 6.21371, shown as 6.21.
				speedView.setText(String.format("%.2f", maxSpeed * 0.621371) + " " + getResources().getString(R.string.milles) + "/" + getResources().getString(R.string.hours));
				// Pace is time per distance, so it grows by 1.609344 km per mile: 6 min/km gives
				// 9.656, shown as 10.
				rhythmDistanceView.setText(String.format("%.0f", maxRhythmDistance * 1.609344) + " " + getResources().getString(R.string.minutes) + "/" + getResources().getString(R.string.milles));
			}
		}
		
	}
}
