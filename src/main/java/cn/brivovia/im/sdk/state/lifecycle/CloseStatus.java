/*
 * Terminal lifecycle state in which every hook does nothing. Its null next and previous states end
 * the chain in both directions.
 */
package cn.brivovia.im.sdk.state.lifecycle;

import android.os.Message;

import cn.brivovia.im.sdk.IMClient;

public class CloseStatus extends StatusLifecycle {

    @Override
    public void doStateLogic(IMClient imClient, String status) {

    }

    @Override
    public void preNextStatus() {

    }

    @Override
    public void doStatusLogic(IMClient imClient) {

    }

    @Override
    public void abort(IMClient imClient) {

    }

    @Override
    public StatusLifecycle getNextStatus() {
        return null;
    }

    @Override
    public StatusLifecycle getPreviousStatus() {
        return null;
    }

    /**
     * Unlike the other states, there is nothing to clear and no reset is passed to a previous
     * state.
     */
    @Override
    public void resetStatus(boolean fromNext) {

    }

    @Override
    public void processHandlerMessage(Message msg) {

    }
}
