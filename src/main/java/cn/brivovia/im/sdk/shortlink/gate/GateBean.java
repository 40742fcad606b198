/*
 * Gson target for the gateway reply, holding a result code, a message and a data string of the
 * form ip:port. getIp and getPort split data on first use and cache the parts in ipAndPort.
 */
package cn.brivovia.im.sdk.shortlink.gate;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class GateBean {

    public int result;
    public String msg;
    /**
     * 形如 "ip:port"
     */
    public String data;

    public String[] ipAndPort;

    /**
     * Returns false only when data is null. The split runs once, so a later setData does not
     * change ipAndPort.
     */
    private boolean parseData() {
        if (data == null) {
            return false;
        }

        if (ipAndPort == null) {
            ipAndPort = data.split(":");
        }

        return true;
    }

    public String getData() {
        return data;
    }

    public String getIp(){
        // For example, data "x:80" splits into ip "x" and port "80".
        return parseData() ? ipAndPort[0] : null;
    }

    public String getMsg() {
        return msg;
    }

    public String getPort(){
        // When data has no colon the split yields one element, so index 1 throws
        // ArrayIndexOutOfBoundsException.
        return parseData() ? ipAndPort[1] : null;
    }

    public int getResult() {
        return result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GateBean{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                ", ipAndPort=" + Arrays.toString(ipAndPort) +
                '}';
    }
}
