/*
 * Runs the video quick-match screen. On start it requests a match list from the server and, if the
 * list is non-empty, shows each entry's avatar and name in a tag cloud. Tapping the match button
 * starts an outgoing matching call only for a VIP user with at least 30 diamonds who is not
 * already in a call. Otherwise it offers the VIP dialog or the diamond recharge dialog.
 * ViewTagsAdapter reads the list from matches directly, so the adapter is installed only after
 * matches has been set.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.moxun.tagcloudlib.view.TagsAdapter;
import com.netease.nim.avchatkit2.biz.AVChatKit2;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.zl.R;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.MatchListBean;
import com.yz.zl.utils.AVChatCompatUtils;

import java.util.List;

public class AvChatMatchAct extends BaseActivity {

    @BindView(R.id.tag)
    public TagCloudView tag;
    @BindView(R.id.tip)
    public TextView tip;

    public ViewTagsAdapter tagAdapter;
    /**
     * Assigned from every server response, even an empty or null one, and read by position in the
     * adapter.
     */
    public List<MatchListBean> matches;

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public String getToolbarTitleText() {
        return "视频闪配";
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // super runs first, and the status-bar setup is then skipped if the activity is already
        // finishing.
        if (isFinishing()){
            return;
        }

        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.21f)
                .init();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_avchat_matching;
    }

    @Override
    public void initViews() {
        loadMatches();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    private void loadMatches() {
        // Builds the request from the common service factory, passes it through both transformers
        // constructed with this activity, and delivers results to onCatchNext below.
        ServiceFactory.createCommonService(AppApiService.class)
                .getMatchList()
                .compose(new RemoteTransformer<>(this))
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<List<MatchListBean>>(this) {
                    @Override
                    public void onCatchNext(List<MatchListBean> matchListBeans) throws Exception {
                        matches = matchListBeans;

                        // A null or empty list leaves the cloud without an adapter, so getCount
                        // never runs against a null list.
                        if (matchListBeans != null && matchListBeans.size()>0) {
                            tagAdapter = new ViewTagsAdapter();
                            tag.setAdapter(tagAdapter);
                        }
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }
                });
    }

    @OnClick(R.id.match)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.match) {
            boolean vip = UserManager.isVip();
            if (vip) {
                // The diamond check comes only after the VIP check. A VIP user with 29 diamonds
                // gets the recharge dialog, and one with 30 goes on to the call check.
                if (UserManager.getDiamond() >= 30) {
                    // If a call is already in progress, the tap is silently ignored.
                    if (!AVChatCompatUtils.isAnyAVChatting()) {
                        AVChatKit2.outgoingCallMatching(this);
                    }
                } else {
                    showDiamondDialog();
                }
            }else {
                showVipDialog();
            }
        }
    }


    private void showVipDialog() {
        new CommonVipDialog.Builder(this)
                .setHintText("领取vip才能视频闪配哦")
                .setGetVipText("领取会员")
                .setBuyText("取消")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(AvChatMatchAct.this);
                    }
                })
                .setCancelListener(new CommonVipDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .create()
                .show();
    }

    private void showDiamondDialog() {
        new CommonHintDialog.Builder(this)
                .setContent("视频需消耗钻石，您的钻石不足请充值")
                .setConfirmText("充值")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(AvChatMatchAct.this);
                    }
                })
                .create()
                .show();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AvChatMatchAct.class));
    }

    public class ViewTagsAdapter extends TagsAdapter {
        @Override
        public int getCount() {
            // Reads the outer activity's list live, so matches must be non-null. That holds
            // because loadMatches creates the adapter only after assigning a non-empty list.
            return matches.size();
        }

        @Override
        public Object getItem(int position) {
            return matches.get(position);
        }

        @Override
        public int getPopularity(int position) {
            // Popularity cycles from 0 to 4 by position. For example, position 7 gives 2, which
            // spreads the entries over five weights.
            return position%5;
        }

        @Override
        public View getView(Context context, int position, ViewGroup parent) {
            // Each call inflates a fresh item view, loads the entry's avatar through Glide and
            // sets its name.
            View view = LayoutInflater.from(context).inflate(R.layout.tag_item_view, parent, false);
            RoundedImageView avatar = (RoundedImageView) view.findViewById(R.id.avatar);
            TextView name = (TextView)view.findViewById(R.id.name);
            GlideApp.with(context).load(matches.get(position).getAvatar()).into(avatar);
            name.setText(matches.get(position).getName());
            return view;
        }

        @Override
        public void onThemeColorChanged(View view, int position, float theta) {
            // Alpha falls as theta rises: theta 0 gives 255, theta 0.25 gives (int) 191.25 = 191,
            // and theta 1 gives 0. The white color filter is applied to the avatar at that alpha.
            int alpha = (int) (255 * (1 - theta));
            int color = Color.argb(alpha, 255, 255, 255);
            ((ImageView) view.findViewById(R.id.avatar)).setColorFilter(color);
        }
    }
}
