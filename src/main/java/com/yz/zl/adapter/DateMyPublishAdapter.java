/*
 * Binds one of the user's own published dates into a list row: the description text, an optional
 * expectation line, a coloured status label and up to three thumbnails. The row layout is fixed in
 * the constructor, and the list library calls convert for each visible item. Every call sets the
 * visibility of each optional view again. This matters because rows are recycled, and a row would
 * otherwise keep the state of the item it showed before.
 */
package com.yz.zl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.widget.SquareImageView;
import com.yz.zl.R;
import com.yz.zl.bean.MyDateBean;

/**
 * 约会->我的发布
 */
public class DateMyPublishAdapter extends BaseQuickAdapter<MyDateBean, BaseViewHolder> {

    /**
     * Passing null as the data means the adapter starts with an empty list, which is filled later
     * through the library's data methods.
     */
    public DateMyPublishAdapter() {
        super(R.layout.item_date_my_publish, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MyDateBean item) {
        // The content view is hidden when the text is null or empty, but its text is still set, so
        // a recycled row never carries over earlier content.
        helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tv_content, item.getContent());
        // The expectation row is hidden for a null or empty value, and its text is cleared as
        // well. For any other value the text is prefixed with a fixed label.
        helper.setGone(R.id.ll_hope, TextUtils.isEmpty(item.getAnticipant()));
        String hopeStr = item.getAnticipant();
        TextView tvHope = helper.getView(R.id.tv_hope);
        if (TextUtils.isEmpty(hopeStr)) {
            tvHope.setText("");
        } else {
            tvHope.setText("期望对象：" + hopeStr);
        }

        TextView tvState = helper.getView(R.id.tv_state);
        String stateStr = "";
        // Each of meetState 0 to 3 gets its own label and colour. Any other value sets an empty
        // label and leaves the text colour as the recycled view had it.
        switch (item.getMeetState()) {
            case 0:
                stateStr = "审核中";
                tvState.setTextColor(getContext().getResources().getColor(R.color.color_FF8203));
                break;
            case 1:
                stateStr = "进行中";
                tvState.setTextColor(getContext().getResources().getColor(R.color.color_FF127C));
                break;
            case 2:
                stateStr = "未通过";
                tvState.setTextColor(getContext().getResources().getColor(R.color.color_979797));
                break;
            case 3:
                stateStr = "已过期";
                tvState.setTextColor(getContext().getResources().getColor(R.color.color_CDCDCD));
                break;
        }

        helper.setText(R.id.tv_state, stateStr);

        // A null picture list is treated like an empty one, and all three slots are collapsed.
        if (item.getPics() != null) {
            // Sizes above 3 show the first three, and images fill the slots in list order.
            switch (item.getPics().size()) {
                // setGone removes the slots from the layout, so a row with no pictures takes no
                // space for them.
                case 0:
                    helper.setGone(R.id.iv_1, true);
                    helper.setGone(R.id.iv_2, true);
                    helper.setGone(R.id.iv_3, true);
                    break;
                // setVisible(false) makes a view invisible but keeps its space. With one picture,
                // iv_1 shows it and iv_2 and iv_3 stay blank, so the first slot keeps the same
                // width as in a three-picture row.
                case 1:
                    helper.setVisible(R.id.iv_1, true);
                    helper.setVisible(R.id.iv_2, false);
                    helper.setVisible(R.id.iv_3, false);
                    GlideApp.with(getContext())
                            .load(item.getPics().get(0).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Integer.MIN_VALUE)
                            .into((ImageView) helper.getView(R.id.iv_1));
                    break;
                case 2:
                    helper.setVisible(R.id.iv_1, true);
                    helper.setVisible(R.id.iv_2, true);
                    helper.setVisible(R.id.iv_3, false);
                    GlideApp.with(getContext())
                            .load(item.getPics().get(0).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Integer.MIN_VALUE)
                            .into((ImageView) helper.getView(R.id.iv_1));

                    GlideApp.with(getContext())
                            .load(item.getPics().get(1).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Integer.MIN_VALUE)
                            .into((ImageView) helper.getView(R.id.iv_2));
                    break;
                case 3:
                default:
                    helper.setVisible(R.id.iv_1, true);
                    helper.setVisible(R.id.iv_2, true);
                    helper.setVisible(R.id.iv_3, true);
                    GlideApp.with(getContext())
                            .load(item.getPics().get(0).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Integer.MIN_VALUE)
                            .into((ImageView) helper.getView(R.id.iv_1));

                    GlideApp.with(getContext())
                            .load(item.getPics().get(1).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Integer.MIN_VALUE)
                            .into((ImageView) helper.getView(R.id.iv_2));

                    GlideApp.with(getContext())
                            .load(item.getPics().get(2).getPic())
                            .error(R.color.gray7)
                            .placeholder(R.color.gray7)
                            .override(Integer.MIN_VALUE)
                            .into((ImageView) helper.getView(R.id.iv_3));
                    break;
            }
        } else {
            helper.setGone(R.id.iv_1, true);
            helper.setGone(R.id.iv_2, true);
            helper.setGone(R.id.iv_3, true);
        }
    }

    /**
     * Loads a URL into a square view with the same gray placeholder and error colour as the loads
     * in convert, but without the override call.
     */
    private void loadImage(SquareImageView imageView, String url) {
        GlideApp.with(getContext())
                .load(url)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(imageView);
    }
}
