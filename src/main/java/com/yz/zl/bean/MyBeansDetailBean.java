/*
 * Holds one line of a beans ledger, made up of a title, an amount and a time string.
 */
package com.yz.zl.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding or
 * removing a field therefore breaks the reading of instances serialized earlier.
 */
public class MyBeansDetailBean implements Serializable {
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
