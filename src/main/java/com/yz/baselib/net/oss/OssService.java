/*
 * Uploads local files to OSS buckets and deletes objects there, reporting results through one of
 * two callback styles. The constructor taking a picResultCallback builds ossClient, which putFile,
 * the delete methods and both multiPutFiles variants use. The constructor taking a type builds
 * typedOssClient and sets that type's bucket; multiPut, uploadFile and putFileWithCallback use
 * that client, so callers must pick the constructor that matches the methods they call. multiPut
 * sends each file through uploadFile and counts outcomes in shared atomic counters and maps;
 * retryAsyncPut resubmits failures once, then notifyMultiPutCompleted sorts results back into
 * input order and reset clears the shared state. The multiPutFiles variants track a batch instead
 * in uploadedKeys, failedFiles and completedCount, changed under a lock on the instance.
 */
package com.yz.baselib.net.oss;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.log.JyLogger;
import com.yz.baselib.net.oss.entity.UploadPicBean;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class OssService {

    /**
     * Upload types: they choose the bucket in resolveBucketPath and the key folder in
     * resolveFolder. Any other value, including the 0 left by the picResultCallback constructor,
     * falls to defaultPath and POSTBAR_PATH.
     */
    public static final int TYPE_AVATAR_DEFAULT = 1;
    public static final int TYPE_USER_PIC = 2;
    public static final int TYPE_MSG = 3;
    public static final int TYPE_IM = 4;
    public static final int TYPE_DATED = 5;

    /**
     * Bucket for every type except TYPE_IM and TYPE_DATED. As an instance initializer it is set
     * before either constructor body runs.
     */
    public String defaultPath = OssConfig.bucket;
    /**
     * Both constructors read this for the client and for the Host header; it is already set when
     * the constructor body reads it.
     */
    public String endpoint = OssConfig.endpoint;

    // 帖子
    public static final String POSTBAR_PATH = "paradisesc/postbar/android/" + UserManager.getUid() + "/";
    // 头像
    public static final String AVATAR_PATH = "paradisesc/avatar/android/" + UserManager.getUid() + "/";
    // 用户图片
    public static final String USER_PIC_PATH = "paradisesc/user-pic/android/" + UserManager.getUid() + "/";
    // 举报图片
    public static final String REPORT_PATH = "paradisesc/report/android/" + UserManager.getUid() + "/";
    // 消息
    public static String MSG_PATH = "paradisesc/msg/" + UserManager.getUid() + "/";
    // IM
    public String imDir = "im/" + UserManager.getUid() + "/";
    // Date
    public String datedPath =  OssConfig.privateBucket;
    // 日志
    public static final String LOG_PATH = "client-log/android/zlxszy/" + UserManager.getUid() + "/";

    /**
     * Set only by the type constructor. It selects the bucket and key folder for uploadFile,
     * putFileWithCallback, buildKeyPlain and buildSizedKey.
     */
    public int type;
    /**
     * Bucket for TYPE_IM, filled in by configureType; it stays null under the other constructor.
     */
    public String extraPath;

    /**
     * OSS
     */
    public OSS ossClient;
    /**
     * Client for the type constructor's uploads. It stays null under the picResultCallback
     * constructor, just as ossClient stays null under the type constructor.
     */
    public OSS typedOssClient;

    /**
     * Only putFile assigns this, so cancelTask can stop only the latest putFile upload.
     */
    public OSSAsyncTask task;

    /**
     * 上传图片回调
     */
    public interface picResultCallback {
        /**
         * putFile passes the upload path and object key with null pics. The multiPutFiles variants
         * pass null path and key with one UploadPicBean per file.
         */
        void onSuccess(PutObjectResult result, String path, String objectKey, List<UploadPicBean> pics);

        /**
         * Called when a putFile upload fails, or once the last upload of a multiPutFiles batch has
         * settled with any failure.
         */
        void onError();

        /**
         * Receives the sent fraction from putFile on whatever thread the SDK calls from.
         */
        void onProgress(float progress);
    }

    /**
     * Result contract for multiPut and putFileWithCallback. uploadFile, notifyMultiPutCompleted
     * and putFileWithCallback post their calls to the main thread when not already on it.
     */
    public interface Callback {
        //如果有多张图，需要按顺序返回
        void onSuccess(List<ObjectBean> beans);

        /**
         * Default methods forward to a static helper, so implementers need to override only
         * onSuccess.
         */
        default void onError() {
            app.oss.callback.OssServiceCallbackDefaults.$default$onError(this);
        }

        default void onProgress(float progress) {
            app.oss.callback.OssServiceCallbackDefaults.$default$onProgress(this, progress);
        }

        /**
         * uploadFile and putFileWithCallback record and send progress only when this returns true.
         */
        default boolean isNeedProgress() {
            return app.oss.callback.OssServiceCallbackDefaults.$default$isNeedProgress(this);
        }
    }

    /**
     * Set only by the first constructor. putFile and the multiPutFiles variants call it directly,
     * so they need that constructor with a non-null callback.
     */
    public picResultCallback resultCallback;

    /**
     * Builds ossClient with 30-second timeouts and up to five concurrent requests. typedOssClient
     * and type stay unset, so this instance serves putFile, the delete methods and the
     * multiPutFiles variants.
     */
    public OssService(picResultCallback resultCallback, Context context) {

        // Each request's content is signed with OssConfig's key pair through OSSUtils.sign when
        // the SDK asks for a signature.
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign(OssConfig.accessKeyId, OssConfig.accessKeySecret, content);
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // an endpoint setting given as an IP address takes path-style requests, whose Host header this names
        conf.setIpWithHeader(java.net.URI.create(endpoint).getHost());

        ossClient = new OSSClient(Utils.getApp().getApplicationContext(), endpoint, credentialProvider, conf);

        this.resultCallback = resultCallback;

    }

    /**
     * Does nothing until putFile has run. Uploads kept in runningTasks are cancelled through
     * cancelAll instead.
     */
    public void cancelTask() {
        if (task == null) {
            return;
        }
        task.cancel();
    }

    /**
     * Deletes from OssConfig.bucket whatever the instance's type. The outcome is only logged;
     * nothing is reported back to the caller.
     */
    public void deleteObject(String key) {
        // 创建删除请求。
        DeleteObjectRequest delete = new DeleteObjectRequest(OssConfig.bucket, key);
        // 异步删除。
        ossClient.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                com.yz.baselib.utils.LogUtils.verbose("asyncDelete", "success!");
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    com.yz.baselib.utils.LogUtils.debug("ErrorCode", serviceException.getErrorCode());
                    com.yz.baselib.utils.LogUtils.debug("RequestId", serviceException.getRequestId());
                    com.yz.baselib.utils.LogUtils.debug("HostId", serviceException.getHostId());
                    com.yz.baselib.utils.LogUtils.debug("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Same as deleteObject, but targets resolveBucketPath(type), so TYPE_IM and TYPE_DATED objects
     * are removed from their own buckets. multiPutFilesOfType uses it to roll back a batch.
     */
    public void deleteObjectOfType(String key, int type) {
        // 创建删除请求。
        DeleteObjectRequest delete = new DeleteObjectRequest(resolveBucketPath(type), key);
        // 异步删除。
        ossClient.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                com.yz.baselib.utils.LogUtils.verbose("asyncDelete", "success!");
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    com.yz.baselib.utils.LogUtils.debug("ErrorCode", serviceException.getErrorCode());
                    com.yz.baselib.utils.LogUtils.debug("RequestId", serviceException.getRequestId());
                    com.yz.baselib.utils.LogUtils.debug("HostId", serviceException.getHostId());
                    com.yz.baselib.utils.LogUtils.debug("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 多文件上传，结果按原始顺序返回
     *
     * @param <T> File 或文件路径
     */
    public <T> void multiPut(@NonNull List<T> datas, @Nullable Callback delegate) {
        // 文件检查
        if (checkFiles(datas)) {
            // checkFiles returned true, meaning some entry is missing or is not a regular file.
            // The whole batch is refused before any upload starts, shared state is cleared, and
            // the delegate gets onError on the calling thread.
            ToastUtils.showShort("包含不存在的文件或非法的文件,请重新上传");

            JyLogger.writeLog("asyncMultiPut 包含不存在的文件或非法的文件,请重新上传");

            reset();
            if (delegate != null)
                delegate.onError();
            return;
        }
        //重置参数
        putSuccess.set(0);
        // The counters are zeroed here, but successMap and extraInfoMap are not. That lets a retry
        // pass from retryFailedFiles keep earlier successes and each file's original index.
        putTotal.set(0);

        // An empty list passes checkFiles, starts no upload and never calls the delegate.
        int fileSize = datas.size();

        for (int i = 0; i < fileSize; i++) {
            T data = datas.get(i);
            File file;
            if (data instanceof File)
                file = (File) data;
            else if (data instanceof String)
                file = new File((String) data);
            else {
                JyLogger.writeLog("asyncMultiPut 包含不存在的文件或非法的文件,请重新上传 2");

                throw new IllegalArgumentException("只支持file和filePath");

            }

            // i and fileSize are this pass's position and count. On a retry pass they refer to the
            // failed-file list, not the original input.
            uploadFile(i, fileSize, file, delegate);

        }
    }

    /**
     * Returns true as soon as one entry names a missing path or a directory. It throws for an
     * entry that is neither File nor String, before any upload starts.
     */
    private <T> boolean checkFiles(List<T> datas) {
        for (T data : datas) {
            File file;
            if (data instanceof File) {
                file = (File) data;
            } else if (data instanceof String) {
                file = new File((String) data);
            } else {
                JyLogger.writeLog("asyncMultiPut 只支持file和filePath");
                throw new IllegalArgumentException("只支持file和filePath");
            }

            if (!file.exists() || !file.isFile()) {

                JyLogger.writeLog("asyncMultiPut file exists = " + file.exists());
                JyLogger.writeLog("asyncMultiPut is file = " + file.isFile());

                return true;
            }
        }

        return false;
    }

    /**
     * Uploads one file of a multiPut pass on typedOssClient. It records the file's dimensions and
     * input index first, so notifyMultiPutCompleted can rebuild the input order.
     */
    private void uploadFile(int index, int total, File file, @Nullable Callback callback) {
        String localPath = file.getAbsolutePath();
        int[] imageSize = getImageSize(localPath);

        JyLogger.writeLog("asyncFile imageSize = " + imageSize[0] + "_" + imageSize[1]);

        // BitmapFactory gives -1 for both sides when the file is not a decodable image, so the
        // file is then probed as a video. Missing video metadata comes back as 0 through
        // parseIntSafe.
        if (imageSize[0] == -1 && imageSize[1] == -1) {
            imageSize = getVideoSize(file.getAbsolutePath());

            JyLogger.writeLog("asyncFile videoSize = " + imageSize[0] + "_" + imageSize[1]);
        }

        // The first pass's entry wins. Example: inputs a,b,c with b failing; the retry uploads b
        // as index 0 of 1, but extraInfoMap still holds index 1 for b, so sorting restores the
        // caller's order.
        if (!extraInfoMap.containsKey(localPath)) {
            extraInfoMap.put(localPath, new ExtraInfo(imageSize[0], imageSize[1], index));
        }

        // Example: photo.jpg at 800x600 under TYPE_AVATAR_DEFAULT becomes AVATAR_PATH plus
        // photo_800x600.jpg.
        String objectKey = buildSizedKey(file, imageSize[0], imageSize[1]);

        JyLogger.writeLog("asyncFile objectKey = " + objectKey);

        PutObjectRequest request = new PutObjectRequest(resolveBucketPath(type), objectKey, localPath);
        request.setProgressCallback((request1, currentSize, totalSize) -> {
            if (callback != null && callback.isNeedProgress()) {
                // Keyed by local path, so each file's latest byte counts replace its earlier ones.
                progressMap.put(request1.getUploadFilePath(), new long[]{currentSize, totalSize});

                // Progress fires only after every file in this pass has reported at least once;
                // earlier reports are stored but not sent.
                if (progressMap.size() == total) {
                    long sumCurrentSize = 0;
                    long sumTotalSize = 0;
                    for (Map.Entry<String, long[]> entry : progressMap.entrySet()) {
                        long[] array = entry.getValue();
                        sumCurrentSize += array[0];
                        sumTotalSize += array[1];
                    }
                    // Example: 50 of 100 bytes plus 150 of 300 bytes gives 200/400 = 0.5. The cap
                    // below keeps the value at most 1.
                    float progress = (sumCurrentSize * 1.0f / sumTotalSize) * 1.0f;
                    if (progress > 1) {
                        progress = 1;
                    }

                    // Progress is delivered on the main thread: directly when already there,
                    // otherwise through a Completable subscribed on the main-thread scheduler.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.onProgress(progress);
                    } else {
                        float finalProgress = progress;
                        Completable.fromAction(() -> callback.onProgress(finalProgress))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                }

            }
        });


        // 异步上传时可以设置进度回调
        LogUtils.d("测试上传=上传阿里云开始");
        // Runs on typedOssClient, so this path needs the type constructor.
        OSSAsyncTask<PutObjectResult> task = typedOssClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("测试上传=上传阿里云成功的回调");
                String objectKey = request.getObjectKey();
                // Removed from runningTasks so cancelAll touches only unfinished uploads.
                runningTasks.remove(objectKey);

                String upPath = request.getUploadFilePath();
                // Maps local path to object key. It survives the retry pass and feeds the final
                // result.
                successMap.put(upPath, objectKey);

                // putTotal counts every settled upload and putSuccess only successes. The pass
                // ends when putTotal reaches total.
                int success_count = putSuccess.incrementAndGet();
                int fileSize = putTotal.incrementAndGet();

                JyLogger.writeLog("asyncFile 上传阿里云成功的回调");

                JyLogger.writeLog("asyncFile 上传阿里云成功的回调 mPutTotalCount = " + fileSize
                        + "-> size = " + total
                        + "-> mPutSuccessCount = " + success_count);

                LogUtils.d("测试上传=上传阿里云成功" + "mPutTotalCount=" + fileSize + "->size=" + total + "->mPutSuccessCount=" + success_count);

                // Only the last upload of the pass to settle decides the outcome. Example: 3 files
                // with one failure end at putTotal 3 and putSuccess 2, so retryAsyncPut runs.
                if (fileSize == total) {
                    if (success_count == total) {
                        notifyMultiPutCompleted(callback);
                    } else {
                        retryAsyncPut(callback);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 两个异常通常只有一个不为空
                String clientMessage = clientExcepion != null ? clientExcepion.getMessage() : null;
                String serviceMessage = serviceException != null ? serviceException.getMessage() : null;

                JyLogger.writeLog("asyncFile 上传oss失败，clientException = " + clientMessage + ", serviceException = " + serviceMessage);

                LogUtils.d("测试上传=上传阿里云失败的回调");
                runningTasks.remove(request.getObjectKey());
                // Failed paths are collected here for retryFailedFiles to resubmit.
                failedList.add(request.getUploadFilePath());

                JyLogger.writeLog("asyncFile 上传oss失败，failed file path" + request.getUploadFilePath());

                int fileSize = putTotal.incrementAndGet();
                LogUtils.d("测试上传=上传阿里云失败->mPutTotalCount=" + putTotal + "->size=" + total
                        + "->clientException=" + clientMessage
                        + "->serviceException->" + serviceMessage);

                JyLogger.writeLog("asyncFile 上传oss失败，mPutTotalCount=" + putTotal + "->size=" + total);

                // When a failure is the last upload to settle, the pass always goes to
                // retryAsyncPut, which either resubmits or reports.
                if (fileSize == total) {
                    JyLogger.writeLog("asyncFile 上传oss失败，重试");

                    retryAsyncPut(callback);
                }
            }
        });

        // The task is registered after the call returns. If the SDK already finished, its
        // callback's remove ran before this put, so the entry is dropped here to keep runningTasks
        // limited to live tasks.
        runningTasks.put(objectKey, task);
        if (task.isCompleted()) {
            runningTasks.remove(objectKey);
        }

    }

    /**
     * Object key to live task for uploadFile and putFileWithCallback uploads, cancelled by
     * cancelAll. It is concurrent because SDK callbacks remove entries from their own threads.
     */
    public Map<String, OSSAsyncTask> runningTasks = new ConcurrentHashMap<>();

    /**
     * The key is the type's folder plus the bare file name, so uploading the same name into the
     * same folder reuses the key.
     */
    private String buildKeyPlain(File file) {
        return resolveFolder(type) + file.getName();
    }

    private String buildSizedKey(File file, int width, int height) {
        String filename = file.getName();
        String[] key = filename.split("\\.");
        String new_filename = filename;

        // Only names with exactly one dot get the size suffix: photo.jpg becomes
        // photo_800x600.jpg, while archive.tar.gz and README keep their names.
        if (key.length == 2) {
            new_filename = key[0] + "_" + width + "x" + height + "." + key[1];
        }

        return resolveFolder(type) + new_filename;
    }

    /**
     * Picks the bucket: extraPath for TYPE_IM (null until configureType sets it), datedPath for
     * TYPE_DATED, and defaultPath for everything else, including 0.
     */
    private String resolveBucketPath(int type) {
        switch (type) {
            case TYPE_IM:
                return extraPath;
            case TYPE_DATED:
                return datedPath;
            //其它Path
            default:
                return defaultPath;
        }
    }

    /**
     * TYPE_DATED has no case here and uses POSTBAR_PATH like unknown types. The static paths embed
     * the uid read once, when the class is initialized; imDir reads it once per instance.
     */
    private String resolveFolder(int type) {
        switch (type) {
            case TYPE_AVATAR_DEFAULT:
                return AVATAR_PATH;
            case TYPE_USER_PIC:
                return USER_PIC_PATH;
            case TYPE_MSG:
                return MSG_PATH;
            case TYPE_IM:
                return imDir;
            //其它Path
            default:
                return POSTBAR_PATH;
        }
    }

    /**
     * Used by the multiPutFiles variants. The key is the local path plus a millisecond timestamp,
     * and the value is the object key, empty until that file succeeds. Insertion order follows the
     * input list.
     */
    public Map<String, String> uploadedKeys = new LinkedHashMap<>();
    /**
     * Paths whose upload failed in the current multiPutFiles batch; any entry sends the batch to
     * rollback.
     */
    public List<String> failedFiles = new ArrayList<>();
    /**
     * Settled uploads in the current multiPutFiles batch. Callbacks change it under the instance
     * lock, and reaching the list size triggers the result.
     */
    public int completedCount = 0;

    /**
     * Number of retryAsyncPut calls since the last reset. With mMaxRetryCount at 1, the first call
     * resubmits and the second reports.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);
    //支持重试次数
    public static final int mMaxRetryCount = 1;

    /**
     * Per-pass counters for multiPut, zeroed at each multiPut call and by reset.
     */
    public AtomicInteger putTotal = new AtomicInteger(0);
    public AtomicInteger putSuccess = new AtomicInteger(0);

    /**
     * These are concurrent containers because uploadFile's callbacks write them from SDK threads.
     * successMap keeps no order, which is why results are sorted.
     */
    public Map<String, String> successMap = new ConcurrentHashMap<>();
    public List<String> failedList = Collections.synchronizedList(new ArrayList<>());

    /**
     * 多文件进度: key 文件路径 value 上传大小和总大小
     */
    public Map<String, long[]> progressMap = new ConcurrentHashMap<>();


    /**
     * Reports the final multiPut outcome, then clears shared state. With no success at all the
     * delegate gets onError; otherwise onSuccess gets one ObjectBean per successful file, and
     * files that failed twice are absent.
     */
    private void notifyMultiPutCompleted(Callback delegate) {
        //按顺序返回
        if (delegate != null) {
            if (successMap.isEmpty()) {
                JyLogger.writeLog("multiPutCompleted mSuccessMap isEmpty");
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    delegate.onError();
                } else {
                    Completable.fromAction(() -> delegate.onError())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }
            } else {
                List<ObjectBean> results = new ArrayList<>();
                for (Map.Entry<String, String> entry : successMap.entrySet()) {
                    String file_path = entry.getKey();
                    // uploadFile stored an entry for every path before uploading it, and reset has
                    // not run yet, so width, height and the input index are available here.
                    ExtraInfo extraInfo = extraInfoMap.get(file_path);
                    String object_key = entry.getValue();
                    ObjectBean bean = new ObjectBean();
                    bean.setObjectKey(object_key);
                    bean.setFilePath(file_path);
                    bean.setWidth(extraInfo.getWidth());
                    bean.setHeight(extraInfo.getHeight());
                    // type carries the input index from ExtraInfo, which compareTo sorts on.
                    bean.setType(extraInfo.getType());
                    results.add(bean);
                }

                // Restores the caller's order. Example: inputs a,b,c carry indexes 0,1,2 and sort
                // to a,b,c in whatever order successMap yields them.
                Collections.sort(results);

                if (Looper.myLooper() == Looper.getMainLooper()) {
                    delegate.onSuccess(results);
                } else {
                    Completable.fromAction(() -> delegate.onSuccess(results))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }
            }
        }

        // Runs even when the delegate is null. The results list is already built, so clearing
        // before a posted onSuccess runs does not affect what it receives.
        reset();
    }

    /**
     * Local path to size and input index. Each path is written once per multiPut batch, and reset
     * clears the map.
     */
    public Map<String, ExtraInfo> extraInfoMap = new ConcurrentHashMap<>();

    /**
     * type holds the file's index in the original multiPut list, not an upload type.
     */
    public static class ExtraInfo {
        public int width;
        public int height;
        public int type;

        public ExtraInfo(int width, int height, int type) {
            this.width = width;
            this.height = height;
            this.type = type;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Sorted by type, which notifyMultiPutCompleted fills with the input index.
     * putFileWithCallback sets only objectKey.
     */
    public static class ObjectBean implements Comparable<ObjectBean> {
        public String filePath;
        public String objectKey;
        public int width;
        public int height;
        public int type;

        @Override
        public int compareTo(@NonNull ObjectBean o) {
            // For beans built by notifyMultiPutCompleted, type is a non-negative list index, so
            // this subtraction stays in int range.
            return this.getType() - o.getType();
        }

        public String getFilePath() {
            return filePath;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public String getObjectKey() {
            return objectKey;
        }

        public int getWidth() {
            return width;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setObjectKey(String objectKey) {
            this.objectKey = objectKey;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Clears multiPut state, including retryCount and extraInfoMap. It leaves runningTasks and the
     * multiPutFiles fields untouched.
     */
    private void reset() {
        retryCount.set(0);
        putSuccess.set(0);
        putTotal.set(0);

        successMap.clear();
        progressMap.clear();
        failedList.clear();
        extraInfoMap.clear();
    }

    private void retryAsyncPut(Callback delegate) {
        int count = retryCount.incrementAndGet();

        // count becomes the number of earlier calls. On the first call it is 0, so the files are
        // resubmitted; on the second it is 1, not below mMaxRetryCount, so the result is reported.
        count--;

        if (count < mMaxRetryCount) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                retryFailedFiles(delegate);
            } else {
                Completable.fromAction(() -> retryFailedFiles(delegate))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }

        } else {
            // Retries are used up, so notifyMultiPutCompleted reports whatever successMap holds,
            // whether partial or empty.
            notifyMultiPutCompleted(delegate);

            JyLogger.writeLog("retryAsyncPut multiPutCompleted");
        }
    }

    /**
     * failedList is copied, then cleared, so the new pass collects only its own failures;
     * progressMap is cleared so progress counts only the resubmitted files. multiPut checks the
     * files again, so a file removed in the meantime fails the whole batch.
     */
    private void retryFailedFiles(Callback delegate) {
        List<String> files = new ArrayList<>(failedList);
        failedList.clear();
        progressMap.clear();

        multiPut(files, delegate);
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is allocated. It returns -1,-1
     * when the file cannot be decoded.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The retriever is released in finally, whether the metadata reads return or throw. A missing
     * width or height comes back as 0.
     */
    public static int[] getVideoSize(String path) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度

            return new int[]{parseIntSafe(width), parseIntSafe(height)};
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 for null or non-numeric text, for example absent metadata or "12px".
     */
    public static int parseIntSafe(String num) {
        int result = 0;
        try {
            result = Integer.parseInt(num);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Single upload on ossClient into defaultPath, under buildKeyPlain's key. A missing file is
     * only logged and no callback is made. Needs the picResultCallback constructor.
     */
    public void putFile(String filePath) {
        // 文件检查
        File file = new File(filePath);
        if (!file.exists()) {
            com.yz.baselib.utils.LogUtils.debug("asyncPut", "FileNotExist");
            return;
        }
        String key = buildKeyPlain(file);
        PutObjectRequest request = new PutObjectRequest(defaultPath, key, filePath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Sent fraction: for example, 512 of 2048 bytes gives 0.25. It is passed on the
                // SDK's thread without a main-thread hop.
                resultCallback.onProgress(currentSize / Float.parseFloat("" + totalSize));
            }
        });
        // Stored in task so cancelTask can stop it.
        task = ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                resultCallback.onSuccess(result, filePath, key, null);
                com.yz.baselib.utils.LogUtils.verbose("PutObject", "UploadSuccess");
                com.yz.baselib.utils.LogUtils.verbose("ETag", result.getETag());
                com.yz.baselib.utils.LogUtils.verbose("RequestId", result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    com.yz.baselib.utils.LogUtils.debug("ErrorCode", serviceException.getErrorCode());
                    com.yz.baselib.utils.LogUtils.debug("RequestId", serviceException.getRequestId());
                    com.yz.baselib.utils.LogUtils.debug("HostId", serviceException.getHostId());
                    com.yz.baselib.utils.LogUtils.debug("RawMessage", serviceException.getRawMessage());
                }
                resultCallback.onError();
            }
        });
    }

    // 上传单个文件
    public void putFileWithCallback(String locolFilePath, @Nullable Callback callback) {
        // 文件检查
        File file = new File(locolFilePath);
        // A missing file is logged and the method returns without calling the callback.
        if (!file.exists()) {
            LogUtils.e("asyncPut", "FileNotExist");
            return;
        }
        String ossSavePath = buildKeyPlain(file);
        // Uses the type's bucket and folder but the plain name, without a size suffix. The upload
        // then runs on typedOssClient.
        PutObjectRequest request = new PutObjectRequest(resolveBucketPath(type), ossSavePath, locolFilePath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (callback != null && callback.isNeedProgress()) {
                    // Per-file fraction: for example, 300 of 1200 bytes gives 0.25. It is
                    // delivered on the main thread like uploadFile's progress.
                    float progress = currentSize * 1.0f / totalSize * 1.0f;

                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.onProgress(progress);
                    } else {
                        Completable.fromAction(() -> callback.onProgress(progress))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                }
            }
        });

        // 异步上传时可以设置进度回调

        OSSAsyncTask<PutObjectResult> task = typedOssClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runningTasks.remove(request.getObjectKey());
                if (callback != null) {
                    List<ObjectBean> bean_list = new ArrayList<ObjectBean>();
                    ObjectBean bean = new ObjectBean();
                    // Only the object key is filled in; path, size and type stay at their
                    // defaults.
                    bean.setObjectKey(request.getObjectKey());
                    bean_list.add(bean);

                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.onSuccess(bean_list);
                    } else {
                        Completable.fromAction(() -> callback.onSuccess(bean_list))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                }
                LogUtils.d("PutObject", "UploadSuccess");
                LogUtils.d("ETag", result.getETag());
                LogUtils.d("RequestId", result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                runningTasks.remove(request.getObjectKey());
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
                if (callback != null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.onError();
                    } else {
                        Completable.fromAction(() -> callback.onError())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                    }
                }
            }
        });
        // Keyed by ossSavePath, which equals the object key the callbacks remove.
        runningTasks.put(ossSavePath, task);
    }

    /**
     * @param filePath 原文件本地path
     * @param ossDir   oss 对象key前缀
     */
    public void multiPutFiles(List<String> filePath, String ossDir) {
        // Resets the batch state that both multiPutFiles variants share, so a new batch should
        // start only after the previous one has reported.
        completedCount = 0;
        uploadedKeys.clear();
        failedFiles.clear();
        for (String path : filePath) {
            File file = new File(path);
            // The key is ossDir plus the bare file name, stored in defaultPath.
            String key = ossDir + file.getName();
            String timeStamp = System.currentTimeMillis() + "";
            // The placeholder entry fixes input order in the LinkedHashMap, and the timestamp goes
            // into user metadata so the callback can rebuild this same map key. Two identical
            // paths added in the same millisecond share one entry, so the size check fails and the
            // batch rolls back.
            uploadedKeys.put(file.getPath() + timeStamp, "");
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.addUserMetadata("time", timeStamp);
            PutObjectRequest request = new PutObjectRequest(defaultPath, key, file.getPath(), metadata);

            ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    synchronized (OssService.this) { // the SDK calls back on its worker threads: one upload's outcome at a time
                    completedCount++;
                    ObjectMetadata metadata = request.getMetadata();
                    uploadedKeys.put(request.getUploadFilePath() + metadata.getUserMetadata().get("time"), request.getObjectKey());
                    // Only the callback that settles the last file reports, under the lock, so one
                    // result reaches resultCallback per batch.
                    if (completedCount == filePath.size()) {
                        if (failedFiles.isEmpty() && uploadedKeys.size() == filePath.size()) {//判断是否全部上传成功
                            Iterator<Map.Entry<String, String>> entry = uploadedKeys.entrySet().iterator();
                            List<UploadPicBean> pics = new ArrayList<>();
                            while (entry.hasNext()) {
                                Map.Entry<String, String> mapEntry = entry.next();
                                // Entries are walked in insertion order, and pics.size() serves as
                                // the index, so the n-th entry is paired with the n-th input path
                                // for its dimensions.
                                String localPath = filePath.get(pics.size());
                                String key = mapEntry.getValue();
                                UploadPicBean picBean = new UploadPicBean();
                                picBean.setPic(key);
                                int[] imageSize = getImageSize(localPath);
                                picBean.setWidth(imageSize[0]);
                                picBean.setHeight(imageSize[1]);
                                pics.add(picBean);
                            }
                            resultCallback.onSuccess(result, null, null, pics);
                        } else {
                            // Rollback: a delete is issued for each value in uploadedKeys, then
                            // onError is called.
                            for (Map.Entry<String, String> entity : uploadedKeys.entrySet()) {
                                String objectKey = entity.getValue();
                                deleteObject(objectKey);
                            }
                            resultCallback.onError();
                        }
                    }

                    com.yz.baselib.utils.LogUtils.verbose("PutObject", "UploadSuccess");

                    com.yz.baselib.utils.LogUtils.verbose("ETag", result.getETag());
                    com.yz.baselib.utils.LogUtils.verbose("RequestId", result.getRequestId());
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    synchronized (OssService.this) { // the SDK calls back on its worker threads: one upload's outcome at a time
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        com.yz.baselib.utils.LogUtils.debug("ErrorCode", serviceException.getErrorCode());
                        com.yz.baselib.utils.LogUtils.debug("RequestId", serviceException.getRequestId());
                        com.yz.baselib.utils.LogUtils.debug("HostId", serviceException.getHostId());
                        com.yz.baselib.utils.LogUtils.debug("RawMessage", serviceException.getRawMessage());
                    }
                    completedCount++;
                    failedFiles.add(request.getUploadFilePath());
                    // When the last file to settle is a failure, the batch always rolls back and
                    // reports onError.
                    if (completedCount == filePath.size()) {
                        // delete success files
                        for (Map.Entry<String, String> entity : uploadedKeys.entrySet()) {
                            String objectKey = entity.getValue();
                            deleteObject(objectKey);
                        }
                        resultCallback.onError();
                    }
                    }
                }
            });
        }
    }


    // type: type类型，filepath :filepath key
    // 多文件
    public void multiPutFilesOfType(List<String> filePath, String dirPrefix, int type) {
        completedCount = 0;
        uploadedKeys.clear();
        failedFiles.clear();

        // For TYPE_DATED, one HHmmss stamp is taken for the whole batch; other types keep the name
        // unchanged.
        String dateTime = type == TYPE_DATED ? new SimpleDateFormat("HHmmss").format(new Date()) : "";

        for (String path : filePath) {
            File file = new File(path);

            // Example with dateTime 143005: scan.jpg becomes scan_143005.jpg. replace hits every
            // dot, so a.b.jpg becomes a_143005.b_143005.jpg.
            String key = dirPrefix + (type == TYPE_DATED ? file.getName().replace(".", "_" + dateTime + ".") : file.getName());

            String timeStamp = System.currentTimeMillis() + "";
            uploadedKeys.put(file.getPath() + timeStamp, "");
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.addUserMetadata("time", timeStamp);
            // The bucket follows type through resolveBucketPath, but the upload still goes through
            // ossClient, so this method also needs the picResultCallback constructor.
            PutObjectRequest request = new PutObjectRequest(resolveBucketPath(type), key, file.getPath(), metadata);

            ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    synchronized (OssService.this) { // the SDK calls back on its worker threads: one upload's outcome at a time
                    completedCount++;
                    ObjectMetadata metadata = request.getMetadata();
                    uploadedKeys.put(request.getUploadFilePath() + metadata.getUserMetadata().get("time"), request.getObjectKey());
                    if (completedCount == filePath.size()) {
                        if (failedFiles.isEmpty() && uploadedKeys.size() == filePath.size()) {//判断是否全部上传成功
                            Iterator<Map.Entry<String, String>> entry = uploadedKeys.entrySet().iterator();
                            List<UploadPicBean> pics = new ArrayList<>();
                            while (entry.hasNext()) {
                                Map.Entry<String, String> mapEntry = entry.next();
                                String localPath = filePath.get(pics.size());
                                String key = mapEntry.getValue();
                                UploadPicBean picBean = new UploadPicBean();
                                picBean.setPic(key);
                                if (type != TYPE_DATED) { // date file not need width,height

                                    int[] imageSize = getImageSize(localPath);
                                    picBean.setWidth(imageSize[0]);
                                    picBean.setHeight(imageSize[1]);
                                }

                                pics.add(picBean);
                            }
                            resultCallback.onSuccess(result, null, null, pics);
                        } else {
                            for (Map.Entry<String, String> entity : uploadedKeys.entrySet()) {
                                String objectKey = entity.getValue();
                                // Rolls back in the same type's bucket through deleteObjectOfType.
                                deleteObjectOfType(objectKey, type);
                            }
                            resultCallback.onError();
                        }
                    }

                    com.yz.baselib.utils.LogUtils.verbose("PutObject", "UploadSuccess");

                    com.yz.baselib.utils.LogUtils.verbose("ETag", result.getETag());
                    com.yz.baselib.utils.LogUtils.verbose("RequestId", result.getRequestId());
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    synchronized (OssService.this) { // the SDK calls back on its worker threads: one upload's outcome at a time
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        com.yz.baselib.utils.LogUtils.debug("ErrorCode", serviceException.getErrorCode());
                        com.yz.baselib.utils.LogUtils.debug("RequestId", serviceException.getRequestId());
                        com.yz.baselib.utils.LogUtils.debug("HostId", serviceException.getHostId());
                        com.yz.baselib.utils.LogUtils.debug("RawMessage", serviceException.getRawMessage());
                    }
                    completedCount++;
                    failedFiles.add(request.getUploadFilePath());
                    if (completedCount == filePath.size()) {
                        // delete success files
                        for (Map.Entry<String, String> entity : uploadedKeys.entrySet()) {
                            String objectKey = entity.getValue();
                            deleteObjectOfType(objectKey, type);
                        }
                        resultCallback.onError();
                    }
                    }
                }
            });
        }
    }

    /**
     * Cancels each task in runningTasks and removes it through the iterator, which
     * ConcurrentHashMap allows while callbacks also remove entries. reset then clears multiPut
     * state, so a later multiPut starts fresh.
     */
    public void cancelAll() {
        Iterator<Map.Entry<String, OSSAsyncTask>> it = runningTasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, OSSAsyncTask> entry = it.next();
            OSSAsyncTask task = entry.getValue();
            task.cancel();

            it.remove();
        }

        reset();
    }


    /**
     * Only TYPE_IM and TYPE_DATED need setup. The value set for TYPE_DATED matches datedPath's
     * initializer.
     */
    private void configureType(int type) {
        switch (type) {
            case TYPE_IM:
                extraPath = OssConfig.bucketName;
                break;

            case TYPE_DATED:
                datedPath = OssConfig.privateBucket;
                break;
            default:

        }
    }

    /**
     * Builds typedOssClient with 15-second timeouts and up to nine concurrent requests, for
     * multiPut and putFileWithCallback. ossClient and resultCallback stay null.
     */
    public OssService(int type, Context context) {

        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign(OssConfig.accessKeyId, OssConfig.accessKeySecret, content);
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setIpWithHeader(java.net.URI.create(endpoint).getHost());

        typedOssClient = new OSSClient(Utils.getApp().getApplicationContext(), endpoint, credentialProvider, conf);
        configureType(type);

        // type then drives resolveBucketPath and resolveFolder for every upload from this
        // instance.
        this.type = type;
    }
}
