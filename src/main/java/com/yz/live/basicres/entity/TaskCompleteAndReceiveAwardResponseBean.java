/*
 * Reply carrying a single int taskStatus beside ErrorResponse's fields; the field is declared
 * after its accessors.
 */
package com.yz.live.basicres.entity;

import com.yz.live.basicres.net.BaseResponse;

public class TaskCompleteAndReceiveAwardResponseBean extends BaseResponse.ErrorResponse {

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int taskStatus;


}
