/*
 * An input filter that caps text by display width: chars below 128 count 1 and all others count 2.
 * filter measures the incoming text and the field's whole current text. It rejects input once the
 * field is full, accepts it when the sum fits and otherwise trims it to the remaining budget
 * through truncate.
 */
package com.yz.live.basicres.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class CustomInputFilter implements InputFilter {
    public int maxLength;

    public CustomInputFilter(int maxLength) {

        this.maxLength = maxLength;

    }

    private int getDisplayLength(CharSequence value) {
        if (value == null) return 0;
        int len = 0;

        for (int i = 0; i < value.length(); i++) {
            int tmp = value.charAt(i);
            if (tmp < 128) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return len;
    }

    /**
     * Cuts just after the last char that keeps the running count within maxLength; returns the
     * whole value if the count never reaches it.
     */
    private CharSequence truncate(CharSequence value, int maxLength) {
        int len = 0;
        int i = 0;

        for (; i < value.length(); i++) {
            int tmp = value.charAt(i);
            if (tmp < 128) {
                len += 1;
            } else {
                len += 2;
            }
            if (maxLength <= len) {
                // For "a中b" with a limit of 2: after 'a' len is 1, after '中' it is 3, above the
                // limit, so the cut falls before '中' and "a" is returned; with a limit of 3, len
                // equals the limit and "a中" is kept.
                return value.subSequence(0, maxLength < len ? i : i + 1);
            }
        }
        return value;
    }


    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dStart, int dEnd) {
        // Returning null keeps the input unchanged, while returning "" drops it.
        if (TextUtils.isEmpty(charSequence)) return null;

        int inputLength = this.getDisplayLength(charSequence);
        int currentLength = spanned.length() == 0 ? 0 : this.getDisplayLength(spanned);
        int maxLength = this.maxLength;
        if (currentLength >= maxLength)
            return "";
        int willLength = inputLength + currentLength;
        if (spanned.length() == 0) {
            if (willLength <= maxLength)
                return null;
            else {
                return truncate(charSequence, maxLength);
            }
        } else {
            if (willLength > maxLength)
                return truncate(charSequence, maxLength - currentLength);
            else
                return null;
        }
    }
}
