/*
 * Adapts a list of chat messages to a RecyclerView, giving each holder class from
 * PriMsgViewHolderFactory its own view type, and keeps per-message marks and cached item heights
 * keyed by sequence number. A message is marked when it is the first one, or when it lies at least
 * 300 getTime units after the last marked message, the anchor. updateAnchor applies this rule to
 * new batches, and removeItem with refreshAnchor repairs marks after a deletion. addFrontData and
 * appendData set marks before handing data to the base class, so isVisible already answers for the
 * new items. Holders read the listener, user info and header/footer text through the public fields
 * or getters.
 */
package com.dalmelia.ui.primsg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.example.imuikit.R;
import com.dalmelia.ui.primsg.holder.BaseViewHolder;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderBase;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sollelio.Comm;

public class PriMsgAdapter extends BaseMultiItemFetchLoadAdapter<ImChatBean, BaseViewHolder> {

    public interface ViewHolderEventListener {
        void onFooterClick(ImChatBean item);

        void onFailedBtnClick(ImChatBean message);

        boolean onViewHolderLongClick(View clickView, View viewHolderView, ImChatBean item);
    }

    /**
     * Callbacks for footer clicks, failed-send buttons and long clicks; it stays null until
     * setViewHolderEventListener is called.
     */
    public ViewHolderEventListener viewHolderEventListener;
    public ImUserInfoBean userInfo;
    public String contactId;
    public String headerText;
    public String footerText;

    // messages
    public ImChatBean anchorBean;      // 最后一条被标记的消息
    public Set<Long> visibleIds;         // 被标记的消息sequenceNumber
    public Map<String, Float> itemHeights;   // 每条item的高度
    /**
     * View type number for each holder class, numbered from 1 in factory order; getViewType reads
     * from it.
     */
    public Map<Class<? extends PriMsgViewHolderBase>, Integer> viewTypeByHolder;


    public PriMsgAdapter(RecyclerView view, List<ImChatBean> datas, ImUserInfoBean cInfo, String contactId) {
        super(view, datas);
        this.contactId = contactId;
        userInfo = cInfo;

        visibleIds = new HashSet<>();
        itemHeights = new HashMap<>();
        viewTypeByHolder = new HashMap<>();
        int type = 0;
        // Every holder class gets the same item layout and only the type number differs; for
        // example, the third class returned gets type 3.
        for (Class<? extends PriMsgViewHolderBase> viewHolder : PriMsgViewHolderFactory.getAllViewHolders()) {
            int layout = R.layout.pri_msg_item;
            type++;
            addItemType(type, layout, viewHolder);
            viewTypeByHolder.put(viewHolder, type);
        }

        // Marks the initial messages from scratch, so the first one is marked whenever the list is
        // not empty.
        updateAnchor(dataList, true);
    }


    //***************************Override*******************************
    @Override
    public String getItemKey(ImChatBean item) {
        // Sequence number as a string; setItemHeight and getItemHeight build their keys the same
        // way.
        String key = item.getSequenceNumber() + "";
        return key;
    }

    @Override
    public int getViewType(ImChatBean item) {
        Class<? extends PriMsgViewHolderBase> viewHolder = PriMsgViewHolderFactory.getViewHolderByType(item);
        // Returns the number the constructor assigned to the holder class the factory picks for
        // this message.
        return viewTypeByHolder.get(viewHolder);
    }


    /*
    * 按与上一条被标记消息的时间间隔标记消息，并记录最后一条被标记的消息
    * */
    private void updateAnchor(@NonNull Collection<? extends ImChatBean> items, boolean needClean) {
        // With needClean there is no starting anchor, so the first item is marked; otherwise new
        // items are measured from the current anchor.
        ImChatBean anchorPoint = needClean ? null : anchorBean;
        for (ImChatBean item : items) {
            if (shouldMarkAfter(item, anchorPoint)) {
                anchorPoint = item;
            }
        }
        anchorBean = anchorPoint;
    }

    /**
     * Sets the message's mark as a side effect and returns whether it becomes the new anchor; an
     * unmarked result also clears any earlier mark for that sequence number.
     */
    private boolean shouldMarkAfter(ImChatBean message, ImChatBean anchorPoint) {
        if (anchorPoint == null) {
            markVisible(message, true);
            return true;
        } else {
            long preTime = anchorPoint.getTime();
            long curTime = message.getTime();
            // Example: with the anchor at 1000, a message at 1200 differs by 200 and stays
            // unmarked; one at 1300 differs by exactly 300, is marked, and becomes the anchor for
            // the next item.
            if (curTime - preTime >= 300L) {
                markVisible(message, true);
                return true;
            } else {
                markVisible(message, false);
                return false;
            }
        }
    }

    private void markVisible(ImChatBean message, boolean isVisible) {
        if (isVisible) {
            // Marks are keyed by sequence number, so two message objects with the same number
            // share one mark.
            visibleIds.add(message.getSequenceNumber());
        } else {
            visibleIds.remove(message.getSequenceNumber());
        }
    }

