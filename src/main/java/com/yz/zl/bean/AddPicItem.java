/*
 * A picture grid entry for a MultiItemEntity adapter: itemType chooses the row kind and pic holds
 * the picture string.
 */
package com.yz.zl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddPicItem implements MultiItemEntity {

    /**
     * These are the two values offered for itemType; neither constructor checks that the type
     * passed is one of them.
     */
    public static final int IMG = 1;
    public static final int ADD = 2;

    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String pic;

    public AddPicItem(int type) {
        this.itemType = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public AddPicItem(int type, String pic) {
        this.itemType = type;
        this.pic = pic;
    }
}
