/*
 * Describes a batch purchase of one goodsId, sent to one addressId, for the users listed in
 * userList. The list is stored by reference and stays null until setUserList is called.
 */
package com.yz.zl.bean;

import java.util.List;

public class ShopBatchPayRequestBean {

    public long goodsId;
    public long addressId;
    /**
     * Each entry carries both a uid and an imid, because ShopBatchPayReqInfoBean's constructor
     * requires the pair.
     */
    public List<ShopBatchPayReqInfoBean> userList;

    public long getAddressId() {
        return addressId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public List<ShopBatchPayReqInfoBean> getUserList() {
        return userList;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setUserList(List<ShopBatchPayReqInfoBean> userList) {
        this.userList = userList;
    }
}
