/*
 * Bundles a dynamicId, a replyCommentId and content for one comment, all set together through the
 * constructor.
 */
package com.yz.zl.bean;

public class CommentDynamicRequestBean {
    public String content;
    public int dynamicId;
    public String replyCommentId;

    /**
     * Arguments come in the order dynamicId, replyCommentId, content, unlike the field order, so
     * swapping the two strings still compiles.
     */
    public CommentDynamicRequestBean(int dynamicId, String replyCommentId, String content) {
        this.dynamicId = dynamicId;
        this.replyCommentId = replyCommentId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }


}
