/*
 * Pairs one user's uid and imid, and both are set through the constructor. Instances of this class
 * are the elements of ShopBatchPayRequestBean.userList.
 */
package com.yz.zl.bean;

public class ShopBatchPayReqInfoBean {

    public long uid;
    public long imid;

    public ShopBatchPayReqInfoBean(long uid, long imid) {
        this.uid = uid;
        this.imid = imid;
    }

    public long getImid() {
        return imid;
    }

    public long getUid() {
        return uid;
    }

    public void setImid(long imid) {
        this.imid = imid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
