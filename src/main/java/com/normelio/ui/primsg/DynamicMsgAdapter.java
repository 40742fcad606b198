/*
 * Renders chat messages whose content is a JSON payload. Each row shows the peer's avatar, a
 * title, a relative time and a short content preview, with any links in the preview opening in
 * WebViewActivity. Whether a row also shows a time header is decided when data enters the adapter,
 * through the constructor or either addData override, and not when the row is bound. That decision
 * is stored as the message's sequence number in shownSequenceNumbers and read back by bindTime
 * during convert. lastMessage carries the most recent header-bearing message, so that a later
 * append is compared against it.
 */
package com.normelio.ui.primsg;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.DynamicMsgBean;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.ui.activity.WebViewActivity;
import com.yz.live.basicres.utils.DateUtils;
import com.yz.live.livecp.zego.utils.TimeUtil;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public class DynamicMsgAdapter extends BaseQuickAdapter<ImChatBean, BaseViewHolder> {

    public long readTime;

    public ImChatBean lastMessage;


    public Gson gson = new Gson();
    public ImUserInfoBean userInfo;
    /**
     * Holds the sequence numbers of messages that display a time header. Messages that share a
     * sequence number share one entry, so marking one of them also marks the other.
     */
    public Set<Long> shownSequenceNumbers;

    /**
     * Removes straight double quotes and the right curly quote. For example, a URL wrapped in
     * straight quotes comes back without them. Link spans store URLs that may still carry quotes,
     * so this is applied again at click time.
     */
    public static String stripQuotes(String text) {
        return text.replace("\"", "").replace("”", "");
    }

    private boolean isTimeShown(ImChatBean message) {
        return shownSequenceNumbers.contains(message.getSequenceNumber());
    }

    private void markTimeShown(ImChatBean message, boolean show) {
        if (show) {
            shownSequenceNumbers.add(message.getSequenceNumber());
        } else {
            shownSequenceNumbers.remove(message.getSequenceNumber());
        }
    }

    private boolean checkTimeGap(ImChatBean current, ImChatBean reference) {
        if (reference == null) {
            markTimeShown(current, true);
            return true;
        }

        long lastTime = reference.getTime();
        // A message older than the reference gives a negative gap, which is below the interval, so
        // its header is hidden.
        if (current.getTime() - lastTime < PriMsgAdapter.MIN_TIME_INTERVAL) {
            markTimeShown(current, false);
            return false;
        } else {
            markTimeShown(current, true);
            return true;
        }
    }

    private void bindTime(BaseViewHolder helper, ImChatBean el) {
        TextView tvTime = helper.getView(R.id.tv_time);
        if (isTimeShown(el)) {
            // getTime is multiplied by 1000 here, so the formatter is given milliseconds.
            tvTime.setText(TimeUtil.getTimeShowString(el.getTime() * 1000L, false));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }

    /**
     * 更新lastMessage，并且更新时间信息状态
     */
    private void refreshLastMessage(@NonNull Collection<? extends ImChatBean> newData, boolean clearFirst) {
        // When clearFirst is set, the trace starts with no reference, so the first element of
        // newData always gets a header.
        ImChatBean traceMessage = clearFirst ? null : lastMessage;
        for (ImChatBean el : newData) {
            if (checkTimeGap(el, traceMessage)) {
                traceMessage = el;
            }
        }
        // Becomes the last element that got a header. With clearFirst and an empty collection, it
        // becomes null.
        lastMessage = traceMessage;
    }

    @Override
    public void addData(@NonNull ImChatBean newData) {
        List<ImChatBean> data = new ArrayList<>(1);
        data.add(newData);
        // Runs before super.addData, so the header flag already exists when the inserted row is
        // bound.
        refreshLastMessage(data, false);
        super.addData(newData);
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends ImChatBean> newData) {
        // Used when older pages are prepended. The trace restarts at the page's first item,
        // headers of rows already in the list are not recomputed, and lastMessage is overwritten
        // by the page's last header-bearing message.
        refreshLastMessage(newData, true);
        super.addData(position, newData);
    }

    public DynamicMsgAdapter(@Nullable List<ImChatBean> data, ImUserInfoBean userInfo) {
        super(R.layout.nim_message_item_dynamic, data);
        this.userInfo = userInfo;
        shownSequenceNumbers = new HashSet<>();
        // Computes header flags for the initial list. The set must be created first, because
        // checkTimeGap writes to it.
        refreshLastMessage(getData(), true);
    }

    @Override
    public void convert(BaseViewHolder helper, ImChatBean item) {

        bindTime(helper, item);

        // The content is parsed as JSON on every bind. A timestamp of 0 clears timeView's text.
        DynamicMsgBean dynamicPushMsg = YzUserManager.gson.fromJson(item.getContent(), DynamicMsgBean.class);
        RoundedImageView headView = helper.getView(R.id.message_item_dynamic_portrait);
        TextView titleView = helper.getView(R.id.message_item_dynamic_text_title);
        TextView timeView = helper.getView(R.id.message_item_dynamic_time);
        TextView contentView = helper.getView(R.id.message_item_dynamic_text_body);

        if (userInfo != null && userInfo.getUserAvatar() != null) {
            GlideApp.with(getContext()).load(userInfo.getUserAvatar()).into(headView);
        } else {
            headView.setImageResource(R.mipmap.ic_default_header);
        }
        if (0 != dynamicPushMsg.getTimestamp()) {
            timeView.setText(DateUtils.formatTimeAgo(dynamicPushMsg.getTimestamp()));
        } else {
            timeView.setText("");
        }
        titleView.setText(dynamicPushMsg.getTitle());
        if (dynamicPushMsg.getContent() == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // Previews at most 15 UTF-16 chars. A 20-char body becomes its first 15 chars followed
            // by "...", while a body of 15 chars or fewer is shown whole.
            contentView.setText(dynamicPushMsg.getContent().length() > 15 ? dynamicPushMsg.getContent().substring(0,15) + "..." : dynamicPushMsg.getContent());

            // Links are rewritten only if the TextView holds a Spannable after setText.
            if (contentView.getText() instanceof Spannable) {
                Spannable spannableStr = (Spannable) contentView.getText();
                URLSpan[] urlSpans = spannableStr.getSpans(0, spannableStr.length(), URLSpan.class);
                for (int i = 0; i < urlSpans.length; i++) {
                    String url = stripQuotes(urlSpans[i].getURL());
                    // Looks for the span's quote-stripped URL in the visible text. indexOf returns
                    // the first occurrence, so two spans with the same URL both map to that first
                    // match.
                    int start = spannableStr.toString().indexOf(url);
                    int end = start + url.length();
                    if (start == -1) {
                        if (url.contains("http://")) {
                            url = url.replace("http://", "");
                        } else if (url.contains("https://")) {
                            url = url.replace("https://", "");
                        } else if (url.contains("rtsp://")) {
                            url = url.replace("rtsp://", "");
                        }
                        start = spannableStr.toString().indexOf(url);
                        end = start + url.length();
                    }
                    // If the URL still cannot be found, the original URLSpan is left in place.
                    if (start != -1) {
                        spannableStr.removeSpan(urlSpans[i]);
                        // Keeps the span's original URL, quotes included, and quotes are stripped
                        // on click.
                        MyLinkSpan myUrlSpan = new MyLinkSpan(urlSpans[i].getURL());
                        spannableStr.setSpan(myUrlSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }
    }

    /**
     * Replaces default link handling by opening the quote-stripped URL in WebViewActivity with an
     * empty title.
     */
    public static class MyLinkSpan extends URLSpan {

        public MyLinkSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.start(widget.getContext(), "", stripQuotes(getURL()));
        }
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
