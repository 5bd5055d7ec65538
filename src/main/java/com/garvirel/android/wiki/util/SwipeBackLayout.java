package com.garvirel.android.wiki.util;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: a drag to the right from the left edge moves the content along, and
 * released past a third of the width finishes the activity. setSlideAble(false) turns it off.
 */
public class SwipeBackLayout extends FrameLayout {

	private Activity mActivity;
	private View mContentView;
	private boolean mSlideAble = true;
	private final int mTouchSlop;
	private float mDownX;
	private boolean mDragging;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Moves the activity's decor content into this layout and this layout into the decor. */
	public void attachToActivity(Activity activity) {
		mActivity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The decor's first child is moved into this layout. Call this once per activity: a second
		// call would find this layout as child 0.
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		mContentView = content;
		decor.addView(this);
	}

	public void setSlideAble(boolean slideAble) {
		mSlideAble = slideAble;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mSlideAble) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a drag that starts in the left tenth of the width and moves right by more than
			// the touch slop is taken. E.g. on 1080 px it must start under 108 px.
			if (mDownX < getWidth() / 10f && ev.getX() - mDownX > mTouchSlop) {
				mDragging = true;
				// Returning true sends the rest of the gesture to onTouchEvent.
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSlideAble || mContentView == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mDragging) {
				// The content follows the finger but never moves left of 0.
				mContentView.setTranslationX(Math.max(0, ev.getX() - mDownX));
			}
			// Every event is consumed, so the gesture stays with this layout once taken.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Released past a third of the width (360 px on 1080), the activity finishes;
			// otherwise the content snaps back to 0.
			if (mDragging && mContentView.getTranslationX() > getWidth() / 3f && mActivity != null) {
				mActivity.finish();
			} else {
				mContentView.setTranslationX(0);
			}
			mDragging = false;
			return true;
		default:
			return true;
		}
	}
}
