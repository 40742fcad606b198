/*
 * Uploads a chat image as a multipart form to the OSS server and, when the reply parses with
 * result 0, turns it into a sent chat message. The returned image URL is written into the stored
 * message found by its sequence number, a ChatTask is sent through the IM client, and the task is
 * kept in the shared tasks map so cancelTask can later drop or cancel it. Registered LoadCallbacks
 * hear success or failure for each sequence number. The map is touched only under the ChatApi
 * class lock, while the callback list is copy-on-write so listeners can change at any time.
 */
package com.normelio.msg.chat;

import android.util.LongSparseArray;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.util.Constant;
import cn.brivovia.im.sdk.util.Lg;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.MessageCenterApiService;
import com.yz.live.basicres.entity.SendFeedbackRequestBean;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import sollelio.Comm;

/**
 * 聊天 消息 发送 的接口 方法
 */
public class ChatApi
{
    public static final String TAG = "ChatApi";

    /**
     * Sent chat tasks keyed by message sequence number. LongSparseArray has no locking of its own,
     * so cancelTask and the put in uploadImage both hold the ChatApi class lock.
     */
    public static LongSparseArray<NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>> tasks = new
            LongSparseArray<
                    NanoMarsTaskWrapper<Comm.PBMessage.Builder,
                            Comm.PBMessage.Builder>>();

    /**
     * Copy-on-write list, so the loops in the upload callbacks iterate over a snapshot even when
     * addLoadCallback or removeLoadCallback runs on another thread.
     */
    public static List<LoadCallback> loadCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Returns the list raw, which is why every loop below casts it back to List<LoadCallback>.
     */
    public static List getLoadCallbacks()
    {
        return loadCallbacks;
    }


    public static LongSparseArray getTasks()
    {
        return tasks;
    }


    /**
     * Holds the same ChatApi class lock as the put in uploadImage. With isDeleted true the IM
     * client is also asked to cancel the send; with false the task is only forgotten. An unknown
     * key does nothing.
     */
    public static synchronized void cancelTask(long msgKey, boolean isDeleted)
    {
        NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage
                .Builder> task =
                tasks.get(msgKey);
        if (task != null)
        {
            if (isDeleted)
            {
                IMClient.getInstance().cancelMsg(task);
            }
            tasks.remove(msgKey);
        }
    }

    /**
     * Wildcard image media type used for the single "image" form part.
     */
    public static final MediaType IMAGE_TYPE = MediaType
            .parse("image/*");

    /**
     * Returns at once; the work finishes on an OkHttp callback thread. The sn value selects the
     * stored message and is passed to every callback. The appId is compared as its decimal text,
     * so appId 7 matches only when PAY_APP_ID is "7".
     */
    public static void uploadImage(File imageFile, final long sn, final long appId)
    {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", imageFile.getName(), RequestBody.create(IMAGE_TYPE, imageFile))
                .build();

        Request request = new Request.Builder()
                .url(Constant.getOssServerUrl() + "/uploadSecureImage")
                .post(body)
                .build();

        // enqueue runs the request asynchronously, so listeners are called off the caller's
        // thread.
        ServiceFactory.client.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e)
            {
                Lg.e(TAG, "消息" + sn + "图片上传失败：" + e.toString());

                // The listener list is copy-on-write, so this loop iterates over a snapshot
                // while listeners are added or removed.
                for (LoadCallback callback : (List<LoadCallback>) getLoadCallbacks())
                {
                    callback.onLoadFail(sn);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException
            {
                String resStr = null;
                // A null body ends the callback without telling any listener.
                ResponseBody body = response.body();
                if (body != null)
                {
                    // string() reads and consumes the whole body, so it can be read only this
                    // once.
                    resStr = body.string();

                    Lg.d(TAG, "消息" + sn + "图片上传结果：" + resStr);
                    Gson gson = new Gson();
                    ImgApiBean imgApiBean;
                    // A malformed reply is mapped to null, so it takes the same failure path as an
                    // empty reply, for which Gson also returns null.
                    try
                    {
                        imgApiBean = gson.fromJson(resStr, ImgApiBean.class);
                    }
                    catch (JsonParseException e)
                    {
                        imgApiBean = null;
                    }
                    if (imgApiBean == null)
                    {
                        for (LoadCallback callback : (List<LoadCallback>) getLoadCallbacks())
                        {
                            callback.onLoadFail(sn);
                        }
                        return;
                    }
                    Lg.d(TAG, "消息" + sn + "图片上传结果：" + imgApiBean.getResult());
                    // Only result 0 continues; any other value ends without calling listeners.
                    if (imgApiBean.getResult() == 0)
                    {
                        ChatDb<ImChatBean> chatDb = new ChatBeanDb();
                        // No listener is called if no stored message has this sn.
                        ImChatBean chatBean = chatDb.queryBySn(sn);
                        if (chatBean != null)
                        {

                            String image = imgApiBean.getData().getImage_url();

                            // The URL replaces the attach value before the update and before the
                            // ChatTask is built. ChatTask sends attach as the ChatText data field,
                            // so the receiver gets the URL.
                            chatBean.setAttach(image);
                            chatDb.update(chatBean);

                            ChatTask task = new ChatTask(chatBean);

                            //图片 上传 成功的时候 发送 消息
                            IMClient.getInstance().sendMsg(task);

                            // Only for the pay app ID is the same image also sent to the feedback
                            // service; the response value is ignored.
                            if (AppConstants.PAY_APP_ID.equals("" + appId))
                            {
                                SendFeedbackRequestBean bean = new SendFeedbackRequestBean();
                                bean.setUserId(String.valueOf(YzUserManager.getUid()));
                                bean.setImages(image);
                                ServiceFactory.getDefaultService(MessageCenterApiService.class)
                                        .sendFeedbackToService(bean).compose(new RemoteTransformer<>()).subscribe(new ToastObserver<BaseResponse.ErrorResponse>() {
                                    @Override
                                    public void onData(BaseResponse.ErrorResponse data) throws Exception {

                                    }
                                });
                            }


                            // Same lock as cancelTask, so the map is never written from two
                            // threads at once.
                            synchronized (ChatApi.class)
                            {
                                getTasks().put(chatBean.getSequenceNumber(), task);
                            }

                            // Success is reported only after the message is sent and its task is
                            // recorded.
                            for (LoadCallback callback : (List<LoadCallback>) getLoadCallbacks())
                            {
                                callback.onLoadSuccess(sn);
                            }
                        }
                    }

                }
            }
        });


    }


    /**
     * Listener for upload outcomes, identified only by the message sequence number.
     */
    public interface LoadCallback
    {
        void onLoadSuccess(long sn);

        void onLoadFail(long sn);
    }

    public static void addLoadCallback(LoadCallback callback)
    {
        loadCallbacks.add(callback);
    }

    public static void removeLoadCallback(LoadCallback callback)
    {
        loadCallbacks.remove(callback);
    }
}
