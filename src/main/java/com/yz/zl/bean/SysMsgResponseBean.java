/*
 * Represents one system message row for a multi-type list adapter. getItemType turns the raw type
 * field into one of five view-type constants. For raw type 6, it uses the type inside the describe
 * JSON, which getDescribeBean parses once with Gson and then caches in describeBean. The raw type
 * numbers and the view-type numbers differ, so adapters have to register layouts against the TYPE_
 * constants and not against type.
 */
package com.yz.zl.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

public class SysMsgResponseBean implements MultiItemEntity {

    /**
     * These constants are view types returned by getItemType. They are separate from the server
     * codes stored in type, so TYPE_DATE is 3 while the raw code that maps to it is 5.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_DATE = 3;
    public static final int TYPE_DYNAMIC_TEXT = 4;

    public long uid;
    public int id;
    public int type;
    public String title;
    // JSON text parsed lazily into describeBean
    public String describe;
    public int status;
    public String content;
    public String picUrl;
    public String createTime;
    public String modifyTime;
    public String createTimeString;

    /**
     * describeBean caches the parsed form of describe. Once it is non-null, later changes to
     * describe are not reparsed unless setDescribeBean resets it.
     */
    public DesBean describeBean;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * The JSON is parsed only when the cache is empty and describe has text. If describe is null
     * or "", this returns whatever describeBean holds, which is null unless it was set directly.
     * Gson throws on malformed JSON, and that exception reaches callers such as getItemType.
     */
    public DesBean getDescribeBean() {
        if (describeBean == null && !TextUtils.isEmpty(describe)) {
            describeBean = new Gson().fromJson(describe, DesBean.class);
        }
        return describeBean;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // The mapping runs as follows: raw 2 or 3 gives TYPE_PIC (0), raw 5 gives TYPE_DATE (3),
        // raw 6 depends on the described type, and every other value, including 0, 1 and 4, gives
        // TYPE_TEXT (2).
        switch (type) {
            case 2:
            case 3:
                return TYPE_PIC;
            case 5:
                return TYPE_DATE;
            case 6:
                // Only the first of these calls parses the JSON, because each later call returns
                // the cached describeBean. For example, describe {"type":3} gives TYPE_VIDEO (1),
                // and {"type":2} gives TYPE_PIC (0).
                if (getDescribeBean() != null){
                    if (getDescribeBean().getType() == 1){
                        return TYPE_DYNAMIC_TEXT;
                    }else if (getDescribeBean().getType() == 2){
                        return TYPE_PIC;
                    }else if (getDescribeBean().getType() == 3){
                        return TYPE_VIDEO;
                    }
                }
                // A type-6 message with no describe text, or with a described type other than 1, 2
                // or 3, falls back to TYPE_DYNAMIC_TEXT (4).
                return TYPE_DYNAMIC_TEXT;
            default:
                return TYPE_TEXT;
        }
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDescribeBean(DesBean describeBean) {
        this.describeBean = describeBean;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * The parsed content of describe. Its type field is the one getItemType reads for raw type 6.
     */
    public class DesBean {

        public int type // 1.文本 2.图片 3.视频
                ;
        public String content;
        public String coverUrl // 图片或视频封面图
                ;
        public String url // 图片或视频播放路径
                ;
        /**
         * meetTime and meetType are stored as strings and play no part in choosing the item type.
         */
        public String meetTime;
        public String meetType;

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getMeetTime() {
            return meetTime;
        }

        public String getMeetType() {
            return meetType;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setMeetTime(String meetTime) {
            this.meetTime = meetTime;
        }

        public void setMeetType(String meetType) {
            this.meetType = meetType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A message built with this constructor has type 0, so getItemType returns TYPE_TEXT.
     */
    public SysMsgResponseBean() {
    }

    /**
     * Stores the raw server code and not a view type. For example, new SysMsgResponseBean(5)
     * reports TYPE_DATE (3), while new SysMsgResponseBean(3) reports TYPE_PIC (0).
     */
    public SysMsgResponseBean(int type) {
        this.type = type;
    }
}
