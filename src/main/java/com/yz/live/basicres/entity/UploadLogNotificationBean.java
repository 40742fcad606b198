/*
 * Carries a notification about logs: an int type plus a nested data object with a start time, an
 * end time and an int source. The times stay strings in the sample's date-time form and are not
 * parsed here.
 */
package com.yz.live.basicres.entity;

public class UploadLogNotificationBean {
    /**
     * data : {"endTime":"2020-11-1 16:47:00.000","source":2,"startTime":"2020-11-1 16:12:00.000"}
     * type : 0
     */

    public DataBean data;
    public int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {
        /**
         * endTime : 2020-11-1 16:47:00.000
         * source : 2
         * startTime : 2020-11-1 16:12:00.000
         */

        public String endTime;
        /**
         * Held as an int here, while the upload request bean takes source as a String, so
         * forwarding it needs a conversion such as String.valueOf.
         */
        public int source;
        public String startTime;

        public String getEndTime() {
            return endTime;
        }

        public int getSource() {
            return source;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
