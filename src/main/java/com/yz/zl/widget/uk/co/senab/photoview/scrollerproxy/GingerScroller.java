/*
 * Fits an OverScroller to the ScrollerProxy contract by delegating each method to one wrapped
 * instance, so a fling may overshoot its bounds. The caller starts motion with fling, then calls
 * computeScrollOffset each frame and reads getCurrX and getCurrY until isFinished is true.
 * forceFinished stops the motion early.
 */
package com.yz.zl.widget.uk.co.senab.photoview.scrollerproxy;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * Implementation of OverScroller that uses Gingerbread's OverScroller.
 *
 */
@TargetApi(9)
public class GingerScroller extends ScrollerProxy
{
	/**
	 * This field is public and final so subclasses such as IcsScroller use the same instance,
	 * which the constructor creates once.
	 */
	public final OverScroller mScroller;

	public GingerScroller(final Context context)
	{
		mScroller = new OverScroller(context);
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
		// overX and overY set how far past the min and max bounds the fling may travel before it
		// springs back. All ten arguments pass straight through.
		mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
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
