/*
 * Runs the chat screen's bottom input panel on the views found in rootView and recordView. It
 * switches between text entry, hold-to-talk voice recording and the emoticon picker, and hands
 * finished text, voice files, pictures, videos and call requests to an ActionListener. View
 * listeners are installed once in the constructor, and media entries go through AndPermission
 * requests and PictureSelector pickers before reaching the listener. Recording runs from touch
 * events into AudioRecorder and back through the AudioRecordCallback methods here, with the
 * recording, touchPressed and recordCancelPending flags tying the two sides together. The context
 * is cast to Activity throughout, and to AppCompatActivity for the media sheet.
 */
package com.dalmelia.ui.primsg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.brivovia.im.sdk.media.AudioRecorder;

import com.blankj.utilcode.util.ToastUtils;
import com.example.imuikit.R;
import com.dalmelia.ui.emoji.EmoticonPickerView;
import com.dalmelia.ui.emoji.IEmoticonSelectedListener;
import com.dalmelia.ui.event.EmojiShowEvent;
import com.dalmelia.utils.MoonUtil;
import com.dalmelia.utils.StringUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yanzhenjie.permission.AndPermission;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.utils.VideoUtil;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.ItemBottomSheet;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天底部输入面板（单一职责：输入交互 + 录音/表情/媒体入口回调；消息发送交给外部处理）
 */
public class InputPanel implements IEmoticonSelectedListener, AudioRecorder.AudioRecordCallback {


    /**
     * Upper bound on StringUtil.getDisplayLength of the whole input, enforced in afterTextChanged.
     */
    public static final int MAX_MESSAGE_BYTES = 200;

    /**
     * Callbacks the host implements to do the real sending or calling; every call site in this
     * class checks actionListener for null first, so a null listener turns each action into a
     * no-op.
     */
    public interface ActionListener {
        void onSendText(String text);

        void onSendVoice(String filePath, long duration);

        void onSendPic(String filePath);

        void onSendVideo(String thumbnail, String filePath, long duration);

        void onAudioChat();

        void onVideoChat();
    }

    /**
     * Must be an Activity: startRecord, stopRecord, the pickers and the permission dialogs cast
     * it, and showMediaBottomSheet further needs an AppCompatActivity.
     */
    public Context context;
    /**
     * rootView supplies every input view, while recordView holds the timer and cancel hint and is
     * shown only while recording.
     */
    public View rootView;
    /**
     * May be null; each dispatch is guarded.
     */
    public InputPanel.ActionListener actionListener;

    // UI
    public View recordView;

    /**
     * Created lazily on the first ACTION_DOWN on the record button, with this panel as its
     * callback, and reused for every later recording.
     */
    public AudioRecorder audioRecorder;
    /**
     * Built with the no-arg Handler constructor, so it binds to the Looper of the thread running
     * the constructor; the delayed keyboard show and emoticon hide are posted here.
     */
    public Handler handler;

    /**
     * Set true only by onRecordStart and false by stopRecord; updateCancelState and onRecordFail
     * do nothing while it is false.
     */
    public boolean recording = false;
    /**
     * Whether the finger was last seen outside the cancel zone; reset in startRecord so each
     * recording begins in the send state and the hint only changes on a real transition.
     */
    public boolean recordCancelPending = false;
    /**
     * True between ACTION_DOWN/MOVE and ACTION_UP/CANCEL; onRecordStart checks it so the recording
     * UI is not shown if the finger lifted before the recorder started.
     */
    public boolean touchPressed = false;

    public EmoticonPickerView emoticonPickerView;
    public ConstraintLayout actionLayout;
    public EditText messageEditText;
    public ConstraintLayout sendLayout;
    /**
     * Optional external watcher; beforeTextChanged and onTextChanged are forwarded as-is,
     * afterTextChanged only after emoticon replacement and length trimming, so it sees the final
     * text.
     */
    public TextWatcher textWatcher;

    public ImageView audioButton, textButton;
    public FrameLayout audioSwitchLayout;
    public TextView audioRecordButton;
    public TextView sendButton;
    public ImageView emojiButton;
    public ImageView picButton, videoButton, audioChatButton, videoChatButton;

