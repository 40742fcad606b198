/*
 * RecyclerView adapter that draws each InstructionBean as a card with icon, name and price, and
 * picks the card background from the bean's selected flag. Clicks go out by position through
 * OnItemClickListener; the adapter never changes the selected flags itself and only reads them
 * when binding.
 */
package com.yz.baselib.widget.instruction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yz.baselib.R;
import com.yz.baselib.entity.InstructionBean;

import java.util.List;

public class InstructionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public List<InstructionBean> data;
    public OnItemClickListener itemClickListener;

    public InstructionListAdapter(Context context, List<InstructionBean> lists){
        this.data= lists;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<InstructionBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or setData must not be null.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        InstructionBean giftBean = data.get(i);

        // The cast holds because onCreateViewHolder only ever creates GiftViewHolder.
        GiftViewHolder holder = (GiftViewHolder) viewHolder;
        // Selected and unselected beans use different background shapes, so changing a flag shows
        // only after the item is bound again.
        if (giftBean.isSelected()) {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_item_out_selected_shape));
        } else {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_item_out_normal_shape));
        }
        // Glide loads the icon URL into the image view, tied to the adapter's context.
        Glide.with(context).load(giftBean.getIconUrl()).into(holder.giftImage);
        holder.nameText.setText(giftBean.getName()+"");
        holder.priceText.setText(giftBean.getAmount() + "钻石");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_gift_list_item_change, viewGroup, false);
        return new GiftViewHolder(view);
    }

    /**
     * Only swaps the reference; nothing here tells the RecyclerView to refresh.
     */
    public void setData(List<InstructionBean> data) {
        this.data = data;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView giftImage;
        public TextView priceText;
        public TextView nameText;
        public ConstraintLayout itemLayout;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            giftImage = (ImageView) itemView.findViewById(R.id.gift_img);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.prl_gift_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            // The whole item view is clickable, not only the image or text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null){
                // The position is the holder's layout position at click time, which the listener
                // uses to find the bean in getData().
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
