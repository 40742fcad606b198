/*
 * Uploads local files to an Alibaba Cloud OSS bucket through one shared client. Each object key
 * joins a per-user prefix, a strictly increasing millisecond folder and the file name, with the
 * image or video size or an index added to the name. The batch methods run one blocking putObject
 * per file on RxJava's io scheduler, retry each file once, drop the failed ones and pass the rest
 * to a Callback. uploadPathsIndexed also reports combined progress and sorts by input position.
 */
package com.yz.live.basicres.net.service;

import app.obvato.ObvaToCallbackDefaults;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.OssConfig;
import com.yz.live.basicres.net.function.UploadLogRetryFunction;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.basicres.utils.MediaUtils;
import com.yz.live.yequ.BuildConfig;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nullable;

import org.reactivestreams.Publisher;

public class OssService {

    public OSS ossClient;
    public String bucketName;
    /**
     * Set when the singleton is created and refreshed each time a key is built, so the uid in
     * the prefix follows the current user. Without ENABLE_FLAG all keys fall under test/android/.
     */
    public String objectKeyPrefix = BuildConfig.ENABLE_FLAG ? ("hb/android/" + YzUserManager.getUid() + "/") : "test/android/";
    /**
     * Maps object key to bytes sent. Concurrent upload callbacks write it, and each
     * uploadPathsIndexed call clears it, so overlapping batches share one map. Each batch sums
     * its own progress from a separate map.
     */
    public Map<String, Long> uploadProgress = new ConcurrentHashMap<>();

    /**
     * The last millisecond value handed out as a key folder; only nextKeyTime updates it.
     */
    private final AtomicLong lastKeyTime = new AtomicLong();

    private String currentKeyPrefix() {
        objectKeyPrefix = BuildConfig.ENABLE_FLAG ? ("hb/android/" + YzUserManager.getUid() + "/") : "test/android/";
        return objectKeyPrefix;
    }

