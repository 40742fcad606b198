/*
 * Lists system messages with load-more paging and picks one of five layouts (picture, video, text,
 * date, dynamic) from each item's type. Every row gets a title, content and time. Code for each
 * layout then fills in media or details, choosing between the message's own picUrl and fields of
 * its describe bean according to the message's type code.
 */
package com.yz.zl.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.SysMsgResponseBean;

import java.util.ArrayList;

public class SysMsgListAdapter extends BaseMultiItemQuickAdapter<SysMsgResponseBean, BaseViewHolder> implements LoadMoreModule {
    public SysMsgListAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_sys_type_pic);//图片
        addItemType(1, R.layout.item_sys_type_video);//视频
        addItemType(2, R.layout.item_sys_type_text);//文本
        addItemType(3, R.layout.item_sys_type_date);//约会
        addItemType(4, R.layout.item_sys_type_dynamic);//动态
    }

    @Override
    public void convert(BaseViewHolder helper, SysMsgResponseBean item) {
        //标题
        helper.setText(R.id.tv_title, item.getTitle());
        //主要内容
        helper.setText(R.id.tv_content, item.getContent());
        //时间
        helper.setText(R.id.tv_time, item.getCreateTimeString());
        // The text layout (type 2) needs nothing beyond the common fields, so it has no case here.
        switch (helper.getItemViewType()) {
            case 0:
                // In picture rows, message types 2 and 3 take the image from picUrl. Other types
                // read it from the describe bean, and when that bean is null no image load is
                // started.
                if (item.getType() == 2 || item.getType() == 3) {
                    GlideApp.with(getContext()).load(item.getPicUrl()).into((ImageView) helper.getView(R.id.iv_pic));
                } else {
                    if (item.getDescribeBean() != null) {
                        GlideApp.with(getContext()).load(item.getDescribeBean().getUrl()).into((ImageView) helper.getView(R.id.iv_pic));
                    }
                }
                break;
            case 1:
                // In video rows, types 9 and 11 show picUrl as the thumbnail. Other types use the
                // describe bean's cover URL and skip loading when the bean is null.
                if (item.getType() == 9 || item.getType() == 11) {
                    GlideApp.with(getContext()).load(item.getPicUrl()).into((ImageView) helper.getView(R.id.iv_pic));
                } else {
                    if (item.getDescribeBean() != null) {
                        GlideApp.with(getContext()).load(item.getDescribeBean().getCoverUrl()).into((ImageView) helper.getView(R.id.iv_pic));
                    }
                }
                break;
            case 3:
                // The date and dynamic layouts fill their extra text only when the describe bean
                // is present.
                if (item.getDescribeBean() != null) {
                    helper.setText(R.id.tv_date_type, item.getDescribeBean().getMeetType());
                    helper.setText(R.id.tv_date_time, item.getDescribeBean().getMeetTime());
                }
                break;
            case 4:
                if (item.getDescribeBean() != null) {
                    helper.setText(R.id.tv_dynamic_content, item.getDescribeBean().getContent());
                }
                break;
        }
    }
}
