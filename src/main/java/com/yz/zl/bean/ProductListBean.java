/*
 * Holds the same five product fields as ProductDetailBean, which are id, name, content, picture
 * and long price. This class does not implement Serializable, so it can't go through Java
 * serialization unless its values are first copied into a type that does.
 */
package com.yz.zl.bean;

public class ProductListBean {

    public long goodsId;
    public String name;
    public String content;
    public String pic;
    /**
     * price is a long that is stored as given, and no unit or scale is applied here.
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
