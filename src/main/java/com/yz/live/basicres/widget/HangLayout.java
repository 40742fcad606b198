/*
 * Sizes itself from its first child, an avatar, plus an extra band a quarter of the avatar's
 * width, and draws an SVGA hang image over the whole area at child index 1. The band is reserved
 * when a hang image is set or when constantSize is on (XML attribute constant_size, default true).
 * The setHangImg methods, enableHang, disableHang and clearHangImage change hanging and request a
 * new layout. onMeasure works out hangWidth and hangHeight, then onLayout centers the avatar,
 * stretches the hang view and places later children at the corners chosen by hang_layout_gravity,
 * inset by half the band.
 */
package com.yz.live.basicres.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.opensource.svgaplayer.SVGAImageView;
import com.yz.live.yequ.R;

/**
 * 带悬挂层的头像布局：第0个子View为头像，第1个为悬挂层，其余按hang_layout_gravity摆放。
 */
public class HangLayout extends ViewGroup {
    public int hangWidth, hangHeight;//悬挂层的宽高
    /**
     * Created and inserted at index 1 in onFinishInflate, which only runs after XML inflation; for
     * a layout built in code it stays null and the image setters do nothing.
     */
    public SVGAImageView hangView;//悬挂层View
    public boolean hanging;
    /**
     * When true, the band stays reserved without an image, so the size does not change as the hang
     * image comes and goes.
     */
    public boolean constantSize = true;

    public HangLayout(Context context) {
        this(context, null);
    }

