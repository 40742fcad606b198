/*
 * Shows the pre-game dialog for a gomoku challenge in one of three modes picked by the "type"
 * argument: inviter waiting for an answer, invitee deciding, or random matching. Inviter and
 * invitee modes show both players from the passed bean and run a 60-second countdown that closes
 * the dialog when it ends. Matching mode loops: request a match, count down 3 seconds, create a
 * game with the returned user, send an IM invite, then wait 10 seconds for the reply; a refusal,
 * failed invite, timeout or some server errors restart the loop. Every countdown writes to the one
 * shared "disposable" field, and each new timer disposes the one before it.
 */
package com.netease.nim.avchatkit.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.R2;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.avchatbiz.msg.game.GameAnswerTask;
import com.yz.avchatbiz.msg.game.GameDisInviteTask;
import com.yz.avchatbiz.msg.game.GameInviteTask;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.CreateGameReqBean;
import com.yz.baselib.entity.CreateGameResBean;
import com.yz.baselib.entity.GameMatchResponse;
import com.yz.baselib.event.GomokuMatchAuthEvent;
import com.yz.baselib.event.GomokuMatchRechargeDiamondEvent;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pb_msg_game_scene.GameScene;

public class BattleGomokuDialog extends BaseDialogFragment {

    public static final String TAG = BattleGomokuDialog.class.getSimpleName();
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    /**
     * Mode values read from the KEY_TYPE argument; they choose which button group is visible,
     * which countdown runs, and whether the IM game receivers are registered at all.
     */
    public static final int TYPE_INVITER = 1;
    public static final int TYPE_INVITEE = 2;
    public static final int TYPE_MATCHING = 3;
    @BindView(R2.id.matching_image)
    public SVGAImageView matchingImage;

    @BindView(R2.id.tv_left_nickname)
    public TextView tvLeftNickname;
    @BindView(R2.id.iv_left_avatar)
    public RoundedImageView ivLeftAvatar;
    @BindView(R2.id.iv_right_avatar)
    public RoundedImageView ivRightAvatar;
    @BindView(R2.id.tv_right_nickname)
    public TextView tvRightNickname;

    @BindView(R2.id.tv_hint)
    public TextView tvHint;
    @BindView(R2.id.group_inviter)
    public Group groupInviter;
    @BindView(R2.id.tv_cancel_countdown)
    public TextView tvCancelCountdown;
    @BindView(R2.id.group_invitee)
    public Group groupInvitee;
    @BindView(R2.id.tv_start_countdown)
    public TextView tvStartCountdown;

    @BindView(R2.id.iv_cancel)
    public ImageView ivCancel;

    @BindView(R2.id.iv_refuse)
    public ImageView ivRefuse;
    @BindView(R2.id.iv_start)
    public ImageView ivStart;

    /**
     * Mode and bean are filled from the fragment arguments in onInitView, so they are unset until
     * the view is initialised.
     */
    public int type;
    public InviteGomokuBean bean;
    /**
     * Called only when the inviter cancels or the invitee refuses, not when a countdown ends or
     * matching closes the dialog.
     */
    public CancelListener cancelListener;
    /**
     * Holds whichever countdown is currently running (60s, 3s matching or 10s waiting); starting a
     * new timer disposes the old one through this field, and onDestroy disposes whatever is left.
     */
    public Disposable disposable;
    public int matchingState;//0=匹配中,1=发送邀请
    /**
     * Gains the uid of every user matched during this dialog's life and is sent whole with each
     * new match request; it is never cleared here.
     */
    public List<Long> matchedUids = new ArrayList<>();
    /**
     * Latest match result; null means the request failed, found nobody, or has not answered yet
     * when the 3-second countdown reaches zero.
     */
    public GameMatchResponse matchedData;
    /**
     * IM id of the user last sent an invite that reached the waiting stage; non-zero makes the
     * next startMatching send that user a dis-invite first.
     */
    public long matchedCalledImid;
    /**
     * Set by a failed match request; when the countdown ends with no match it decides between
     * retrying (true) and closing with a "nobody available" toast (false).
     */
    public boolean isMatchError;
    /**
     * Only the first matching countdown shows "3s" at once; later restarts wait one second before
     * their first tick.
     */
    public boolean isFirst = true;

