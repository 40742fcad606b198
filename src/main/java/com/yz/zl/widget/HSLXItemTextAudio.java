/*
 * Builds one editable sample item that the user fills either with text, shown against a counter
 * out of 200, or with a single voice clip. A toggle switches between the two and sets the
 * inherited type to 0 for text or 2 for audio. Holding the record button starts an AudioRecorder
 * and an on-screen chronometer, and releasing it completes the take; the recorder's callbacks then
 * store the file and its length in audioFile and audioTime. Tapping the clip plays it through a
 * lazily built MediaPlayer, with an animation and a 500 ms progress ticker. getItemBean packs
 * whichever mode is active into an HSLXEditTempBean.
 */
package com.yz.zl.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.brivovia.im.sdk.media.AudioRecorder;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.live.livecp.zego.utils.TimeUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.zl.R;
import com.yz.zl.bean.HSLXEditTempBean;
import com.yz.zl.bean.HSLXSampleBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HSLXItemTextAudio extends HSLXItemCommon {
    public TextView titleView;
    public TextView hintView;
    public ImageView hintIcon;
    public EditText inputEdit;
    public TextView numView;
    public ImageView toggleButton;
    public Group textGroup;

    public TextView recordAudioView;
    public ConstraintLayout audioContainer;
    public ImageView animView;
    public TextView audioTimeView;


    public Chronometer recordTimer;
    public ConstraintLayout timerTipContainer;

    /**
     * Recording cap in milliseconds, 60 * 1000 = 60000, handed to the recorder in initRecorder.
     * When the cap is hit, onRecordReachedMaxTime ends the take.
     */
    public final int maxDuration = 60 * 1000;
    /**
     * Set true by the recorder's start callback and false in finishRecording; onRecordFail only
     * resets the timer and toasts while it is true.
     */
    public boolean recording;
    public AudioRecorder recorder;

    public TextView reRecordView;

    public Group audioReRecordGroup;

    /**
     * Handle of the playback progress ticker. It is captured in onSubscribe and cleared by
     * stopProgressTimer and release, and onNext ignores emissions once it is null.
     */
    public Disposable timerDisposable;

    /**
     * Holds the last accepted recording, with audioTime as its length. Null and 0 mean no clip,
     * which updateVisibility uses to choose between the record button and the play/re-record
     * group.
     */
    public File audioFile;
    public int audioTime;

    public HSLXItemTextAudio(Context context, HSLXSampleBean bean, int type) {
        super(context, bean, type);
    }

    @Override
    public void initView(Context context) {
        // Order matters: views must be bound before bindListeners sets texts and listeners on
        // them, and the recorder must exist before any touch can start recording.
        LayoutInflater.from(context).inflate(R.layout.layout_item_hslx_edit_text_audio, this, true);
        bindViews();
        initRecorder();
        bindListeners();
    }

    @Override
    public void release() {
        // The ticker is disposed first so no further onNext reads the player, then the recorder is
        // destroyed and the player is stopped, reset and released.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (recorder != null)
            recorder.destroyAudioRecorder();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    @Override
    public HSLXEditTempBean getItemBean() {
        // Returns null after a short toast when the active mode has nothing to submit: blank text
        // after trimming for type 0, or no file on disk for type 2. Any other type yields null
        // without a toast.
        HSLXEditTempBean itemBean = null;
        if (type == 0) {
            String content = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请完善内容");
            } else {
                itemBean = new HSLXEditTempBean(type, getTime());
                itemBean.setText(content);
            }
        } else if (type == 2) {
            if (audioFile == null || !audioFile.exists()) {
                ToastUtils.showShort("请完善内容");
            } else {
                itemBean = new HSLXEditTempBean(type, getTime());
                itemBean.setAudioFile(audioFile);
                itemBean.setAudioExt("aac");
                itemBean.setAudioTime(audioTime);
                // The size comes from the inherited getFileSizeKb on the absolute path, and the
                // same path is also stored through setLocalVideo.
                itemBean.setFileSize(getFileSizeKb(audioFile.getAbsolutePath()));
                itemBean.setName("语音");
                itemBean.setLocalVideo(audioFile.getAbsolutePath());
            }
        }
        return itemBean;
    }

    private void onToggleClicked() {
        if (toggleButton != null) {
            // The visible section and the item type are both derived from the new selected state,
            // so selected always means audio (type 2) and unselected means text (type 0).
            toggleButton.setSelected(!toggleButton.isSelected());
            updateVisibility(toggleButton.isSelected());
            setType(toggleButton.isSelected() ? 2 : 0);
        }
    }

    private void updateVisibility(boolean isAudio) {
        // In audio mode the record button and the play/re-record group are mutually exclusive.
        // With no clip only the record button shows; with a clip the group shows and its label is
        // refreshed to audioTime. Text mode hides both.
        if (isAudio) {
            textGroup.setVisibility(GONE);
            if (audioFile == null) {
                recordAudioView.setVisibility(VISIBLE);
                audioReRecordGroup.setVisibility(View.GONE);
            } else {
                recordAudioView.setVisibility(GONE);
                audioReRecordGroup.setVisibility(VISIBLE);
                setAudioTimeUI(audioTime);
            }
        } else {
            recordAudioView.setVisibility(GONE);
            audioReRecordGroup.setVisibility(View.GONE);
            textGroup.setVisibility(VISIBLE);
        }
    }

    private void resetRecordTimer() {
        timerTipContainer.setVisibility(INVISIBLE);
        recordTimer.stop();
        // Rewinding the base to now makes the next recording's display start from zero.
        recordTimer.setBase(SystemClock.elapsedRealtime());
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        hintView = findViewById(R.id.tv_hint);
        toggleButton = findViewById(R.id.iv_btn);
        inputEdit = findViewById(R.id.et_input);
        numView = findViewById(R.id.tv_num);
        textGroup = findViewById(R.id.group_text);

        recordAudioView = findViewById(R.id.tv_record_audio);
        audioContainer = findViewById(R.id.cl_audio);
        animView = findViewById(R.id.iv_anim);
        audioTimeView = findViewById(R.id.tv_audio_time);
        hintIcon = findViewById(R.id.iv_hint);

        reRecordView = findViewById(R.id.tv_re_record);

        audioReRecordGroup = findViewById(R.id.group_audio_re_record);

        timerTipContainer = findViewById(R.id.timer_tip_container);
        recordTimer = findViewById(R.id.timer);
    }

    private void initRecorder() {
        // The recorder is created only once; its callbacks drive all the UI state for a recording.
        if (recorder == null) {
            recorder = new AudioRecorder(new AudioRecorder.AudioRecordCallback() {
                @Override
                public void onRecordReady() {
                }

                @Override
                public void onRecordStart(File audioFile) {
                    recording = true;
                    // The chronometer starts only when the recorder confirms the start, not on the
                    // touch itself.
                    startTimer();
                }

                @Override
                public void onRecordSuccess(File audioFile, long audioLength) {
                    LogUtils.debug("ccc0729", "audio time = " + audioLength);
                    // A non-positive length rejects the take. The previous audioFile and audioTime
                    // are left untouched, and only the timer is reset.
                    if (audioLength <= 0) {
                        ToastUtils.showShort("说话时间太短");
                        resetRecordTimer();
                        return;
                    }
                    HSLXItemTextAudio.this.audioFile = audioFile;
                    // The clip is kept only if the file really exists. Otherwise audioFile is
                    // cleared, so getItemBean and updateVisibility treat the item as having no
                    // clip.
                    if (!HSLXItemTextAudio.this.audioFile.exists()) {
                        HSLXItemTextAudio.this.audioFile = null;
                        ToastUtils.showShort("录制失败");
                    } else {
                        ToastUtils.showShort("录制完成");
                        HSLXItemTextAudio.this.audioTime = (int) audioLength;
                        updateVisibility(true);
                    }
                    resetRecordTimer();
                }

                @Override
                public void onRecordFail() {
                    // Failures reported after recording has gone false produce neither a toast nor
                    // a timer reset.
                    if (recording) {
                        resetRecordTimer();
                        ToastUtils.showShort("录制失败");
                    }
                }

                @Override
                public void onRecordCancel() {

                }

                @Override
                public void onRecordReachedMaxTime(int maxTime) {
                    // Ends the take through the recorder, using the limit it reports.
                    recorder.handleEndRecord(true, maxTime);
                    ToastUtils.showShort("已到达录制最大时长");
                }
            });
            recorder.setMaxLength(maxDuration);
        }
    }

    /**
     * Runs on both ACTION_UP and ACTION_CANCEL with cancel false, so an interrupted gesture still
     * completes the take. It clears the keep-screen-on flag set by startRecording, and the outcome
     * is reported through the recorder callbacks. context must be an Activity for the cast.
     */
    private void finishRecording(boolean cancel) {
        if (isActivityFinished())
            return;
        recording = false;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recorder.completeRecord(cancel);
        resetRecordTimer();
    }

    private void playAudio() {
        startPlayback();
    }

    /**
     * Requests storage read/write and microphone access at runtime. Granting does nothing more, so
     * the user presses the record button again. A permanent denial offers the app settings page,
     * and a rationale request shows a dialog that resumes or cancels the request.
     */
    private void requestPermissions() {
        AndPermission.with(context).runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {

                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                    if (isActivityFinished())
                        return;
                    showSettingsDialog();

                }

            }
        }).rationale(new Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                showRationaleDialog(executor);
            }
        }).start();
    }

    private void bindListeners() {
        titleView.setText(getItemTitle());
        // Prefixes the inherited hint with a fixed label before showing it.
        hintView.setText("示例内容：" + getHint());
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the whole text after every edit, so pasting and deleting both update
                // the counter.
                setNum(s.length());
            }
        });
        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap())
                    return;
                onToggleClicked();
            }
        });
        recordAudioView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Permissions are checked on every press, because the request flow does not start
                // recording by itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean hasPermission = AndPermission.hasPermissions(context, "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (!hasPermission) {
                        requestPermissions();
                        // Returning false leaves this down event unconsumed, and no recording
                        // starts for this press.
                        return false;
                    }
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    finishRecording(false);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    finishRecording(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                }
                // Consuming the events keeps the gesture with this view, so the matching UP or
                // CANCEL reaches finishRecording.
                return true;
            }
        });

        audioContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap())
                    return;
                playAudio();
            }
        });

        reRecordView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap())
                    return;
                // Clearing the clip reference and its length makes updateVisibility show the
                // record button again. getItemBean then reports the audio item as incomplete.
                audioFile = null;
                audioTime = 0;
                updateVisibility(toggleButton.isSelected());

            }
        });

    }

    private void showSettingsDialog() {
        // The positive button opens this app's system details page, using a package URI built from
        // the package name, where permissions can be enabled by hand.
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }).show();
    }

    private void showRationaleDialog(final RequestExecutor executor) {
        // executor.execute continues the pending permission request and executor.cancel abandons
        // it. No dialog is shown while the activity is finishing.
        if (isActivityFinished())
            return;
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_denied_text)
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    executor.execute();
                }).setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    executor.cancel();
                }).create().show();
    }

    private void startProgressTimer() {
        // Polls the player every 500 ms and shows its position, as converted by
        // TimeUtil.getSecondsByMilliseconds. The value is capped at audioTime, so a reading of 7
        // with audioTime 5 displays 5.
        Observable.interval(500, TimeUnit.MILLISECONDS).compose(new SchedulerTransformer<>()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // An emission that arrives after stopProgressTimer has cleared the handle is
                // ignored here.
                if (timerDisposable != null) {
                    long currentPosition = getCurrentPosition();
                    if (currentPosition > audioTime)
                        currentPosition = audioTime;
                    setAudioTimeUI(currentPosition);

                }
            }

            @Override
            public void onError(Throwable e) {
                // Whether the stream ends or fails, the label falls back to the full clip length.
                setAudioTimeUI(audioTime);
            }

            @Override
            public void onComplete() {
                setAudioTimeUI(audioTime);
            }
        });
    }

    private void startTimer() {
        timerTipContainer.setVisibility(VISIBLE);
        // Resetting the base right before start makes the display count from zero for this take.
        recordTimer.setBase(SystemClock.elapsedRealtime());
        recordTimer.start();
    }

    public MediaPlayer mediaPlayer;
    public boolean playing;

    private void startPlayback() {
        // The playing flag makes taps while a clip is preparing or playing do nothing, so
        // setDataSource is never called on a player that already has a source.
        if (!playing) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Completion and error both stop and reset the player back to the idle state, so
                // the next tap can set the data source again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (isActivityFinished())
                            return;
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            playing = false;
                            stopPlayAnimation();
                        }
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (isActivityFinished())
                            return;
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                            startPlayAnimation();
                        }


                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (isActivityFinished())
                            return true;
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            playing = false;
                            stopPlayAnimation();
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        return true;
                    }
                });

            }
            try {
                if (audioFile != null && audioFile.exists()) {
                    // playing is set before prepareAsync; onPrepared then starts playback and the
                    // animation once preparation finishes.
                    playing = true;
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.prepareAsync();
                } else {
                    ToastUtils.showShort("文件不存在");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort("录音播放失败");
                // Clearing the flag after a failed setDataSource lets the next tap try again.
                playing = false;
            }
        }
    }

    private void startPlayAnimation() {
        if (animView != null) {
            // The ticker below starts even if this background turns out not to be an
            // AnimationDrawable.
            animView.setBackgroundResource(R.drawable.anim_hs_audio_play);
            Drawable drawable = animView.getBackground();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.start();
            }
            startProgressTimer();
        }
    }

    private void startRecording() {
        if (isActivityFinished())
            return;
        ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recorder.startRecord();
    }


    private void stopProgressTimer() {
        // Only a running ticker is disposed, and only then is the label reset to the full clip
        // length.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
            setAudioTimeUI(audioTime);
        }
    }

    private void stopPlayAnimation() {
        if (animView != null) {
            Drawable drawable = animView.getBackground();
            // The static icon is restored only when an animation drawable is present, but the
            // ticker is stopped in every case where animView exists.
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
                animView.setBackgroundResource(R.mipmap.ic_audio_black_3);
            }
            stopProgressTimer();
        }
    }

    private long getCurrentPosition() {
        if (mediaPlayer != null) {
            return TimeUtil.getSecondsByMilliseconds(mediaPlayer.getCurrentPosition());
        }
        // Before any playback the player does not exist, and the position reads as 0.
        return 0;
    }

    private void setAudioTimeUI(long time) {
        if (audioTimeView != null)
            audioTimeView.setText(time + "”");
    }

    private void setNum(int curNum) {
        if (numView != null)
            numView.setText(curNum + "/200");
    }
}
