package org.norbefen.walk.music.equalizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * What VisualizerView draws with: one renderer turns the last captured waveform and FFT bytes
 * into a picture of the given size.
 */
public abstract class Renderer {
    final Paint paint;
    final boolean cycleColor;
    private float hue;

    Renderer(Paint paint, boolean cycleColor) {
        this.paint = paint;
        this.cycleColor = cycleColor;
    }

    final void render(Canvas canvas, byte[] waveform, byte[] fft, int width, int height) {
        if (cycleColor) {
            hue = (hue + 1f) % 360f;
            paint.setColor(Color.HSVToColor(Color.alpha(paint.getColor()), new float[]{hue, 0.7f, 1f}));
        }
        draw(canvas, waveform, fft, width, height);
    }

    abstract void draw(Canvas canvas, byte[] waveform, byte[] fft, int width, int height);

    /**
     * Magnitude of FFT bin i, 0..~180.
     */
    static float magnitude(byte[] fft, int i) {
        float re = fft[2 * i];
        float im = fft[2 * i + 1];
        return (float) Math.hypot(re, im);
    }
}
