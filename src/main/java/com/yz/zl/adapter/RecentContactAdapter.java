package com.yz.zl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.dalmelia.msg.userinfo.UserInfoTask;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;
import com.dalmelia.storage.UserDb;
import com.dalmelia.storage.UserInfoBeanDb;
import com.dalmelia.ui.primsg.attachment.AVChatStateAttachment;
import com.dalmelia.ui.primsg.attachment.PrivatePicVideoAttachment;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.dalmelia.ui.recent.RecentContactBean;
import com.dalmelia.utils.MsgTimeUtils;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.widget.easyswipe.EasySwipeMenuLayout;
import com.yz.zl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists recent conversations. View type 0 is bound here. Every other type is bound by the
 * CustomItemConvert passed to the constructor.
 */
public class RecentContactAdapter extends BaseMultiItemQuickAdapter<RecentContactBean, BaseViewHolder> implements OnItemChildClickListener {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created lazily in
     * getDateFormat().
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();

    public CustomItemConvert itemConvert;
    public MyChildClickListener childClickListener;

    public UserDb<ImUserInfoBean> userInfoDb = new UserInfoBeanDb();
    public ChatDb<ImChatBean> chatDb = new ChatBeanDb();

    public RecentContactAdapter(CustomItemConvert itemConvert) {
        super(new ArrayList<>());
        this.itemConvert = itemConvert;
        // Only type 0 is registered here; other types are rendered through itemConvert.
        addItemType(0, R.layout.item_normal_recent);
        setOnItemChildClickListener(this);
    }