    public TextView timerTipText;
    public LinearLayout timerTipContainer;
    public Chronometer timer;
    public ItemBottomSheet bottomSheet;

    // 延迟收起表情面板的 Runnable
    public Runnable hideEmoticonRunnable;

    // 键盘相关
    public boolean cursorPositioned = false;
    /**
     * Posted with a 200 ms delay by switchToTextInput(true); hideKeyboard removes it so a pending
     * show cannot reopen the keyboard after it was hidden.
     */
    public Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showKeyboard(messageEditText);
        }
    };


    /**
     * Fields are assigned before initViews because bindViews reads rootView and recordView, and
     * listeners installed there use handler and actionListener.
     */
    public InputPanel(Context context, View rootView, View recordView, InputPanel.ActionListener listener) {
        this.context = context;
        this.rootView = rootView;
        this.recordView = recordView;
        this.actionListener = listener;
        this.handler = new Handler();
        initViews();
    }

    /**
     * Runs only after RECORD_AUDIO is granted. The action row stays visible in voice mode because
     * showActionLayout is called last; it calls hideKeyboard again, which is harmless.
     */
    private void showAudioMode() {
        audioSwitchLayout.setVisibility(View.VISIBLE);
        messageEditText.setVisibility(View.GONE);
        audioButton.setVisibility(View.GONE);
        textButton.setVisibility(View.VISIBLE);
        emojiButton.setVisibility(View.GONE);
        hideKeyboard();
        hideEmoticonPicker();
        hideSendButton();
        showActionLayout();
    }

    /**
     * Visibility is changed only when it differs, so repeated calls from the text watcher do not
     * trigger extra layout passes.
     */
    private void showSendButton() {
        if (sendButton != null) {
            if (sendButton.getVisibility() != View.VISIBLE) {
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideSendButton() {
        if (sendButton != null) {
            if (sendButton.getVisibility() != View.GONE) {
                sendButton.setVisibility(View.GONE);
            }
        }
    }

    private void showSendLayout() {
        if (sendLayout != null) {
            sendLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideSendLayout() {
        if (sendLayout != null) {
            sendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The cursor is moved to the end only on the first show since the last hideKeyboard; later
     * calls keep the user's cursor where it is.
     */
    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        if (!cursorPositioned) {
            editText.setSelection(editText.getText().length());
            cursorPositioned = true;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Resets cursorPositioned so the next show moves the cursor to the end again. clearFocus fires
     * the focus listener, which hides the send button because the field no longer has focus.
     */
    private void hideKeyboard() {
        cursorPositioned = false;
        handler.removeCallbacks(showKeyboardRunnable);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
    }

    private void hideEmoticonPicker() {
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only flips visibility between the text field and the voice button; keyboard and picker state
     * are left to the caller.
     */
    private void showTextInputMode() {
        audioSwitchLayout.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        audioButton.setVisibility(View.VISIBLE);
        textButton.setVisibility(View.GONE);
        emojiButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard first, so this path never leaves the action row and the keyboard up
     * together.
     */
    private void showActionLayout() {
        hideKeyboard();
        if (null != actionLayout && actionLayout.getVisibility() != View.VISIBLE) {
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideActionLayout() {
        if (null != actionLayout && actionLayout.getVisibility() != View.GONE) {
            actionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A missing id leaves the field null; setClickListeners dereferences most of these without
     * checks.
     */
    private void bindViews() {
        // 基础消息入口
        audioButton = rootView.findViewById(R.id.buttonAudioMessage);
        textButton = rootView.findViewById(R.id.buttonTextMessage);
        audioSwitchLayout = rootView.findViewById(R.id.audioTextSwitchLayout);
        audioRecordButton = rootView.findViewById(R.id.audioRecord);
        messageEditText = rootView.findViewById(R.id.editTextMessage);
        sendLayout = rootView.findViewById(R.id.sendLayout);
        emojiButton = rootView.findViewById(R.id.emoji_button);


        sendButton = rootView.findViewById(R.id.buttonSendMessage);
        actionLayout = rootView.findViewById(R.id.cl_action);
        picButton = rootView.findViewById(R.id.iv_pic);
        videoButton = rootView.findViewById(R.id.iv_video);
        audioChatButton = rootView.findViewById(R.id.iv_audio_chat);
        videoChatButton = rootView.findViewById(R.id.iv_video_chat);
        emoticonPickerView = rootView.findViewById(R.id.emoticon_picker_view);

        // 录音相关
        timer = recordView.findViewById(R.id.timer);
        timerTipText = recordView.findViewById(R.id.timer_tip);
        timerTipContainer = recordView.findViewById(R.id.timer_tip_container);

    }

    /**
     * Installs every listener in one pass; it must run after bindViews.
     */
    private void setClickListeners() {
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Voice mode is refused when AVChatHelper's provider exists and reports
                // isInAvChat; otherwise the mode switch waits for the permission grant.
                if (AVChatHelper.getInstance().getStartAVChatProvider() != null && AVChatHelper.getInstance().getStartAVChatProvider().isInAvChat()) {
                    ToastUtils.showShort("当前有通话正在进行不能使用语音功能");
                } else {
                    // 切换为语音输入模式
                    requestRecordAudioPermission();
                }
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换为文本输入模式
                switchToTextInput(false);
            }
        });

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = messageEditText.getText().toString();
                // TextUtils.isEmpty does not trim, so whitespace-only content passes this check
                // and is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请先输入消息内容");
                } else {
                    // 发送文本消息
                    if (null != actionListener) {
                        actionListener.onSendText(content);
                    }
                    // setText("") runs the text watcher, then visibility is recomputed; with empty
                    // text the send button is hidden.
                    clearAndRefreshInput(true);
                }
            }
        });
        setRecordTouchListener();
        setInputListeners();
        setMediaClickListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setRecordTouchListener() {
        // Returning false in every branch leaves the view's own touch handling in place.
        audioRecordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 按下
                    touchPressed = true;
                    ensureAudioRecorder();
                    startRecord();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // 松开或取消
                    touchPressed = false;
                    // A release or cancel outside the zone computed by isTouchOutside discards the
                    // recording instead of sending it.
                    stopRecord(isTouchOutside(v, event));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchPressed = true;
                    // Moves only update the cancel hint; the decision is taken on release.
                    updateCancelState(isTouchOutside(v, event));
                }
                return false;
            }
        });
    }

    /**
     * Outside means left of the view, right of its right edge, or more than 40 px above its top;
     * there is no bottom bound. Example: view at x=100, y=500, width 200; a touch at rawX 150,
     * rawY 455 is outside since 455 < 460, while rawY 470 or 900 is inside.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0] ||
                event.getRawX() > location[0] + view.getWidth() ||
                event.getRawY() < location[1] - 40;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setInputListeners() {
        // Multi-line plain text input.
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Returns false so the EditText still handles the tap normally after the panel state is
        // adjusted.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideEmoticonPicker();
                    showActionLayout();
                    // showActionLayout has just cleared cursorPositioned through hideKeyboard, so
                    // this check passes on every touch-down and showKeyboard runs each time.
                    if (!cursorPositioned) {
                        showKeyboard(messageEditText);
                    }
                }
                return false;
            }
        });
        // Any focus change clears the hint, gaining or losing, and recomputes the send button
        // since it depends on focus.
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                messageEditText.setHint("");
                updateSendButtonVisibility(messageEditText);
            }
        });
        messageEditText.addTextChangedListener(new TextWatcher() {
            // Record the range inserted by the latest change so afterTextChanged can pass it to
            // MoonUtil.replaceEmoticons, which only needs to scan the new text.
            private int lastStart;
            private int lastCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastStart = start;
                lastCount = count;
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including deletions made by the trimming loop below? No:
                // the listener is detached during trimming, so this runs once per user edit.
                updateSendButtonVisibility(messageEditText);

                //输入表情内容
                MoonUtil.replaceEmoticons(context, editable, lastStart, lastCount);

                //最大限制 200
                int selectEnd = messageEditText.getSelectionEnd();
                messageEditText.removeTextChangedListener(this);
                // Trims characters just before the cursor, one at a time, until
                // StringUtil.getDisplayLength of the whole text is within MAX_MESSAGE_BYTES. If the
                // cursor reaches 0 first, the loop stops and the text before it is kept as is. The
                // listener is detached around the edit so each delete does not re-enter
                // afterTextChanged.
                while (StringUtil.getDisplayLength(editable.toString()) > MAX_MESSAGE_BYTES && selectEnd > 0) {
                    editable.delete(selectEnd - 1, selectEnd);
                    selectEnd--;
                }
                // Puts the cursor where trimming stopped. Example: if a paste raises the display
                // length to 203 and each removed character lowers it by one, three characters
                // before the cursor are deleted and the cursor moves back by three.
                messageEditText.setSelection(selectEnd);
                messageEditText.addTextChangedListener(this);

                if (textWatcher != null) {
                    // The external watcher gets the text after emoticon spans and trimming are
                    // applied.
                    textWatcher.afterTextChanged(editable);
                }
            }
        });

    }


    /**
     * Called from the focus listener, after every text change, and after a send clears the field.
     */
    private void updateSendButtonVisibility(EditText et
    ) {
        String actString = et
                .getText().toString();
        String filterContent = StringUtil.filterEmoji(actString);
        // The send button shows only when the text left after StringUtil.filterEmoji is non-empty and
        // the field has focus.
        if (!TextUtils.isEmpty(filterContent) && et
                .hasFocus()) {
            showSendButton();
        } else {
            hideSendButton();
        }
    }

    /**
     * The picture button opens a camera/album sheet; the video button goes straight to the video
     * gallery (mediaType 2) once storage permissions are granted.
     */
    private void setMediaClickListeners() {
        picButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMediaBottomSheet();
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestMediaPermissions(2);
            }
        });
        audioChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    actionListener.onAudioChat(); // 发起音频通话
                }
            }
        });
        videoChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    actionListener.onVideoChat(); // 发起视频通话
                }
            }
        });

    }


    /**
     * 收起表情面板（immediate 为 false 时延迟执行）
     *
     * @return true : 表情面板当前正在展开；false : 表情面板未展开
     */
    public boolean dismissEmoticonPicker(boolean immediate) {
        // Visibility is read before the hide is scheduled, so the result reflects the state at
        // call time. The hide is scheduled even when the picker is already hidden, so its other
        // steps (keyboard, action row, event) still run.
        boolean waiting = emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE;
        scheduleEmoticonHide(immediate);
        return waiting;
    }

    private void scheduleEmoticonHide(boolean immediate) {
        if (hideEmoticonRunnable == null) {
            // Created once and reused; every run hides the keyboard and picker, restores the
            // action row and posts EmojiShowEvent(0).
            hideEmoticonRunnable = new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                    showActionLayout();
                    hideEmoticonPicker();
                    EventBus.getDefault().post(new EmojiShowEvent(0));

                }
            };
        }
        // A non-immediate hide waits the system double-tap timeout from ViewConfiguration.
        long delay = immediate ? 0L : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(hideEmoticonRunnable, delay);
    }

    /**
     * 切换到文本输入模式
     */
    private void switchToTextInput(boolean autoFocus) {
        //切换文本输入模式
        hideEmoticonPicker();
        showActionLayout();
        EventBus.getDefault().post(new EmojiShowEvent(0));
        showTextInputMode();
        // This unconditional show is overridden immediately below by the trimmed-text check.
        showSendButton();


        // Uses trim, unlike updateSendButtonVisibility's filterEmoji plus focus test, so
        // whitespace-only text hides the button here.
        if (!TextUtils.isEmpty(messageEditText.getText().toString().trim())) {
            showSendButton();
        } else {
            hideSendButton();
        }

        // The text button passes false, so switching back from voice mode leaves the keyboard
        // closed until the field is tapped.
        if (autoFocus) {
            // 延迟显示键盘
            handler.postDelayed(showKeyboardRunnable, 200);
        } else {
            // 仅切换模式，不自动弹出键盘
            hideKeyboard();
        }
    }

    /**
     * Closing the picker restores the action row but does not reopen the keyboard.
     */
    private void togglePanel() {
        if (emoticonPickerView != null) {
            if (emoticonPickerView.getVisibility() == View.VISIBLE) {
                hideEmoticonPicker();
                showActionLayout();
            } else {
                showEmoticonPicker();
            }
        }
    }

    /**
     * Keyboard and action row are hidden first and text mode is forced, so opening the picker from
     * voice mode also leaves voice mode.
     */
    private void showEmoticonPicker() {
        hideKeyboard();
        hideActionLayout();
        showTextInputMode();

        // Focus lets inserted emoticons go to the caret and makes the focus-based send button test
        // pass.
        messageEditText.requestFocus();
        emoticonPickerView.setVisibility(View.VISIBLE);
        // Registers this panel as the picker's selection listener, so onEmojiSelected receives
        // taps.
        emoticonPickerView.show(this);

    }

    /**
     * Binding must precede listener setup because setClickListeners uses the bound fields.
     */
    private void initViews() {
        bindViews();
        setClickListeners();
    }

    /**
     * Grant switches to voice mode. A permanent denial offers a dialog that opens the settings
     * screen through AndPermission with request code 1; the rationale dialog resumes or cancels
     * the request. Dialogs are skipped while the Activity is finishing.
     */
    private void requestRecordAudioPermission() {
        AndPermission.with(context).runtime()
                .permission("android.permission.RECORD_AUDIO")
                .onGranted(permissions -> {
                    showAudioMode();
                }).onDenied(permissions -> {
            // A denial that is not permanent shows nothing, and the panel stays in text mode.
            if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                // 权限被拒绝且选择了不再询问，跳转到系统设置
                if (((Activity) context).isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(context)
                        .setMessage(R.string.permission_setting_text)
                        .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                            dialog.dismiss();
                            AndPermission.with(context)
                                    .runtime()
                                    .setting()
                                    .start(1);
                        }).show();
            }
        }).rationale((context, permissions, executor) -> {
            // This context is the lambda parameter, not the field.
            if (((Activity) context).isFinishing()) {
                return;
            }
            new AlertDialog.Builder(context)
                    .setMessage(R.string.permission_denied_text)
                    .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                        dialog.dismiss();
                        executor.execute();
                    })
                    .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        executor.cancel();
                    })
                    .create()
                    .show();
        }).start();
    }

    /**
     * Camera plus storage permissions; grant opens the camera, and denial goes through
     * showPermissionSettingsDialog, which acts only on permanent denial.
     */
    private void requestCameraPermissions() {
        AndPermission.with(context).runtime()
                .permission("android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    openCamera2();
                }).onDenied(permissions -> {
            showPermissionSettingsDialog(permissions);
        }).rationale((context, permissions, executor) -> {
            showPermissionRationale(executor);
        }).start();
    }

    /**
     * Storage permissions only; mediaType is passed through unchanged to openMediaPicker.
     */
    private void requestMediaPermissions(final int mediaType) {
        AndPermission.with(context).runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    openMediaPicker(mediaType);
                }).onDenied(permissions -> {
            showPermissionSettingsDialog(permissions);
        }).rationale((context, permissions, executor) -> {
            showPermissionRationale(executor);
        }).start();
    }

    /**
     * Takes one photo with PictureSelector, compresses it when above the 500 threshold into
     * PathUtils.getCompressPath(), and sends the first result.
     */
    private void openCamera2() {
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (null != actionListener) {
                            // QFileUtils.getValidFile picks the file for the LocalMedia and only
                            // its absolute path is handed on.
                            actionListener.onSendPic(QFileUtils.getValidFile(result.get(0)).getAbsolutePath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 1 opens the image gallery and 2 the video gallery, each limited to one pick with paging of
     * 20; any other value does nothing.
     */
    private void openMediaPicker(int mediaType) {
        if (mediaType == 1) {
            PictureSelector.create((Activity) context)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionMode(2)
                    .maxSelectNum(1)
                    .isPageStrategy(true, 20, true)
                    .imageSpanCount(3)
                    .isCamera(false)
                    .isGif(false)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .minimumCompressSize(500)
                    .compressSavePath(PathUtils.getCompressPath())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .isAndroidQTransform(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Empty or null results are ignored, so a cancelled pick sends
                            // nothing.
                            if (result != null && result.size() > 0) {
                                if (null != actionListener) {
                                    actionListener.onSendPic(QFileUtils.getValidFile(result.get(0)).getAbsolutePath());
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (mediaType == 2) {
            PictureSelector.create((Activity) context)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_white_style)
                    .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionMode(2)
                    .maxSelectNum(1)
                    .isPageStrategy(true, 20, true)
                    .imageSpanCount(3)
                    .isCamera(false)
                    .isGif(false)
                    .isEnableCrop(false)
                    .isCompress(true)
                    .minimumCompressSize(500)
                    .compressSavePath(PathUtils.getCompressPath())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .isAndroidQTransform(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (result != null && result.size() > 0) {
                                if (null != actionListener) {
                                    // The thumbnail is made from the chosen file's path by
                                    // VideoUtil.getVideoThumbnail, and the duration comes from the
                                    // LocalMedia entry.
                                    actionListener.onSendVideo(VideoUtil.getVideoThumbnail(QFileUtils.getValidFile(result.get(0)).getAbsolutePath()),
                                            QFileUtils.getValidFile(result.get(0)).getAbsolutePath(), result.get(0).getDuration());
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }


    /**
     * bottomSheet is assigned before any item can be tapped, so the item actions can dismiss it
     * through the field.
     */
    private void showMediaBottomSheet() {
        bottomSheet = new ItemBottomSheet.BottomSheetBuilder().addItem("拍照", () -> {
            bottomSheet.hideOrDismiss(false);
            // Same in-call check as voice mode; the album item has no such check.
            if (AVChatHelper.getInstance().getStartAVChatProvider() != null && AVChatHelper.getInstance().getStartAVChatProvider().isInAvChat()) {
                ToastUtils.showShort("当前有通话正在进行不能使用拍照功能");
            } else {
                requestCameraPermissions();
            }
        }).addItem("相册", () -> {
            bottomSheet.hideOrDismiss(false);
            requestMediaPermissions(1);
        }).setTitle("").build();
        // Needs an AppCompatActivity for its fragment manager.
        bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "ItemBottomSheet");
    }


    /**
     * Acts only when a permission is permanently denied; otherwise nothing is shown.
     */
    private void showPermissionSettingsDialog(List<String> permissions) {
        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
            // 权限被拒绝且选择了不再询问，跳转到系统设置
            if (((Activity) context).isFinishing()) {
                return;
            }
            new AlertDialog.Builder(context)
                    .setMessage(R.string.permission_setting_text)
                    .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                        dialog.dismiss();
                        // Opens this app's details page in system settings using a package: URI
                        // built from the package name.
                        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        final Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }).show();
        }
    }

    /**
     * Positive continues the pending request through executor.execute(); negative aborts it.
     */
    private void showPermissionRationale(com.yanzhenjie.permission.RequestExecutor executor) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_denied_text)
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    executor.execute();
                })
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    executor.cancel();
                })
                .create()
                .show();
    }

    /**
     * audioRecorder must exist, which is ensured by the ACTION_DOWN path.
     */
    private void stopRecord(boolean isCancel) {
        // Cleared before completeRecord, so an onRecordFail arriving after this point shows no
        // toast.
        recording = false;
        Activity activity = ((Activity) context);
        // setFlags with value 0 and mask FLAG_KEEP_SCREEN_ON clears only that flag, undoing
        // startRecord.
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // isCancel true discards the take; otherwise the recorder finishes it.
        audioRecorder.completeRecord(isCancel);
        audioRecordButton.setText(R.string.record_audio);
        audioRecordButton.setBackgroundResource(R.drawable.et_normal_shape);
        stopRecordTimer();
    }

    /**
     * recording itself is not set here; it waits for onRecordStart.
     */
    private void startRecord() {
        Activity activity = ((Activity) context);
        // Keeps the screen on for the whole hold so it cannot lock mid-recording.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.startRecord();
        // Each new recording starts in the send state.
        recordCancelPending = false;
    }

    /**
     * Called on every ACTION_DOWN but builds the recorder only once.
     */
    private void ensureAudioRecorder() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(this);
        }
    }

    /**
     * Ignores moves before the recorder reports started, and repeats of the current state, so the
     * hint is only touched on a change.
     */
    private void updateCancelState(boolean shouldCancel) {
        if (!recording) {
            return;
        }
        // Equal values mean no transition, so nothing to redraw.
        if (recordCancelPending == shouldCancel) {
            return;
        }
        recordCancelPending = shouldCancel;
        updateCancelHint(shouldCancel);
    }

    /**
     * true shows the release-to-cancel text on a red background; false restores the normal text.
     */
    private void updateCancelHint(boolean cancelled) {
        if (cancelled) {
            timerTipText.setText(R.string.recording_cancel_tip);
            timerTipContainer.setBackgroundResource(R.drawable.nim_cancel_record_red_bg);
        } else {
            timerTipText.setText(R.string.recording_cancel);
            // Resource id 0 removes the background.
            timerTipContainer.setBackgroundResource(0);
        }
    }

    //录音文件保存好了，可以发送文件内容了
    @Override
    public void onRecordSuccess(File file, long duration) {
        // A non-positive duration is dropped with a too-short toast and no callback.
        if (duration <= 0) {
            ToastUtils.showShort( "说话时间太短");
            return;
        }
        if (null != actionListener) {
            LogUtils.debug("recorder", "duration:" + duration);
            //文件绝对路径
            actionListener.onSendVoice(file.getAbsolutePath(), duration);
        }

    }

    @Override
    public void onRecordFail() {
        // Only reports failures while a recording is marked active.
        if (recording) {
            Toast.makeText(context, R.string.recording_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReady() {

    }

    /**
     * 录音达到最长时长，询问是否发送
     *
     * @param time
     */
    @Override
    public void onRecordReachedMaxTime(final int time) {
        // Hides the timer at once; the recording ends only if the user confirms, and the cancel
        // button has no listener here.
        stopRecordTimer();
        new CommonHintDialog.Builder(context).setContent(context.getString(R.string.recording_max_time))
                .setCancelText("取消")
                .setConfirmText("发送")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    // Confirm passes true and the reached time to handleEndRecord so the recorder
                    // finishes and sends it.
                    @Override
                    public void onConfirmClick() {
                        // 正常发送
                        audioRecorder.handleEndRecord(true, time);
                    }
                })
                .create().show();

    }


    private void showRecordTimer() {
        recordView.setVisibility(View.VISIBLE);
        // Setting the base to now makes the chronometer count from zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    /**
     * 关闭录音+录音时长部分
     */
    private void stopRecordTimer() {
        // The base is reset as well, so the next display starts from zero.
        recordView.setVisibility(View.GONE);
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
    }

    @Override
    public void onRecordStart(File file) {
        // Set before the touch check, so it becomes true even when the finger has already lifted.
        recording = true;
        // Without a pressed finger the recording UI is not shown.
        if (!touchPressed) {
            return;
        }
        audioRecordButton.setText(R.string.record_audio_end);
        audioRecordButton.setBackgroundResource(R.drawable.et_pressed_shape);
        updateCancelHint(false);
        showRecordTimer();
    }


    /**
     * clear false only refreshes the send button from the current text.
     */
    private void clearAndRefreshInput(boolean clear) {
        if (clear) {
            messageEditText.setText("");
        }
        updateSendButtonVisibility(messageEditText);
    }


    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = messageEditText.getText();
        // The picker reports delete as the key "/DEL".
        if ("/DEL".equals(key)) {
            // Only ACTION_DOWN is dispatched; it deletes like one backspace press.
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            // A missing selection reports -1, clamped to 0 so replace inserts at the start.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            // Replaces any selected text with the key; this runs the text watcher, which converts
            // emoticons and applies the length limit.
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }


}
