/*
 * List adapter for chat room messages that uses one layout and hands each row to the
 * BaseMsgAdapter registered for the message's type. convert sets the row's top spacing, looks up
 * the renderer in a SparseArray, attaches it on first use and lets it bind. Remote images come
 * through a lazily created YzImageHelper. When the helper reports a changed url, rows in and
 * around the visible range whose gift, medal or noble medal url matches are rebound in place, with
 * a posted retry while RecyclerView is computing layout. release tears down the loader, the
 * renderers and pending retries.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.utils.YzImageHelper;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 处理各种消息类型
 */
public class CommentCompatAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * Keyed by BaseMsgAdapter type; filled once in the constructor and emptied by release.
     */
    public SparseArray<BaseMsgAdapter> msgAdapters;
    public YzImageHelper imageHelper;
    /**
     * Main-thread handler for deferred rebinds, created on first need and discarded by release.
     */
    public Handler handler;

    public CommentCompatAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.live_item_send_message, data);

        // Each renderer's type must be unique or registration throws, so a new renderer needs an
        // unused code.
        registerMsgAdapters(new SweetBarrierMsgAdapter(),
                new ActionMsgAdapter(),
                new AllBarrageMsgAdapter(),
                new AtOtherMsgAdapter(),
                new BarrageMsgAdapter(),
                new EnterRoomMsgAdapter(),
                new InviteJoinFansClubMsgAdapter(),
                new LuckyDrawMsgAdapter(),
                new NormalMsgAdapter(),
                new SystemMsgAdapter(),
                new UCGameMsgAdapter(),
                new TreasureMsgAdapter(),
                new RoomNoticeMsgAdapter());
    }

    @Override
    public void convert(BaseViewHolder helper,
                        MessageBean item) {
        // The first row gets 20dp of top padding and every other row 3dp.
        int position = helper.getAdapterPosition();
        //设置item上边距
        View rootView = helper.getView(R.id.fl_root);
        //第一个增加间距
        rootView.setPadding(0, SizeUtils.dp2px(position == 0 ? 20f : 3f)
                , 0, 0);

        // A type without a renderer, and every type once release has cleared the map, leaves the
        // row with only the padding applied.
        BaseMsgAdapter msgAdapter = msgAdapters.get(item.getType());
        if (msgAdapter == null) {
            return;
        }
        // Attaching here, not at registration, gives the renderer a Context only once the adapter
        // is binding rows.
        if (!msgAdapter.isAttached()) {
            msgAdapter.attach(getContext(), this);
        }

        msgAdapter.bindItem(helper, item);
    }

    /**
     * Detaching the renderers drops their references to this adapter and its Context. Removing all
     * callbacks stops pending 50ms rebinds from running afterwards.
     */
    public void release() {
        if (imageHelper != null) {
            imageHelper.release();
        }
        if (msgAdapters != null) {
            int len = msgAdapters.size();
            for (int i = 0; i < len; i++) {
                msgAdapters.valueAt(i).detach();
            }
            msgAdapters.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Throws unless the adapter is attached to a RecyclerView; the cast requires a
     * LinearLayoutManager.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            throw new RuntimeException("请使用Adapter.bindToRecyclerView(RecyclerView)来setAdapter");
        }
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    //计算第一个可视区域的位置(向前包含仍有ViewHolder的item)
    private int findFirstVisibleIndex() {
        LinearLayoutManager layoutManager = getLinearLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        // When nothing is shown, NO_POSITION (-1) skips the loop and is returned, and the caller
        // treats it as no work.
        int position = layoutManager.findFirstVisibleItemPosition();
        // Walks backward while a holder still exists for the position. Example: first visible is
        // 5, with holders for 5, 4 and 3 but not 2, so the result is 2; reaching 0 stops the walk.
        while (position > 0) {
            RecyclerView.ViewHolder holderAt = getRecyclerView().findViewHolderForLayoutPosition(position);
            if (holderAt != null) {
                position--;
            } else {
                break;
            }
        }
        return position;
    }

    //计算最后可视区域的位置(向后包含仍有ViewHolder的item)
    private int findLastVisibleIndex() {
        LinearLayoutManager layoutManager = getLinearLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        // Mirror of the backward walk, bounded by the last data index.
        int position = layoutManager.findLastVisibleItemPosition();
        while (position < getData().size() - 1) {
            RecyclerView.ViewHolder holderAt = getRecyclerView().findViewHolderForLayoutPosition(position);
            if (holderAt != null) {
                position++;
            } else {
                break;
            }
        }
        return position;
    }

    /**
     * Returns null for an out-of-range position or when no holder is laid out there, so rebinding
     * an offscreen row does nothing.
     */
    private BaseViewHolder getViewHolderAt(int position) {
        return isValidPosition(position) ?
                (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(position) : null;
    }


    private void bindItemAt(int position) {
        if (getRecyclerView() == null) {
            throw new RuntimeException("please bind RecyclerView");
        }
        BaseViewHolder helper = getViewHolderAt(position);
        if (helper != null) {
            // Binding during a layout pass is deferred by posting a retry instead of calling
            // convert now.
            if (getRecyclerView().isComputingLayout()) {
                postRefreshItem(position);
            } else {
                convert(helper, getData().get(position));
            }
        }
    }

    private void postRefreshItem(int position) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The retry re-enters bindItemAt, so it keeps reposting every 50ms until layout is no
        // longer being computed or the holder is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindItemAt(position);
            }
        }, 50);
    }


    /**
     * Creates the array sized to the first batch; a duplicate type throws at once and names the
     * type.
     */
    private void registerMsgAdapters(@NonNull BaseMsgAdapter... msgAdapters) {
        if (this.msgAdapters == null) {
            this.msgAdapters = new SparseArray<>(msgAdapters.length);
        }
        for (BaseMsgAdapter msgAdapter : msgAdapters) {
            if (this.msgAdapters.indexOfKey(msgAdapter.getType()) >= 0) {
                throw new RuntimeException("BaseMsgAdapter的type不能重复,type=" + msgAdapter.getType());
            }
            this.msgAdapters.put(msgAdapter.getType(), msgAdapter);
        }
    }

    /**
     * 刷新指定图片资源
     */
    private void refreshVisibleByUrl(@NonNull String url) {
        int firstIndex = findFirstVisibleIndex();
        if (firstIndex == -1) {
            return;
        }
        int lastIndex = findLastVisibleIndex();
        if (lastIndex == -1) {
            return;
        }
        // The else-if chain rebinds a row at most once per url, even when several of its urls
        // match.
        for (int position = firstIndex; position <= lastIndex; position++) {
            MessageBean message = getData().get(position);
            //礼物图片
            if (url.equals(message.getGiftImage())) {
                bindItemAt(position);
                //勋章图片
            } else if (url.equals(message.getMedalImg())) {
                bindItemAt(position);
                //贵族勋章图片
            } else if (url.equals(message.getNobilityMedalUrl())) {
                bindItemAt(position);
            }
        }
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < getData().size();
    }

    //加载图片
    public Drawable loadImageDrawable(String url) {
        // With no Context or an empty url, returns null without creating the loader.
        if (getContext() == null || TextUtils.isEmpty(url)) {
            return null;
        }
        if (imageHelper == null) {
            // The observer links image arrival to refreshVisibleByUrl, so rows drawn before an
            // image changed are rebound when it does.
            imageHelper = new YzImageHelper(getContext(),
                    new YzImageHelper.ImageObserver() {
                        @Override
                        public void imageChange(@NonNull String url) {
                            refreshVisibleByUrl(url);
                        }
                    });
        }
        return imageHelper.getDrawable(url);
    }
}
