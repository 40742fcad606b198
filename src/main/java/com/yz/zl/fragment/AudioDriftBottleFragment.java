/*
 * Records a voice clip while a button is held down and then lets the user replay it. On
 * touch-down, with microphone and storage permissions, the AudioRecorder starts and the screen is
 * kept on; lifting or cancelling the touch completes the recording. The recorder callback then
 * swaps the record button for a play group and loads the file into a MediaPlayer. Playback state
 * is shared through isPrepared, which gates every start, and through a 500 ms Rx timer that
 * refreshes the seconds label. The host reads the result via getAudioPath and getAudioDurationMs,
 * while onStop halts playback and onDestroy releases the player.
 */
package com.yz.zl.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.media.AudioRecorder;

import com.blankj.utilcode.util.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.live.livecp.zego.utils.TimeUtil;
import com.yz.zl.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioDriftBottleFragment extends BaseFragment {

    /**
     * Passed once to AudioRecorder.setMaxLength; when the recorder reports reaching it,
     * onRecordReachedMaxTime ends the recording without waiting for the finger to lift.
     */
    public final int maxRecordTime = 60000;
    /**
     * Absolute path of the last clip that recorded successfully; it stays null until
     * onRecordSuccess passes both its length check and its file-exists check.
     */
    public String audioPath;
    /**
     * Taken straight from MediaPlayer.getDuration, which is in milliseconds; it stays 0 until a
     * recording has loaded.
     */
    public long audioDurationMs;
    public AudioRecorder audioRecorder;
    public MediaPlayer mediaPlayer;
    /**
     * Set by the OnPreparedListener and cleared by stopPlayback before it re-prepares
     * asynchronously; play and pause act only while it is true, so taps during re-preparation are
     * ignored.
     */
    public boolean isPrepared;
    /**
     * Despite its name, this holds the total clip length in seconds, not elapsed time; every label
     * reset on stop, completion, timer error or timer end writes this value back.
     */
    public int elapsedSeconds = 0;
    /**
     * Handle of the running label timer; startTimer disposes the old one before subscribing anew,
     * so at most one timer ticks at a time.
     */
    public Disposable timerDisposable;
    /**
     * True from onRecordStart until finishRecord; only onRecordFail reads it, to decide whether to
     * show the failure toast.
     */
    public boolean isRecording = false;


    @BindView(R.id.audio_playing_animation)
    public ImageView audioPlayingAnimation;
    @BindView(R.id.iv_audio_record)
    public ImageView ivAudioRecord;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.group_play)
    public Group groupPlay;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    /**
     * Animation shown while the finger holds the record button; the success, fail, cancel and
     * max-time callbacks all hide it.
     */
    @BindView(R.id.iv_pressed)
    public SVGAImageView ivPressed;

    /**
     * Creates the fragment with an empty argument Bundle; this class never reads any arguments.
     */
    public static AudioDriftBottleFragment newInstance() {
        Bundle args = new Bundle();
        AudioDriftBottleFragment fragment = new AudioDriftBottleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks at runtime for microphone and external storage access. A grant does nothing further, so
     * the user must press the record button again. A denial shows a toast and a dialog offering to
     * open this app's settings page. When a rationale is due, a dialog lets the user resume or
     * cancel the request through the RequestExecutor.
     */
    private void requestPermission() {
        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ToastUtils.showShort("允许录音和读写权限才能使用此功能");
                        // The dialog is made non-cancelable below, so it closes only through one
                        // of its two buttons.
                        AlertDialog alertDialog = new AlertDialog.Builder(
                                getActivity()).setMessage(R.string.permission_denied_text)
                                .setPositiveButton(R.string.common_hint_sure,
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            // A package: URI combined with
                                            // ACTION_APPLICATION_DETAILS_SETTINGS opens this app's
                                            // own details page, where the permissions can be
                                            // turned on by hand.
                                            Uri packageURI = Uri.fromParts("package",
                                                    getActivity().getPackageName(), null);
                                            Intent intent = new Intent(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(packageURI);
                                            startActivity(intent);
                                        })
                                .setNegativeButton(R.string.common_hint_cancel,
                                        (dialog, which) -> dialog.dismiss()).create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        // Showing a dialog on an activity that is gone or finishing can fail for
                        // lack of a valid window, so the show is skipped in that case.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (alertDialog == null) {
                            return;
                        }
                        alertDialog.show();
                    }
                }).rationale(new Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        getActivity()).setMessage(R.string.permission_denied_text)
                        .setPositiveButton(R.string.common_hint_sure,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    executor.execute();
                                })
                        .setNegativeButton(R.string.common_hint_cancel,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    executor.cancel();

                                }).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (alertDialog == null) {
                    return;
                }
                alertDialog.show();
            }
        }).start();
    }

    /**
     * Puts the static speaker icon back as the background, replacing any frame animation that was
     * running.
     */
    private void resetPlayIcon() {
        audioPlayingAnimation.setBackgroundResource(R.mipmap.ic_audio_white_4);
    }

    /**
     * MediaPlayer reports its position in milliseconds, and TimeUtil turns that into seconds for
     * the label; with no player yet, the result is 0.
     */
    private long getPlaybackSeconds() {
        if (null != mediaPlayer) {
            return TimeUtil.getSecondsByMilliseconds(mediaPlayer.getCurrentPosition());
        }
        return 0L;
    }

    /**
     * Builds the recorder only once (later calls do nothing) and wires its callback, which drives
     * every UI change around recording. It must run before a touch can reach startRecord, which is
     * why onInitView calls it before installing the touch listener.
     */
    private void initRecorder() {
        if (null == audioRecorder) {

            audioRecorder = new AudioRecorder(new AudioRecorder.AudioRecordCallback() {
                @Override
                public void onRecordStart(File audioFile) {
                    // The flag is set here rather than in startRecord, so it becomes true only
                    // once the recorder has actually begun.
                    isRecording = true;
                    showPressedAnimation();
                }

                @Override
                public void onRecordSuccess(File audioFile, long audioLength) {
                    hidePressedAnimation();
                    // A zero or negative length means nothing usable was captured; the screen
                    // stays on the record button and no player is created.
                    if (audioLength <= 0L) {
                        ToastUtils.showShort("说话时间太短");
                        return;
                    }

                    if (!audioFile.exists()) {
                        ToastUtils.showShort("录制失败");
                        return;
                    }
                    audioPath = audioFile.getAbsolutePath();
                    // 播放录音
                    ivAudioRecord.setVisibility(View.INVISIBLE);
                    groupPlay.setVisibility(View.VISIBLE);
                    resetPlayIcon();
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(audioFile.getPath());
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            // When the clip plays to its natural end, the timer is disposed and
                            // the label returns to the total length through
                            // stopPlayAnimation(true).
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (null != timerDisposable) {
                                    timerDisposable.dispose();
                                }
                                stopPlayAnimation(true);
                            }
                        });
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                isPrepared = true;
                            }
                        });
                        // The synchronous prepare returns only when the file is loaded, which is
                        // what makes getDuration on the next line valid.
                        mediaPlayer.prepare();
                        // For example, a 12000 ms clip gives 12 seconds, shown as 12”.
                        elapsedSeconds = (int) TimeUtil.getSecondsByMilliseconds(mediaPlayer.getDuration());
                        tvTime.setText(elapsedSeconds + "”");
                        audioDurationMs = mediaPlayer.getDuration();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRecordFail() {
                    // finishRecord clears isRecording before calling completeRecord, so a failure
                    // reported after the finger lifts gets no toast, while one reported mid-press
                    // does.
                    if (isRecording) {
                        ToastUtils.showShort("录制失败");
                    }
                    hidePressedAnimation();
                }

                @Override
                public void onRecordCancel() {
                    hidePressedAnimation();
                }

                @Override
                public void onRecordReady() {

                }

                @Override
                public void onRecordReachedMaxTime(int maxTime) {
                    hidePressedAnimation();
                    // The recorder is told to end itself with the reached limit passed back,
                    // rather than waiting for ACTION_UP.
                    audioRecorder.handleEndRecord(true, maxTime);
                    ToastUtils.showShort("已到达录制最大时长");
                }
            });
            audioRecorder.setMaxLength(maxRecordTime);
        }
    }

    /**
     * Pauses only when the player is prepared and playing, then stops the wave animation without
     * resetting the label, so the paused position stays on screen; the timer keeps running and
     * keeps writing that same position.
     */
    public void pausePlay() {

        if (mediaPlayer == null) {
            return;
        }

        if (isPrepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        stopPlayAnimation(false);

    }

    /**
     * Starts playback, the label timer and the wave animation together, but only when prepared;
     * while a stopped player is re-preparing, the call does nothing.
     */
    private void play() {

        if (mediaPlayer == null) {
            return;
        }

        if (isPrepared) {
            mediaPlayer.start();

            startTimer();
            playAnimation();

        }
    }

    /**
     * After stop(), a MediaPlayer must be prepared again before it can start, so isPrepared is
     * cleared and prepareAsync is requested, with the listener setting the flag back. The next
     * play therefore starts from the beginning, and the label shows the total length again.
     */
    private void stopPlayback() {
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            isPrepared = false;
            mediaPlayer.prepareAsync();
        }

        if (null != timerDisposable) {
            timerDisposable.dispose();
        }

        stopPlayAnimation(true);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_audio_drift_bottle;
    }

    @Override
    public void onInitView() {
        initRecorder();

        // Holding the button records and releasing it ends the recording, so the listener returns
        // true to keep receiving the rest of the gesture.
        ivAudioRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (AndPermission.hasPermissions(getActivity(), "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        startRecord();
                    } else {
                        requestPermission();
                        // Returning false leaves this press unconsumed; no recording has started,
                        // so there is nothing to finish.
                        return false;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A lift and a cancelled gesture both complete the recording, with isQuickSend
                    // passed as false.
                    finishRecord(false);
                }
                return true;
            }
        });
    }

    @Override
    public void onInitLazyData() {
    }

    @OnClick({R.id.iv_play})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                if (null != mediaPlayer) {
                    if (mediaPlayer.isPlaying()) {
                        pausePlay();
                    } else {
                        play();
                    }
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        // stopPlayback runs first, so the timer is disposed and the animation stopped while the
        // player is still valid; release then frees it, and setting it to null makes the
        // player-using methods return early.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
        }
        super.onDestroy();
    }

    /**
     * Leaving the screen stops playback rather than pausing it, so on return the clip starts again
     * from the beginning.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback();
        }
    }


    /**
     * Replaces any running timer with a new 500 ms interval. Each tick rewrites the label with the
     * current second while the player is prepared, so ticks at 500, 1000 and 1500 ms write each
     * whole second about twice.
     */
    private void startTimer() {
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
        //rx 每500ms 发一次通知
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle has to be captured here, because subscribe(Observer) returns
                        // void in RxJava 2; keeping it is what lets stopPlayback and completion
                        // dispose the timer.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (isPrepared) {
                            if (tvTime != null) {
                                tvTime.setText(getPlaybackSeconds() + "”");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (tvTime != null) {
                            tvTime.setText(elapsedSeconds + "”");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (tvTime != null) {
                            tvTime.setText(elapsedSeconds + "”");
                        }
                    }
                });

    }

    /**
     * Swaps in the animated background and starts it; the instanceof check skips the start if the
     * resource does not inflate as an AnimationDrawable.
     */
    private void playAnimation() {

        if (null != audioPlayingAnimation) {
            audioPlayingAnimation.setBackgroundResource(R.drawable.anim_white_audio_play);
            Drawable background = audioPlayingAnimation.getBackground();
            if (null != background && background instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) background;
                animationDrawable.start();
            }
        }
    }

    /**
     * With stop true (stop or completion), the label resets to the total length; with stop false
     * (pause), the current position stays. The reset sits inside the AnimationDrawable check, so
     * it happens only while the animated background is installed.
     */
    private void stopPlayAnimation(boolean stop) {

        if (null != audioPlayingAnimation) {
            if (audioPlayingAnimation.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) audioPlayingAnimation.getBackground();
                animationDrawable.stop();

                resetPlayIcon();
                if (stop) {
                    tvTime.setText(elapsedSeconds + "”");
                }
            }
        }
    }

    private void startRecord() {
        // Keeps the screen on for the length of the recording; finishRecord clears the flag again.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.startRecord();
    }


    private void finishRecord(boolean isQuickSend) {
        // Cleared before completeRecord, so any failure the recorder reports from here on is not
        // toasted.
        isRecording = false;
        // Calling setFlags with value 0 and the keep-screen-on mask clears only that flag and
        // leaves the other window flags untouched.
        getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.completeRecord(isQuickSend);
    }

    private void showPressedAnimation() {
        if (ivPressed != null) {
            ivPressed.setVisibility(View.VISIBLE);
            ivPressed.startAnimation();
        }
    }

    private void hidePressedAnimation() {
        if (ivPressed != null) {
            ivPressed.setVisibility(View.INVISIBLE);
            ivPressed.stopAnimation();
        }
    }


    /**
     * audioPath is set before the player is built, so if loading fails, this returns a path while
     * getAudioDurationMs may still be 0 or hold an earlier value.
     */
    public String getAudioPath() {
        return audioPath;
    }

    /**
     * Milliseconds, written only after a successful synchronous prepare.
     */
    public long getAudioDurationMs() {
        return audioDurationMs;
    }


}
