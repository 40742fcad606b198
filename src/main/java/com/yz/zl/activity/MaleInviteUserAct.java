/*
 * Shows the invite page: it loads invite info through a presenter, then lets four buttons share
 * the returned link to WeChat, WeChat Moments, QQ or Qzone through the UMeng share SDK.
 * initVariables creates the presenter and attaches this view, and doRequestData then asks it for
 * data, so the presenter must exist before that call. The success callback fills the image, the
 * rule text and shareUrl, and sets dataLoaded. btnClick refuses to share until dataLoaded is true
 * and can retry after a failure. shareToPlatform builds a web share and shows a loading dialog,
 * which the shareListener callbacks dismiss.
 */
package com.yz.zl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.bean.MaleInviteInfoResBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.GetMaleInviteInfoPresenterImpl;

import java.util.Locale;

public class MaleInviteUserAct extends BaseActivity implements AppContract.GetMaleInviteInfoView{
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.iv_hint)
    public ImageView ivHint;

    @BindView(R.id.tv_rule_content)
    public TextView tvRuleContent;

    /**
     * Only a successful info load sets this to true. After a failure it stays false, and a share
     * button tap requests the info again.
     */
    public boolean dataLoaded;
    /**
     * Set by the failure callback and cleared by btnClick just before it retries, so each failure
     * allows one retry request on the next tap.
     */
    private boolean loadFailed;
    /**
     * Filled only by a successful load and may still be empty, which shareToPlatform checks before
     * sharing.
     */
    public String shareUrl;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_male_invite_user;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "邀请赚钱";
    }

    @Override
    public String getToolbarRightText() {
        return "邀请明细";
    }

    @Override
    public void initVariables() {
        initPresenter();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        super.initListeners();
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard keeps a double tap from opening the detail page twice.
                if (CheckClickUtils.isFastClick()) return;
                InviteDetailAct.launch(MaleInviteUserAct.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can handle the return from the app it launched;
        // shareListener's callbacks depend on this.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips setup while the activity is finishing or before the status view has been bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true,0.0F)
                    .statusBarDarkFont(true,
                            0.2F).init();
        }
    }

    private void initPresenter() {
        presenter = new GetMaleInviteInfoPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Created in initVariables; doRequestData and btnClick both call it, so they rely on that
     * having run first.
     */
    public GetMaleInviteInfoPresenterImpl presenter;

    @Override
    public void doRequestData() {
        super.doRequestData();
        presenter.getMaleInviteInfo();
    }

    @Override
    public void onGetMaleInviteInfoSuccess(MaleInviteInfoResBean data) {
        // The gray color is shown while the picture loads and also when it fails to load.
        GlideApp.with(this)
                .load(data.getPicUrl())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(ivHint);
        tvRuleContent.setText(data.getCopywriting());
        shareUrl=data.getShareUrl();
        // Set only after the views and shareUrl are filled, so a share tap never sees a
        // half-filled state.
        dataLoaded=true;
    }

    @Override
    public void onGetMaleInviteInfoFailure(int code, String message) {
        // The presenter's observer has already shown the message.
        loadFailed=true;
    }

    @OnClick({R.id.iv_share_wx,R.id.iv_share_wx_circle,R.id.iv_share_qq,R.id.iv_share_qzone})
    public void btnClick(View view){
        if(CheckClickUtils.isFastClick())
            return;
        // Trace: if the first load failed, a tap clears loadFailed, requests again and shows the
        // toast; further taps while that request is pending only show the toast. A later success
        // sets dataLoaded and allows sharing.
        if(!dataLoaded){
            if(loadFailed){
                loadFailed=false;
                presenter.getMaleInviteInfo();
            }
            ToastUtils.showShort("正在请求数据");
            return;
        }
        // Maps each button id to its share platform; any other id does nothing.
        switch (view.getId()){
            case R.id.iv_share_wx:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_wx_circle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_share_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_share_qzone:
                shareToPlatform(SHARE_MEDIA.QZONE);
                break;
        }
    }

    private void shareToPlatform(SHARE_MEDIA platform){
        if(TextUtils.isEmpty(shareUrl)){
            ToastUtils.showShort("分享链接为空");
            return;
        }
        // Stops before the loading dialog is shown when the target app is missing, so no dialog is
        // left open.
        if(!UMShareAPI.get(this).isInstall(this,platform)){
            ToastUtils.showShort("未安装该应用");
            return;
        }
        // Stays up until one of shareListener's result, error or cancel callbacks dismisses it.
        MLoadingDialog.showWithMessage(this, "应用启动中");
        UMImage thumb = new UMImage(this, R.mipmap.ic_share_app);
        // The thumbnail from a local drawable is compressed by quality and encoded as PNG.
        thumb.compressStyle=UMImage.CompressStyle.QUALITY;
        thumb.compressFormat=Bitmap.CompressFormat.PNG;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("快来和我一起赚钱吧");
        web.setThumb(thumb);
        // The app name from resources replaces the %s at the front of the description.
        web.setDescription(String.format(Locale.ENGLISH,"%s—一款聊天可以赚钱的软件，在这里你不仅可以找到心仪的朋友，还可以获得额外的奖励哦，赶快来吧",getResources().getString(R.string.app_name)));
        new ShareAction(this).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
    }

   /**
    * Each of the three end callbacks dismisses the loading dialog opened by shareToPlatform, then
    * shows a toast and logs the outcome; onStart does nothing.
    */
   public UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MLoadingDialog.dismiss(MaleInviteUserAct.this);
            ToastUtils.showShort("分享成功");
            LogUtils.debug("ccc0908","share success");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MLoadingDialog.dismiss(MaleInviteUserAct.this);
            ToastUtils.showShort("分享失败");
            LogUtils.debug("ccc0908","share error:"+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MLoadingDialog.dismiss(MaleInviteUserAct.this);
            ToastUtils.showShort("分享取消");
            LogUtils.debug("ccc0908","share cancel");
        }
    };
}
