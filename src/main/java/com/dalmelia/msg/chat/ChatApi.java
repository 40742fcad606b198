/*
 * Uploads chat media to object storage and, once the upload succeeds, rewrites the stored chat row
 * found by its sequence number sn and sends the message through IMClient. Audio, map and video
 * keep the full attachment in the stored row and send a clone that carries only remote fields;
 * image stores the bare URL and sends the row itself. Each send task is recorded in pendingTasks
 * so cancelTask can find it later. uploadFile and uploadFiles only upload and report keys and URLs
 * through LoadCallback, and the video path first writes a JPEG thumbnail to disk.
 */
package com.dalmelia.msg.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LongSparseArray;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.util.Lg;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;
import com.dalmelia.ui.primsg.attachment.MapAttachment;
import com.dalmelia.ui.primsg.attachment.VideoAttachment;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.yz.baselib.event.UploadPicUrlEvent;
import com.yz.baselib.net.oss.OssConfig;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import chat.LoadCallbackDefaults;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import sollelio.Comm;

public class ChatApi {
    public static final String TAG = "ChatApi";
    public static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");
    public static LongSparseArray<NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>> pendingTasks = new LongSparseArray<>();

    /**
     * Returns the live pendingTasks map itself, not a copy, so puts made through it change the
     * shared state.
     */
    public static LongSparseArray getTasks() {
        return pendingTasks;
    }

    /**
     * An unknown seq does nothing. A known task is always dropped from pendingTasks, but
     * IMClient.cancelMsg runs only when isFinishCancel is true, so passing false just forgets the
     * task.
     */
    public static void cancelTask(long seq, boolean isFinishCancel) {
        NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> task = pendingTasks.get(seq);
        if (task != null) {
            if (isFinishCancel) {
                IMClient.getInstance().cancelMsg(task);
            }
            pendingTasks.remove(seq);
        }
    }

    public static void uploadAudio(final AudioAttachment attachment, final long sn, final Context context, final LoadCallback loadCallback) {
        OssService ossService = new OssService(4, context);
        ossService.putFileWithCallback(attachment.getPath(), new OssService.Callback() {
            @Override
            public void onSuccess(List<OssService.ObjectBean> objectBeans) {
                // Only the first returned object is used, and its URL is OssConfig.BUCKET_URL
                // followed by the key: key a/b.amr gives BUCKET_URL + a/b.amr.
                String objectKey = objectBeans.get(0).getObjectKey();
                String url = OssConfig.BUCKET_URL + objectKey;
                attachment.setUrl(url);
                LogUtils.debug("zyfff", "上传音频成功 url = " + url);
                ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
                ImChatBean chatBean = chatBeanDb.queryBySn(sn);
                if (chatBean != null) {
                    // The clone is taken before the stored row's attach changes; its attach is
                    // replaced below with the path-free version.
                    ImChatBean chatBean1 = chatBean.clone();
                    // The stored row keeps the full attachment JSON, including the local path set
                    // on attachment.
                    chatBean.setAttach(attachment.toJson(false));
                    chatBeanDb.update(chatBean);

                    // Rebuilt from the same JSON and then given an empty path, so the outgoing
                    // message carries the uploaded URL but no local file path.
                    AudioAttachment attachment1 = new AudioAttachment(attachment.toJson(false));
                    attachment1.setPath("");

                    chatBean1.setAttach(attachment1.toJson(false));

                    ChatTask task = new ChatTask(chatBean1, chatBean1.getExtrasMap());
                    IMClient.getInstance().sendMsg(task);
                    // Registered under the row's sequence number so cancelTask(seq, ...) can later
                    // cancel or forget this send.
                    ChatApi.getTasks().put(chatBean.getSequenceNumber(), task);

                    // Called only when the upload succeeded and the row was found. onError
                    // notifies loadCallback through onLoadFail.
                    if (loadCallback != null) {
                        loadCallback.onLoadSuccess(objectKey, url);
                    }
                }
            }

            @Override
            public void onError() {
                LogUtils.debug("zyfff", "上传音频失败，请重试");
                if (loadCallback != null) {
                    loadCallback.onLoadFail();
                }
            }

        });
    }

    /**
     * Uploads one file and reports only its key and URL; no chat row is touched and nothing is
     * sent.
     */
    public static void uploadFile(File file, Context context, LoadCallback loadCallback) {
        OssService ossService = new OssService(4, context);
        ossService.putFileWithCallback(file.getAbsolutePath(), new OssService.Callback() {
            @Override
            public void onSuccess(List<OssService.ObjectBean> objectBeans) {
                String objectKey = objectBeans.get(0).getObjectKey();
                String url = OssConfig.BUCKET_URL + objectKey;
                if (loadCallback != null) {
                    loadCallback.onLoadSuccess(objectKey, url);
                }
            }

            @Override
            public void onError() {
                if (loadCallback != null) {
                    loadCallback.onLoadFail();
                }
            }
        });
    }

