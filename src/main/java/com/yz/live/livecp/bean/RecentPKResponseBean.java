/*
 * Server response listing recent PK records, together with a size count. Each ContentBean row
 * holds the opponent and the MVP as LiveCommonRankListResponse objects, a record id, a result
 * type, a score change and an end time string. getEndTime formats that string for display, with
 * month and day on one line and hour and minute on the next.
 */
package com.yz.live.livecp.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.yz.live.basicres.net.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RecentPKResponseBean extends BaseResponse.ErrorResponse {

    /**
     * content : [{"opponent":{"actorId":0,"actorName":"","exchangePrice":0,"headImage":"","hlsUrl":"","hotVal":0,"level":0,"roomId":0,"zegoRoomId":""},"endTime":"0625T00:00+04:00","mvp":{"actorId":0,"actorName":"","exchangePrice":0,"headImage":"","hlsUrl":"","hotVal":0,"level":0,"roomId":0,"zegoRoomId":""},"pkRecordId":0,"pkResultType":0,"scoreChange":0}]
     * size : 0
     */
    public int size;
    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public static class ContentBean {
        /**
         * opponent : {"actorId":0,"actorName":"","exchangePrice":0,"headImage":"","hlsUrl":"","hotVal":0,"level":0,"roomId":0,"zegoRoomId":""}
         * endTime : 0625T00:00+04:00
         * mvp : {"actorId":0,"actorName":"","exchangePrice":0,"headImage":"","hlsUrl":"","hotVal":0,"level":0,"roomId":0,"zegoRoomId":""}
         * pkRecordId : 0
         * pkResultType : 0
         * scoreChange : 0
         */

        public LiveCommonRankListResponse opponent;
        public String endTime;
        public LiveCommonRankListResponse mvp;
        public long pkRecordId;
        public int pkResultType;
        public long scoreChange;

        /**
         * Because the field is transient, Java and Gson serialization skip it. Each row builds its
         * own formatter with the pattern MM-dd HH:mm in the device locale.
         */
        public transient SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        public String getEndTime() {
            // Parses endTime with TimeUtils' default pattern, then prints the millis with
            // mDateFormat; for example, an end time of June 25 at 14:30 becomes 06-25 14:30.
            String resFormat = TimeUtils.millis2String(TimeUtils.string2Millis(endTime), mDateFormat);

            // date and time go on separate lines
            if (!TextUtils.isEmpty(resFormat)) {
                // The pattern contains one space, so 06-25 14:30 becomes 06-25, a newline, then
                // 14:30. The guard skips the replace when the result is null or empty.
                resFormat = resFormat.replace(" ", "\n");
            }

            return resFormat;
        }

        public LiveCommonRankListResponse getMvp() {
            return mvp;
        }

        public LiveCommonRankListResponse getOpponent() {
            return opponent;
        }

        public long getPkRecordId() {
            return pkRecordId;
        }

        public int getPkResultType() {
            return pkResultType;
        }

        public long getScoreChange() {
            return scoreChange;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMvp(LiveCommonRankListResponse mvp) {
            this.mvp = mvp;
        }

        public void setOpponent(LiveCommonRankListResponse opponent) {
            this.opponent = opponent;
        }

        public void setPkRecordId(long pkRecordId) {
            this.pkRecordId = pkRecordId;
        }

        public void setPkResultType(int pkResultType) {
            this.pkResultType = pkResultType;
        }

        public void setScoreChange(long scoreChange) {
            this.scoreChange = scoreChange;
        }

    }
}
