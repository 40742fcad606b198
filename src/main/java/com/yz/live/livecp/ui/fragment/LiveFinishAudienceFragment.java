/*
 * Shows the end-of-broadcast screen to a viewer, with the actor's nickname, avatar and a follow
 * button, and lets the viewer follow or unfollow, ask for a random hot room, or leave. newInstance
 * packs the actor's details into the arguments Bundle. initBeforeCreateView reads them back into
 * fields and attaches the two presenters before the view exists, so onInitView can fill the views
 * from those fields. btnClick hands each action to a presenter, which answers through the
 * RelationView and RandomHotRoomView callbacks; these update isAttention or clear isLoadingRoom.
 * onDestroy detaches both presenters.
 */
package com.yz.live.livecp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.presenter.RelationPresenterImpl;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.bean.RandomLiveResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.RandomHotRoomPresenterImpl;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

public class LiveFinishAudienceFragment extends BaseFragment implements CommonContract.RelationView, LiveApiContract.RandomHotRoomView {


    @BindView(R2.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R2.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R2.id.tv_attention)
    public TextView tvAttention;
    @BindView(R2.id.view_status)
    public View viewStatus;
    @BindView(R2.id.iv_bg)
    public ImageView ivBg;

    public int liveCacheType;
    public String nickname;
    public String avatarUrl; // 用户头像
    public String bigBgUrl; // 背景大图
    /**
     * Starts from the arguments and is then replaced only by the relation reported in
     * onDoRelationOperationSuccess; it drives both the label and the selected state of
     * tvAttention.
     */
    public boolean isAttention; // 是否已关注
    public long actorId;

    public RelationPresenterImpl relationPresenter;
    public RandomHotRoomPresenterImpl randomHotRoomPresenter;

    /**
     * Set just before a random-room request and cleared by either room callback, so a second tap
     * while a request is pending only shows a toast.
     */
    public boolean isLoadingRoom;

    /**
     * Must run before any click reaches btnClick, which uses both presenters; initBeforeCreateView
     * calls it.
     */
    private void initPresenter() {
        relationPresenter = new RelationPresenterImpl();
        relationPresenter.attachView(this);

        randomHotRoomPresenter = new RandomHotRoomPresenterImpl();
        randomHotRoomPresenter.attachView(this);
    }

    private void detachPresenters() {
        PresenterUtils.detachAll(relationPresenter, randomHotRoomPresenter);
    }

    /**
     * The Bundle keys written here must match the ones initBeforeCreateView reads back.
     */
    public static LiveFinishAudienceFragment newInstance(int liveCacheType, long actorId, String nickname, String avatarUrl, String bigBgUrl, boolean isAttention) {

        Bundle args = new Bundle();
        args.putLong("key_actor_id", actorId);
        args.putInt("live_cache_type", liveCacheType);
        args.putString("key_nickname", nickname);
        args.putString("key_avatar", avatarUrl);
        args.putString("key_big_bg", bigBgUrl);
        args.putBoolean("key_is_attention", isAttention);

        LiveFinishAudienceFragment fragment = new LiveFinishAudienceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Text and selected state are inverse: when followed the label reads "已关注" and is not
     * selected; when not followed it reads "关注" and is selected.
     */
    private void updateAttentionView() {
        tvAttention.setText(isAttention ? "已关注" : "关注");
        tvAttention.setSelected(!isAttention);
    }

    /**
     * The same default header image is shown while loading and if loading fails.
     */
    private void loadAvatar() {
        GlideApp.with(this).load(avatarUrl)
                .error(R.mipmap.ic_default_header)
                .placeholder(R.mipmap.ic_default_header)
                .into(rivAvatar);
    }

    @OnClick({R2.id.tv_attention, R2.id.tv_other_live, R2.id.tv_out_three})
    public void btnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_attention) { // 关注

            // 0: cancel attention, 1: attention
            if (isAttention) {
                RelationRequestBean requestBean = new RelationRequestBean(YzUserManager.getUid(), actorId, 0);
                relationPresenter.doRelationOperation(requestBean, -1);
            } else {
                RelationRequestBean requestBean = new RelationRequestBean(YzUserManager.getUid(), actorId, 1);
                relationPresenter.doRelationOperation(requestBean, -1);
            }
            LogUtils.e("ccc0720", "关注");


        } else if (id == R.id.tv_other_live) {// 其它直播

            LogUtils.e("ccc0720", "其它直播");

            // Blocks overlapping random-room requests until one of the two room callbacks resets
            // the flag.
            if (isLoadingRoom) {
                ToastUtils.showShortText("正在获取房间信息");
                return;
            }
            isLoadingRoom = true;

            randomHotRoomPresenter.getRandomHotRoom();
        } else if (id == R.id.tv_out_three) {// 退出

            // getActivity returns null once the fragment is detached, hence the check before
            // finishing.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_live_finish_audience_percent_vertical;
    }

    @Override
    public void onInitView() {
        updateAttentionView();
        tvNickname.setText(nickname);
        loadAvatar();
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void initBeforeCreateView() {
        super.initBeforeCreateView();
        // getArguments must be non-null here, which holds when the fragment is built through
        // newInstance.
        liveCacheType = getArguments().getInt("live_cache_type");
        nickname = getArguments().getString("key_nickname");
        avatarUrl = getArguments().getString("key_avatar");
        bigBgUrl = getArguments().getString("key_big_bg");
        isAttention = getArguments().getBoolean("key_is_attention");
        actorId = getArguments().getLong("key_actor_id");

        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        detachPresenters();
    }

    @Override
    public void onDoRelationOperationSuccess(RelationResponseBean relationResponseBean, int requestCode, long userId) {
        if (relationResponseBean != null) {
            // Relation 0 or 2 counts as followed, -1 or 1 as not followed. For example, relation 2
            // shows the success toast, sets isAttention true and the label becomes "已关注". Any
            // other value leaves isAttention as it was, but the view is still refreshed. A null
            // response changes nothing.
            if (relationResponseBean.getRelation() == 0 || relationResponseBean.getRelation() == 2) {
                ToastUtils.showShort(R.string.common_attention_success);
                isAttention = true;
            } else if (relationResponseBean.getRelation() == -1 || relationResponseBean.getRelation() == 1) {
                ToastUtils.showShort(R.string.common_cancel_attention_success);
                isAttention = false;
            }

            updateAttentionView();
        }
    }

    @Override
    public void onDoRelationOperationFailure(int requestCode) {
    }

    @Override
    public void onGetRandomHotRoomSuccess(RandomLiveResponseBean responseBean) {
        // Clearing the flag lets the next tap on tv_other_live send a new request.
        isLoadingRoom = false;

    }

    @Override
    public void onGetRandomHotRoomFailure() {
        // Cleared on failure too, so a failed request does not block later taps.
        isLoadingRoom = false;
    }
}
