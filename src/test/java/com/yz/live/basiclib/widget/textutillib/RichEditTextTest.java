/*
 * Checks RichEditText's mention and topic handling. The first test builds text around one mention
 * and one topic, then checks the spans marking them, the plain text and lists read back, and that
 * the cursor skips over the mention. The second test checks that clearing the text empties the
 * mentioned-user list, and that null mention data leaves an empty result.
 */
package com.yz.live.basiclib.widget.textutillib;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;

import com.altaro.dsvre.AppRunner;
import com.yz.live.basiclib.widget.textutillib.model.UserModel;
import com.yz.live.basiclib.widget.textutillib.span.ClickTopicSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Mentions and topics: inserted as whole marked pieces, coloured, and read back as the text to send. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class RichEditTextTest {

    @Test
    public void mentionAndTopic_spansAndRealText() {
        RichEditText edit = new RichEditText(RuntimeEnvironment.getApplication());
        edit.setText("你好 ");
        // With the cursor at the end, the mention is inserted after the greeting, as the expected
        // text below requires.
        edit.setSelection(edit.length());
        UserModel user = new UserModel("小明", "42");
        edit.resolveAtResult(user);
        edit.getText().append("吃了吗");
        edit.resolveTopicResult("美食");

        Editable text = edit.getText();
        ForegroundColorSpan[] mention = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, mention.length);
        // The coloured span covers the mention with a backspace character on each side;
        // getRealText drops those characters, as its expected value shows.
        assertEquals("\b@小明\b", text.subSequence(text.getSpanStart(mention[0]), text.getSpanEnd(mention[0])).toString());
        ClickTopicSpan[] topic = text.getSpans(0, text.length(), ClickTopicSpan.class);
        assertEquals(1, topic.length);
        // The span keeps the bare topic name, while getRealText wraps it in '#' marks.
        assertEquals("美食", topic[0].topic);

        assertEquals("你好 @小明吃了吗#美食#", edit.getRealText());
        assertEquals(1, edit.getRealUserList().size());
        assertEquals("42", edit.getRealUserList().get(0).getUserId());
        assertEquals(1, edit.getRealTopicList().size());
        // the mention is one piece: the cursor cannot stop inside it
        int inside = text.toString().indexOf("小");
        edit.setSelection(inside);
        assertTrue(edit.getSelectionStart() != inside);
    }

    @Test
    public void removedMention_leavesTheUserList() {
        RichEditText edit = new RichEditText(RuntimeEnvironment.getApplication());
        edit.resolveAtResult(new UserModel("小红", "7"));
        // Clearing the text also removes the earlier mention's user from the list, so the list
        // follows the text.
        edit.setText("");
        assertEquals(0, edit.getRealUserList().size());
        // Null mention data is accepted, and an empty box reads back as the empty string.
        edit.setMentionData(null, null);
        assertEquals("", edit.getRealText());
    }
}
