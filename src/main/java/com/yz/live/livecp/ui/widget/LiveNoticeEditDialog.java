/*
 * A bottom-anchored, full-width input dialog for editing a room notice. onCreate inflates the
 * layout and calls initViews, which fills in any stored notice, wires the delete button and the
 * IME send action, and raises the keyboard. A send goes through submitNotice, which checks the
 * text and forwards it to CallBackListener.sendNotice; the delete button calls deleteNotice. The
 * field noticeText holds the last notice that was sent or set, and it is used both to prefill the
 * editor and to reject repeats.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.basiclib.widget.textutillib.RichEditText;
import com.yz.live.basiclib.widget.textutillib.model.UserModel;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class LiveNoticeEditDialog extends Dialog {

    public CallBackListener callBackListener;
    public RichEditText editText;
    public TextView deleteView;
    public String noticeText;
    public Handler handler = new Handler();

    public LiveNoticeEditDialog(@NonNull Context context) {
        super(context, R.style.LiveInputDialogStyle);
    }

    public LiveNoticeEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LiveNoticeEditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface CallBackListener {
        void sendNotice(String msg);

        void deleteNotice();
    }

    /**
     * Runs from onCreate, so the views exist only after the first show; the delete view's selected
     * state marks whether a notice is present, and clicks on it are ignored while it is
     * unselected.
     */
    private void initViews() {
        deleteView = findViewById(R.id.tv_delete);
        editText = findViewById(R.id.et_content);

        if (!TextUtils.isEmpty(noticeText)) {
            editText.setText(noticeText);
            editText.setSelection(noticeText.length());
            deleteView.setSelected(true);
        } else {
            deleteView.setSelected(false);
        }
        // Nothing changes unless a listener is set; after notifying it, the local notice, the
        // selected state and the editor text are all cleared so the next prefill starts empty.
        deleteView.setOnClickListener(v -> {
            if (deleteView.isSelected()) {
                if (callBackListener != null) {
                    callBackListener.deleteNotice();
                    noticeText = null;
                    deleteView.setSelected(false);
                    editText.setText("");
                }
            }
        });

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitNotice();
                return true;
            }
            return false;
        });
        showKeyboard();
    }

    /**
     * Does nothing without a listener; whitespace-only text shows a toast and stops. A trimmed
     * text equal to the stored noticeText shows a toast instead of sending. noticeText is updated
     * before sendNotice, so the next send is compared against this one.
     */
    private void submitNotice() {
        if (callBackListener != null) {
            String noticeTemp = "";
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showToast("内容不能为空");
                return;
            }
            if (editText.getRealUserList() != null && editText.getRealUserList().size() > 0) {//有@
                // Text must be longer than the first mentioned user's name plus 3, so a bare
                // mention is refused; for a name of 4 characters the real text needs at least 8
                // characters.
                if (editText.getRealText().length() > ((UserModel) editText.getRealUserList().get(0)).getUserName().length() + 3) {
                    noticeTemp = editText.getRealText().trim();
                    if (!isValid(noticeTemp)) return;
                    if (!noticeTemp.equals(noticeText)) {
                        noticeText = noticeTemp;
                        callBackListener.sendNotice(noticeText);
                    } else {
                        ToastUtils.showToast("公告内容与上一条重复哦~");
                    }
                } else {
                    ToastUtils.showToast("@内容不能为空");
                }
                // Clears the mention data after a mention send, whether it was sent, was a repeat,
                // or was refused for being too short.
                editText.setMentionData(null, null);
            } else {
                noticeTemp = editText.getRealText().trim();
                if (!isValid(noticeTemp)) return;
                if (!noticeTemp.equals(noticeText)) {
                    noticeText = noticeTemp;
                    callBackListener.sendNotice(noticeText);
                } else {
                    ToastUtils.showToast("公告内容与上一条重复哦~");
                }
            }

        }
    }

    //目前不做内容校验
    private boolean isValid(String noticeTemp) {
        return true;
    }

    private void showKeyboard() {
        // Posting with a 30 ms delay lets the request run after the current UI work, rather than
        // at once during setup.
        handler.postDelayed(() -> KeyboardUtils.showSoftInput((editText)), 30);

    }

    public RichEditText getEditText() {
        return editText;
    }

    public LiveNoticeEditDialog setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
        return this;
    }

    /**
     * Before onCreate the views are still null, so only the field is stored and initViews applies
     * it later; afterwards the views are updated directly, and an empty value also clears the
     * editor.
     */
    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;

        if (deleteView == null || editText == null) {
            return;
        }
        if (!TextUtils.isEmpty(noticeText)) {
            editText.setText(noticeText);
            editText.setSelection(noticeText.length());
            deleteView.setSelected(true);
        } else {
            deleteView.setSelected(false);
            editText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_live_notice);
        if (getWindow()!=null){
            getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
            getWindow().setGravity(Gravity.BOTTOM);
        }
        initViews();

    }

    @Override
    public void show() {
        // On the first show editText is still null and initViews raises the keyboard from
        // onCreate; later shows reuse the created views, so the keyboard is requested here.
        if (editText != null) {
            showKeyboard();
        }
        super.show();
    }
}
