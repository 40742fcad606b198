/*
 * Holds one product's id, name, content text, picture and long price. It implements Serializable
 * but declares no serialVersionUID, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field therefore changes that id and breaks reading data that was serialized with
 * the earlier shape.
 */
package com.yz.zl.bean;

import java.io.Serializable;

public class ProductDetailBean implements Serializable {

    public long goodsId;
    public String name;
    public String content;
    public String pic;
    /**
     * price is a long, and no unit or scale is applied to it anywhere in this class.
     */
    public long price;

    public String getContent() {
        return content;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public long getPrice() {
        return price;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
