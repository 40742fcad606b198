/*
 * Shows the signed-in user's album of pictures and videos in a three-column grid, and lets the
 * user add media or delete chosen items. doRequestData asks the get-album presenter for the list,
 * and onGetMyAlbumSuccess fills the adapter or shows the empty view. A picture is taken from the
 * gallery or the camera after a permission check, compressed with Luban and uploaded with
 * OssService, then saved with source type 1. A video also gets a JPEG cover frame; cover and video
 * are uploaded together and saved with source type 2. Each successful save reloads the whole
 * album; delete mode keeps the beans' selected flags and selectedAlbums in step.
 */
package com.yz.zl.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.yanzhenjie.permission.AndPermission;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.baselib.widget.ItemBottomSheet;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.MyAlbumAdapter;
import com.yz.zl.bean.MyAlbumBean;
import com.yz.zl.bean.SaveUserAlbumRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.DeleteUserAlbumPresenterImpl;
import com.yz.zl.presenter.GetMyAlbumPresenterImpl;
import com.yz.zl.presenter.SaveUserAlbumPresenterImpl;
import com.yz.zl.widget.XpopImageLoader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Acts as the view for three presenters, which are attached in initPresenter and report back
 * through the matching success and failure callbacks below.
 */
public class MyAlbumAct extends BaseActivity implements AppContract.GetMyAlbumView, AppContract.SaveUserAlbumView, AppContract.DeleteUserAlbumView {

    @BindView(R.id.rv_album)
    public RecyclerView rvAlbum;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;
    @BindView(R.id.iv_add_video)
    public ImageView ivAddVideo;
    @BindView(R.id.group_add)
    public Group groupAdd;

    /**
     * The list this adapter holds is changed in place when items are deleted, and replaced as a
     * whole on each fetch.
     */
    public MyAlbumAdapter albumAdapter;
    public View emptyView;
    /**
     * Output slot of generateCover, read by the video result callback right after that call; it
     * keeps its last value between calls.
     */
    public File coverFile;

    /**
     * While true, tapping a cell toggles its selection instead of opening a preview, the toolbar's
     * right text reads 取消, and the delete button replaces the add buttons.
     */
    public boolean selectMode = false;
    /**
     * Holds the same bean instances that are in the adapter's data, so onDeleteUserAlbumSuccess
     * can remove them from that list directly.
     */
    public List<MyAlbumBean> selectedAlbums;   //选中的相册

    /**
     * Kept in a field so the item callbacks, which are built before the sheet exists, can dismiss
     * it once tapped.
     */
    public ItemBottomSheet itemBottomSheet;    //新增照片或视频的底部弹窗

    public GetMyAlbumPresenterImpl getMyAlbumPresenter;
    public SaveUserAlbumPresenterImpl saveUserAlbumPresenter;
    public DeleteUserAlbumPresenterImpl deleteUserAlbumPresenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyAlbumAct.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_album;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的相册";
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public String getToolbarRightText() {
        return "删除";
    }

