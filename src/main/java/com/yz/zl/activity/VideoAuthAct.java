/*
 * Lets the user supply a background picture, a background video and an invite video for video
 * verification, preview or replace each, and submit them. New picks go into picPath, videoPath and
 * inviteVideoPath; when UserManager.isVideoAuthPassed() is true, stored items are first loaded
 * through the presenter into the remote URL fields, which serve only for display. On commit the
 * local paths are uploaded as one batch through OssService, indexMap ties each path to its
 * position in that batch so the returned keys land in the right request field, and the request is
 * sent before AuthUploadEvent is posted and the screen closes.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.ui.primsg.activity.PriMsgPreviewPicAct;
import com.dalmelia.ui.primsg.activity.PriMsgVideoPlayAct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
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
import com.yz.zl.bean.UploadIdentifyVideoRequestBean;
import com.yz.zl.bean.VideoAuthInfoBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.AuthUploadEvent;
import com.yz.zl.presenter.VideoAuthInfoPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VideoAuthAct extends BaseActivity implements AppContract.VideoAuthInfoView {
    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.iv_play2)
    public ImageView ivPlay2;
    @BindView(R.id.iv3)
    public ImageView iv3;
    @BindView(R.id.iv_play3)
    public ImageView ivPlay3;
    @BindView(R.id.tv_modify1)
    public TextView tvModify1;
    @BindView(R.id.tv_modify2)
    public TextView tvModify2;
    @BindView(R.id.tv_modify3)
    public TextView tvModify3;
    @BindView(R.id.commit)
    public TextView tvCommit;


    public VideoAuthInfoPresenterImpl presenter;
    // local path -> index in the upload list
    public Map<String, Integer> indexMap;

    /**
     * Filled only by onVideoAuthInfoSuccess and used as the preview and playback target when no
     * local file has been picked; submitAuth never sends them.
     */
    public String remotePicUrl;
    public String remoteVideoUrl;
    public String remoteInviteVideoUrl;

    /**
     * Absolute paths of newly picked local files; an empty or null value means the slot has no new
     * pick, and only non-empty ones are uploaded.
     */
    public String picPath;
    public String videoPath;
    public String inviteVideoPath;

    /**
     * Values handed to pickImage and pickVideo. pickImage ignores its argument, and pickVideo only
     * tells apart the numbers 1, which fills videoPath, and 3, which fills inviteVideoPath; any
     * other value selects nothing.
     */
    public final int typeBackgroundPic = 1;
    public final int typeBackgroundVideo = 2;
    public final int typeInviteVideoFirst = 1;
    public final int typeInviteVideoSecond = 2;
    public final int typeInviteVideoThird = 3;
    public final int typeExtra = 4;

    /**
     * Users who already passed may submit any subset of new picks, and with none the screen simply
     * closes; all others must have picked all three, otherwise a toast is shown and nothing is
     * uploaded.
     */
    private void submitAuth() {
        if (UserManager.isVideoAuthPassed()) {
            if (TextUtils.isEmpty(picPath) && TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(inviteVideoPath)) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(picPath) || TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(inviteVideoPath)) {
                ToastUtils.showShort("请完善资料");
                return;
            }
        }
        // Cleared on every submission so positions from an earlier attempt cannot be looked up
        // against the new batch.
        indexMap.clear();
        // Blocks a second submit while the upload runs; only the error paths enable it again,
        // since success finishes the activity.
        tvCommit.setEnabled(false);
        // The batch keeps the fixed order picture, video, invite video and skips empty slots; with
        // only videoPath and inviteVideoPath set, the list is [videoPath, inviteVideoPath] and
        // indexMap maps them to 0 and 1. If two slots hold the same path string, the map keeps the
        // later index.
        List<String> uploadPathList = new ArrayList<>();
        if (!TextUtils.isEmpty(picPath)) {
            uploadPathList.add(picPath);
            indexMap.put(picPath, uploadPathList.size() - 1);
        }
        if (!TextUtils.isEmpty(videoPath)) {
            uploadPathList.add(videoPath);
            indexMap.put(videoPath, uploadPathList.size() - 1);
        }
        if (!TextUtils.isEmpty(inviteVideoPath)) {
            uploadPathList.add(inviteVideoPath);
            indexMap.put(inviteVideoPath, uploadPathList.size() - 1);
        }
        MLoadingDialog.showWithMessage(this, "正在上传");
        OssService ossService = new OssService(new OssService.picResultCallback() {

            // A failed upload closes the loading dialog and re-enables commit so the user can
            // retry; the null check covers a view that has already been cleared.
            @Override
            public void onError() {
                MLoadingDialog.dismiss(VideoAuthAct.this);
                if (tvCommit != null) {
                    tvCommit.setEnabled(true);
                }
            }

            // Each slot's key is read from objectKeyList at the index its path got in
            // uploadPathList; a missing index, an index past the end of the list or a slot without
            // a new pick leaves that request field unset, so the request carries only what was
            // uploaded in this batch.
            @Override
            public void onSuccess(PutObjectResult response, String bucketName, String objectKey, List<UploadPicBean> objectKeyList) {
                UploadIdentifyVideoRequestBean requestBean = new UploadIdentifyVideoRequestBean();
                if (!TextUtils.isEmpty(picPath)) {
                    Integer index = indexMap.get(picPath);
                    if (index != null && index < objectKeyList.size()) {
                        requestBean.setBackgroundPic(objectKeyList.get(index).getPic());
                    }
                }
                if (!TextUtils.isEmpty(videoPath)) {
                    Integer index = indexMap.get(videoPath);
                    if (index != null && index < objectKeyList.size()) {
                        requestBean.setBackgroundVideo(objectKeyList.get(index).getPic());
                    }
                }
                if (!TextUtils.isEmpty(inviteVideoPath)) {
                    Integer index = indexMap.get(inviteVideoPath);
                    if (index != null && index < objectKeyList.size()) {
                        requestBean.setInviteVideo(objectKeyList.get(index).getPic());
                    }
                }

                ServiceFactory.createCommonService(AppApiService.class)
                        .uploadIdentifyVideo(1, requestBean)
                        .compose(new RemoteTransformer<>(VideoAuthAct.this))
                        .compose(new LifeCycleTransformer<>(VideoAuthAct.this))
                        .subscribe(new ToastObserver<Object>(VideoAuthAct.this) {
                            @Override
                            public void onCatchNext(Object responseData) throws Exception {
                                // The event is posted before the dialog closes and the activity
                                // finishes, so subscribers hear of the submission even though this
                                // screen goes away.
                                EventBus.getDefault().post(new AuthUploadEvent());
                                MLoadingDialog.dismiss(VideoAuthAct.this);
                                ToastUtils.showShort("提交成功，请耐心等待审核结果");
                                finish();
                            }

                            @Override
                            public void onError(ErrorException responseThrowable) {
                                // Keeps the base observer's error handling, then undoes the busy
                                // state exactly as an upload failure does.
                                super.onError(responseThrowable);
                                MLoadingDialog.dismiss(VideoAuthAct.this);
                                if (tvCommit != null) {
                                    tvCommit.setEnabled(true);
                                }
                            }
                        });
            }

            @Override
            public void onProgress(float progress) {
            }
        }, this);
        // Starting the upload is the last step here; the request, dialog dismissal and any
        // re-enabling of commit all happen later inside the callbacks above.
        ossService.multiPutFiles(uploadPathList, OssService.POSTBAR_PATH);


    }

    private void initPresenter() {
        presenter = new VideoAuthInfoPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoAuthAct.class));
    }

    /**
     * Opens the gallery for one image; the type argument is not used, so every result goes to
     * picPath and iv1.
     */
    private void pickImage(int type) {
        PictureSelector.create(VideoAuthAct.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)// 单选 or 多选
                .maxSelectNum(1)// 最大图片选择数量
                .isPageStrategy(true, 20, true)//分页模式
                .imageSpanCount(3)// 每行显示个数
                .isCamera(false)// 是否显示拍照按钮
                .isGif(false)// 是否显示gif
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is taken, as at most one item can be selected; a
                        // cancel or an empty result leaves the slot as it was. Showing tvModify1
                        // marks the picture slot as filled for onViewClicked.
                        if (result != null && result.size() > 0) {
                            picPath = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                            GlideApp.with(VideoAuthAct.this)
                                    .load(picPath)
                                    .into(iv1);
                            tvModify1.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same single-pick gallery setup as pickImage but for videos; type decides which slot the
     * result fills.
     */
    private void pickVideo(int type) {
        PictureSelector.create(VideoAuthAct.this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)// 单选 or 多选
                .maxSelectNum(1)// 最大选择数量
                .isPageStrategy(true, 20, true)//分页模式
                .imageSpanCount(3)// 每行显示个数
                .isCamera(false)// 是否显示拍照按钮
                .isGif(false)// 是否显示gif
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .minimumCompressSize(500)// 小于500kb的不压缩
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            // Type 1 fills the background video slot (iv2, videoPath) and type 3
                            // the invite video slot (iv3, inviteVideoPath); any other type drops
                            // the pick. The thumbnail is loaded from the video file itself.
                            if (type == 1) {
                                videoPath = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                                ivPlay2.setVisibility(View.VISIBLE);
                                GlideApp.with(VideoAuthAct.this)
                                        .load(videoPath)
                                        .into(iv2);
                                tvModify2.setVisibility(View.VISIBLE);
                            } else if (type == 3) {
                                inviteVideoPath = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                                ivPlay3.setVisibility(View.VISIBLE);
                                GlideApp.with(VideoAuthAct.this)
                                        .load(inviteVideoPath)
                                        .into(iv3);
                                tvModify3.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Acts only when all four views are bound; if any is null the call does nothing.
     */
    private void setBtnEnable(boolean enable) {
        if (iv1 != null && iv2 != null && iv3 != null && tvCommit != null) {
            iv1.setEnabled(enable);
            iv2.setEnabled(enable);
            iv3.setEnabled(enable);
            tvCommit.setEnabled(enable);
        }
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // For users who already passed, the form stays locked until the presenter answers, since
        // both onVideoAuthInfoSuccess and onVideoAuthInfoFailure call setBtnEnable(true); other
        // users start with an empty form and no request.
        if (UserManager.isVideoAuthPassed()) {
            setBtnEnable(false);
            presenter.getVideoAuthInfo(1);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "视频认证";
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_video_auth;
    }

    @Override
    public void initVariables() {
        indexMap = new HashMap<>();
        initPresenter();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onVideoAuthInfoSuccess(VideoAuthInfoBean infoBean) {
        remotePicUrl = infoBean.getBackgroundPic();
        remoteVideoUrl = infoBean.getBackgroundVideo();
        remoteInviteVideoUrl = infoBean.getInviteVideo();
        // Each non-empty stored value fills its slot's preview and shows its modify text, which
        // makes taps on that slot preview or play instead of opening the picker; an empty value
        // leaves the slot open for picking.
        if (!TextUtils.isEmpty(remotePicUrl)) {
            GlideApp.with(VideoAuthAct.this)
                    .load(remotePicUrl)
                    .into(iv1);
            tvModify1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(remoteVideoUrl)) {
            ivPlay2.setVisibility(View.VISIBLE);
            GlideApp.with(VideoAuthAct.this)
                    .load(remoteVideoUrl)
                    .into(iv2);
            tvModify2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(remoteInviteVideoUrl)) {
            ivPlay3.setVisibility(View.VISIBLE);
            GlideApp.with(VideoAuthAct.this)
                    .load(remoteInviteVideoUrl)
                    .into(iv3);
            tvModify3.setVisibility(View.VISIBLE);
        }
        setBtnEnable(true);
    }

    /**
     * On failure the form is only unlocked; the slots stay empty and the user can pick fresh
     * files.
     */
    @Override
    public void onVideoAuthInfoFailure(int code, String msg) {
        setBtnEnable(true);
    }

    /**
     * The visibility of each tvModify view acts as the slot-filled flag: it is set VISIBLE by the
     * pick callbacks and by onVideoAuthInfoSuccess, and decides whether a tap on a slot picks or
     * shows.
     */
    @OnClick({R.id.iv1, R.id.iv_play2, R.id.iv_play3, R.id.tv_modify1, R.id.tv_modify2, R.id.tv_modify3, R.id.iv2, R.id.iv3, R.id.commit})
    public void onViewClicked(View view) {
        // Returns early when CheckClickUtils.isFastTap() reports a fast tap, so quick repeated
        // taps open only one picker or screen.
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv1:
                // While tvModify1 is GONE the slot is empty and a tap picks an image; otherwise it
                // previews, preferring the local pick over the stored URL.
                if (tvModify1.getVisibility() == View.GONE) {
                    pickImage(typeBackgroundPic);
                } else {
                    PriMsgPreviewPicAct.launchPreview(this,
                            TextUtils.isEmpty(picPath) ? remotePicUrl : picPath);
                }
                break;
            case R.id.iv_play2:
                // Playback prefers the newly picked local file and falls back to the stored URL
                // when nothing has been picked.
                PriMsgVideoPlayAct.launchVideo(this,
                        TextUtils.isEmpty(videoPath) ? remoteVideoUrl : videoPath);
                break;
            case R.id.iv_play3:
                PriMsgVideoPlayAct.launchVideo(this,
                        TextUtils.isEmpty(inviteVideoPath) ? remoteInviteVideoUrl : inviteVideoPath);
                break;
            // iv2 and iv3 only open the picker while their slot is empty; once filled, replacing
            // goes through tv_modify2 and tv_modify3 and playback through the play icons.
            case R.id.iv2:
                if (tvModify2.getVisibility() == View.GONE) {
                    pickVideo(typeInviteVideoFirst);
                }
                break;
            case R.id.tv_modify1:
                pickImage(typeBackgroundPic);
                break;
            case R.id.tv_modify2:
                pickVideo(typeInviteVideoFirst);
                break;
            case R.id.tv_modify3:
                pickVideo(typeInviteVideoThird);
                break;
            case R.id.iv3:
                if (tvModify3.getVisibility() == View.GONE) {
                    pickVideo(typeInviteVideoThird);
                }
                break;
            // All checks on which slots are filled, and the upload itself, happen inside
            // submitAuth.
            case R.id.commit:
                submitAuth();
                break;
            default:
                break;
        }
    }
}
