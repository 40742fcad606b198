package com.yz.live.livecp.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.widget.BaseBottomSheet;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.yequ.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Shows an incoming link-mic request with agree and disagree buttons and a countdown. When the
 * countdown ends, the request is declined automatically. show() builds the sheet from a
 * BottomSheetBuilder and marks it not cancellable, so it closes through a button, the timer, or
 * onDestroyView. initView fills the title and both avatars and starts a one-second interval,
 * keeping its Disposable in timerDisposable. Every exit path disposes that timer, so the automatic
 * refusal cannot fire after the user has answered.
 */
public class LmReplyBottomSheet extends BaseBottomSheet {

    public static LmReplyBottomSheet show(BottomSheetBuilder builder, FragmentManager fm) {
        LmReplyBottomSheet dialog = builder.build();
        // Not cancellable, so the user cannot leave without answering except by waiting for the
        // countdown.
        dialog.setCancelable(false);
        dialog.show(fm, TAG);
        return dialog;
    }

    public static String TAG = LmReplyBottomSheet.class.getSimpleName();
    /**
     * Set in onSubscribe and nulled by disposeTimer. While it is non-null, the countdown can still
     * reach onComplete and send a refusal.
     */
    public Disposable timerDisposable;

    public String title;
    public LmReplyBottomSheet.OnAgreeClickListener agreeListener;
    public OnDisAgreeClickListener disagreeListener;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;
    @BindView(R.id.tv_disagree)
    public TextView tvDisagree;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.riv_avatar_anchor)
    public RoundedImageView rivAvatarOther;
    @BindView(R.id.riv_avatar_self)
    public RoundedImageView rivAvatarSelf;

    public String avatarUrl;


    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_lm_reply;
    }

    /**
     * Copies the title, both listeners and the other avatar URL from the builder once, when the
     * sheet is built.
     */
    @SuppressLint("ValidFragment")

    private LmReplyBottomSheet(BottomSheetBuilder builder) {
        super();
        this.title = BottomSheetBuilder.getTitle(builder);
        this.agreeListener = BottomSheetBuilder.getAgreeListener(builder);
        this.disagreeListener = BottomSheetBuilder.getDisagreeListener(builder);
        this.avatarUrl = BottomSheetBuilder.getAvatarUrl(builder);
    }

    @Override
    public void initView() {
        // tvTitle comes from the @BindView field and must already be bound when initView runs.
        tvTitle.setText(title);


        if (getContext() != null) {
            GlideApp.with(getContext()).load(YzUserManager.getUserInfo().getHeaderImageOriginal())
                    .error(R.mipmap.ic_default_header)
                    .placeholder(R.mipmap.ic_default_header)
                    .into(rivAvatarSelf);
            // An empty or null URL skips the load for the other avatar. The current user's avatar
            // is loaded regardless.
            if (!TextUtils.isEmpty(avatarUrl)) {
                GlideApp.with(getContext()).load(avatarUrl)
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .into(rivAvatarOther);
            }
        }

        // Counts down from 10 seconds and rejects automatically when it ends
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(this, true))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // interval starts at 0 and take(11) allows eleven ticks, 0 through 10. The
                        // text therefore counts 10, 9 … 0, the first tick shows at once, and
                        // onComplete follows the tick that shows 0, about ten seconds after
                        // subscribing.
                        setTimeText((10L - aLong) + "秒后自动拒绝");
                    }

                    @Override
                    public void onComplete() {
                        // The disagree listener receives tvDisagree as its view, the same view a
                        // manual refusal passes.
                        if (disagreeListener != null) {
                            disagreeListener.OnClick(tvDisagree);
                        }
                        hideOrDismiss(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is treated like a timeout, so the request is refused
                        // rather than left open.
                        if (disagreeListener != null) {
                            disagreeListener.OnClick(tvDisagree);
                        }
                        hideOrDismiss(true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }
                });
    }

    /**
     * Disposing stops both further ticks and onComplete. Nulling the field makes repeated calls
     * harmless.
     */
    public void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public void setTimeText(String timeText) {
        tvTime.setText(timeText);
    }

    @Override
    public void onDestroyView() {
        // The timer is disposed here so no tick writes to tvTime, and no refusal is sent, once the
        // view is gone.
        super.onDestroyView();
        disposeTimer();

        if (isDialogShowing()) {
            hideOrDismiss(false);
        }
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.tv_agree) {
            if (agreeListener != null) {
                agreeListener.OnClick(v);
            }
            // The listener runs first and the timer is disposed next. Without the dispose,
            // onComplete would later call the disagree listener even though the user agreed.
            disposeTimer();
            hideOrDismiss(true);
        } else if (id == R.id.tv_disagree) {
            if (disagreeListener != null) {
                disagreeListener.OnClick(v);
            }
            // Disposing here stops onComplete from calling the disagree listener a second time.
            disposeTimer();
            hideOrDismiss(true);
        }
    }

    public interface OnAgreeClickListener {
        void OnClick(View view);
    }

    public interface OnDisAgreeClickListener {
        void OnClick(View view);
    }

    public LmReplyBottomSheet() {
    }


    /**
     * Holds the values copied by the private constructor. Every setter returns this for chaining,
     * and build() creates the sheet; show() is the usual entry point.
     */
    public static class BottomSheetBuilder {
        public String title;
        public LmReplyBottomSheet.OnAgreeClickListener agreeListener;
        public OnDisAgreeClickListener disagreeListener;
        public String avatarUrl;

        public static String getTitle(BottomSheetBuilder builder) {
            return builder.title;
        }

        public static LmReplyBottomSheet.OnAgreeClickListener getAgreeListener(BottomSheetBuilder builder) {
            return builder.agreeListener;
        }

        public static OnDisAgreeClickListener getDisagreeListener(BottomSheetBuilder builder) {
            return builder.disagreeListener;
        }

        public static String getAvatarUrl(BottomSheetBuilder builder) {
            return builder.avatarUrl;
        }

        public LmReplyBottomSheet build() {
            return new LmReplyBottomSheet(this);
        }

        public BottomSheetBuilder setAgreeListener(OnAgreeClickListener listener) {
            this.agreeListener = listener;
            return this;
        }

        public BottomSheetBuilder setDisagreeListener(OnDisAgreeClickListener listener) {
            this.disagreeListener = listener;
            return this;
        }

        public BottomSheetBuilder setAvatarUrl(String url) {
            this.avatarUrl = url;
            return this;
        }

        public BottomSheetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
