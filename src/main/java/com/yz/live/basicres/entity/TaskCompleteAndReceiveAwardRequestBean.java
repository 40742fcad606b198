/*
 * Request pairing a task id with a status. Both are given at construction, and only getters are
 * offered.
 */
package com.yz.live.basicres.entity;

public class TaskCompleteAndReceiveAwardRequestBean {

    public int taskId;
    public int status;

    public TaskCompleteAndReceiveAwardRequestBean(int taskId, int status) {
        this.taskId = taskId;
        this.status = status;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }
}
