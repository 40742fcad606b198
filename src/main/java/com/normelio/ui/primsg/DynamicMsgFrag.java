/*
 * Shows the message history with one target id, read in pages of PAGE_SIZE from the local chat
 * database and listed oldest first, so the newest messages sit at the bottom. onViewCreated
 * registers callbacks with YqMsgReceiver and binds page 0. Pulling up at the top increments pageNo
 * and prepends older pages through DynamicMsgAdapter. Incoming messages for this target are
 * appended on the UI thread, and the list scrolls only if its bottom was visible. Scrolls run
 * later via recyclerView.post through one shared RecyclerViewTask. Delayed work runs through
 * handler, and onDestroyView clears both and unregisters the receiver callbacks.
 */
package com.normelio.ui.primsg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.listener.OnUpFetchListener;
import com.normelio.msg.chat.ChatApi;
import com.normelio.msg.chat.ChatTask;
import com.normelio.msg.receiver.YqMsgReceiver;
import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.normelio.storage.UserDb;
import com.normelio.storage.UserInfoBeanDb;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yz.live.basiclib.utils.MyKeyboardUtils;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.event.EmojiShowEvent;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import sollelio.Comm;

public class DynamicMsgFrag extends RxFragment {

    public final static String KEY_TARGET_ID = "key_target_id";
    public static final String KEY_TARGET_ACCOUNT = "key_target_account";
    /**
     * Delay in ms between a touch-down on the list and posting EmojiShowEvent(0).
     */
    public static final int TOUCH_DELAY_MS = 200;
    public final static int PAGE_SIZE = 20; //分页的大小
    public final String logTag = DynamicMsgFrag.class.getSimpleName();
    public long targetId; //消息发送的目标id
    public RecyclerView recyclerView;
    public View rootView;
    public MyKeyboardUtils.OnSoftInputChangedListener softInputListener;//用于监听手机键盘的
    public Handler handler = new Handler(); //负责延时刷新消息表
    public int pageNo = 0;//当前的页码
    /**
     * Messages passed to sendMessage, removed again when a state update for them arrives.
     */
    public List<ImChatBean> sendingList;
    /**
     * Send tasks keyed by message sequence number. A later send with the same sequence number
     * replaces the entry.
     */
    public LongSparseArray<NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>> sendTasks;

    /**
     * One task shared by all deferred scrolls. runRecyclerTask replaces its listener each time, so
     * if two posts are pending, both runs call the latest listener.
     */
    public RecyclerViewTask scrollTask;
    public DynamicMsgAdapter adapter;
    public Runnable pendingScroll;//异步任务的执行

    public ChatDb<ImChatBean> chatDb;
    public UserDb<ImUserInfoBean> userDb;

