/*
 * An image view that is measured as a square and has its drawing clipped to a rounded rectangle.
 * onMeasure passes the width spec for both dimensions, so the height follows the width. onLayout
 * records the final size, and onDraw uses that size to build a clip path whose corners are
 * quadratic curves of cornerRadius, read from the corner attribute.
 */
package com.yz.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.yz.baselib.R;

/**
 * 自定义，实现圆角+宽度=高度 ps：由于会实现成圆角，所以高度不好自定义，所以暂时先按照这样来
 */
public class SquareImageView extends AppCompatImageView {

  /**
   * Set in onLayout; both stay 0 before the first layout, so onDraw skips clipping until then.
   */
  public float width, height;

  public float cornerRadius; // 圆角弧度

  /**
   * Reads no attributes, so cornerRadius stays 0 and the corners stay square.
   */
  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
    cornerRadius = a.getDimension(R.styleable.SquareImageView_corner, 0);
    a.recycle();
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
    cornerRadius = a.getDimension(R.styleable.SquareImageView_corner, 0);
    a.recycle();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // For example, with width and height 100 and radius 20, each corner curves from 20px along one
    // edge to 20px along the other, using the corner point as control.
    if (width >= cornerRadius && height > cornerRadius) {
      Path path = new Path();
      path.moveTo(cornerRadius, 0);
      path.lineTo(width - cornerRadius, 0);
      path.quadTo(width, 0, width, cornerRadius);
      path.lineTo(width, height - cornerRadius);
      path.quadTo(width, height, width - cornerRadius, height);
      path.lineTo(cornerRadius, height);
      path.quadTo(0, height, 0, height - cornerRadius);
      path.lineTo(0, cornerRadius);
      path.quadTo(0, 0, cornerRadius, 0);
      canvas.clipPath(path);
    }

    super.onDraw(canvas);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    width = getWidth();
    height = getHeight();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width spec is passed as the height spec too, which makes the measured height follow the
    // width.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
