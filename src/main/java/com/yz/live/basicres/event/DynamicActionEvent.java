/*
 * Event describing one action on a dynamic item: an action code from the ACTION constants plus
 * position, positive, user id, dynamic id and a number, all of which can be set after
 * construction.
 */
package com.yz.live.basicres.event;

public class DynamicActionEvent {
    public static final int ACTION_UNDEFINE  = 0;  // 默认值
    public static final int ACTION_ATTENTION = 1;  // 关注操作
    public static final int ACTION_LIKE      = 2;  // 点赞操作
    public static final int ACTION_COMMENT   = 3;  // 评论操作
    public static final int ACTION_DYNAMIC   = 4;  // 删除/发布动态
    /**
     * position does not default to this; an event whose position is never set reports 0.
     */
    public static final int INVALID_POSITION = -1; // 位置默认值

    /**
     * The constructor always overwrites this initializer with its argument.
     */
    public int  action   = ACTION_UNDEFINE; // 操作类型
    public int  position;                   // 当前点击的位置
    public boolean positive;                // 点赞为逆操作, 操作成功为取消点赞
    public long userId;                     // 作用的用户id
    public long dynamicId;                  // 作用的动态id
    public long num;                        // 记录当前的评论

    /**
     * Only the action is taken here; every other field starts at zero or false until its setter is
     * called.
     */
    public DynamicActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public long getNum() {
        return num;
    }

    public int getPosition() {
        return position;
    }

    public long getUserId() {
        return userId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isPositive() {
        return positive;
    }
}
