/*
 * Binds an Android Visualizer to an audio session through link and keeps the latest waveform and
 * FFT captures. It redraws through each added renderer in the order they were added. release frees
 * the Visualizer and does nothing once it is already gone.
 */
package org.norbefen.walk.music.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Captures an audio session with android.media.audiofx.Visualizer and draws it through its
 * renderers.
 */
public class VisualizerView extends View implements Visualizer.OnDataCaptureListener {
    /**
     * Renderers are drawn in list order, so later ones paint over earlier ones.
     */
    private final List<Renderer> renderers = new ArrayList<>();
    private Visualizer visualizer;
    private byte[] waveform;
    private byte[] fft;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts capturing the session. Throws IllegalStateException when the platform refuses it.
     */
    public void link(int audioSessionId) {
        // Releasing first lets link be called again for a new session without leaving the old
        // Visualizer capturing.
        release();
        try {
            visualizer = new Visualizer(audioSessionId);
            // Index 1 of getCaptureSizeRange is the largest allowed size, so renderers get the
            // most samples and FFT bins.
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // Capture runs at half the maximum rate with both waveform and FFT callbacks on.
            visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, true);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            // A Visualizer that was only partly set up is freed before the failure is rethrown.
            release();
            throw new IllegalStateException(e);
        }
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    public void addRenderer(Renderer renderer) {
        renderers.add(renderer);
    }

    public void clearRenderers() {
        renderers.clear();
    }

    @Override
    public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
        // The array is kept by reference, not copied, and invalidate asks for a redraw with it.
        waveform = bytes;
        invalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
        fft = bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both kinds of capture have arrived once, because every renderer
        // receives both arrays.
        if (waveform == null || fft == null) {
            return;
        }
        for (Renderer renderer : renderers) {
            renderer.render(canvas, waveform, fft, getWidth(), getHeight());
        }
    }
}
