/*
 * A FrameLayout that attaches an AutofitHelper to each child added through addView, so that helper
 * adjusts the child's text size to fit. The AutofitTextView attributes are read once, at
 * construction, into sizeToFit, minTextSize and precision, and addView applies them to a new
 * helper for each child. Helpers are kept in a weak map keyed by child view, which the two getters
 * query by view or by child index.
 */
package com.yz.baselib.widget.autofixtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yz.baselib.R;

import me.grantland.widget.AutofitHelper;

import java.util.WeakHashMap;

/**
 * <pre>
 *     desc  : 自适应宽度文字容器，容纳的文本控件文字大小随父容器宽度变化而变化。同AutofitTextView属性
 * </pre>
 */
public class AutofitLayout extends FrameLayout {

  /**
   * With weak keys, an entry can be dropped once its child view is no longer strongly referenced
   * elsewhere.
   */
  public WeakHashMap<View, AutofitHelper> helpers = new WeakHashMap<>();


  public boolean sizeToFit;
  public float minTextSize;
  public float precision;

  public AutofitLayout(Context context) {
    super(context);
    initAttributes(context, null, 0);
  }

  public AutofitLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public AutofitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
    sizeToFit = true;
    // -1 means unset: addView applies only values above 0, so otherwise the helper keeps its own
    // defaults.
    minTextSize = -1;
    precision = -1;
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);

      sizeToFit = a.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
      // Read in pixels, which matches COMPLEX_UNIT_PX when the value is applied in addView.
      minTextSize = a.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, -1);
      precision = a.getFloat(R.styleable.AutofitTextView_precision, -1);

      a.recycle();
    }
  }

  public AutofitHelper getHelper(TextView textView) {
    return helpers.get(textView);
  }

  public AutofitHelper getHelperAt(int index) {
    // Returns null when the index has no child or the child has no helper.
    return helpers.get(getChildAt(index));
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    // Every child must be a TextView; any other view type throws here after it has already been
    // added.
    TextView layout = (TextView) child;
    AutofitHelper helper = AutofitHelper.create(layout).setEnabled(sizeToFit);
    if (precision > 0) {
      helper.setPrecision(precision);
    }
    if (minTextSize > 0) {
      helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }

    helpers.put(layout, helper);
  }
}
