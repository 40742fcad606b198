/*
 * Lists game entries, each with a picture, a button label and an optional rule icon whose clicks
 * go to the child-click listener. Items flagged isFindWord take their label from the gameType
 * fixed at construction. All other items use their own jump title.
 */
package com.yz.live.livecp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.CheckLuckyGiftShowResponseBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class GameListAdapter<T extends CheckLuckyGiftShowResponseBean.GameBean, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /**
     * Read during binding, so a change reaches only rows bound after it; rows already on screen
     * keep their old label until rebound.
     */
    public int gameType;

    public GameListAdapter(@Nullable List<T> data, int type) {
        super(R.layout.item_game_list, data);
        this.gameType = type;
        addChildClickViewIds(R.id.iv_rule);
    }

    @Override
    public void convert(K holder, T item) {
        ImageView imageView = holder.getView(R.id.iv);
        GlideApp.with(getContext()).load(item.getImageUrl()).into(imageView);
        if (item.isFindWord()) {
            // Type 2 shows the start-game label and type 3 the view-identity-word label. Types 1,
            // 4 and any other value all fall back to the same fixed game-name label.
            switch (gameType) {
                case 1:
                    holder.setText(R.id.tv, "谁是卧底");
                    break;
                case 2:
                    holder.setText(R.id.tv, "开始游戏");
                    break;
                case 3:
                    holder.setText(R.id.tv, "查看身份词");
                    break;
                case 4:
                    holder.setText(R.id.tv, "谁是卧底");
                    break;
                default:
                    holder.setText(R.id.tv, "谁是卧底");
                    break;
            }
        } else {
            holder.setText(R.id.tv, item.getJumpTitle());
        }
        // The rule icon shows only when the role URL is non-empty. setVisible hides it as
        // invisible rather than gone, so the row keeps the icon's space.
        holder.setVisible(R.id.iv_rule, !TextUtils.isEmpty(item.getRoleUrl()));
    }
}
