/*
 * Builds bitmap badges: level icons, combo counters, guardian medals, fans cards and text strips.
 * Each builder decodes a mutable background or digit images from resources, measures text with a
 * TextPaint or Paint, draws onto a Canvas, then returns the Bitmap or wraps it as a Drawable
 * through ImageUtils. Digit-based badges split a number into decimal digits, place one image per
 * digit left to right in a fresh ARGB_8888 bitmap, and recycle the pieces.
 * createEffectLevelDrawable and setLevelIcon choose between the composite digit badges and the
 * background-plus-text badges. Thin wrappers supply the application context or a height of -1,
 * which means no scaling.
 */
package com.yz.live.basicres.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class LevelUtils {

    /**
     * Ascending list of 41 thresholds starting at 0. Inside this class it is read only by
     * getLevelExpThresholds.
     */
    public static long[] levelExpThresholds = {0l, 1000l, 5000l, 13000l, 27000l, 48000l, 80000l, 150000l, 290000l, 540000l, 1000000l,
            1400000l, 1800000l, 2300000l, 3100000l, 4000000l, 5000000l, 7000000l, 10000000l, 15000000l, 20000000l, 26000000l, 32000000l,
            39000000l, 46000000l, 54000000l, 62000000l, 71000000l, 80000000l, 90000000l, 100000000l, 110000000l, 125000000l, 145000000l, 170000000l,
            200000000l, 240000000l, 290000000l, 350000000l, 420000000l, 500000000l};

    /**
     * 主播等级图标，在背景图上绘制等级数字
     */
    public static Drawable createAnchorLevelDrawable(Context context, int level) {
        // inMutable is required because each decoded background is wrapped in a Canvas and drawn
        // on. Canvas rejects immutable bitmaps with IllegalStateException.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap bitmap;
        // Any level below 1, including negatives, uses the level-0 background, and 40 and above
        // share one background. For example, level 25 falls into the 20-29 branch.
        if (level < 1) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.anchor_level_0, options);
        } else if (level < 10) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.anchor_level_1_9, options);
        } else if (level < 20) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.anchor_level_10_19, options);
        } else if (level < 30) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.anchor_level_20_29, options);
        } else if (level < 40) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.anchor_level_30_39, options);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.anchor_level_40, options);
        }
        TextPaint mPaintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.akrobat_bold), Typeface.NORMAL);
        mPaintText.setTypeface(typeface);
        mPaintText.setColor(ContextCompat.getColor(context, R.color.common_color_white));
        mPaintText.setTextSize(SizeUtils.sp2px(13));
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect();
        String levelStr = String.valueOf(level);
        mPaintText.getTextBounds(levelStr, 0, levelStr.length(), rect);
        // Centres the digits horizontally, then shifts them right by half of 16dp. For example, a
        // 100px background, dp2px(16)=48 and 20px-wide text give x=(100+48-20)/2=64.
        float payWidth = (bitmap.getWidth() + SizeUtils.dp2px(16) - (rect.right - rect.left)) / 2.0F;
        // Placing the baseline at half of the background height plus the text height puts the
        // glyph box near the vertical middle. For example, a 60px background with 18px text bounds
        // gives y=39.
        float payHeight = (bitmap.getHeight() + (rect.bottom - rect.top)) / 2.0F;
        canvas.drawText("" + level, payWidth, payHeight, mPaintText);
        return ImageUtils.bitmap2Drawable(bitmap);
    }

    public static long[] getLevelExpThresholds() {
        // Returns a copy, so callers that edit the array do not change the shared field.
        return levelExpThresholds.clone();
    }

    public static Bitmap createComboBitmap(int comboCount) {
        // Shortcut that keeps the leading times sign.
        return createComboNumberBitmap(comboCount, false);
    }

    public static Bitmap createComboNumberBitmap(int comboCount, boolean noTimes) {
        // Zero and negatives return null, so callers must check the result before drawing.
        if (comboCount <= 0) return null;
        int[] numberRes;
        // Without the times sign the table has only ten slots, and index 10 is never read.
        if (noTimes) {
            numberRes = new int[10];
        } else {
            numberRes = new int[11];
        }
        // Counts below 100 use the "unma" digit images and 100 and above use the "unmb" images.
        // The whole number uses one set.
        if (comboCount < 100) {
            numberRes[0] = R.mipmap.combo_unma_0;
            numberRes[1] = R.mipmap.combo_unma_1;
            numberRes[2] = R.mipmap.combo_unma_2;
            numberRes[3] = R.mipmap.combo_unma_3;
            numberRes[4] = R.mipmap.combo_unma_4;
            numberRes[5] = R.mipmap.combo_unma_5;
            numberRes[6] = R.mipmap.combo_unma_6;
            numberRes[7] = R.mipmap.combo_unma_7;
            numberRes[8] = R.mipmap.combo_unma_8;
            numberRes[9] = R.mipmap.combo_unma_9;
            if (!noTimes) {
                numberRes[10] = R.mipmap.combo_unma_x;
            }
        } else {
            numberRes[0] = R.mipmap.combo_unmb_0;
            numberRes[1] = R.mipmap.combo_unmb_1;
            numberRes[2] = R.mipmap.combo_unmb_2;
            numberRes[3] = R.mipmap.combo_unmb_3;
            numberRes[4] = R.mipmap.combo_unmb_4;
            numberRes[5] = R.mipmap.combo_unmb_5;
            numberRes[6] = R.mipmap.combo_unmb_6;
            numberRes[7] = R.mipmap.combo_unmb_7;
            numberRes[8] = R.mipmap.combo_unmb_8;
            numberRes[9] = R.mipmap.combo_unmb_9;
            if (!noTimes) {
                numberRes[10] = R.mipmap.combo_unmb_x;
            }
        }
        List<Bitmap> bitmapList = new ArrayList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // Digits are taken from least significant upward, and each is inserted at the front so the
        // list ends in reading order. For 123 the list grows [3], then [2,3], then [1,2,3], and
        // with the times sign it becomes [x,1,2,3].
        while (comboCount > 0) {
            bitmapList.add(0, BitmapFactory.decodeResource(Utils.getApp().getResources(), numberRes[comboCount % 10], options));
            comboCount = comboCount / 10;
        }
        if (!noTimes) {
            bitmapList.add(0, BitmapFactory.decodeResource(Utils.getApp().getResources(), numberRes[10], options));
        }
        // Reserves 2dp per piece. With the times sign, the 4dp gap after it plus 2dp between
        // digits uses exactly that allowance; without it, 2dp stays empty on the right.
        int fullWidth = 0;
        for (Bitmap bitmap : bitmapList) {
            fullWidth += bitmap.getWidth() + SizeUtils.dp2px(2);
        }
        // Height is fixed at 26dp regardless of the images, so taller pieces are clipped.
        Bitmap fullBitmap = Bitmap.createBitmap(fullWidth, SizeUtils.dp2px(26), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fullBitmap);
        int paramX = 0;
        int paramY;
        for (int i = 0; i < bitmapList.size(); i++) {
            if (i == 0) {
                // Only the first piece is dropped 9dp, and only when it is the times sign. Digits
                // sit at the top.
                paramY = SizeUtils.dp2px(noTimes ? 0 : 9);
                paramX = 0;
            } else {
                // Each x is the previous piece's x plus that piece's width and a gap: 4dp after
                // the times sign, 2dp between digits.
                paramX += bitmapList.get(i - 1).getWidth() + SizeUtils.dp2px(((i == 1) && !noTimes) ? 4 : 2);
                paramY = 0;
            }
            canvas.drawBitmap(bitmapList.get(i), paramX, paramY, null);
        }
        // The source pieces are recycled once they have been copied into fullBitmap, and the
        // returned bitmap does not depend on them.
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
        return fullBitmap;
    }

    public static Drawable createEffectLevelDrawable(boolean isAnchor, int level, int medal, boolean beloved) {
        // Level zero or below yields null.
        if (level <= 0) return null;
        // Anchors, levels from 35 up, or medal 1 get the composite digit badge. Every other case
        // falls back to the unscaled user-level badge, with isOwner set to the inverse of beloved.
        if (isAnchor || level >= 35 || medal == 1) {
            int[] numberRes = new int[11];
            // Anchors and levels 50 and above get the "high" digit images. A non-anchor from 35 to
            // 49, or with medal 1 below 50, gets the "low" ones.
            if (isAnchor || level >= 50) {
                numberRes[0] = R.mipmap.effect_level_high_0;
                numberRes[1] = R.mipmap.effect_level_high_1;
                numberRes[2] = R.mipmap.effect_level_high_2;
                numberRes[3] = R.mipmap.effect_level_high_3;
                numberRes[4] = R.mipmap.effect_level_high_4;
                numberRes[5] = R.mipmap.effect_level_high_5;
                numberRes[6] = R.mipmap.effect_level_high_6;
                numberRes[7] = R.mipmap.effect_level_high_7;
                numberRes[8] = R.mipmap.effect_level_high_8;
                numberRes[9] = R.mipmap.effect_level_high_9;
                numberRes[10] = R.mipmap.effect_level_high_ji;
            } else {
                numberRes[0] = R.mipmap.effect_level_low_0;
                numberRes[1] = R.mipmap.effect_level_low_1;
                numberRes[2] = R.mipmap.effect_level_low_2;
                numberRes[3] = R.mipmap.effect_level_low_3;
                numberRes[4] = R.mipmap.effect_level_low_4;
                numberRes[5] = R.mipmap.effect_level_low_5;
                numberRes[6] = R.mipmap.effect_level_low_6;
                numberRes[7] = R.mipmap.effect_level_low_7;
                numberRes[8] = R.mipmap.effect_level_low_8;
                numberRes[9] = R.mipmap.effect_level_low_9;
                numberRes[10] = R.mipmap.effect_level_low_ji;
            }
            List<Bitmap> bitmapList = new ArrayList<>();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            // Uses the same front-insertion digit split as the combo builder, but here the suffix
            // image is appended after the digits. For example, level 42 gives [4,2,ji].
            while (level > 0) {
                bitmapList.add(0, BitmapFactory.decodeResource(Utils.getApp().getResources(), numberRes[level % 10], options));
                level = level / 10;
            }
            bitmapList.add(BitmapFactory.decodeResource(Utils.getApp().getResources(), numberRes[10], options));
            // Reserves 1dp per piece although only the suffix uses a gap, so the result has spare
            // transparent width on the right.
            int fullWidth = 0;
            for (Bitmap bitmap : bitmapList) {
                fullWidth += bitmap.getWidth() + SizeUtils.dp2px(1);
            }
            Bitmap fullBitmap = Bitmap.createBitmap(fullWidth, SizeUtils.dp2px(17), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(fullBitmap);
            int paramX = 0;
            int paramY;
            for (int i = 0; i < bitmapList.size(); i++) {
                // The last piece is always the suffix and always has at least one digit before it,
                // so get(i - 1) is in range. It is placed 1dp after the digits and 5dp lower.
                if (i == bitmapList.size() - 1) {
                    paramY = SizeUtils.dp2px(5);
                    paramX += bitmapList.get(i - 1).getWidth() + SizeUtils.dp2px(1);
                } else {
                    // Digits touch with no gap: each x is the previous x plus the previous digit's
                    // width.
                    paramX += (i > 0) ? bitmapList.get(i - 1).getWidth() : 0;
                    paramY = 0;
                }
                YzLogUtils.logMessage("---------------->" + bitmapList.get(i));
                canvas.drawBitmap(bitmapList.get(i), paramX, paramY, null);
            }
            for (Bitmap bitmap : bitmapList) {
                bitmap.recycle();
            }
            return ImageUtils.bitmap2Drawable(fullBitmap);
        } else {
            // Uses Utils.getApp(), so no caller context is needed.
            return createUserLevelBitmapDrawable(Utils.getApp(), level, !beloved, -1);
        }
    }

    public static Drawable createGuardianMedalDrawable(int type, String name) {
        // Uses the application context and a height of -1, which keeps the decoded size.
        return createGuardianMedal(Utils.getApp(), type, name, -1);
    }

    public static Drawable createGuardianMedal(Context context, int type, String name, float height) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // Types 1, 2 and 3 each pick a medal image and a built-in label, which is used when name
        // is null or empty. Any other type returns null before anything is drawn.
        switch (type) {
            case 1:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_ic_guardian_medal_silver, options);
                name = TextUtils.isEmpty(name) ? "白银" : name;
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_ic_guardian_medal_gold, options);
                name = TextUtils.isEmpty(name) ? "黄金" : name;
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_ic_guardian_medal_diamond, options);
                name = TextUtils.isEmpty(name) ? "钻石" : name;
                break;
            default:
                return null;
        }
        Canvas canvas = new Canvas(bitmap);
        TextPaint mPaintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(ContextCompat.getColor(context, R.color.common_color_white));
        mPaintText.setTextSize(SizeUtils.sp2px(10));
        Rect rect = new Rect();
        mPaintText.getTextBounds(name, 0, name.length(), rect);
        // The label is centred, then shifted right by half of (13 + type)dp: 7dp for type 1, 7.5dp
        // for type 2, 8dp for type 3.
        float payWidth = (bitmap.getWidth() + SizeUtils.dp2px(13 + type) - (rect.right - rect.left)) / 2.0F;
        // Subtracting 2dp lifts the baseline 1dp above the vertical centre.
        float payHeight = (bitmap.getHeight() + (rect.bottom - rect.top) - SizeUtils.dp2px(2)) / 2.0F;
        canvas.drawText(name, payWidth, payHeight, mPaintText);
        // A positive height is a target height in dp, and the width keeps the bitmap's aspect
        // ratio in integer pixels. For example, a 90x30 background with dp2px(height)=60 scales to
        // 180x60.
        return ImageUtils.bitmap2Drawable(height > 0 ? ImageUtils.scale(bitmap, bitmap.getWidth() * SizeUtils.dp2px(height) / bitmap.getHeight(), SizeUtils.dp2px(height)) : bitmap);
    }

    public static void setLevelIcon(Context context, int level, String anchor, int medal, ImageView imageView) {
        // Only the exact string "Y" selects the anchor badge. Null or any other value shows the
        // user badge built from the medal argument, and level is then not used.
        if (anchor != null && anchor.equals("Y")) {
            imageView.setImageDrawable(createAnchorLevelDrawable(context, level));
        } else {
            imageView.setImageDrawable(createUserLevelDrawable(context, medal));
        }
    }

    public static Bitmap createNicknameBitmap(Context context, String nickname) {
        // Fixed 120dp by 16dp canvas. Text is drawn from x=0 and anything wider is clipped.
        // nickname must not be null because its length is read.
        Bitmap bitmap = Bitmap.createBitmap(SizeUtils.dp2px(120), SizeUtils.dp2px(16), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        TextPaint mPaintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(ContextCompat.getColor(context, R.color.common_color_white));
        mPaintText.setTextSize(SizeUtils.sp2px(13));
        Rect rect = new Rect();
        mPaintText.getTextBounds(nickname, 0, nickname.length(), rect);
        // Same baseline as the medal label: 1dp above centre.
        float payHeight = (bitmap.getHeight() + (rect.bottom - rect.top) - SizeUtils.dp2px(2)) / 2.0F;
        canvas.drawText(nickname, 0, payHeight, mPaintText);
        return bitmap;
    }

    /**
     * 绘制一段文本到指定宽高的位图上，文字描边填充（FILL_AND_STROKE）
     */
    public static Bitmap createTextBitmap(String content, int color, int size, int width, int hight) {
        // size, width and hight are raw pixels; nothing is converted from dp or sp here.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(color);
        paint.setStrokeWidth(0.5f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Bitmap bitmap = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Because the top metric is negative, (hight - bottom - top)/2 centres the glyph box
        // vertically. For example, hight 40, top -30 and bottom 8 give a baseline of 31 using
        // integer division.
        canvas.drawText(content, 0, (hight - fontMetricsInt.bottom - fontMetricsInt.top) / 2, paint);
        canvas.save();
        LogUtils.d("绘制文本测试width=" + width + "height=" + hight);
        return bitmap;
    }

    public static Drawable createFansCardDrawable(int level, String service, int cardTyepe) {
        return createFansCard(Utils.getApp(), level, service, -1, cardTyepe);
    }

    public static Drawable createFansCard(Context context, int level, String service, float height, int cardType) {
        // A null service is replaced with an empty string, so getTextBounds always receives a
        // string.
        if (service == null) service = "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        int cardRes;
        // cardType 1 and 2 pick special backgrounds. Any other value, including 0, uses the plain
        // card.
        switch (cardType) {
            case 1:
                cardRes = R.drawable.ic_fans_card_super;
                break;
            case 2:
                cardRes = R.drawable.ic_fans_card_diamond;
                break;
            default:
                cardRes = R.drawable.ic_fans_card;
                break;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), cardRes, options);
        Canvas canvas = new Canvas(bitmap);
        TextPaint mPaintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(ContextCompat.getColor(context, R.color.common_color_white));
        mPaintText.setTextSize(SizeUtils.sp2px(12));
        Rect rect = new Rect();
        mPaintText.getTextBounds(service, 0, service.length(), rect);
        // Service text is centred and shifted 9dp right, then lifted 1dp like the medal label.
        float payWidth = (bitmap.getWidth() + SizeUtils.dp2px(18) - (rect.right - rect.left)) / 2.0F;
        float payHeight = (bitmap.getHeight() + (rect.bottom - rect.top) - SizeUtils.dp2px(2)) / 2.0F;
        canvas.drawText("" + service, payWidth, payHeight, mPaintText);
        // The level is drawn only when positive, and after the service text, because the same
        // paint is then switched to the bold font, a fixed colour and 8sp.
        if (level > 0) {
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.akrobat_bold), Typeface.NORMAL);
            mPaintText.setTypeface(typeface);
            mPaintText.setColor(Color.parseColor("#FF437E"));
            mPaintText.setTextSize(SizeUtils.sp2px(8));
            Rect rect2 = new Rect();
            String levelStr = String.valueOf(level);
            mPaintText.getTextBounds(levelStr, 0, levelStr.length(), rect2);
            // Centres the level inside a 20dp strip at the left edge of the card, independent of
            // the card width.
            float payWidth2 = (SizeUtils.dp2px(20) - (rect2.right - rect2.left)) / 2.0F;
            float payHeight2 = (bitmap.getHeight() + (rect2.bottom - rect2.top)) / 2.0F;
            canvas.drawText("" + level, payWidth2, payHeight2, mPaintText);
        }
        return ImageUtils.bitmap2Drawable(height > 0 ? ImageUtils.scale(bitmap, bitmap.getWidth() * SizeUtils.dp2px(height) / bitmap.getHeight(), SizeUtils.dp2px(height)) : bitmap);
    }

    public static Drawable createUserLevelDrawable(Context context, int level) {
        // Passes isOwner as false, so level 1 never takes the special image through this path.
        return createUserLevelDrawableWithFlag(context, level, false);
    }

    public static Drawable createUserLevelDrawableScaled(Context context, int level, float scale) {
        // scale is used as a target height in dp, not as a factor.
        return createUserLevelBitmapDrawable(context, level, false, scale);
    }

    public static Drawable createUserLevelDrawableWithFlag(Context context, int level, boolean isOwner) {
        return createUserLevelBitmapDrawable(context, level, isOwner, -1);
    }

    public static Drawable createUserLevelBitmapDrawable(Context context, int level, boolean isOwner, float scale) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // Evaluated before level is rewritten below, so the check sees the caller's value.
        boolean specialLevel = isSpecialLevel(level, isOwner);
        // Zero or negative levels reuse the special background and are drawn as "1".
        if (level <= 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_1_0_icon, options);
            level = 1;
        } else if (specialLevel) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_1_0_icon, options);
        } else if (level <= 2) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_1_icon, options);
        } else if (level <= 4) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_3_icon, options);
        } else if (level <= 9) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_5_icon, options);
        } else if (level <= 14) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_10_icon, options);
        } else if (level <= 24) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_15_icon, options);
        } else if (level <= 34) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_25_icon, options);
        } else if (level <= 44) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_35_icon, options);
        } else if (level <= 49) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_45_icon, options);
        } else if (level <= 54) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_50_icon, options);
        } else if (level <= 59) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_55_icon, options);
        } else if (level <= 74) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_60_icon, options);
        } else if (level <= 84) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_75_icon, options);
        } else if (level <= 99) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_85_icon, options);
        } else if (level <= 109) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_100_icon, options);
        } else if (level <= 119) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_110_icon, options);
        } else if (level <= 129) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_120_icon, options);
        } else if (level <= 139) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_130_icon, options);
        } else if (level <= 149) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_140_icon, options);
        } else if (level <= 159) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_150_icon, options);
        } else if (level <= 169) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_160_icon, options);
        } else if (level <= 179) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_170_icon, options);
        } else if (level <= 189) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_180_icon, options);
        } else if (level <= 199) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_190_icon, options);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.user_level_200_icon, options);
        }
        TextPaint mPaintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        Typeface typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.akrobat_bold), Typeface.NORMAL);
        mPaintText.setTypeface(typeface);
        mPaintText.setColor(ContextCompat.getColor(context, R.color.common_color_white));
        mPaintText.setTextSize(SizeUtils.sp2px(13));
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect();
        String levelStr = String.valueOf(level);
        mPaintText.getTextBounds(levelStr, 0, levelStr.length(), rect);
        // Centres the number and shifts it right by 5.5dp, half of 11dp.
        float payWidth = (bitmap.getWidth() + SizeUtils.dp2px(11) - (rect.right - rect.left)) / 2.0F;
        float payHeight = (bitmap.getHeight() + (rect.bottom - rect.top)) / 2.0F;
        canvas.drawText("" + level, payWidth, payHeight, mPaintText);
        // A positive scale gives a target height of dp2px(scale) with the width kept in
        // proportion. A value of -1 keeps the decoded size.
        return ImageUtils.bitmap2Drawable(scale > 0 ? ImageUtils.scale(bitmap, bitmap.getWidth() * SizeUtils.dp2px(scale) / bitmap.getHeight(), SizeUtils.dp2px(scale)) : bitmap);
    }

    /**
     * 连击次数图片，数字后带乘号
     */
    public static Bitmap createComboTimesBitmap(int times) {
        if (times <= 0) return null;
        // Always uses the "unma" digit set regardless of size, with a times image placed after the
        // digits rather than before them.
        int[] numberRes = new int[11];
        numberRes[0] = R.mipmap.combo_unma_0;
        numberRes[1] = R.mipmap.combo_unma_1;
        numberRes[2] = R.mipmap.combo_unma_2;
        numberRes[3] = R.mipmap.combo_unma_3;
        numberRes[4] = R.mipmap.combo_unma_4;
        numberRes[5] = R.mipmap.combo_unma_5;
        numberRes[6] = R.mipmap.combo_unma_6;
        numberRes[7] = R.mipmap.combo_unma_7;
        numberRes[8] = R.mipmap.combo_unma_8;
        numberRes[9] = R.mipmap.combo_unma_9;
        numberRes[10] = R.mipmap.combo_unma_times;
        List<Bitmap> bitmapList = new ArrayList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        while (times > 0) {
            bitmapList.add(0, BitmapFactory.decodeResource(Utils.getApp().getResources(), numberRes[times % 10], options));
            times = times / 10;
        }
        // The suffix is appended, so 15 becomes [1,5,times].
        bitmapList.add(BitmapFactory.decodeResource(Utils.getApp().getResources(), numberRes[10], options));
        // Reserves 2dp per piece, but pieces are drawn edge to edge, so the extra width stays
        // transparent on the right.
        int fullWidth = 0;
        for (Bitmap bitmap : bitmapList) {
            fullWidth += bitmap.getWidth() + SizeUtils.dp2px(2);
        }
        Bitmap fullBitmap = Bitmap.createBitmap(fullWidth, SizeUtils.dp2px(22), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fullBitmap);
        int paramX = 0;
        int paramY;
        for (int i = 0; i < bitmapList.size(); i++) {
            if (i == 0) {
                paramY = 0;
                paramX = 0;
            } else {
                paramX += bitmapList.get(i - 1).getWidth();
                paramY = 0;
            }
            canvas.drawBitmap(bitmapList.get(i), paramX, paramY, null);
        }
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
        // Built 22dp tall and scaled to 14dp. The width is multiplied by 14/22 in integer pixels
        // so proportions follow the height change.
        return ImageUtils.scale(fullBitmap, fullBitmap.getWidth() * 14 / 22, SizeUtils.dp2px(14));
    }

    public static boolean isSpecialLevel(int level, boolean isOwner) {
        // True only for level 1 with isOwner set.
        return level == 1 && isOwner;
    }

}
