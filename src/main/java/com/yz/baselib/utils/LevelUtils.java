/*
 * Renders level, combo and star badges as bitmaps for ImageViews. createComboBitmap decodes one
 * digit image for each decimal digit of the count, puts the combo_x image in front of them and
 * lays them out left to right on a new 22dp-high bitmap. createLevelDrawable and
 * createStarDrawable decode a mutable background image, draw text onto it with a Canvas and wrap
 * it as a Drawable, which setLevelIcon and setStarIcon hand to a view. loadRankIcon instead loads
 * a rank image through Glide by index.
 */
package com.yz.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.baselib.R;
import com.yz.baselib.base.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class LevelUtils {

    /**
     * Returns null for a zero or negative count; otherwise it returns a new ARGB_8888 bitmap that
     * the caller owns.
     */
    public static Bitmap createComboBitmap(int combo) {
        if (combo <= 0)
            return null;

        Integer[] levelRes = new Integer[]{
                R.mipmap.combo_0,
                R.mipmap.combo_1,
                R.mipmap.combo_2,
                R.mipmap.combo_3,
                R.mipmap.combo_4,
                R.mipmap.combo_5,
                R.mipmap.combo_6,
                R.mipmap.combo_7,
                R.mipmap.combo_8,
                R.mipmap.combo_9,
                R.mipmap.combo_x
        };

        List<Bitmap> bitmaps = new ArrayList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * BitmapFactory.cpp中需要实现复用
         * "Unable to reuse an immutable bitmap as an image decoder target."
         */
        options.inMutable = true;//可复用

        // Digits are taken from the low end with %10, and each one is inserted at index 0, so the
        // list ends up in reading order. For 205 the list becomes [2, 0, 5], and the line after
        // the loop puts combo_x in front, giving [x, 2, 0, 5].
        while (combo > 0){
            bitmaps.add(0, BitmapFactory.decodeResource(Utils.getApp().getResources(), levelRes[combo%10], options));
            combo = combo / 10;
        }
        bitmaps.add(0, BitmapFactory.decodeResource(Utils.getApp().getResources(), levelRes[10], options));

        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            // Each image counts its width plus 2dp. The layout loop puts 4dp before the second
            // image and 2dp before each later one, so n images end exactly at the sum of their
            // widths plus n times 2dp, which is the width computed here.
            width += bitmap.getWidth() + SizeUtils.dp2px(2f);
        }

        // The height is fixed at 22dp whatever the digit images measure, and anything taller is
        // cut off at the bitmap bounds.
        Bitmap tempBitmap = Bitmap.createBitmap(width, SizeUtils.dp2px(22f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);

        int left = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            //第二个字符要与x对齐 需要多加2dp
            left = i == 0 ? 0 : (left + bitmaps.get(i -1).getWidth() + ((i == 1) ? SizeUtils.dp2px(4f) : SizeUtils.dp2px(2f)));
            canvas.drawBitmap(bitmaps.get(i), left, 0, null);
        }

        // The digit bitmaps are recycled once their pixels have been drawn into tempBitmap, which
        // is the only bitmap returned.
        for (Bitmap bitmap : bitmaps) {
            bitmap.recycle();
        }

        return tempBitmap;
    }

    /**
     * Uses size 10, for which the canvas scale in createLevelDrawable is 1.
     */
    public static Drawable getLevelDrawable(Context context, int lv) {
        return createLevelDrawable(context, lv, 10);
    }

    public static Drawable createLevelDrawable(Context context, int lv, int size) {
        Bitmap bg = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * BitmapFactory.cpp中需要实现复用
         * "Unable to reuse an immutable bitmap as an image decoder target."
         */
        options.inMutable = true;//可复用
        // Chooses the background in bands of five levels. lv 37 falls in [35, 40) and uses
        // ic_level_bg_35; any lv below 5, negatives included, uses ic_level_bg_1, and 100 or more
        // uses ic_level_bg_100.
        if (lv < 5) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_1, options);
        } else if (lv < 10) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_5, options);
        } else if (lv < 15) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_10, options);
        } else if (lv < 20) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_15, options);
        } else if (lv < 25) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_20, options);
        } else if (lv < 30) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_25, options);
        } else if (lv < 35) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_30, options);
        } else if (lv < 40) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_35, options);
        } else if (lv < 45) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_40, options);
        } else if (lv < 50) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_45, options);
        } else if (lv < 55) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_50, options);
        } else if (lv < 60) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_55, options);
        } else if (lv < 65) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_60, options);
        } else if (lv < 70) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_65, options);
        } else if (lv < 75) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_70, options);
        } else if (lv < 80) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_75, options);
        } else if (lv < 85) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_80, options);
        } else if (lv < 90) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_85, options);
        } else if (lv < 95) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_90, options);
        } else if (lv < 100) {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_95, options);
        } else {
            bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_level_bg_100, options);
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text is drawn straight onto the decoded bitmap, which is why it was decoded mutable; a
        // Canvas cannot wrap an immutable bitmap.
        Canvas canvas = new Canvas(bg);

        // Scales every later coordinate and text size by size/10. With size 20 this doubles the
        // dp-based x and the sp-based text size, on top of their own growth with size.
        canvas.scale(size * 1f / 10, size * 1f / 10);

        // draw text vertically centered on the Canvas
        int x = 0;
        // Only the left offset depends on the digit count, and the colour is white in every
        // branch. For size 10 the offset is 9dp for one digit, 6dp for two and 3dp for three or
        // more, so longer labels start further left.
        if (lv < 10) {
            //个位数
            x = SizeUtils.dp2px(size - 1);
            levelPaint.setColor(ContextCompat.getColor(context, R.color.white));
        } else if (lv < 100) {
            //两位数
            x = SizeUtils.dp2px((size - 1) * 2f / 3);
            levelPaint.setColor(ContextCompat.getColor(context,  R.color.white));
        } else {
            //三位数
            x = SizeUtils.dp2px((size - 1) * 1f / 3);
            levelPaint.setColor(ContextCompat.getColor(context,  R.color.white));
        }

        levelPaint.setTextSize(SizeUtils.sp2px(size));
        levelPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = levelPaint.getFontMetrics();
        float top = fm.top;//为基线到字体上边框的距离
        float bottom = fm.bottom;//为基线到字体下边框的距离
        // FontMetrics top is negative and bottom is positive relative to the baseline. Subtracting
        // their average from half the bitmap height therefore puts the middle of the text box on
        // the bitmap's vertical centre, measured in unscaled bitmap pixels.
        int y = (int) (bg.getHeight()/2 - top/2 - bottom/2);
        // The label is the text LV. followed by lv, for example LV.37.
        canvas.drawText("LV." + lv, 0, ("LV." + lv).length(), x, y, levelPaint);

        return ImageUtils.bitmap2Drawable(bg);
    }

    /**
     * Always draws onto ic_star_3 and does not read lv. title must not be null, because its length
     * is taken for drawText.
     */
    public static Drawable createStarDrawable(Context context, int lv, String title) {
        Bitmap bg = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * BitmapFactory.cpp中需要实现复用
         * "Unable to reuse an immutable bitmap as an image decoder target."
         */
        options.inMutable = true;//可复用
        bg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_star_3, options);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bg);

        // draw text vertically centered on the Canvas
        int x = SizeUtils.dp2px(28f);
        levelPaint.setTextSize(SizeUtils.sp2px(10f));
        levelPaint.setColor(ContextCompat.getColor(context,  R.color.color_1E1E1E));
        levelPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = levelPaint.getFontMetrics();
        float top = fm.top;//为基线到字体上边框的距离
        float bottom = fm.bottom;//为基线到字体下边框的距离
        // Uses the same vertical centring as createLevelDrawable, here without canvas scaling,
        // with the text starting 28dp from the left.
        int y = (int) (bg.getHeight()/2 - top/2 - bottom/2);
        canvas.drawText(title, 0, title.length(), x, y, levelPaint);

        return ImageUtils.bitmap2Drawable(bg);
    }

    /**
     * 加载等级图标
     */
    public static void loadRankIcon(ImageView mIvRank, int rank) {
        // A null view or a negative rank leaves the view untouched.
        if (mIvRank == null || rank < 0)
            return;

        // The rank is an index offset by four: rank 0 loads ic_rank4 and rank 16 loads ic_rank20.
        Integer[] resIds = new Integer[]{
                R.mipmap.ic_rank4,
                R.mipmap.ic_rank5,
                R.mipmap.ic_rank6,
                R.mipmap.ic_rank7,
                R.mipmap.ic_rank8,
                R.mipmap.ic_rank9,
                R.mipmap.ic_rank10,
                R.mipmap.ic_rank11,
                R.mipmap.ic_rank12,
                R.mipmap.ic_rank13,
                R.mipmap.ic_rank14,
                R.mipmap.ic_rank15,
                R.mipmap.ic_rank16,
                R.mipmap.ic_rank17,
                R.mipmap.ic_rank18,
                R.mipmap.ic_rank19,
                R.mipmap.ic_rank20
        };
        // Ranks of 17 or more are ignored the same way, so the view keeps whatever it showed
        // before.
        if(rank >= resIds.length)
            return;
        GlideApp.with(mIvRank).load(resIds[rank]).into(mIvRank);
    }

    /**
     * 显示等级图标
     */
    public static void setLevelIcon(Context context, int level, ImageView levelView) {
        // levelView must be non-null; the drawable is built with the default size of 10.
        levelView.setImageDrawable(LevelUtils.getLevelDrawable(context, level));
    }

    public static void setStarIcon(Context context, int level, String title, ImageView levelView) {
        levelView.setImageDrawable(LevelUtils.createStarDrawable(context, level, title));
    }
}
