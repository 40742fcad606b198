/*
 * Turns emoji tags in text into ImageSpans. TAG_PATTERN finds bracketed runs of one to four
 * characters, getEmojiRes looks each one up in EMOJI_TAGS and returns the drawable at the same
 * index of EMOJI_RES, and makeSpan sizes that drawable as a square. Unknown tags stay as plain
 * text. Shown text is rebuilt as a new SpannableString, while the input box is changed in place,
 * over the inserted range only.
 */
package com.dalmelia.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.example.imuikit.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in chat text are written as tags such as "[微笑]"; shown text and the input box draw
 * each known tag as its image.
 */
public class MoonUtil {

    /**
     * Parallel to EMOJI_RES: the tag at index i maps to the drawable at index i, so both arrays
     * must keep the same length and order.
     */
    public static final String[] EMOJI_TAGS = {
            "[微笑]", "[大笑]", "[害羞]", "[调皮]", "[惊讶]", "[流泪]", "[生气]", "[亲亲]", "[可爱]", "[得意]",
            "[困]", "[晕]", "[再见]", "[爱心]", "[心碎]", "[玫瑰]", "[点赞]", "[握手]", "[鼓掌]", "[OK]"};

    public static final int[] EMOJI_RES = {
            R.drawable.emoji_00, R.drawable.emoji_01, R.drawable.emoji_02, R.drawable.emoji_03, R.drawable.emoji_04,
            R.drawable.emoji_05, R.drawable.emoji_06, R.drawable.emoji_07, R.drawable.emoji_08, R.drawable.emoji_09,
            R.drawable.emoji_10, R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14,
            R.drawable.emoji_15, R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19};

    /**
     * Matches "[", then one to four characters that are not brackets, then "]", such as "[OK]" or
     * "[微笑]"; in "[[微笑]" only the inner "[微笑]" matches.
     */
    public static final Pattern TAG_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    public static final float INPUT_EMOJI_DP = 20f;

    public static int getEmojiRes(String tag) {
        for (int i = 0; i < EMOJI_TAGS.length; i++) {
            if (EMOJI_TAGS[i].equals(tag)) {
                return EMOJI_RES[i];
            }
        }
        // 0 stands for an unknown tag; makeSpan checks for it and then leaves the text unchanged.
        return 0;
    }

    public static void setEmojiText(Context context, TextView textView, String text, int align) {
        // Emoji are drawn 1.2 times the text size, so 40 px text gives 48 px images;
        // setNotificationText uses the text size as it is.
        textView.setText(makeEmojiSpannable(context, text, textView.getTextSize() * 1.2f, align));
    }

    public static void setNotificationText(Context context, TextView textView, String text, int align) {
        textView.setText(makeEmojiSpannable(context, text, textView.getTextSize(), align));
    }

    /**
     * Draws the tags that lie in the count characters from start (the text just typed or
     * inserted).
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        // Keeps subSequence from throwing: start 3 with count 2 on a 4-character editable is
        // rejected.
        if (count <= 0 || start < 0 || editable.length() < start + count) {
            return;
        }
        // Input emoji are 20 dp square: at density 3 that is 60 px.
        float size = INPUT_EMOJI_DP * context.getResources().getDisplayMetrics().density;
        Matcher matcher = TAG_PATTERN.matcher(editable.subSequence(start, start + count));
        while (matcher.find()) {
            ImageSpan span = makeSpan(context, matcher.group(), size, ImageSpan.ALIGN_BOTTOM);
            if (span != null) {
                // Matcher offsets are relative to the subsequence, so start is added back to place
                // the span in the whole editable.
                editable.setSpan(span, start + matcher.start(), start + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static SpannableString makeEmojiSpannable(Context context, String text, float size, int align) {
        // A null text gives an empty result with no spans.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = TAG_PATTERN.matcher(spannable);
        while (matcher.find()) {
            ImageSpan span = makeSpan(context, matcher.group(), size, align);
            if (span != null) {
                spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static ImageSpan makeSpan(Context context, String tag, float size, int align) {
        int res = getEmojiRes(tag);
        if (res == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(res);
        // The float size is truncated, so 47.9 gives 47 px bounds.
        drawable.setBounds(0, 0, (int) size, (int) size);
        return new ImageSpan(drawable, align);
    }
}
