/*
 * Shows a bottom sheet with the outcome of one PK match between the current actor and an opponent.
 * handleArguments reads the actor id and PK record id, initView binds the views and the back
 * arrow, and initData sends those two ids to getPkDetail. A successful response goes to
 * renderDetail, which fills both sides, sets the progress split and adds a contribution-rank
 * fragment to the rank container; renderScoreDetail fills the score breakdown for the current
 * actor only. The request sends whatever the id fields hold when initData runs, so the arguments
 * have to be read first.
 */
package com.yz.live.livecp.ui.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.basicres.widget.ArrowView;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.PKDetailActorBean;
import com.yz.live.livecp.bean.PKDetailResponseBean;
import com.yz.live.livecp.bean.PKScoreDetailBean;
import com.yz.live.livecp.ui.fragment.PKLevelRankFragment;
import com.yz.live.livecp.ui.fragment.PKSpecifiedRoundContributionRankFragment;
import com.yz.live.livecp.utils.PkUtils;
import com.yz.live.livecp.widget.PkProgressView;
import com.yz.live.yequ.R;

/**
 * pk详情弹窗
 */

public class PKDetailDialog extends BaseDialogFragmentV2 {

    /**
     * Argument key for the PK record id; it is read with getLong, so callers must store a long
     * under it.
     */
    public static final String PK_RECORD_ID_KEY = "PK_RECORD_ID";
    /**
     * Argument key for the actor id; it is read with getString and falls back to "0" when absent.
     */
    public static final String ACTOR_ID_KEY = "actor_id";

    public FrameLayout rankListContainer;
    /**
     * Sent to the API as a decimal string, so 123 becomes "123".
     */
    public long pkRecordId;
    public String actorId;

    public ArrowView backArrow;
    public RoundedImageView selfAvatar;
    public ImageView selfWinState;
    public TextView selfName;
    public ImageView selfLevelIcon;

    public TextView selfProgress, otherProgress;

    public RoundedImageView otherAvatar;
    public ImageView otherWinState;
    public TextView otherName;
    public ImageView otherLevelIcon;

    public PkProgressView progressView;
    public View bgView;
    public CoordinatorLayout contentBg;
    public TextView infoTitle;

    public LinearLayout stateLayout;
    public TextView stateScoreText;
    public TextView stateTitle;

    public LinearLayout consecutiveLayout;
    public TextView consecutiveScoreText;
    public TextView consecutiveTitle;

    public LinearLayout endConsecutiveLayout;
    public TextView endConsecutiveScoreText;
    public TextView endConsecutiveTitle;

    public LinearLayout cumulationLayout;
    public TextView cumulationScoreText;
    public TextView cumulationTitle;
    /**
     * Optional listener; only the back arrow calls it, after the dialog has been dismissed.
     */
    public CallBack callback;

    @Override
    public int getWindowHeight() {
        // Fixed sheet height of 427dp in pixels, while the width spans the full screen and the
        // sheet sits at the bottom.
        return SizeUtils.dp2px(427);
    }

