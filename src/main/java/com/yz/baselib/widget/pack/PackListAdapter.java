/*
 * Shows one page of pack items as grid cells, each with an icon, a name and a count, and
 * highlights the item whose selected flag is set. The adapter keeps no selection state of its own:
 * the caller flips the flag on the bean and asks for a rebind. Taps are passed back to the caller
 * as a layout position through the click listener.
 */
package com.yz.baselib.widget.pack;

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
import com.yz.baselib.entity.MyPackBean;

import java.util.List;

public class PackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MyPackBean> data;
    public Context context;

    /**
     * The list is kept by reference, so when the caller changes item flags in it and then calls a
     * notify method, the rows show the change.
     */
    public PackListAdapter(Context context, List<MyPackBean> datas) {
        this.data = datas;
        this.context = context;
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public List<MyPackBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the count is read straight from it.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pack, viewGroup, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        MyPackBean packBean = data.get(position);
        final GiftViewHolder holder = (GiftViewHolder) holders;
        // The whole background of the cell marks the selection, and each row takes it from the
        // bean's flag every time it is bound.
        if (packBean.isSelected()) {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_item_out_selected_shape));
        } else {
            holder.itemLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gift_item_out_normal_shape));
        }
        // The icon is loaded with Glide, tied to the adapter's context.
        Glide.with(context).load(packBean.getIconUrl()).into(holder.giftImg);
        holder.nameText.setText(packBean.getName());
        // Appending "" turns the count into text before it is set on the view.
        holder.numText.setText(packBean.getCount() + "");

    }

    /**
     * Only the reference is swapped here, so the caller must also call a notify method before the
     * rows change.
     */
    public void setData(List<MyPackBean> data) {
        this.data = data;
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView giftImg;
        public TextView numText;
        public TextView nameText;
        public ConstraintLayout itemLayout;

        public GiftViewHolder(View interfaces) {
            super(interfaces);
            giftImg = (ImageView) interfaces.findViewById(R.id.gift_img);
            numText = (TextView) interfaces.findViewById(R.id.tv_num);
            itemLayout = (ConstraintLayout) interfaces.findViewById(R.id.prl_gift_item);
            nameText = (TextView) interfaces.findViewById(R.id.tv_name);
            // The whole item view takes clicks, not just the icon.
            interfaces.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getLayoutPosition gives the position as the user sees it now, and the page
                // fragment uses it to index the same list.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
