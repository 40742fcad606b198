/*
 * Holds the context and illustration list behind a nine-grid of images, builds the rounded image
 * view used for each cell, and offers a click hook that does nothing unless a subclass overrides
 * it.
 */
package com.yz.zl.widget.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.zl.R;
import com.yz.zl.bean.Illustration;

import java.io.Serializable;
import java.util.List;

public abstract class NineGridViewAdapter implements Serializable {

    public Context context;
    public List<Illustration> illustrations;

    public NineGridViewAdapter(Context context, List<Illustration> illustrations) {
        this.context = context;
        this.illustrations = illustrations;
    }

    /**
     * 自定义这个item的样式
     *
     * @param context 上下文
     * @return RoundImageView
     */
    public RoundedImageView createImageView(Context context) {
        // The wrapper type is stored as a RoundedImageView, so it is a subtype of it; the 5 dp
        // radius is converted to pixels for the current screen density.
        RoundedImageView imageView = new NineGridViewWrapper(context);
        imageView.setCornerRadius(SizeUtils.dp2px(5));
        // Center crop fills the cell and trims any overflow, and the gray7 color resource is the
        // view's first image.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.color.gray7);
        return imageView;
    }

    public List<Illustration> getIllustrations() {
        return illustrations;
    }

    /**
     * Only the reference is swapped, so the adapter and the caller share one list afterwards.
     */
    public void setIllustrations(List<Illustration> illustrations) {
        this.illustrations = illustrations;
    }

    /**
     * 单击图片
     *
     * @param context  上下文
     * @param view     被点的图像view
     * @param position 被点击九宫格中的第N张图，从0开始
     */
    public void onItemClick(Context context, NineGridView view, int position, List<Illustration> list) {

    }

}