    private boolean isUnrecognized(ImChatBean message) {
        return message.getType() == Comm.TextChatType.UNRECOGNIZED.getNumber();
    }

    /**
     * Runs after the item at index was removed, so index now points at the message that followed
     * it, or equals the size when the removed message was last. Only a marked message hands its
     * mark on: the neighbour takes it unless its type is unrecognized.
     */
    private void refreshAnchor(ImChatBean msg, int index) {
        if (!isVisible(msg)) {
            return;
        }

        markVisible(msg, false);
        if (getDataSize() > 0) {
            // Example: removing the last of 5 messages leaves size 4 and index 4, so the new last
            // item at position 3 is used.
            ImChatBean newImChatBean = index == getDataSize() ? getItem(index - 1) : getItem(index);
            if (isUnrecognized(newImChatBean)) {
                markVisible(newImChatBean, false);
                // If the removed message held the anchor, the newest message still marked is found
                // by scanning from the end; if none is found, the anchor stays null.
                if (anchorBean != null && anchorBean.hasSameSequenceNumber(msg)) {
                    anchorBean = null;
                    for (int i = getDataSize() - 1; i >= 0; i--) {
                        ImChatBean another = getItem(i);
                        if (isVisible(another)) {
                            anchorBean = another;
                            break;
                        }
                    }
                }
            } else {
                markVisible(newImChatBean, true);
                // The neighbour becomes the anchor only when there was none or the removed message
                // held it.
                if (anchorBean == null || anchorBean != null && anchorBean.hasSameSequenceNumber(msg)) {
                    anchorBean = newImChatBean;
                }
            }
        } else {
            // The list is empty, so nothing is left to anchor.
            anchorBean = null;
        }
    }

    // 删除消息；needRefresh 为 true 时重新计算被删除消息位置的标记和 anchor
    public void removeItem(ImChatBean imMessage, boolean needRefresh) {
        if (imMessage == null) {
            return;
        }

        // Linear search by sequence number; index ends equal to the size when nothing matches, and
        // only the first match is removed.
        int index = 0;
        for (ImChatBean message : getData()) {
            if (message.hasSameSequenceNumber(imMessage)) {
                break;
            }
            index++;
        }
        if (index < getDataSize()) {
            remove(index);
            // Runs after remove because refreshAnchor reads the list with the removed item already
            // gone.
            if (needRefresh) {
                refreshAnchor(imMessage, index);
            }
        }
    }

    //***************************ViewHolderEventListener*******************************
    public void setViewHolderEventListener(ViewHolderEventListener viewHolderEventListener) {
        this.viewHolderEventListener = viewHolderEventListener;
    }

    public ViewHolderEventListener getViewHolderEventListener() {
        return viewHolderEventListener;
    }

    //***************************UserInfo*******************************
    public void setUserInfo(ImUserInfoBean data) {
        userInfo = data;
        // Rebinds every row so holders show the new user info.
        notifyDataSetChanged();
    }

    public String getUserId() {
        // Returns the user info's avatar value, or an empty string when no user info is set.
        return userInfo == null ? "" : userInfo.getUserAvatar();
    }


    //***************************Header And Footer*******************************
    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String text) {
        this.headerText = text;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String text) {
        this.footerText = text;
    }

    //***************************ItemHeights*******************************
    public void setItemHeight(ImChatBean item, float height) {
        String key = item.getSequenceNumber() + "";
        itemHeights.put(key, height);
    }

    public float getItemHeight(ImChatBean item) {
        String key = item.getSequenceNumber() + "";
        // Items never measured report height 0.
        if (itemHeights.get(key) == null) {
            return 0;
        } else {
            return itemHeights.get(key);
        }
    }

    //***************************Visible*******************************
    public boolean isVisible(ImChatBean item) {
        return this.visibleIds.contains(Long.valueOf(item.getSequenceNumber()));
    }

    @Override
    public void addFrontData(List<ImChatBean> data) {
        LogUtils.debug("ccc0515", "addFrontData");
        // The prepended batch is marked from scratch, so its first item is always marked; an
        // existing anchor on newer messages is kept.
        ImChatBean latestAnchor = anchorBean;
        updateAnchor(data, true);
        // When no anchor existed before, the batch's last marked item becomes the anchor.
        if (latestAnchor != null) {
            anchorBean = latestAnchor;
        }
        // The data reaches the base class only after marking, so isVisible already reports the new
        // items' marks.
        super.addFrontData(data);
    }

    @Override
    public void appendData(ImChatBean message) {
        LogUtils.debug("ccc0515", "appendData");
        List<ImChatBean> messages = new ArrayList<>(1);
        messages.add(message);
        // A one-item batch, measured against the current anchor without clearing it.
        updateAnchor(messages, false);

        super.appendData(message);
    }
}
