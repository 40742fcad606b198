/*
 * Fits the plain Scroller to the same ScrollerProxy contract as GingerScroller by delegating each
 * method to one wrapped instance. The difference is that motion stops at the bounds instead of
 * overshooting.
 */
package com.yz.zl.widget.uk.co.senab.photoview.scrollerproxy;

import android.content.Context;
import android.widget.Scroller;

/**
 * Implementation of OverScroller that uses the pre-Gingerbread Scroller.
 *
 */
public class PreGingerScroller extends ScrollerProxy
{
	public final Scroller mScroller;

	public PreGingerScroller(final Context context)
	{
		mScroller = new Scroller(context);
	}

	@Override
	public boolean computeScrollOffset()
	{
		return mScroller.computeScrollOffset();
	}

	@Override
	public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY,
					  final int overX, final int overY)
	{
		// Scroller.fling takes no overscroll arguments, so overX and overY are dropped and the
		// position stays within minX..maxX and minY..maxY. For example, overX of 50 has no effect.
		mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	@Override
	public void forceFinished(final boolean finished)
	{
		mScroller.forceFinished(finished);
	}

	@Override
	public int getCurrX()
	{
		return mScroller.getCurrX();
	}

	@Override
	public int getCurrY()
	{
		return mScroller.getCurrY();
	}

	@Override
	public boolean isFinished()
	{
		return mScroller.isFinished();
	}
}