    private SimpleDateFormat getDateFormat() {
        SimpleDateFormat format = dateFormat.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateFormat.set(format);
        }
        return format;
    }

    /**
     * Replaces the preview text of a custom message (type 7) with a short label chosen by its
     * custom type.
     */
    private void formatCustomMessage(ImChatBean item) {
        if (item == null || TextUtils.isEmpty(item.getAttach())) {
            item.setContent("[未知类型消息]");
            return;
        }
        // The custom type is read from the attachment string, not from item.getType().
        int type = PriMsgViewHolderFactory.getCustomType(item.getAttach());
        switch (type) {
            case 4:
                item.setContent("(陪玩消息)");
                break;
            case 5:
                item.setContent("(礼物消息)");
                break;
            case 6:
                item.setContent("(提示消息)");
                break;
            case 7:
                item.setContent("(位置消息)");
                break;
            case 8:
                AVChatStateAttachment attachment = new AVChatStateAttachment(PriMsgViewHolderFactory.getCustomData(item.getAttach()));
                String time = "";
                // A zero duration adds no ":time" suffix, so the label shows just the call kind.
                if (attachment.getDuration() != 0)
                    time = ":" + MsgTimeUtils.formatDuration((int) attachment.getDuration());
                // Call type 0 means audio; any other value is shown as video.
                if (attachment.getCallType() == 0) {
                    item.setContent("(音频电话)" + time);
                } else {
                    item.setContent("(视频电话)" + time);
                }
                break;
            case 9:
                item.setContent("(指令消息)");
                break;
            case 10:
                item.setContent("(视频邀请)");
                break;
            case 11:
                item.setContent("(语音邀请)");
                break;
            case 12:
                PrivatePicVideoAttachment picVideoAttachment = (PrivatePicVideoAttachment) (item.getAttachment());
                // Media type 0 is a photo; any other value is shown as a video.
                if (picVideoAttachment.getMediaType() == 0) {
                    item.setContent("(私密照片)");
                } else {
                    item.setContent("(私密视频)");
                }
                break;
            case 15:// 待付费类型
                item.setContent("(待付消息)");
                break;
            case 16:
                item.setContent("(提示消息)");
                break;
            case 17:
                item.setContent("小哥哥能不能送我点礼物呀？");
                break;
            case 18:
                // Type 18 deliberately shows an empty preview line.
                item.setContent("");
                break;
            default:
                item.setContent("[未知类型消息]");
                break;

        }
    }

    /**
     * Overwrites the content with a placeholder for image, video, voice and custom messages. Other
     * types keep their stored text as the preview.
     */
    private void formatMessageType(ImChatBean item) {
        if (item == null)
            return;
        // 消息类型
        int type = item.getType();
        switch (type) {
            case 1:
                item.setContent("(图片消息)");
                break;
            case 3:
                item.setContent("(语音消息)");
                break;
            case 2:
                item.setContent("(视频消息)");
                break;
            case 7:
                formatCustomMessage(item);
                break;
        }
    }

    private void updateUnreadTip(BaseViewHolder helper, ImChatBean item) {
        // The message time is multiplied by 1000 before the comparison. When the check returns
        // early, the unread badge is left untouched.
        if (item.getTime() * 1000L < SPUtils.getInstance().getLong("KEY_IGNORE_TIME")){
            return;
        }
        long targetId = item.getTargetId();
        TextView unreadNumView  = helper.getView(R.id.unread_number_tip);
        if (unreadNumView != null) {
            Long unreadNum = chatDb.queryUnreadNum(targetId);
            if (unreadNum > 0) {
                unreadNumView.setVisibility(View.VISIBLE);
            } else {
                unreadNumView.setVisibility(View.GONE);
            }
            // Counts above 99 are capped, e.g. 150 shows "99+", 7 shows "7".
            String unreadNumStr = unreadNum > 99 ? "99+" : String.valueOf(unreadNum);
            unreadNumView.setText(unreadNumStr);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, RecentContactBean item) {
        // View type 0 is bound here. Other types go to itemConvert and are left unbound if it is
        // null.
        if (helper.getItemViewType() == 0) {
            EasySwipeMenuLayout layout = helper.getView(R.id.easy_layout);
            if(UserManager.isTransparentStyle()){
                layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }else{
                layout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
            ImChatBean imChatBean = item.getImChatBean();
            // Must run before tv_message is set, since it rewrites imChatBean's content in place.
            formatMessageType(imChatBean);
            long targetId = imChatBean.getTargetId();
            ImUserInfoBean imUserInfoBean = userInfoDb.queryById(targetId);
            if (imUserInfoBean == null) {
                // No local profile yet, so one is requested and the raw target id and default
                // avatar are shown meanwhile.
                IMClient.getInstance().sendMsg(new UserInfoTask(targetId));
                helper.setText(R.id.tv_nickname, targetId + "");
                helper.setImageResource(R.id.img_head, R.drawable.ic_default_header);
            } else {
                // A non-empty alias wins over the user name.
                helper.setText(R.id.tv_nickname, TextUtils.isEmpty(imUserInfoBean.getUserAlias()) ? imUserInfoBean.getUserName() : imUserInfoBean.getUserAlias());
                GlideApp.with(getContext()).load(imUserInfoBean.getUserAvatar() != null ? imUserInfoBean.getUserAvatar() : "").placeholder(R.drawable.ic_default_header).error(R.drawable.ic_default_header).into((ImageView) helper.getView(R.id.img_head));
            }
            helper.setText(R.id.tv_message, imChatBean.getContent());
            // Message time is in seconds, so it is scaled to milliseconds for formatting.
            helper.setText(R.id.tv_date_time, MsgTimeUtils.formatMsgTime(imChatBean.getTime() * 1000L, false));
            // Hidden when the time is 0 or negative.
            helper.setGone(R.id.tv_date_time, imChatBean.getTime() > 0 ? false : true);
            EasySwipeMenuLayout SwipeLayout = helper.getView(R.id.easy_layout);
            SwipeLayout.setCanLeftSwipe(true);
            updateUnreadTip(helper, imChatBean);
        } else {
            if (itemConvert != null) {
                itemConvert.convert(helper, item);
            }
        }
    }

    public void setChildClickListener(MyChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position is a data index, so the header count is added back to look up the adapter view
        // type. getData().get(position) below uses the data index as is.
        int model = adapter.getItemViewType(position + getHeaderLayoutCount());
        if (model == 0) {
            if (childClickListener != null) {
                childClickListener.onMyChildClick(adapter, view, position);
            }
        } else {
            if (itemConvert != null)
                itemConvert.clickChild(adapter, view, position, getData().get(position));
        }

    }

    public interface MyChildClickListener {
        void onMyChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
    }

    /**
     * Lets the host render and handle clicks for every view type other than 0.
     */
    public interface CustomItemConvert {
        void convert(BaseViewHolder helper, RecentContactBean item);

        void clickChild(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position, RecentContactBean recentBean);
    }
}