    /**
     * Returns a value no earlier than the clock and strictly greater than any earlier result, even
     * across threads. With last = 1000 and a clock reading of 1000 it returns 1001. If another
     * thread changes lastKeyTime between get and compareAndSet, the loop tries again with the new
     * value.
     */
    private long nextKeyTime() {
        while (true) {
            long last = lastKeyTime.get();
            long next = Math.max(System.currentTimeMillis(), last + 1);
            if (lastKeyTime.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * isNeedProgress decides whether uploadPathsIndexed attaches a progress listener. onProgress
     * then gets a fraction of the batch's total bytes, capped at 1, on the main thread.
     */
    public interface Callback {
        default boolean isNeedProgress() { return ObvaToCallbackDefaults.$default$isNeedProgress(this); }

        /**
         * Gets only the files that uploaded, so the list can be shorter than the input, or empty.
         */
        void onSuccess(List<ObjectBean> result);

        default void onProgress(float progress) { ObvaToCallbackDefaults.$default$onProgress(this, progress); }

        default void onError() { ObvaToCallbackDefaults.$default$onError(this); }
    }

    /**
     * The JVM initializes Holder, and so builds the instance, on first access, such as the first
     * getInstance call.
     */
    public static class Holder {
        public static OssService instance = new OssService();

        public static OssService getInstance() {
            return instance;
        }
    }

    public static OssService getInstance() {
        return Holder.getInstance();
    }

    private OssService() {
        // Signs each request's content on the device with OSSUtils.sign, fetching the secret from
        // OssConfig for each signature rather than keeping it.
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign("YOUR_ACCESS_KEY_ID", OssConfig.getDecryptedSecret(), content);
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(9);
        // The SDK retries a failed request up to 2 times inside putObject, beneath the one
        // RxJava-level retry each upload also gets.
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(Utils.getApp(), OssConfig.getEndpoint(), credentialProvider, conf);
        bucketName = OssConfig.getBucketName();
    }


    private String buildKey(File file) {
        return buildSizedKey(file, -1, -1);
    }

    /**
     * 构建对象在OSS存储中的key
     */
    private String buildIndexedKey(File file, int dynamicIndex) {
        String name = file.getName();
        // Only a name with exactly one dot is renamed; "a.b.mp3", or a name with no extension,
        // keeps its form.
        if (dynamicIndex > 0) {
            String[] names = name.split("\\.");
            if (names.length == 2) {
                name = names[0] + "_" + dynamicIndex + "." + names[1];
            }
        }
        // The millisecond folder keeps same-named files apart, e.g. "<prefix><millis>/a_2.mp3".
        // Each build takes a distinct millisecond value, so two builds in this process never share a folder.
        return currentKeyPrefix() + nextKeyTime() + File.separator + name;
    }

    /**
     * 构建对象在OSS存储中的key
     */
    private String buildSizedKey(File file, int width, int height) {
        String name = file.getName();
        // Both sizes must be positive, so the -1 pair from buildKey leaves the name unchanged;
        // "p.jpg" at 640 by 480 becomes "p_640x480.jpg".
        if (width > 0 && height > 0) {
            String[] names = name.split("\\.");
            if (names.length == 2) {
                name = names[0] + "_" + width + "x" + height + "." + names[1];
            }
        }
        return currentKeyPrefix() + nextKeyTime() + File.separator + name;
    }

    /**
     * 上传单个文件到阿里云OSS
     */

    public Disposable uploadFile(String filePath, @Nullable Callback callback) {
        // The callback still receives a list, which is empty when the upload fails.
        List<String> list = new ArrayList<>(1);
        list.add(filePath);
        return uploadPathList(list, callback);
    }


    /**
     * 上传多个文件到阿里云OSS
     */
    public Disposable uploadPathList(@NonNull List<String> localPaths, @Nullable Callback callback) {
        // Each path gets its own inner Flowable observed on the io scheduler, so flatMap runs the
        // blocking uploads concurrently and merges the results in completion order, not input
        // order.
        return Flowable.fromIterable(localPaths)
                .flatMap(new Function<String, Publisher<ObjectBean>>() {
                    @Override
                    public Publisher<ObjectBean> apply(String paths) throws Exception {
                        // uploadFileSync returns null for a missing file or an SDK exception.
                        // RxJava 2's map rejects null with a NullPointerException, which the
                        // per-file UploadLogRetryFunction treats as retryable. Such a file is
                        // therefore tried twice before onErrorReturn puts an empty ObjectBean in
                        // its place.
                        return Flowable.just(paths).observeOn(Schedulers.io()).map(new Function<String, ObjectBean>() {
                            @Override
                            public ObjectBean apply(String path) throws Exception {
                                return uploadFileSync(path);
                            }
                        }).
                                retryWhen(new UploadLogRetryFunction())
                                .onErrorReturn(new Function<Throwable, ObjectBean>() {
                                    @Override
                                    public ObjectBean apply(Throwable throwable) throws Exception {
                                        // The empty bean marks a failed file, and the filter below
                                        // removes it, so one file's failure does not fail the
                                        // batch.
                                        return new ObjectBean();
                                    }
                                });

                    }
                })
                .filter(new Predicate<ObjectBean>() {
                    @Override
                    public boolean test(ObjectBean s) throws Exception {
                        return !TextUtils.isEmpty(s.objectName) && !TextUtils.isEmpty(s.filePath);
                    }
                })
                .toList()
                .toFlowable()

                .subscribe(new Consumer<List<ObjectBean>>() {
                    @Override
                    public void accept(List<ObjectBean> objectBeans) throws Exception {
                        // No observeOn comes before this subscriber, so onSuccess runs on an io
                        // thread. An empty input list completes at once, on the calling thread,
                        // with an empty list.
                        if (callback != null) {
                            callback.onSuccess(objectBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }


    /**
     * 上传项目文件
     */

    public Disposable uploadFilesIndexed(@NonNull List<File> fileList, final int dynamicIndex, @Nullable final Callback callback) {
        int size = fileList.size();
        List<String> pathList = new ArrayList<>(size);
        for (File file : fileList) {
            pathList.add(file.getAbsolutePath());
        }
        return uploadPathsIndexed(pathList, dynamicIndex, callback);
    }

    /**
     * Unlike uploadPathList, this sorts results by input position and delivers them on the main
     * thread, and it can report combined byte progress.
     */
    public Disposable uploadPathsIndexed(@NonNull List<String> fileList, final int dynamicIndex, @Nullable final Callback callback) {
        int size = fileList.size();
        final List<String[]> pathList = new ArrayList<>(size);
        long total = 0;
        for (int i = 0; i < size; i++) {
            String p = fileList.get(i);
            File file = new File(p);
            // Validation runs before anything is subscribed. The first missing path or directory
            // throws IllegalArgumentException straight to the caller, and nothing in the batch is
            // uploaded.
            if (!file.exists() || !file.isFile()) {
                LiveRoomLogger.getInstance().enqueueLog("putDynamicFileWithPath->OssService上传file不存在或者不是文件");
                throw new IllegalArgumentException("文件不存在或错误");
            }
            total += FileUtils.getFileLength(p);
            // Pairs each path with its input position as a string, such as {path, "2"} for the
            // third file. The map step parses it back into ObjectBean.index for the final sort.
            pathList.add(new String[]{p,String.valueOf(i)});
        }

        final long totalSize = total;
        uploadProgress.clear();
        final Map<String, Long> batchProgress = new ConcurrentHashMap<>();
        return Flowable.fromIterable(pathList).flatMap(new Function<String[], Publisher<ObjectBean>>() {
            @Override
            public Publisher<ObjectBean> apply(String[] args) throws Exception {
                return Flowable.just(args).observeOn(Schedulers.io()).map(new Function<String[], ObjectBean>() {
                    @Override
                    public ObjectBean apply(String[] p) throws Exception {
                        String path = p[0];
                        int index = FormatUtils.parseInt(p[1]);
                        File file = new File(path);
                        // The file can vanish between validation and this worker. The null result
                        // then takes the same NullPointerException-and-retry path as a failed put.
                        if (!file.exists() || !file.isFile()) {
                            LiveRoomLogger.getInstance().enqueueLog("OssService同步调用上传file不存在或者不是文件");
                            return null;
                        }
                        // Both values are -1 when the file is not a decodable image, which sends
                        // it to the video and audio checks.
                        int[] size = getImageSize(path);
                        String key;

                        if (size[0] == -1 && size[1] == -1) {
                            //小于0说明非图片类型，需要检描是否是音频或者视频
                            if (MediaUtils.isVideo(path)) {
                                //当前是视频类型文件
                                int[] videoSize = getVideoSize(file.getAbsolutePath());
                                // Video keys carry width by height from metadata, like images.
                                // Audio keys carry dynamicIndex instead, so every audio file in
                                // one batch gets the same suffix.
                                key = buildSizedKey(file, videoSize[0], videoSize[1]);
                            } else if (MediaUtils.isAudio(path)) {
                                key = buildIndexedKey(file, dynamicIndex);
                            } else {
                                LiveRoomLogger.getInstance().enqueueLog("OssService同步调用上传file类型不对，不是音频，视频或图片");
                                return null;
                            }
                        } else {
                            key = buildSizedKey(file, size[0], size[1]);
                        }

                        PutObjectRequest request = new PutObjectRequest(bucketName, key, file.getPath());
                        if (callback != null && callback.isNeedProgress()) {
                            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long requestSize) {
                                    // Records bytes per object key, then sums this batch's
                                    // entries. Files of 100 and 300 bytes give a totalSize of 400;
                                    // reports of 100 and 150 sum to 250, so progress is 0.625.
                                    uploadProgress.put(request.getObjectKey(), currentSize);
                                    batchProgress.put(request.getObjectKey(), currentSize);
                                    long currentTotal = 0;
                                    for (Map.Entry<String,Long> entry : batchProgress.entrySet()) {
                                        currentTotal += entry.getValue();
                                    }
                                    // A retried file gets a new key, so bytes from the abandoned
                                    // attempt stay in the sum; the clamp keeps the fraction at 1
                                    // or below.
                                    if (currentTotal > totalSize) {
                                        currentTotal = totalSize;
                                    }
                                    final float progress = currentTotal * 1.0f / totalSize * 1.0f;
                                    // This listener may fire on a background thread;
                                    // subscribeOn(mainThread) posts each onProgress call to the
                                    // main thread.
                                    Completable.fromAction(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            callback.onProgress(progress);
                                        }
                                    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                                }
                            });
                        }
                        try {
                            // Blocks this io thread until the upload ends. SDK exceptions are
                            // logged and become null, which retries the file once.
                            ossClient.putObject(request);
                            ObjectBean bean = new ObjectBean();
                            bean.setFilePath(path);
                            bean.setObjectName(key);
                            bean.setIndex(index);
                            return bean;
                        } catch (ClientException | ServiceException e) {
                            e.printStackTrace();
                            LiveRoomLogger.getInstance().enqueueLog("OssService同步调用上传抛出异常=" + e.toString());
                        }
                        return null;
                    }
                }).
                        retryWhen(new UploadLogRetryFunction()).onErrorReturn(new Function<Throwable, ObjectBean>() {
                    @Override
                    public ObjectBean apply(Throwable throwable) throws Exception {
                        return new ObjectBean();
                    }
                });
            }
        })
                .filter(new Predicate<ObjectBean>() {
                    @Override
                    public boolean test(ObjectBean s) throws Exception {
                        return !TextUtils.isEmpty(s.objectName) && !TextUtils.isEmpty(s.filePath);
                    }
                }).toList().toFlowable().doOnNext(new Consumer<List<ObjectBean>>() {
            @Override
            public void accept(List<ObjectBean> objectBeans) throws Exception {
                // Sorting by index restores input order, which flatMap's concurrent merge does not
                // keep.
                Collections.sort(objectBeans);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ObjectBean>>() {
            @Override
            public void accept(List<ObjectBean> objectBeans) throws Exception {
                if (callback != null) {
                    callback.onSuccess(objectBeans);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    // Per-file upload errors never arrive here, because onErrorReturn has already
                    // replaced them with empty beans.
                    callback.onError();
                }
            }
        });

    }

    /**
     * Blocking upload on the calling thread, keyed without a size suffix. Returns null when the
     * path does not exist or the SDK throws. The bean's index stays 0.
     */
    public ObjectBean uploadFileSync(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        String key = buildKey(file);
        PutObjectRequest request = new PutObjectRequest(bucketName, key, file.getPath());
        try {
            ossClient.putObject(request);
            ObjectBean bean = new ObjectBean();
            bean.setFilePath(filePath);
            bean.setObjectName(key);
            return bean;
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            LogUtils.e("OssService","同步调用上传抛出异常=" + e.toString());
        }
        return null;
    }

    public static int[] getVideoSize(String path) {
        return readVideoSize(path);
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header and allocate no bitmap. Both sizes
     * are -1 when the file cannot be decoded.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Reads width and height from the container metadata. A failure in setDataSource goes to the
     * caller, and the finally block still releases the retriever, swallowing any error from
     * release.
     */
    public static int[] readVideoSize(String filePath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filePath);
            String w = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return new int[]{FormatUtils.parseInt(w), FormatUtils.parseInt(h)};
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Result of one upload: the OSS key, the local path and, for indexed batches, the input
     * position. An empty key or path marks a failed upload, which is filtered out before
     * callbacks.
     */
    public static class ObjectBean implements Comparable<ObjectBean> {

        public String objectName;
        public String filePath;
        public int index;



        public String getFilePath() {
            return filePath;
        }

        public int getIndex() {
            return index;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        @Override
        public int compareTo(@NonNull ObjectBean other) {
            // Sorts in ascending index order. Indices come from list positions or stay 0, so the
            // subtraction cannot overflow.
            return this.getIndex() - other.getIndex();
        }

        @Override
        public String toString() {
            return "ObjectBean{" +
                    "objectName='" + objectName + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", index=" + index +
                    '}';
        }
    }
}
