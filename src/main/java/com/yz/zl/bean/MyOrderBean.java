/*
 * Describes one order, holding the goods id and name, a picture, a price, delivery details and the
 * order and logistics numbers. Every value is a public field with a matching accessor, and nothing
 * is validated.
 */
package com.yz.zl.bean;

public class MyOrderBean {
    public String address;
    public String content;
    public long goodsId;
    public String goodsName;
    /**
     * id identifies the order itself, while goodsId refers to the goods. The two are independent
     * longs.
     */
    public long id;
    /**
     * logisticsNum, mobile and orderNum are strings, so leading zeros and non-digit characters are
     * preserved exactly.
     */
    public String logisticsNum;
    public String mobile;
    public String orderNum;
    public String pic;
    /**
     * The price is an int with no unit or scale stated here, so any conversion to display money
     * happens outside this class.
     */
    public int price;
    public String userName;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getId() {
        return id;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
