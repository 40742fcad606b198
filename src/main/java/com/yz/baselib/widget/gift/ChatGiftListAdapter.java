/*
 * Shows one page of gifts in a RecyclerView. onCreateViewHolder inflates an item layout, and
 * onBindViewHolder paints it from the matching ZhiLiaoGiftBean in data. Each GiftViewHolder passes
 * clicks to the single OnItemClickListener with the row's layout position. Selection lives in the
 * beans themselves: callers change isSelected on the list returned by getData and then call a
 * notify method, since the adapter keeps no selection state of its own.
 */
package com.yz.baselib.widget.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yz.baselib.R;
import com.yz.baselib.entity.ZhiLiaoGiftBean;

import java.util.List;

public class ChatGiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller by reference. getData returns this same list, and setData replaces it
     * without notifying, so a notify call must follow any change.
     */
    public List<ZhiLiaoGiftBean> data;
    public Context context;

    public ChatGiftListAdapter(Context context, List<ZhiLiaoGiftBean> data) {
        this.data = data;
        this.context = context;
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<ZhiLiaoGiftBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZhiLiaoGiftBean giftBean = data.get(position);
        // The cast holds because onCreateViewHolder only ever returns a GiftViewHolder.
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        final ConstraintLayout prlGiftItem = giftViewHolder.itemLayout;
        // Both branches set a background, because a recycled holder would otherwise keep the
        // background left by the previous bean.
        if (giftBean.isSelected()) {
            prlGiftItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_item_out_selected_shape));
        } else {
            prlGiftItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_item_out_normal_shape));
        }
        Glide.with(context).load(giftBean.getIconUrl()).into(giftViewHolder.iconView);
        giftViewHolder.nameView.setText(giftBean.getName() + "");
        //钻石
        giftViewHolder.priceView.setText(giftBean.getPropValue() + "钻石");
        // Only type 2 shows the lucky label; any other type hides it with GONE so it takes no
        // space in the layout.
        giftViewHolder.luckyView.setVisibility(giftBean.getType() == 2 ? View.VISIBLE : View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_gift_list_item_change, parent, false);
        return new GiftViewHolder(view);
    }

    public void setData(List<ZhiLiaoGiftBean> data) {
        this.data = data;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ConstraintLayout itemLayout;
        public ImageView iconView;
        public TextView nameView;
        public TextView priceView;
        public TextView luckyView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.gift_img);
            priceView = itemView.findViewById(R.id.tv_price);
            itemLayout = itemView.findViewById(R.id.prl_gift_item);
            nameView = itemView.findViewById(R.id.tv_name);
            luckyView = itemView.findViewById(R.id.tv_lucky_gift);

            // The whole item view is the click target, so a tap anywhere on the cell reaches
            // onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getLayoutPosition is the position as currently drawn; with no listener set, the
                // tap is ignored.
                onItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
