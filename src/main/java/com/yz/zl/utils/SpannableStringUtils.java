/*
 * Builds spans for text styling: one marks the unit inside a "price(unit)" string with a custom
 * typeface span, and the other bolds a given range and sets the result on a TextView.
 */
package com.yz.zl.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.yz.zl.widget.BoldSpan;
import com.yz.zl.widget.XuanLiaoTextfaceSpan;

public class SpannableStringUtils {
    public static Spannable buildStyledSpannable(Context context, String priceText, String unitText) {
        String fullText = priceText + "(" + unitText + ")";
        Spannable span = new SpannableStringBuilder(priceText + "(" + unitText + ")");
        // The span covers only the unit inside the parentheses; for "99" and "元" the text is
        // "99(元)", start is 3 and end is 4.
        int start = priceText.length() + 1;
        int end = unitText.length() + start;
        // The font is loaded from the asset file on every call, and a missing asset makes
        // createFromAsset fail.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-Bold.otf");

        span.setSpan(
                new XuanLiaoTextfaceSpan(fullText, typeface),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void setBoldRange(TextView tv,String text ,int start, int end) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // start and end must satisfy 0 <= start <= end <= text.length(), or setSpan throws.
        spannable.setSpan(
                new BoldSpan(0),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannable);
    }
}
