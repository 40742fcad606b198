/*
 * Holds four int income totals: deducted, historical, not yet withdrawn and already withdrawn.
 * Each one is stored as it was given, so historyIncome is never computed from the other three and
 * may disagree with their sum.
 */
package com.yz.zl.bean;

public class MyIncomeStatisticsBean {
    public int deductIncome;
    public int historyIncome;
    public int noWithdrawIncome;
    public int withdrawnIncome;

    public int getDeductIncome() {
        return deductIncome;
    }

    public int getHistoryIncome() {
        return historyIncome;
    }

    public int getNoWithdrawIncome() {
        return noWithdrawIncome;
    }

    public int getWithdrawnIncome() {
        return withdrawnIncome;
    }

    public void setDeductIncome(int deductIncome) {
        this.deductIncome = deductIncome;
    }

    public void setHistoryIncome(int historyIncome) {
        this.historyIncome = historyIncome;
    }

    public void setNoWithdrawIncome(int noWithdrawIncome) {
        this.noWithdrawIncome = noWithdrawIncome;
    }

    public void setWithdrawnIncome(int withdrawnIncome) {
        this.withdrawnIncome = withdrawnIncome;
    }
}
