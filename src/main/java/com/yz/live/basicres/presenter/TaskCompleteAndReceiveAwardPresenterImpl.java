/*
 * Sends one request carrying a task id and a numeric type, then reports the outcome to the
 * attached view. completeTask sends type 2 and receiveTaskAward sends type 3. sendTaskRequest
 * picks the view callback by that type, both on success and on API error. Results that arrive
 * after the view has detached are dropped.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.TaskCompleteAndReceiveAwardRequestBean;
import com.yz.live.basicres.entity.TaskCompleteAndReceiveAwardResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

public class TaskCompleteAndReceiveAwardPresenterImpl extends BasePresenter<CommonContract.TaskCompleteAndReceiveAwardView> {

    /**
     * The type decides the callback: 2 maps to the completion callbacks and 3 to the award
     * callbacks. Any other value still sends the request, but no view method is called.
     */
    private void sendTaskRequest(final int taskId, final int type) {
        // The request observable is wrapped first by RemoteTransformer and then by a
        // LifeCycleTransformer built from getView(), before ToastObserver subscribes.
        ServiceFactory.getDefaultService(CommonApiService.class)
                .putTaskCompleteAndReceiveAward(new TaskCompleteAndReceiveAwardRequestBean(taskId, type))
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<TaskCompleteAndReceiveAwardResponseBean>() {
                               @Override
                               public void onApiError(ErrorException t) {
                                   // Calling super first keeps ToastObserver's own error handling
                                   // before the view-specific failure callbacks run.
                                   super.onApiError(t);
                                   if (isViewAttached()) {
                                       if (type == 2) {
                                           getView().onTaskCompleteFailed();
                                       } else if (type == 3) {
                                           // Only the award failure passes taskId, so the view can
                                           // tell which task's award failed; the completion
                                           // failure carries no id.
                                           getView().onReceiveTaskAwardFailed(taskId);
                                       }
                                   }
                               }

                               @Override
                               public void onData(TaskCompleteAndReceiveAwardResponseBean data) throws Exception {
                                   if (isViewAttached()) {
                                       if (type == 2) {
                                           getView().onTaskCompleteSuccess(taskId);
                                       } else if (type == 3) {
                                           // Only the award path hands the response body to the
                                           // view; the completion path passes just the task id.
                                           getView().onReceiveTaskAwardSuccess(taskId, data);
                                       }
                                   }
                               }
                           }
                );
    }

    /**
     * 完成任务
     *
     * @param taskId 任务Id
     */
    public void completeTask(int taskId) {
        // 2完成任务
        sendTaskRequest(taskId, 2);
    }

    /**
     * 领取奖励
     *
     * @param taskId 任务Id
     */
    public void receiveTaskAward(int taskId) {
        // 3领取奖励
        sendTaskRequest(taskId, 3);
    }


}
