/*
 * ViewPager whose touch paging can be switched off through canScroll, while setCurrentItem and
 * scrollTo still change pages from code.
 */
package com.yz.live.basiclib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CompatViewPager extends ViewPager{
	public boolean canScroll = true;
	
	public CompatViewPager(Context context) {
		super(context);
	}
	
	public CompatViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When canScroll is false, both touch methods return false, so the pager neither
		// intercepts events from its children nor consumes them. An IllegalArgumentException from
		// the superclass is swallowed, and the event counts as unhandled.
		try {
			if (canScroll) {
				return super.onInterceptTouchEvent(event);
			}
		} catch (IllegalArgumentException ex) {

		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			if (canScroll) {
				return super.onTouchEvent(event);
			}
		} catch (IllegalArgumentException ex) {

		}
		return false;
	}
	
	
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
			super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	public void setCanScroll(boolean enable) {
		this.canScroll = enable;
	}
}
