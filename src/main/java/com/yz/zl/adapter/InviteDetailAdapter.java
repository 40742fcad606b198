/*
 * Lists invite-profit records from MyInviteProfitResBean, one row per record: nickname, recharge
 * amount, diamonds earned and recharge date. Implementing LoadMoreModule gives the adapter the
 * library's load-more support for paging.
 */
package com.yz.zl.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.zl.R;
import com.yz.zl.bean.MyInviteProfitResBean;

import org.jetbrains.annotations.NotNull;

public class InviteDetailAdapter extends BaseQuickAdapter<MyInviteProfitResBean, BaseViewHolder> implements LoadMoreModule {

    public InviteDetailAdapter() {
        super(R.layout.item_invite_detail);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyInviteProfitResBean item) {
        // A null or empty nickname, and later a null or empty date, are shown as empty text.
        helper.setText(R.id.tv1, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName());
        // Concatenating with an empty string passes the number as text, not as a string-resource
        // id.
        helper.setText(R.id.tv2, item.getRechargeAmount() + "");
        helper.setText(R.id.tv3, item.getDiamond() + "");
        helper.setText(R.id.tv4, !TextUtils.isEmpty(item.getRechargeDateString()) ? item.getRechargeDateString() : "");
    }
}
