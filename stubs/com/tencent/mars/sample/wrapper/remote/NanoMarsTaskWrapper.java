package com.tencent.mars.sample.wrapper.remote;

import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Stand-in for the Mars sample's task wrapper: a request built by onPreEncode, sent on the long link under
 * its command id; the server's answer is read into the response and handed to onPostDecode, then onTaskEnd.
 */
public abstract class NanoMarsTaskWrapper<T extends MessageLite.Builder, R extends MessageLite.Builder> {

    public T request;
    public R response;
    int cmdId;

    public NanoMarsTaskWrapper(T req, R resp) {
        this.request = req;
        this.response = resp;
    }

    public void setCmdID(int cmdId) {
        this.cmdId = cmdId;
    }

    public void setLongChannelSupport(boolean support) {
        // the stand-in has the long link only
    }

    byte[] req2buf() {
        onPreEncode(request);
        return request.build().toByteArray();
    }

    void buf2resp(byte[] buf) throws IOException {
        response.clear();
        response.mergeFrom(buf);
        onPostDecode(response);
    }

    public abstract void onPreEncode(T request);

    public abstract void onPostDecode(R response);

    public abstract void onTaskEnd(int errType, int errCode);
}
