/*
 * Supplies empty bodies for the four task callbacks of the task-and-award view, covering
 * completion and award receipt, each on success and failure. None reads its arguments, so null
 * beans or any int values pass harmlessly.
 */
package app.contract;

import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.TaskCompleteAndReceiveAwardResponseBean;

/**
 * CommonContract.TaskCompleteAndReceiveAwardView 接口默认方法的实现
 */
public final class TaskAwardViewDefaults {
    public static void $default$onReceiveTaskAwardFailed(CommonContract.TaskCompleteAndReceiveAwardView taskCompleteAndReceiveAwardView, int i) {
    }

    /**
     * The int and the response bean are both ignored, so a null bean is accepted.
     */
    public static void $default$onReceiveTaskAwardSuccess(CommonContract.TaskCompleteAndReceiveAwardView taskCompleteAndReceiveAwardView, int i, TaskCompleteAndReceiveAwardResponseBean taskCompleteAndReceiveAwardResponseBean) {
    }

    public static void $default$onTaskCompleteFailed(CommonContract.TaskCompleteAndReceiveAwardView taskCompleteAndReceiveAwardView) {
    }

    public static void $default$onTaskCompleteSuccess(CommonContract.TaskCompleteAndReceiveAwardView taskCompleteAndReceiveAwardView, int i) {
    }
}
