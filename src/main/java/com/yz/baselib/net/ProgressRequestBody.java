package com.yz.baselib.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Wraps another RequestBody and forwards its content type and length. It counts written bytes to
 * report upload progress to the listener on the main thread.
 */
public class ProgressRequestBody extends okhttp3.RequestBody {

    //实际的待包装请求体
    public final RequestBody delegate;
    // 不为null时每次写入都重新包装sink
    public String label;
    //进度回调接口
    public final UploadProgressListener listener;
    //包装完成的BufferedSink
    public BufferedSink bufferedSink;
    // 是否完成了
    public boolean done;
    // 当前包装的原始sink
    private Sink wrappedSink;

    public ProgressRequestBody(RequestBody delegate, UploadProgressListener listener, String label) {
        this.delegate = delegate;
        this.listener = listener;
        this.label = label;
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     *
     * @return contentLength
     * @throws IOException 异常
     */
    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    /**
     * 重写进行写入
     *
     * @param sink BufferedSink
     * @throws IOException 异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A non-null label forces a fresh wrapper on every write. Otherwise the wrapper is
        // reused only while later writeTo calls pass the same sink.
        if (bufferedSink == null || label != null || wrappedSink != sink) {
            //包装完成的BufferedSink
            bufferedSink = Okio.buffer(wrapSink(sink));
            wrappedSink = sink;
        }
        done = false;
        //写入
        delegate.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
        // Set only after a whole body has been written and flushed. Progress is reported only
        // while this is false.
        done = true;
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Length is fetched on the first write, and a delegate length of 0 is fetched
                // again on every write. A length of -1 (unknown) is kept and reported as the
                // total.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                //接下来回调
                boolean complete =
                        ProgressRequestBody.isDone(ProgressRequestBody.this);
                if (!complete) {
                    // Each write posts one callback with the running byte total to the Android
                    // main thread.
                    Observable.just(bytesWritten)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(unused -> getListener(ProgressRequestBody.this).onProgress(bytesWritten,
                                    contentLength));
                }
            }
        };
    }


    public static boolean isDone(ProgressRequestBody body) {
        return body.done;
    }

    public static UploadProgressListener getListener(ProgressRequestBody body) {
        return body.listener;
    }

    public interface UploadProgressListener {
        void onProgress(long hasWrittenLen, long totalLen);
    }


}