    /**
     * Passes an empty bean rather than null so initViews, which does nothing when the bean is
     * null, still sets up matching mode.
     */
    public static BattleGomokuDialog newInstance(int type) {
        return newInstance(type, new InviteGomokuBean());
    }

    public static BattleGomokuDialog newInstance(int type, InviteGomokuBean bean) {

        Bundle bundle = new Bundle();
        BattleGomokuDialog fragment = new BattleGomokuDialog();
        bundle.putInt(KEY_TYPE, type);
        bundle.putSerializable(KEY_DATA, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.dialog_battle_gomoku;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CommonDialog);
    }

    @Override
    public void onInitView() {
        // The dialog is stretched to the full screen width and centred; the height stays whatever
        // the window already has.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ScreenUtils.getScreenWidth();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attr);
        type = getArguments().getInt(KEY_TYPE);
        bean = (InviteGomokuBean) getArguments().getSerializable(KEY_DATA);
        initViews();
    }

    private void initViews() {
        // Registers the IM game receivers only in matching mode; onDestroy unregisters them with
        // the same type check.
        registerObserves(true);
        if (bean != null) {
            if (type == TYPE_INVITER) {
                tvHint.setText("等待对方进入");
                groupInviter.setVisibility(View.VISIBLE);
                groupInvitee.setVisibility(View.GONE);
            } else if (type == TYPE_INVITEE) {
                tvHint.setText("是否敢和我一战");
                groupInvitee.setVisibility(View.VISIBLE);
                groupInviter.setVisibility(View.GONE);
            } else if (type == TYPE_MATCHING) {
                groupInviter.setVisibility(View.VISIBLE);
                groupInvitee.setVisibility(View.GONE);
            }

            // Matching mode ignores the bean's players and fills the left side from the logged-in
            // user instead, via resetMatchingData.
            if(type == TYPE_MATCHING){
                startMatching();
            }else{
                GlideApp.with(getContext()).load(bean.getLeftAvatar()).placeholder(R.color.gray7).error(R.color.gray7).into(ivLeftAvatar);
                GlideApp.with(getContext()).load(bean.getRightAvatar()).placeholder(R.color.gray7).error(R.color.gray7).into(ivRightAvatar);
                if (!TextUtils.isEmpty(bean.getLeftNickname())) {
                    tvLeftNickname.setText(bean.getLeftNickname());
                }
                if (!TextUtils.isEmpty(bean.getRightNickname())) {
                    tvRightNickname.setText(bean.getRightNickname());
                }
                // Both inviter and invitee modes get the 60-second countdown, which dismisses the
                // dialog when it completes.
                startTimer();
            }
        }
    }

    private void registerObserves(boolean register) {
        if (type == TYPE_MATCHING) {
            if (register) {
                GameMsgReceiver.register(gameInviteRspback);
                GameMsgReceiver.register(gameAnswerReqback);
            } else {
                GameMsgReceiver.unregister(gameInviteRspback);
                GameMsgReceiver.unregister(gameAnswerReqback);
            }
        }
    }