    public static void uploadFiles(List<File> files, Context context, LoadCallback loadCallback) {
        OssService ossService = new OssService(4, context);
        ossService.multiPut(files, new OssService.Callback() {
            @Override
            public void onSuccess(List<OssService.ObjectBean> objectBeans) {
                List<String> objectKeys = new ArrayList<>();
                List<String> urls = new ArrayList<>();
                // Keys and URLs stay index-aligned in the order the beans were returned: keys a
                // and b give URLs BUCKET_URL + a and BUCKET_URL + b.
                for (OssService.ObjectBean objectBean : objectBeans) {
                    objectKeys.add(objectBean.getObjectKey());
                    urls.add(OssConfig.BUCKET_URL + objectBean.getObjectKey());
                }
                if (loadCallback != null) {
                    loadCallback.onLoadSuccess(objectKeys, urls);
                }
            }

            @Override
            public void onError() {
                if (loadCallback != null) {
                    loadCallback.onLoadFail();
                }
            }
        });
    }

    /**
     * Uploads an image for row sn. On failure it only logs, so the row stays as it was and no
     * message is sent.
     */
    public static void uploadImage(File file, final long sn, Context context) {
        OssService ossService = new OssService(4, context);
        ossService.putFileWithCallback(file.getAbsolutePath(), new OssService.Callback() {
            @Override
            public void onSuccess(List<OssService.ObjectBean> objectBeans) {
                String objectKey = objectBeans.get(0).getObjectKey();
                // Listeners get the bare object key, and it is posted before the row lookup, so
                // they hear of the upload even if row sn is missing.
                EventBus.getDefault().post(new UploadPicUrlEvent(objectKey));
                String url = OssConfig.BUCKET_URL + objectKey;
                ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
                ImChatBean chatBean = chatBeanDb.queryBySn(sn);
                if (chatBean != null) {
                    // Unlike audio, map and video, the attach field becomes the plain URL string
                    // rather than attachment JSON, and the same row object is sent without
                    // cloning.
                    chatBean.setAttach(url);
                    chatBeanDb.update(chatBean);
                    ChatTask task = new ChatTask(chatBean, chatBean.getExtrasMap());
                    IMClient.getInstance().sendMsg(task);
                    ChatApi.getTasks().put(chatBean.getSequenceNumber(), task);
                }
            }

            @Override
            public void onError() {
                Lg.e(TAG, "消息" + sn + "图片上传失败：");
            }

        });
    }

    /**
     * Uploads the map screenshot at attachment's path, then stores and sends the location message
     * for row sn.
     */
    public static void uploadMap(final MapAttachment attachment, final long sn, Context context) {
        OssService ossService = new OssService(4, context);
        ossService.putFileWithCallback(attachment.getPath(), new OssService.Callback() {
            @Override
            public void onSuccess(List<OssService.ObjectBean> objectBeans) {
                String objectKey = objectBeans.get(0).getObjectKey();
                String url = OssConfig.BUCKET_URL + objectKey;
                ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
                ImChatBean chatBean = chatBeanDb.queryBySn(sn);
                if (chatBean != null) {
                    ImChatBean chatBean1 = chatBean.clone();
                    attachment.setMapShot(url);
                    chatBean.setAttach(attachment.toJson(false));
                    chatBeanDb.update(chatBean);

                    // The sent attachment is built field by field from title, content, coordinates
                    // and the screenshot URL, leaving out the local screenshot path.
                    MapAttachment attachment1 = new MapAttachment();
                    attachment1.setTitle(attachment.getTitle());
                    attachment1.setContent(attachment.getContent());
                    attachment1.setLatitude(attachment.getLatitude());
                    attachment1.setLongitude(attachment.getLongitude());
                    attachment1.setMapShot(url);
                    chatBean1.setAttach(attachment1.toJson(false));

                    // The task takes the clone with the remote-only attachment but uses the extras
                    // map of the stored row.
                    ChatTask task = new ChatTask(chatBean1, chatBean.getExtrasMap());
                    IMClient.getInstance().sendMsg(task);
                    ChatApi.getTasks().put(chatBean.getSequenceNumber(), task);
                }
            }

            @Override
            public void onError() {
                Lg.e(TAG, "消息" + sn + "地图上传失败：");
            }

        });
    }

