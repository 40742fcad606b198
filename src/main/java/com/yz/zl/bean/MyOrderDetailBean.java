/*
 * Read-only detail of one order. It combines the goods (id, name, text, picture and price), the
 * order status and its numbers, and the recipient's name, phone and address, each with a getter.
 */
package com.yz.zl.bean;

/**
 * An order with its goods and delivery address; price is in fen.
 */
public class MyOrderDetailBean {
    public long goodsId;
    public String goodsName;
    public String content;
    public String pic;
    /**
     * A long count of fen, so 1990 stands for 19.90 yuan; divide by 100 before showing it.
     */
    public long price;
    public int status;
    public String orderNum;
    public String logisticsNum;
    public String userName;
    public String mobile;
    public String address;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public long getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