    /**
     * Receives the result of sending a matching invite; the value is re-emitted on the main thread
     * so the UI and timer changes run there whatever thread the receiver calls from. A result of 0
     * moves to the 10-second wait for an answer; any other value shows a toast and starts a fresh
     * match.
     */
    public GameMsgReceiver.GameInviteRspback gameInviteRspback = new GameMsgReceiver.GameInviteRspback() {
        @Override
        public void onGameInviteRsp(int result) {
            Single.just(result)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            if (integer == 0) {
                                startMatchedWaiting();
                            } else {
                                ToastUtils.showShort("游戏邀请失败，重新匹配");
                                startMatching();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    };

    /**
     * Receives the opponent's answer during matching and switches to the main thread like the
     * invite callback; only REFUSE is acted on, restarting matching, while other answers leave the
     * dialog to its current timer.
     */
    public GameMsgReceiver.GameAnswerReqback gameAnswerReqback = new GameMsgReceiver.GameAnswerReqback() {
        @Override
        public void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE answer_type) {
            Single.just(answer_type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<GameScene.GAME_ANSWER_TYPE>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(GameScene.GAME_ANSWER_TYPE answer_type) {
                            if (answer_type == GameScene.GAME_ANSWER_TYPE.REFUSE) {
                                ToastUtils.showShort("对方拒绝");
                                startMatching();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside touches cannot close the dialog, so only the buttons, the
        // timers or server errors dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the current countdown so no tick touches views or restarts matching after the
        // fragment is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        registerObserves(false);
    }

    private void startTimer() {
        // 61 ticks at one-second spacing, the first at once: tick 0 shows "60s" and tick 60 shows
        // "0s", after which onComplete closes the dialog.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (type == TYPE_INVITER) {
                            tvCancelCountdown.setText(60 - aLong + "s");
                            // On the last tick (60 - 60 = 0) the inviter is told there was no
                            // reply; the dismiss follows in onComplete.
                            if (60 - aLong == 0) {
                                ToastUtils.showShort("对方无应答");
                            }
                        } else if (type == TYPE_INVITEE) {
                            tvStartCountdown.setText(60 - aLong + "s");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        BattleGomokuDialog.this.disposable = null;
                        // Allowing state loss lets the timed close run even if the host activity
                        // has already saved its state.
                        dismissAllowingStateLoss();
                    }
                });

    }

    /**
     * Begins a new matching round; it can be entered from the first setup, from receiver
     * callbacks, from the 10-second timeout and from create-game errors, so it first withdraws any
     * invite still outstanding from the previous round.
     */
    private void startMatching() {
        matchingState = 0;
        // matchedCalledImid is only set once the previous invite reached the waiting stage, so
        // users never invited get no dis-invite.
        if (matchedCalledImid != 0) {
            IMClient.getInstance().sendMsg(new GameDisInviteTask(matchedCalledImid, UserManager.getImId()));
        }
        matchedData = null;
        isMatchError = false;
        matchedCalledImid = 0;
        // The countdown starts before the match request is sent; the request's result is read only
        // when the countdown hits zero, so a reply still pending then is handled as no match with
        // no error.
        startMatchingTimer();
        resetMatchingData();

        ServiceFactory.createCommonService(CommonApiService.class).gameMatch(matchedUids)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<GameMatchResponse>(getContext()) {

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        isMatchError = true;
                    }

                    @Override
                    public void onCatchNext(GameMatchResponse s) throws Exception {
                        matchedData = s;
                        if (matchedData != null) {
                            // The matched uid is remembered so it is included in every later match
                            // request from this dialog.
                            matchedUids.add(matchedData.getUid());
                        }
                        isMatchError = false;
                    }
                });
    }

