/*
 * Shows the sender of a picked-up bottle in a centered dialog, with either a text message or a
 * voice clip, the sender's profile line and two buttons. For voice content, onInitView prepares a
 * MediaPlayer asynchronously, and its listeners set the prepared and loadFailed flags that decide
 * what an audio tap does. Playing starts a frame animation and a 500 ms ticker that shows elapsed
 * seconds; pausing, completion and errors stop the animation, onStop pauses, and onDestroy
 * releases the player. The right button either opens the chat or asks the presenter for a DaShan
 * request, and the presenter answers through onDaShanSuccess or onDaShanFailure. Some failure
 * hints retry the request as paid. The dialog must be built with newInstance, because onCreate
 * reads the bottle and the flag from its arguments.
 */
package com.yz.zl.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalmelia.msg.chat.ChatHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.livecp.zego.utils.TimeUtil;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import me.grantland.widget.AutofitTextView;
import com.yz.zl.R;
import com.yz.zl.activity.AuthAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.bean.DaShanBean;
import com.yz.zl.bean.TakeBottleResBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.event.ThrowBackBottleEvent;
import com.yz.zl.presenter.DaShanPresenterImpl;
import com.yz.zl.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 捞瓶子结果信息展示 dialog，适用于 女性用户，男性用户
 */
