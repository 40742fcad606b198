package com.yz.live.basiclib.widget.textutillib.listener;

/**
 * 删除提及/话题时的回调
 */
public interface OnMentionInputListener {
    /**
     * 光标在 start 到 end 的提及/话题里按了删除; 返回 true 表示已经处理, 不再整段选中
     */
    boolean handleDeleteEvent(int start, int end);
}
