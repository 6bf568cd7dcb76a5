package org.norbefen.walk.music.equalizer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * FFT bars, one every {@code divisions} bins, rising from the bottom, or hanging from the top when
 * {@code top} is set.
 */
public class BarRenderer extends Renderer {
    private final int divisions;
    private final boolean top;

    public BarRenderer(int divisions, Paint paint, boolean top) {
        super(paint, false);
        this.divisions = divisions;
        this.top = top;
    }

    @Override
    void draw(Canvas canvas, byte[] waveform, byte[] fft, int width, int height) {
        int bins = fft.length / 2;
        for (int i = 1; i < bins; i += divisions) {
            float x = width * i / (float) bins;
            float h = Math.min(height, magnitude(fft, i) * height / 64f);
            canvas.drawLine(x, top ? 0 : height, x, top ? h : height - h, paint);
        }
    }
}
