/*
 * Frame layout that lets an optional listener decide, at the start of each gesture, whether to
 * take the touch stream away from its children. It also stops an enclosing scroll container from
 * intercepting while a move is in progress. onInterceptTouchEvent records when it took over, and
 * onTouchEvent checks that flag on the ending event. Every event reaching onTouchEvent is
 * consumed.
 */
package com.yz.live.livecp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

//禁止ScrollView嵌套该View时滑动ScrollView
public class ForbidOuterScrollFl extends FrameLayout
{
	/**
	 * True from an intercepted ACTION_DOWN until the next up, cancel or action 4 event reaches
	 * onTouchEvent.
	 */
	public boolean intercepted;

	public interface InterceptListener
	{
		boolean shouldIntercept(MotionEvent event);
	}

	public interface OnTouchEvent
	{
		void onTouchEvent(MotionEvent event);
	}

	public InterceptListener interceptListener;
	public OnTouchEvent touchListener;

	public InterceptListener getInterceptListener()
	{
		return interceptListener;
	}

	public ForbidOuterScrollFl(@NonNull Context context)
	{
		super(context);
	}

	public ForbidOuterScrollFl(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ForbidOuterScrollFl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (interceptListener != null)
			{
				// A false answer means this view takes the gesture, and its children receive no
				// further events from it.
				if (!interceptListener.shouldIntercept(ev))
				{
					intercepted = true;
					return true;
				}
				else
				{
					return super.onInterceptTouchEvent(ev);
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case 4:
				// Lets the parent intercept again once the gesture ends.
				getParent().requestDisallowInterceptTouchEvent(false);
				if (intercepted)
				{
					intercepted = false;
					// The ending event of an intercepted gesture is consumed here and never
					// reaches touchListener.
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Keeps an enclosing ScrollView from taking over the gesture while the finger
				// moves.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
		}
		if (touchListener != null)
		{
			touchListener.onTouchEvent(event);
		}

		// Always returning true means this view keeps receiving the rest of each gesture after
		// ACTION_DOWN.
		return true;
	}

	public void setInterceptListener(InterceptListener interceptListener)
	{
		this.interceptListener = interceptListener;
	}

	public void setOnTouchEvent(OnTouchEvent event)
	{
		this.touchListener = event;
	}
}
