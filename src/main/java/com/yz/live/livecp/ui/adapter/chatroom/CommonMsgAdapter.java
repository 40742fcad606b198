/*
 * Shared bind for messages drawn as a sender line. It picks the row's style from mystery status,
 * nobility and level, then builds a Spanny of badges in a fixed order and passes it to the
 * subclass's bindContent, which adds the name and text. Subclasses steer the result through the
 * isAllBarrage, isSpecialRole and isHighLevel hooks.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.widget.CommentMagicLinearLayout;
import com.yz.live.yequ.R;

/**
 * 大部分聊天室消息采用的常规消息类型，支持自定义来判断发送人的权限
 */
public abstract class CommonMsgAdapter extends BaseMsgAdapter {
    public CommonMsgAdapter(int type) {
        super(type);
    }

    @Override
    public void bindItem(BaseViewHolder helper, MessageBean item) {
        boolean isPrivilege = item.isLevelPrivilegeOpen();
        int nobilityId = item.getNobilityId();

        CommentMagicLinearLayout editText = helper.getView(R.id.ll_magic);
        // Clears any background that a previous binding of this recycled row set, before the style
        // is chosen.
        editText.setBackground(null);
        // Mystery senders and nobles without a noble background get the level-based style; other
        // nobles get the noble style, split by high rank.
        if (isPrivilege || !NobleUtil.hasNobleBackground(nobilityId)) {
            if (isHighLevel(item.getLevel(), nobilityId)) {
                //vip用户或等级较高的用户
                editText.setInfo(CommentMagicLinearLayout.TYPE.HIGH_LEVEL);
            } else {
                editText.setInfo(CommentMagicLinearLayout.TYPE.NORMAL);
            }
        } else {
            //设置贵族背景
            if (NobleUtil.isHighNoble(nobilityId)) {
                editText.setInfo(CommentMagicLinearLayout.TYPE.HIGH_NOBLE);
            } else {
                editText.setInfo(CommentMagicLinearLayout.TYPE.NOBLE);
            }
        }
        Spanny ssbCustomer = new Spanny();
        //全员弹幕
        if (isAllBarrage()) {
            appendDrawable(ssbCustomer, createAllBarrageIcon());
        }
        //等级
        appendDrawable(ssbCustomer, getLevelDrawable(item.getLevel(), isPrivilege,
                item.isRobot()));

        // Mystery senders get only the level image; every later badge is skipped.
        if (!isPrivilege) {
            appendDrawable(ssbCustomer, getLevelBadge(item.getCardLevel(), item.getFansCardName(), item.getFansCardState(), item.getCorpType()));
            //管理员
            if (!isAllBarrage()) {
                appendDrawable(ssbCustomer, getManagerDrawable(item.getRole(), item.getManagerSubType()));
            }
            //贵族
            appendDrawable(ssbCustomer, getMedalDrawable(item.getNobilityMedalUrl()));
            //勋章
            appendDrawable(ssbCustomer, getLevelOrFansCardDrawable(item.getMedalImg(), item.getGuardMedalType(), item.getUserDefineEquipName()));
        }
        bindContent(helper, ssbCustomer, item);
    }

    /**
     * 绑定msg相关信息以及文本高亮，SpannableStringBuilder已经拼接进了图片,bgMagicLayout已经设置了背景
     *
     * @param helper        ItemHolder
     * @param ssbCustomer   SpannableStringBuilder
     * @param item          MessageBean
     */
    public abstract void bindContent(BaseViewHolder helper, Spanny ssbCustomer,
                                     MessageBean item);

    /**
     * 是否是全员弹幕消息
     */
    public boolean isAllBarrage() {
        return false;
    }

    /**
     * 是否是拥有特殊角色的人
     */
    public boolean isSpecialRole() {
        return false;
    }

    /**
     * True at level 13 or above, for any nobility id of 1 or more, or when a hook returns true.
     * Example: level 12 with nobility 0 is false unless a subclass overrides a hook.
     */
    public boolean isHighLevel(int level, int nobilityId) {
        return level >= 13 || isSpecialRole() || isAllBarrage() || nobilityId >= 1;
    }

    /**
     * Reads context, so it needs attach first.
     */
    public int getDefaultTextColor() {
        return ContextCompat.getColor(context, R.color.common_color_white);
    }

    private Drawable createAllBarrageIcon() {
        Drawable icon = ContextCompat.getDrawable(context, R.mipmap.live_ic_all_barrage);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        return icon;
    }
}