    /**
     * Runs the 3-second matching countdown and, at zero, either creates a game with the matched
     * user or retries or closes; it returns early when the activity is gone or finishing.
     */
    private void startMatchingTimer() {
        if(getActivity()==null || getActivity().isFinishing()) return;
        if (disposable != null) {
            disposable.dispose();
        }
        // take(4) gives ticks 0 to 3, shown as "3s", "2s", "1s" and "0s"; the decision runs on
        // tick 3.
        Observable.interval(isFirst ? 0 : 1, 1, TimeUnit.SECONDS)
                .take(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (tvCancelCountdown != null) {
                            tvCancelCountdown.setText(3 - aLong + "s");
                        }
                        if (3 - aLong == 0) {
                            if (matchedData != null) {
                                // Creating the game must succeed before the IM invite is sent, so
                                // the invite only goes out once the server accepts the pairing.
                                ServiceFactory.createCommonService(CommonApiService.class)
                                        .createGomokuGame(new CreateGameReqBean(matchedData.getUid(), false))
                                        .compose(new RemoteTransformer<>(getContext()))
                                        .compose(new LifeCycleTransformer<>(BattleGomokuDialog.this))
                                        .subscribe(new ToastObserver<CreateGameResBean>(getContext()) {

                                            @Override
                                            public void onError(ErrorException e) {
                                                // 502 opens the diamond-recharge prompt and 505 the
                                                // identity-check prompt, both closing this dialog;
                                                // 525, 526 and 527 show a toast and match again; any
                                                // other code shows the server's message and closes.
                                                if (e.errorCode == 502) {
                                                    showDiamondDialog(getContext(), "每局需消耗10钻，您的钻石余额不足请充值", 0);
                                                    dismissAllowingStateLoss();
                                                } else if (e.errorCode == 505) {
                                                    showAuthHintDialog(getContext());
                                                    dismissAllowingStateLoss();
                                                } else if (e.errorCode == 525) {
                                                    ToastUtils.showShort("对方忙碌中");
                                                    startMatching();
                                                } else if (e.errorCode == 526) {
                                                    ToastUtils.showShort("对方已离线");
                                                    startMatching();
                                                } else if (e.errorCode == 527) {
                                                    ToastUtils.showShort("对方版本过低，无法邀请");
                                                    startMatching();
                                                } else {
                                                    ToastUtils.showShort(e.errorMessage);
                                                    dismissAllowingStateLoss();
                                                }
                                            }

                                            @Override
                                            public void onCatchNext(CreateGameResBean s) throws Exception {
                                                // After the invite is sent, matchingState 1 makes
                                                // the cancel button send a dis-invite; the next step
                                                // is driven by the invite-result callback, not by
                                                // this timer.
                                                IMClient.getInstance().sendMsg(new GameInviteTask(Long.valueOf(matchedData.getImId()), UserManager.getImId(), 1));
                                                matchingState = 1;
                                            }
                                        });
                            } else {
                                // With no match, a failed request retries immediately, while a
                                // request that succeeded without a result (or had not answered
                                // yet) ends matching with a toast.
                                if (isMatchError) {
                                    ToastUtils.showShort("匹配异常，重新匹配");
                                    startMatching();
                                } else {
                                    ToastUtils.showShort("当前无人可以匹配");
                                    dismissAllowingStateLoss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                });
        // Cleared after the first call so every later round uses the one-second initial delay.
        isFirst = false;
    }

    /**
     * Enters the wait for the matched user's answer; resetMatchedData runs after the timer starts
     * and records matchedCalledImid so a later restart withdraws this invite.
     */
    private void startMatchedWaiting() {
        if(getActivity()==null || getActivity().isFinishing()) return;
        matchingState = 1;
        startMatchedWaitingTimer();
        resetMatchedData();
    }

    private void startMatchedWaitingTimer() {
        if(getActivity()==null || getActivity().isFinishing()) return;
        if (disposable != null) {
            disposable.dispose();
        }
        // take(11) counts "10s" down to "0s"; on tick 10 with no answer a toast is shown and
        // matching restarts, which disposes this timer.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (tvCancelCountdown != null) {
                            tvCancelCountdown.setText(10 - aLong + "s");
                        }
                        if (10 - aLong == 0) {
                            ToastUtils.showShort("对方无应答");
                            startMatching();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                });
    }

