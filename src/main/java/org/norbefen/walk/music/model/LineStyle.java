package org.norbefen.walk.music.model;

import android.graphics.Path;
import android.graphics.Region;

import org.norbefen.walk.music.util.ColorShade;

/**
 * Holds the color and width of a line, together with a Path and a Region for it.
 */
public class LineStyle {

  private int color = 0xff33b5e5;
  private float width;
  /**
   * Final fields, so callers change this same Path and Region in place.
   */
  private final Path path = new Path();
  private final Region region = new Region();
  /**
   * -1 means not computed yet; getDarkerColor fills it on first use.
   */
  private int darkerColor = -1;

  public int getColor() {
    return color;
  }

  /**
   * Sets the color for the line
   */
  public void setColor(int color) {
    this.color = color;
    darkerColor = -1;
  }

  public int getDarkerColor() {
    // Use cached value.
    if (-1 == darkerColor) {
      // If darken ever returns -1, the value is recomputed on every call.
      darkerColor = ColorShade.darken(color);
    }
    return darkerColor;
  }

  public float getWidth() {
    return width;
  }

  /**
   * Sets the width for the line
   */
  public void setWidth(float width) {
    this.width = width;
  }

  public Path getPath() {
    return path;
  }

  public Region getRegion() {
    return region;
  }
}
