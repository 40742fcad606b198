/*
 * Shows a voice message bubble and drives its playback through PriMessageAudioControl. A bind
 * first lays the bubble out for the sender's side, then shows the unread dot for received messages
 * not yet in final state. It then sizes the bubble from the clip length and tags the duration
 * labels with the message sequence number. Playback callbacks on onPlayListener only act when that
 * tag matches the current message. A click makes sure a local file path exists, downloading it
 * otherwise, and then asks the control to start playback after a 500 ms delay.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.example.imuikit.R;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;
import com.dalmelia.ui.primsg.audio.BaseAudioControl;
import com.dalmelia.ui.primsg.audio.Playable;
import com.dalmelia.ui.primsg.audio.PriMessageAudioControl;

import java.math.BigDecimal;

/**
 * 音频消息
 */
public class PriMsgViewHolderAudio extends PriMsgViewHolderBase {

    // 播放延时时长
    public final static int CLICK_TO_PLAY_AUDIO_DELAY = 500;

    // 语音
    public TextView durationLabelLeft = null;
    /**
     * Only one label is visible, chosen by direction, but both always receive the same text and
     * tag.
     */
    public TextView durationLabelRight = null;

    // container
    public View containerView = null;

    // 未读红点
    public View unreadIndicatorLeft = null;

    // animation播放动画ImageView
    public ImageView animationView = null;
    // 语音播放、停止控制器

    public PriMessageAudioControl audioControl;

    /**
     * controlPlaying attaches this listener to the control only while this holder's message is the
     * one playing. When that message is not playing, it detaches the listener if it is still the
     * one attached.
     */
    public BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {

        @Override
        public void onAudioControllerReady(Playable playable) {
            // isTheSame compares against durationLabelLeft's tag, which controlPlaying sets on
            // every bind.
            if (!isTheSame("" + message.getSequenceNumber())) {
                return;
            }
            play();
        }

        @Override
        public void onEndPlay(Playable playable) {
            if (!isTheSame("" + message.getSequenceNumber())) {
                return;
            }
            // 停止
            updateTime(playable.getDuration());
            // When playback ends, the label goes back to the full length and the image returns to
            // the static first frame.
            stop();
        }

        @Override
        public void updatePlayingProgress(Playable playable, long curPosition) {
            if (!isTheSame("" + message.getSequenceNumber())) {
                return;
            }
            // Positions past the clip length are ignored, so the label never counts beyond the
            // duration.
            if (curPosition > playable.getDuration()) {
                return;
            }
            updateTime(curPosition);
        }
    };

    /**
     * Rounds half up to whole seconds: 1499 ms gives 1 and 1500 ms gives 2, while -600 ms gives
     * -1, which updateTime shows as a blank label.
     */
    public static long getSecondsByMilliseconds(long milliseconds) {
        return new BigDecimal((float) milliseconds / (float) 1000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    // 根据语音长度，计算实际Item长度
    private int calculateBubbleWidth(long duration, int maxTime) {
        // Takes the duration in seconds. On a 1080 px screen, min is 202 and max is 648. A 30 s
        // clip gives 446 * 0.6366 * atan(3) + 202 = 556.6, truncated to 556. A 120 s clip gives
        // about 624, and anything over 120 s jumps to the full 648. A duration of 0 or less gives
        // 202.
        int moreLongWidth = 0;
        int minWidth = getAudioMinEdge();    // 语音Item最小长度
        int maxWidth  = getAudioMaxEdge();    // 语音Item最大长度
        if (duration <= 0) {
            moreLongWidth = minWidth;
        } else if (duration > 0 && duration <= maxTime) {
            // 按时长的反正切曲线在最小与最大长度之间取值（0.6366... = 2 / PI）
            moreLongWidth = (int) ((maxWidth - minWidth) * 0.6366197723675814 * Math.atan(duration / 10.0) + minWidth);
        } else {
            //最大长度
            moreLongWidth = maxWidth;
        }

        // The clamp bounds the result to [minWidth, maxWidth] whatever the branch produced.
        if (moreLongWidth < minWidth) {
            moreLongWidth = minWidth;
        } else if (moreLongWidth > maxWidth) {
            moreLongWidth = maxWidth;
        }
        return moreLongWidth;
    }

    // 初始化播放动画
    private void initPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setImageResource(R.drawable.nim_audio_animation_list_left);
        } else {
            animationView.setImageResource(R.drawable.nim_audio_animation_list_right);
        }
    }

