/*
 * Draws one ray for every divisions-th FFT bin, starting at bin 1, spread by bin index around a
 * full turn about the centre. Each ray starts on a circle of radius r and grows with its bin's
 * magnitude.
 */
package org.norbefen.walk.music.equalizer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * FFT rays bursting out of a circle in the middle, one every {@code divisions} bins.
 */
public class FireRenderer extends Renderer {
    private final int divisions;

    public FireRenderer(Paint paint, int divisions, boolean cycleColor) {
        super(paint, cycleColor);
        this.divisions = divisions;
    }

    @Override
    void draw(Canvas canvas, byte[] waveform, byte[] fft, int width, int height) {
        int bins = fft.length / 2;
        // r is one third of the shorter half-size, so in a 600 by 300 view the circle's radius is
        // 50.
        float cx = width / 2f, cy = height / 2f, r = Math.min(cx, cy) / 3f;
        for (int i = 1; i < bins; i += divisions) {
            double angle = 2 * Math.PI * i / bins;
            // A magnitude of 32 doubles the radius: with r 100, the ray runs from 100 out to 200.
            float len = r + magnitude(fft, i) * r / 32f;
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            canvas.drawLine(cx + r * cos, cy + r * sin, cx + len * cos, cy + len * sin, paint);
        }
    }
}