    /**
     * Writes a cover JPEG next to the given picture path, uploads the cover and the video
     * together, then stores and sends row sn; on failure it only logs.
     */
    public static void uploadVideo(final VideoAttachment videoAttachment, final long sn, Context context) {
        String picPath = videoAttachment.getPicPath();
        // The last path segment is swapped for the current time in milliseconds: /x/cover.png
        // becomes /x/123.jpg when the clock reads 123.
        String[] picArr = picPath.split(File.separator);
        String picName = picArr[picArr.length - 1];
        String newPicPath = picPath.replace(picName, System.currentTimeMillis() + ".jpg");
        // Its result is not checked, so the upload below goes ahead whether or not a thumbnail was
        // written.
        saveVideoThumbnail(videoAttachment.getVideoPath(), newPicPath);

        // Order matters: the cover goes first and the video second, and onSuccess reads the
        // returned objects at indices 0 and 1 to match.
        List<File> list = new ArrayList<>();
        list.add(new File(newPicPath));
        list.add(new File(videoAttachment.getVideoPath()));
        OssService ossService = new OssService(4, context);
        ossService.multiPut(list, new OssService.Callback() {
            @Override
            public void onSuccess(List<OssService.ObjectBean> objectBeans) {
                String picKey = objectBeans.get(0).getObjectKey();
                String videoKey = objectBeans.get(1).getObjectKey();
                String picUrl = OssConfig.BUCKET_URL + picKey;
                String videoUrl = OssConfig.BUCKET_URL + videoKey;
                videoAttachment.setPicUrl(picUrl);
                videoAttachment.setVideoUrl(videoUrl);
                LogUtils.debug("zyfff", "上传短视频封面成功 url = " + picUrl);
                LogUtils.debug("zyfff", "上传短视频成功 url = " + videoUrl);

                ChatDb<ImChatBean> chatBeanDb = new ChatBeanDb();
                ImChatBean chatBean = chatBeanDb.queryBySn(sn);
                if (chatBean != null) {
                    ImChatBean chatBean1 = chatBean.clone();
                    chatBean.setAttach(videoAttachment.toJson(false));
                    chatBeanDb.update(chatBean);

                    // The outgoing attachment holds only the two URLs and the duration, so neither
                    // local path is sent.
                    VideoAttachment videoAttachment1 = new VideoAttachment();
                    videoAttachment1.setVideoUrl(videoUrl);
                    videoAttachment1.setPicUrl(picUrl);
                    videoAttachment1.setDuration(videoAttachment.getDuration());

                    chatBean1.setAttach(videoAttachment1.toJson(false));
                    ChatTask task = new ChatTask(chatBean1, chatBean.getExtrasMap());
                    IMClient.getInstance().sendMsg(task);
                    ChatApi.getTasks().put(chatBean1.getSequenceNumber(), task);
                }
            }

            @Override
            public void onError() {
                LogUtils.debug("zyfff", "上传短视频失败，请重试");
            }
        });
    }

    /**
     * Does nothing if a file already exists at imagePath; otherwise it extracts a MINI_KIND frame.
     * True means a bitmap was obtained and handed to saveBitmap, which also recycles it; false
     * means the file existed or no frame came out.
     */
    public static boolean saveVideoThumbnail(String videoPath, String imagePath) {
        if (!fileExists(imagePath)) {
            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            if (videoThumbnail != null) {
                saveBitmap(videoThumbnail, imagePath, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty paths count as missing without touching the file system.
     */
    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Filled by addLoadCallback and emptied by removeLoadCallback; List.remove drops only the
     * first equal entry, so a callback added twice needs two removals.
     */
    public static List<LoadCallback> loadCallbacks = new ArrayList<>();

    public static void addLoadCallback(LoadCallback loadCallback) {
        loadCallbacks.add(loadCallback);
    }

    /**
     * Writes the bitmap as JPEG at quality 80. Returns false for a null bitmap or empty path,
     * without recycling, or when the file cannot be opened; an IOException on close is swallowed.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        if ((bitmap == null) || TextUtils.isEmpty(path)) {
            return false;
        }
        BufferedOutputStream bos = null;
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
            }

            // Recycling in finally frees the bitmap on both success and open failure, so callers
            // passing true must not use it afterwards.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public static void removeLoadCallback(LoadCallback loadCallback) {
        loadCallbacks.remove(loadCallback);
    }

    /**
     * The default methods forward to LoadCallbackDefaults, so implementers override only the
     * outcomes they need; single uploads call the key/url form and uploadFiles the list form.
     */
    public interface LoadCallback {
        default void onLoadSuccess(String key, String url) {
            LoadCallbackDefaults.$default$onLoadSuccess(this, key, url);
        }

        default void onLoadSuccess(List<String> keys, List<String> urls) {
            LoadCallbackDefaults.$default$onLoadSuccess(this, keys, urls);
        }

        default void onLoadFail() {
            LoadCallbackDefaults.$default$onLoadFail(this);
        }
    }

}