    /**
     * The maximum width is 60% of screen width (648 px on a 1080 px screen), and the minimum is
     * 18.75% (202 px).
     */
    public static int getAudioMaxEdge() {
        return (int) (ScreenUtils.getScreenWidth() * 0.6);
    }

    public static int getAudioMinEdge() {
        return (int) (ScreenUtils.getScreenWidth() * 0.1875);
    }


    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        durationLabelLeft = (TextView) findViewById(R.id.message_item_audio_duration_left);
        durationLabelRight = (TextView) findViewById(R.id.message_item_audio_duration_right);
        containerView = findViewById(R.id.message_item_audio_container);
        unreadIndicatorLeft = findViewById(R.id.message_item_audio_unread_indicator_left);
        animationView = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        // bindContentView and onItemClick rely on audioControl being set here; onItemClick returns
        // early if it is null.
        audioControl = PriMessageAudioControl.getInstance(context);
    }


    @Override
    public void bindContentView() {
        // The order matters. layoutByDirection shows the dot for every received message, and
        // refreshStatus then hides it for final-state ones. layoutByDirection also sets the
        // default waveform image, which controlPlaying replaces with the animation list through
        // initPlayAnim when this message is playing.
        layoutByDirection();
        refreshStatus();
        controlPlaying();
    }

    public PriMsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    // 方向布局
    private void layoutByDirection() {

        if (isReceivedMessage()) { // 接收到的消息
            setFrameGravity(animationView, Gravity.LEFT);

            durationLabelLeft.setVisibility(View.VISIBLE);
            durationLabelRight.setVisibility(View.GONE);
            unreadIndicatorLeft.setVisibility(View.VISIBLE);
            containerView.setBackgroundResource(R.drawable.pri_message_item_left_selector);
            animationView.setImageResource(R.drawable.nim_audio_animation_list_left_0); // 设置默认语音波形图
        } else { // 发送出去的消息
            setFrameGravity(animationView, Gravity.RIGHT);

            durationLabelRight.setVisibility(View.VISIBLE);
            durationLabelLeft.setVisibility(View.GONE);
            unreadIndicatorLeft.setVisibility(View.GONE);
            containerView.setBackgroundResource(R.drawable.pri_message_item_right_selector);
            animationView.setImageResource(R.drawable.nim_audio_animation_list_right_0);
        }
    }
    // 根据消息状态刷新未读红点
    private void refreshStatus() {
        AudioAttachment attachment = new AudioAttachment(message.getAttach());

        // The dot stays visible only for received messages that ImChatBean.isFinalState reports as
        // not final.
        if (!ImChatBean.isFinalState(message) && isReceivedMessage()) {
            unreadIndicatorLeft.setVisibility(View.VISIBLE);
        } else {
            unreadIndicatorLeft.setVisibility(View.GONE);
        }
    }

    // 语音播放、停止控制
    private void controlPlaying() {

        AudioAttachment messageAttachment = new AudioAttachment(message.getAttach());

        long duration = messageAttachment.getDuration();

        setAudioBubbleWidth(duration); // 设置语音显示的长度

        //添加tag
        durationLabelLeft.setTag("" + message.getSequenceNumber());
        durationLabelRight.setTag("" + message.getSequenceNumber());

        // The tags are set first because isTheSame checks them inside the callbacks that this
        // branch may trigger.
        if (isMessagePlaying(audioControl, message)) {
            audioControl.setAudioControlListener(onPlayListener);
            initPlayAnim();
            play();
        } else {
            // The listener is cleared only if it is this holder's own, so a listener attached by
            // another holder stays in place.
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.setAudioControlListener(null);
            }
            // When the message is not playing, the label shows the full length, and stop resets
            // any running animation to its first frame.
            updateTime(duration);
            stop(); //不在播放音频，保证View正常显示
        }
    }

    public boolean isMessagePlaying(PriMessageAudioControl control, ImChatBean message) {
        return control.getPlayingAudio() != null && control.getPlayingAudio().isAudioEqual(message);
    }

    private void setAudioBubbleWidth(long duration) {
        // Milliseconds become rounded seconds first, so 120 here is the cap in seconds for the
        // width curve.
        int width = calculateBubbleWidth(getSecondsByMilliseconds(duration),120);
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.width = width;
        containerView.setLayoutParams(layoutParams);
    }

    private boolean isTheSame(String tag) {

        String messageTag = durationLabelLeft.getTag().toString();

        // An empty tag never matches, even when the label's tag is also empty.
        if (!TextUtils.isEmpty(tag) && tag.equals(messageTag)) {
            return true;
        }

        return false;
    }

    // 停止播放动画
    private void stop() {
        // stop acts only when the image is an AnimationDrawable; after stopping it, endPlayAnim
        // swaps in the static first-frame image for the direction.
        if (animationView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getDrawable();
            animation.stop();

            // 选择当前为第0帧
            endPlayAnim();
        }
    }

    private void play() {
        if (animationView.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) animationView.getDrawable();
            animation.start();
        }
    }

    private void updateTime(long milliseconds) {
        long seconds = getSecondsByMilliseconds(milliseconds);
        // Negative seconds, which come from negative input, blank both labels; otherwise the value
        // is shown followed by a double-quote mark, e.g. 5" for 5000 ms.
        if (seconds >= 0) {
            durationLabelLeft.setText(seconds+"\"");
            durationLabelRight.setText(seconds+"\"");
        } else {
            durationLabelLeft.setText("");
            durationLabelRight.setText("");
        }
    }

    // 播放结束动画
    private void endPlayAnim() {
        if (isReceivedMessage()) {
            animationView.setImageResource(R.drawable.nim_audio_animation_list_left_0);
        } else {
            animationView.setImageResource(R.drawable.nim_audio_animation_list_right_0);
        }
    }

    // 响应点击事件
    @Override
    public void onItemClick() {

        if (audioControl == null) {
            return;
        }

        // A received message is downloaded when it is pending and timed out, or when it has no
        // local path. A sent message without a path falls back to its sender path, and is
        // downloaded only when both paths are empty.
        if (!message.isFromMine()) {
            AudioAttachment attachment = (AudioAttachment) message.getAttachment();

            if (ImChatBean.isPendingTimedOut(message) || TextUtils.isEmpty(attachment.getPath())) {
                downloadAudioAttachment();
                return;
            }
        } else {
            AudioAttachment attachment = (AudioAttachment) message.getAttachment();

            if (TextUtils.isEmpty(attachment.getPath())) {
                if (TextUtils.isEmpty(attachment.getSenderPath())) {
                    downloadAudioAttachment();
                    return;
                } else {
                    // The sender path is copied into path and the message is saved through
                    // ChatBeanDb, so later clicks find the path directly.
                    attachment.setPath(attachment.getSenderPath());
                    message.setAttach(attachment.toJson(false));
                    ChatBeanDb beanDb = new ChatBeanDb();
                    beanDb.update(message);
                }
            }
        }

        // The dot is hidden here only once the message is in final state; a received message that
        // is still not final keeps it.
        if (ImChatBean.isFinalState(message)) {
            unreadIndicatorLeft.setVisibility(View.GONE);
        }

        initPlayAnim();
        // The control starts playback after CLICK_TO_PLAY_AUDIO_DELAY ms, and its
        // onAudioControllerReady callback then starts the animation through play.
        audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, message, onPlayListener);
    }

}
