package com.yz.zl.widget.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yz.zl.bean.Illustration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine pictures of a post: one picture large, four in two rows of two, others in
 * rows of three. A tap on a picture goes to the adapter's onItemClick.
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public static final int MAX_SIZE = 9;

    public ImageLoader imageLoader;
    public NineGridViewAdapter adapter;
    public List<ImageView> imageViews = new ArrayList<>();
    public List<Illustration> illustrations = new ArrayList<>();
    public int gridSpacing;
    public int singleImageSize;
    public int columnCount;
    public int rowCount;
    public int gridSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        gridSpacing = (int) (4 * density);
        singleImageSize = (int) (200 * density);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<Illustration> list = adapter.getIllustrations();
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(list.size(), MAX_SIZE);
        rowCount = count == 4 ? 2 : (count + 2) / 3;
        columnCount = count == 4 ? 2 : Math.min(count, 3);
        removeAllViews();
        illustrations = list;
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            if (imageLoader != null) {
                Illustration illustration = list.get(i);
                String url = illustration.getThumUrl() != null ? illustration.getThumUrl() : illustration.getUrl();
                imageLoader.onDisplayImage(getContext(), imageView, url);
            }
            if (imageView instanceof NineGridViewWrapper) {
                ((NineGridViewWrapper) imageView).setMoreNum(i == count - 1 ? list.size() - count : 0);
            }
        }
        requestLayout();
    }

    public ImageView getImageView(final int position) {
        ImageView imageView;
        if (position < imageViews.size()) {
            imageView = imageViews.get(position);
        } else {
            imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemClick(getContext(), NineGridView.this, position, adapter.getIllustrations());
                }
            });
            imageViews.add(imageView);
        }
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (getChildCount() > 0) {
            if (getChildCount() == 1) {
                gridSize = Math.min(singleImageSize, totalWidth);
            } else {
                gridSize = (totalWidth - gridSpacing * 2) / 3;
            }
            int spec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
            height = gridSize * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (gridSize + gridSpacing) * column + getPaddingLeft();
            int top = (gridSize + gridSpacing) * row + getPaddingTop();
            getChildAt(i).layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
