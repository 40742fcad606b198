/*
 * Loads invite info once, lazily, and lets the user share an invite link to one of four social
 * targets through the Umeng share SDK. The success callback shows the picture and welfare text,
 * stores the share URL and then sets dataLoaded. Share buttons are refused until that flag is set,
 * and after a failed request the next click starts a new one. shareTo checks the URL and whether
 * the app is installed, shows a loading dialog and builds a web share with a thumbnail and
 * description. shareListener dismisses that dialog when the share succeeds, fails or is cancelled.
 */
package com.yz.zl.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.bean.InviteInfoResBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.GetInviteInfoPresenterImpl;

import java.util.Locale;

public class InviteUserFg extends BaseFragment implements AppContract.GetInviteInfoView {

    @BindView(R.id.iv_hint)
    public ImageView ivHint;

    @BindView(R.id.tv_fuli_content)
    public TextView tvFuLiContent;

    /**
     * Null until info loads; shareTo refuses to share while it is empty.
     */
    public String shareUrl;
    //请求是否完成
    public boolean dataLoaded;
    //上次请求是否失败
    private boolean requestFailed;

    public GetInviteInfoPresenterImpl presenter;

    /**
     * The bundle stays empty; the fragment needs no arguments.
     */
    public static InviteUserFg newInstance() {
        Bundle args = new Bundle();
        InviteUserFg fragment = new InviteUserFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_invite_user;
    }

    @Override
    public void onInitView() {
        initPresenter();
    }

    @Override
    public void onInitLazyData() {
        // The only automatic request; any later one comes from btnClick after a failure.
        presenter.getInviteInfo();
    }

    private void initPresenter() {
        presenter = new GetInviteInfoPresenterImpl();
        presenter.attachView(this);
    }

    @OnClick({R.id.iv_share_wx, R.id.iv_share_wx_circle, R.id.iv_share_qq, R.id.iv_share_qzone})
    public void btnClick(View view) {
        //频繁点击检查
        if (CheckClickUtils.isFastClick()) {
            return;
        }
        // Until a request succeeds, clicks only show a toast, and after a failure they also request
        // again. The failure callback does not set dataLoaded.
        if (!dataLoaded) {
            if (requestFailed) {
                // The flag is cleared before retrying, so further clicks while the retry is in
                // flight only show the toast.
                requestFailed = false;
                presenter.getInviteInfo();
            }
            ToastUtils.showShort("正在请求数据");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_share_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.iv_share_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_wx_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }

    private void shareTo(SHARE_MEDIA media) {
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showShort("分享链接为空");
            return;
        }
        // Both checks return before the loading dialog is shown, so no dialog is left open on
        // these paths.
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), media)) {
            ToastUtils.showShort("未安装该应用");
            return;
        }
        // Dismissed only in shareListener's onResult, onError and onCancel; onStart leaves it
        // open.
        MLoadingDialog.showWithMessage(getActivity(),"应用启动中");
        UMImage image = new UMImage(getActivity(), R.mipmap.ic_share_app);//资源文件
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("快来和我一起赚钱吧");//标题
        web.setThumb(image);  //缩略图
        // Locale.ENGLISH keeps the %s substitution independent of the device locale; the app name
        // comes from string resources.
        String appDescription = String.format(Locale.ENGLISH, "%s—一款聊天可以赚钱的软件，在这里你不仅可以找到心仪的朋友，还可以获得额外的奖励哦，赶快来吧", getResources().getString(R.string.app_name));
        web.setDescription(appDescription);
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Three callbacks dismiss the loading dialog and show a toast; onStart does nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            MLoadingDialog.dismiss(getActivity());
            ToastUtils.showShort("分享成功");
            LogUtils.debug("ccc0908", "share success");
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
            MLoadingDialog.dismiss(getActivity());
            ToastUtils.showShort("分享失败");
            LogUtils.debug("ccc0908", "share error:" + throwable.getMessage());
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            MLoadingDialog.dismiss(getActivity());
            ToastUtils.showShort("分享取消");
            LogUtils.debug("ccc0908", "share cancel");
        }
    };

    @Override
    public void onGetInviteInfoSuccess(InviteInfoResBean bean) {
        // A gray color is shown while the picture loads and if it fails.
        GlideApp.with(this).load(bean.getPicUrl())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(ivHint);
        tvFuLiContent.setText(bean.getWelfare());
        shareUrl = bean.getShareUrl();
        // Set last, after shareUrl is stored, so a share never proceeds before the URL is stored;
        // an empty URL is still caught in shareTo.
        dataLoaded = true;
    }

    @Override
    public void onGetInviteInfoFailure(int code, String msg) {
        // The presenter's observer has already shown the message.
        requestFailed = true;
    }
}
