package com.yz.zl.widget.uk.co.senab.photoview.scrollerproxy;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * Implementation of OverScroller that uses Ice Cream Sandwich's new computeScrollOffset method.
 *
 */
@TargetApi(14)
public class IcsScroller extends GingerScroller
{
	public IcsScroller(final Context context)
	{
		super(context);
	}

	@Override
	public boolean computeScrollOffset()
	{
		// Reads the inherited OverScroller field directly, which is why GingerScroller exposes it.
		return mScroller.computeScrollOffset();
	}
}
