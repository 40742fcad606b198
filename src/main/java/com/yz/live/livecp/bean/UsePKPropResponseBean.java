/*
 * Holds the reply to using a prop: an int flag, a ContentBean with a duration and a value, and a
 * ShowTimeInfoBean with current, start and end times. The only accessor that transforms data is
 * ContentBean's duration getter; all others return or store fields as they are.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class UsePKPropResponseBean extends BaseResponse.ErrorResponse {

    public ContentBean content;
    public int flag;
    public ShowTimeInfoBean showTimeInfo;

    public ContentBean getContent() {
        return content;
    }

    public int getFlag() {
        return flag;
    }

    public ShowTimeInfoBean getShowTimeInfo() {
        return showTimeInfo;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setShowTimeInfo(ShowTimeInfoBean showTimeInfo) {
        this.showTimeInfo = showTimeInfo;
    }

    public static class ContentBean {

        public long duration;
        public int value;

        // duration is stored in seconds and returned in milliseconds
        public long getDuration() {
            // The setter stores the raw value, so setDuration(5) followed by getDuration() gives
            // 5000, while reading the public field gives 5. Calling setDuration(getDuration())
            // scales the value again: 5 becomes 5000, and the next read gives 5000000.
            return duration*1000;
        }

        public int getValue() {
            return value;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static class ShowTimeInfoBean {

        /**
         * curTime, startTime and endTime are raw longs with no unit and no ordering enforced.
         * Unlike ContentBean.duration, they are returned without scaling, so check their units
         * before mixing them with getDuration().
         */
        public long curTime;
        public long endTime;
        public long startTime;

        public long getCurTime() {
            return curTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setCurTime(long curTime) {
            this.curTime = curTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
