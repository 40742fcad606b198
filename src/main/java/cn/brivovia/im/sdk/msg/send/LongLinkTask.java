/*
 * Base class for tasks sent over the Mars long link. The constructor gives each task empty
 * PBMessage request and response builders, command ID 10007 and long-channel support, and
 * subclasses fill in the request in onPreEncode. Responses are not decoded here; when a task ends,
 * an optional callback is posted to the main thread.
 */
package cn.brivovia.im.sdk.msg.send;

import android.os.Handler;
import android.os.Looper;

import cn.brivovia.im.sdk.util.Lg;

import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;

import sollelio.Comm;

/**
 * 长链任务
 */

public abstract class LongLinkTask extends NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> {

    public String TAG = getClass().getSimpleName();

    public Runnable endCallback = null;
    /**
     * Bound to the main looper, so the end callback runs on the UI thread whichever thread ends
     * the task.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    public LongLinkTask() {
        super(Comm.PBMessage.newBuilder(), Comm.PBMessage.newBuilder());
        // MessageHandler claims incoming pushes by this same command ID.
        setCmdID(10007);
        setLongChannelSupport(true);
    }

    /**
     * 拼包
     *
     * @param pbMessageBuilder 长链的包
     */
    @Override
    public abstract void onPreEncode(Comm.PBMessage.Builder pbMessageBuilder);

    /**
     * 解包 先不实现
     *
     * @param pbMessageBuilder 长链的包
     */
    @Override
    public void onPostDecode(Comm.PBMessage.Builder pbMessageBuilder) {
        Lg.d(TAG, "onPostDecode");

    }

    /**
     * task 结束后执行
     *
     * @param errType 错误类型
     * @param errCode 错误码
     */
    @Override
    public void onTaskEnd(int errType, int errCode) {

        Lg.d(TAG, getClass().getSimpleName() + "onTaskEnd --- errType : " + errType + " | errCode : " + errCode);

        // Copying the field to a local keeps the null check and the post on the same reference
        // even if setOnEndCallback runs at the same time.
        Runnable endCallback = this.endCallback;
        if (endCallback != null) {
            uiHandler.post(endCallback);
        }
    }

    public void setOnEndCallback(Runnable callback) {
        endCallback = callback;
    }

}
