/*
 * Lets the user pick one local image or one video for a sample slot, shows the pick or a frame of
 * the video, and hands it out through getItemBean. Tapping the picture opens a single-choice
 * gallery. Its callback fills either the image fields or the video fields, and on success clears
 * the other set and refreshes the preview, buttons and type (1 for image, 3 for video). For a
 * video, saveVideoThumb writes a thumbnail to the compress directory, and the video is accepted
 * only once that thumbnail exists. The delete button empties both sets and returns the item to
 * image mode.
 */
package com.yz.zl.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.SquareImageView;
import com.yz.zl.R;
import com.yz.zl.activity.AlbumVideoPlayAct;
import com.yz.zl.bean.HSLXEditTempBean;
import com.yz.zl.bean.HSLXSampleBean;

import java.io.File;
import java.util.List;

public class HSLXItemImgVideo extends HSLXItemCommon {

    /**
     * Image pick state; picExt is the MIME subtype, such as "jpeg" from "image/jpeg".
     */
    public File picFile;
    public String picExt;
    /**
     * Video pick state; videoTime is in whole seconds and videoPicFile is the saved thumbnail.
     */
    public File videoFile;
    public int videoTime;
    public File videoPicFile;
    public String videoExt;

    public TextView titleView;
    public SquareImageView hintView;
    public RoundedImageView picView;
    public ImageView deleteView;
    public ImageView videoCoverView;
    /**
     * Decides what tapping the hint does: 2 opens an image viewer, 3 plays the hint as a video,
     * and other values do nothing. It is assigned only after the super constructor has bound the
     * views, but it is read only at tap time.
     */
    public int sourceType;

    public HSLXItemImgVideo(Context context, HSLXSampleBean sample, int index, int sourceType) {
        super(context, sample, index);
        this.sourceType = sourceType;
    }

