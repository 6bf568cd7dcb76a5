package org.norbefen.walk.music.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame that PMBActi wraps around its activity's content: a drag to the right moves the content
 * along, and letting go past a third of the width closes the activity.
 */
public class SLayout extends FrameLayout {
    private Activity activity;
    private View content;
    private float downX;
    private final int touchSlop;

    public SLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Moves the window's content into this frame; content set later still lands inside it. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && event.getX() - downX > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = Math.max(0, event.getX() - downX);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            content.setTranslationX(dx);
        } else if (event.getAction() == MotionEvent.ACTION_UP && dx > getWidth() / 3) {
            activity.finish();
        } else if (event.getAction() != MotionEvent.ACTION_DOWN) {
            content.setTranslationX(0);
        }
        return true;
    }
}
