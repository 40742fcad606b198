/*
 * Mutable bean for a change of a call scene's state between a caller and a callee, with a toString
 * that prints all four fields.
 */
package com.yz.avchatbiz.msg.entity;

/**
 * 通话场景状态变更：oldState、newState 为场景状态（1 呼叫中，3 结束）
 */
public class CallSceneStateBean {
    private long caller;
    private long callee;
    /**
     * States are raw ints; going from oldState 1 to newState 3 means a scene that was calling has
     * ended.
     */
    private int oldState;
    private int newState;

    public long getCaller() {
        return caller;
    }

    public void setCaller(long caller) {
        this.caller = caller;
    }

    public long getCallee() {
        return callee;
    }

    public void setCallee(long callee) {
        this.callee = callee;
    }

    public int getOldState() {
        return oldState;
    }

    public void setOldState(int oldState) {
        this.oldState = oldState;
    }

    public int getNewState() {
        return newState;
    }

    public void setNewState(int newState) {
        this.newState = newState;
    }

    @Override
    public String toString() {
        return "CallSceneStateBean{" + "caller=" + caller + ", " + "callee=" + callee + ", " + "oldState=" + oldState + ", " + "newState=" + newState + "}";
    }
}