    /**
     * The delete button shows whenever either file is set. The video overlay shows only when a
     * video is set, so picking an image hides it.
     */
    private void updateButtons() {
        if (picFile == null && videoFile == null) {
            deleteView.setVisibility(View.GONE);
            videoCoverView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            if (videoFile != null) {
                videoCoverView.setVisibility(View.VISIBLE);
            } else {
                videoCoverView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The thumbnail is named after the text before the first dot of the video name: "clip.v2.mp4"
     * gives "clip.jpg", and ".mp4" gives ".jpg". A name made only of dots splits into an empty
     * array and falls back to a timestamp name. If the video file does not exist, videoPicFile
     * keeps its previous value.
     */
    private void saveVideoThumb(String videoFileName, File videoFile) {
        if (videoFile.exists()) {
            String tempName;
            if (TextUtils.isEmpty(videoFileName)) {
                tempName = System.currentTimeMillis() + ".jpg";
            } else {
                String[] arr = videoFileName.split("\\.");
                int len = arr.length;
                if (len > 0) {
                    tempName = arr[0] + ".jpg";
                } else {
                    tempName = System.currentTimeMillis() + ".jpg";
                }
            }
            String filePath = PathUtils.getCompressPath() + File.separator + tempName;
            File temp = new File(filePath);
            // An existing file at that path is reused as it is, with no frame extraction.
            if (temp.exists()) {
                videoPicFile = temp;
            } else {
                // The finally block frees the retriever even when setDataSource throws; that
                // exception still reaches the caller.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap;
                try {
                    retriever.setDataSource(videoFile.getAbsolutePath());
                    bitmap = retriever.getFrameAtTime();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // The last argument recycles the bitmap after saving. A failed save leaves
                // videoPicFile null, which the picker callback treats as a failed video pick.
                boolean isSuccess = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG, true);
                if (isSuccess) {
                    videoPicFile = new File(filePath);
                } else {
                    videoPicFile = null;
                }
            }
        }
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        hintView = (SquareImageView) findViewById(R.id.riv_hint);
        picView = (RoundedImageView) findViewById(R.id.riv_pic);
        deleteView = (ImageView) findViewById(R.id.iv_delete);
        videoCoverView = (ImageView) findViewById(R.id.iv_video_cover);
    }

    /**
     * Takes the text after the last slash of the MIME type, so "image/png" gives "png". A null
     * media, an empty type or a type without a slash gives an empty string.
     */
    private void parseImageExt(LocalMedia media) {
        if (media == null) {
            picExt = "";
            return;
        }
        String mimeString = media.getMimeType();
        if (TextUtils.isEmpty(mimeString)) {
            picExt = "";
            return;
        }
        String[] arr = mimeString.split("/");
        int len = arr.length;
        if (len > 1) {
            picExt = arr[len - 1];
        } else {
            picExt = "";
        }
    }

    /**
     * Same rule as parseImageExt, for videos: "video/mp4" gives "mp4".
     */
    private void parseVideoExt(LocalMedia media) {
        if (media == null) {
            videoExt = "";
            return;
        }
        String mimeString = media.getMimeType();
        if (TextUtils.isEmpty(mimeString)) {
            videoExt = "";
            return;
        }
        String[] arr = mimeString.split("/");
        int len = arr.length;
        if (len > 1) {
            videoExt = arr[len - 1];
        } else {
            videoExt = "";
        }
    }

    /**
     * Puts the add placeholder back into the preview, after a delete.
     */
    private void loadAddImage() {
        GlideApp.with(context)
                .load(R.mipmap.ic_hslx_edit_add_img)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(picView);
    }

    /**
     * Does nothing once the host activity is finishing. The gallery allows one item, images or
     * videos, with no camera, GIF or crop. Output is compressed into the compress directory.
     * Videos are limited to 5 to 180 seconds and the MP4 suffix.
     */
    private void openMediaPicker() {
        if (isActivityFinished()) {
            return;
        }
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(200)
                .videoMinSecond(5)
                .videoMaxSecond(180)
                .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // In single selection mode only the first entry is read.
                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null) {
                            ToastUtils.showShort("文件不存在");
                            return;
                        }
                        // The image branch clears every video field first, so a previous video is
                        // dropped even if the new image then turns out to be missing.
                        if (localMedia.getMimeType().startsWith("image")) {
                            videoFile = null;
                            videoPicFile = null;
                            videoExt = null;
                            videoTime = 0;
                            parseImageExt(result.get(0));
                            picFile = QFileUtils.getValidFile(localMedia);
                            if (!picFile.exists()) {
                                ToastUtils.showShort("文件不存在");
                                picFile = null;
                                picExt = "";
                            } else {
                                loadImage(picView, picFile.getAbsolutePath());
                                updateButtons();
                                setType(1);
                            }
                        } else if (localMedia.getMimeType().startsWith("video")) {
                            // The duration is in milliseconds and is truncated to seconds, so
                            // 15300 gives 15.
                            String videoFileName = result.get(0).getFileName();
                            videoFile = QFileUtils.getValidFile(localMedia);
                            videoTime = (int) (result.get(0).getDuration() / 1000);
                            LogUtils.debug("ccc0804", "videoTime = " + videoTime);
                            saveVideoThumb(videoFileName, videoFile);
                            parseVideoExt(result.get(0));
                            // The video is accepted only if both the video and its thumbnail
                            // exist. Only then is the image state cleared and the type switched to
                            // 3.
                            if (videoFile.exists() && videoPicFile != null && videoPicFile.exists()) {
                                picFile = null;
                                picExt = null;
                                loadImage(picView, videoPicFile.getAbsolutePath());
                                updateButtons();
                                setType(3);
                            } else {
                                // On failure the video fields are reset, but picFile, the preview
                                // and type stay as they were.
                                ToastUtils.showShort("文件不存在");
                                videoTime = 0;
                                videoFile = null;
                                videoPicFile = null;
                                videoExt = "";
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Loads at the source's original size instead of the view's size.
     */
    private void loadHintImage(ImageView imageView, String url) {
        GlideApp.with(context)
                .load(url)
                .override(Target.SIZE_ORIGINAL)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }

    private void loadImage(ImageView imageView, String url) {
        GlideApp.with(context)
                .load(url)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }


    /**
     * Title and hint image are bound here, during initView. Each tap handler returns early on a
     * fast repeated tap.
     */
    private void setListeners() {
        titleView.setText(getItemTitle());
        loadHintImage(hintView, getHint());
        picView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                openMediaPicker();
            }
        });
        hintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // The hint is the sample content, used as the media address; when it is empty
                // there is nothing to show.
                String hintUrl = getHint();
                if (TextUtils.isEmpty(hintUrl)) {
                    return;
                }
                if (sourceType == 2) {
                    new XPopup.Builder(context)
                            .asImageViewer(hintView,
                                    hintUrl, new XpopImageLoader())
                            .isShowSaveButton(false)
                            .show();
                } else if (sourceType == 3) {
                    AlbumVideoPlayAct.start(context, hintUrl);
                }
            }
        });
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // Clearing everything and setting type 1 means getItemBean reports incomplete
                // content until a new pick is made.
                picFile = null;
                picExt = null;
                videoPicFile = null;
                videoFile = null;
                videoExt = null;
                videoTime = 0;
                setType(1);
                loadAddImage();
                updateButtons();
            }
        });
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_hslx_edit_img_video, this, true);
        // findViews must run first, because setListeners uses the views it finds.
        findViews();
        setListeners();
    }

    /**
     * Nothing to free here: saveVideoThumb already releases its retriever.
     */
    @Override
    public void release() {

    }

    /**
     * Returns null after a toast when the current type's files are missing. Returns null without a
     * toast for any type other than 1 or 3. The image bean uses the image path as its local cover.
     * The video bean uses the thumbnail as cover and the video path as local video. Both record
     * the size in kilobytes from getFileSizeKb.
     */
    @Override
    public HSLXEditTempBean getItemBean() {
        HSLXEditTempBean sampleBean = null;
        if (type == 1) {
            if (picFile != null && picFile.exists()) {
                sampleBean = new HSLXEditTempBean(type, getTime());
                sampleBean.setPicFile(picFile);
                sampleBean.setPicExt(picExt);
                sampleBean.setFileSize(getFileSizeKb(picFile.getAbsolutePath()));
                sampleBean.setName("图片");
                sampleBean.setLocalCover(picFile.getAbsolutePath());
            } else {
                ToastUtils.showShort("请完善内容");
            }
        } else if (type == 3) {
            if (videoFile != null && videoFile.exists() && videoPicFile != null && videoPicFile.exists()) {
                sampleBean = new HSLXEditTempBean(type, getTime());
                sampleBean.setVideoFile(videoFile);
                sampleBean.setVideoPicFile(videoPicFile);
                sampleBean.setVideoExt(videoExt);
                sampleBean.setVideoTime(videoTime);
                sampleBean.setFileSize(getFileSizeKb(videoFile.getAbsolutePath()));
                sampleBean.setName("视频");
                sampleBean.setLocalVideo(videoFile.getAbsolutePath());
                sampleBean.setLocalCover(videoPicFile.getAbsolutePath());
            } else {
                ToastUtils.showShort("请完善内容");
            }
        }
        return sampleBean;
    }
}
