/*
 * Renders level privileges from LevelPrivilegeBean. Each row has a Glide-loaded icon, a Lv. label,
 * a name that may carry a count, and a content line.
 */
package com.yz.zl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;
import com.yz.zl.bean.LevelPrivilegeBean;

import org.jetbrains.annotations.NotNull;

public class LevelPrivilegeAdapter extends BaseQuickAdapter<LevelPrivilegeBean, BaseViewHolder> {

    public LevelPrivilegeAdapter() {
        super(R.layout.item_level_privilege, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LevelPrivilegeBean item) {
        ImageView ivContent = helper.getView(R.id.iv_icon);
        GlideApp.with(getContext())
                .load(item.getIconUrl())
                .into(ivContent);
        helper.setText(R.id.tv_level, "Lv." + item.getLevel());
        String name = item.getName();
        // Only type 1 appends the count, so a name Badge with count 3 becomes Badge x3. Every
        // other type shows the name alone.
        if (item.getType() == 1) {
            name = name + " x" + item.getCount();
        }
        // A null or empty name or content is shown as empty text.
        helper.setText(R.id.name, TextUtils.isEmpty(name) ? "" : name);
        helper.setText(R.id.tv_content, !TextUtils.isEmpty(item.getContent()) ? item.getContent() : "");
    }
}
