/*
 * Binds a grid of PK topics and keeps exactly one of them selected, tracked by selectedIndex.
 * resetTopics rebuilds the list from the preset string resources and marks the item that matches
 * the current topic. When nothing matches, the last, custom item takes the current text and is
 * selected. selectTopic moves the selection and refreshes only the two rows that changed.
 */
package com.yz.live.livecp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.PkTopicItemBean;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class PkTopicAdapter extends BaseQuickAdapter<PkTopicItemBean, BaseViewHolder> {

    /**
     * Index of the selected item in getData(); starts at 1 and is overwritten by resetTopics, so
     * selectTopic relies on it pointing at a real item.
     */
    public int selectedIndex = 1;
    /**
     * The order of this array is the order of items built by resetTopics, and its last entry is
     * the custom topic that selectTopic and resetTopics treat specially.
     */
    public int[] topicResIds = createTopicResIds();

    public PkTopicAdapter(List<PkTopicItemBean> topics) {
        super(R.layout.live_item_pk_topic, topics);
    }

    public static int[] createTopicResIds() {
        return new int[]{
                R.string.pk_topic_phrase,
                R.string.pk_topic_sing,
                R.string.pk_topic_dance,
                R.string.pk_topic_blink,
                R.string.pk_topic_push_up,
                R.string.pk_topic_cold_joke,
                R.string.pk_topic_custom
        };
    }


    @Override
    public void convert(BaseViewHolder holder, PkTopicItemBean item) {
        final ImageView ivpredict = holder.getView(R.id.iv);
        // The topic icon is picked by drawable level, which each bean carries.
        ivpredict.setImageLevel(item.getImgLevel());

        holder.setText(R.id.tv, item.getTopic());

        // The background marks the selected item; selection lives in the bean's flag, not in
        // selectedIndex.
        holder.setBackgroundResource(R.id.cl_root, item.isSelect() ? R.mipmap.live_bg_topic_selected : R.mipmap.live_bg_topic);
    }

    public void selectTopic(int position) {
        // Selecting the current item again changes nothing, except for the last, custom item,
        // which is rebound so any edited custom text is shown.
        if (position == selectedIndex) {
            if (position == topicResIds.length - 1) {
                notifyItemChanged(position);
            }
            return;
        }

        // Clears the old item's flag before setting the new one; e.g. going from 2 to 4 rebinds
        // only rows 2 and 4.
        getData().get(selectedIndex).setSelect(false);
        notifyItemChanged(selectedIndex);

        getData().get(position).setSelect(true);
        notifyItemChanged(position);

        selectedIndex = position;
    }


    public void resetTopics(Context context, String current) {
        if (context == null) {
            return;
        }

        final List<PkTopicItemBean> topics = new ArrayList<>();
        int selected = -1;
        // Builds one bean per preset string, each with its index, and marks the one whose text
        // equals current.
        for (int i = 0, length = topicResIds.length; i < length; i++) {
            int resId = topicResIds[i];
            final String name = context.getString(resId);
            final PkTopicItemBean topicItemBean = new PkTopicItemBean(i, name);
            if (name.equals(current)) {
                topicItemBean.setSelect(true);
                selected = i;
            }

            // no preset topic matched: the last (custom) item takes the given text
            if (i == length - 1 && selected < 0) {
                topicItemBean.setTopic(current);
                topicItemBean.setSelect(true);
                selected = i;
            }

            topics.add(topicItemBean);
        }

        // With a non-empty array, selected is always at least 0 here, because the last pass
        // selects the custom item when nothing matched.
        selectedIndex = selected;

        setNewData(topics);
    }

    public String getTopicText(Context context, String topic) {
        // The custom label itself and the string pk_fr_list_to_topic both mean no real topic was
        // entered, so they map to an empty string.
        if (topic.equals(context.getString(R.string.pk_topic_custom)) || topic.equals(context.getString(R.string.pk_fr_list_to_topic))) {
            return "";
        }
        return topic;
    }

}