    @Override
    public int getToolbarRightTvColor() {
        return getResources().getColor(R.color.colorTheme);
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    /**
     * The base setup runs first; the status-bar view is then used as padding with light status-bar
     * icons, and this is skipped while finishing or before viewStatus is bound.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && null != viewStatus) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Toggles delete mode; with an empty list a toast is shown instead, so the mode can't be
        // entered with nothing to select.
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) return;
                if (albumAdapter.getData().size() == 0) {
                    ToastUtils.showShort("暂无数据，无法删除");
                    return;
                }
                // Leaving the mode clears every bean's flag and the selection list, so the next
                // entry into delete mode starts with nothing chosen.
                selectMode = !selectMode;
                if (selectMode) {
                    toolbarRightTv.setText("取消");
                    tvDelete.setVisibility(View.VISIBLE);
                    groupAdd.setVisibility(View.GONE);
                } else {
                    toolbarRightTv.setText("删除");
                    tvDelete.setVisibility(View.GONE);
                    groupAdd.setVisibility(View.VISIBLE);
                    //清空选中状态
                    for (MyAlbumBean albumBean : albumAdapter.getData()) {
                        albumBean.setSelected(false);
                    }
                    albumAdapter.notifyDataSetChanged();
                    selectedAlbums.clear();
                }
            }
        });
    }

    @Override
    public void initVariables() {
        albumAdapter = new MyAlbumAdapter();
        albumAdapter.setHasStableIds(true);

        selectedAlbums = new ArrayList<>();

        // The presenters must exist before doRequestData calls getMyAlbum on the album presenter.
        initPresenter();
    }

    private void initPresenter() {
        getMyAlbumPresenter = new GetMyAlbumPresenterImpl();
        getMyAlbumPresenter.attachView(this);

        saveUserAlbumPresenter = new SaveUserAlbumPresenterImpl();
        saveUserAlbumPresenter.attachView(this);

        deleteUserAlbumPresenter = new DeleteUserAlbumPresenterImpl();
        deleteUserAlbumPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        rvAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 6 dp gaps between cells.
        rvAlbum.addItemDecoration(new CommonItemDecoration(3, SizeUtils.dp2px(6), false));
        rvAlbum.setAdapter(albumAdapter);
        ((SimpleItemAnimator) rvAlbum.getItemAnimator()).setSupportsChangeAnimations(false);

        // Inflated once with rvAlbum supplying layout params but not attached; the same view is
        // reused by the fetch and delete callbacks.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_empty_view, rvAlbum, false);

        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyAlbumBean current = albumAdapter.getData().get(position);
                // The fast-tap guard applies only to previews, so quick taps in delete mode each
                // toggle a cell.
                if (selectMode) {
                    boolean selected = current.isSelected();
                    selected = !selected;
                    current.setSelected(selected);
                    if (selected) {
                        // The bean's flag and selectedAlbums change together; notifyItemChanged
                        // then redraws only this cell's check state.
                        selectedAlbums.add(current);
                    } else {
                        selectedAlbums.remove(current);
                    }
                    albumAdapter.notifyItemChanged(position);
                } else {
                    if (CheckClickUtils.isFastTap()) return;
                    //预览（视频播放或大图预览）
                    showMediaPreview(view, current);
                }
            }
        });

        // Sets the initial label; delete mode and the delete callback switch it between 删除 and 取消.
        toolbarRightTv.setText("删除");
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Also called after each successful save, so newly added media appear as the server
        // returns them.
        getMyAlbumPresenter.getMyAlbum();
    }

    /**
     * One handler serves the three buttons, and the fast-tap guard covers all of them.
     */
    @OnClick({R.id.iv_add_pic, R.id.iv_add_video, R.id.tv_delete})
    public void onViewClicked(View view) {
        if (CheckClickUtils.isFastTap()) return;
        switch (view.getId()) {
            case R.id.iv_add_pic:
                showPickerSheet();
                break;
            case R.id.iv_add_video:
                pickVideoFromGallery();
                break;
            case R.id.tv_delete:
                //删除选中的图片或视频
                if (selectedAlbums.size() == 0) {
                    ToastUtils.showShort("请选择要删除的照片或视频");
                    return;
                }
                // Joins the selected ids with commas, adding a separator only before the last one:
                // ids 12, 15 and 20 give "12,15,20".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < selectedAlbums.size(); i++) {
                    stringBuilder.append(selectedAlbums.get(i).getId());
                    if (i < selectedAlbums.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                // The selection is kept until onDeleteUserAlbumSuccess removes those beans from
                // the grid.
                deleteUserAlbumPresenter.deleteUserAlbum(stringBuilder.toString());
                break;
        }
    }

    //预览照片或播放视频
    private void showMediaPreview(View view, MyAlbumBean itemData) {
        // Source type 2 marks a video, which opens in the player with its source URL.
        if (itemData.getSourceType() == 2) {
            //视频
            AlbumVideoPlayAct.start(this, itemData.getSourceUrl());
        } else {
            // Builds a viewer list of picture URLs only, and preIndex is the tapped item's
            // position among those pictures. With data [picture A, video B, picture C], tapping C
            // gives pictures [A, C] and preIndex 1.
            List<MyAlbumBean> data = albumAdapter.getData();
            List<Object> pictures = new ArrayList<>();
            int preIndex = 0;
            for (int i = 0; i < data.size(); i++) {
                MyAlbumBean bean = data.get(i);
                if (bean.getSourceType() == 2) {
                    continue;
                }
                if (itemData.getId() == bean.getId()) {
                    preIndex = pictures.size();
                }
                pictures.add(bean.getSourceUrl());
            }
            // The tapped cell's iv_pic image is the source view for the viewer's opening
            // animation; the save button is hidden.
            new XPopup.Builder(this)
                    .asImageViewer((ImageView) view.findViewById(R.id.iv_pic),
                            preIndex,
                            pictures,
                            new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                                    if (isFinishing()) return;
                                    // Passes null instead of looking up the grid cell that matches
                                    // the newly shown page.
                                    popupView.updateSrcView(null);
                                }
                            },
                            new XpopImageLoader()).isShowSaveButton(false)
                    .show();
        }
    }

