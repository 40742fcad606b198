/*
 * Holds one income line, made up of a title, an int amount and a time string. Its shape matches
 * MyBeansDetailBean, but it is not Serializable.
 */
package com.yz.zl.bean;

public class MyIncomeItemBean {
    public String title;
    public int amount;
    public String incomeTime;

    public int getAmount() {
        return amount;
    }

    public String getIncomeTime() {
        return incomeTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setIncomeTime(String incomeTime) {
        this.incomeTime = incomeTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
