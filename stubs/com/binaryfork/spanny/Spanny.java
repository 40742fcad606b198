package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Stand-in for Spanny (not served): a SpannableStringBuilder whose appends take the spans for the
 * appended text; findAndSpan(...) spans every occurrence of a text.
 */
public class Spanny extends SpannableStringBuilder {
    private int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            setSpan(span, 0, length());
        }
    }

    /** Appends the text with each of the given spans over it. */
    public Spanny append(CharSequence text, Object... spans) {
        append(text);
        for (Object span : spans) {
            setSpan(span, length() - text.length(), length());
        }
        return this;
    }

    /** Appends the text with an image span that is drawn in its place. */
    public Spanny append(CharSequence text, ImageSpan imageSpan) {
        String placeholder = text.length() == 0 ? "." : text.toString();
        append(placeholder);
        setSpan(imageSpan, length() - placeholder.length(), length());
        return this;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    /** Sets a new span from getSpan over each occurrence of textToSpan already in the text. */
    public Spanny findAndSpan(CharSequence textToSpan, GetSpan getSpan) {
        String target = textToSpan.toString();
        if (target.isEmpty()) {
            return this;
        }
        String whole = toString();
        int index = whole.indexOf(target);
        while (index >= 0) {
            setSpan(getSpan.getSpan(), index, index + target.length());
            index = whole.indexOf(target, index + target.length());
        }
        return this;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private void setSpan(Object span, int start, int end) {
        setSpan(span, start, end, flag);
    }

    /** Makes a new span for each occurrence found by findAndSpan. */
    public interface GetSpan {
        Object getSpan();
    }
}