    @Override
    public void onGetMyAlbumSuccess(List<MyAlbumBean> response) {
        // A result arriving while the activity finishes is dropped. A null or empty list shows the
        // empty view, and any other list becomes the adapter's data.
        if (isFinishing()) return;
        if (null == response || response.size() == 0) {
            albumAdapter.setEmptyView(emptyView);
        } else {
            albumAdapter.setNewInstance(response);
        }
    }

    @Override
    public void onGetMyAlbumFailure(int code, String msg) {

    }

    @Override
    public void onSaveUserAlbumSuccess() {
        // Closes the loading dialog opened by the picture or video upload flow, then refetches the
        // full album to show the new item.
        MLoadingDialog.dismiss(this);
        ToastUtils.showShort("上传成功");
        getMyAlbumPresenter.getMyAlbum();
    }

    @Override
    public void onSaveUserAlbumFailure(int code, String msg) {
        // The presenter's observer has already shown the message.
        MLoadingDialog.dismiss(this);
    }

    @Override
    public void onDeleteUserAlbumSuccess() {
        // Returns the screen to normal mode like the toolbar toggle does, but removes the selected
        // beans instead of clearing their flags.
        selectMode = false;
        toolbarRightTv.setText("删除");
        tvDelete.setVisibility(View.GONE);
        groupAdd.setVisibility(View.VISIBLE);
        albumAdapter.getData().removeAll(selectedAlbums);
        albumAdapter.notifyDataSetChanged();
        selectedAlbums.clear();
        if (albumAdapter.getData().size() == 0) {
            // Deleting the last items shows the same empty view that an empty fetch shows.
            albumAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDeleteUserAlbumFailure(int code, String msg) {

    }

    //请求相册权限
    private void requestGalleryPermission() {
        // Asks for both storage permissions and opens the single-image gallery once they are
        // granted. If they are always denied, a dialog offers the app's settings page. The
        // rationale dialog either resumes the request with execute or aborts it with cancel.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    pickImageFromGallery();
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(MyAlbumAct.this, permissions)) {
                        if (isFinishing()) return;
                        new AlertDialog
                                .Builder(this)
                                .setMessage(R.string.permission_setting_text)
                                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                    dialog.dismiss();
                                    // 如果用户同意去设置：
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The "package:" URI tells the settings screen which app's
                                    // details page to open.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .show();
                    }
                }).rationale((context, permissions, executor) -> {
            if (isFinishing()) return;
            new AlertDialog
                    .Builder(this)
                    .setMessage(R.string.permission_denied_text)
                    .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                        dialog.dismiss();
                        executor.execute();
                    })
                    .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        executor.cancel();
                    }).create().show();
        }).start();
    }

    //请求拍照权限
    private void requestCameraPermission() {
        // Same flow as the gallery request, but adds the camera permission and opens the camera
        // once everything is granted.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    takePhotoForAlbum();
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(MyAlbumAct.this, permissions)) {
                        if (isFinishing()) return;
                        new AlertDialog
                                .Builder(this)
                                .setMessage(R.string.permission_setting_text)
                                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                    dialog.dismiss();
                                    // 如果用户同意去设置：
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .show();
                    }
                }).rationale((context, permissions, executor) -> {
            if (isFinishing()) return;
            new AlertDialog
                    .Builder(this)
                    .setMessage(R.string.permission_denied_text)
                    .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                        dialog.dismiss();
                        executor.execute();
                    })
                    .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        executor.cancel();
                    }).create().show();
        }).start();
    }

    //展示选择相册或拍照的底部弹窗
    private void showPickerSheet() {
        // Each item first starts its permission request and then hides the sheet.
        itemBottomSheet = new ItemBottomSheet.BottomSheetBuilder()
                .addItem("相册", () -> {
                    requestGalleryPermission();
                    itemBottomSheet.hideOrDismiss(false);
                })
                .addItem("拍照", () -> {
                    requestCameraPermission();
                    itemBottomSheet.hideOrDismiss(false);
                })
                .setTitle("选择")
                .build();
        itemBottomSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    //从相册选择图片
    private void pickImageFromGallery() {
        // Picks exactly one still image, 20 per page in three columns, with no camera entry, GIFs
        // or cropping. The picker's own compression applies above its minimum size of 500, and the
        // paths then pass through Luban again.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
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
                        List<String> temp = new ArrayList<>();
                        for (LocalMedia media : result) {
                            temp.add(QFileUtils.getValidFile(media).getAbsolutePath());
                        }
                        compressAndUploadPics(temp);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //从相册选择视频
    private void pickVideoFromGallery() {
        // Single pick of one video lasting 1 to 60 seconds; multiple mode is set but capped by
        // maxSelectNum(1).
        PictureSelector.create(this)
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
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is used, and nothing happens for a null or empty
                        // result.
                        if (null != result && result.size() > 0) {
                            if (isFinishing()) return;
                            File localVideo = QFileUtils.getValidFile(result.get(0));
                            String localPath = localVideo.getAbsolutePath();
                            //生成封面
                            generateCover(result.get(0).getFileName(), localVideo);
                            if (null == coverFile) {
                                ToastUtils.showShort("封面不存在");
                                return;
                            }
                            // Order matters: the cover is index 0 and the video index 1, and
                            // onSuccess reads the URLs back in that order.
                            List<String> temp = new ArrayList<>();
                            temp.add(coverFile.getAbsolutePath());
                            temp.add(localPath);
                            MLoadingDialog.showWithMessage(MyAlbumAct.this, "正在上传...");
                            new OssService(new OssService.picResultCallback() {
                                @Override
                                public void onSuccess(PutObjectResult putObjectResult, String objectKey, String filePath, List<UploadPicBean> urls) {
                                    if (isFinishing()) {
                                        MLoadingDialog.dismiss(MyAlbumAct.this);
                                        return;
                                    }
                                    // Saves only when exactly two URLs come back: the cover's URL
                                    // and size go in picUrl, width and height, and the video's URL
                                    // goes in sourceUrl.
                                    if (null != urls && urls.size() == 2) {
                                        //保存相册
                                        SaveUserAlbumRequestBean request = new SaveUserAlbumRequestBean();
                                        request.setSourceType(2); // 1:图片  2:视频
                                        request.setPicUrl(urls.get(0).getPic());
                                        request.setWidth(urls.get(0).getWidth());
                                        request.setHeight(urls.get(0).getHeight());
                                        request.setSourceUrl(urls.get(1).getPic());
                                        saveUserAlbumPresenter.saveUserAlbum(request);
                                    }
                                }

                                @Override
                                public void onError() {
                                    MLoadingDialog.dismiss(MyAlbumAct.this);
                                }

                                @Override
                                public void onProgress(float percent) {

                                }
                            }, MyAlbumAct.this).multiPutFiles(temp, OssService.POSTBAR_PATH);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //拍照保存到相册
    private void takePhotoForAlbum() {
        // Opens the camera directly; the captured photo then takes the same compress-and-upload
        // path as a gallery pick.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<String> temp = new ArrayList<>();
                        for (LocalMedia media : result) {
                            temp.add(QFileUtils.getValidFile(media).getAbsolutePath());
                        }
                        compressAndUploadPics(temp);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //压缩后上传图片
    private void compressAndUploadPics(List<String> originPaths) {
        // The loading dialog shown here is dismissed on a compression error, in onError, or in
        // onSaveUserAlbumSuccess or onSaveUserAlbumFailure after the save.
        MLoadingDialog.showWithMessage(MyAlbumAct.this, "正在上传...");
        // Wraps the whole path list as a single item. Luban's blocking get runs on the io
        // scheduler and the upload starts back on the main thread. A compression exception reaches
        // the error consumer, which closes the dialog.
        Flowable.just(originPaths)
                .map(paths -> Luban.with(MyAlbumAct.this)
                        .load(paths)
                        .setTargetDir(PathUtils.getCompressPath())
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        //上传至阿里云服务器
                        List<String> temp = new ArrayList<>();
                        for (File file : files) {
                            temp.add(file.getAbsolutePath());
                        }
                        new OssService(new OssService.picResultCallback() {
                            @Override
                            public void onSuccess(PutObjectResult putObjectResult, String objectKey, String filePath, List<UploadPicBean> urls) {
                                if (isFinishing()) {
                                    MLoadingDialog.dismiss(MyAlbumAct.this);
                                    return;
                                }
                                // Only the first returned URL is saved, with source type 1 and its
                                // width and height; no picUrl is set for pictures.
                                if (null != urls && urls.size() != 0) {
                                    //保存相册
                                    SaveUserAlbumRequestBean request = new SaveUserAlbumRequestBean();
                                    request.setSourceType(1); // 1:图片  2:视频
                                    request.setSourceUrl(urls.get(0).getPic());
                                    request.setWidth(urls.get(0).getWidth());
                                    request.setHeight(urls.get(0).getHeight());
                                    saveUserAlbumPresenter.saveUserAlbum(request);
                                }
                            }

                            @Override
                            public void onError() {
                                MLoadingDialog.dismiss(MyAlbumAct.this);
                            }

                            @Override
                            public void onProgress(float percent) {

                            }
                        }, MyAlbumAct.this).multiPutFiles(temp, OssService.POSTBAR_PATH);
                    }
                }, throwable -> MLoadingDialog.dismiss(MyAlbumAct.this));
    }

    /**
     * 截取视频的一帧图像作为封面
     */
    private void generateCover(String videoName, File videoFile) {
        // When the video file does not exist, coverFile is left unchanged.
        if (videoFile.exists()) {
            String coverName;
            String[] temp;
            // The cover name is the video name before its first dot: "clip.final.mp4" splits into
            // [clip, final, mp4] and gives "clip.jpg". An empty name, or one made only of dots
            // such as "...", whose split returns zero parts, falls back to the current time in
            // milliseconds.
            if (TextUtils.isEmpty(videoName)) {
                coverName = System.currentTimeMillis() + ".jpg";
            } else {
                temp = videoName.split("\\.");
                if (temp.length > 0) {
                    coverName = temp[0] + ".jpg";
                } else {
                    coverName = System.currentTimeMillis() + ".jpg";
                }
            }
            String saveCoverPath = PathUtils.getCompressPath() + File.separator + coverName;
            File temp0 = new File(saveCoverPath);
            // An existing file at that path is reused as the cover, without reading the video
            // again.
            if (temp0.exists()) {
                coverFile = temp0;
            } else {
                // getFrameAtTime with no arguments returns a representative frame. The retriever
                // is released in finally even if setDataSource throws, while that exception still
                // reaches the caller; errors from release itself are ignored.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                Bitmap bitmap;
                try {
                    mmr.setDataSource(videoFile.getAbsolutePath());
                    bitmap = mmr.getFrameAtTime();
                } finally {
                    try {
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }
                // Writes the frame as a JPEG and recycles the bitmap afterwards; when saving
                // fails, coverFile is set to null so the caller stops with a toast.
                if (ImageUtils.save(bitmap, saveCoverPath, Bitmap.CompressFormat.JPEG, true)) {
                    coverFile = new File(saveCoverPath);
                } else {
                    coverFile = null;
                }
            }
        }
    }
}
