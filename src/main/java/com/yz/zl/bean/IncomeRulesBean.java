/*
 * Holds the title and text of a rule, which IncomeRulesAdapter reads to fill one row.
 */
package com.yz.zl.bean;

/**
 * One income rule.
 */
public class IncomeRulesBean {
    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
