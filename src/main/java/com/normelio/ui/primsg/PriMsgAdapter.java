/*
 * Binds private chat messages to four row layouts, picked by whether a message is a gift and
 * whether the current user sent it. Time headers are decided when data enters the adapter, in the
 * constructor and both addData overrides. There refreshLastMessage compares each message with a
 * reference message and records the result in timeShownIds, and convert only reads that set.
 * Right-side rows show the logged-in user's avatar and send state, while left-side rows use the
 * peer info passed to the constructor. Each row's body is bound as an image for type 1 or as text
 * for type 0.
 */
package com.normelio.ui.primsg;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.livecp.zego.utils.TimeUtil;
import com.yz.live.yequ.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class PriMsgAdapter extends BaseDelegateMultiAdapter<ImChatBean, BaseViewHolder> implements UpFetchModule {
    /**
     * View types: a gift sent by me is TYPE_GIFT_RIGHT, a plain message from the peer is
     * TYPE_LEFT, and so on for the other two combinations.
     */
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_LEFT = 2;
    public static final int TYPE_GIFT_RIGHT = 3;
    public static final int TYPE_GIFT_LEFT = 4;
    /**
     * Minimum gap between two time headers: 60 * 5 = 300 seconds. It is compared directly with
     * differences of getTime(), which is in seconds.
     */
    public static long MIN_TIME_INTERVAL = 60 * 5;
    public long targetId;
    /**
     * Parses each gift message's extras JSON into a Map.
     */
    public Gson gson = new Gson();
    /**
     * Peer shown on left rows; while it has no info, left rows skip the avatar and pendant.
     */
    public ImUserInfoBean userInfo;

    /**
     * 最近一条显示了时间的消息
     */
    public ImChatBean lastMessage;

    /**
     * 需要显示时间的 消息
     */
    public Set<Long> timeShownIds;

    public PriMsgAdapter(@Nullable List<ImChatBean> data, ImUserInfoBean userInfo) {
        super(data);
        this.userInfo = userInfo;
        // 绑定 type
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ImChatBean>() {
            @Override
            public int getItemType(@NotNull List<? extends ImChatBean> data, int position) {
                ImChatBean imChatBean = data.get(position);
                if (imChatBean.isGift()) {
                    if (imChatBean.getIsFromMine()) {
                        return TYPE_GIFT_RIGHT;
                    } else {
                        return TYPE_GIFT_LEFT;
                    }
                } else {
                    if (imChatBean.getIsFromMine()) {
                        return TYPE_RIGHT;
                    } else {
                        return TYPE_LEFT;
                    }
                }
            }
        });
        // 绑定 layout
        getMultiTypeDelegate()
                .addItemType(TYPE_RIGHT, R.layout.pri_msg_p2p_item_right)
                .addItemType(TYPE_LEFT, R.layout.pri_msg_p2p_item_left)
                .addItemType(TYPE_GIFT_RIGHT, R.layout.pri_msg_p2p_item_gif_right)
                .addItemType(TYPE_GIFT_LEFT, R.layout.pri_msg_p2p_item_gif_left);

        // Must exist before refreshLastMessage runs, because needsTimeHeader writes into it. The
        // initial list is scanned from its head, so its first message always gets a header.
        timeShownIds = new HashSet<>();
        refreshLastMessage(getData(), true);

        // Registers the fail icon and the message image for the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_fail);
        addChildClickViewIds(R.id.iv_msg);
    }

    private void convertGift(BaseViewHolder helper, ImChatBean item) {
        // Reads the keys giftImage, giftName and giftNumber; a missing image or name becomes an
        // empty string.
        Map<String, Object> extra = gson.fromJson(item.getExtras(), Map.class);
        String url = (String) extra.get("giftImage");
        GlideApp.with(getContext())
                .load(url == null ? "" : url)
                .into((ImageView) helper.getView(R.id.iv_pic));
        String giftName = (String) extra.get("giftName");
        String des = String.format(getContext().getString(R.string.giving), giftName == null ? "" : giftName);
        helper.setText(R.id.tv_des, des);
        // giftNumber must be stored as a JSON string of digits, since it is cast to String and
        // parsed with Integer.parseInt.
        String giftNumber = (String) extra.get("giftNumber");
        if (!TextUtils.isEmpty(giftNumber)) {
            // When the number is empty or missing, the view is not touched and keeps what it
            // showed before.
            helper.setImageBitmap(R.id.tv_number, LevelUtils.createComboBitmap(Integer.parseInt(giftNumber)));
        }
    }

    private boolean shouldShowTime(@NonNull ImChatBean imChatBean) {
        // Only reads the decision made when the message was added. Two messages with the same
        // sequence number share one entry.
        return timeShownIds.contains(imChatBean.getSequenceNumber());
    }

    private void markTimeShown(@NonNull ImChatBean topSendExpressionBean, boolean show) {
        if (show) {
            timeShownIds.add(topSendExpressionBean.getSequenceNumber());
        } else {
            timeShownIds.remove(topSendExpressionBean.getSequenceNumber());
        }
    }

    /**
     * 是否需要显示时间标记
     *
     * @param item        当前消息
     * @param lastMessage 最近一条显示了时间的消息
     * @return 是否显示
     */
    private boolean needsTimeHeader(
            @NonNull ImChatBean item,
            @Nullable ImChatBean lastMessage) {
        // Besides returning the answer, this records it in timeShownIds. With no reference
        // message, the item always starts a new header. Example: reference time 1000; an item at
        // 1299 gets no header, one at 1300 does.
        if (lastMessage != null) {
            long timestamp = lastMessage.getTime();
            if (item.getTime() - timestamp < MIN_TIME_INTERVAL) {
                markTimeShown(item, false);
                return false;
            }
        }
        markTimeShown(item, true);
        return true;
    }

    private void bindTime(BaseViewHolder helper, ImChatBean item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        if (shouldShowTime(item)) {
            // Message times are in seconds and the formatter takes milliseconds; for example 1300
            // becomes 1300000.
            tv_time.setText(TimeUtil.getTimeShowString(item.getTime() * 1000L, false));
            tv_time.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新 LastMessage
     */
    private void refreshLastMessage(@NonNull Collection<? extends ImChatBean> newData, boolean forceFromHead) {
        // With forceFromHead there is no reference, so the first message of newData always gets a
        // header; otherwise the scan continues from lastMessage.
        ImChatBean topSendExpressionBean = null;
        if (!forceFromHead) {
            topSendExpressionBean = lastMessage;
        }
        for (ImChatBean imChatBean : newData) {
            // The reference moves only when a header is placed, so gaps are measured from the last
            // header, not the previous message. Example: header at 1000, then messages at 1200,
            // 1299 and 1300; the first two get none and 1300 gets one.
            if (needsTimeHeader(imChatBean, topSendExpressionBean)) {
                topSendExpressionBean = imChatBean;
            }
        }
        // If no message got a header, a continued scan keeps the old value. A forced scan of an
        // empty collection sets it to null.
        lastMessage = topSendExpressionBean;
    }

    @Override
    public void addData(@NonNull ImChatBean newData) {
        List<ImChatBean> newList = new ArrayList<>(1);
        newList.add(newData);
        // An appended message continues from lastMessage, so header spacing carries across single
        // sends. The flags are set before the row is added and bound.
        refreshLastMessage(newList, false);
        super.addData(newData);
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends ImChatBean> newData) {
        // An inserted batch is scanned on its own from its first item, and lastMessage becomes the
        // batch's last header. Rows already in the list keep their flags.
        refreshLastMessage(newData, true);
        super.addData(position, newData);
    }

    @Override
    public void convert(BaseViewHolder helper, ImChatBean item) {
        // Bound before the switch so every row type gets its header, including the gift row that
        // returns early.
        bindTime(helper, item);
        switch (helper.getItemViewType()) {
            case TYPE_RIGHT:
                UserInfo currentUser = YzUserManager.getUserInfo();
                // A null user gives a null URL, which Glide shows as the default header image set
                // as error.
                String headerImage = currentUser == null ? null : currentUser.getHeaderImageOriginal();
                GlideApp.with(getContext())
                        .load(headerImage)
                        .transform(new CircleCrop())
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .into((ImageView) helper.getView(R.id.iv_avatar));
                HangUtils.loadHangImage(getContext(), HangUtils.getPendantUrlForUser(YzUserManager.getUid()), helper.getView(R.id.hl_avatar));
                // The read label is hidden in all three send states; only the progress bar and the
                // fail icon change.
                if (ImChatBean.isSending(item)) {
                    helper.setVisible(R.id.pb_progress, true);
                    helper.setVisible(R.id.iv_fail, false);
                    helper.setVisible(R.id.tv_read, false);
                } else if (ImChatBean.isFail(item)) {
                    helper.setVisible(R.id.pb_progress, false);
                    helper.setVisible(R.id.iv_fail, true);
                    helper.setVisible(R.id.tv_read, false);
                } else {
                    helper.setVisible(R.id.pb_progress, false);
                    helper.setVisible(R.id.iv_fail, false);
                    helper.setVisible(R.id.tv_read, false);
                }
                break;
            case TYPE_LEFT:
                // Without peer info, the avatar and pendant are skipped; the message body below is
                // still bound.
                if (ImUserInfoBean.hasNoInfo(this.userInfo)) {
                    break;
                }
                GlideApp.with(getContext())
                        .load(userInfo.getUserAvatar())
                        .transform(new CircleCrop())
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .into((ImageView) helper.getView(R.id.iv_avatar));
                HangUtils.loadHangImage(getContext(), HangUtils.getPendantUrlForUser(userInfo.getUserId()), helper.getView(R.id.hl_avatar));
                break;
            case TYPE_GIFT_RIGHT:
                UserInfo sender = YzUserManager.getUserInfo();
                GlideApp.with(getContext())
                        .load(sender == null ? null : sender.getHeaderImageOriginal())
                        .transform(new CircleCrop())
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .into((ImageView) helper.getView(R.id.iv_avatar));
                convertGift(helper, item);
                break;
            case TYPE_GIFT_LEFT:
                convertGift(helper, item);
                // Unlike TYPE_LEFT's break, this return also skips the body binding below when the
                // peer has no info.
                if (ImUserInfoBean.hasNoInfo(this.userInfo)) {
                    return;
                }
                GlideApp.with(getContext())
                        .load(userInfo.getUserAvatar())
                        .transform(new CircleCrop())
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .into((ImageView) helper.getView(R.id.iv_avatar));
                HangUtils.loadHangImage(getContext(), HangUtils.getPendantUrlForUser(userInfo.getUserId()), helper.getView(R.id.hl_avatar));
                break;
            default:
                break;
        }
        // A local picture loads from a file path with no placeholder, while a remote one has a
        // room placeholder and error image.
        if (item.getType() == 1) {
            // 图片消息
            String url = item.getAttach();
            if (item.isLocalPic()) {
                GlideApp.with(getContext())
                        .load(new File(url))
                        .into((ImageView) helper.getView(R.id.iv_msg));
            } else {
                GlideApp.with(getContext())
                        .load(url)
                        .placeholder(R.drawable.recommend_ic_room_default)
                        .error(R.drawable.recommend_ic_room_default)
                        .into((ImageView) helper.getView(R.id.iv_msg));
            }
            // setGone with true hides the view, so image rows show only the picture and text rows
            // only the text. Other types leave both views as they were.
            helper.setGone(R.id.tv_msg, true)
                    .setGone(R.id.iv_msg, false);

        } else if (item.getType() == 0) {
            // 文本消息
            helper.setText(R.id.tv_msg, item.getContent());
            helper.setGone(R.id.tv_msg, false)
                    .setGone(R.id.iv_msg, true);

        }
    }

    /**
     * Stores the peer id that this adapter keeps.
     */
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
