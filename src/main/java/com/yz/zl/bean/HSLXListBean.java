/*
 * Holds a list of tip strings and a list of chat categories, each category an HSLXLIST with an id,
 * name, state and count. Both lists are null until assigned.
 */
package com.yz.zl.bean;

import java.util.List;

public class HSLXListBean {

    public List<String> tips;
    public List<HSLXLIST> chatTypeList;

    public List<HSLXLIST> getChatTypeList() {
        return chatTypeList;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setChatTypeList(List<HSLXLIST> chatTypeList) {
        this.chatTypeList = chatTypeList;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    /**
     * One category entry. chatTypeId is a long like the chatTypeId fields in HSLXDetailBean and
     * HSLXSampleBean, and num is a long count stored as given.
     */
    public static class HSLXLIST {

        public long chatTypeId;
        public String chatTypeName;
        public int state;
        public long num;

        public long getChatTypeId() {
            return chatTypeId;
        }

        public String getChatTypeName() {
            return chatTypeName;
        }

        public long getNum() {
            return num;
        }

        public int getState() {
            return state;
        }

        public void setChatTypeId(long chatTypeId) {
            this.chatTypeId = chatTypeId;
        }

        public void setChatTypeName(String chatTypeName) {
            this.chatTypeName = chatTypeName;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
