/*
 * Holds the result of grabbing a red packet: result flags, packet totals, the claim record list
 * and the sender's details, plus the error fields inherited from BaseResponse.ErrorResponse.
 * Beyond plain accessors, getSenderTipString builds a title line. getPrefix picks the sender name
 * from source, isPrivilegeOpen and either the flat sender fields or the nested SendUser, and a
 * suffix chosen by type is then appended. Which sender fields must be filled therefore depends on
 * source.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.utils.MysteryPrivilege;

import java.util.List;

public class RobRedPacketResponseBean extends BaseResponse.ErrorResponse {
    public boolean isRobed;
    /**
     * 有可能领取失败的原因
     */
    public String reason;
    /**
     * 是否满足抽奖条件
     */
    public boolean isQualified;
    /**
     * 红包类型 0.口令红包 1.手气红包 2.倒计时红包
     */
    public int type;
    /**
     * 红包总个数
     */
    public int totalNum;
    public int limitType;
    /**
     * Amount held as an int, while totalMoney below is a long.
     */
    public int money;
    public String msg;
    public String passVerify;
    public int quantity;
    /**
     * 领取记录
     */
    public List<RobRedPacketItemBean> recordList;

    /**
     * 发送红包用户信息
     */
    public SendUser sendUser;
    /**
     * 发送者头像
     */
    public String senderHeaderImageOriginal;
    /**
     * 发送者昵称
     */
    public String senderNickName;
    /**
     * Selects where getPrefix reads the sender name. A value of 0 reads senderNickName or the
     * mystery name, and any other value reads sendUser.
     */
    public int source;
    /**
     * 红包金额
     */
    public long totalMoney;
    /**
     * Read only in getPrefix, and only when source is 0, to show MysteryPrivilege.getMysteryName()
     * in place of the sender's nickname.
     */
    public boolean isPrivilegeOpen;

    /**
     * Returns the sender name shown before the suffix. With source 0 and isPrivilegeOpen true, the
     * result is the mystery name. With source 0 otherwise, it is senderNickName. For any other
     * source it is sendUser's nickname, which is read without a null check, so sendUser must be
     * set whenever source is not 0.
     */
    private String getPrefix() {
        if (source == 0) {
            if (isPrivilegeOpen) {
                return MysteryPrivilege.getMysteryName();
            }
            return senderNickName;
        } else {
            return sendUser.getNickName();
        }
    }


    /**
     * Joins getPrefix() with a suffix picked by type, and any type outside 0 to 2 gets the same
     * suffix as type 1. Example: source 1, a sendUser nickname of "A" and type 2 give "A的倒计时红包". A
     * null name prints as "null" through string concatenation.
     */
    public String getSenderTipString() {
        String suffix;
        switch (type) {
            case 0:
                suffix = "的口令红包";
                break;
            case 1:
                suffix = "的手气红包";
                break;
            case 2:
                suffix = "的倒计时红包";
                break;
            default:
                suffix = "的手气红包";
                break;
        }
        return getPrefix() + suffix;
    }

    public int getLimitType() {
        return limitType;
    }

    public int getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getPassVerify() {
        return passVerify;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReason() {
        return reason;
    }

    public List<RobRedPacketItemBean> getRecordList() {
        return recordList;
    }

    public SendUser getSendUser() {
        return sendUser;
    }

    public String getSenderHeaderImageOriginal() {
        return senderHeaderImageOriginal;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public int getSource() {
        return source;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public boolean isPrivilegeOpen() {
        return isPrivilegeOpen;
    }

    public boolean isQualified() {
        return isQualified;
    }

    public boolean isRobed() {
        return isRobed;
    }


    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPassVerify(String passVerify) {
        this.passVerify = passVerify;
    }

    /**
     * Writes the isPrivilegeOpen field. The boolean setters here drop the leading "is" from the
     * field name, as setRobed and setQualified do too.
     */
    public void setPrivilegeOpen(boolean privilegeOpen) {
        isPrivilegeOpen = privilegeOpen;
    }

    public void setQualified(boolean qualified) {
        isQualified = qualified;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecordList(List<RobRedPacketItemBean> recordList) {
        this.recordList = recordList;
    }

    public void setRobed(boolean robed) {
        isRobed = robed;
    }

    public void setSendUser(SendUser sendUser) {
        this.sendUser = sendUser;
    }

    public void setSenderHeaderImageOriginal(String senderHeaderImageOriginal) {
        this.senderHeaderImageOriginal = senderHeaderImageOriginal;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sender info read by getPrefix when source is not 0. Because it is static, it can be created
     * without an enclosing response instance.
     */
    public static class SendUser {
        /**
         * 用户头像
         */
        public String headerImageOriginal;
        /**
         * 用户昵称
         */
        public String nickName;

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public String getNickName() {
            return nickName;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }


}
