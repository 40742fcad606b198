package com.yz.zl.widget.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * A picture the preview shows: its url and the bounds of its thumbnail on screen.
 */
public interface IThumbViewInfo extends Parcelable {

    String getUrl();

    Rect getBounds();
}