    /**
     * Puts the dialog back into its searching look: hides the opponent avatar, shows the matching
     * animation and fills the left side with the logged-in user. Each view is null-checked because
     * this can run from timer and receiver callbacks.
     */
    private void resetMatchingData() {
        if(getActivity()==null || getActivity().isFinishing()) return;
        if(tvHint!=null)
        tvHint.setText("正在匹配中…");
        if(ivRightAvatar!=null)
        ivRightAvatar.setVisibility(View.INVISIBLE);
        if(matchingImage!=null)
        matchingImage.setVisibility(View.VISIBLE);
        if(ivLeftAvatar!=null)
        GlideApp.with(getContext()).load(UserManager.getAvatar()).placeholder(R.color.gray7).error(R.color.gray7).into(ivLeftAvatar);
        if (!TextUtils.isEmpty(UserManager.getUserName())) {
            if(tvLeftNickname!=null )
                tvLeftNickname.setText(UserManager.getUserName());
        }
        // The animation asset is decoded asynchronously, so the completion re-checks the activity
        // and the image view before starting playback.
        SVGAParser parser = new SVGAParser(getActivity());
        parser.decodeFromAssets("game_matching.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if(getActivity()==null || getActivity().isFinishing()) return;
                SVGADrawable drawable = new SVGADrawable(videoItem);
                if(matchingImage!=null){
                    matchingImage.setImageDrawable(drawable);
                    matchingImage.startAnimation();
                }

            }

            @Override
            public void onError() {

            }
        });
        if(tvRightNickname!=null)
        tvRightNickname.setText("");
    }

    /**
     * Switches from searching to showing the matched opponent; it does nothing when no match
     * result is held.
     */
    private void resetMatchedData() {
        if (matchedData != null) {
            matchedCalledImid = Long.valueOf(matchedData.getImId());
            if (matchingImage.isAnimating()) {
                matchingImage.stopAnimation();
            }
            if(matchingImage!=null)
            matchingImage.setVisibility(View.INVISIBLE);
            if(ivRightAvatar!=null)
            ivRightAvatar.setVisibility(View.VISIBLE);
            if(tvHint!=null)
            tvHint.setText("等待对方进入…");
            if(ivRightAvatar!=null)
            GlideApp.with(getContext()).load(matchedData.getAvatar() == null ? "" : matchedData.getAvatar()).placeholder(R.color.gray7).error(R.color.gray7).into(ivRightAvatar);
            if(tvRightNickname!=null )
            tvRightNickname.setText(matchedData.getNickname() == null ? "" : matchedData.getNickname());
        }
    }

    @OnClick({R2.id.iv_cancel, R2.id.iv_refuse, R2.id.iv_start})
    public void onViewClicked(View view) {
        // Repeated fast taps are ignored so one press cannot send the same IM message twice.
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_cancel) {
            // In matching mode, cancelling before an invite was sent (state 0) only closes; after
            // it (state 1) the matched user gets a dis-invite first.
            if (type == TYPE_MATCHING) {
                if (matchingState == 0) {
                    dismissAllowingStateLoss();
                } else {
                    if (matchedData != null) {
                        IMClient.getInstance().sendMsg(new GameDisInviteTask(Long.valueOf(matchedData.getImId()), UserManager.getImId()));
                    }
                    dismissAllowingStateLoss();
                }
            } else {
                // Outside matching mode cancel is treated as the inviter withdrawing: the
                // dis-invite goes to the bean's invitee id and the listener is told.
                IMClient.getInstance().sendMsg(new GameDisInviteTask(bean.getInviteeId(), UserManager.getImId()));
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        } else if (id == R.id.iv_refuse) {
            // Refusing answers the bean's inviter with REFUSE and notifies the listener; starting
            // sends AGREE without notifying it.
            IMClient.getInstance().sendMsg(new GameAnswerTask(UserManager.getImId(), bean.getInviterId(), GameScene.GAME_ANSWER_TYPE.REFUSE));
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (id == R.id.iv_start) {
            IMClient.getInstance().sendMsg(new GameAnswerTask(UserManager.getImId(), bean.getInviterId(), GameScene.GAME_ANSWER_TYPE.AGREE));
        }
        // Every click that passes the fast-tap check ends here, so the dialog always closes after
        // a button press.
        dismissAllowingStateLoss();
    }

    /**
     * Shows a hint dialog with cancel and recharge buttons; the recharge button only posts
     * GomokuMatchRechargeDiamondEvent on the default EventBus, leaving any navigation to its
     * subscribers.
     */
    public static void showDiamondDialog(Context context, String content, int code) {
        new CommonHintDialog.Builder(context)
                .setContent(content)
                .setCancelText("取消")
                .setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        EventBus.getDefault().post(new GomokuMatchRechargeDiamondEvent());
                    }
                })
                .create()
                .show();
    }

    /**
     * Same hint-dialog pattern for the identity check; confirming posts GomokuMatchAuthEvent for
     * subscribers to act on.
     */
    public static void showAuthHintDialog(Context context) {
        new CommonHintDialog.Builder(context)
                .setContent("身份认证后，方可主动邀请对方下棋")
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        EventBus.getDefault().post(new GomokuMatchAuthEvent());
                    }
                })
                .create()
                .show();
    }


    /**
     * Notified when the local user backs out of an invite, either as inviter cancelling or as
     * invitee refusing.
     */
    public interface CancelListener {
        void onCancel();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    public int getType() {
        return type;
    }

    /**
     * Reproduces what DialogFragment.show does, setting its private "dismissed" and "shown by me"
     * flags by reflection, but commits with commitAllowingStateLoss so showing after the host's
     * state is saved does not throw. If the field lookup fails, the exception is only printed and
     * the fragment is still added.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Sets mDismissed and mShownByMe through reflection on this dialog
        try {
            Class dialogFragmentClass = Class
                    .forName("androidx.fragment.app.DialogFragment");
            Object dialogFragment = this;
            Field dismissed = dialogFragmentClass
                    .getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(dialogFragment, false);
            Field shownByMe = dialogFragmentClass
                    .getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(dialogFragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
