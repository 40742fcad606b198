/*
 * Event carrying the int id of a completed task, read via getTaskId.
 */
package com.yz.live.basicres.event;

public class TaskCompleteEvent {
    public int taskId;

    public TaskCompleteEvent(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }
}
