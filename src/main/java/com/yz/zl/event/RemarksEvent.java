/*
 * Pairs a long id with a String remark in public fields, with accessors; the remark may be null or
 * empty, and nothing here checks it.
 */
package com.yz.zl.event;

public class RemarksEvent {
    public long imId;
    public String remark;

    /**
     * Takes the remark first and the id second, the reverse of the field order.
     */
    public RemarksEvent(String remark, long imId) {
        this.remark = remark;
        this.imId = imId;
    }

    public long getImId() {
        return imId;
    }

    public String getRemark() {
        return remark;
    }

    public void setImId(long imId) {
        this.imId = imId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
