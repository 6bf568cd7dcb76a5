/*
 * Animates three colored bars inside an inflated layout by scaling them vertically, like a level
 * meter. The constructors read a color and a duration from XML, inflate and color the bars, and
 * attach listeners that move each bar's pivot to its bottom. startAnimation builds a looping
 * AnimatorSet on first use and later restarts or resumes it. stopAnimation ends or pauses that set
 * and plays a short set that settles the bars at fixed heights. Both sets are created lazily and
 * kept for reuse.
 */
package org.norbefen.walk.music.equalizerlibrary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import org.norbefen.walk.music.R;

@SuppressLint("NewApi")
public class EqualizerView extends LinearLayout
{
    /**
     * The three bars from equalizer_layout; package-private so the three layout listener classes
     * can set their pivots.
     */
    View bar1;
    View bar2;
    View bar3;
    int color;
    int duration;
    /**
     * Null until the first start or stop call creates them; reused on every later call.
     */
    AnimatorSet playAnimator;
    AnimatorSet hideAnimator;
    Boolean running = false;

    public EqualizerView(Context context) {
        super(context);
        readAttributes(context, null);
        initViews();
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

	public EqualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads styleable indexes 0 and 1, so the attribute order in the EqualizerView declaration
        // decides which value is the color and which the duration; recycle in finally returns the
        // array even if a read throws.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EqualizerView, 0, 0);
        try {
            color = attributes.getInt(0, Color.BLACK);
            duration = attributes.getInt(1, 3000);
        } finally {
            attributes.recycle();
        }
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children are added directly to this view and
        // findViewById finds the bars.
        LayoutInflater.from(getContext()).inflate(R.layout.equalizer_layout, this, true);
        bar1 = findViewById(R.id.bar1);
        bar2 = findViewById(R.id.bar2);
        bar3 = findViewById(R.id.bar3);

        bar1.setBackgroundColor(color);
        bar2.setBackgroundColor(color);
        bar3.setBackgroundColor(color);
        addLayoutListeners();
    }

    // Once laid out, each bar's pivot is moved to its bottom edge so it scales upwards
    private void addLayoutListeners() {
        bar1.getViewTreeObserver().addOnGlobalLayoutListener(new FirstBarLayoutListener(this));
        bar2.getViewTreeObserver().addOnGlobalLayoutListener(new SecondBarLayoutListener(this));
        bar3.getViewTreeObserver().addOnGlobalLayoutListener(new ThirdBarLayoutListener(this));
    }

    public void startAnimation() {
    	running = true;
        if (playAnimator == null) {
            // Each bar gets 26 evenly spaced scaleY keyframes. With the default 3000 ms and a
            // linear interpolator, each of the 25 steps lasts 120 ms, and then the pass repeats
            // forever.
            float[] values1 = {0.2f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f, 0.1f, 0.3f, 0.1f, 0.4f, 0.1f, 0.8f, 0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f};
            final ObjectAnimator anim1 = ObjectAnimator.ofFloat(bar1, "scaleY", values1);
            anim1.setRepeatCount(ValueAnimator.INFINITE);

            float[] values2 = {0.2f, 0.5f, 1.0f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f, 0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.3f, 0.6f, 1.0f, 0.6f, 0.7f, 0.4f, 0.1f};
            final ObjectAnimator anim2 = ObjectAnimator.ofFloat(bar2, "scaleY", values2);
            anim2.setRepeatCount(ValueAnimator.INFINITE);

            float[] values3 = {0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f, 0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f, 0.4f, 0.3f, 0.7f};
            final ObjectAnimator anim3 = ObjectAnimator.ofFloat(bar3, "scaleY", values3);
            anim3.setRepeatCount(ValueAnimator.INFINITE);

            playAnimator = new AnimatorSet();
            playAnimator.playTogether(anim2, anim3, anim1);
            // The set's duration overrides each child's, so all three bars cycle in the same
            // period.
            playAnimator.setDuration(duration);
            playAnimator.setInterpolator(new LinearInterpolator());
            playAnimator.start();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        	if (!playAnimator.isStarted()) {
                playAnimator.start();
            }
        } else if (playAnimator.isPaused()) {
            playAnimator.resume();
        }
    }

    public void stopAnimation()
    {
    	running = false;
        if (playAnimator != null && playAnimator.isRunning() && playAnimator.isStarted()) {
            // Before KitKat the set is ended, so a later start replays it from the beginning. From
            // KitKat on it is paused, and startAnimation resumes it where it stopped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                playAnimator.end();
            else
                playAnimator.pause();
        }
        
        if (hideAnimator == null) {
            // Each single-value animator runs from the bar's current scale to a fixed rest height,
            // so stopping settles the bars at 0.4, 0.7 and 0.3 over 200 ms.
            final ObjectAnimator anim1 = ObjectAnimator.ofFloat(bar1, "scaleY", 0.4f);
            final ObjectAnimator anim2 = ObjectAnimator.ofFloat(bar2, "scaleY", 0.7f);
            final ObjectAnimator anim3 = ObjectAnimator.ofFloat(bar3, "scaleY", 0.3f);
            hideAnimator = new AnimatorSet();
            hideAnimator.playTogether(anim3, anim2, anim1);
            hideAnimator.setDuration(200);
            hideAnimator.start();
        } 
        else if (!hideAnimator.isStarted()) {
             hideAnimator.start();
        }
    }
}
