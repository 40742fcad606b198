/*
 * A bottom-anchored chat input dialog for a live room. onCreate inflates the layout and keeps it
 * in contentView, and initViews then wires the text field, barrage switch, room/site-wide label
 * and send button; setupQuickPanel fills a horizontal row with stored phrases. The chained setters
 * return this and take effect only if called before the first show(), because initViews reads
 * mode, allRoom, barrageEnabled, hideBarrageSwitch and initialText once, at creation. The phrase
 * list is built lazily by showRecordPanel. Phrase edits go through InputRecordEditDialog, and its
 * change callback updates both adapters and saves the list through YzUserManager.setInputRecord.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.yz.live.basiclib.utils.ClickUtils;
import com.yz.live.basicres.utils.LinearDecoration;
import com.yz.live.basiclib.widget.textutillib.RichEditText;
import com.yz.live.basiclib.widget.textutillib.model.UserModel;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.widget.FixLinearLayoutManager;
import com.yz.live.livecp.ui.adapter.InputQuickAdapter;
import com.yz.live.livecp.ui.adapter.InputRecordAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class InputDialog extends Dialog {
    public InputDialog(@NonNull Context context) {
        super(context, R.style.LiveInputDialogStyle);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public InputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OnSendClickListener sendClickListener;//发送事件
    public OnDialogDismissListener dismissListener;//dialog关闭
    public OnRoomSwitchListener roomSwitchListener;//房间更换(true:全站 false:房间)
    /**
     * Current scope of the message: true means site-wide, false means room. Forced by mode 1 or 2,
     * flipped by tapping the label, and read by send(), hasFreeBarrage() and updateLabel().
     */
    public boolean allRoom = false;//是否是全站消息
    public boolean hideBarrageSwitch;//是否隐藏弹幕开关
    /**
     * Mirrors the barrage switch after creation; it also decides whether the scope label is shown
     * at all.
     */
    public boolean barrageEnabled;//是否是弹幕
    public OnBarrageClickListener barrageClickListener;//开启关闭弹幕事件
    public String initialText;//初始内容
    public OnBarrageTypeClickListener barrageTypeClickListener;//弹幕
    /**
     * Mode 1 forces room barrage and mode 2 forces site-wide barrage in initViews, overriding
     * setAllRoom/setBarrageEnabled; any other value keeps the setter values.
     */
    public int mode;//直播---类型
    public String anchorId;
    public OnMoreClickListener moreClickListener;

    //发送信息
    private void send() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(YzUserManager.getUid()));
        map.put("anchor_id", anchorId);


        // Without a send listener nothing happens: no empty check runs and the typed text stays in
        // the field.
        if (sendClickListener != null) {
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                ToastUtils.showShortText("内容不能为空");
                return;
            }
            // When mentions exist, the real text must be longer than the first mentioned user's
            // name plus 3. For example, a 3-character name needs more than 6 characters. Either
            // way the mention data is cleared and the field is emptied at the end, even after the
            // "@内容不能为空" toast.
            if (contentEdit.getRealUserList() != null && contentEdit.getRealUserList().size() > 0) {
                if (contentEdit.getRealText().length() > ((UserModel) contentEdit.getRealUserList().get(0)).getUserName().length() + 3) {
                    String content = contentEdit.getRealText().trim();
                    sendClickListener.onSendClick(barrageSwitch.isChecked(), allRoom, content, contentEdit, hasFreeBarrage());
                } else {
                    ToastUtils.showShortText("@内容不能为空");
                }
                contentEdit.setMentionData(null, null);
            } else {
                String content = contentEdit.getRealText().trim();
                sendClickListener.onSendClick(barrageSwitch.isChecked(), allRoom, content, contentEdit, hasFreeBarrage());
            }
            contentEdit.setText("");
        }
    }

    /**
     * Free only when the stored counter for the current scope is positive. For example, with
     * allRoom true and an all-room count of 2 it returns true, whatever the room count is.
     */
    private boolean hasFreeBarrage() {
        if (allRoom && YzUserManager.getHawkInt("key_barrage_count_all_room") > 0) {
            return true;
        }
        if (!allRoom && YzUserManager.getHawkInt("key_barrage_count_room") > 0) {
            return true;
        }
        return false;
    }

    /**
     * Quick phrases are always sent as non-barrage, room-scoped and not free, whatever the switch
     * and label currently show.
     */
    private void sendQuickText(String text){
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(YzUserManager.getUid()));
        map.put("anchor_id", anchorId);
        if (sendClickListener != null) {
            sendClickListener.onSendClick(false, false, text, contentEdit, false);
        }
    }

    private List<String> defaultMessages() {
        List<String> list = new ArrayList<>();
        list.add("你好呀");
        list.add("主播好看");
        list.add("哈哈哈哈");
        list.add("666666");
        list.add("喜欢你");
        return list;
    }

    /**
     * A null or empty stored list is replaced by the five defaults, which are also saved back, so
     * the quick row and the phrase list never start empty.
     */
    private List<String> getRecords() {
        List<String> list = YzUserManager.getInputRecord();
        if (list == null || list.size() == 0) {
            list = defaultMessages();
            YzUserManager.setInputRecord(list);
        }
        return list;
    }

    /**
     * The cap on phrases shown in the quick row; it is also passed to InputRecordAdapter.
     */
    private int getQuickCount() {
        return 5;
    }

    public TextView labelText;
    public View labelLayout;
    public RichEditText contentEdit;
    public SwitchButton barrageSwitch;
    public View sendView;
    public InputQuickAdapter quickAdapter;

    private void setupQuickPanel(View parent) {
        // The "更多" label is the inner tv view inside the tv_more container.
        TextView more = parent.findViewById(R.id.tv_more).findViewById(R.id.tv);
        more.setText("更多");
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isQuickClick()) {
                    return;
                }
                // Acts as a toggle. When the panel is open it collapses it and reopens the
                // keyboard. Otherwise it only sets recordVisible and notifies the listener, and
                // the panel itself appears only when showRecordPanel is later called.
                if (recordVisible) {
                    hideRecordPanel();
                    recordVisible = false;
                    KeyboardUtils.showSoftInput(contentEdit);
                } else {
                    recordVisible = true;
                    if (moreClickListener != null) {
                        moreClickListener.onMoreClick(contentEdit);
                    }
                }
            }
        });
        RecyclerView quickView = parent.findViewById(R.id.rv_quick);
        quickView.setLayoutManager(new FixLinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        quickView.addItemDecoration(new LinearDecoration(SizeUtils.dp2px(8), false, RecyclerView.HORIZONTAL));
        List<String> records = getRecords();
        // Takes at most the first getQuickCount() phrases: 8 records give the first 5, and 3
        // records give all 3. subList is a view backed by the records list.
        quickAdapter = new InputQuickAdapter(records.subList(0, Math.min(getQuickCount(), records.size())));
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isQuickClick()) {
                return;
            }
            sendQuickText(quickAdapter.getItem(position));
        });
        quickView.setAdapter(quickAdapter);
    }

    public InputRecordAdapter recordAdapter;
    public View contentView;

    /**
     * Built only once. Before onCreate, contentView is null and this does nothing. The background
     * height comes from the first keyboardHeight passed in; later calls with another height do not
     * resize it.
     */
    private void setupRecordPanel(int keyboardHeight) {
        if (contentView == null) {
            return;
        }
        if (recordAdapter == null) {
            View bgView = contentView.findViewById(R.id.bg_record);
            ViewGroup.LayoutParams params = bgView.getLayoutParams();
            params.height = keyboardHeight;
            bgView.setLayoutParams(params);
            // The add button opens the editor with position -1, which the change callback treats
            // as an append.
            contentView.findViewById(R.id.iv_record).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editingRecord = true;
                    hideRecordPanel();
                    showRecordEdit(-1, "");
                }
            });
            RecyclerView recordView = contentView.findViewById(R.id.rv_record);
            recordView.setLayoutManager(new LinearLayoutManager(getContext()));
            recordAdapter = new InputRecordAdapter(getRecords(), getQuickCount());
            recordAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (ClickUtils.isQuickClick()) {
                    return;
                }
                sendQuickText(recordAdapter.getItem(position));
            });
            // Edit reopens the editor on that phrase and index; delete removes the row and saves
            // the remaining list at once.
            recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (ClickUtils.isQuickClick()) {
                    return;
                }
                if (view.getId() == R.id.iv_edit) {
                    editingRecord = true;
                    hideRecordPanel();
                    showRecordEdit(position, recordAdapter.getItem(position));
                } else if (view.getId() == R.id.iv_delete) {
                    recordAdapter.remove(position);
                    YzUserManager.setInputRecord(recordAdapter.getData());
                }
            });
            recordView.setAdapter(recordAdapter);
        }
    }

    private void initViews(View view) {
        // The quick row is set up before the mode switch and before the other views are looked up;
        // it reads only stored records.
        setupQuickPanel(view);
        switch (mode) {
            case 1: {
                allRoom = false;
                barrageEnabled = true;
            }
            break;
            case 2: {
                allRoom = true;
                barrageEnabled = true;
            }
            break;
        }
        labelText = view.findViewById(R.id.tv_label);
        labelLayout = view.findViewById(R.id.fl_lab);
        contentEdit = view.findViewById(R.id.et_content);
        barrageSwitch = view.findViewById(R.id.sb_barrage);
        sendView = view.findViewById(R.id.tv_send);

        // Hiding the switch only hides it: its checked state is still set from barrageEnabled and
        // still read by send().
        if (hideBarrageSwitch) {
            barrageSwitch.setVisibility(View.GONE);
        }
        barrageSwitch.setChecked(barrageEnabled);
        if (barrageEnabled) {
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }
        // The send button is marked selected by hand because the TextWatcher that normally does
        // this is added later and does not see this setText.
        if (!TextUtils.isEmpty(initialText)) {
            contentEdit.setText(initialText);
            contentEdit.setSelection(initialText.length());
            sendView.setSelected(true);
        }
        updateLabel();
        // Each toggle stores the new state, notifies the listener and refreshes the label and
        // hint, since the hint depends on barrageEnabled.
        barrageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", String.valueOf(YzUserManager.getUid()));
            map.put("anchor_id", anchorId);
            //发送事件
            barrageEnabled = isChecked;
            if (barrageClickListener != null) {
                barrageClickListener.onBarrageClick(isChecked);
            }
            updateLabel();
        });
        //房间全站转换
        labelLayout.setOnClickListener(v -> {
            //发送事件
            allRoom = !allRoom;
            // allRoom has already been flipped, so the listener receives the new scope.
            if (roomSwitchListener != null) {
                roomSwitchListener.onRoomSwitch(allRoom);
            }
            updateLabel();
        });
        // Touching the field collapses the phrase panel. Returning false lets the EditText still
        // handle the touch for focus and cursor placement.
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideRecordPanel();
                recordVisible = false;
                return false;
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's selected state tracks whether the trimmed text is non-blank,
                // and the click handler below only sends when it is selected.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    sendView.setSelected(false);
                } else {
                    sendView.setSelected(true);
                }
            }
        });
        sendView.setOnClickListener(v -> {
            //发送事件
            if (sendView.isSelected()) {
                send();
            }
        });
        // The keyboard's send action skips the selected check; send() runs its own blank check
        // instead.
        contentEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                // The caller receives the field and its trimmed remaining text whenever the dialog
                // closes, whether through dismiss() or closeRecordOrDismiss().
                dismissListener.onDialogDismiss(contentEdit, contentEdit.getText().toString().trim());
            }

        });
    }

    /**
     * Chooses the label text, label visibility and hint from allRoom and barrageEnabled. For
     * example, allRoom false, barrage on and a room count of 0 give a visible "房间" label and the
     * hint from YqAppCache.getAddress(). With barrage off the label is hidden, so the scope cannot
     * be toggled.
     */
    public void updateLabel() {
        if (allRoom) {//全站
            labelText.setText("全站");
            if (barrageEnabled) {
                labelLayout.setVisibility(View.VISIBLE);
                if (YzUserManager.getHawkInt("key_barrage_count_all_room")>0){
                    contentEdit.setHint("本次使用全站弹幕发言免费！");
                }else {
                    contentEdit.setHint(YqAppCache.getUserTag());
                }
            } else {
                labelLayout.setVisibility(View.GONE);
                contentEdit.setHint("说点什么吧");
            }
        } else {//房间
            labelText.setText("房间");
            if (barrageEnabled) {
                labelLayout.setVisibility(View.VISIBLE);
                if (YzUserManager.getHawkInt("key_barrage_count_room")>0){
                    contentEdit.setHint("本次使用房间弹幕发言免费！");
                }else {
                    contentEdit.setHint(YqAppCache.getAddress());
                }
            } else {
                labelLayout.setVisibility(View.GONE);
                contentEdit.setHint("说点什么吧");
            }
        }
    }

    /**
     * Sets the field only; the label and hint are not refreshed until updateLabel runs.
     */
    public InputDialog setAllRoom(boolean allRoom) {
        this.allRoom = allRoom;
        return this;
    }

    public InputDialog setHideBarrageSwitch(boolean hideBarrageSwitch) {
        this.hideBarrageSwitch = hideBarrageSwitch;
        return this;
    }

    public InputDialog setBarrageEnabled(boolean barrageEnabled) {
        this.barrageEnabled = barrageEnabled;
        return this;
    }

    public InputDialog setInitialText(String text) {
        this.initialText = text;
        return this;
    }

    public InputDialog setBarrageClickListener(OnBarrageClickListener barrageClickListener) {
        this.barrageClickListener = barrageClickListener;
        return this;
    }

    public InputDialog setBarrageTypeClickListener(OnBarrageTypeClickListener barrageTypeClickListener) {
        this.barrageTypeClickListener = barrageTypeClickListener;
        return this;
    }

    public InputDialog setDismissListener(OnDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public InputDialog setMoreClickListener(OnMoreClickListener listener){
        moreClickListener = listener;
        return this;
    }

    public InputDialog setRoomSwitchListener(OnRoomSwitchListener roomSwitchListener) {
        this.roomSwitchListener = roomSwitchListener;
        return this;
    }

    public InputDialog setSendClickListener(OnSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
        return this;
    }

    public InputDialog setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public InputDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Also closes an open phrase editor and hides the keyboard before closing this dialog.
     */
    @Override
    public void dismiss() {
        if (recordEditDialog != null) {
            recordEditDialog.dismissWithKeyboard();
        }
        KeyboardUtils.hideSoftInput(contentEdit);
        super.dismiss();
    }

    /**
     * recordVisible is driven by the "更多" toggle and field touches; editingRecord is set whenever
     * the phrase editor is opened.
     */
    public boolean recordVisible, editingRecord;

    /**
     * If the editor is open, only the editor closes. If the phrase panel is visible, nothing
     * happens. Otherwise the dialog closes through super.dismiss, which skips the keyboard hiding
     * in the overridden dismiss().
     */
    public void closeRecordOrDismiss() {
        if (editingRecord) {
            recordEditDialog.dismiss();
            editingRecord = false;
        } else if (!recordVisible) {
            super.dismiss();
        }
    }

    /**
     * Acts only when recordVisible is set, and returns whether it expanded. The window height
     * becomes 84dp plus the keyboard height; for example, at density 3 with an 800px keyboard that
     * is 252 + 800 = 1052px.
     */
    public boolean showRecordPanel(int keyboardHeight) {
        if (recordVisible) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtils.getScreenWidth();
            params.height = SizeUtils.dp2px(84) + keyboardHeight;
            getWindow().setAttributes(params);
            setupRecordPanel(keyboardHeight);
            contentView.findViewById(R.id.bg_record).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_record).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_record).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.rv_record).setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Restores the 84dp input bar. It uses contentView, so it must run after onCreate.
     */
    public void hideRecordPanel() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = SizeUtils.dp2px(84);
        getWindow().setAttributes(params);
        contentView.findViewById(R.id.bg_record).setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_record).setVisibility(View.GONE);
        contentView.findViewById(R.id.iv_record).setVisibility(View.GONE);
        contentView.findViewById(R.id.rv_record).setVisibility(View.GONE);
    }

    public InputRecordEditDialog recordEditDialog;

    /**
     * The editor dialog is created once and reused; setEditTarget loads the new position and text
     * before each show.
     */
    private void showRecordEdit(int position, String target) {
        if (recordEditDialog == null) {
            recordEditDialog = new InputRecordEditDialog(getContext());
            recordEditDialog.setChangeListener(new InputRecordEditDialog.ChangeListener() {
                @Override
                public void change(int position, String text) {
                    // Position -1 appends to the phrase list only. Other positions replace that
                    // entry in the phrase list and, when the index falls inside the quick row,
                    // there as well; the full phrase list is then saved.
                    if (position == -1) {
                        recordAdapter.addData(text);
                    } else {
                        // The quick row holds the first entries of the same phrase order, so an
                        // index below its size refers to the same phrase.
                        if (position >= 0 && position < quickAdapter.getData().size()) {
                            quickAdapter.getData().set(position, text);
                            quickAdapter.notifyItemChanged(position);
                        }
                        recordAdapter.getData().set(position, text);
                        recordAdapter.notifyItemChanged(position);
                    }
                    YzUserManager.setInputRecord(recordAdapter.getData());
                }
            });
        }
        recordEditDialog.setEditTarget(position, target);
        recordEditDialog.show();
    }

    public RichEditText getContent(){
        return contentEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in contentView, which setupRecordPanel, showRecordPanel and
        // hideRecordPanel look up views from.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_input, null, false);
        setContentView(contentView);
        initViews(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = SizeUtils.dp2px(84);
        // Anchors the dialog to the bottom of the screen, above the keyboard area.
        window.setGravity(Gravity.BOTTOM);
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss(EditText etChat, String text);
    }

    public interface OnMoreClickListener {
        void onMoreClick(View editText);
    }

    public interface OnSendClickListener {
        /**
         * isFree is hasFreeBarrage() for typed text and always false for quick phrases.
         */
        void onSendClick(boolean isBarrage, boolean isAllRoom, String content, RichEditText editText, boolean isFree);
    }

    public interface OnRoomSwitchListener {
        void onRoomSwitch(boolean allRoom);
    }

    public interface OnBarrageClickListener {
        void onBarrageClick(boolean open);
    }

    public interface OnBarrageTypeClickListener {
        void onBarrageTypeClick(boolean allRoom);
    }

}
