/*
 * Binds each ImChatBean row to the recent-contact item layout and picks its name, avatar and
 * unread count by target id. The system row uses a fixed label and icon, and the anchor row uses
 * anchorInfo. Every other row looks up the local user database and falls back to the numeric id as
 * its name. Pendants come from YqAppCache.iconCache, timestamps in seconds or milliseconds are
 * both accepted, and taps on the content, delete and avatar views arrive as child clicks. convert
 * queries the databases each time a row is bound.
 */
package com.normelio.ui.recent;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.normelio.storage.UserDb;
import com.normelio.storage.UserInfoBeanDb;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YqAppCache;
import com.yz.live.basicres.entity.FetchUserIconUrlResponseBean;
import com.yz.live.basicres.entity.NimAnchorInfo;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.yequ.R;

import java.util.List;

/**
 * 最近联系人: 系统通知行(id -10086)、主播行与私信会话. 头像、昵称与挂件来自本地用户库与挂件缓存,
 * 未读数来自本地消息库; 系统通知行在 showUnread 时显示未读点.
 */
public class RecentContactsAdapter extends BaseQuickAdapter<ImChatBean, BaseViewHolder> {
    /**
     * Reserved target id of the system row; convert checks it before the anchor uid.
     */
    public static final long SYSTEM_ID = -10086;
    public NimAnchorInfo anchorInfo;
    /**
     * Read only at bind time, so rows must be rebound after it changes for the dot to update.
     */
    public boolean showUnread;
    public UserDb<ImUserInfoBean> userDb = new UserInfoBeanDb();
    public ChatDb<ImChatBean> chatDb = new ChatBeanDb();

    public RecentContactsAdapter(List<ImChatBean> data, NimAnchorInfo anchorInfo) {
        super(R.layout.live_item_recent_contact, data);
        this.anchorInfo = anchorInfo;
        addChildClickViewIds(R.id.content, R.id.tv_delete, R.id.iv_avatar);
    }

    /** 主播会话所在行, 没有时为 -1 */
    public int getAnchorPosition() {
        if (anchorInfo == null) {
            return -1;
        }
        List<ImChatBean> data = getData();
        // Linear scan over the current data; the first row whose target id equals the anchor uid
        // wins.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTargetId() == anchorInfo.getUid()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ImChatBean item) {
        long targetId = item.getTargetId();
        ImageView avatar = holder.getView(R.id.iv_avatar);
        String name;
        String avatarUrl = null;
        long unread = 0;
        if (targetId == SYSTEM_ID) {
            name = "系统通知";
            unread = showUnread ? 1 : 0;
        } else if (anchorInfo != null && targetId == anchorInfo.getUid()) {
            name = anchorInfo.getAnchorName();
            avatarUrl = anchorInfo.getHeadUrl();
            unread = chatDb.queryUnreadNum(targetId);
        } else {
            ImUserInfoBean user = userDb.queryById(targetId);
            // An unknown user or an empty name shows the target id itself, for example 12345.
            name = user == null || TextUtils.isEmpty(user.getUserName()) ? String.valueOf(targetId) : user.getUserName();
            avatarUrl = user == null ? null : user.getUserAvatar();
            unread = chatDb.queryUnreadNum(targetId);
        }
        if (targetId == SYSTEM_ID) {
            avatar.setImageResource(R.drawable.ic_msg_sys);
        } else {
            GlideApp.with(avatar).load(avatarUrl).placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header).into(avatar);
        }
        HangLayout hangLayout = holder.getView(R.id.hang_layout);
        // A null cache or no entry for this id passes a null url to loadHangImageOrClear.
        FetchUserIconUrlResponseBean.IconContain icon = YqAppCache.iconCache == null ? null
                : YqAppCache.iconCache.get(String.valueOf(targetId));
        HangUtils.loadHangImageOrClear(getContext(), icon == null ? null : icon.getLastPendantUrl(), hangLayout, true);
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_message, item.getContent());
        long time = item.getTime();
        // 消息时间以秒计, 系统通知以毫秒计
        long millis = time < 100000000000L ? time * 1000 : time;
        // Values below 100000000000 count as seconds, so 1700000000 becomes 1700000000000 ms,
        // while a 13-digit value is used as is; zero or a negative time shows an empty label.
        holder.setText(R.id.tv_time, time > 0 ? TimeUtils.millis2String(millis, "MM-dd HH:mm") : "");
        // Counts above 99 show 99+, for example 150, and zero hides the badge; the system row's
        // count is only 1 or 0, from showUnread.
        holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        holder.setGone(R.id.tv_unread, unread <= 0);
    }
}
