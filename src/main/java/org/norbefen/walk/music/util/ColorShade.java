package org.norbefen.walk.music.util;

import android.graphics.Color;

/**
 * Darkens a color by lowering its HSV value.
 */
public class ColorShade {

	public static int darken(int color) 
	{
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Scales brightness by 0.8: 1.0 becomes 0.8, black stays black. The result is fully
		// opaque.
		hsv[2] *= 0.8f; //value component
		return Color.HSVToColor(hsv);
	}
}
