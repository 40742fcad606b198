/*
 * Holds a user's fan-club membership: the joined flag, card name and level, a nobility id and an
 * expire date string. Beyond plain accessors, getFansCardState folds membership and expiry into a
 * 0 or 1 state by parsing the date against the current clock.
 */
package com.yz.live.basicres.entity;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.yz.live.basicres.net.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UserInFansClubResponseBean extends BaseResponse.ErrorResponse {

    /**
     * joined : true
     * fansCardName : 空间里哒咩哒咩哒咩
     * expireDate : 最长期限
     */

    public boolean joined;
    public String fansCardName;
    public String expireDate;
    public int cardLevel;
    public int nobilityId;

    public int getCardLevel() {
        return cardLevel;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getFansCardName() {
        return fansCardName;
    }

    /**
     * 1 when joined with an expire date that has not yet passed, otherwise 0.
     */
    public int getFansCardState() {
        // A false joined returns 0 without looking at the date; joined with a null or empty date
        // also gives 0.
        if (joined){
            if (TextUtils.isEmpty(expireDate)){
                return 0;
            }else {
                // Only the day part is parsed, with pattern yyyy-MM-dd in the default locale, so
                // the result is the start of that day. An expire date of today therefore already
                // counts as passed once that midnight has gone by. Text that does not match the
                // pattern makes the utility return -1, which also yields 0.
                long expireTime = TimeUtils.string2Millis(expireDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                final Calendar instance = Calendar.getInstance();
                final long timeInMillis = instance.getTimeInMillis();
                // Equal times fall to the else branch and give 1.
                if (timeInMillis > expireTime){//已经过期了
                    return 0;
                }else {
                    return 1;
                }
            }
        }else {
            return 0;
        }
    }

    public int getNobilityId() {
        return nobilityId;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setCardLevel(int cardLevel) {
        this.cardLevel = cardLevel;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFansCardName(String fansCardName) {
        this.fansCardName = fansCardName;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setNobilityId(int nobilityId) {
        this.nobilityId = nobilityId;
    }

    @Override
    public String toString() {
        // Prints only joined, fansCardName and expireDate; cardLevel and nobilityId are left out.
        return "UserInFansClubResponseBean{" +
                "joined=" + joined +
                ", fansCardName='" + fansCardName + '\'' +
                ", expireDate='" + expireDate + '\'' +
                '}';
    }
}
