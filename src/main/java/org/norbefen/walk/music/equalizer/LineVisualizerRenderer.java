/*
 * Draws the waveform as a closed ring around the view centre. Sample i sits at angle 2πi/n, at a
 * distance that swings around half the shorter half-size with the sample's value. Each point is
 * joined to the next.
 */
package org.norbefen.walk.music.equalizer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The waveform drawn as a ring around the middle.
 */
public class LineVisualizerRenderer extends Renderer {

    public LineVisualizerRenderer(Paint paint, boolean cycleColor) {
        super(paint, cycleColor);
    }

    @Override
    void draw(Canvas canvas, byte[] waveform, byte[] fft, int width, int height) {
        float cx = width / 2f, cy = height / 2f, r = Math.min(cx, cy) / 2f;
        float[] points = new float[waveform.length * 4];
        for (int i = 0; i < waveform.length; i++) {
            // Wrapping j back to 0 for the last sample joins it to the first, which closes the
            // ring.
            int j = (i + 1) % waveform.length;
            points[4 * i] = pointX(cx, r, waveform, i);
            points[4 * i + 1] = pointY(cy, r, waveform, i);
            points[4 * i + 2] = pointX(cx, r, waveform, j);
            points[4 * i + 3] = pointY(cy, r, waveform, j);
        }
        canvas.drawLines(points, paint);
    }

    private static float radius(float r, byte[] w, int i) {
        // The centred sample (-128..127) moves the base radius by up to about half. With r 100, a
        // sample of 64 gives 125 and -128 gives 50.
        return r + (byte) (w[i] + 128) * r / 256f;
    }

    private static float pointX(float cx, float r, byte[] w, int i) {
        return cx + radius(r, w, i) * (float) Math.cos(2 * Math.PI * i / w.length);
    }

    private static float pointY(float cy, float r, byte[] w, int i) {
        return cy + radius(r, w, i) * (float) Math.sin(2 * Math.PI * i / w.length);
    }
}
