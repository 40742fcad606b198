/*
 * Runs the drift-bottle screen, where the user throws a bottle (typed text or recorded audio) or
 * takes one, with a badge showing how many of each remain and an animation dialog for every
 * action. Three presenters each get this activity as their view and report back through the
 * on...Success/on...Failure callbacks. The counts are fetched on every onResume and after a VIP
 * change, then decremented locally after each successful take or throw. While a request or
 * animation runs both buttons are unclickable. They come back in the animation's onFinished or in
 * the failure callbacks. Some failure codes open VIP or pay dialogs that retry the same action
 * with type 1.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.event.VipStatusChangeEvent;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;
import com.yz.zl.bean.BottleNumberBean;
import com.yz.zl.bean.TakeBottleResBean;
import com.yz.zl.bean.ThrowBottleReqBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.ThrowBackBottleEvent;
import com.yz.zl.presenter.GetBottleNumPresenterImpl;
import com.yz.zl.presenter.TakeBottlePresenterImpl;
import com.yz.zl.presenter.ThrowBottlePresenterImpl;
import com.yz.zl.utils.PausedAction;
import com.yz.zl.widget.BottleAnimDialog;
import com.yz.zl.widget.TakeBottleDialog;
import com.yz.zl.widget.ThrowBottleDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 页面功能：
 *
 * 漂流瓶
 */
public class BottleAct extends BaseActivity implements AppContract.GetBottleNumView, AppContract.TakeBottleView, AppContract.ThrowBottleView {
    //启动时传入的瓶子数据
    public static final String EXTRA_BOTTLE_DATA = "key_bottle_data";

    /**
     * initViews and onNewIntent read the bottle back with getSerializableExtra; a non-null bottle
     * opens its content dialog as soon as the screen shows.
     */
    public static void start(Context context, TakeBottleResBean bottleData) {
        Intent intent = new Intent(context, BottleAct.class);
        intent.putExtra(EXTRA_BOTTLE_DATA, bottleData);
        context.startActivity(intent);
    }

    /**
     * Status-bar spacer that initImmersionBar hands to ImmersionBar.statusBarView.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;

    @BindView(R.id.iv_throw)
    ImageView ivThrow;
    /**
     * Badge for remaining throws; updateCountViews hides it whenever throwCount is 0 or below.
     */
    @BindView(R.id.tv_throw_num)
    TextView tvThrowNum;

    @BindView(R.id.iv_take)
    ImageView ivTake;
    @BindView(R.id.tv_take_num)
    TextView tvTakeNum;

    /**
     * Shine overlay, hidden when any animation starts and shown again when it finishes.
     */
    @BindView(R.id.iv_bottle_shine)
    ImageView ivShine;

    /**
     * Remaining throws and takes from the server, lowered by one locally after each success so the
     * badges change before the next fetch.
     */
    private int throwCount;
    private int takeCount;

    //捞扔瓶子的次数
    private GetBottleNumPresenterImpl bottleNumPresenter;
    //捞瓶子
    private TakeBottlePresenterImpl takeBottlePresenter;
    //扔瓶子
    private ThrowBottlePresenterImpl throwBottlePresenter;

    //扔瓶子弹出框
    private ThrowBottleDialog throwDialog;
    private TakeBottleResBean bottleData;
    /**
     * Handle of the running audio upload, kept so onDestroy can dispose it.
     */
    private Disposable subscription;

