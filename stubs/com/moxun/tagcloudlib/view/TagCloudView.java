/*
 * Lays each adapter view at the centre, then translates it to its point on a unit sphere, scaled
 * to a third of the smaller side and sized by depth; a drag turns every point and re-places the
 * views.
 */
package com.moxun.tagcloudlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for TagCloudLib's TagCloudView (library not served): the adapter's views spread over a
 * sphere that turns with a drag; each view is scaled by depth and its adapter told
 * how far back it stands.
 */
public class TagCloudView extends ViewGroup {

    private TagsAdapter adapter;
    private float[][] points = new float[0][];
    private float lastX;
    private float lastY;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Style attributes go only to the ViewGroup here, unlike TagCloudView, which reads its own
     * settings, such as radius, from them.
     */
    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        reset();
    }

    void reset() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        points = new float[count][];
        for (int i = 0; i < count; i++) {
            // points spread evenly over the unit sphere (golden-angle spiral)
            double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
            double r = Math.sqrt(1 - y * y);
            double theta = i * Math.PI * (3 - Math.sqrt(5));
            points[i] = new float[]{(float) (Math.cos(theta) * r), (float) y, (float) (Math.sin(theta) * r)};
            View view = adapter.getView(getContext(), i, this);
            addView(view);
        }
        placeTags();
    }

    private void rotate(float ax, float ay) {
        double sinX = Math.sin(ax), cosX = Math.cos(ax), sinY = Math.sin(ay), cosY = Math.cos(ay);
        for (float[] p : points) {
            double y1 = p[1] * cosX - p[2] * sinX;
            double z1 = p[1] * sinX + p[2] * cosX;
            double x2 = p[0] * cosY + z1 * sinY;
            double z2 = -p[0] * sinY + z1 * cosY;
            p[0] = (float) x2;
            p[1] = (float) y1;
            p[2] = (float) z2;
        }
        placeTags();
    }

    private void placeTags() {
        int radius = Math.min(getWidth(), getHeight()) / 3;
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            float scale = (p[2] + 2) / 3;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(p[0] * radius);
            child.setTranslationY(p[1] * radius);
            child.setTranslationZ(p[2]);
            adapter.onThemeColorChanged(child, i, (1 - p[2]) / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        placeTags();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            rotate(-(e.getY() - lastY) / 500f, (e.getX() - lastX) / 500f);
            lastX = e.getX();
            lastY = e.getY();
        }
        return true;
    }
}
