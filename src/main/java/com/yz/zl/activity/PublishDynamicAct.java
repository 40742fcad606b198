/*
 * Lets the user compose a post of up to 100 characters of text plus either up to nine pictures or
 * one video, and publishes it through PublishDynamicPresenterImpl, which reports back through
 * onPublishDynamicSuccess or onPublishDynamicFailure. Pictures come from the gallery or the
 * camera. They are kept in selectedMedia and mirrored into picItems, which backs the three-column
 * grid and ends with an add tile while there is room for more. On commit, pictures are compressed
 * with Luban on an io thread, uploaded through OssService, and sent as type "2". A video gets a
 * cover frame extracted, then the cover and the video are uploaded together and sent as type "3",
 * while text alone is sent as type "1". Pictures can be removed from the grid itself or from the
 * preview screen, which reports back through an EventBus PublishDelPicEvent.
 */
package com.yz.zl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseBottomSheet;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.ItemBottomSheet;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.PublishPicAdapter;
import com.yz.zl.bean.AddPicItem;
import com.yz.zl.bean.PublishDynamicRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.PublishDelPicEvent;
import com.yz.zl.presenter.PublishDynamicPresenterImpl;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * The view side of AppContract.PublishDynamicView; the presenter is created and attached in
 * initVariables, so the callbacks below land here.
 */
