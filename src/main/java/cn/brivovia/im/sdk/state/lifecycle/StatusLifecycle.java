/*
 * Base for each step of the login flow: subclasses supply entry logic, reactions to
 * connection-state strings, abort and reset, and name their neighbouring statuses, while advancing
 * and failing are both handed to IMClient.
 */
package cn.brivovia.im.sdk.state.lifecycle;

import android.os.Message;

import cn.brivovia.im.sdk.IMClient;

public abstract class StatusLifecycle {

    /**
     * 重置状态,执行将要进入状态的相关的数据清除工作
     */
    public abstract void resetStatus(boolean autoInvoke);

    /**
     * 在进入下一个State之前预回调
     */
    public abstract void preNextStatus();

    /**
     * 对状态的下一个状态进行处理
     */

    public void nextStatus(IMClient client) {
        // Leaves the transition to the client, which holds the current status.
        client.nextStatus();
    }

    /**
     * 返回该状态的下一种状态
     */
    public abstract StatusLifecycle getNextStatus();

    /**
     * 返回该状态的上一种状态
     */
    public abstract StatusLifecycle getPreviousStatus();

    /**
     * 中断状态,当状态初始化过程中需要对
     * down 掉当前状态
     */
    public abstract void abort(IMClient client);

    /**
     * 做这个状态各个步骤的业务逻辑处理
     */
    public abstract void doStatusLogic(IMClient client);

    /**
     * 做这个状态各个步骤的业务逻辑处理
     * @param desc mars状态
     */
    public abstract void doStateLogic(IMClient client,String desc);


    /**
     * 处理在IMClient的Handler回调中转回到状态的消息
     */
    public abstract void processHandlerMessage(Message msg);

    /**
     * Passes the failure reason string to the client instead of choosing the next status here.
     */
    public void failStatus(IMClient client, String msg){
        client.failStatus(msg);
    }
}
