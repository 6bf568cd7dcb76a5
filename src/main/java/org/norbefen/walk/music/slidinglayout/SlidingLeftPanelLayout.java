/*
 * Moves the panel by translation, not by layout. slideOffset, kept between 0 and 1, sets the
 * panel's X translation in placePanel, which both layout and each offset change call. A touch is
 * taken only when its down lands on the drag view. The listener hears drag start, each slide, and
 * open or close.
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
 * Holds the main content (first child) and a panel (second child) that slides in over it from the
 * left. While closed only the drag view, at the panel's right edge, shows. Dragging the drag view
 * moves the panel; a tap on it opens or closes the panel.
 */
public class SlidingLeftPanelLayout extends ViewGroup implements View.OnClickListener {
	private Drawable shadow;
	private boolean dragViewTouchEvents;
	private View dragView;
	private SlidingLayoutListener listener;
	/** 0 closed, 1 open. */
	private float slideOffset;
	/**
	 * Pointer X and panel offset at the last down. During a drag, the offset is downOffset plus
	 * the movement since downX divided by the travel distance.
	 */
	private float downX;
	private float downOffset;
	/**
	 * Set on each down from whether it hit the drag view. When false, the rest of that gesture is
	 * neither intercepted nor handled.
	 */
	private boolean onDragView;
	private boolean dragging;
	private final int touchSlop;

	public SlidingLeftPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setShadowDrawable(Drawable d) {
		shadow = d;
		invalidate();
	}

	/**
	 * true lets the drag view and its children have the touches that do not drag the panel.
	 */
	public void setEnableDragViewTouchEvents(boolean enabled) {
		dragViewTouchEvents = enabled;
	}

	/**
	 * Also makes taps on the drag view toggle the panel. It must be set before layout or any
	 * touch, as placePanel and onInterceptTouchEvent read it.
	 */
	public void setDragView(View v) {
		dragView = v;
		dragView.setOnClickListener(this);
	}

	public void setPanelSlideListener(SlidingLayoutListener l) {
		listener = l;
	}

	public boolean isPanelOpen() {
		// Exact compare: only an offset set or clamped to 1 counts as open, so any point mid-drag
		// counts as closed.
		return slideOffset == 1f;
	}

	public void closePanel() {
		setSlideOffset(0f);
		if (listener != null)
			listener.onPanelClosed(getChildAt(1));
	}

	private void openPanel() {
		setSlideOffset(1f);
		if (listener != null)
			listener.onPanelOpened(getChildAt(1));
	}

	public void onClick(View v) {
		if (isPanelOpen()) {
			closePanel();
		} else {
			openPanel();
		}
	}

	private void setSlideOffset(float offset) {
		// A drag overshooting to 1.3 stops at 1, and one reaching -0.2 stops at 0.
		slideOffset = Math.max(0f, Math.min(1f, offset));
		placePanel();
		invalidate();
		if (listener != null)
			listener.onPanelSlide(getChildAt(1), slideOffset);
	}

	private void placePanel() {
		View panel = getChildAt(1);
		// With a 300 px panel and a 40 px drag view, offset 0 shifts the panel 260 px left,
		// leaving only the drag view's 40 px showing; offset 1 shifts it by 0.
		panel.setTranslationX(-(panel.getWidth() - dragView.getWidth()) * (1f - slideOffset));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
		placePanel();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null) {
			View panel = getChildAt(1);
			int right = (int) (panel.getRight() + panel.getTranslationX());
			shadow.setBounds(right, 0, right + shadow.getIntrinsicWidth(), getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			Rect hit = new Rect();
			// Raw screen coordinates match the screen-based rectangle. A drag view with no visible
			// part makes getGlobalVisibleRect false, so the down never counts.
			onDragView = dragView.getGlobalVisibleRect(hit) && hit.contains((int) ev.getRawX(), (int) ev.getRawY());
			downX = ev.getX();
			downOffset = slideOffset;
			dragging = false;
			return onDragView && !dragViewTouchEvents;
		}
		return onDragView && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!onDragView)
			return false;
		View panel = getChildAt(1);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && Math.abs(dx) > touchSlop) {
				dragging = true;
				if (listener != null)
					listener.onPanelDragStart(panel);
			}
			if (dragging)
				setSlideOffset(downOffset + dx / (panel.getWidth() - dragView.getWidth()));
			break;
		case MotionEvent.ACTION_UP:
			// A drag settles on the nearer side; a tap opens or closes.
			if (dragging ? slideOffset > 0.5f : !isPanelOpen()) {
				openPanel();
			} else {
				closePanel();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
