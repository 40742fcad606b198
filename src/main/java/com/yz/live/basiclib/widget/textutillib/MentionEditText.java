package com.yz.live.basiclib.widget.textutillib;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.yz.live.basiclib.widget.textutillib.listener.OnMentionInputListener;
import com.yz.live.basiclib.widget.textutillib.span.ClickTopicSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionEditText extends AppCompatEditText{
    public static final String MENTION_PATTERN = "\\u0008@[^(?!@)\\s]+?\\u0008";
    public static final String TOPIC_PATTERN = "#[^^(?!#)\\s]+?#\\u0008\\u200b";
    public Pattern mentionPattern;
    public Pattern topicPattern;
    public List<Range> ranges;
    public boolean deleting;
    public Range pendingRange;
    public OnMentionInputListener mentionInputListener;

    /**
     * 实例化
     */
    public MentionEditText(Context context) {
        super(context);
        initPatterns();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPatterns();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPatterns();
    }

    /**
     * 初始化范围列表和匹配规则
     */
    private void initPatterns() {
        ranges = new ArrayList<>(5);
        mentionPattern = Pattern.compile(MENTION_PATTERN);
        topicPattern = Pattern.compile(TOPIC_PATTERN);
        parseRanges();
    }

    /**
     * 创建拦截删除操作的输入连接
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new HackInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    /**
     * 选区不能落在提及/话题内部
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (pendingRange != null && pendingRange.isSameRange(selStart, selEnd)) {
            return;
        }
        Range containingRange = findContainingRange(selStart, selEnd);

        if (containingRange != null && containingRange.end == selEnd) {
            deleting = false;
        }
        Range range = findOverlappingRange(selStart, selEnd);
        if (range == null) {
            return;
        }
        if (selStart == selEnd) {
            setSelection(range.nearestEdge(selStart));
        } else {
            if (selEnd < range.end) {
                setSelection(selStart, range.end);
            }
            if (selStart > range.start) {
                setSelection(range.start, selEnd);
            }
        }
    }


    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (topicPattern == null || mentionPattern == null) {
            return;
        }
        parseRanges();
    }

    /**
     * Parse the ranges of all the mentions/topics in the EditText
     */
    private void parseRanges() {
        deleting = false;
        if (ranges != null) {
            ranges.clear();
        }
        Editable editable = getText();
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            return;
        }
        int length = getText().length();
        Spannable data = getText();
        if (data instanceof SpannableStringBuilder) {
            String content = editable.toString();
            Matcher topicMatcher = topicPattern.matcher(content);
            int end = -1;
            while (topicMatcher.find()) {
                String tag = topicMatcher.group();
                int start;
                if (end != -1) {
                    start = content.indexOf(tag, end);
                } else {
                    start = content.indexOf(tag);
                }
                end = start + tag.length();
                ranges.add(new Range(start, end));
            }
        } else {
            ClickTopicSpan[] spans = data.getSpans(0, length, ClickTopicSpan.class);
            for (ClickTopicSpan span : spans) {
                ranges.add(new Range(data.getSpanStart(span), data.getSpanEnd(span)));
            }
        }
        //@
        String content = editable.toString();
        Matcher topicMatcher= mentionPattern.matcher(content);
        int end = -1;
        while (topicMatcher.find()) {
            String tag = topicMatcher.group();
            int start;
            if (end != -1) {
                start = content.indexOf(tag, end);
            } else {
                start = content.indexOf(tag);
            }
            end = start + tag.length();
            ranges.add(new Range(start, end));

        }
    }

    public Range findContainingRange(int selStart, int selEnd) {
        if (ranges == null) {
            return null;
        }
        for (Range range: ranges) {
            if (range.contains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Returns the first range object that partially contains the selection
     * given by the parameters
     */
    private Range findOverlappingRange(int selStart, int selEnd) {
        if (ranges == null) {
            return null;
        }
        for (Range range: ranges) {
            if (range.partiallyContains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }
    /**
     * Custom InputConnection, used to intercept delete operations
     */
    public class HackInputConnection extends InputConnectionWrapper {
        public EditText editText;

        public HackInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // deleteSurroundingText(1, 0) is handled as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            if (beforeLength < 0 && afterLength == 0) {
                int cursorBegin = editText.getSelectionStart();
                int cursorEnd = editText.getSelectionEnd();
                // Only when nothing is selected: move the cursor and delete in the other direction first
                if (cursorBegin == cursorEnd) {
                    setSelection(cursorBegin - beforeLength, cursorBegin - beforeLength);
                    super.deleteSurroundingText(-beforeLength, afterLength);
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
                return super.sendKeyEvent(event);
            }
            int cursorBegin = editText.getSelectionStart();
            int cursorEnd = editText.getSelectionEnd();

            Range range = findContainingRange(cursorBegin, cursorEnd);
            if (range == null) {
                deleting = false;
                return super.sendKeyEvent(event);
            }
            if (deleting || cursorBegin == range.start) {
                deleting = false;
                return super.sendKeyEvent(event);
            }

            if (mentionInputListener != null) {
                if (mentionInputListener.handleDeleteEvent(range.start, range.end)) {
                    deleting = false;
                    return true;
                }
            }

            deleting = true;
            pendingRange = range;
            try {
                setSelection(range.end, range.start);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return true;
        }

    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        mentionInputListener = listener;
    }

    /**
     * Start and end of a mention or topic in the text.
     */
    public class Range {
        public int start;
        public int end;

        public Range(int start, int end){
            this.start = start;
            this.end = end;
        }

        /**
         * Returns true if this range contains the range of the parameters
         */
        public boolean contains(int selStart, int selEnd) {
            return this.start <= selStart && this.end >= selEnd;
        }

        /**
         * Returns either this.start or this.end, depending on which one is closer to the parameter
         */
        public int nearestEdge(int value) {
            if ((value - this.start) - (this.end - value) >= 0) {
                return this.end;
            }
            return this.start;
        }
        public boolean isSameRange(int selStart, int selEnd) {
            return (this.start == selStart && this.end == selEnd) || (this.start == selEnd && this.end == selStart);
        }
        public boolean partiallyContains(int selStart, int selEnd) {
            return (selStart > this.start && selStart < this.end || selEnd > this.start && selEnd < this.end);
        }
    }
}
