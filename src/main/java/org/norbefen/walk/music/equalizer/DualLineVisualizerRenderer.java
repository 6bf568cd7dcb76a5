/*
 * Draws the captured waveform as a line across the full width, centred vertically. When any sample
 * strays more than 100 from the centre, it draws the same lines again in flashPaint.
 */
package org.norbefen.walk.music.equalizer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The waveform as a line across the view, drawn over in the flash paint when it is loud.
 */
public class DualLineVisualizerRenderer extends Renderer {
    private final Paint flashPaint;

    public DualLineVisualizerRenderer(Paint paint, Paint flashPaint, boolean cycleColor) {
        super(paint, cycleColor);
        this.flashPaint = flashPaint;
    }

    @Override
    void draw(Canvas canvas, byte[] waveform, byte[] fft, int width, int height) {
        float[] points = new float[(waveform.length - 1) * 4];
        int peak = 0;
        for (int i = 0; i < waveform.length - 1; i++) {
            // Adding 128 and narrowing to byte centres the unsigned 8-bit sample on 0: a stored
            // -128 becomes 0 and a stored -1 becomes 127.
            peak = Math.max(peak, Math.abs((byte) (waveform[i] + 128)));
            points[4 * i] = width * i / (float) (waveform.length - 1);
            // A centred sample s sits at height/2 + s*height/256, so at height 200 a sample of 64
            // lands at 150.
            points[4 * i + 1] = height / 2f + (byte) (waveform[i] + 128) * height / 256f;
            points[4 * i + 2] = width * (i + 1) / (float) (waveform.length - 1);
            points[4 * i + 3] = height / 2f + (byte) (waveform[i + 1] + 128) * height / 256f;
        }
        canvas.drawLines(points, paint);
        if (peak > 100) {
            canvas.drawLines(points, flashPaint);
        }
    }
}