    public HangLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HangLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HangLayout);
        constantSize = arr.getBoolean(R.styleable.HangLayout_constant_size, true);
        arr.recycle();
    }

    /**
     * Band size used on both axes in onMeasure and for the corner insets; it is 0 only when
     * hanging and constantSize are both false. hangHeight feeds only getHeightHangOffset.
     */
    private int getRealHangWidth() {
        return (hanging || constantSize) ? hangWidth : 0;
    }

    public boolean isConstantSize() {
        return constantSize;
    }

    public void enableHang() {
        hanging = true;
        requestLayout();
    }

    public void disableHang() {
        hanging = false;
        requestLayout();
    }

    public void clearHangImage() {
        if (null != hangView) {
            hanging = false;
            hangView.setImageDrawable(null);
            requestLayout();
        }
    }

    /**
     * Default, copied and XML params are all HangLayoutParams, which the corner branch of onLayout
     * casts to.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new HangLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new HangLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new HangLayoutParams(getContext(), attrs);
    }

    public View getAvatar() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    public SVGAImageView getHangView() {
        return hangView;
    }

    /**
     * Half the band, the same inset onLayout gives corner children; 0 when no band is reserved.
     */
    public int getHeightHangOffset() {
        return  (hanging || constantSize) ? hangHeight / 2 : 0;
    }

    /**
     * 悬挂层再布局中的宽度偏移量
     */
    public int getWidthHangOffset() {
        return (hanging || constantSize) ? hangWidth / 2 : 0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // An existing hangView is removed and re-added so it always ends up at index 1. Adding at
        // index 1 needs at least one inflated child, the avatar, or ViewGroup throws
        // IndexOutOfBoundsException.
        if (null == hangView) {
            hangView = new SVGAImageView(getContext());
            hangView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            removeView(hangView);
        }
        addView(hangView, 1);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();
        /*
        宽高为精确值
         */
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            if (View.GONE == child.getVisibility()) continue;
            int cl, ct;
            // The avatar is centered in the full measured size, ignoring padding. An 80px avatar
            // in a 100px layout (20px band, no padding) sits at 10,10, leaving half the band on
            // each side.
            if (i == 0) {
                //头像在居中位置
                cl = (width - child.getMeasuredWidth()) / 2;
                ct = (height - child.getMeasuredHeight()) / 2;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            } else if (i == 1) {
                //悬挂层全屏
                child.layout(0, 0, width, height);
            } else {
                HangLayoutParams lp = (HangLayoutParams) child.getLayoutParams();
                int leftMargin = lp.leftMargin;
                int topMargin = lp.topMargin;
                int rightMargin = lp.rightMargin;
                int bottomMargin = lp.bottomMargin;
                int gravity = lp.hangGravity;
                // Corner children are inset by padding, margin and half the band. With a 20px band
                // and zero padding and margins, a top-left child starts at 10,10, flush with the
                // avatar's corner.
                if (gravity == HangLayoutParams.GRAVITY_TOP_LEFT) {
                    child.layout(pl + leftMargin + getRealHangWidth() / 2, pt + topMargin + getRealHangWidth() / 2, pl + leftMargin + child.getMeasuredWidth() + getRealHangWidth() / 2, pt + topMargin + child.getMeasuredHeight() + getRealHangWidth() / 2);
                } else if (gravity == HangLayoutParams.GRAVITY_TOP_RIGHT) {
                    child.layout(width - child.getMeasuredWidth() - pr - rightMargin - getRealHangWidth() / 2, pt + topMargin + getRealHangWidth() / 2, width - pr - rightMargin - getRealHangWidth() / 2, pt + topMargin + child.getMeasuredHeight() + getRealHangWidth() / 2);
                } else if (gravity == HangLayoutParams.GRAVITY_BOTTOM_LEFT) {
                    child.layout(pl + leftMargin + getRealHangWidth() / 2, height - child.getMeasuredHeight() - pb - bottomMargin - getRealHangWidth() / 2, pl + leftMargin + child.getMeasuredWidth() + getRealHangWidth() / 2, height - pb - bottomMargin - getRealHangWidth() / 2);
                } else if (gravity == HangLayoutParams.GRAVITY_BOTTOM_RIGHT) {
                    child.layout(width - child.getMeasuredWidth() - pr - rightMargin - getRealHangWidth() / 2, height - child.getMeasuredHeight() - pb - bottomMargin - getRealHangWidth() / 2, width - pr - rightMargin - getRealHangWidth() / 2, height - pb - bottomMargin - getRealHangWidth() / 2);
                } else {
                    // GRAVITY_NONE or any other value places the child top-left by padding and
                    // margins only, with no band inset.
                    child.layout(pl + leftMargin, pt + topMargin, child.getMeasuredWidth() + pl + leftMargin, child.getMeasuredHeight() + pt + topMargin);
                }
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child, the hang view included, is measured against the parent's own specs, but
        // only the avatar's size is used.
        for (int i = 0, len = getChildCount(); i < len; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        // Needs a child 0 whose params are MarginLayoutParams; the generated HangLayoutParams
        // qualify.
        View avatarLayer = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) avatarLayer.getLayoutParams();
        int w = avatarLayer.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        int h = avatarLayer.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        //悬挂层宽高参考为头像宽高的四分之一
        hangWidth = (int) (w * 0.25);
        hangHeight = (int) (h * 0.25);
        w += getRealHangWidth();
        h += getRealHangWidth();
        setMeasuredDimension(w + getPaddingLeft() + getPaddingRight(), h + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the hang view's params at the layout's new size; onLayout also stretches it to the
        // full size.
        if (null != hangView) {
            LayoutParams lp = hangView.getLayoutParams();
            lp.width = w;
            lp.height = h;
            hangView.setLayoutParams(lp);
        }
    }

    public void setConstantSize(boolean constantSize) {
        this.constantSize = constantSize;
    }

    public void setHangImgBitmap(Bitmap bitmap) {
        if (null != hangView) {
            // A null bitmap clears hanging, so with constantSize off the next measure drops the
            // band and the layout shrinks.
            if (null == bitmap) {
                hanging = false;
            } else {
                hanging = true;
            }
            hangView.setImageBitmap(bitmap);
            requestLayout();
        }
    }

    public void setHangImgDrawable(Drawable drawable) {
        if (null != hangView) {
            if (null == drawable) {
                hanging = false;
            } else {
                hanging = true;
            }
            hangView.setImageDrawable(drawable);
            requestLayout();
        }
    }

    public void setHangImgResource(@DrawableRes int res) {
        if (null != hangView) {
            // Resource id 0 means no image and clears hanging.
            if (0 == res) {
                hanging = false;
            } else {
                hanging = true;
            }
            hangView.setImageResource(res);
            requestLayout();
        }
    }

    public static class HangLayoutParams extends MarginLayoutParams {
        public static final int GRAVITY_NONE = -1;
        public static final int GRAVITY_TOP_LEFT = 0;
        public static final int GRAVITY_TOP_RIGHT = 1;
        public static final int GRAVITY_BOTTOM_LEFT = 2;
        public static final int GRAVITY_BOTTOM_RIGHT = 3;
        /**
         * Read from XML with GRAVITY_NONE as the default; the other constructors leave it at 0,
         * which is GRAVITY_TOP_LEFT.
         */
        public int hangGravity;

        public HangLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray arr = c.obtainStyledAttributes(attrs, R.styleable.HangLayout);
            hangGravity = arr.getInt(R.styleable.HangLayout_hang_layout_gravity, GRAVITY_NONE);
            arr.recycle();
        }

        public HangLayoutParams(int width, int height) {
            super(width, height);
        }

        public HangLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public HangLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
