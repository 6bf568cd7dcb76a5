/*
 * Moves the panel by laying it out again. slideOffset, between 0 and 1, puts the panel's top at (1
 * - offset) times range(), where range is the layout height less the drag view's height.
 * setSlideOffset clamps the value, skips unchanged values, requests layout and tells the listener.
 * A down inside the drag view is intercepted unless drag-view touch events are on. A vertical move
 * past the touch slop inside it is intercepted too. Up or cancel settles the panel at the nearer
 * end.
 */
package org.norbefen.walk.music.slidinglayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two children: the main content, and a panel that slides up over it. Collapsed, only the
 * panel's drag view shows at the bottom; expanded, the panel fills the layout. The drag view can
 * be dragged up and down.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Told where the panel is: offset 0 collapsed, 1 expanded.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelExpanded(View panel);

        void onPanelCollapsed(View panel);
    }

    private Drawable shadow;
    private View dragView;
    private boolean dragViewTouchEvents;
    private PanelSlideListener listener;
    private float slideOffset;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private final int touchSlop;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clears the flag a ViewGroup has by default that lets it skip drawing itself.
        setWillNotDraw(false);
    }

    public void setShadowDrawable(Drawable drawable) {
        shadow = drawable;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setDragView(View view) {
        dragView = view;
    }

    public void setPanelSlideListener(PanelSlideListener l) {
        listener = l;
    }

    public boolean isPanelExpanded() {
        return slideOffset == 1f;
    }

    public void expandPanel() {
        setSlideOffset(1f);
    }

    public void collapsePanel() {
        setSlideOffset(0f);
    }

    private int range() {
        int header = dragView != null ? dragView.getMeasuredHeight() : 0;
        // A 800 px layout with a 60 px drag view gives 740. The floor of 1 keeps the division in
        // onTouchEvent nonzero before the drag view is measured.
        return Math.max(getMeasuredHeight() - header, 1);
    }

    private void setSlideOffset(float offset) {
        offset = Math.max(0f, Math.min(1f, offset));
        // Repeated values are dropped, so dragging past the top, which clamps to 1 again and
        // again, does not tell the listener each time.
        if (offset == slideOffset) {
            return;
        }
        slideOffset = offset;
        requestLayout();
        if (listener != null) {
            View panel = getChildAt(1);
            listener.onPanelSlide(panel, offset);
            // Expanded and collapsed are told only at the exact ends, never for an offset in
            // between.
            if (offset == 1f) {
                listener.onPanelExpanded(panel);
            } else if (offset == 0f) {
                listener.onPanelCollapsed(panel);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View panel = getChildAt(1);
        // The panel gets the full size, so expanded it covers the layout. The main content gets
        // range() height, so it ends where the collapsed drag view begins.
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(range(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        // With range 740, offset 0 puts the top at 740, leaving only the drag view's 60 px inside;
        // offset 1 puts it at 0.
        int top = Math.round((1f - slideOffset) * range());
        View panel = getChildAt(1);
        panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null) {
            int top = getChildAt(1).getTop();
            shadow.setBounds(0, top - shadow.getIntrinsicHeight(), getWidth(), top);
            shadow.draw(canvas);
        }
    }

    private boolean inDragView(MotionEvent ev) {
        if (dragView == null) {
            return false;
        }
        Rect rect = new Rect();
        dragView.getGlobalVisibleRect(rect);
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // Adds this layout's screen position to the event's local point, so it can be compared
        // with the screen-based rectangle.
        return rect.contains((int) ev.getX() + loc[0], (int) ev.getY() + loc[1]);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downY = ev.getY();
                downOffset = slideOffset;
                // Without drag-view touch events the drag view's children never get the touch.
                return !dragViewTouchEvents && inDragView(ev);
            case MotionEvent.ACTION_MOVE:
                // Worked out again on every move, so a move that leaves the drag view stops
                // intercepting.
                dragging = Math.abs(ev.getY() - downY) > touchSlop && inDragView(ev);
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return inDragView(ev);
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers Y and raises the offset. From collapsed, 370 px up
                // over a range of 740 gives 0.5.
                setSlideOffset(downOffset + (downY - ev.getY()) / range());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Exactly 0.5 collapses; only values above it expand.
                setSlideOffset(slideOffset > 0.5f ? 1f : 0f);
                return true;
            default:
                return false;
        }
    }
}