    @Override
    public int getWindowWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_pk_detail;
    }

    @Override
    public void initData() {
        // RemoteTransformer turns the raw reply into a PKDetailResponseBean, and
        // LifeCycleTransformer binds the subscription to this dialog's root view.
        ServiceFactory.getDefaultService(LiveApiService.class)
                .getPkDetail(actorId, pkRecordId + "")
                .compose(new RemoteTransformer<PKDetailResponseBean>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<PKDetailResponseBean>() {
                    @Override
                    public void onApiError(ErrorException ex) {
                        super.onApiError(ex);
                        // Runs after the base error handling and appends the server message to the
                        // failure toast.
                        ToastUtils.showShort("获取数据失败" + ex.message);
                    }

                    @Override
                    public void onData(PKDetailResponseBean bean) throws Exception {
                        // Only successful responses reach rendering, so nothing is drawn on
                        // failure and the layout defaults stay visible.
                        renderDetail(bean);
                    }
                });
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // A missing actor id becomes "0" and a missing record id becomes 0, and these are still
        // sent to the API.
        actorId = bundle.getString(ACTOR_ID_KEY, "0");
        pkRecordId = bundle.getLong(PK_RECORD_ID_KEY, 0);
    }

    @Override
    public void initView(View view) {
        backArrow = view.findViewById(R.id.arrow_back);
        selfAvatar = view.findViewById(R.id.riv_avatar_self);
        selfWinState = view.findViewById(R.id.iv_win_state);
        selfName = view.findViewById(R.id.tv_self_name);
        selfLevelIcon = view.findViewById(R.id.iv_self_pk_level);
        otherAvatar = view.findViewById(R.id.riv_avatar_other);
        otherWinState = view.findViewById(R.id.iv_win_state_other);
        otherName = view.findViewById(R.id.tv_other_name);
        otherLevelIcon = view.findViewById(R.id.iv_other_pk_level);
        bgView = view.findViewById(R.id.pk_view_bg);
        progressView = view.findViewById(R.id.progress_view);
        selfProgress = view.findViewById(R.id.tv_self_progress);
        otherProgress = view.findViewById(R.id.tv_other_progress);
        contentBg = view.findViewById(R.id.cdl_content_bg);

        infoTitle = view.findViewById(R.id.tv_info_title);

        rankListContainer = view.findViewById(R.id.fl_rank_list);

        stateLayout = view.findViewById(R.id.ll_state);
        stateScoreText = view.findViewById(R.id.tv_state_score);
        stateTitle = view.findViewById(R.id.tv_state_title);
        consecutiveLayout = view.findViewById(R.id.ll_consecutive);
        consecutiveScoreText = view.findViewById(R.id.tv_consecutive_score);
        consecutiveTitle = view.findViewById(R.id.tv_consecutive_title);

        endConsecutiveLayout = view.findViewById(R.id.ll_end_consecutive);
        endConsecutiveScoreText = view.findViewById(R.id.tv_end_consecutive_score);
        endConsecutiveTitle = view.findViewById(R.id.tv_end_consecutive_title);

        cumulationLayout = view.findViewById(R.id.ll_cumulation);
        cumulationScoreText = view.findViewById(R.id.tv_cumulation_score);
        cumulationTitle = view.findViewById(R.id.tv_cumulation_title);

        // The dialog is dismissed first and the listener is told afterwards, so the listener runs
        // with this sheet already closing.
        backArrow.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.back();
            }
        });
    }

    /**
     * A missing side is skipped and leaves its views untouched. It then still counts as zero for
     * the progress split and as not winning for the rank fragment.
     */
    private void renderDetail(PKDetailResponseBean bean) {
        // total becomes the sum of both sides' pk values, and selfPk stays 0 when the current
        // actor is missing.
        long total = 0;
        long selfPk = 0;
        //本人 自己人
        PKDetailActorBean farImage = bean.getCurrentActor();
        if (farImage != null) {
            GlideApp.with(PKDetailDialog.this)
                    .load(farImage.getHeaderImageOriginal())
                    .placeholder(R.mipmap.ic_default_header)
                    .into(selfAvatar);
            // The level drawable is switched through its image level, which is derived from the
            // actor's total score.
            selfLevelIcon.setImageLevel(PkUtils.getLevelForScore(farImage.getTotalScore()));
            // A pk result of 0 shows the draw icon and 1 shows the win icon; any other value shows
            // the fail icon.
            selfWinState.setImageResource(farImage.getPkResult() == 0 ? R.drawable.live_ic_pk_peace : (farImage.getPkResult() == 1 ? R.drawable.live_ic_pk_win : R.drawable.live_ic_pk_fail));

            // The score breakdown views are filled from this side only, because renderScoreDetail
            // is called just here.
            selfName.setText(farImage.getNickName());
            //render result data
            renderScoreDetail(farImage);
            selfProgress.setText(farImage.getPkValue() + "");
            selfPk = farImage.getPkValue();
            total = selfPk;
        }

        //对方 敌方
        PKDetailActorBean nearImage = bean.getOpponent();
        if (nearImage != null) {
            GlideApp.with(PKDetailDialog.this)
                    .load(nearImage.getHeaderImageOriginal())
                    .placeholder(R.mipmap.ic_default_header)
                    .into(otherAvatar);
            // Same mapping as for the current actor: the level comes from the total score, and
            // results 0, 1 and anything else show draw, win and fail.
            otherLevelIcon.setImageLevel(PkUtils.getLevelForScore(nearImage.getTotalScore()));
            otherWinState.setImageResource(nearImage.getPkResult() == 0 ? R.drawable.live_ic_pk_peace : (nearImage.getPkResult() == 1 ? R.drawable.live_ic_pk_win : R.drawable.live_ic_pk_fail));
            otherName.setText(nearImage.getNickName());

            otherProgress.setText(nearImage.getPkValue() + "");

            total += nearImage.getPkValue();
        }

        // Gives the current actor's share as a truncated percentage, for example self 30 and
        // opponent 70 give 3000/100 = 30, and 1 against 2 gives 100/3 = 33. A zero total shows an
        // even 50. The math is done in long before the int cast.
        progressView.setProgressNonAnim(total == 0 ? 50 : (int) (selfPk * 100 / total));

        FragmentManager fragmentManager = getChildFragmentManager();
        //设置排名fragment
        boolean isWin = farImage != null && farImage.getPkResult() == 1;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, so every call to renderDetail puts another fragment into
        // the rank container.
        transaction.add(R.id.fl_rank_list, PKSpecifiedRoundContributionRankFragment.newInstance(isWin, bean.getContributeBoardList()), PKLevelRankFragment.class.getSimpleName());
        // Allows state loss so the commit does not throw when the response arrives after the host
        // has saved its state.
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void renderScoreDetail(PKDetailActorBean report) {
        // With no actor or no score detail, the breakdown is only logged and its views keep their
        // layout text.
        if (report == null || report.getPkScoreDetailVo() == null) {
            YzLogUtils.logMessage("PK详细记录为空");
            return;
        }
        PKScoreDetailBean bean = report.getPkScoreDetailVo();
        //待获得积分
        infoTitle.setText("本场PK获得积分：" + bean.getCurrentTotalScore());

        // Non-negative values get an explicit sign: 10 shows "+10", 0 shows "+0", and -5 shows
        // "-5" through plain concatenation.
        stateScoreText.setText(bean.getVictoryScore() >= 0 ? String.format("+%d", bean.getVictoryScore()) : bean.getVictoryScore() + "");
        // Uses the same result mapping as the icons: 0 is a draw, 1 is a win and anything else is
        // a loss.
        stateTitle.setText(report.getPkResult() == 0 ? "平局" : (report.getPkResult() == 1 ? "胜利" : "失败"));

        //连胜
        consecutiveScoreText.setText(String.format("+%d", bean.getConsecutiveVictoryScore()));
        consecutiveTitle.setText(String.format("%d连胜", bean.getConsecutiveVictoryTimes()));

        // The streak and streak-ending scores always get a "+" prefix from the format string,
        // whatever their value.
        endConsecutiveScoreText.setText(String.format("+%d", bean.getEndConsecutiveVictoryScore()));
        endConsecutiveTitle.setText("终结连胜");

        //累计PK积分
        cumulationScoreText.setText(bean.getCumulationPkScore() >= 0 ? String.format("+%d", bean.getCumulationPkScore()) : bean.getCumulationPkScore() + "");
        // Shows how many PK rounds were counted for the day, while the score above uses the same
        // sign rule as the victory score.
        cumulationTitle.setText(String.format("当日累计%d场", bean.getCumulationPkTimes()));
    }


    /**
     * Returns this so the listener can be set in the same chain that creates and shows the dialog.
     */
    public PKDetailDialog setCallBack(CallBack callback) {
        this.callback = callback;
        return this;
    }

    public interface CallBack {
        void back();
    }
}
