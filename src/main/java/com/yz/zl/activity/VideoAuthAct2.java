/*
 * Lets the user supply a background picture, a background video and an invite video, shows any
 * already stored on the server, and submits a mix of new and existing files. initVariables creates
 * the presenter; doRequestData locks the controls and asks the presenter for the saved info, and
 * its callbacks fill the remote fields and unlock them. Picks made through the gallery go into the
 * local fields, and a non-empty local path always wins over the remote one for preview and
 * playback. On commit, only the local files are uploaded to object storage, the returned addresses
 * go to the upload API, and the screen finishes.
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

/**
 * 视频认证2
 */
public class VideoAuthAct2 extends BaseActivity implements AppContract.VideoAuthInfoView {
    private VideoAuthInfoPresenterImpl presenter;

    /**
     * 上传文件索引map
     */
    private Map<String, Integer> uploadIndexMap;

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "视频资料(清纯)";
    }

    /**
     * pickVideo branches on these values: 2 fills the background-video slot and 4 fills the invite
     * slot. pickBackgroundPic takes a code but does not branch on it.
     */
    private final int backgroundRequestCode = 2;
    private final int videoRequestCode = 2;
    private final int inviteRequestCode = 4;

    @BindView(R.id.iv1)
    public ImageView iv1;
    @BindView(R.id.iv2)
    public ImageView iv2;
    @BindView(R.id.iv3)
    public ImageView iv3;
    @BindView(R.id.iv_play2)
    public ImageView ivPlay2;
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

    /**
     * Absolute paths of files picked in this session. Each stays empty until its slot is picked,
     * and only non-empty ones are uploaded on commit.
     */
    private String localBackgroundPic;
    private String localBackgroundVideo;
    private String localInviteVideo;

    /**
     * Addresses reported by the server in onVideoAuthInfoSuccess. When all three are set, the user
     * may commit with only some, or none, of the slots replaced.
     */
    private String remoteBackgroundPic;
    private String remoteBackgroundVideo;
    private String remoteInviteVideo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoAuthAct2.class));
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_video_auth2;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true, .2f)
                .init();
    }

    @Override
    public void initVariables() {
        uploadIndexMap = new HashMap<>();
        initPresenter();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Locks the slots and the commit button until the saved info is known, so a commit cannot
        // be judged against remote fields that are still empty. Both presenter callbacks unlock
        // them again.
        setBtnEnable(false);
        // The same type value 2 is sent with uploadIdentifyVideo on submit.
        presenter.getVideoAuthInfo(2);
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv_modify1, R.id.tv_modify2, R.id.iv_play2, R.id.tv_modify3, R.id.iv_play3, R.id.commit})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps; the binding's debouncing listener is a separate guard on top of
        // this.
        if (CheckClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv1:
                // A visible "modify" label marks a filled slot, because it is shown after a pick
                // or after a remote load. An empty slot opens the picker, while a filled one
                // previews the picture, taking the local path if set.
                if (tvModify1.getVisibility() == View.GONE) {
                    pickBackgroundPic(backgroundRequestCode);
                } else {
                    PriMsgPreviewPicAct.launchPreview(this,
                            TextUtils.isEmpty(localBackgroundPic) ? remoteBackgroundPic : localBackgroundPic);
                }
                break;
            case R.id.tv_modify1:
                pickBackgroundPic(backgroundRequestCode);
                break;
            case R.id.iv2:
                // Tapping a filled video thumbnail does nothing; playback goes through iv_play2,
                // and replacing the file goes through tv_modify2.
                if (tvModify2.getVisibility() == View.GONE) {
                    pickVideo(videoRequestCode);
                }
                break;
            case R.id.tv_modify2:
                pickVideo(videoRequestCode);
                break;
            case R.id.iv_play2:
                PriMsgVideoPlayAct.launchVideo(this, TextUtils.isEmpty(localBackgroundVideo) ? remoteBackgroundVideo : localBackgroundVideo);
                break;
            case R.id.iv3:
                if (tvModify3.getVisibility() == View.GONE) {
                    pickVideo(inviteRequestCode);
                }
                break;
            case R.id.tv_modify3:
                pickVideo(inviteRequestCode);
                break;
            case R.id.iv_play3:
                PriMsgVideoPlayAct.launchVideo(this, TextUtils.isEmpty(localInviteVideo) ? remoteInviteVideo : localInviteVideo);
                break;
            case R.id.commit:
                submitUpload();
                break;
            default:
                break;
        }
    }

    /**
     * 选择背景照片
     */
    private void pickBackgroundPic(int requestCode) {
        PictureSelector.create(VideoAuthAct2.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)
                .maxSelectNum(1)// 最大图片选择数量 int
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .isEnableCrop(false)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .compressSavePath(PathUtils.getCompressPath())//压缩图片保存地址
                .setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)

                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            // Only the first item is read, since maxSelectNum is 1. The path comes
                            // from QFileUtils.getValidFile for that item.
                            localBackgroundPic = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                            GlideApp.with(VideoAuthAct2.this)
                                    .load(localBackgroundPic)
                                    .into(iv1);
                            tvModify1.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    /**
     * 选择视频
     *
     * @param requestCode 2 为背景视频，4 为邀请视频
     */
    private void pickVideo(int requestCode) {
        PictureSelector.create(VideoAuthAct2.this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)
                .maxSelectNum(1)// 最大选择数量 int
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .isEnableCrop(false)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .compressSavePath(PathUtils.getCompressPath())//压缩图片保存地址
                .setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)

                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            // Any request code other than 2 or 4 leaves the picked file unused.
                            if (requestCode == 2) {
                                localBackgroundVideo = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                                ivPlay2.setVisibility(View.VISIBLE);
                                GlideApp.with(VideoAuthAct2.this)
                                        .load(localBackgroundVideo)
                                        .into(iv2);
                                tvModify2.setVisibility(View.VISIBLE);
                            } else if (requestCode == 4) {
                                localInviteVideo = QFileUtils.getValidFile(result.get(0)).getAbsolutePath();
                                ivPlay3.setVisibility(View.VISIBLE);
                                GlideApp.with(VideoAuthAct2.this)
                                        .load(localInviteVideo)
                                        .into(iv3);
                                tvModify3.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    private void initPresenter() {
        presenter = new VideoAuthInfoPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * True only when the server returned all three addresses as non-empty.
     */
    private boolean isRemoteInfoComplete() {
        return !TextUtils.isEmpty(remoteBackgroundPic) &&
                !TextUtils.isEmpty(remoteBackgroundVideo) &&
                !TextUtils.isEmpty(remoteInviteVideo);
    }

    private void setBtnEnable(boolean isEnable) {
        // unbind in the generated binding sets these fields to null, so a presenter callback
        // arriving after that skips the update.
        if (iv1 != null && iv2 != null && iv3 != null && tvCommit != null) {
            iv1.setEnabled(isEnable);
            iv2.setEnabled(isEnable);
            iv3.setEnabled(isEnable);
            tvCommit.setEnabled(isEnable);
        }
    }

    /**
     * 提交上传
     */
    private void submitUpload() {
        // With complete remote info, a commit that has nothing new simply closes the screen
        // without any request. Without complete remote info, all three slots must be picked
        // locally, because the request sends only uploaded addresses.
        if (isRemoteInfoComplete()) {
            if (TextUtils.isEmpty(localBackgroundPic) &&
                    TextUtils.isEmpty(localBackgroundVideo) &&
                    TextUtils.isEmpty(localInviteVideo)) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(localBackgroundPic) ||
                    TextUtils.isEmpty(localBackgroundVideo) ||
                    TextUtils.isEmpty(localInviteVideo)) {
                ToastUtils.showShort("请完善资料");
                return;
            }
        }
        // Clears positions left from an earlier failed attempt before rebuilding them. The commit
        // button is disabled to block a second submit and is re-enabled on either failure path.
        uploadIndexMap.clear();
        tvCommit.setEnabled(false);
        List<String> uploadPaths = new ArrayList<>();
        if (!TextUtils.isEmpty(localBackgroundPic)) {
            uploadPaths.add(localBackgroundPic);
            // Each position is size minus one right after the add. For example, with no new
            // picture but a new background video and invite video, the map is video→0 and
            // invite→1.
            uploadIndexMap.put(localBackgroundPic, uploadPaths.size() - 1);
        }
        if (!TextUtils.isEmpty(localBackgroundVideo)) {
            uploadPaths.add(localBackgroundVideo);
            uploadIndexMap.put(localBackgroundVideo, uploadPaths.size() - 1);
        }
        if (!TextUtils.isEmpty(localInviteVideo)) {
            uploadPaths.add(localInviteVideo);
            uploadIndexMap.put(localInviteVideo, uploadPaths.size() - 1);
        }
        MLoadingDialog.showWithMessage(this, "正在上传");
        OssService ossService = new
                OssService(new OssService.picResultCallback() {
                               @Override
                               public void onProgress(float progress) {
                               }

                               @Override
                               public void onSuccess(PutObjectResult result, String bucketName, String objectKey, List<UploadPicBean> picList) {
                                   // Fields whose slot had no new local file stay unset in the
                                   // request. For example, with complete remote info and only a
                                   // new invite video, only setInviteVideo is called.
                                   UploadIdentifyVideoRequestBean requestBean = new UploadIdentifyVideoRequestBean();
                                   if (!TextUtils.isEmpty(localBackgroundPic)) {
                                       Integer index = uploadIndexMap.get(localBackgroundPic);
                                       // The index is checked against picList.size(), so a result
                                       // list shorter than the upload list leaves that field unset
                                       // instead of throwing.
                                       if (index != null && index < picList.size()) {
                                           requestBean.setBackgroundPic(picList.get(index).getPic());
                                       }
                                   }
                                   if (!TextUtils.isEmpty(localBackgroundVideo)) {
                                       Integer index = uploadIndexMap.get(localBackgroundVideo);
                                       if (index != null && index < picList.size()) {
                                           requestBean.setBackgroundVideo(picList.get(index).getPic());
                                       }
                                   }
                                   if (!TextUtils.isEmpty(localInviteVideo)) {
                                       Integer index = uploadIndexMap.get(localInviteVideo);
                                       if (index != null && index < picList.size()) {
                                           requestBean.setInviteVideo(picList.get(index).getPic());
                                       }
                                   }

                                   // The API call starts only after every file upload has
                                   // succeeded, so it carries the storage addresses rather than
                                   // local paths.
                                   ServiceFactory.createService(AppApiService.class)
                                           .uploadIdentifyVideo(2, requestBean)
                                           .compose(new RemoteTransformer<>(VideoAuthAct2.this))
                                           .compose(new LifeCycleTransformer<>(VideoAuthAct2.this))
                                           .subscribe(new ToastObserver<Object>(VideoAuthAct2.this) {
                                               @Override
                                               public void onCatchNext(Object responseBean) throws Exception {
                                                   // Posting the event before finish lets any
                                                   // subscriber refresh its auth state.
                                                   EventBus.getDefault().post(new AuthUploadEvent());
                                                   MLoadingDialog.dismiss(VideoAuthAct2.this);
                                                   ToastUtils.showShort("提交成功，请耐心等待审核结果");
                                                   finish();
                                               }

                                               @Override
                                               public void onError(ErrorException e) {
                                                   // The superclass handler runs first, then the dialog
                                                   // is closed and the commit button is unlocked so the
                                                   // user can retry.
                                                   super.onError(e);
                                                   MLoadingDialog.dismiss(VideoAuthAct2.this);
                                                   if (tvCommit != null)
                                                       tvCommit.setEnabled(true);
                                               }
                                           });

                               }

                               @Override
                               public void onError() {
                                   // An upload failure only closes the dialog and unlocks commit;
                                   // the local paths are kept, so a retry uploads them again.
                                   MLoadingDialog.dismiss(VideoAuthAct2.this);
                                   if (tvCommit != null)
                                       tvCommit.setEnabled(true);
                               }

                           }, this
                );
        // Starts the upload in uploadPaths order, which is the order that uploadIndexMap assumes;
        // the result arrives later in the callback.
        ossService.multiPutFiles(uploadPaths, OssService.POSTBAR_PATH);

    }

    @Override
    public void onVideoAuthInfoSuccess(VideoAuthInfoBean bean) {
        // The remote fields are overwritten even when empty. Each non-empty one gets a thumbnail
        // loaded from its address and its "modify" label shown; video slots also show their play
        // icon.
        remoteBackgroundPic = bean.getBackgroundPic();
        remoteBackgroundVideo = bean.getBackgroundVideo();
        remoteInviteVideo = bean.getInviteVideo();
        if (!TextUtils.isEmpty(remoteBackgroundPic)) {
            GlideApp.with(this)
                    .load(remoteBackgroundPic)
                    .into(iv1);
            tvModify1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(remoteBackgroundVideo)) {
            ivPlay2.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(remoteBackgroundVideo)
                    .into(iv2);
            tvModify2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(remoteInviteVideo)) {
            ivPlay3.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(remoteInviteVideo)
                    .into(iv3);
            tvModify3.setVisibility(View.VISIBLE);
        }
        setBtnEnable(true);
    }

    @Override
    public void onVideoAuthInfoFailure(int code, String message) {
        // On failure the remote fields stay empty, so submitUpload will then require all three
        // slots to be picked locally.
        setBtnEnable(true);
    }
}
