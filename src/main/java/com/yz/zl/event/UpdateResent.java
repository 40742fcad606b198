/*
 * Holds one long targetId; with no constructor, it stays 0 until the setter runs.
 */
package com.yz.zl.event;

public class UpdateResent {
    public long targetId;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
