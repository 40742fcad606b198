/*
 * Holds withdrawal information: an amount, a diamond count, a card-binding state, a description
 * and a list of bound bank cards. The cards are described by the static nested CardBean. Nothing
 * here checks that the amount and the diamonds correspond.
 */
package com.yz.zl.bean;

import java.util.List;

public class MyWithDrawBean {
    /**
     * The amount is a double, so values such as 0.1 are stored only approximately, while diamond
     * is an int.
     */
    public double amount;
    /**
     * bindBankCardState is an int code whose values are not defined here, and it is not derived
     * from the card list.
     */
    public int bindBankCardState;
    public int diamond;
    public String description;
    /**
     * The card list stays null until it is set, and its getter returns the same list object.
     */
    public List<CardBean> bankCardBindRecordList;

    public double getAmount() {
        return amount;
    }

    public int getBindBankCardState() {
        return bindBankCardState;
    }

    public String getDescription() {
        return description;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBindBankCardState(int bindBankCardState) {
        this.bindBankCardState = bindBankCardState;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }


    public List<CardBean> getBankCardBindRecordList() {
        return bankCardBindRecordList;
    }

    public void setBankCardBindRecordList(List<CardBean> bankCardBindRecordList) {
        this.bankCardBindRecordList = bankCardBindRecordList;
    }

    /**
     * Because this class is static, it can be created on its own without a MyWithDrawBean
     * instance.
     */
    public static class CardBean {
        public String bankCard;
        public long id;
        public String realName;
        /**
         * Each card's state is an int code, separate from the outer bindBankCardState.
         */
        public int state;

        public String getBankCard() {
            return bankCard;
        }

        public long getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public int getState() {
            return state;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
