/*
 * Collects three photos for identity verification, one taken with the camera and two picked from
 * the gallery, and submits them for review. Each pick stores a local file path in avatarPath,
 * idFrontPath or idBackPath, shows the photo in its image view and reveals the matching modify
 * label. That label's visibility then decides whether tapping the image picks a photo again or
 * previews it. submitAuth needs all three paths: it uploads the files through OssService and, when
 * the upload succeeds, sends the returned picture addresses to the review API.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.ui.primsg.activity.PriMsgPreviewPicAct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.UploadIdentifyRequestBean;
import com.yz.zl.event.AuthUploadEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IdentityAuthAct extends BaseActivity {
    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.iv3)
    public ImageView iv3;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_modify1)
    public TextView tvModify1;
    @BindView(R.id.tv_modify2)
    public TextView tvModify2;
    @BindView(R.id.tv_modify3)
    public TextView tvModify3;
    /**
     * Local path of the camera photo. It stays null until a capture returns, and submitAuth will
     * not start while it is empty.
     */
    public String avatarPath;
    /**
     * Filled by gallery picks made with request code 1.
     */
    public String idFrontPath;
    /**
     * Filled by gallery picks made with any other request code; here that is 2.
     */
    public String idBackPath;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and uses dark status bar icons.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2F).init();
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_identity_auth;
    }

    @Override
    public String getToolbarTitleText() {
        return "身份认证";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        SpannableString sp = new SpannableString("认证表示同意《用户协议》");
        // The text has 12 characters; colour and the click handler cover characters 6 to 12, the
        // bracketed part after the first six. Only that part acts as a link.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5688")), 6, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Fast repeat taps are ignored so the agreement screen opens once.
                if (!CheckClickUtils.isFastTap())
                    readyGo(UserAgreementAct.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link text free of an underline after the default link styling has been
                // applied.
                ds.setUnderlineText(false);
            }
        }, 6, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the link area from flashing a coloured background when
        // pressed.
        tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvTip.setText(sp);
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv_modify1, R.id.tv_modify2, R.id.tv_modify3, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                // A GONE modify label means no photo has been chosen yet, so tapping the image
                // takes one. Once a photo is set, the label is visible and the same tap previews
                // the stored path.
                if (tvModify1.getVisibility() == View.GONE) {
                    pickFromCamera();
                } else {
                    PriMsgPreviewPicAct.launchPreview(this, avatarPath);
                }
                break;
            case R.id.iv2:
                if (tvModify2.getVisibility() == View.GONE) {
                    pickFromGallery(1);
                } else {
                    PriMsgPreviewPicAct.launchPreview(this, idFrontPath);
                }
                break;
            case R.id.iv3:
                if (tvModify3.getVisibility() == View.GONE) {
                    pickFromGallery(2);
                } else {
                    PriMsgPreviewPicAct.launchPreview(this, idBackPath);
                }
                break;
            // The modify labels always start a new pick, which replaces the stored path when a
            // result returns.
            case R.id.tv_modify1:
                pickFromCamera();
                break;
            case R.id.tv_modify2:
                pickFromGallery(1);
                break;
            case R.id.tv_modify3:
                pickFromGallery(2);
                break;
            case R.id.commit:
                submitAuth();
                break;
        }
    }

    private void submitAuth() {
        // If any of the three paths is null or empty, the submission stops here with a toast and
        // no upload.
        if (TextUtils.isEmpty(avatarPath) || TextUtils.isEmpty(idFrontPath) || TextUtils.isEmpty(idBackPath)) {
            ToastUtils.showShort("请完善资料");
            return;
        }
        // The order avatar, front, back matters: the success callback reads picSet by index 0, 1
        // and 2 in that same order.
        List<String> mSelectPath = new ArrayList<>();
        mSelectPath.add(avatarPath);
        mSelectPath.add(idFrontPath);
        mSelectPath.add(idBackPath);
        // The dialog is closed once the review request ends, or when the file upload fails.
        MLoadingDialog.showWithMessage(this, "正在上传");
        OssService ossService = new OssService(new OssService.picResultCallback() {
            @Override
            public void onSuccess(PutObjectResult oos, String url, String fileName, List<UploadPicBean> picSet) {
                UploadIdentifyRequestBean requestBean = new UploadIdentifyRequestBean();
                requestBean.setAvatar(picSet.get(0).getPic());
                requestBean.setIdFrontPic(picSet.get(1).getPic());
                requestBean.setIdBackPic(picSet.get(2).getPic());
                // The review request is sent from inside the upload success callback, so it starts
                // only after the upload has reported success.
                ServiceFactory.createCommonService(AppApiService.class).uploadIdentify(requestBean)
                        .compose(new RemoteTransformer<>(IdentityAuthAct.this))
                        .compose(new LifeCycleTransformer<Object>(this))
                        .subscribe(new ToastObserver<Object>(IdentityAuthAct.this) {
                            @Override
                            public void onCatchNext(Object o) throws Exception {
                                // The event is posted before the dialog closes and the screen
                                // finishes.
                                EventBus.getDefault().post(new AuthUploadEvent());
                                // The screen is finished only here, after the review request has
                                // succeeded.
                                MLoadingDialog.dismiss(IdentityAuthAct.this);
                                ToastUtils.showShort("提交成功，请耐心等待审核结果");
                                IdentityAuthAct.this.finish();
                            }

                            @Override
                            public void onError(ErrorException ex) {
                                // Closes the dialog before the base observer handles the error.
                                // The screen stays open, so the user can submit again.
                                MLoadingDialog.dismiss(IdentityAuthAct.this);
                                super.onError(ex);
                            }
                        });
            }

            @Override
            public void onError() {
                // An upload failure only closes the dialog. No request is sent, and the chosen
                // paths stay in place for another attempt.
                MLoadingDialog.dismiss(IdentityAuthAct.this);
            }

            @Override
            public void onProgress(float progress) {
            }
        }, this);
        // Uploads the three local files, in list order, under POSTBAR_PATH; the callback above
        // receives the outcome.
        ossService.multiPutFiles(mSelectPath, OssService.POSTBAR_PATH);
    }

    /**
     * Starts the screen without extras, because nothing is read from its intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, IdentityAuthAct.class));
    }

    /**
     * 从相册选图
     *
     * @param requestCode 1 为身份证正面，其他为反面
     */
    private void pickFromGallery(int requestCode) {
        // Opens the gallery for still images with one picture at most. The in-picker camera, GIFs
        // and cropping are turned off, and results are compressed into the compress path.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)
                .maxSelectNum(1)//最大选择数量
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The picker can return after the screen has been destroyed; such results
                        // are dropped instead of being loaded into its views.
                        if (!isDestroyed()) {
                            // A null or empty result keeps the previous path and image.
                            if (result != null && result.size() > 0) {
                                if (requestCode == 1) {
                                    // With maxSelectNum(1), result.get(0) is the single picked
                                    // image; its file from getValidFile supplies the absolute path
                                    // that is stored.
                                    idFrontPath = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                                    GlideApp.with(IdentityAuthAct.this).load(idFrontPath).into(iv2);
                                    // Showing the modify label switches later taps on the image
                                    // from picking to previewing.
                                    tvModify2.setVisibility(View.VISIBLE);
                                } else {
                                    idBackPath = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                                    GlideApp.with(IdentityAuthAct.this).load(idBackPath).into(iv3);
                                    tvModify3.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void pickFromCamera() {
        // Opens the camera directly, with the same compression and portrait settings as the
        // gallery pick.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Uses the same guards as the gallery result: nothing is updated after
                        // destroy or for a null or empty result.
                        if (!isDestroyed() && result != null && result.size() > 0) {
                            avatarPath = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                            GlideApp.with(IdentityAuthAct.this).load(avatarPath).into(iv1);
                            // The visible label makes later taps on iv1 preview avatarPath instead
                            // of reopening the camera.
                            tvModify1.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
