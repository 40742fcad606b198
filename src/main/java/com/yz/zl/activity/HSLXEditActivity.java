/*
 * Screen for creating or editing one list item whose content is text, an image, a recorded voice
 * clip, a video, or the extra type 201. The caller passes a type, a list position and an optional
 * existing bean. Tapping a tag records the chosen type in contentType and switches the visible
 * panel. Picked media, recordings and the text are kept in fields; originalBean is the fallback
 * when the type is unchanged. On save, a fresh bean is built. Any new files are passed to
 * OssService.multiPut off the main thread, and the bean goes back with the original position
 * through setResult.
 */
package com.yz.zl.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.media.AudioRecorder;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.livecp.zego.utils.TimeUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.bean.HSTypeParams;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Media picked or recorded on this screen lives only in the activity's fields until save.
 * originalBean is only read, never written, so the edited result is always a new bean.
 */
public class HSLXEditActivity extends BaseActivity {

    /**
     * Pass a null bean to create a new item; a non-null bean turns on edit mode in initVariables.
     * The three extra keys must match what initVariables reads. The result comes back to the
     * caller's onActivityResult under the same "key_position" and "key_bean" keys, written by
     * returnResult.
     */
    public static void startEditActivity(Activity activity, int requestCode, int type, int position,
                                         HSLXDetailBean.HSLXDetailSubBean bean) {
        Intent intent = new Intent(activity, HSLXEditActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_bean", bean);
        intent.putExtra("key_position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Placeholder view that initImmersionBar hands to ImmersionBar as the status bar area.
     */
    @BindView(R.id.view_status) public View viewStatus;

    /** 来源类型 */
    public int sourceType;
    /** 原始数据 */
    public HSLXDetailBean.HSLXDetailSubBean originalBean;
    /** 是否为编辑模式 */
    public boolean isEditMode;

    /**
     * Interval entry. saveEdit parses it as an int, and a value that doesn't parse is treated as
     * 0, which blocks saving.
     */
    @BindView(R.id.et_time) public EditText etTime;
    /**
     * Shows one tag per entry of typeParams, so tag index and list index match.
     */
    @BindView(R.id.tag_flow_layout) public TagFlowLayout tagFlowLayout;
    @BindView(R.id.group_msg) public Group groupMsg;
    @BindView(R.id.et_msg) public EditText etMsg;
    /**
     * Character counter kept in step with etMsg by the watcher in initListeners.
     */
    @BindView(R.id.tv_num) public TextView tvNum;
    /**
     * Shared preview for the image type and for the video cover; tapping it opens the picker for
     * the current contentType.
     */
    @BindView(R.id.riv_pic) public RoundedImageView rivPic;
    // 语音相关 UI
    @BindView(R.id.iv_add_audio) public ImageView ivAddAudio;
    /**
     * Press-and-hold record area. It is shown when the audio panel has no clip to replay.
     */
    @BindView(R.id.timer_tip_container) public ConstraintLayout timerTipContainer;
    /**
     * Counts up while recording; startTimerTip and stopTimerTip reset its base to the current
     * elapsed time.
     */
    @BindView(R.id.timer) public Chronometer timer;
    // 语音回放相关 UI
    @BindView(R.id.group_audio_re_record) public Group groupAudioReRecord;
    /**
     * Holds the playback frame animation while a clip plays and a static icon otherwise.
     */
    @BindView(R.id.iv_anim) public ImageView ivAnim;
    /**
     * Shows the clip length, or the playback position while playing, through showAudioTime.
     */
    @BindView(R.id.tv_audio_time) public TextView tvAudioTime;
    /**
     * Wraps the chronometer; it is made visible while recording and invisible afterwards.
     */
    @BindView(R.id.group_timer_tip) public Group groupTimerTip;
    @BindView(R.id.tv_re_record) public TextView tvReRecord;

    /** 内容类型列表 */
    public List<HSTypeParams> typeParams;
    /**
     * Fires onSelected with a list index, which is mapped to the item's type code before the panel
     * changes.
     */
    public TagAdapter<HSTypeParams> tagAdapter;
    /**
     * Echoed back unchanged in the result so the caller knows which row to replace.
     */
    public int position;

    // 图片相关
    public File imageFile;
    /**
     * Subtype part of the picked image's MIME type, e.g. "image/png" gives "png"; it is empty when
     * parsing fails.
     */
    public String imageExt;
    // 视频相关
    public File videoFile;
    /**
     * JPEG frame pulled from the picked video by extractCoverFrame. It is uploaded as the first of
     * the two video files.
     */
    public File videoCoverFile;
    /**
     * Whole seconds: the picker's millisecond duration divided by 1000. In edit mode it is seeded
     * from the original bean.
     */
    public int videoDuration;
    /**
     * Subtype from the video MIME type, e.g. "video/mp4" gives "mp4"; applyVideoResult falls back
     * to "mp4" when it is empty.
     */
    public String videoExt;
    // 音频相关
    public File audioFile;
    /**
     * Length of the current clip as reported by the recorder, or the original bean's dur. The
     * progress timer compares it with playback seconds, and it is sent as dur on upload.
     */
    public int audioDuration;
    /** 录音最大时长，单位 ms */
    public final int maxAudioLength = 60 * 1000;
    /** 待上传/显示的内容类型 */
    public int contentType = -1;

    /** 文本内容 */
    public String msgText = "";
    /** 是否正在录音 */
    public boolean isRecording = false;

    @Override
    public void initImmersionBar() {
        // The base class runs first; the guards skip the bar setup when the screen is closing or
        // the placeholder view was not bound.
        super.initImmersionBar();
        if(isFinishing()){
            return;
        }
        if(viewStatus == null){
            return;
        }
        ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    public String getToolbarTitleText() {
        return "回复内容设置";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_hslx_edit;
    }

    @Override
    public void initViews() {
        // Order matters: fillEditFields calls tagAdapter.setSelectedList, so initTypeTags must
        // have created the adapter first. initTypeTags reads sourceType and fillEditFields reads
        // originalBean, which initVariables is expected to have set already.
        initAudioRecorder();
        // 初始化内容类型
        initTypeTags();
        // 填充编辑数据
        fillEditFields();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    /**
     * A single handler for the preview image, the save button, the re-record link and the replay
     * area.
     */
    @OnClick({R.id.riv_pic,R.id.tv_save,R.id.tv_re_record,R.id.cl_audio})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.riv_pic://选择图片或视频
                openMediaPicker();
                break;
            case R.id.tv_save:
                saveEdit();
                break;
            case R.id.tv_re_record://重新录音
                // Clears only the new recording. Editing an audio item, saving without recording
                // again falls back to the original audio held in originalBean.
                audioFile = null;
                audioDuration = 0;
                // Bringing back the record area lets the next press-and-hold on ivAddAudio start a
                // fresh recording.
                timerTipContainer.setVisibility(View.VISIBLE);
                groupAudioReRecord.setVisibility(View.GONE);
                break;
            case R.id.cl_audio://播放录音
                onPlayClicked();
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // msgText is the value saveEdit and updateContentView read, so the watcher keeps
                // it equal to the field on every edit.
                HSLXEditActivity.this.msgText = s.toString();
                // Shows the current length against 200, e.g. "hello" gives "5/200".
                tvNum.setText(s.toString().length() + "/200");
            }
        });
        // Press-and-hold recording: ACTION_DOWN starts recording, and lifting the finger or a
        // cancelled gesture finishes it as a normal, kept recording.
        ivAddAudio.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                if(!AndPermission.hasPermissions(HSLXEditActivity.this,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    // Without the permissions the request flow starts instead. Returning false on
                    // ACTION_DOWN means this gesture's later events are not delivered, so
                    // completeRecording is not called for a recording that never began. The user
                    // presses again once permission is granted.
                    checkRecordPermissions();
                    return false;
                }
                startRecording();
            }else if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
                completeRecording(false);
            }else{
                //可处理其他的Touch事件
            }
            // Consuming the event keeps the gesture's ACTION_UP coming to this listener.
            return true;
        });
    }

    /**
     * 初始化参数
     */
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // Only 1 is checked elsewhere: it adds the type 201 tag in initTypeTags.
        sourceType = intent.getIntExtra("key_type", 0);
        position = intent.getIntExtra("key_position", 0);
        // A missing bean means a new item; isEditMode is true exactly when originalBean is
        // non-null, which the save methods rely on before calling originalBean getters.
        originalBean = intent.getSerializableExtra("key_bean") == null ? null : (HSLXDetailBean.HSLXDetailSubBean)intent.getSerializableExtra("key_bean");
        if (originalBean == null) {
            isEditMode = false;
        } else {
            isEditMode = true;
            // The duration is seeded so the audio panel shows the saved clip length before any
            // re-recording; a null dur becomes 0.
            if (originalBean.getMsgType() == 2) {
                audioDuration = originalBean.getDur() == null ? 0 : originalBean.getDur();
            } else if (originalBean.getMsgType() == 3) {
                videoDuration = originalBean.getDur() == null ? 0 : originalBean.getDur();
            }
        }
    }

    /** 初始化语音录制器 */
    private void initAudioRecorder() {
        // The recorder and its callbacks are created only once, even if initViews runs again.
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(new AudioRecorder.AudioRecordCallback() {
                @Override
                public void onRecordReady() {
                }

                @Override
                public void onRecordStart(File audioFile) {
                    // The flag is set only once the recorder reports a real start, so onRecordFail
                    // shows its toast only for a recording that had begun.
                    isRecording = true;
                    startTimerTip();
                }

                @Override
                public void onRecordSuccess(File audioFile, long audioLength) {
                    LogUtils.debug("ccc0729", "audio time = " + audioLength);
                    // A zero or negative length is rejected, and any earlier audioFile is left in
                    // place.
                    if (audioLength <= 0) {
                        ToastUtils.showShort("说话时间太短");
                        stopTimerTip();
                        return;
                    }
                    HSLXEditActivity.this.audioFile = audioFile;
                    // A success callback whose file is gone clears the clip, so saving asks for a
                    // new recording.
                    if (!HSLXEditActivity.this.audioFile.exists()) {
                        HSLXEditActivity.this.audioFile = null;
                        ToastUtils.showShort("录制失败");
                    } else {
                        audioDuration = (int)audioLength;
                        // 显示语音回放UI
                        updateContentView(contentType);
                    }
                    stopTimerTip();
                }

                @Override
                public void onRecordFail() {
                    if(isRecording){
                        stopTimerTip();
                        ToastUtils.showShort("录制失败");
                    }
                }

                @Override
                public void onRecordCancel() {
                }

                @Override
                public void onRecordReachedMaxTime(int maxTime) {
                    // Ends the recording at the limit, which is set to maxAudioLength (60 × 1000 =
                    // 60,000 ms) just below.
                    audioRecorder.handleEndRecord(true, maxTime);
                    ToastUtils.showShort("已到达录制最大时长");
                }
            });
            audioRecorder.setMaxLength(maxAudioLength);
        }
    }

    /** 初始化内容类型选择标签 */
    private void initTypeTags() {
        // The type codes stored here are what get saved as msgType; list position decides the tag
        // index.
        typeParams = new ArrayList<>();
        typeParams.add(new HSTypeParams(0, "文本"));
        typeParams.add(new HSTypeParams(1, "图片"));
        typeParams.add(new HSTypeParams(2, "语音"));
        typeParams.add(new HSTypeParams(3, "视频"));
        if (sourceType == 1) {
            // Added only for sourceType 1, as the fifth tag (index 4).
            typeParams.add(new HSTypeParams(201, "视频邀请"));
        }
        tagAdapter = new TagAdapter<HSTypeParams>(typeParams) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Passes the item's type code, not its index, e.g. tapping index 4 yields 201.
                updateContentView(typeParams.get(position).getType());
            }

            @Override
            public View getView(FlowLayout parent, int position, HSTypeParams item) {
                TextView tv = (TextView)LayoutInflater.from(HSLXEditActivity.this).inflate(R.layout.layout_hs_type_item,
                        parent, false);
                tv.setText(item.getTitle());
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    /** 根据编辑数据初始化界面 */
    private void fillEditFields() {
        if (originalBean != null) {
           // The saved interval is prefilled with the cursor placed after the last digit.
           etTime.setText(originalBean.getIntervalTime()+"");
           etTime.setSelection(etTime.getText().length());
            // 特殊处理视频邀请类型
            tagAdapter.setSelectedList(originalBean.getMsgType() == 201 ? 4 : originalBean.getMsgType());
            updateContentView(originalBean.getMsgType());
        }else{
           // New items start with an interval of 1 and the text type selected.
           etTime.setText(1+"");
           etTime.setSelection(etTime.getText().length());
           tagAdapter.setSelectedList(0);
           updateContentView(0);
        }
    }

    /**
     * 更新当前展示内容
     */
    private void updateContentView(int contentType) {
        // contentType is what saveEdit and openMediaPicker later use, so every tag change and
        // every re-render goes through here.
        this.contentType = contentType;
        switch (contentType) {
            case 0:// 文本
                groupMsg.setVisibility(View.VISIBLE);
                rivPic.setVisibility(View.GONE);
                timerTipContainer.setVisibility(View.GONE);
                groupAudioReRecord.setVisibility(View.GONE);
                // Text already typed survives tag switches. Only an empty msgText is refilled,
                // from the original text when the original was a text item, or with "" otherwise.
                if (TextUtils.isEmpty(msgText)) {
                    if (originalBean != null && originalBean.getMsgType() == 0) {
                        msgText = originalBean.getMsg();
                    } else {
                        msgText = "";
                    }
                }
                // The field is written only when there is text to show; an empty msgText leaves
                // etMsg as it is.
                if (!TextUtils.isEmpty(msgText)) {
                    etMsg.setText(msgText);
                    tvNum.setText(msgText.length() + "/200");
                }
                break;
            case 1:// 图片
                groupMsg.setVisibility(View.GONE);
                rivPic.setVisibility(View.VISIBLE);
                timerTipContainer.setVisibility(View.GONE);
                groupAudioReRecord.setVisibility(View.GONE);
                // A newly picked image wins over the original; the original is shown only when it
                // was also an image.
                if (imageFile == null) {
                    if (originalBean != null && originalBean.getMsgType() == 1) {
                        // A local cover path wins over the remote image URL.
                        loadPreviewUrl(rivPic, TextUtils.isEmpty(originalBean.getLocalCover())
                                ? originalBean.getUrl()
                                : originalBean.getLocalCover());
                    } else {
                        // Nothing to show yet, so the add icon invites a tap on the preview.
                        rivPic.setImageResource(R.mipmap.ic_tab_edit_add);
                    }
                } else {
                    loadPreviewFile(rivPic, imageFile);
                }
                break;
            case 2:// 语音
                groupMsg.setVisibility(View.GONE);
                rivPic.setVisibility(View.GONE);
                // Three states: a new recording shows the replay group, an original audio item
                // with no new recording shows the replay group with the saved length, and anything
                // else shows the record area.
                if (audioFile == null) {
                    if (originalBean != null && originalBean.getMsgType() == 2) {
                        timerTipContainer.setVisibility(View.GONE);
                        groupAudioReRecord.setVisibility(View.VISIBLE);
                        showAudioTime(audioDuration);
                    } else {
                        timerTipContainer.setVisibility(View.VISIBLE);
                        groupAudioReRecord.setVisibility(View.GONE);
                    }
                } else {
                    timerTipContainer.setVisibility(View.GONE);
                    groupAudioReRecord.setVisibility(View.VISIBLE);
                    showAudioTime(audioDuration);
                }
                break;
            case 3:// 视频
                groupMsg.setVisibility(View.GONE);
                rivPic.setVisibility(View.VISIBLE);
                timerTipContainer.setVisibility(View.GONE);
                groupAudioReRecord.setVisibility(View.GONE);
                // The cover of a newly picked video wins. For an original video item, a local
                // cover path is preferred over the cover URL.
                if (videoFile == null) {
                    if (originalBean != null && originalBean.getMsgType() == 3) {
                        loadPreviewUrl(rivPic, TextUtils.isEmpty(originalBean.getLocalCover())
                                ? originalBean.getCoverUrl()
                                : originalBean.getLocalCover());
                    } else {
                        rivPic.setImageResource(R.mipmap.ic_tab_edit_add);
                    }
                } else {
                    loadPreviewFile(rivPic, videoCoverFile);
                }
                break;
            case 201: // 视频邀请 UI 不做任何展示处理
                groupMsg.setVisibility(View.GONE);
                rivPic.setVisibility(View.GONE);
                timerTipContainer.setVisibility(View.GONE);
                groupAudioReRecord.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adds a seconds mark to the number, e.g. 12 is shown as 12”. The null check covers calls
     * before the views are bound.
     */
    private void showAudioTime(long audioTime) {
        if (tvAudioTime != null) {
            tvAudioTime.setText(audioTime + "”");
        }
    }

    /**
     * 回放进度定时器
     */
    public Disposable timerDisposable;

    private void startProgressTimer() {
        // Ticks every 500 ms until disposed by cancelTimer or disposeAll. Observable.interval does
        // not complete by itself, so the error and complete handlers only restore the full length.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (timerDisposable != null) {
                            long audioTime = currentPlaybackSeconds();
                            // The position is capped at the clip length, e.g. position 13 with
                            // audioDuration 12 shows 12.
                            audioTime = audioTime > audioDuration ? audioDuration : audioTime;
                            showAudioTime(audioTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showAudioTime(audioDuration);
                    }

                    @Override
                    public void onComplete() {
                        showAudioTime(audioDuration);
                    }
                });
    }

    /**
     * 录制时的计时器
     */
    private void startTimerTip() {
        groupTimerTip.setVisibility(View.VISIBLE);
        // Resetting the base makes the chronometer count from zero for each recording.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioRecorder != null) {
            // Leaving the screen ends any recording as cancelled and clears the keep-screen-on
            // flag.
            completeRecording(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending work is disposed before the recorder and player are released so no callback runs
        // against released objects.
        disposeAll();
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
        }
        if (mediaPlayer != null) {
            // The player is stopped, reset and released so its native resources are freed with the
            // activity.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * Created once in initAudioRecorder; startRecording and completeRecording drive it.
     */
    public AudioRecorder audioRecorder;
    /**
     * Created lazily on the first play and reused; it is returned to the idle state after each
     * clip ends or fails.
     */
    public MediaPlayer mediaPlayer;

    /**
     * 完成录音
     *
     * @param isCancelled 是否取消录音
     */
    private void completeRecording(boolean isCancelled) {
        // Undoes the keep-screen-on flag from startRecording. The outcome comes back through the
        // recorder callbacks, e.g. onRecordSuccess with the file and length.
        isRecording = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.completeRecord(isCancelled);
        stopTimerTip();
    }

    /** 是否正在播放音频 */
    public boolean isPlaying;

    private void onPlayClicked() {
        playAudio();
    }

    private void playAudio() {
        // Taps while a clip is playing or preparing are ignored; completion or an error clears the
        // flag.
        if (isPlaying) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (isFinishing()) {
                        return;
                    }
                    if (mediaPlayer != null) {
                        // stop then reset returns the player to idle, which setDataSource needs
                        // before the next play.
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        isPlaying = false;
                        resetPlaybackUi();
                    }
                }
            });
            // 监听音频准备完成（准备完成后才能播放）
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (isFinishing()) {
                        return;
                    }
                    if (mediaPlayer != null) {
                        // Playback starts only here, after prepareAsync has finished preparing.
                        mediaPlayer.start();
                        // 改变UI，并定时更新进度
                        startPlaybackAnimation();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (isFinishing()) {
                        return true;
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        isPlaying = false;
                        resetPlaybackUi();
                    }
                    // Returning true marks the error handled, so the completion listener is not
                    // called as well.
                    return true;
                }
            });
        }
        try {
            if (audioFile != null && audioFile.exists()) {
                // Source order: the new recording first, then the original bean's local audio
                // path, then its URL. A local path that is set but missing plays nothing and does
                // not fall back to the URL.
                isPlaying = true;
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepareAsync();
            } else if (originalBean != null) {
                String audioPath = originalBean.getLocalAudio();
                String audioUrl = originalBean.getUrl();
                if (!TextUtils.isEmpty(audioPath)) {
                    if (new File(audioPath).exists()) {
                        mediaPlayer.setDataSource(audioPath);
                        mediaPlayer.prepareAsync();
                        isPlaying = true;
                    }
                } else if(!TextUtils.isEmpty(audioUrl)){
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.prepareAsync();
                    isPlaying = true;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("录音播放失败");
            // A failed setDataSource leaves the player able to take a fresh attempt on the next
            // tap.
            isPlaying = false;
        }
    }

    /** 播放录音时的帧动画 */
    private void startPlaybackAnimation() {
        if (ivAnim == null) {
            return;
        }
        // The frame animation replaces whatever icon was there; resetPlaybackUi later swaps in a
        // static icon.
        ivAnim.setBackgroundResource(R.drawable.anim_hs_audio_play);
        Drawable anim = ivAnim.getBackground();
        if (anim != null && anim instanceof AnimationDrawable) {
            ((AnimationDrawable)anim).start();
        }
        startProgressTimer();
    }

    /** 开始录音，录音期间保持屏幕常亮 */
    private void startRecording() {
        // Keeps the display on while the finger is held down; completeRecording clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.startRecord();
    }

    /** 停止录制的计时 */
    private void stopTimerTip() {
        // INVISIBLE rather than GONE keeps the layout space, so the record area does not shift
        // between recordings.
        groupTimerTip.setVisibility(View.INVISIBLE);
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime());
    }

    /** 相册中选出的图片或者视频 */
    private void openMediaPicker() {
        // Only types 1 and 3 open the picker; for any other contentType a tap on the preview does
        // nothing.
        if (contentType == 1) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)// xml设置主题
                    .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                    .imageEngine(GlideEngine.getInstance())// 图片加载引擎
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .isPageStrategy(true, 20, true)
                    .imageSpanCount(3)// 每行显示个数
                    .isCamera(false)
                    .isGif(false)// 是否显示gif图片
                    .isEnableCrop(false)
                    .isCompress(true)// 是否压缩
                    .minimumCompressSize(200)// 小于200kb的图片不压缩
                    .compressSavePath(PathUtils.getCompressPath())//压缩图片保存地址
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置屏幕旋转方向
                    .isAndroidQTransform(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Single-selection mode, so only the first result is used.
                            LocalMedia localMedia = result.get(0);
                            // The extension is parsed before the file check and cleared again
                            // below if the file is missing.
                            parseImageExt(result.get(0));
                            // QFileUtils.getValidFile turns the picker result into a File. The
                            // preview is updated only if it exists on disk.
                            HSLXEditActivity.this.imageFile = QFileUtils.getValidFile(localMedia);
                            if (imageFile.exists()) {
                                loadPreviewFile(rivPic, imageFile);
                            } else {
                                ToastUtils.showShort("文件不存在");
                                imageFile = null;
                                imageExt = "";
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (contentType == 3) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .theme(R.style.picture_white_style)// xml设置主题
                    .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                    .imageEngine(GlideEngine.getInstance())// 图片加载引擎
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .isPageStrategy(true, 20, true)
                    .imageSpanCount(3)// 每行显示个数
                    .isCamera(false)
                    .isGif(false)// 是否显示gif图片
                    .isEnableCrop(false)
                    .isCompress(true)// 是否压缩
                    .minimumCompressSize(200)// 小于200kb的图片不压缩
                    .videoMinSecond(5)//视频数据最小时长
                    .videoMaxSecond(180)//视频数据最大时长
                    .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                    .compressSavePath(PathUtils.getCompressPath())//压缩图片保存地址
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置屏幕旋转方向
                    .isAndroidQTransform(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            LocalMedia localMedia = result.get(0);
                            String fileName = result.get(0).getFileName();
                            HSLXEditActivity.this.videoFile = QFileUtils.getValidFile(localMedia);
                            // Milliseconds are truncated to whole seconds, e.g. 65,432 ms gives
                            // 65.
                            videoDuration = (int)(result.get(0).getDuration() / 1000);
                            LogUtils.debug("ccc0804", "videoTime = " + videoDuration);
                            // The cover must be made before the check below, since both the video
                            // and its cover have to exist. On failure all video fields are cleared
                            // so saveVideo asks for a new pick.
                            extractCoverFrame(fileName, videoFile);
                            parseVideoExt(result.get(0));
                            if (videoFile.exists() && videoCoverFile != null && videoCoverFile.exists()) {
                                loadPreviewFile(rivPic, videoCoverFile);
                            } else {
                                ToastUtils.showShort("文件不存在");
                                videoDuration = 0;
                                videoFile = null;
                                videoCoverFile = null;
                                videoExt = "";
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private void loadPreviewFile(RoundedImageView roundedImageView, File file) {
        // A plain gray color is shown while loading and if loading fails.
        GlideApp.with(this).load(file).placeholder(R.color.gray7).error(R.color.gray7).into(roundedImageView);
    }

    private void loadPreviewUrl(RoundedImageView roundedImageView, String path) {
        GlideApp.with(this).load(path).placeholder(R.color.gray7).error(R.color.gray7).into(roundedImageView);
    }

    /**
     * Whole kilobytes, truncated, e.g. 1,536,000 bytes gives 1500 and 1023 bytes gives 0. A
     * missing or empty path also gives 0, which the apply methods treat as "no size" and skip.
     */
    private int computeFileSizeKb(String filePath) {
        int size = 0;
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            if (file.exists()) {
                size = (int)(file.length() / 1024f);
            }
        }
        LogUtils.debug("ccc0804", "size = " + size);
        return size;
    }

    /**
     * Each upload keeps its subscription so disposeAll can cancel it in onDestroy; it is cleared
     * once the result or error arrives.
     */
    public Disposable imageUploadDisposable;
    public Disposable videoUploadDisposable;
    public Disposable audioUploadDisposable;

    /** 保存编辑结果 */
    private void saveEdit() {
        // Checks run in order: interval, then type, then per-type content. Text that doesn't parse
        // counts as 0 and gets the same interval toast.
        String time = etTime.getText().toString().trim();
        int timeInt = 0;
        try {
            timeInt = Integer.parseInt(time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (timeInt == 0) {
            ToastUtils.showShort("请输入间隔时间");
            return;
        }
        if(isInvalidContentType(contentType)){
            ToastUtils.showShort("请选择内容类型");
            return;
        }
        // A fresh bean with just type and interval set. Each save method fills the rest, so the
        // original bean is never modified.
        HSLXDetailBean.HSLXDetailSubBean bean = new HSLXDetailBean.HSLXDetailSubBean();
        bean.setMsgType(contentType);
        bean.setIntervalTime(timeInt);
        switch (contentType) {
            case 0:
                // Empty text keeps the screen open with a toast instead of saving.
                if (TextUtils.isEmpty(msgText)) {
                    ToastUtils.showShort("请输入内容");
                } else {
                    saveText(bean);
                }
                break;
            case 1:
                saveImage(bean);
                break;
            case 2:
                saveAudio(bean);
                break;
            case 3:
                saveVideo(bean);
                break;
            case 201:
                saveInvitation(bean);
                break;
        }
    }

    /** 保存视频邀请（无额外字段） */
    private void saveInvitation(HSLXDetailBean.HSLXDetailSubBean bean) {
        // 编辑场景下原项同为视频邀请时，“是否变更”判断仍以间隔时间为准
        if (isEditMode && originalBean.getMsgType() == 201
                && bean.getIntervalTime() == originalBean.getIntervalTime()) {
            // Finishing without setResult returns RESULT_CANCELED to the caller, so the list keeps
            // the original item.
            finish();
            return;
        }
        returnResult(bean);
        finish();
    }

    /** 保存文本 */
    private void saveText(HSLXDetailBean.HSLXDetailSubBean bean) {
        // Edit mode guarantees originalBean is non-null here. Unchanged means identical text and
        // identical interval; anything else returns the new bean.
        if (isEditMode && msgText.equals(originalBean.getMsg())
                && bean.getIntervalTime() == originalBean.getIntervalTime()) {
            finish();
            return;
        }
        bean.setMsg(msgText);
        returnResult(bean);
        finish();
    }

    /** 保存图片 */
    private void saveImage(HSLXDetailBean.HSLXDetailSubBean bean) {
        // Editing an image item without a new image, a changed interval reuses the original image
        // fields with no upload. An unchanged interval just closes the screen.
        if (isEditMode && originalBean.getMsgType() == 1) {
            if (imageFile == null) {
                if (bean.getIntervalTime() == originalBean.getIntervalTime()) {
                    finish();
                } else {
                    applyImageResult(bean, originalBean.getUrl(), originalBean.getLocalCover(),
                            originalBean.getW(), originalBean.getH(), originalBean.getSize(),
                            originalBean.getExt());
                }
            } else if (imageFile.exists()) {
                // The result is returned later by applyImageResult once the upload reports back.
                uploadImageFile(imageFile, bean);
            } else {
                ToastUtils.showShort("图片不存在");
            }
        } else {
            // For a new item, or an edit that changed the type, a picked image is required.
            if (imageFile == null) {
                ToastUtils.showShort("请选择图片");
            } else if (imageFile.exists()) {
                uploadImageFile(imageFile, bean);
            } else {
                ToastUtils.showShort("图片不存在");
            }
        }
    }

    /** 保存语音 */
    private void saveAudio(HSLXDetailBean.HSLXDetailSubBean bean) {
        if (isEditMode && originalBean.getMsgType() == 2) {
            // Without a new recording, the original clip's fields are reused when only the
            // interval changed.
            if (audioFile == null) {
                if (bean.getIntervalTime() == originalBean.getIntervalTime()) {
                    finish();
                } else {
                    applyAudioResult(bean, originalBean.getUrl(), originalBean.getLocalAudio(),
                            originalBean.getDur(), originalBean.getSize());
                }
            } else if (audioFile.exists()) {
                uploadAudioFile(audioFile, bean);
            } else {
                ToastUtils.showShort("文件不存在");
            }
        } else {
            // For a new item or a changed type, a new recording is required before saving.
            if (audioFile == null) {
                ToastUtils.showShort("请先录制语音");
            } else if (audioFile.exists()) {
                uploadAudioFile(audioFile, bean);
            } else {
                ToastUtils.showShort("文件不存在");
            }
        }
    }

    /** 保存视频 */
    private void saveVideo(HSLXDetailBean.HSLXDetailSubBean bean) {
        if (isEditMode && originalBean.getMsgType() == 3) {
            // Missing either the video or its cover counts as "no new video", and the original
            // fields are reused when only the interval changed.
            if (videoFile == null || videoCoverFile == null) {
                if (bean.getIntervalTime() == originalBean.getIntervalTime()) {
                    finish();
                } else {
                    applyVideoResult(bean, originalBean.getCoverUrl(), originalBean.getUrl(),
                            originalBean.getLocalCover(), originalBean.getLocalVideo(),
                            originalBean.getDur(), originalBean.getW(), originalBean.getH(), originalBean.getSize(),
                            originalBean.getExt());
                }
            } else if (videoFile.exists() && videoCoverFile.exists()) {
                uploadVideoFiles(videoCoverFile, videoFile, bean);
            } else {
                ToastUtils.showShort("视频不存在");
            }
        } else {
            // For a new item or a changed type, both the video file and its extracted cover are
            // required.
            if (videoFile == null || videoCoverFile == null) {
                ToastUtils.showShort("请选择视频");
            } else if (videoFile.exists() && videoCoverFile.exists()) {
                uploadVideoFiles(videoCoverFile, videoFile, bean);
            } else {
                ToastUtils.showShort("视频不存在");
            }
        }
    }

    /** 应用图片上传结果到数据结构 */
    private void applyImageResult(HSLXDetailBean.HSLXDetailSubBean bean,
                                  String coverUrl,
                                  String localCover,
                                  Integer w,
                                  Integer h,
                                  Integer size,
                                  String ext) {
        // The first URL argument is stored as the bean's url, which is where the image address
        // lives.
        bean.setUrl(coverUrl);
        bean.setLocalCover(localCover);
        // Dimensions are stored only when both are present and non-zero; uploadImageFile passes
        // null for a zero width or height.
        if (w != null && h != null && w != 0 && h != 0) {
            bean.setW(w);
            bean.setH(h);
        }
        if (TextUtils.isEmpty(bean.getExt())) {
            // A bean without an extension gets the given one, or "jpg" when that is empty, e.g.
            // "png" stays "png" and "" becomes "jpg".
            bean.setExt(TextUtils.isEmpty(ext) ? "jpg" : ext);
        }
        if (size != null && size != 0) {
            bean.setSize(size);
        }
        bean.setName("图片");
        // The result is set before finish so the caller receives it; the dismiss also covers
        // uploads that showed a loading dialog.
        returnResult(bean);
        MLoadingDialog.dismiss(HSLXEditActivity.this);
        finish();
    }

    /** 应用语音上传结果到数据结构 */
    private void applyAudioResult(HSLXDetailBean.HSLXDetailSubBean bean,
                                  String audioUrl,
                                  String audioLocalPath,
                                  int dur,
                                  Integer size) {
        bean.setUrl(audioUrl);
        bean.setDur(dur);
        bean.setLocalAudio(audioLocalPath);
        if (TextUtils.isEmpty(bean.getExt())) {
            // Audio ignores any picked extension and defaults to "aac" when the bean has none.
            bean.setExt("aac");
        }
        if (size != null && size != 0) {
            bean.setSize(size);
        }
        bean.setName("语音");
        returnResult(bean);
        MLoadingDialog.dismiss(HSLXEditActivity.this);
        finish();
    }

    /** 应用视频上传结果到数据结构 */
    private void applyVideoResult(HSLXDetailBean.HSLXDetailSubBean bean,
                                  String coverUrl,
                                  String videoUrl,
                                  String localCover,
                                  String localVideo,
                                  int dur,
                                  Integer w,
                                  Integer h,
                                  Integer size,
                                  String ext) {
        bean.setCoverUrl(coverUrl);
        bean.setUrl(videoUrl);
        bean.setLocalCover(localCover);
        bean.setLocalVideo(localVideo);
        bean.setDur(dur);
        // Same rules as for images: dimensions only when both are non-zero, the extension falls
        // back to "mp4", and size 0 is skipped.
        if (w != null && h != null && w != 0 && h != 0) {
            bean.setW(w);
            bean.setH(h);
        }
        if (TextUtils.isEmpty(bean.getExt())) {
            bean.setExt(TextUtils.isEmpty(ext) ? "mp4" : ext);
        }
        if (size != null && size != 0) {
            bean.setSize(size);
        }
        bean.setName("视频");
        returnResult(bean);
        MLoadingDialog.dismiss(HSLXEditActivity.this);
        finish();
    }

    /** 将结果写入返回Intent并携带position */
    private void returnResult(HSLXDetailBean.HSLXDetailSubBean bean) {
        // The keys mirror startEditActivity so the caller can match the bean to its row by
        // position.
        Intent intent = new Intent();
        intent.putExtra("key_position", position);
        intent.putExtra("key_bean", bean);
        setResult(RESULT_OK, intent);
    }

    /** 上传图片到OSS，并在成功后返回到上一页 */
    private void uploadImageFile(File imageFile, HSLXDetailBean.HSLXDetailSubBean bean) {
        List<File> files = new ArrayList<>();
        files.add(imageFile);
        // Wraps the callback-based multiPut in an Observable. Work is subscribed on the io
        // scheduler and results are observed on the main thread.
        Observable.create(new ObservableOnSubscribe<List<OssService.ObjectBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OssService.ObjectBean>> emitter) throws Exception {
                new OssService(3, HSLXEditActivity.this).multiPut(files, new OssService.Callback() {
                    @Override
                    public void onSuccess(List<OssService.ObjectBean> objectKeys) {
                        // An empty or null result list is treated as a failure, so onNext always
                        // gets at least one object.
                        if (objectKeys != null && objectKeys.size() > 0) {
                            emitter.onNext(objectKeys);
                        } else {
                            // tryOnError does nothing once the observer has been disposed, so a
                            // late failure after onDestroy is not reported as an undeliverable
                            // error.
                            emitter.tryOnError(new Exception());
                        }
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new Exception());
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OssService.ObjectBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        imageUploadDisposable = d;
                    }

                    @Override
                    public void onNext(List<OssService.ObjectBean> objectKeys) {
                        // A screen that is already closing ignores the result, so no result is set
                        // on a finishing activity.
                        if (!isFinishing()) {
                            if (objectKeys != null && objectKeys.size() > 0) {
                                String url = objectKeys.get(0).getObjectKey();
                                String path = objectKeys.get(0).getFilePath();
                                int w = objectKeys.get(0).getWidth();
                                int h = objectKeys.get(0).getHeight();
                                // Zero dimensions become null so applyImageResult leaves them
                                // unset. The size is measured from the object's file path, which
                                // is also stored as the local cover.
                                applyImageResult(bean, url, path,
                                        w == 0 ? null : w,
                                        h == 0 ? null : h,
                                        computeFileSizeKb(path),
                                        imageExt);
                            } else {
                                MLoadingDialog.dismiss(HSLXEditActivity.this);
                            }
                        }
                        imageUploadDisposable = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        imageUploadDisposable = null;
                        MLoadingDialog.dismiss(HSLXEditActivity.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** 上传音频到OSS，并在成功后返回到上一页 */
    private void uploadAudioFile(File audioFile, HSLXDetailBean.HSLXDetailSubBean bean) {
        List<File> files = new ArrayList<>();
        files.add(audioFile);
        // 显示加载
        MLoadingDialog.showWithMessage(this, "正在上传语音");
        Observable.create(new ObservableOnSubscribe<List<OssService.ObjectBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OssService.ObjectBean>> emitter) throws Exception {
                new OssService(3, HSLXEditActivity.this).multiPut(files, new OssService.Callback() {
                    @Override
                    public void onSuccess(List<OssService.ObjectBean> objectKeys) {
                        if (objectKeys != null && objectKeys.size() > 0) {
                            emitter.onNext(objectKeys);
                        } else {
                            emitter.tryOnError(new Exception());
                        }
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new Exception());
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OssService.ObjectBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        audioUploadDisposable = d;
                    }

                    @Override
                    public void onNext(List<OssService.ObjectBean> objectKeys) {
                        if (!isFinishing()) {
                            if (objectKeys != null && objectKeys.size() > 0) {
                                String url = objectKeys.get(0).getObjectKey();
                                String path = objectKeys.get(0).getFilePath();
                                // The duration comes from the recording, not the upload result.
                                applyAudioResult(bean, url, path, audioDuration, computeFileSizeKb(path));
                            } else {
                                MLoadingDialog.dismiss(HSLXEditActivity.this);
                            }
                        }
                        audioUploadDisposable = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        audioUploadDisposable = null;
                        MLoadingDialog.dismiss(HSLXEditActivity.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** 上传视频到OSS，并在成功后返回到上一页 */
    private void uploadVideoFiles(File videoCoverFile, File videoFile, HSLXDetailBean.HSLXDetailSubBean bean) {
        List<File> files = new ArrayList<>();
        // Order matters: the cover is added first and the video second, and onNext reads index 0
        // as cover and index 1 as video. This relies on multiPut returning objects in input order.
        files.add(videoCoverFile);
        files.add(videoFile);
        // 显示加载
        MLoadingDialog.showWithMessage(this, "正在上传视频");
        Observable.create(new ObservableOnSubscribe<List<OssService.ObjectBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OssService.ObjectBean>> emitter) throws Exception {
                new OssService(3, HSLXEditActivity.this).multiPut(files, new OssService.Callback() {
                    @Override
                    public void onSuccess(List<OssService.ObjectBean> objectKeys) {
                        // Anything other than exactly two objects is treated as a failure, since
                        // both a cover and a video are needed.
                        if (objectKeys != null && objectKeys.size() == 2) {
                            emitter.onNext(objectKeys);
                        } else {
                            emitter.tryOnError(new Exception());
                        }
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new Exception());
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OssService.ObjectBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        videoUploadDisposable = d;
                    }

                    @Override
                    public void onNext(List<OssService.ObjectBean> objectKeys) {
                        if (!isFinishing()) {
                            if (objectKeys != null && objectKeys.size() == 2) {
                                String cover = objectKeys.get(0).getObjectKey();
                                String video = objectKeys.get(1).getObjectKey();
                                String coverPath = objectKeys.get(0).getFilePath();
                                String videoPath = objectKeys.get(1).getFilePath();
                                // Width, height and size are taken from the video object (index
                                // 1), not from the cover.
                                applyVideoResult(bean, cover, video, coverPath, videoPath,
                                        videoDuration,
                                        objectKeys.get(1).getWidth(),
                                        objectKeys.get(1).getHeight(),
                                        computeFileSizeKb(videoPath),
                                        videoExt);
                            } else {
                                MLoadingDialog.dismiss(HSLXEditActivity.this);
                            }
                        }
                        videoUploadDisposable = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoUploadDisposable = null;
                        MLoadingDialog.dismiss(HSLXEditActivity.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each subscription is disposed and nulled, so calling this twice is harmless.
     */
    private void disposeAll() {
        if (imageUploadDisposable != null) {
            imageUploadDisposable.dispose();
            imageUploadDisposable = null;
        }
        if (videoUploadDisposable != null) {
            videoUploadDisposable.dispose();
            videoUploadDisposable = null;
        }
        if (audioUploadDisposable != null) {
            audioUploadDisposable.dispose();
            audioUploadDisposable = null;
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * The cover name comes from the video file name up to its first dot, e.g. "clip.v2.mp4" gives
     * "clip.jpg". An empty name falls back to the current millisecond timestamp. If the video file
     * doesn't exist, videoCoverFile is left unchanged.
     */
    private void extractCoverFrame(String value, File videoFile) {
        if (videoFile.exists()) {
            String coverName = "";
            if (TextUtils.isEmpty(value)) {
                coverName = System.currentTimeMillis() + ".jpg";
            } else {
                String[] split = value.split("\\.");
                if (split.length > 0) {
                    coverName = split[0] + ".jpg";
                } else {
                    coverName = System.currentTimeMillis() + ".jpg";
                }
            }
            String path = PathUtils.getCompressPath() + File.separator + coverName;
            File file = new File(path);
            // An existing file with the same name is reused as the cover without decoding a frame,
            // so videos whose names share that prefix get the same cover.
            if (file.exists()) {
                videoCoverFile = file;
            } else {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                Bitmap frame;
                try {
                    media.setDataSource(videoFile.getAbsolutePath());
                    // With no time argument the retriever picks a representative frame. The
                    // retriever is released in finally whether or not decoding succeeds.
                    frame = media.getFrameAtTime();
                } finally {
                    try {
                        media.release();
                    } catch (Exception ignored) {
                    }
                }
                // The save result decides the cover; on failure videoCoverFile is null, which the
                // picker callback treats as "file missing". The true flag asks ImageUtils to
                // recycle the bitmap after writing.
                if (ImageUtils.save(frame, path, Bitmap.CompressFormat.JPEG, true)) {
                    videoCoverFile = new File(path);
                } else {
                    videoCoverFile = null;
                }
            }
        }
    }

    private void parseImageExt(LocalMedia localMedia) {
        if (localMedia == null) {
            imageExt = "";
            return;
        }
        String mimeType = localMedia.getMimeType();
        if (TextUtils.isEmpty(mimeType)) {
            imageExt = "";
            return;
        }

        String[] split = mimeType.split("/");
        // Takes the part after the last slash, e.g. "image/jpeg" gives "jpeg"; a MIME type without
        // a slash gives "".
        imageExt = split.length > 1 ? split[split.length - 1] : "";
    }

    private void parseVideoExt(LocalMedia localMedia) {
        if (localMedia == null) {
            videoExt = "";
            return;
        }
        String mimeType = localMedia.getMimeType();
        if (TextUtils.isEmpty(mimeType)) {
            videoExt = "";
            return;
        }

        String[] split = mimeType.split("/");
        // Same parsing as parseImageExt, e.g. "video/mp4" gives "mp4".
        videoExt = split.length > 1 ? split[split.length - 1] : "";
    }

    /**
     * 检测是否有录音权限
     */
    private void checkRecordPermissions(){
        // Asks for storage and microphone access. Granting does nothing further, so the user has
        // to press the record button again. A permanent denial leads to the app settings dialog.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (AndPermission.hasAlwaysDeniedPermission(HSLXEditActivity.this,
                                data)) {
                            if(isFinishing()){
                                return;
                            }
                            showPermissionSettingsDialog();
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data,
                                              RequestExecutor executor) {
                        //此处可以选择显示提示弹窗
                        showPermissionDeniedDialog(executor);
                    }
                })
                .start();
    }

    /**
     * 检查读写存储权限
     */
    private void requestPickPermissions() {
        // Asks for storage access and opens the picker right after it is granted.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        openMediaPicker();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (AndPermission.hasAlwaysDeniedPermission(HSLXEditActivity.this,
                                data)) {
                            if(isFinishing()){
                                return;
                            }
                            showPermissionSettingsDialog();
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data,
                                              RequestExecutor executor) {
                        //此处可以选择显示提示弹窗
                        showPermissionDeniedDialog(executor);
                    }
                })
                .start();
    }

    /**
     * 显示权限说明弹窗
     */
    private void showPermissionDeniedDialog(RequestExecutor executor) {
        if(isFinishing()){
            return;
        }
        // Confirming calls executor.execute, which continues the permission request; cancelling
        // calls executor.cancel, which ends it.
        new android.app.AlertDialog.Builder(this).setMessage(R.string.permission_denied_text)
                .setPositiveButton(R.string.common_hint_sure,
                        (dialog, which) -> {
                            dialog.dismiss();
                            executor.execute();
                        })
                .setNegativeButton(R.string.common_hint_cancel,
                        (dialog, which) -> {
                            dialog.dismiss();
                            executor.cancel();
                        })
                .create()
                .show();
    }

    private void showPermissionSettingsDialog() {
        // The confirm button opens this app's system details page, built from a package: URI,
        // where permanently denied permissions can be turned on.
        new AlertDialog.Builder(this).setMessage(R.string.permission_setting_text)
                .setNegativeButton(R.string.common_hint_cancel,
                        (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.common_hint_sure,
                        (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        })
                .show();
    }

    /**
     * The player position in milliseconds is converted to seconds by TimeUtil. With no player yet
     * the result is 0.
     */
    private long currentPlaybackSeconds() {
        long audioTime = 0;
        if (mediaPlayer != null) {
            int position = mediaPlayer.getCurrentPosition();
            audioTime = TimeUtil.getSecondsByMilliseconds(position);
        }
        return audioTime;
    }

    private void cancelTimer() {
        // Only an active timer is cancelled; the label then goes back to the full clip length.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
            showAudioTime(audioDuration);
        }
    }

    private void resetPlaybackUi() {
        if (ivAnim != null) {
            Drawable anim = ivAnim.getBackground();
            // The animation is stopped and replaced by a static icon only if the animated
            // background is still in place. The timer is cancelled only when ivAnim is bound.
            if (anim != null && anim instanceof AnimationDrawable) {
                ((AnimationDrawable)anim).stop();
                ivAnim.setBackgroundResource(R.mipmap.ic_audio_black_3);
            }
            cancelTimer();
        }
    }

    /**
     * Accepts the five type codes handled in saveEdit. The initial contentType of -1 fails this
     * check until a tag is selected.
     */
    private boolean isInvalidContentType(int contentType) {
        // 合法类型集合：0文本/1图片/2语音/3视频/201视频邀请
        return !(contentType == 0 || contentType == 1 || contentType == 2 || contentType == 3 || contentType == 201);
    }
}
