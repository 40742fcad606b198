/*
 * Builds a dialog entirely in code: a vertical column holding a title, an optional message,
 * checkboxes and a right-aligned button row. Checkboxes are kept in a list in the order they were
 * added. Each new one is inserted just above the button row, so the buttons stay last. Reading the
 * choices back walks that list. The buttons only attach the caller's listeners and do not dismiss
 * the dialog themselves.
 */
package com.netease.nim.avchatkit.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选对话框：标题、说明、若干可勾选项和按钮；getItemTextList 按添加顺序返回每项文字及是否勾选。
 */
public class MultiSelectDialog extends Dialog {

    private final LinearLayout content;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttons;
    /**
     * Keeps the checkboxes apart from the view tree, so getItemTextList can read them without
     * walking the layout.
     */
    private final List<CheckBox> items = new ArrayList<>();

    public MultiSelectDialog(Context context) {
        super(context);
        // 16 dp converted by the screen density and truncated, e.g. 16 × 2.75 = 44 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        messageView = new TextView(context);
        // The message row takes no space until setMessage is called.
        messageView.setVisibility(View.GONE);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        content.addView(titleView);
        content.addView(messageView);
        content.addView(buttons);
        // The content is full width and only as tall as its rows.
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageTextColor(int color) {
        messageView.setTextColor(color);
    }

    public void addItem(String text, boolean checked) {
        CheckBox item = new CheckBox(getContext());
        item.setText(text);
        item.setChecked(checked);
        items.add(item);
        // Inserting at the button row's index puts the checkbox after the title, the message and
        // any earlier items. After two items the children run: title, message, item1, item2,
        // buttons.
        content.addView(item, content.indexOfChild(buttons));
    }

    public List<Pair<String, Boolean>> getItemTextList() {
        List<Pair<String, Boolean>> list = new ArrayList<>();
        for (CheckBox item : items) {
            list.add(new Pair<>(item.getText().toString(), item.isChecked()));
        }
        return list;
    }

    /**
     * color and size of the button are the caller's choice; values at or below their "unset" marks
     * (-99999999 and -1e8f) keep the defaults.
     */
    public void addPositiveButton(String text, int color, float size, View.OnClickListener listener) {
        // Positive and negative buttons are built the same way and appear in the order they are
        // added, grouped at the right end.
        addButton(text, color, size, listener);
    }

    public void addNegativeButton(String text, int color, float size, View.OnClickListener listener) {
        addButton(text, color, size, listener);
    }

    private void addButton(String text, int color, float size, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        // The same density conversion as the dialog padding, with 12 dp.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        // The colour is applied only when above the mark. Opaque black, -16777216, is above it and
        // is set; the mark itself keeps the default text colour.
        if (color > -99999999) {
            button.setTextColor(color);
        }
        // The size goes to setTextSize(float), whose unit is sp.
        if (size > -1.0e8f) {
            button.setTextSize(size);
        }
        button.setOnClickListener(listener);
        buttons.addView(button);
    }
}