    /**
     * 消息接收的回调
     */
    public YqMsgReceiver.OnOfflineEndListener offlineEndListener = new YqMsgReceiver.OnOfflineEndListener() {
        @Override
        public void onOfflineEnd() {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    //重新拉取第一页
                    pageNo = 0;
                    List<ImChatBean> imChatBeanList = queryMessagePage();
                    adapter.setNewData(imChatBeanList);
                    recyclerView.scrollToPosition(adapter.getData().size() - 1);
                }
            });
        }
    };

    public YqMsgReceiver.OnReceiveCallback receiveCallback = new YqMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(ImChatBean imChatBean) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (imChatBean == null) {
                return;
            }
            if (imChatBean.getTargetId() != targetId) {
                return;
            }
            if (imChatBean.getNeedReadReceipt()) {
                Lg.d(logTag, "发送已读回执");
                imChatBean.setState(3);
                chatDb.update(imChatBean);
            }
            //直接返回到主线程更新ui
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appendMessage(true, imChatBean);
                }
            });
        }

        @Override
        public void onReceiveMsgState(ImChatBean message) {
            //已读已达标
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendingList.remove(message);
                    ChatApi.cancelTask(message.getSequenceNumber(), false);
                    if (ImChatBean.isRead(message)) {
                        adapter.setReadTime(message.getTime());
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };


    /**
     * 判断最后一个item是否可见
     */
    private boolean isLastItemVisible() {
        // True when the last visible position is at or past the final index. With an empty
        // adapter, size-1 is -1 and findLastVisibleItemPosition returns -1 when nothing is shown,
        // so the result is true.
        boolean res = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (null != layoutManager) {
            int last = layoutManager.findLastVisibleItemPosition();
            if (last >= adapter.getData().size() - 1) {
                res = true;
            }
        }
        return res;
    }


    /**
     * doScroll false, used for messages sent from here, always scrolls. doScroll true, used for
     * received messages, scrolls only if the bottom was visible. Visibility is checked before
     * addData, because adding changes the last index.
     */
    private void appendMessage(boolean doScroll, ImChatBean msg) {
        if (!doScroll || isLastItemVisible()) {
            doScroll = true;
        } else {
            doScroll = false;
        }

        adapter.addData(msg);
        if (doScroll) {
            scrollToBottomAsync();
        }
    }

    /**
     * RecyclerView rejects adapter changes while it computes layout, so the up-fetch is retried
     * every 100 ms until layout is done.
     */
    private void checkLayoutThenFetch() {
        if (recyclerView.isComputingLayout()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLayoutThenFetch();
                }
            }, 100);
        } else {
            startUpFetch();
        }
    }

    /**
     * 运行一个recycleView的任务，等待recyclerView完成操作
     */
    private void runRecyclerTask(OnRecyclerViewTaskListener listener) {
        if (null == scrollTask) {
            scrollTask = new RecyclerViewTask();
        }
        scrollTask.setListener(listener);
        // The post runs after the view's pending layout pass, so the scroll sees the current item
        // count.
        recyclerView.post(scrollTask);
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {

        if (recyclerView == null || adapter == null) {
            return;
        }
        // An empty list gives position -1, which is clamped to 0.
        int itemCount = adapter.getData().size();
        int position = itemCount - 1;
        if (position < 0) {
            position = 0;
        }
        recyclerView.scrollToPosition(position);
    }

    private void scrollToBottomAsync() {
        scrollToBottomThen(null);
    }

    /**
     * The scroll runs in one post and the optional listener in a further post, so the listener
     * sees the scroll already applied.
     */
    private void scrollToBottomThen(@Nullable OnRecyclerViewTaskListener listener) {
        runRecyclerTask(new OnRecyclerViewTaskListener() {
            @Override
            public void onTaskEnd() {
                //滚动到底部
                scrollToBottom();
                if (null != listener) {
                    runRecyclerTask(listener);
                }
            }
        });
    }

    /**
     * 初始化recycleView
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(List<ImChatBean> data) {
        recyclerView = rootView.findViewById(R.id.rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        //设置recyclerView的触摸事件
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touch-down schedules the event. Returning false lets the RecyclerView still
                // handle scrolling. The Runnable is built once and reused, and each touch-down
                // posts it again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //延时发送表情面板事件
                    if (null == pendingScroll) {
                        pendingScroll = new Runnable() {
                            @Override
                            public void run() {
                                // Skips the event once the fragment is detached.
                                if (getContext() == null) {
                                    return;
                                }
                                EmojiShowEvent emojiShowEvent = new EmojiShowEvent(0);
                                EventBus.getDefault().post(emojiShowEvent);
                            }
                        };
                    }
                    handler.postDelayed(pendingScroll, TOUCH_DELAY_MS);
                }
                return false;
            }
        });

        // userInfo may be null, in which case the adapter shows the default avatar.
        ImUserInfoBean userInfo = userDb.queryById(targetId);
        adapter = new DynamicMsgAdapter(data, userInfo);
        adapter.getUpFetchModule().setOnUpFetchListener(new OnUpFetchListener() {
            @Override
            public void onUpFetch() {
                checkLayoutThenFetch();
            }
        });

        recyclerView.setAdapter(adapter);
        // Up-fetch is switched on only after the first scroll to the bottom, so loading older
        // pages cannot start while the list still sits at its top.
        scrollToBottomThen(new OnRecyclerViewTaskListener() {
            @Override
            public void onTaskEnd() {
                adapter.getUpFetchModule().setUpFetchEnable(true);
            }
        });
    }


    /**
     * Fragments are recreated through the no-arg constructor, so the target is passed through the
     * arguments Bundle built by newInstance, not through constructor parameters.
     */
    public DynamicMsgFrag() {
        this.chatDb = new ChatBeanDb();
        this.userDb = new UserInfoBeanDb();
        this.pageNo = 0;
        this.sendingList = new ArrayList<>();
        this.sendTasks = new LongSparseArray<>();
    }

    public static DynamicMsgFrag newInstance(long targetId, String targetAccount) {

        DynamicMsgFrag fragment = new DynamicMsgFrag();
        Bundle args = new Bundle();
        args.putLong(KEY_TARGET_ID, targetId);
        args.putString(KEY_TARGET_ACCOUNT, targetAccount);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pri_msg_dynamic_frag, container, false);
    }

    @Override
    public void onDestroyView() {
        // Undoes the listener registrations made in onViewCreated and drops queued scroll and
        // handler work, so no callback touches views after they are destroyed.
        FragmentActivity activity = getActivity();
        if (null != activity && null != softInputListener) {
            MyKeyboardUtils.unregisterSoftInputChangedListener(activity, softInputListener);
        }
        super.onDestroyView();

        if (null != scrollTask) {
            scrollTask.setListener(null);
            if (null != recyclerView) {
                recyclerView.removeCallbacks(scrollTask);
            }
        }
        if (null != handler) {
            // A null token removes every pending callback and message on this handler, including
            // the delayed emoji event and up-fetch retries.
            handler.removeCallbacksAndMessages(null);
        }

        YqMsgReceiver.removeReceiveCallback(receiveCallback);
        YqMsgReceiver.removeOfflineEndListener(offlineEndListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Registration pairs with the removal in onViewCreated's counterpart, onDestroyView.
        YqMsgReceiver.addOfflineEndListener(offlineEndListener);
        YqMsgReceiver.addReceiveCallback(receiveCallback);
        // getArguments must be non-null, which holds when the fragment comes from newInstance. A
        // missing id gives 0.
        targetId = getArguments().getLong(KEY_TARGET_ID, 0);

        initViews(queryMessagePage());
    }



    /**
     * Reads page pageNo for the target, then sorts it by ascending time so that older rows come
     * first. Loading page 0 marks all of the target's stored messages with state 3, and every call
     * posts ReadEvent(0, targetId).
     */
    private List<ImChatBean> queryMessagePage() {
        List<ImChatBean> result = chatDb.queryPage(targetId, pageNo, PAGE_SIZE);
        // Long.compare avoids the overflow that subtracting two long times could cause.
        Collections.sort(result, new Comparator<ImChatBean>() {
            @Override
            public int compare(ImChatBean chatBean, ImChatBean t1) {
                return Long.compare(chatBean.getTime(), t1.getTime());
            }
        });
        if (pageNo == 0) {
            chatDb.updateTargetAll(targetId, 3);
        }
        EventBus.getDefault().post(new ReadEvent(0,targetId));

        return result;
    }

    private void sendMessage(ImChatBean pushMsg) {
        if (pushMsg == null) {
            return;
        }
        // The message is stored before it is sent, and it is tracked in sendingList and sendTasks
        // until a state update arrives.
        chatDb.insertOrReplace(pushMsg);
        ChatTask sendTask = new ChatTask(pushMsg);
        IMClient.getInstance().sendMsg(sendTask);

        EventBus.getDefault().post(new SendEvent(pushMsg));

        sendingList.add(pushMsg);
        sendTasks.put(pushMsg.getSequenceNumber(), sendTask);
        appendMessage(false, pushMsg);
    }
    private void startUpFetch() {


        LogUtils.d("测试下拉加载,startUpFetch...");
        // pageNo advances before the query. After page 0, the first up-fetch reads page 1. If that
        // page returns 7 items, which is fewer than 20, further up-fetch is disabled. An empty
        // page adds nothing but still advances pageNo.
        pageNo++;
        adapter.getUpFetchModule().setUpFetching(true);
        List<ImChatBean> data = queryMessagePage();
        int size = data == null ? 0 : data.size();
        if (size > 0) {
            // Prepends the page at index 0, and the adapter recomputes time headers for these rows
            // only.
            adapter.addData(0, data);
        }

        adapter.getUpFetchModule().setUpFetching(false);
        if (size < PAGE_SIZE) {
            adapter.getUpFetchModule().setUpFetchEnable(false);
        }
    }

    /**
     * Constructed only through runRecyclerTask and run by recyclerView.post. A null listener makes
     * the run do nothing, which is how onDestroyView cancels it.
     */
    public static class RecyclerViewTask implements Runnable {

        public OnRecyclerViewTaskListener listener;

        private RecyclerViewTask() {
        }

        private void setListener(OnRecyclerViewTaskListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (null != listener) {
                listener.onTaskEnd();
            }
        }
    }

    public interface OnRecyclerViewTaskListener {
        void onTaskEnd();
    }

}
