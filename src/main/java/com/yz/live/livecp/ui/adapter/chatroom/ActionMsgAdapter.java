/*
 * Renders chat-room action messages as one styled line built with Spanny. bindItem first picks a
 * background style for the magic layout, then prepends badge images according to the action type
 * and the level-privilege flag. It then switches on the action type to append a user name and
 * type-specific text: gift sends, follows, noble openings, fishing wins, shares, room light-ups,
 * prop use, level-ups, and fan-group and guard openings. The finished text replaces the content
 * view's text, the view's compound drawables are cleared, and the view is registered for child
 * clicks on every type except 5.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.widget.CommentMagicLinearLayout;
import com.yz.live.yequ.R;

public class ActionMsgAdapter extends BaseMsgAdapter {

    public ActionMsgAdapter() {
        super(7);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final MessageBean item) {
        // When this flag is set, noble backgrounds and the fan-card, manager, medal and equip
        // badges are all skipped. The flag is still passed to getLevelDrawable.
        boolean isLevelOpen = item.isLevelPrivilegeOpen();

        int nobilityId = item.getNobilityId();
        final int actionType = item.getActionType();
        CommentMagicLinearLayout magicLayout = holder.getView(R.id.ll_magic);
        // The background is cleared first because rows are recycled; setInfo below then chooses
        // the style for this message.
        magicLayout.setBackground(null);
        // Noble rank takes priority over the special types 6 and 7, but only while the privilege
        // flag is off. Prince or above gets HIGH_NOBLE, and marquis up to below prince gets NOBLE.
        // For example, type 6 from a non-noble sender gets ACTION_SPECIAL.
        if (!isLevelOpen && NobleUtil.isMarquisOrAbove(nobilityId)) {
            if (NobleUtil.isPrinceOrAbove(nobilityId)) {
                magicLayout.setInfo(CommentMagicLinearLayout.TYPE.HIGH_NOBLE);
            } else {
                magicLayout.setInfo(CommentMagicLinearLayout.TYPE.NOBLE);
            }
        } else if (isActionSpecial(actionType)) {
            magicLayout.setInfo(CommentMagicLinearLayout.TYPE.ACTION_SPECIAL);
        } else {
            magicLayout.setInfo(CommentMagicLinearLayout.TYPE.NORMAL);
        }

        final Spanny builder = new Spanny();
        // Types 0–4, 9 and 10 get a leading level badge. Type 5 gets none here, because
        // appendLevelUp adds its level badge after the text instead.
        if (showLevelBadge(actionType)) {
            appendDrawable(builder, getLevelDrawable(item.getLevel(), isLevelOpen, false));
        }

        if (isLevelOpen == false) {
            // The fan-card badge is added for every action type while the flag is off. The
            // manager, medal and equip badges are added only for the types that also show a level
            // badge.
            appendDrawable(builder, getLevelBadge(item.getCardLevel(), item.getFansCardName(), item.getFansCardState(), item.getCorpType()));
            if (showLevelBadge(actionType)) {
                appendDrawable(builder, getManagerDrawable(item.getRole(), item.getManagerSubType()));
                appendDrawable(builder, getMedalDrawable(item.getNobilityMedalUrl()));
                appendDrawable(builder, getLevelOrFansCardDrawable(item.getMedalImg(), item.getGuardMedalType(), item.getUserDefineEquipName()));
            }
        }

        // Types 5, 6 and 7 do not start with appendUserName: 5 places the name inside its
        // congratulation text, and 6 and 7 add the display name as plain text. An unlisted type
        // leaves only the badges.
        switch (actionType) {
            case 11:
                appendUserName(builder, item);
                appendMessage(builder, item);
                break;
            case 1:
                appendUserName(builder, item);
                appendGiftSend(builder, item);
                break;
            case 2:
                appendUserName(builder, item);
                appendFollowAnchor(builder, item.getMsg());
                break;
            case 10:
                appendUserName(builder, item);
                appendNobleOpen(builder, nobilityId, item.isRenew());
                break;
            case 9:
                appendUserName(builder, item);
                appendFishingGift(builder, item);
                break;
            case 3:
                appendUserName(builder, item);
                appendShareText(builder);
                break;
            case 4:
                appendUserName(builder, item);
                appendLightUpRoom(builder);
                break;
            case 5:
                appendLevelUp(builder, item);
                break;
            case 8:
                appendUserName(builder, item);
                appendPropUse(builder, item);
                break;
            case 6:
                appendFanGroupOpen(builder, item);
                break;
            case 7:
                appendGuardOpen(builder, item);
                break;
            default:
                break;
        }

        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(builder);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setCompoundDrawablePadding(0);

        // Level-up lines (type 5) are not registered for child clicks.
        if (actionType != 5) {
            addChildClick(R.id.tv_content);
        }
    }

    /**
     * True for any type up to 4 (negative values included) and for 9 and 10.
     */
    private boolean showLevelBadge(int actionType) {
        return actionType <= 4
                || actionType == 9
                || actionType == 10;
    }
    /**
     * Types 6 and 7 are the fan-group and guard openings rendered by this adapter.
     */
    public static boolean isActionSpecial(int actionType) {
        return actionType == 6
                || actionType == 7;
    }

    /**
     * Covers types 1–4 and 8–10; types 5, 6, 7 and 11 are excluded.
     */
    public static boolean isSpecialMessageType(int actionType) {
        return actionType == 1
                || actionType == 2
                || actionType == 3
                || actionType == 4
                || actionType == 8
                || actionType == 9
                || actionType == 10;
    }

    /**
     * An empty display name skips both the coloured name and the fan nail drawable.
     */
    private void appendUserName(Spanny builder, MessageBean model) {
        final String name = getDisplayName(model);
        if (!TextUtils.isEmpty(name)) {
            builder.append(name, new ForegroundColorSpan(getNameColor(model)));
            appendDrawable(builder, getFansNailDrawable(model));
        }
    }

    private void appendMessage(Spanny builder, MessageBean model) {
        builder.append(model.getMsg());
    }

    private void appendLevelUp(Spanny builder, MessageBean model) {
        boolean isLevelOpen = model.isLevelPrivilegeOpen();
        int level = model.getLevel();
        builder.append("恭喜 ");
        appendUserName(builder, model);
        builder.append(" 升级到 ");
        // A level below 1 is clamped to 1, so level 0 shows the level-1 badge.
        appendDrawable(builder, getLevelDrawable(level < 1 ? 1 : level, isLevelOpen, false));
    }

    private void appendShareText(Spanny builder) {
        builder.append(" 分享了直播间，心动的感觉");
    }

    private void appendLightUpRoom(Spanny builder) {
        final String star = " 点亮了直播间~ ";
        builder.append(star);

        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.room_ic_comment_heart);
        if (drawable != null) {
            // A drawable's bounds start empty, so its intrinsic size is set before it is appended.
            // A null drawable is passed on unchanged.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        appendDrawable(builder, drawable);
    }

    private void appendPropUse(Spanny builder, MessageBean model) {
        // The gift id is cast to int so that it can drive the switch in getPkText.
        String pk = getPkText(model.isSendAnchor(), (int) model.getGiftId());
        builder.append("使用")
                .append(model.getGiftName())
                .append(",10秒内")
                .append(pk);

        appendDrawable(builder, getImageDrawable(model.getGiftImage()));
    }

    /**
     * Ids 6 and 7 raise a side's PK value and 10 hides it, each naming our side when isSendAnchor
     * is true. Ids 8 and 9 lower the other side's value. For example, id 8 with isSendAnchor true
     * yields "对方PK值减少10%". Any other id yields an empty string, so the line ends after ",10秒内".
     */
    private String getPkText(boolean isSendAnchor, int giftId) {
        switch (giftId) {
            case 6:
                return (isSendAnchor ? "我方" : "对方") + "PK值增加10%";
            case 7:
                return (isSendAnchor ? "我方" : "对方") + "PK值增加20%";
            case 8:
                return (isSendAnchor ? "对方" : "我方") + "PK值减少10%";
            case 9:
                return (isSendAnchor ? "对方" : "我方") + "PK值减少20%";
            case 10:
                return (isSendAnchor ? "我方" : "对方") + "PK数值不可见";
            default:
                return "";
        }
    }

    /**
     * The anchor name comes from the message text. When it is empty, the generic follow text
     * without a name is used.
     */
    private void appendFollowAnchor(Spanny builder, String anchorName) {
        if (TextUtils.isEmpty(anchorName))
            builder.append(" 关注了主播，并抛了个媚眼");
        else
            builder.append(String.format(" 关注了主播%s，并抛了个媚眼", anchorName));
    }

    private void appendNobleOpen(Spanny builder, int nobilityId, boolean isRenew) {
        // An invalid noble id appends nothing, so the line shows only the badges and the user
        // name.
        if (NobleUtil.isValidLevel(nobilityId)) {
            final String noble = NobleUtil.getNobleTitle(nobilityId);
            builder.append(" ")
                    .append(isRenew ? "续费了" : "开通了")
                    .append(noble)
                    .append("贵族");
        }
    }

    private void appendFishingGift(Spanny builder, MessageBean fishingBean) {
        if (fishingBean == null) return;
        builder.append(" 使用")
                .append(nullToEmpty(fishingBean.getFishPole()))
                .append("钓鱼获得了")
                .append(fishingBean.getGiftName());
        appendDrawable(builder, getImageDrawable(fishingBean.getGiftImage()));
    }

    /**
     * When the message already carries text, that text is appended and the target user's name
     * found inside it is coloured. Otherwise the line is built from its parts: live type 3 gets "
     * 送给 <target> " and any other type gets " 送出", followed by the count, the gift name and the
     * gift image.
     */
    private void appendGiftSend(Spanny builder, MessageBean model) {
        if (!TextUtils.isEmpty(model.getMsg())) {
            builder.append(model.getMsg());
            if (!TextUtils.isEmpty(model.getTargetUserName())) {
                Spanny.GetSpan span = () -> {
                    return new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_fff37e));
                };
                builder.findAndSpan(model.getTargetUserName(), span);
            }
        } else {
            if (FormatUtils.parseInt(model.getLiveType()) == 3) {
                builder.append(" 送给 ")
                        .append("" + model.getTargetUserName(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_fff37e)))
                        .append(" ");
            } else {
                builder.append(" 送出");
            }

            // With a positive send degree, the count shows groups and the per-group size: 30 gifts
            // at degree 3 gives "3组10个". A degree of 0 or less shows the plain count and never
            // divides.
            if (model.getSendDegree() > 0) {
                builder.append(String.valueOf(model.getSendDegree()));
                builder.append("组");
                builder.append(String.valueOf(model.getGiftCount() / model.getSendDegree()));
            } else {
                builder.append(String.valueOf(model.getGiftCount()));
            }

            builder.append("个")
                    .append(nullToEmpty(model.getGiftName()))
                    .append("  ");
        }
        appendDrawable(builder, getImageDrawable(model.getGiftImage()));
    }

    private void appendFanGroupOpen(Spanny builder, MessageBean item) {
        String nickname = getDisplayName(item);
        // The display name is added as plain text without the name colour span.
        builder.append("恭喜")
                .append(nullToEmpty(nickname))
                .append("开通了粉丝团！我也要加入！ >");
    }

    private void appendGuardOpen(Spanny builder, MessageBean item) {
        String nickname = getDisplayName(item);
        //根据守护等级类型（1)白银守护,2黄金守护,3钻石守护
        String guardTypeName = getGuardTypeName(item.getGuardType());
        // An unknown guard type yields an empty name, so the text reads "开通了我也要守护主播！ >".
        builder.append("恭喜")
                .append(nullToEmpty(nickname))
                .append("开通了")
                .append(guardTypeName)
                .append("我也要守护主播！ >");
    }

    /**
     * Maps guard types 1, 2 and 3 to silver, gold and diamond guard; any other value maps to an
     * empty string.
     */
    private String getGuardTypeName(int guardType) {
        switch (guardType) {
            case 1:
                return "白银守护";
            case 2:
                return "黄金守护";
            case 3:
                return "钻石守护";
            default:
                return "";
        }
    }
}