    /**
     * Holds the bottle content dialog when the catch animation ends after the fragment state was
     * saved; onResume replays it.
     */
    private PausedAction pausedAction = new PausedAction();

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_bottle;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "漂流瓶";
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // statusBarView needs the bound spacer view, so styling is skipped when it is absent or
        // the activity is finishing.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0f)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initVariables() {
        // Presenters must exist before onResume calls fetchBottleNum on them.
        initPresenter();
    }

    @Override
    public void initViews() {
        //有传入的瓶子数据时，直接弹出瓶子内容
        bottleData = (TakeBottleResBean) getIntent().getSerializableExtra(EXTRA_BOTTLE_DATA);
        if (bottleData != null) {
            TakeBottleDialog.newInstance(bottleData, true).show(getSupportFragmentManager(), "take_bottle");
        }
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A caught bottle whose animation ended while the screen was away shows now.
        pausedAction.runPending();
        // Refetching on every resume also picks up changes made on the recharge, VIP or auth
        // screens this activity opens.
        fetchBottleNum();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the upload result from reaching doThrowBottle after the activity is
        // gone.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to a live instance replaces bottleData and shows that bottle the same way
        // initViews does.
        bottleData = (TakeBottleResBean) intent.getSerializableExtra(EXTRA_BOTTLE_DATA);
        if (bottleData != null) {
            TakeBottleDialog.newInstance(bottleData, true).show(getSupportFragmentManager(), "take_bottle");
        }
    }

    /**
     * Every presenter reports to this activity, so each AppContract view callback below is reached
     * only through its presenter.
     */
    private void initPresenter() {
        bottleNumPresenter = new GetBottleNumPresenterImpl();
        bottleNumPresenter.attachView(this);
        takeBottlePresenter = new TakeBottlePresenterImpl();
        takeBottlePresenter.attachView(this);
        throwBottlePresenter = new ThrowBottlePresenterImpl();
        throwBottlePresenter.attachView(this);
    }

    //请求捞扔瓶子的次数
    private void fetchBottleNum() {
        bottleNumPresenter.getBottleNum();
    }

    //更新捞扔瓶子的次数
    private void updateCountViews() {
        // Example: throwCount 5 shows "5"; throwCount 0 or -1 hides the badge, so over-decremented
        // counts never display.
        if (throwCount > 0) {
            tvThrowNum.setText(throwCount + "");
            tvThrowNum.setVisibility(View.VISIBLE);
        } else {
            tvThrowNum.setVisibility(View.GONE);
        }
        if (takeCount > 0) {
            tvTakeNum.setText(takeCount + "");
            tvTakeNum.setVisibility(View.VISIBLE);
        } else {
            tvTakeNum.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons are locked together so a take and a throw cannot be started over each other.
     */
    private void setButtonsClickable(boolean clickable) {
        ivThrow.setClickable(clickable);
        ivTake.setClickable(clickable);
    }

    //漂流瓶
    @OnClick({R.id.iv_take, R.id.iv_throw})
    public void btnClick(View view) {
        // Repeated taps within isFastClick's window are dropped before any request starts.
        if (CheckClickUtils.isFastClick()) return;
        int viewId = view.getId();
        if (viewId == R.id.iv_throw) {
            showThrowDialog();
        } else if (viewId == R.id.iv_take) {
            // Type 0 is the plain take; type 1 is only sent after the user picks the paid option
            // in a VIP or pay dialog.
            takeBottle(0);
        }
    }

    private void takeBottle(int type) {
        // The buttons stay locked until the animation's onFinished or onGetBottleFailure unlocks
        // them.
        setButtonsClickable(false);
        takeBottlePresenter.getBottleInfo(type);
    }

    private void showDiamondDialog() {
        new CommonHintDialog.Builder(BottleAct.this)
                .setContent("您的钻石余额不足，请充值")
                .setCancelText("取消").setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // On return, onResume refetches the counts.
                        RechargeDiamondAct.start(BottleAct.this);
                    }
                }).create().show();
    }

    private void showAuthDialog(String content) {
        new CommonHintDialog.Builder(BottleAct.this)
                .setContent(content)
                .setCancelText("取消").setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(BottleAct.this);
                    }
                }).create().show();
    }

    /**
     * Null data or an imId of 0 counts as an empty catch and plays animation variant 2 with a
     * toast. Otherwise variant 1 plays and then the bottle content dialog opens. Example: failure
     * code 523 passes null here, so type 0 toasts that no bottle is available and type 1 adds that
     * no diamonds were charged. Any other type shows no toast.
     */
    private void showBottleAnim(TakeBottleResBean bottleData, int type) {
        if (bottleData == null || bottleData.getImId() == 0) {
            BottleAnimDialog.newInstance(2)
                    .setListener(new BottleAnimDialog.AnimationListener() {
                        @Override
                        public void onFinished() {
                            ivShine.setVisibility(View.VISIBLE);
                            setButtonsClickable(true);
                            if (type == 0) {
                                ToastUtils.showShort("当前没瓶子可捞哦");
                            } else if (type == 1) {
                                ToastUtils.showShort("当前没瓶子可捞，本次不扣钻石哦");
                            }
                        }

                        @Override
                        public void onStartAnimation() {
                            ivShine.setVisibility(View.GONE);
                        }
                    })
                    .show(getSupportFragmentManager(), BottleAnimDialog.TAG);
        } else {
            BottleAnimDialog.newInstance(1)
                    .setListener(new BottleAnimDialog.AnimationListener() {
                        @Override
                        public void onFinished() {
                            ivShine.setVisibility(View.VISIBLE);
                            setButtonsClickable(true);
                            // Whether the fragment manager has already saved its state decides if
                            // the dialog opens now or waits for runPending in onResume.
                            pausedAction.runOrDefer(getSupportFragmentManager().isStateSaved(), new PausedAction.ActionCallback() {
                                @Override
                                public void call() {
                                    TakeBottleDialog.newInstance(bottleData, true).show(getSupportFragmentManager(), "take_bottle");
                                }
                            });
                        }

                        @Override
                        public void onStartAnimation() {
                            ivShine.setVisibility(View.GONE);
                        }
                    })
                    .show(getSupportFragmentManager(), BottleAnimDialog.TAG);
        }
    }

    private void dismissThrowDialog() {
        if (throwDialog != null) {
            // dismissAllowingStateLoss does not throw when the throw result arrives after the
            // fragment state was saved.
            throwDialog.dismissAllowingStateLoss();
        }
    }

    @Subscribe
    public void onThrowBackClicked(ThrowBackBottleEvent event) {
        //动画播放期间禁止点击
        setButtonsClickable(false);
        BottleAnimDialog.newInstance(3)
                .setListener(new BottleAnimDialog.AnimationListener() {
                    @Override
                    public void onFinished() {
                        setButtonsClickable(true);
                        ivShine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStartAnimation() {
                        ivShine.setVisibility(View.GONE);
                    }
                })
                .show(getSupportFragmentManager(), BottleAnimDialog.TAG);
    }

    @Subscribe
    public void onVipStatusChangeEvent(VipStatusChangeEvent e) {
        // A VIP change can change the free counts, so they are refetched.
        fetchBottleNum();
    }

    //弹出扔瓶子弹窗
    private void showThrowDialog() {
        // A fresh dialog replaces the throwDialog reference each time, so later enable and dismiss
        // calls go to the newest dialog.
        throwDialog = ThrowBottleDialog.newInstance();
        throwDialog.setListener(new ThrowBottleDialog.ThrowBottleListener() {
            @Override
            public void onCancelClicked() {
                setButtonsClickable(true);
            }

            @Override
            public void onThrowTextClicked(String content) {
                if (CheckClickUtils.isFastClick()) return;

                // Whitespace-only input such as "   " trims to empty and is rejected. Note that
                // content itself is dereferenced, so it must not be null.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showShort("请输入瓶子内容");

                } else if (NetworkUtils.isConnected()) {
                    // The first argument 0 is the plain throw type; the 1 inside the bean marks
                    // text content, as opposed to 2 for audio.
                    setButtonsClickable(false);
                    //依次为：1 文本，2 音频
                    doThrowBottle(0,
                            new ThrowBottleReqBean(content, 1));
                } else {
                    ToastUtils.showShort(R.string.network_is_not_available);
                }
            }

            @Override
            public void onThrowAudioClicked(String audioPath, long durationMs) {
                if (CheckClickUtils.isFastClick()) return;

                // An empty path means nothing was recorded.
                if (TextUtils.isEmpty(audioPath)) {
                    ToastUtils.showShort("请说一段话");

                } else if (NetworkUtils.isConnected()) {
                    // Audio is uploaded first; only the stored object key is sent as the bottle
                    // content.
                    uploadAudioAndThrow(audioPath);
                } else {
                    ToastUtils.showShort(R.string.network_is_not_available);
                }
            }
        });
        throwDialog.show(getSupportFragmentManager(), "throw_bottle");
    }

    private void doThrowBottle(int type, ThrowBottleReqBean req) {
        // Confirm stays disabled until a success dismisses the dialog or a failure re-enables it.
        // setType lets the pay and VIP dialogs resend the same bean with type 1.
        setThrowDialogEnabled(false);
        req.setType(type);
        throwBottlePresenter.throwBottleInfo(req);
    }

    private void setThrowDialogEnabled(boolean enabled) {
        // throwDialog is null until showThrowDialog has run once.
        if (throwDialog != null) {
            throwDialog.setConfirmEnabled(enabled);
        }
    }

    /**
     * Bridges OssService's callback into an Observable. The upload starts on the io scheduler, and
     * results are delivered on the main thread so doThrowBottle can touch views. The first
     * uploaded object's key becomes the content of an audio bottle (kind 2).
     */
    private void uploadAudioAndThrow(String audioPath) {
        ArrayList<String> files = new ArrayList<>();
        files.add(audioPath);
        Observable.create(new ObservableOnSubscribe<List<OssService.ObjectBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<OssService.ObjectBean>> emitter) throws Exception {
                OssService ossService = new OssService(3, BottleAct.this);
                ossService.multiPut(files, new OssService.Callback() {
                    @Override
                    public void onSuccess(List<OssService.ObjectBean> result) {
                        // An empty or null result list is treated the same as an upload error.
                        if (result != null && result.size() > 0) {
                            emitter.onNext(result);
                        } else {
                            // tryOnError does not route the error to RxJava's global handler when
                            // the stream has already been disposed, for example after onDestroy.
                            emitter.tryOnError(new Exception());
                        }
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new Exception());
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<OssService.ObjectBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can cancel the upload.
                        subscription = d;
                    }

                    @Override
                    public void onNext(List<OssService.ObjectBean> ossObjectList) {
                        // A result arriving while the activity finishes is dropped without sending
                        // the throw.
                        if (!isFinishing()) {
                            if (ossObjectList != null && ossObjectList.size() > 0) {
                                OssService.ObjectBean objectBean = ossObjectList.get(0);
                                String objectKey = objectBean.getObjectKey();
                                doThrowBottle(0,
                                        new ThrowBottleReqBean(objectKey, 2));
                            }
                        }
                        // The emitter only ever calls onNext or tryOnError, so onComplete never
                        // fires and the handle is cleared here instead.
                        subscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("扔瓶子失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onGetBottleNumSuccess(BottleNumberBean resBean) {
        // Server values overwrite any local decrements.
        this.throwCount = resBean.getThrowCount();
        this.takeCount = resBean.getTakeCount();
        updateCountViews();
    }

    @Override
    public void onGetBottleNumFailure(int code, String message) {
        // On failure both badges are hidden rather than left showing old counts.
        tvTakeNum.setVisibility(View.GONE);
        tvThrowNum.setVisibility(View.GONE);
    }

    @Override
    public void onGetBottleSuccess(TakeBottleResBean bottleData, int type) {
        // Fragments are not shown on a finishing activity.
        if (isFinishing()) return;
        showBottleAnim(bottleData, type);
        // Example: takeCount 3 becomes 2 and the badge shows "2", for free and paid takes alike.
        takeCount--;
        updateCountViews();
        if (type == 1) {
            // After a type 1 (paid) take, RefreshDiamondEvent tells subscribers to reload the
            // diamond balance.
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }
    }

    @Override
    public void onGetBottleFailure(int code, String message, int type) {
        // Each code picks its own dialog; 523 plays the empty-catch animation instead of showing
        // an error.
        if (code == 520) {//免费打捞次数用尽
            showVipDialog(TYPE_TAKE_BOTTLE, null);
        } else if (code == 521) {
            showPayDialog(TYPE_TAKE_BOTTLE, null);
        } else if (code == 502) {
            showDiamondDialog();
        } else if (code == 523) {//没有可捞的瓶子
            showBottleAnim(null, type);
        } else {
            ToastUtils.showShort(message);
        }
        // Runs for every code; for 523 the animation's onFinished also unlocks the buttons.
        setButtonsClickable(true);
    }

    @Override
    public void onThrowBottleSuccess(int type) {
        if (isFinishing()) return;
        // The throw dialog closes before the throw animation plays.
        dismissThrowDialog();
        BottleAnimDialog.newInstance(3)
                .setListener(new BottleAnimDialog.AnimationListener() {
                    @Override
                    public void onFinished() {
                        setButtonsClickable(true);
                        ivShine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStartAnimation() {
                        ivShine.setVisibility(View.GONE);
                    }
                })
                .show(getSupportFragmentManager(), "anim_throw_bottle");
        // Same local decrement as a take: throwCount 1 becomes 0 and the badge hides.
        throwCount--;
        updateCountViews();
        if (type == 1) {
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }
    }

    /**
     * Selects the dialog texts and the retry action: TYPE_TAKE_BOTTLE retries takeBottle(1), and
     * TYPE_VIP_BOTTLE resends the failed throw request with type 1.
     */
    private static final int TYPE_TAKE_BOTTLE = 1;
    private static final int TYPE_VIP_BOTTLE = 2;

    @Override
    public void onThrowBottleFailure(int code, String message, ThrowBottleReqBean reqBean) {
        // reqBean is passed on so a paid retry resends the same content without asking the user
        // again.
        if (code == 1002) {
            showVipDialog(TYPE_VIP_BOTTLE, reqBean);
        } else if (code == 522) {
            showPayDialog(TYPE_VIP_BOTTLE, reqBean);
        } else if (code == 502) {
            showDiamondDialog();
        } else if (code == 505) {
            showAuthDialog("真人认证，方可扔瓶子");
        } else if (code == 1011) {
            ToastUtils.showShort("今日扔瓶子次数已用完");
        } else {
            ToastUtils.showShort(message);
        }
        // Every failure code restores the dialog's confirm button and the main buttons so the user
        // can edit and retry.
        setThrowDialogEnabled(true);
        setButtonsClickable(true);
    }

    /**
     * An unknown type leaves content empty and returns without a dialog. Confirm opens the VIP
     * purchase screen; the paid choice is wired to the cancel listener and retries with type 1.
     * reqBean is only used for throws and is null for takes.
     */
    private void showVipDialog(int type, ThrowBottleReqBean reqBean) {
        String content = "", getVip = "", buy = "";
        switch (type) {
            case TYPE_TAKE_BOTTLE:
                content = "您的三次免费打捞次数用尽，可消耗2钻石打捞";
                getVip = "领取会员，免费打捞";
                buy = "付费打捞";
                break;
            case TYPE_VIP_BOTTLE:
                content = "每次扔瓶子需消耗2钻";
                getVip = "领取会员，免费扔";
                buy = "付费扔";
                break;
        }
        if (TextUtils.isEmpty(content)) return;
        CommonVipDialog vipDialog = new CommonVipDialog.Builder(BottleAct.this)
                .setHintText(content)
                .setGetVipText(getVip)
                .setBuyText(buy)
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(BottleAct.this);
                    }
                })
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        switch (type) {
                            case TYPE_TAKE_BOTTLE:
                                takeBottle(1);
                                break;
                            case TYPE_VIP_BOTTLE:
                                doThrowBottle(1, reqBean);
                                break;
                        }
                    }
                }).create();
        vipDialog.show();
    }

    /**
     * Unlike showVipDialog, the confirm button is the paid retry here, and cancel only closes the
     * dialog.
     */
    private void showPayDialog(int type, ThrowBottleReqBean reqBean) {
        String content = "", confirm = "", cancel = "";
        switch (type) {
            case TYPE_TAKE_BOTTLE:
                content = "您今天10次免费打捞次数用尽，可消耗2钻石打捞";
                confirm = "付费打捞";
                cancel = "取消";
                break;
            case TYPE_VIP_BOTTLE:
                content = "您今天10次免费扔瓶子次数用尽，可消耗2钻石扔瓶子";
                confirm = "付费扔";
                cancel = "取消";
                break;
        }
        if (TextUtils.isEmpty(content)) return;
        CommonHintDialog hintDialog = new CommonHintDialog.Builder(BottleAct.this)
                .setContent(content)
                .setCancelText(cancel)
                .setConfirmText(confirm)
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        switch (type) {
                            case TYPE_TAKE_BOTTLE:
                                takeBottle(1);
                                break;
                            case TYPE_VIP_BOTTLE:
                                doThrowBottle(1, reqBean);
                                break;
                        }
                    }
                }).create();
        hintDialog.show();
    }
}
