/*
 * Paints a topic in a fixed color and turns off the underline that ClickableSpan draws by default;
 * the topic string is kept on the span for code that reads it back.
 */
package com.yz.live.basiclib.widget.textutillib.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 话题(#话题#)的文字颜色, 不加下划线
 */
public class ClickTopicSpan extends ClickableSpan {
    public final String topic;
    public final int color;

    public ClickTopicSpan(String topic, int color) {
        this.topic = topic;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    /**
     * Empty, so tapping the span triggers no action of its own.
     */
    @Override
    public void onClick(View widget) {
    }
}
