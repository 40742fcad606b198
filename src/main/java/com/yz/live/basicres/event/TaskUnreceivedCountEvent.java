/*
 * Event carrying a task type and a count; the constructor's type argument is stored in taskType.
 */
package com.yz.live.basicres.event;

public class TaskUnreceivedCountEvent {
    public int taskType;
    public int count;

    public TaskUnreceivedCountEvent(int type, int count) {
        this.taskType = type;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getTaskType() {
        return taskType;
    }
}
