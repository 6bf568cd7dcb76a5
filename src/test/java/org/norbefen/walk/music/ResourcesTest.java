/*
 * Checks that raw resource numbers resolve to the named string, layout, drawable and view id
 * entries, so code holding those numbers as literals still reaches the right resources.
 */
package org.norbefen.walk.music;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void numbersFromTheCodeResolveToTheirResources() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("app_name", app.getResources().getResourceEntryName(2131099648));
		// Reading the string through both R.string.app_name and the literal shows they name one
		// resource.
		assertEquals(app.getString(R.string.app_name), app.getString(2131099648));
		assertEquals("google_banner_id", app.getResources().getResourceEntryName(2131100173));
		// a layout, a drawable and a view id keep the numbers that public.xml gives them
		assertEquals("fragment_home", app.getResources().getResourceEntryName(2130903074));
		assertEquals("chart_steps_on", app.getResources().getResourceEntryName(2130837749));
		assertEquals("home_start_button", app.getResources().getResourceEntryName(2131427519));
	}
}
