/*
 * Holds three int totals: balance, today's consumption and today's receipts. All of them default
 * to 0, and nothing here keeps them consistent with one another.
 */
package com.yz.zl.bean;

public class MyBeansStatisticsBean {
    public int balance;
    public int todayConsume;
    public int todayReceive;

    public int getBalance() {
        return balance;
    }

    public int getTodayConsume() {
        return todayConsume;
    }

    public int getTodayReceive() {
        return todayReceive;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setTodayConsume(int todayConsume) {
        this.todayConsume = todayConsume;
    }

    public void setTodayReceive(int todayReceive) {
        this.todayReceive = todayReceive;
    }
}
