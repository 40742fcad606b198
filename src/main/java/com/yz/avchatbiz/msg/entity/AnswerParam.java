/*
 * Immutable holder for the peer's answer, kept as its raw int code.
 */
package com.yz.avchatbiz.msg.entity;

/**
 * 对方对通话邀请的应答（CallScene.ANSWER_OF_CALL 的值）
 */
public class AnswerParam {
    private final int answer;

    public AnswerParam(int answer) {
        this.answer = answer;
    }

    public int getAnswer() {
        return answer;
    }
}
