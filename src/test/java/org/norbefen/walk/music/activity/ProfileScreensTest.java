/*
 * Drives the profile and menu screens under Robolectric and checks what they write to the "cans"
 * file and to the default preferences. The first-run test goes from the splash to OneActi and
 * trips each input check in turn, reading the toasts. It then saves and expects the splash to go
 * to HomeActi on the next launch. The other tests open HomeActi's options menu, edit stored data
 * in PodaciActi, compute BMI, read the settings defaults, change the theme and step through the
 * intro. Several tests seed "cans" before building an activity, because those screens show the
 * stored values as soon as they are set up. Each started screen is read back through next, which
 * consumes the queued intent.
 */
package org.norbefen.walk.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** First-run profile, data, BMI, settings, theme, FAQ, other, intro and the home menu. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The "cans" file is opened in mode 0 (private). It holds the profile, the history rows and
	 * the theme that the screens write, and the tests both seed it and read it back.
	 */
	private final SharedPreferences cans = app.getSharedPreferences("cans", 0);
	/**
	 * The default preferences hold the unit system and the other keys of the settings screen,
	 * apart from "cans".
	 */
	private final SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Pops the next started intent from the activity's shadow queue and returns its target class
	 * name. Each call consumes one intent, so a screen that starts two activities needs two calls.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Profile numbers are stored as the raw long bits of a double. A missing key reads as 0L,
	 * which converts to 0.0.
	 */
	private double cansDouble(String key) {
		return Double.longBitsToDouble(cans.getLong(key, 0));
	}

	@Test
	public void firstRunAsksForTheProfileThenGoesHome() {
		// With no profile stored, the splash is expected to route to OneActi.
		WeActivity splash = Robolectric.buildActivity(WeActivity.class).setup().get();
		// Runs the work the splash posted on the main looper, so the next screen has been started
		// before next reads the queue.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OneActi.class.getName(), next(splash));

		OneActi one = Robolectric.buildActivity(OneActi.class).setup().get();
		// The checks fire in this order: empty age, then the out-of-range 999, then missing
		// height, then missing weight. Each click reports only the first failing field, as the
		// sequence of toasts shows.
		type(one, R.id.age, "");
		one.saveButton.performClick();
		assertEquals(app.getString(R.string.Niste_uneli_koliko_imate_godina_), ShadowToast.getTextOfLatestToast());
		type(one, R.id.age, "999");
		one.saveButton.performClick();
		assertEquals(app.getString(R.string.Uneli_ste_mali_broj_za_godine), ShadowToast.getTextOfLatestToast());
		type(one, R.id.age, "1990");
		one.saveButton.performClick();
		assertEquals(app.getString(R.string.Niste_uneli_koliko_ste_visoki_), ShadowToast.getTextOfLatestToast());
		type(one, R.id.inches, "70");
		one.saveButton.performClick();
		assertEquals(app.getString(R.string.Niste_uneli_koliko_ste_teski_), ShadowToast.getTextOfLatestToast());
		// None of the rejected saves clears the first-run flag.
		assertTrue(cans.getBoolean("my_first_time", true));

		type(one, R.id.weight, "150");
		// A non-numeric age, with every other field filled, gives the generic save-error toast
		// instead of a field message and still leaves the flag set.
		type(one, R.id.age, "19x0");
		one.saveButton.performClick();
		assertEquals(app.getString(R.string.Greska_u_cuvanju_podataka), ShadowToast.getTextOfLatestToast());
		assertTrue(cans.getBoolean("my_first_time", true));
		type(one, R.id.age, "1990");
		// Index 1 on each spinner picks the second unit or gender. The typed 70 and 150 are stored
		// as 178.0 and 68.0, close to 70 × 2.54 = 177.8 and 150 × 0.4536 = 68.04. The age field
		// takes a birth year and is stored as the current year minus 1990.
		one.heightUnitSpinner.setSelection(1);
		one.weightUnitSpinner.setSelection(1);
		one.genderSpinner.setSelection(1);
		one.measureUnitSpinner.setSelection(1);
		one.saveButton.performClick();
		assertEquals(178.0, cansDouble("visina"), 0);
		assertEquals(68.0, cansDouble("tezina"), 0);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1990, cans.getInt("godine", 0));
		assertEquals(1, cans.getInt("pol", 0));
		// The measure-unit spinner writes to the default preferences, not to "cans".
		assertEquals("Imperial", defaults.getString("jedinica_mere", null));
		assertFalse(cans.getBoolean("my_first_time", true));
		// A successful save starts HomeActi and finishes OneActi, so back does not return to the
		// form.
		assertEquals(HomeActi.class.getName(), next(one));
		assertTrue(one.isFinishing());

		// A second splash, built after the save, skips the profile form.
		splash = Robolectric.buildActivity(WeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeActi.class.getName(), next(splash));
	}

	@Test
	public void homeMenuOpensEachScreen() {
		HomeActi home = Robolectric.buildActivity(HomeActi.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Menu menu = shadowOf(home).getOptionsMenu();
		// titles and screens are parallel arrays: item i must carry titles[i] and open screens[i].
		int[] titles = { R.string.history, R.string.BMI_calculator, R.string.Licni_podaci, R.string.podesavanja,
				R.string.Odaberite_temu, R.string.FAQ, R.string.About, R.string.Welcome_to_pedometer };
		Class<?>[] screens = { HistoryActi.class, BMIActi.class, PodaciActi.class, PreferencesActi.class,
				TemaActi.class, FAQActi.class, OstaleActi.class, TwoActi.class };
		// The size check fails on any extra or missing menu item.
		assertEquals(screens.length, menu.size());
		for (int i = 0; i < screens.length; i++) {
			assertEquals(app.getString(titles[i]), menu.getItem(i).getTitle().toString());
			// performIdentifierAction returns true only when the item was handled.
			assertTrue(menu.performIdentifierAction(menu.getItem(i).getItemId(), 0));
			assertEquals(screens[i].getName(), next(home));
		}
	}

	@Test
	public void editedDataIsStored() {
		// Seeds height 180, weight 81, age 30 and gender 1 before setup, because PodaciActi fills
		// its form from "cans" when it is built.
		cans.edit().putLong("visina", Double.doubleToRawLongBits(180)).putLong("tezina", Double.doubleToRawLongBits(81))
				.putInt("godine", 30).putInt("pol", 1).commit();
		PodaciActi podaci = Robolectric.buildActivity(PodaciActi.class).setup().get();
		assertEquals("180.0", podaci.heightInput.getText().toString());
		assertEquals("81.0", podaci.weightInput.getText().toString());
		// Age is shown as a birth year: the current year minus the stored 30.
		assertEquals("" + (Calendar.getInstance().get(Calendar.YEAR) - 30), podaci.ageInput.getText().toString());
		assertEquals(1, podaci.genderSpinner.getSelectedItemPosition());

		// An empty weight is refused with the same toast the first-run form uses.
		type(podaci, R.id.weight, "");
		podaci.saveButton.performClick();
		assertEquals(app.getString(R.string.Niste_uneli_koliko_ste_teski_), ShadowToast.getTextOfLatestToast());
		type(podaci, R.id.weight, "200");
		podaci.weightUnitSpinner.setSelection(1);
		// A birth year that is not an integer gives the save-error toast and keeps the screen
		// open.
		type(podaci, R.id.age, "19.8");
		podaci.saveButton.performClick();
		assertEquals(app.getString(R.string.Greska_u_cuvanju_podataka), ShadowToast.getTextOfLatestToast());
		assertFalse(podaci.isFinishing());
		type(podaci, R.id.age, "1980");
		// Weight 200 at unit index 1 is stored as 91.0 (200 × 0.4536 = 90.72). The height stays
		// 180.0, and the successful save finishes the screen.
		podaci.saveButton.performClick();
		assertEquals(91.0, cansDouble("tezina"), 0);
		assertEquals(180.0, cansDouble("visina"), 0);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1980, cans.getInt("godine", 0));
		assertTrue(podaci.isFinishing());
	}

	/**
	 * Fills both BMIActi fields, sets the two spinners, presses calculate and returns the result
	 * text. By their ids, the spinner gender takes the weight unit and the spinner units takes the
	 * height unit.
	 */
	private static String bmi(BMIActi activity, String weight, int weightUnit, String height, int heightUnit) {
		type(activity, R.id.bmi_weight, weight);
		type(activity, R.id.bmi_inches, height);
		((Spinner) activity.findViewById(R.id.gender)).setSelection(weightUnit);
		((Spinner) activity.findViewById(R.id.units)).setSelection(heightUnit);
		activity.calcButton.performClick();
		return activity.resultText.getText().toString();
	}

	@Test
	public void bmiForMetricImperialEmptyAndBadInput() {
		BMIActi activity = Robolectric.buildActivity(BMIActi.class).setup().get();
		// A first failed parse shows its toast and no value.
		assertEquals("BMI = - -", bmi(activity, "8x", 0, "180", 0));
		assertEquals(app.getString(R.string.bmi_calc9), ShadowToast.getTextOfLatestToast());
		// 81 kg at 180 cm gives 81 / 1.80² = 81 / 3.24 = 25.00.
		assertEquals("BMI = 25.00", bmi(activity, "81", 0, "180", 0));
		// A comma in the height does not parse, so the result goes back to dashes.
		assertEquals("BMI = - -", bmi(activity, "81", 0, "1,80", 0));
		// Weight 154 and height 70, with unit index 1 on both spinners, give 22.10.
		assertEquals("BMI = 22.10", bmi(activity, "154", 1, "70", 1));
		// Clears earlier toasts so the next toast check cannot pass on a toast left by an earlier
		// call.
		ShadowToast.reset();
		// An empty height shows its own toast while the result text keeps the previous 22.10.
		assertEquals("BMI = 22.10", bmi(activity, "154", 1, "", 1));
		assertEquals(app.getString(R.string.bmi_calc16), ShadowToast.getTextOfLatestToast());
		// An empty weight has a separate toast, which is checked without reading the result.
		bmi(activity, "", 0, "180", 0);
		assertEquals(app.getString(R.string.bmi_calc15), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsOfferEveryKeyWithTheDefaultThePedometerReads() {
		PreferencesActi settings = Robolectric.buildActivity(PreferencesActi.class).setup().get();
		assertEquals("Setting", ((TextView) settings.findViewById(R.id.lock_title)).getText().toString());

		// With readAgain false, setDefaultValues writes each default declared in R.xml.preferences
		// into the default preferences. getAll then lists every key the screen declares.
		PreferenceManager.setDefaultValues(app, R.xml.preferences, false);
		Map<String, ?> all = defaults.getAll();
		// Each row is a key and its expected default in its stored type: strings for list values,
		// booleans for switches, 18 keys in all.
		Object[][] expected = { { "jedinica_mere", "Metric" }, { "dateFirmat", "1" }, { "osetljivost", "1.5" },
				{ "interval", "120" }, { "koraciCilj", "0" }, { "vremeCilj", "0" }, { "kalorijeCilj", "0" },
				{ "rastojanjeCilj", "0" }, { "isVoiceOn", false }, { "isVoiceStepsOn", false },
				{ "isVoiceKilometerOn", false }, { "isVoiceTimeOn", false }, { "isVoiceSpeedOn", false },
				{ "isVoicePaceOn", false }, { "isVoiceCaloriesOn", false }, { "stepNotification", true }, { "screenOn", false }, { "obavestenje", true } };
		for (Object[] pair : expected) {
			// The key is the failure message, so a failure names the preference whose default
			// differs.
			assertEquals((String) pair[0], pair[1], all.get(pair[0]));
		}
		// Matching sizes rule out any key beyond the listed ones.
		assertEquals(expected.length, all.size());

		// The unit chosen here is the one the history then shows.
		ListPreference units = (ListPreference) settings.findPreference("jedinica_mere");
		// Entry value 1 is the second unit. With it set, a history row whose distance is stored as
		// "5" shows as 3.11 mi, which is 5 × 0.6214 rounded to two places.
		units.setValue(units.getEntryValues()[1].toString());
		cans.edit().putInt("history1Step", 10).putString("history1Distance", "5").putString("history1Time", "9")
				.putString("history1Date", "01.05.2026").commit();
		HistoryActi history = Robolectric.buildActivity(HistoryActi.class).setup().get();
		assertEquals("3.11 mi", ((TextView) history.findViewById(R.id.row1_distance)).getText().toString());
		// Sensitivity and interval offer only numbers, as the pedometer parses them.
		for (String key : new String[] { "osetljivost", "interval" }) {
			for (CharSequence value : ((ListPreference) settings.findPreference(key)).getEntryValues()) {
				// parseDouble throws NumberFormatException on any non-numeric entry value, which
				// fails the test.
				Double.parseDouble(value.toString());
			}
		}

		// The close button finishes the settings screen.
		settings.findViewById(R.id.lock_setting_close_button).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void themeChoiceIsStoredAndRecoloursTheHistory() {
		TemaActi tema = Robolectric.buildActivity(TemaActi.class).setup().get();
		RadioGroup group = (RadioGroup) tema.findViewById(R.id.tema_group);
		// Clicking radio child 4 stores 5 in "tema", one more than the index, and turns the
		// preview layout green-light.
		group.getChildAt(4).performClick();
		assertEquals(5, cans.getInt("tema", 0));
		assertEquals(Color.parseColor(TemaActi.colorGreenLight),
				((ColorDrawable) tema.findViewById(R.id.rlay15cs).getBackground()).getColor());

		cans.edit().putInt("history1Step", 10).putString("history1Distance", "5").putString("history1Time", "9")
				.putString("history1Date", "01.05.2026").putString("history1stopTime", "11:00").commit();
		HistoryActi history = Robolectric.buildActivity(HistoryActi.class).setup().get();
		// The same theme gives the history screen a magenta background and the summary opened from
		// its row a green-light one, so one theme sets different colours on different screens.
		assertEquals(Color.parseColor(TemaActi.colorMagenta),
				((ColorDrawable) history.findViewById(R.id.root_layout_history).getBackground()).getColor());
		history.findViewById(R.id.row1_layout).performClick();
		// SayActi is built from the intent HistoryActi started, so it opens the way the row click
		// opened it.
		SayActi summary = Robolectric.buildActivity(SayActi.class, shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals(Color.parseColor(TemaActi.colorGreenLight),
				((ColorDrawable) summary.findViewById(R.id.mid1).getBackground()).getColor());
	}

	@Test
	public void faqOtherAndIntroOpenAndTheIntroEndsAtHome() {
		// FAQActi is only set up, and the test expects that setup does not throw.
		Robolectric.buildActivity(FAQActi.class).setup();
		OstaleActi other = Robolectric.buildActivity(OstaleActi.class).setup().get();
		// isShown is true only when each row and all of its parents are visible and attached.
		assertTrue(other.rowOne.isShown() && other.rowTwo.isShown() && other.rowThree.isShown());

		TwoActi two = Robolectric.buildActivity(TwoActi.class).setup().get();
		// Each intro button starts the next screen and finishes its own: TwoActi goes to
		// ThreeActi, then ThreeActi goes to HomeActi.
		two.actionButton.performClick();
		assertEquals(ThreeActi.class.getName(), next(two));
		assertTrue(two.isFinishing());
		ThreeActi three = Robolectric.buildActivity(ThreeActi.class).setup().get();
		three.actionButton.performClick();
		assertEquals(HomeActi.class.getName(), next(three));
		assertTrue(three.isFinishing());
	}
}
