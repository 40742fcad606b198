/*
 * InputFilter that rebuilds the text an edit would produce and drops the edit when that text has
 * too many decimals, does not parse as a number, or exceeds max.
 */
package com.yz.baselib.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数字输入框过滤：输入后的数值不能超过上限，小数位数不超过 decimals (0 为只能输入整数)。
 * 下限在输入过程中无法判断(如输入 500 要先经过 5)，由提交时检查。
 */
public class EtInputFilters implements InputFilter {

    public int type;
    public double min;
    public double max = Double.MAX_VALUE;
    public int decimals;

    public EtInputFilters(int type) {
        this.type = type;
    }

    public void setRange(double min, double max, int decimals) {
        this.min = min;
        this.max = max;
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices source into dest as the edit would: typing "5" at the end of "12." gives "12.5".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int dot = result.indexOf('.');
        // With decimals 1, "12.34" has its dot at 2 and 5 - 2 - 1 = 2 digits after it, so the edit
        // is dropped; decimals 0 drops any dot.
        if (dot >= 0 && (decimals == 0 || result.length() - dot - 1 > decimals)) {
            return "";
        }
        try {
            // Returning "" drops the typed text and null keeps it as typed; "." or "-" alone fails
            // to parse and is dropped.
            return Double.parseDouble(result) > max ? "" : null;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
