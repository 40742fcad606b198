package com.yz.live.basiclib.widget.textutillib;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.yz.live.basiclib.widget.textutillib.model.UserModel;
import com.yz.live.basiclib.widget.textutillib.span.ClickTopicSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 能 @ 用户、插话题的输入框. 提及写成 "\b@昵称\b\u200b", 话题写成 "#话题#\b\u200b"
 * (MentionEditText 的匹配规则), 两者整段选中、整段删除, 并标上颜色.
 */
public class RichEditText extends MentionEditText {
    public static final String MARK = "\u0008";
    public static final String END = "\u200b";
    public int atColor = 0xFF5BA4FF;
    public int topicColor = 0xFF5BA4FF;
    public final List<UserModel> userList = new ArrayList<>();
    public final List<String> topicList = new ArrayList<>();

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 换掉已记下的用户与话题(null 为清空) */
    public void setMentionData(List<UserModel> users, List<String> topics) {
        userList.clear();
        topicList.clear();
        if (users != null) {
            userList.addAll(users);
        }
        if (topics != null) {
            topicList.addAll(topics);
        }
    }

    /** 在光标处 @ 这个用户; user 的 userName 换成插入的文字 */
    public void resolveAtResult(UserModel user) {
        String mention = MARK + "@" + user.getUserName() + MARK + END;
        user.setUserName(mention);
        userList.add(user);
        insert(mention);
    }

    /** 在光标处插入话题 */
    public void resolveTopicResult(String topic) {
        topicList.add(topic);
        insert("#" + topic + "#" + MARK + END);
    }

    private void insert(String text) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, text);
        setSelection(start + text.length());
    }

    /** 还留在框里的被 @ 用户 */
    public List<UserModel> getRealUserList() {
        List<UserModel> list = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (UserModel user : userList) {
            if (user.getUserName() != null && text.contains(user.getUserName())) {
                list.add(user);
            }
        }
        return list;
    }

    /** 还留在框里的话题 */
    public List<String> getRealTopicList() {
        List<String> list = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (String topic : topicList) {
            if (text.contains("#" + topic + "#" + MARK + END)) {
                list.add(topic);
            }
        }
        return list;
    }

    /** 去掉标记后的文字, 即要发出去的内容 */
    public String getRealText() {
        return getText() == null ? "" : getText().toString().replace(MARK, "").replace(END, "");
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        colorSpans();
    }

    private void colorSpans() {
        Editable editable = getText();
        if (editable == null || mentionPattern == null) {
            return;
        }
        for (ForegroundColorSpan span : editable.getSpans(0, editable.length(), ForegroundColorSpan.class)) {
            editable.removeSpan(span);
        }
        for (ClickTopicSpan span : editable.getSpans(0, editable.length(), ClickTopicSpan.class)) {
            editable.removeSpan(span);
        }
        Matcher mention = mentionPattern.matcher(editable);
        while (mention.find()) {
            editable.setSpan(new ForegroundColorSpan(atColor), mention.start(), mention.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher topic = topicPattern.matcher(editable);
        while (topic.find()) {
            String name = editable.subSequence(topic.start() + 1, topic.end() - 3).toString();
            editable.setSpan(new ClickTopicSpan(name, topicColor), topic.start(), topic.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
