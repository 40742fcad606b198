/*
 * Renders received invitations as the caller's avatar and name, followed by either agree and
 * reject buttons or a status label. Rejected, agreed, overdue and cancelled states hide both
 * buttons and show the label with matching text. Any other state, including a pending invite,
 * shows the buttons and hides the label. Clicks on the two buttons go to the item-child click
 * listener set by the hosting fragment.
 */
package com.yz.secret.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.SecretReceiveBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class ReceiveInviteAdapter extends BaseQuickAdapter<SecretReceiveBean, BaseViewHolder> {

    public ReceiveInviteAdapter(@Nullable List<SecretReceiveBean> data) {
        super(R.layout.live_item_secret_receive_invite, data);
        // Only these two child ids are forwarded, which is why the fragment's handler needs to
        // tell apart only agree and reject.
        addChildClickViewIds(R.id.agree_tv, R.id.reject_tv);
    }


    @Override
    public void convert(BaseViewHolder helper, SecretReceiveBean item) {
        GlideApp.with(getContext()).load(item.getChatApplyReq().getCallerHeaderImage()).error(R.mipmap.ic_default_header).placeholder(R.mipmap.ic_default_header).into((ImageView) helper.getView(R.id.avatar_img));
        helper.setText(R.id.nick_tv, item.getChatApplyReq().getCallerName());
        // The four finished states differ only in the label text, and each one replaces the
        // buttons with the disabled label.
        if (item.getState() == SecretReceiveBean.State.INVITE_REJECT) {

            helper.setGone(R.id.agree_tv, true).setGone(R.id.reject_tv, true).setGone(R.id.disabled_tv, false).setText(R.id.disabled_tv, "已拒绝");

        } else if (item.getState() == SecretReceiveBean.State.INVITE_AGREE) {

            helper.setGone(R.id.agree_tv, true).setGone(R.id.reject_tv, true).setGone(R.id.disabled_tv, false).setText(R.id.disabled_tv, "已同意");

        } else if (item.getState() == SecretReceiveBean.State.INVITE_OVERDUE) {

            helper.setGone(R.id.agree_tv, true).setGone(R.id.reject_tv, true).setGone(R.id.disabled_tv, false).setText(R.id.disabled_tv, "已过期");

        } else if (item.getState() == SecretReceiveBean.State.INVITE_CANCEL) {

            helper.setGone(R.id.agree_tv, true).setGone(R.id.reject_tv, true).setGone(R.id.disabled_tv, false).setText(R.id.disabled_tv, "已取消");

        } else {
            // Every branch sets all three views, because a recycled holder keeps the visibility it
            // had for its previous item.
            helper.setGone(R.id.agree_tv, false).setGone(R.id.reject_tv, false).setGone(R.id.disabled_tv, true);
        }
    }
}
