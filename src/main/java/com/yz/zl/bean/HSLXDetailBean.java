/*
 * Models a two-level expandable list with the node classes of the BaseRecyclerViewAdapterHelper
 * library. Each HSLXDetailBean is a parent node whose children are its HSLXDetailSubBean messages,
 * with a footer node after them. getChildNode builds and caches the child list from msgList the
 * first time it is called. Each HSLXDetailSubBean is a leaf describing one message with its text,
 * media URLs, sizes and local file paths.
 */
package com.yz.zl.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class HSLXDetailBean extends BaseExpandNode implements NodeFooterImp {

    public static final int TYPE_LEVEL_TITLE = 0;
    public static final int TYPE_LEVEL_CONTENT = 1;

    /**
     * msgList is the source for the child nodes, while childNode is the cached list handed out by
     * getChildNode; the two are separate lists.
     */
    public List<HSLXDetailSubBean> msgList;
    /**
     * chatId and sendTime are boxed and may be null, unlike chatTypeId and type; unboxing a null
     * into a primitive throws NullPointerException.
     */
    public Long chatId;
    public long chatTypeId;
    public int type;
    public Integer sendTime;
    public String keyWord;
    public List<BaseNode> childNode;

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Built once on the first call: a null msgList gives an empty list, otherwise every
        // message is copied into a new ArrayList. Because the result is cached, later setMsgList
        // calls do not change what this returns, so childNode must be set to null or edited
        // directly for new messages to appear. Example: with 3 messages the first call returns 3
        // nodes, and after setMsgList with 5 it still returns those 3.
        if (childNode == null) {
            childNode = new ArrayList<>();
            childNode.addAll(msgList == null ? new ArrayList<>() : msgList);
        }
        return childNode;
    }

    @Nullable
    @Override
    public BaseNode getFooterNode() {
        // Creates a new RootFooterNode with an empty string on every call, so two calls never
        // return the same object.
        return new RootFooterNode("");
    }

    public Long getChatId() {
        return chatId;
    }

    public long getChatTypeId() {
        return chatTypeId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public List<HSLXDetailSubBean> getMsgList() {
        return msgList;
    }

    public Integer getSendTime() {
        return sendTime;
    }

    public int getType() {
        return type;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public void setChatTypeId(long chatTypeId) {
        this.chatTypeId = chatTypeId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Replaces only msgList; see getChildNode for why the cached children are not refreshed.
     */
    public void setMsgList(List<HSLXDetailSubBean> msgList) {
        this.msgList = msgList;
    }

    public void setSendTime(Integer sendTime) {
        this.sendTime = sendTime;
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class HSLXDetailSubBean extends BaseNode implements Serializable {

        public Long id;
        public String name;
        public String msg;
        /**
         * size, dur, sort and the other Integer fields start as null and stay null unless set;
         * assigning a null one to an int throws NullPointerException.
         */
        public Integer size;
        public Integer dur;
        public int msgType;
        public String url;
        public String smallUrl;
        public int intervalTime;
        public String ext;
        public Integer w;
        public Integer h;
        public Integer sort;
        //本地资源地址
        public String localAudio;
        public String localVideo;
        public String localCover;

        /**
         * Returns null because a message is a leaf with no children under it.
         */
        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        /**
         * The cover URL has no field of its own: getCoverUrl reads smallUrl and setCoverUrl writes
         * it, so both names refer to one value.
         */
        public String getCoverUrl() {
            return smallUrl;
        }

        public Integer getDur() {
            return dur;
        }

        public String getExt() {
            return ext;
        }

        public Integer getH() {
            return h;
        }

        public Long getId() {
            return id;
        }

        public int getIntervalTime() {
            return intervalTime;
        }

        public String getLocalAudio() {
            return localAudio;
        }

        public String getLocalCover() {
            return localCover;
        }

        public String getLocalVideo() {
            return localVideo;
        }

        public String getMsg() {
            return msg;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getName() {
            return name;
        }

        public Integer getSize() {
            return size;
        }

        public Integer getSort() {
            return sort;
        }

        public String getUrl() {
            return url;
        }

        public Integer getW() {
            return w;
        }

        public void setCoverUrl(String smallUrl) {
            this.smallUrl = smallUrl;
        }

        public void setDur(Integer dur) {
            this.dur = dur;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setH(Integer h) {
            this.h = h;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public void setLocalAudio(String localAudio) {
            this.localAudio = localAudio;
        }

        public void setLocalCover(String localCover) {
            this.localCover = localCover;
        }

        public void setLocalVideo(String localVideo) {
            this.localVideo = localVideo;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setW(Integer w) {
            this.w = w;
        }
    }


}
