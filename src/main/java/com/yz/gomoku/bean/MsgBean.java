package com.yz.gomoku.bean;

/**
 * One line of the chat shown under the board: who said it and what.
 */
public class MsgBean {

    private String name;
    private String content;

    public MsgBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
