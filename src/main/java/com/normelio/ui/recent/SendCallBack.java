/*
 * A callback that reports success or failure of a send, with no data.
 */
package com.normelio.ui.recent;

public interface SendCallBack {

    void success();

    void fail();
}