public class PublishDynamicAct extends BaseActivity implements AppContract.PublishDynamicView {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;
    @BindView(R.id.iv_add_video)
    public ImageView ivAddVideo;
    @BindView(R.id.group_add_media)
    public Group groupAddMedia;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_video_cover)
    public ImageView ivVideoCover;
    @BindView(R.id.group_video)
    public Group groupVideo;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.tv_content_size)
    public TextView tvContentSize;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.view_status)
    public View viewStatus;
    /**
     * Caps the gallery selection and decides whether the trailing add tile (item type 2) is
     * present in picItems.
     */
    public int maxPicCount = 9; // 最大9张
    /**
     * Enforced by onTextChanged, which truncates longer input and drives the counter text.
     */
    public int maxContentLength = 100; // 最多100字
    public PublishPicAdapter picAdapter;
    /**
     * Backing list of picAdapter, so every change is followed by an adapter notify or remove call;
     * picture entries (type 1) follow selectedMedia in order, optionally followed by one add tile.
     */
    public List<AddPicItem> picItems;
    public ItemBottomSheet bottomSheet;
    /**
     * Fed back to the gallery picker as selectionData so earlier choices stay ticked; its indexes
     * line up with the picture entries of picItems, which deletePicAt relies on.
     */
    public ArrayList<LocalMedia> selectedMedia;
    /**
     * Set to the chosen video's absolute path and reset to "" when the video is removed.
     */
    public String videoPath;
    /**
     * Written by extractCover and left null when saving the frame fails; publishVideo refuses to
     * upload without an existing cover file.
     */
    public File coverFile;
    /**
     * Holds the video upload subscription so onDestroy can dispose it; cleared once a result or
     * error arrives.
     */
    public Disposable disposable;
    public PublishDynamicPresenterImpl presenter;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_publish_dynamic;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return false;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skipped when the activity is closing or the status placeholder view was not bound;
        // otherwise viewStatus serves as the status bar area with dark icons.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void initVariables() {
        // The lists are created before the adapter because the adapter is built around picItems
        // and shares that same list.
        selectedMedia = new ArrayList<>();
        picItems = new ArrayList<>();
        picAdapter = new PublishPicAdapter(picItems);
        initPresenter();
    }

    @Override
    public void initViews() {
        // Counter starts at "0/100" before any text is typed.
        tvContentSize.setText(String.format("%1$d/%2$d", 0, maxContentLength));
        // Only ids registered here reach the child click listener below.
        picAdapter.addChildClickViewIds(R.id.iv_pic, R.id.iv_pic_remove, R.id.rl_add);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPic.setLayoutManager(manager);
        // Three columns with 6dp spacing, matching the picker's span count.
        rvPic.addItemDecoration(new BaseBottomSheet.ListDecoration(3, SizeUtils.dp2px(6), false));
        rvPic.setAdapter(picAdapter);

        SimpleItemAnimator animator = (SimpleItemAnimator) rvPic.getItemAnimator();
        // Turns off the change cross-fade so the frequent notifyDataSetChanged calls don't flash
        // the thumbnails.
        animator.setSupportsChangeAnimations(false);

        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // Only entries with a picture path are collected, so the add tile is
                        // skipped; because the tile is always last, the clicked position still
                        // indexes the matching path in this list.
                        ArrayList<String> items = new ArrayList<>();
                        for (AddPicItem item : picAdapter.getData()) {
                            if (!TextUtils.isEmpty(item.getPic())) {
                                items.add(item.getPic());
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("items", items);
                        bundle.putInt("position", position);
                        bundle.putInt("size", selectedMedia.size());
                        // Any deletion made in the preview comes back through onDelPicEvent with
                        // the same position.
                        readyGo(PublishPicPreviewAct.class, bundle);
                        break;
                    case R.id.iv_pic_remove:
                        deletePicAt(position);
                        break;
                    case R.id.rl_add:
                        showPickerSheet();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Receives deletions from the preview screen; delivery depends on event binding, which
     * shouldBindEvent turns on.
     */
    @Subscribe
    public void onDelPicEvent(PublishDelPicEvent event) {
        deletePicAt(event.position);
    }

    /**
     * Removes the picture at index from both lists. Example: with 9 pictures there is no add tile,
     * so one is appended first; removing index 3 then leaves 8 pictures plus the tile. The check
     * must run before selectedMedia shrinks, or the full case would never be seen.
     */
    private void deletePicAt(int index) {
        if (selectedMedia.size() == maxPicCount) {
            AddPicItem singlePicItem = new AddPicItem(2);
            picItems.add(singlePicItem);
        }
        picAdapter.removeAt(index);
        selectedMedia.remove(index);
        // Once the last picture is gone, the leftover add tile is cleared as well and the large
        // add buttons come back.
        if (selectedMedia.size() == 0) {
            groupAddMedia.setVisibility(View.VISIBLE);
            picItems.clear();
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after every edit. Example: pasting until the text is 105 characters with the cursor at
     * 105 truncates it to the first 100 and clamps the cursor to 100. The setText call fires this
     * callback again with length 100, which passes the check, so it doesn't recurse further.
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        Editable editable1 = etContent.getText();
        int length = editable1.length();
        if (length > maxContentLength) {
            ToastUtils.showShort("超过" + maxContentLength + "字限制");
            // Read before setText, which replaces the text and resets the selection.
            int selEndIndex = Selection.getSelectionEnd(editable1);
            String limit = editable1.toString().substring(0, maxContentLength);
            etContent.setText(limit);
            // Re-read because setText installs a new Editable; the old reference no longer belongs
            // to the view.
            editable1 = etContent.getText();
            int newLen = editable1.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable1.length();
            }
            Selection.setSelection(editable1, selEndIndex);
            // Keeps the counter at the limit after truncation.
            length = maxContentLength;
        }
        tvContentSize.setText(String.format("%1$d/%2$d", length, maxContentLength));
    }

    @OnClick({R.id.iv_close, R.id.iv_add_pic, R.id.iv_add_video,
            R.id.tv_commit, R.id.iv_video_cover, R.id.iv_video_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_add_pic:
                showPickerSheet();
                break;
            case R.id.iv_add_video:
                pickVideoFromGallery();
                break;
            case R.id.tv_commit:
                String content = etContent.getText().toString().trim();
                // The visible video group marks video mode; otherwise the grid decides between a
                // picture post and a text-only post, and the grid is empty only when no picture is
                // chosen.
                if (groupVideo.getVisibility() == View.VISIBLE) { // 发布视频
                    publishVideo(content);
                } else { // 发布图片或文字动态
                    if (picAdapter.getData().size() != 0) {
                        publishPicPost(content);
                    } else {
                        // A text-only post needs non-empty trimmed content and is sent directly as
                        // type "1" with no upload.
                        if (!TextUtils.isEmpty(content)) {
                            MLoadingDialog.showWithMessage(this, "正在发布...");
                            PublishDynamicRequestBean bean = new PublishDynamicRequestBean();
                            bean.setContent(content);
                            bean.setType("1");
                            presenter.publishDynamic(bean);
                        } else {
                            ToastUtils.showShort("内容不能为空");
                        }
                    }
                }
                break;
            case R.id.iv_video_cover:
                // Playback only starts once a video has been chosen.
                if (!TextUtils.isEmpty(videoPath)) {
                    AlbumVideoPlayAct.start(this, videoPath);
                }
                break;
            case R.id.iv_video_remove:
                // Clearing both fields and swapping the groups returns the screen to its empty
                // media state, so the next commit no longer takes the video path.
                videoPath = "";
                coverFile = null;
                groupAddMedia.setVisibility(View.VISIBLE);
                groupVideo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPublishDynamicFailure(int code, String msg) {
        MLoadingDialog.dismiss(this);
        ToastUtils.showShort("发布失败");
    }

    @Override
    public void onPublishDynamicSuccess() {
        MLoadingDialog.dismiss(this);
        ToastUtils.showShort("发布成功");
        finish();
    }

    /**
     * Multi-select gallery capped at maxPicCount and preselected with selectedMedia, so the result
     * replaces the whole selection rather than appending to it.
     */
    private void pickImagesFromGallery() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionData(selectedMedia)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxPicCount)
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false);
        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Returns early when the view binding is no longer present, so late results don't
                // touch views.
                if (groupAddMedia == null) {
                    return;
                }
                selectedMedia.clear();
                selectedMedia.addAll(result);
                picItems.clear();
                for (LocalMedia media : selectedMedia) {
                    AddPicItem item = new AddPicItem(1);
                    // The path from QFileUtils.getValidFile is what the grid shows and what
                    // publishPicPost later compresses.
                    item.setPic(QFileUtils.getValidFile(media).getAbsolutePath());
                    picItems.add(item);
                }
                // Example: 0 picked shows the add buttons; 4 picked gives 4 entries plus an add
                // tile; 9 picked gives 9 entries and no tile.
                if (picItems.size() == 0) {
                    groupAddMedia.setVisibility(View.VISIBLE);
                } else if (picItems.size() < maxPicCount) {
                    groupAddMedia.setVisibility(View.GONE);
                    AddPicItem item = new AddPicItem(2);
                    picItems.add(item);
                } else {
                    groupAddMedia.setVisibility(View.GONE);
                }
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Single video of 1 to 60 seconds; the picker's own compression settings are passed as for
     * images.
     */
    private void pickVideoFromGallery() {
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(1)
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .videoMinSecond(1)
                .videoMaxSecond(60)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false);
        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first result is used, matching maxSelectNum(1).
                if (result != null && result.size() > 0) {
                    if (groupAddMedia == null) {
                        return;
                    }
                    File file = QFileUtils.getValidFile(result.get(0));
                    videoPath = file.getAbsolutePath();
                    // Runs on the main thread before the preview loads and sets coverFile, which
                    // publishVideo checks later.
                    extractCover(result.get(0).getFileName(), file);
                    // Glide loads a frame of the video file itself as the on-screen cover; the
                    // extracted coverFile is used only for upload.
                    GlideApp.with(PublishDynamicAct.this)
                            .load(videoPath)
                            .placeholder(R.color.gray7)
                            .error(R.color.gray7)
                            .into(ivVideoCover);
                    groupAddMedia.setVisibility(View.GONE);
                    groupVideo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Collects type-1 paths in grid order and compresses them on an io thread with Luban's
     * blocking get(). Back on the main thread it uploads the compressed files through OssService.
     * The upload callback then sends a type "2" post with one media entry per returned bean, in
     * the list's order. A compression exception lands in the error consumer.
     */
    private void publishPicPost(final String content) {
        List<String> picPaths = new ArrayList<>();
        for (AddPicItem item : picAdapter.getData()) {
            if (item.getItemType() == 1) {
                picPaths.add(item.getPic());
            }
        }
        MLoadingDialog.showWithMessage(this, "正在发布...");
        Flowable.just(picPaths).map(new Function<List<String>, List<File>>() {
            @Override
            public List<File> apply(List<String> list) throws Exception {
                return Luban.with(PublishDynamicAct.this).load(list).setTargetDir(PathUtils.getCompressPath()).get();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Exception {
                List<String> files1 = new ArrayList<>();
                for (File file : files) {
                    files1.add(file.getAbsolutePath());
                }
                OssService ossService = new OssService(new OssService.picResultCallback() {
                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onSuccess(PutObjectResult result, String str, String picName, List<UploadPicBean> pics) {
                        // Nothing is published when the upload returns no list or the activity is
                        // already closing.
                        if (pics != null && !isFinishing()) {
                            PublishDynamicRequestBean bean = new PublishDynamicRequestBean();
                            bean.setType("2");
                            bean.setContent(content);
                            List<PublishDynamicRequestBean.DynamicMedia> mediaList = new ArrayList<>();
                            for (int i = 0; i < pics.size(); i++) {
                                PublishDynamicRequestBean.DynamicMedia media = new PublishDynamicRequestBean.DynamicMedia();
                                media.setUrl(pics.get(i).getPic());
                                media.setHeight(pics.get(i).getHeight());
                                media.setWidth(pics.get(i).getWidth());
                                mediaList.add(media);
                            }
                            bean.setResources(mediaList);
                            presenter.publishDynamic(bean);
                        }
                    }

                    @Override
                    public void onError() {
                        MLoadingDialog.dismiss(PublishDynamicAct.this);
                    }
                }, PublishDynamicAct.this);
                // Files go under OssService.POSTBAR_PATH; the results come back through the
                // callback built above.
                ossService.multiPutFiles(files1, OssService.POSTBAR_PATH);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MLoadingDialog.dismiss(PublishDynamicAct.this);
                // Reached only when compressing or the start of the upload throws, so the dialog
                // is closed and a failure toast shown.
                ToastUtils.showShort("发布失败");
            }
        });
    }

    private void publishVideo(final String content) {
        // Requires a chosen video and a cover file that still exists on disk; without them nothing
        // is shown as loading and nothing is uploaded.
        if (videoPath == null || coverFile == null || !coverFile.exists()) {
            ToastUtils.showShort("视频或封面不存在");
            return;
        }
        MLoadingDialog.showWithMessage(this, "正在发布...");
        final List<String> outResult = new ArrayList<>();
        // Order matters: the cover is added first and the video second, and onNext reads index 0
        // as the cover and index 1 as the video.
        outResult.add(coverFile.getAbsolutePath());
        outResult.add(videoPath);
        // Wraps the callback-based upload in an Observable so the result is delivered on the main
        // thread and can be disposed. Exactly two beans are emitted as a value; anything else
        // becomes an error.
        Observable.create(new ObservableOnSubscribe<List<UploadPicBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<UploadPicBean>> emitter) throws Exception {
                OssService ossService = new OssService(new OssService.picResultCallback() {
                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onSuccess(PutObjectResult result, String path, String name, List<UploadPicBean> list) {
                        if (list != null && list.size() == 2) {
                            emitter.onNext(list);
                        } else {
                            // tryOnError is used so a failure arriving after disposal doesn't
                            // reach the global error handler.
                            emitter.tryOnError(new Exception());
                        }
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new Exception());
                    }
                }, PublishDynamicAct.this);
                ossService.multiPutFiles(outResult, OssService.POSTBAR_PATH);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<UploadPicBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onDestroy can cancel delivery if the screen closes mid-upload.
                disposable = d;
            }

            @Override
            public void onNext(List<UploadPicBean> uploadPicBeans) {
                // A result arriving while the activity finishes is dropped without publishing.
                if (isFinishing()) {
                    disposable = null;
                    return;
                }
                if (uploadPicBeans != null && uploadPicBeans.size() == 2) {
                    PublishDynamicRequestBean bean = new PublishDynamicRequestBean();
                    bean.setContent(content);
                    bean.setType("3");
                    List<PublishDynamicRequestBean.DynamicMedia> mediaList = new ArrayList<>();
                    PublishDynamicRequestBean.DynamicMedia media = new PublishDynamicRequestBean.DynamicMedia();
                    // The cover bean supplies the cover URL and the dimensions; the video bean
                    // supplies only the media URL, all packed into one media entry.
                    media.setCoverUrl(uploadPicBeans.get(0).getPic());
                    media.setHeight(uploadPicBeans.get(0).getHeight());
                    media.setWidth(uploadPicBeans.get(0).getWidth());
                    media.setUrl(uploadPicBeans.get(1).getPic());
                    mediaList.add(media);
                    bean.setResources(mediaList);
                    presenter.publishDynamic(bean);
                } else { // 上传结果缺少封面或视频
                    // Error code 1 maps to the "cover or video lost" message.
                    showPublishError(1);
                }
                disposable = null;
            }

            @Override
            public void onError(Throwable e) {
                disposable = null;
                // Any upload failure maps to error code 2.
                showPublishError(2);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps 1 to a missing cover or video message and 2 to an upload failure; any other code shows
     * an empty toast. The loading dialog is always dismissed.
     */
    private void showPublishError(int errorCode) {
        StringBuilder errMsg = new StringBuilder();
        switch (errorCode) {
            case 1:
                errMsg.append("发布失败，封面或视频丢失");
                break;
            case 2:
                errMsg.append("发布失败，上传失败");
                break;
            default:
                break;
        }
        ToastUtils.showShort(errMsg.toString());
        MLoadingDialog.dismiss(this);
    }

    /**
     * Takes one photo with the camera and appends it to the existing pictures instead of replacing
     * them.
     */
    private void takePhoto() {
        if (picItems.size() > maxPicCount) {
            ToastUtils.showShort("您最多只能选择" + maxPicCount + "张照片");
            return;
        }
        PictureSelectionModel model = PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false);
        model.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (groupAddMedia == null) {
                    return;
                }
                // Only the first captured item is used; selectedMedia grows in step with the
                // picture entries.
                selectedMedia.add(result.get(0));
                AddPicItem item = new AddPicItem(1);
                item.setPic(QFileUtils.getValidFile(result.get(0)).getAbsolutePath());
                // Example: 3 pictures plus the tile make 4 entries, so the photo goes in at index
                // 3, just before the tile. With no entries, the photo and a new tile are added and
                // the add buttons hide.
                if (picItems.size() < maxPicCount) { // 需要增加单张
                    AddPicItem singlePicItem = new AddPicItem(2);
                    if (picItems.size() == 0) {
                        picItems.add(item);
                        picItems.add(singlePicItem);
                        groupAddMedia.setVisibility(View.GONE);
                    } else {
                        picItems.add(picItems.size() - 1, item);
                    }
                } else { // 达到最大，显示最后一张加号变成图片
                    // Example: 8 pictures plus the tile make 9 entries, so the tile is replaced by
                    // the photo, leaving 9 pictures and no tile.
                    picItems.set(picItems.size() - 1, item);
                }
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void initPresenter() {
        // Attaching the view routes the presenter's publish results back to this activity.
        presenter = new PublishDynamicPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the video upload result from being delivered to a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Asks for storage permissions and opens the gallery when they are granted. A permanent denial
     * offers a shortcut to settings, and the rationale dialog lets the user continue or cancel the
     * request.
     */
    private void requestGalleryPermission() {
        AndPermission.with(this).runtime()
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        pickImagesFromGallery();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(PublishDynamicAct.this, permissions)) {
                    if (isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(PublishDynamicAct.this)
                            .setMessage(R.string.permission_setting_text)
                            .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                dialog.dismiss();
                                // Opens this app's details page in system settings, where the
                                // denied permission can be granted by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }).show();
                }
            }
        }).rationale(new Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(PublishDynamicAct.this).setMessage(R.string.permission_denied_text)
                        .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                            dialog.dismiss();
                            // execute resumes the pending permission request; cancel below ends it
                            // as denied.
                            executor.execute();
                        }).setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    executor.cancel();
                }).create().show();

            }
        }).start();
    }

    /**
     * Same flow as requestGalleryPermission with the camera permission added, ending in takePhoto.
     */
    private void requestCameraPermission() {
        AndPermission.with(this).runtime()
                .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        takePhoto();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(PublishDynamicAct.this, permissions)) {
                    if (isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(PublishDynamicAct.this)
                            .setMessage(R.string.permission_setting_text)
                            .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }).show();
                }
            }
        }).rationale(new Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(PublishDynamicAct.this).setMessage(R.string.permission_denied_text)
                        .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                            dialog.dismiss();
                            executor.execute();
                        }).setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    executor.cancel();
                }).create().show();

            }
        }).start();
    }

    /**
     * Builds the cover path from the original name, e.g. "clip.mp4" becomes "clip.jpg" in the
     * compress directory, and uses the current millis when the name is empty. An existing file
     * with that name is reused without extracting again. When the video file is missing, coverFile
     * keeps its earlier value.
     */
    private void extractCover(String originName, File videoFile) {
        if (videoFile.exists()) {
            String fileName;
            if (TextUtils.isEmpty(originName)) {
                fileName = System.currentTimeMillis() + ".jpg";
            } else {
                // Splits on dots and keeps the first piece, so "a.b.mp4" gives "a.jpg" and ".mp4"
                // gives ".jpg". A name made only of dots splits into an empty array and falls back
                // to the timestamp.
                String[] array = originName.split("\\.");
                if (array.length > 0) {
                    fileName = array[0] + ".jpg";
                } else {
                    fileName = System.currentTimeMillis() + ".jpg";
                }
            }
            String coverName = PathUtils.getCompressPath() + File.separator + fileName;
            File frame = new File(coverName);
            if (frame.exists()) {
                coverFile = frame;
            } else {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(videoFile.getAbsolutePath());
                    // Saves a frame chosen by MediaMetadataRetriever as JPEG, and the bitmap is
                    // recycled after saving; a failed save leaves coverFile null so publishVideo
                    // stops.
                    if (ImageUtils.save(mmr.getFrameAtTime(), coverName, Bitmap.CompressFormat.JPEG, true)) {
                        coverFile = new File(coverName);
                    } else {
                        coverFile = null;
                    }
                } finally {
                    try {
                        // Release runs in finally so the retriever is freed even when reading the
                        // video throws; errors from release itself are ignored.
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Offers gallery and camera. Each entry starts its permission request and then dismisses the
     * sheet, which is kept in a field so the lambdas can reach it.
     */
    private void showPickerSheet() {
        bottomSheet = new ItemBottomSheet.BottomSheetBuilder()
                .addItem("相册", () -> {
                    requestGalleryPermission();
                    bottomSheet.hideOrDismiss(false);
                })
                .addItem("拍照", () -> {
                    requestCameraPermission();
                    bottomSheet.hideOrDismiss(false);
                })
                .setTitle("选择")
                .build();
        bottomSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }
}
