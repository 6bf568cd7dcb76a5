/*
 * Checks that EqualizerView takes its bar colour and animation duration from the animColor and
 * animDuration attributes. Built in code without attributes, it falls back to black bars and 3000
 * ms.
 */
package org.norbefen.walk.music.equalizerlibrary;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norbefen.walk.music.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EqualizerViewTest {

	@Test
	public void takesColorAndDurationFromItsAttributesOrTheDefaults() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.animColor, "#ff0000")
				.addAttribute(R.attr.animDuration, "1234")
				.build();
		EqualizerView view = new EqualizerView(RuntimeEnvironment.getApplication(), attrs);
		// The colour is read from bar2's background, which the constructor sets from the
		// attribute.
		assertEquals(0xffff0000, ((ColorDrawable) view.findViewById(R.id.bar2).getBackground()).getColor());
		view.startAnimation();
		// The duration is read after startAnimation, the call after which playAnimator is expected
		// to hold the attribute value.
		assertEquals(1234, view.playAnimator.getDuration());

		// made in code, with no attributes: black bars, 3000 ms
		view = new EqualizerView(RuntimeEnvironment.getApplication());
		assertEquals(0xff000000, ((ColorDrawable) view.findViewById(R.id.bar2).getBackground()).getColor());
		view.startAnimation();
		assertEquals(3000, view.playAnimator.getDuration());
	}
}
