package com.yz.baselib.entity;

/**
 * 常见问题: one question of a customer-service FAQ card.
 */
public class NormalQuestionBean {
    public int questionId;
    public String title;

    public int getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }
}