public class TakeBottleDialog extends BaseDialogFragment implements AppContract.DaShanView {
    public static final int MAX_AUDIO_SECONDS = 60;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public AutofitTextView tvContent;/*内容*/
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.tv_info)
    public TextView tvInfo;/*年龄  身高  职业*/
    @BindView(R.id.cl_audio)
    public ConstraintLayout clAudio;/*音频布局*/
    @BindView(R.id.iv_anim)
    public ImageView ivAnim;/*动画*/
    @BindView(R.id.tv_audio_time)
    public TextView tvAudioTime;/*音频播放时间*/
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;/*已说过   未说过 进入私聊*/
    @BindView(R.id.group_audio)
    public Group groupAudio;
    @BindView(R.id.iv_level)
    public ImageView ivLevel;/*等级*/
    @BindView(R.id.iv_badge)
    public ImageView ivBadge;
    /**
     * Read from the arguments in onCreate; onInitView and the click handlers dereference it
     * without creating it.
     */
    public TakeBottleResBean bottle;
    /**
     * Non-null only for voice bottles with non-empty content, and only until releaseAudio sets it
     * back to null. While it is null, audio taps are ignored.
     */
    public MediaPlayer mediaPlayer;/*音频播放器*/
    /**
     * Whole seconds, set in onPrepared. The time label reverts to this value when playback
     * finishes or fails.
     */
    public int audioDuration = 0;// 语音总时长
    /**
     * Captured in onSubscribe so that startTimer and releaseAudio can cancel the running ticker.
     */
    public Disposable timerDisposable;/*计时器*/
    /**
     * Both flags are set by the player's listeners, and loadFailed also when the data source
     * cannot be set. If neither is set, the player is still
     * preparing and a tap on the audio area does nothing.
     */
    public boolean prepared, loadFailed;
    /**
     * Created in onInitView with this dialog attached as its view, so doDaShan results come back
     * to the two DaShan callbacks.
     */
    public DaShanPresenterImpl presenter;
    /**
     * Starts from bottle.isIfSayHello() and becomes true after a successful request. It decides
     * whether the right button opens the chat or sends the request.
     */
    public boolean sayHello;
    /**
     * Defaults to true when the argument is absent. When true, the left button posts
     * ThrowBackBottleEvent before closing.
     */
    public boolean needThrowAnim;//是否需要出现扔瓶子动画

    private void initPresenter() {
        presenter = new DaShanPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * The first tap sends isFree 0; the paid-retry hints send 1. The result arrives through the
     * same callbacks either way.
     */
    private void requestDaShan(int isFree) {
        presenter.doDaShan(bottle.getUid(), isFree, 0, bottle.getImId());
    }

    /**
     * Swaps the animated background for the static icon that onInitView also sets. stopAudioAnim
     * then sees no AnimationDrawable, so a repeated stop does nothing.
     */
    private void resetAnimFrame() {
        ivAnim.setBackgroundResource(R.mipmap.ic_audio_black_3);
    }


    /**
     * 获取当前已播放时间
     */
    private long getPlayedSeconds() {
        // Returns 0 once the player has been released, rather than touching a null player.
        if (mediaPlayer != null) {
            return TimeUtil.getSecondsByMilliseconds(mediaPlayer.getCurrentPosition());
        }
        return 0L;
    }

    /**
     * Both values go into the arguments bundle rather than into fields, so they are still there if
     * the fragment is recreated.
     */
    public static TakeBottleDialog newInstance(TakeBottleResBean bottle, boolean needThrowAnim) {
        TakeBottleDialog dialog = new TakeBottleDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bottle", bottle);
        bundle.putBoolean("needThrowAnim", needThrowAnim);
        dialog.setArguments(bundle);
        return dialog;
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.cl_audio, R.id.riv_avatar})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_left:/*关闭或者继续扔*/
                if (needThrowAnim) {
                    EventBus.getDefault().post(new ThrowBackBottleEvent());
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_right:/*搭讪或私聊*/
                // With no IM id (0), the right button does nothing. Otherwise it is disabled
                // before the request so a second tap cannot send another one. Both presenter
                // callbacks enable it again.
                if (bottle != null && bottle.getImId() != 0) {
                    if (sayHello) {// 跳转到聊天界面
                        dismissAllowingStateLoss();
                        P2PMsgAct.start(getActivity(), bottle.getImId());
                    } else {// 搭讪
                        setRightEnabled(false);
                        requestDaShan(0);
                    }
                }
                break;
            case R.id.cl_audio:/*音频播放*/
                // Toggles playback. playAudio itself does nothing while the clip is still
                // preparing.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {//正在播放
                        pauseAudio();
                    } else {//停止状态
                        playAudio();
                    }
                }
                break;
            case R.id.riv_avatar:/*显示详情*/
                // A uid of 0 opens no detail screen.
                if (bottle.getUid() != 0) {
                    UserDetailAct.startByUid(getActivity(), bottle.getUid());
                }
                break;
        }
    }

    /**
     * 暂停播放
     */
    private void pauseAudio() {
        if (mediaPlayer == null) {
            return;
        }
        // Pauses only a prepared player that is playing. The animation stops in every case, with
        // isFinished false, so the label keeps the last elapsed value.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopAudioAnim(false);
    }

    private void startPlayAnim() {
        // If the views are already unbound, the timer is not started either.
        if (ivAnim != null) {
            ivAnim.setBackgroundResource(R.drawable.anim_hs_audio_play);
            Drawable drawable = ivAnim.getBackground();
            if (drawable != null && drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            startTimer();
        }
    }

    /**
     * true selects the chat label, false the request label, matching what onViewClicked does for
     * each value of sayHello.
     */
    private void updateRightButtonText(boolean sayed) {
        if (sayed) {
            tvRight.setText("私聊");
        } else {
            tvRight.setText("搭讪");
        }
    }

    private void setRightEnabled(boolean enabled) {
        // Guarded so that a call after the views are unbound does nothing.
        if (tvRight != null) {
            tvRight.setEnabled(enabled);
        }
    }

    private void showAuthHint(String msg) {
        // Confirm opens AuthAct; cancel only closes the hint and sends nothing.
        new CommonHintDialog.Builder(getActivity())
                .setContent(msg)
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(getActivity());
                    }
                })
                .create()
                .show();
    }

    /**
     * 启动计时器
     */
    private void startTimer() {
        // Disposes the previous ticker first, so that replaying after a pause leaves only one
        // timer writing the label.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Observable.interval ticks until it is disposed and never completes by itself. The label
        // is put back to the total by stopAudioAnim(true) and by the error path.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<Long>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks are ignored until the player is prepared and after the label is
                        // unbound.
                        if (prepared && tvAudioTime != null) {
                            tvAudioTime.setText(getPlayedSeconds() + "”");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (tvAudioTime != null) {
                            tvAudioTime.setText(audioDuration + "”");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (tvAudioTime != null) {
                            tvAudioTime.setText(audioDuration + "”");
                        }
                    }
                });
    }

    private void showFreeLimitHint() {
        // Confirm retries the request as paid (isFree 1).
        new CommonHintDialog.Builder(getActivity())
                .setContent("您今天10次免费搭讪次数已用完，可消耗2钻石搭讪")
                .setCancelText("取消")
                .setConfirmText("付费搭讪")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        requestDaShan(1);
                    }
                })
                .create()
                .show();
    }

    private void showVipDialog() {
        // Here the cancel listener, which is tied to the buy text, retries as paid. The confirm
        // listener opens VipRechargeAct instead.
        new CommonVipDialog.Builder(getActivity())
                .setHintText("每次搭讪需要消耗2钻石哦")
                .setBuyText("付费搭讪")
                .setGetVipText("领取会员，免费搭讪")
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        requestDaShan(1);
                    }
                })
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(getActivity());
                    }
                })
                .create()
                .show();
    }

    /**
     * 充值提示
     */
    private void showRechargeHint(String msg) {
        // Cannot be dismissed by cancel gestures. Confirm opens RechargeDiamondAct and does not
        // retry the request.
        new CommonHintDialog.Builder(getActivity())
                .setCancelable(false)
                .setContent(msg)
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(getActivity());
                    }
                })
                .create()
                .show();
    }

    /**
     * 播放音频
     */
    private void playAudio() {
        if (mediaPlayer == null) {
            return;
        }
        // There are three cases: prepared starts playback and animation, loadFailed shows a toast,
        // and a player still preparing ignores the tap.
        if (prepared) {
            mediaPlayer.start();
            startPlayAnim();
        } else if (loadFailed) {
            ToastUtils.showShort("语音加载失败");
        }
    }

    private void stopAudioAnim(boolean isFinished) {
        // Acts only after startPlayAnim has installed the AnimationDrawable. With isFinished true,
        // the label shows the total instead of the elapsed time: a 12-second clip paused at 5
        // shows 5”, and finished it shows 12”.
        if (ivAnim != null && ivAnim.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivAnim.getBackground()).stop();
            resetAnimFrame();
            if (isFinished) {
                tvAudioTime.setText(audioDuration + "”");
            }
        }
    }

    private void releaseAudio() {
        if (mediaPlayer == null) {
            return;
        }
        // The ticker is cancelled before release, so no later tick reads the position of a
        // released player. Setting the field to null makes any later release, pause or tap a
        // no-op.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        stopAudioAnim(true);
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen; for example, a 1080 px wide screen gives 864 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the DialogFragment creates its dialog.
        setStyle(STYLE_NORMAL, R.style.TakeBottleInfoDialog);
        bottle = (TakeBottleResBean) getArguments().getSerializable("bottle");
        needThrowAnim = getArguments().getBoolean("needThrowAnim", true);
        // Registered so that onRemarkEvent receives RemarksEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.dialog_take_bottle;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void onDaShanFailure(int code, String msg, int isFree) {
        if (code == 1002) {
            showVipDialog();
        } else if (code == 1008) {
            showFreeLimitHint();
        } else if (code == 502) {
            showRechargeHint("本次搭讪需消耗2钻，您的钻石余额不足");
        } else if (code == 505) {
            showAuthHint("真人认证才能搭讪");
        } else if (code == 1014) {
            DialogUtils.showVipRequiredDialog(getContext(), "", "领取贵族，免费搭讪");
        } else {
            ToastUtils.showShort(msg);
        }
        setRightEnabled(true);
    }

    @Override
    public void onDaShanSuccess(DaShanBean shanBean, int isFree, long remainCount) {

        // Marks the sender as greeted and sends the returned message text to the bottle's IM id
        // through ChatHelper, then closes the dialog.
        ToastUtils.showShort("搭讪成功");
        sayHello = true;
        updateRightButtonText(true);
        ChatHelper.saveAndSend(ChatHelper.createTextBean(shanBean.getMsg(), bottle.getImId()));
        setRightEnabled(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Releases the player before the fragment finishes destroying.
        releaseAudio();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitView() {
        initPresenter();
        // Content type 1 shows text. Type 2 with non-empty content treats the content as the
        // player's data source. Any other type leaves both views as the layout sets them.
        if (bottle.getContentType() == 1) {// 1文字，2语音
            tvContent.setText(bottle.getContent());
            tvContent.setVisibility(View.VISIBLE);
            groupAudio.setVisibility(View.GONE);
        } else if (bottle.getContentType() == 2 && !TextUtils.isEmpty(bottle.getContent())) {
            try {
                // Prepared asynchronously; audio taps do nothing until onPrepared sets prepared.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(bottle.getContent());
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        stopAudioAnim(true);
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        prepared = true;
                        if (tvAudioTime != null) {
                            // The duration is computed only while the label is still bound, so it
                            // stays 0 otherwise.
                            audioDuration = (int) TimeUtil.getSecondsByMilliseconds(mediaPlayer.getDuration());
                            tvAudioTime.setText(audioDuration + "”");
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        loadFailed = true;
                        stopAudioAnim(true);
                        return true;
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                loadFailed = true;
            }
            tvContent.setVisibility(View.GONE);
            groupAudio.setVisibility(View.VISIBLE);
            ivAnim.setBackgroundResource(R.mipmap.ic_audio_black_3);
        }
        // Builds the info line from age, then height (non-male only), then profession, joined with
        // "·". Age 25, height 165 and profession P give "25·165cm·P"; without an age this is
        // "165cm·P". If every part is empty, tvInfo keeps its layout text.
        StringBuilder builder = new StringBuilder();
        if (bottle.getAge() != 0) {
            builder.append(bottle.getAge());
        }
        // Sex 1 shows the male icon and a level icon when grade is non-zero. Any other value shows
        // the female icon, adds height and hides the level.
        if (bottle.getSex() == 1) {// 男士
            ivSex.setImageResource(R.mipmap.ic_male);
            if (bottle.getGrade() != 0) {
                ivLevel.setVisibility(View.VISIBLE);
                LevelUtils.setLevelIcon(getActivity(), bottle.getGrade(), ivLevel);
            } else {
                ivLevel.setVisibility(View.GONE);
            }
        } else {// 女士
            ivSex.setImageResource(R.mipmap.ic_female);
            if (bottle.getHeight() != 0) {
                if (TextUtils.isEmpty(builder.toString())) {
                    builder.append(bottle.getHeight());
                    builder.append("cm");
                } else {
                    builder.append("·");
                    builder.append(bottle.getHeight());
                    builder.append("cm");
                }
            }
            ivLevel.setVisibility(View.GONE);/*等级*/
        }
        if (!TextUtils.isEmpty(bottle.getProfession())) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append(bottle.getProfession());
            } else {
                builder.append("·");
                builder.append(bottle.getProfession());
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            tvInfo.setText(builder.toString());
        }
        sayHello = bottle.isIfSayHello();/*是否打招呼过*/
        tvName.setText(bottle.getNickname());
        GlideApp.with(getContext())
                .load(bottle.getAvatar())
                .placeholder(R.color.gray7)
                .error(R.color.gray7)
                .into(rivAvatar);
        updateRightButtonText(sayHello);
        // The medal is shown only when the logged-in user is not male. A null medal is replaced by
        // an empty string before loading.
        if (UserManager.isMale()) {//男性登录
            ivBadge.setVisibility(View.GONE);/*勋章*/
        } else {
            ivBadge.setVisibility(View.VISIBLE);/*勋章*/
            GlideApp.with(getContext())
                    .load(bottle != null && bottle.getMedal() != null ? bottle.getMedal() : "")
                    .placeholder(R.color.transparent)
                    .error(R.color.transparent)
                    .into(ivBadge);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(RemarksEvent event) {
        // Runs on the main thread. It replaces the displayed name with the remark only when the
        // event's IM id matches this bottle, and skips a finishing activity or unbound views.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (bottle != null && event.getImId() == bottle.getImId()) {
                if (tvName != null) {
                    tvName.setText(event.getRemark());
                }

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Neither outside touches nor back can cancel the dialog, so it closes only through its
        // buttons or after a successful request.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground pauses playback, and returning does not resume it.
        if (mediaPlayer != null) {
            pauseAudio();
        }
    }
}
