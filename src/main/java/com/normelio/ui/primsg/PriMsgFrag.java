/*
 * Runs a one-to-one chat screen with a single target user. It loads stored messages page by page
 * into a RecyclerView, sends text, image and gift messages, and takes incoming messages and
 * delivery states from YqMsgReceiver callbacks. Outgoing messages are written to chatDb, handed to
 * IMClient or ChatApi, tracked in messages and pendingTasks, and checked every 10 seconds for
 * failure. Gifts are charged against the local coin balance, queued on a dedicated HandlerThread
 * and merged by gift id before the presenter sends them. The keyboard, emoticon panel and gift
 * panel share pending flags and delayed runnables on the main-thread handler, so opening one
 * closes the others; onViewCreated wires everything in order and onDestroyView undoes each
 * registration.
 */
package com.normelio.ui.primsg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.util.Lg;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.dalmelia.ui.emoji.EmoticonPickerView;
import com.dalmelia.ui.emoji.IEmoticonSelectedListener;
import com.dalmelia.utils.MoonUtil;
import com.dalmelia.utils.StringUtil;
import com.normelio.msg.chat.ChatApi;
import com.normelio.msg.chat.ChatHelper;
import com.normelio.msg.chat.ChatTask;
import com.normelio.msg.receiver.YqMsgReceiver;
import com.normelio.msg.sender.MsgSender;
import com.normelio.storage.ChatBeanDb;
import com.normelio.storage.ChatDb;
import com.normelio.storage.UserDb;
import com.normelio.storage.UserInfoBeanDb;
import com.normelio.ui.contract.NimApiContract;
import com.normelio.ui.gift.NimGiftPickerView;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.AndPermission;
import com.yz.live.basiclib.helper.OnItemClickListener;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basiclib.utils.MyKeyboardUtils;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.apiservice.MessageCenterApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BalanceResponseBean;
import com.yz.live.basicres.entity.ComplaintResponseBean;
import com.yz.live.basicres.entity.NimGiftResponse;
import com.yz.live.basicres.entity.RelationRequestBean;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.entity.SendFeedbackRequestBean;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.UserSendMsgResponseBean;
import com.yz.live.basicres.entity.db.ChatGiftBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.entity.db.ImChatBean;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.event.AddExperienceEvent;
import com.yz.live.basicres.event.EmojiShowEvent;
import com.yz.live.basicres.event.MsgDialogHeightEvent;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.basicres.presenter.BalancePresenterImpl;
import com.yz.live.basicres.presenter.ComplaintPresenterImpl;
import com.yz.live.basicres.presenter.MessagePresenterImpl;
import com.yz.live.basicres.utils.ClipboardUtil;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.widget.PreviewImageDialog;
import com.yz.live.recommendcp.ui.activity.ShowExchargeActivity;
import com.yz.live.yequ.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import sollelio.Comm;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 私信对话框
 */
public class PriMsgFrag extends RxFragment implements CommonContract.ComplaintView, IEmoticonSelectedListener, NimApiContract.MessageView, CommonContract.BalanceView {
    public final String logTag = PriMsgFrag.class.getSimpleName();

    /**
     * Delay shared by the panel-show runnables and by the touch runnables on the input box and
     * message list; hideEmoticonPanel, hideGiftPanel and hideKeyboard cancel the matching runnable
     * while it is still waiting.
     */
    public static final int PANEL_SHOW_DELAY_MS = 200;
    /**
     * loadOlderMessages treats a page shorter than this as the last one and turns up-fetch off.
     */
    public static final int PAGE_SIZE = 20; // 分页大小
    public static final int MSG_SHOW_GIFTS = 11; // 开始发送礼物
    public static final int MSG_FLUSH_GIFTS = 22; // 结束发送礼物并立即刷新
    public static final int MSG_ADD_GIFT = 33; // 有礼物加入队列发送

    /**
     * Bundle keys written by newInstance and read in onViewCreated; a missing id reads as 0, which
     * loadRelation treats as no target.
     */
    public static final String KEY_TARGET_ID = "key_target_id";
    public static final String KEY_TARGET_ACCOUNT = "key_target_account";

    public View rootView;

    /**
     * Made visible by setupFollowClick only when loadRelation reports relation -1 or 1, and hidden
     * again after a follow request fails or returns any value other than -1 or 1.
     */
    public Group followGroup;
    public View followedView; // 已关注view

    public RecyclerView recyclerView; // 聊天消息列表
    public EditText inputEdit; // 输入框
    public TextView sendButton; // 发送消息按钮
    public ImageView albumButton; // 选择相册button
    public ImageView cameraButton; // 开启相机button
    public ImageView emoticonButton; // 表情面板button
    public ImageView giftButton; // 礼物面板button
    public EmoticonPickerView emoticonPicker;
    public NimGiftPickerView giftPicker;

    public PriMsgAdapter adapter; // recyclerView的adapter
    public boolean keyboardShown; // 键盘是否显示
    public boolean emoticonPending; // 键盘收起后是否显示表情面板
    public boolean giftPending; // 键盘收起后是否显示礼物面板
    public MyKeyboardUtils.OnSoftInputChangedListener softInputListener;
    /**
     * Created on the main thread in onViewCreated and carries every delayed Runnable in this
     * class: panel shows, touch actions, the timeout check and receive callbacks arriving from
     * other threads. onDestroyView clears them all at once.
     */
    public Handler handler;
    public Runnable emoticonShowRunnable;
    public Runnable giftShowRunnable;
    /**
     * Built in bindViews and attached to giftPicker only once a gift list is available in
     * onGetNimGiftListSuccess.
     */
    public NimGiftPickerView.OnClickActionListener giftActionListener;
    public Runnable editTouchRunnable;
    public Runnable recyclerTouchRunnable;
    /**
     * Created lazily by initGiftHandler the first time the gift panel opens; onDestroyView quits
     * giftThread and sets it to null so a new view builds a fresh thread and handler.
     */
    public Handler giftHandler;
    public HandlerThread giftThread;

    /**
     * One instance is reused for every list task, so a newer listener replaces one that has not
     * run yet.
     */
    public RecyclerViewTask recyclerTask; // RecyclerView滚动到底部的任务对象
    /**
     * Null until loadCanSendMsg answers; canSendMessage refuses to send while it is empty.
     */
    public String privateMsgStatus; // 是否能发送私信状态
    public String sendDisabledReason; // 同上，原因

    public NimGiftResponse giftResponse; // 礼物列表

    public MessagePresenterImpl messagePresenter;
    public BalancePresenterImpl balancePresenter;
    public ComplaintPresenterImpl complaintPresenter;

    // 当前聊天用户的id
    public long targetId;

    // 当前聊天用户账号
    public String targetAccount;
    /**
     * Reloads the newest page from the database after the offline batch has ended, replacing
     * whatever the adapter shows, then scrolls to the last item. The work is posted to
     * recyclerView so the adapter is only touched on the main thread.
     */
    public YqMsgReceiver.OnOfflineEndListener offlineEndListener = new YqMsgReceiver.OnOfflineEndListener() {
        @Override
        public void onOfflineEnd() {
            // 所有集合更新都要在主线程中处理
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Resetting to the first page makes loadHistory return the newest PAGE_SIZE
                    // rows and apply state 3 to this target's rows again.
                    page = 0;
                    List<ImChatBean> list = loadHistory();
                    adapter.setNewData(list);
                    recyclerView.scrollToPosition(adapter.getData().size() - 1);
                }
            });
        }
    };
    public YqMsgReceiver.OnReceiveCallback receiveCallback = new YqMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(ImChatBean imChatBean) {
            // Only messages for this conversation are shown; a detached fragment, a null message
            // or a message for another targetId is ignored.
            if (getActivity() == null) {
                return;
            }

            if (null == imChatBean) {
                return;
            }

            if (imChatBean.getTargetId() != targetId) {
                return;
            }

            // A message that asks for a read receipt is stored with state 3 before it is shown,
            // the same value loadHistory writes for the first page.
            if (imChatBean.getNeedReadReceipt()) {
                Lg.d(logTag, "发送已读回执");
                imChatBean.setState(3);
                chatDb.update(imChatBean);
            }

            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    addMessageToList(true, imChatBean);
                }
            };

            // Adapter changes must run on the main thread; off that thread the work is posted to
            // handler and runs after whatever is already queued there.
            if (ThreadUtils.isMainThread()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }

        @Override
        public void onReceiveMsgState(final ImChatBean bean) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    messages.remove(bean);
                    ChatApi.cancelTask(bean.getSequenceNumber(), false);
                    if (ImChatBean.isRead(bean)) {
                        adapter.setTargetId(bean.getTime());
                    }

                    adapter.notifyDataSetChanged();
                }
            };

            if (ThreadUtils.isMainThread()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    };

    /**
     * 聊天消息表
     */
    public ChatDb<ImChatBean> chatDb = new ChatBeanDb();

    /**
     * 用户信息表
     */
    public UserDb<ImUserInfoBean> userDb = new UserInfoBeanDb();

    /**
     * 分页加载位置
     */
    public int page = 0;

    /**
     * 消息列表
     */
    public List<ImChatBean> messages = new ArrayList<>();

    /**
     * 等待发送的消息任务队列
     */
    public LongSparseArray<NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>> pendingTasks = new LongSparseArray<>();

    /**
     * The handler refers to the fragment only through a WeakReference and forwards what-messages
     * only while it is still reachable. Runnables given to post or postDelayed are run directly by
     * dispatchMessage, skip handleMessage, and as inner classes hold the fragment themselves until
     * onDestroyView removes them.
     */
    public static class WeakRefHandler extends Handler {
        public WeakReference<PriMsgFrag> frag;

        public WeakRefHandler(PriMsgFrag frag) {
            this.frag = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            PriMsgFrag f = frag.get();
            if (f != null) {
                f.handleHandlerMessage(msg);
            }
        }
    }

    private void handleHandlerMessage(Message msg) {
    }

    /**
     * 所有消息加载完成回调
     */
    public ChatApi.LoadCallback loadCallback = new ChatApi.LoadCallback() {

        @Override
        public void onLoadSuccess(long seqNo) {

        }

        @Override
        public void onLoadFail(long seqNo) {

        }
    };

    /**
     * 创建对象
     */
    public static PriMsgFrag newInstance(long targetId, String nickName) {
        // The second argument is stored under KEY_TARGET_ACCOUNT and read back into targetAccount;
        // arguments set here survive fragment re-creation by the system, unlike constructor
        // parameters.
        PriMsgFrag frag = new PriMsgFrag();

        Bundle arguments = new Bundle();
        arguments.putLong(KEY_TARGET_ID, targetId);
        arguments.putString(KEY_TARGET_ACCOUNT, nickName);
        frag.setArguments(arguments);

        return frag;
    }

    /**
     * view绑定
     */
    private void initViews() {

        // These must be bound here, before initData starts loadRelation, whose callback calls
        // setupFollowClick on followGroup.
        followGroup = rootView.findViewById(R.id.g_follow);
        followedView = rootView.findViewById(R.id.tv_followed);

        // 初始化输入框
        initInputEdit();

        // 发送按钮
        sendButton = rootView.findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is sent, so leading and trailing spaces are kept; trim only decides
                // whether input such as "   " counts as empty.
                String text = inputEdit.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtils.showShortText("不能发送空的私信");
                } else {
                    sendText(text);
                }
            }
        });

        bindViews();

        initKeyboardListener();
    }

    // 图片压缩并发送
    private void compressAndSend(String imgPath) {
        // Luban compresses asynchronously and reports through the listener, which may call this
        // method again with the compressed file as input.
        Lg.d(logTag, "获取图片：" + imgPath);
        Luban.with(getContext())
                .load(imgPath)
                .ignoreBy(5 * 1024)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif in any letter case fail the filter,
                        // so Luban hands them back uncompressed.
                        return !TextUtils.isEmpty(path)
                                && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 超过5MB时再次压缩
                        if (file.length() > 5242880L && !file.getAbsolutePath().equals(new File(imgPath).getAbsolutePath())) {
                            compressAndSend(file.getAbsolutePath());
                            return;
                        }

                        // SendEvent is posted here because sendPicMessage, unlike sendChatMessage,
                        // posts none itself.
                        ImChatBean message = ChatHelper.createImageMessage(file.getAbsolutePath(), targetId);
                        EventBus.getDefault().post(new SendEvent(message));
                        sendPicMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortText("图片发送失败");
                    }
                }).launch();
    }

    /**
     * 启动相机
     */
    private void takePhoto() {
        // The camera result is a file path and goes through the same compress-and-send route as an
        // album pick; a cancel does nothing.
        Album.camera(this)
                .image()
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        compressAndSend(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                    }
                })
                .start();
    }

    private void sendText(String content) {
        ImChatBean text = ChatHelper.createTextMessage(content, targetId);

        //意见反馈页面跳转
        boolean flag = sendFeedbackMessage(content);

        // When a feedback route applies, sendFeedbackMessage has already posted the text to the
        // feedback service and returned true, so canSendMessage is skipped and the text is also
        // sent as an ordinary chat message.
        if (!flag && !canSendMessage()) {
            // 不能发私信
            return;
        }

        // The input is cleared only once the send is accepted, so refused text stays in the box.
        inputEdit.setText("");
        sendChatMessage(text);
    }

    /**
     * 加载历史记录
     */
    private List<ImChatBean> loadHistory() {
        // Rows come from chatDb.queryPage for this target, page and PAGE_SIZE; whatever order the
        // query returns, they are re-sorted oldest first so they can go straight into the adapter
        // or be prepended above the current list.
        List<ImChatBean> dbList = chatDb.queryPage(targetId, page, PAGE_SIZE);

        // 从数据库读出数据做升序排序
        Collections.sort(dbList, new Comparator<ImChatBean>() {
            @Override
            public int compare(ImChatBean bean1, ImChatBean bean2) {
                return Long.compare(bean1.getTime(), bean2.getTime());
            }
        });

        // Only the first page changes stored state, writing state 3 to every row of this target;
        // older pages loaded while scrolling up leave rows unchanged.
        if (0 == page) {
            chatDb.updateTargetAll(targetId, 3);
        }

        // ReadEvent(0, targetId) is posted on every call, including each older page and each
        // reload after the offline batch.
        EventBus.getDefault().post(new ReadEvent(0, targetId));

        return dbList;
    }

    /**
     * Without an activity no listener is registered and keyboardShown stays false, so the panel
     * buttons behave as if the keyboard were closed.
     */
    private void initKeyboardListener() {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            softInputListener = new MyKeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    // Any positive height counts as open. Opening scrolls to the newest message
                    // and reports the content height from
                    // R.dimen.live_height_message_dialog_content_frag; closing opens whichever
                    // panel a button click deferred while the keyboard was up.
                    keyboardShown = height > 0;

                    if (keyboardShown) {
                        refreshMessageList();

                        EventBus.getDefault().post(new MsgDialogHeightEvent((int) getResources().getDimension(R.dimen.live_height_message_dialog_content_frag)));
                    } else {
                        // Each pending flag is cleared after use so a later keyboard close does
                        // not reopen the panel.
                        if (emoticonPending) {
                            showEmoticonPanel();
                            emoticonPending = false;
                        }

                        if (giftPending) {
                            showGiftPanel();
                            giftPending = false;
                        }
                    }
                }
            };

            MyKeyboardUtils.registerSoftInputChangedListener(activity, softInputListener);
        }
    }

    /**
     * Shared by text sends and by retries of text or non-local picture messages. The row is stored
     * first, then the ChatTask goes to IMClient and SendEvent is posted; the message then joins
     * messages and pendingTasks under its sequence number so checkMsgTimeout can cancel the task,
     * and it is appended with a forced scroll. A null message does nothing.
     */
    private void sendChatMessage(ImChatBean imChatBean) {
        if (null == imChatBean) {
            return;
        }

        chatDb.insertOrReplace(imChatBean);
        ChatTask task = new ChatTask(imChatBean);

        IMClient.getInstance().sendMsg(task);
        EventBus.getDefault().post(new SendEvent(imChatBean));

        messages.add(imChatBean);
        pendingTasks.put(imChatBean.getSequenceNumber(), task);

        addMessageToList(false, imChatBean);
    }

    private void showEmoticonPanel() {
        // The selected state of emoticonButton is this panel's open flag; calling again while open
        // returns early, so the height event and delayed refresh are not repeated.
        if (emoticonButton.isSelected()) {
            return;
        }

        EventBus.getDefault().post(new EmojiShowEvent(emoticonPicker.getEmojiHeight()));

        emoticonButton.setSelected(true);
        inputEdit.requestFocus();

        if (null == emoticonShowRunnable) {
            emoticonShowRunnable = new Runnable() {
                @Override
                public void run() {
                    emoticonPicker.setVisibility(View.VISIBLE);
                    refreshMessageList();
                }
            };
        }
        // The picker is made visible now and again after PANEL_SHOW_DELAY_MS, when the delayed run
        // also scrolls to the bottom with the panel in place. hideEmoticonPanel removes this
        // runnable if the panel closes first.
        handler.postDelayed(emoticonShowRunnable, PANEL_SHOW_DELAY_MS);
        emoticonPicker.setVisibility(View.VISIBLE);
        emoticonPicker.show(this);
    }

    private void showGiftPanel() {
        if (giftButton.isSelected()) {
            return;
        }

        // hideGiftPanel returns early unless giftButton is selected, which only happens below
        // after this call, so every later use of giftHandler finds it created.
        initGiftHandler();

        // 向通道发送开始发礼物消息，触发一个间隔0.8秒的定时任务
        Message message = giftHandler.obtainMessage(MSG_SHOW_GIFTS);
        giftHandler.sendMessage(message);

        // The height event is skipped while the emoticon panel is still visible; the gift button
        // calls this method before hideEmoticonPanel, so switching from emoticons to gifts posts
        // no new height.
        if (emoticonPicker.getVisibility() != View.VISIBLE) {
            EventBus.getDefault().post(new EmojiShowEvent(giftPicker.getGiftHeight()));
        }

        giftButton.setSelected(true);
        inputEdit.requestFocus();

        // 显示面板，刷新列表
        if (null == giftShowRunnable) {
            giftShowRunnable = new Runnable() {
                @Override
                public void run() {
                    giftPicker.setVisibility(View.VISIBLE);
                    refreshMessageList();
                }
            };
        }
        // Same two-step show as the emoticon panel; hideGiftPanel removes the delayed runnable if
        // the panel closes first.
        handler.postDelayed(giftShowRunnable, PANEL_SHOW_DELAY_MS);
        giftPicker.setVisibility(View.VISIBLE);
    }

    private void pickImagesFromAlbum() {
        // multipleChoice with selectCount(1) allows one image, so onResult reads only
        // result.get(0).
        Album.image(this)
                .multipleChoice()
                .selectCount(1)
                .columnCount(2)
                .camera(false)
                .widget(
                        Widget.newLightBuilder(getContext())
                                .buttonStyle(Widget.ButtonStyle.newLightBuilder(getContext())
                                        .setButtonSelector(
                                                ContextCompat.getColor(getContext(), R.color.white),
                                                ContextCompat.getColor(getContext(), R.color.common_color_ffc300)
                                        )
                                        .build()
                                )
                                .mediaItemCheckSelector(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.common_color_ffc300))
                                .statusBarColor(ContextCompat.getColor(getContext(), R.color.common_color_white))
                                .toolBarColor(ContextCompat.getColor(getContext(), R.color.common_color_white))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        compressAndSend(result.get(0).getPath());
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // 用户取消选择回调。
                    }
                })
                .start();
    }

    private void loadOlderMessages() {
        LogUtils.d("测试下拉加载,startUpFetch...");
        // page is incremented before loading, so the first up-fetch reads page 1 after the initial
        // page 0.
        page++;
        adapter.getUpFetchModule().setUpFetching(true);
        List<ImChatBean> list = loadHistory();
        // A null or empty result adds nothing. A page shorter than PAGE_SIZE, e.g. 13 of 20 rows,
        // means no older rows remain and disables further up-fetch; a full page of 20 keeps it on,
        // and the next fetch then returns 0 and disables it.
        int count = (null == list) ? 0 : list.size();

        if (count > 0) {
            adapter.addData(0, list);
        }

        adapter.getUpFetchModule().setUpFetching(false);
        if (count < PAGE_SIZE) {
            adapter.getUpFetchModule().setUpFetchEnable(false);
        }
    }

    private void sendPicMessage(ImChatBean imChatBean) {
        // Not added to pendingTasks, so checkMsgTimeout cancels a failed upload through
        // ChatApi.cancelTask instead of IMClient.
        messages.add(imChatBean); // 维护当前屏幕上所有消息列表

        addMessageToList(false, imChatBean);

        chatDb.insert(imChatBean);
        // The row is shown and stored before the upload starts; ChatApi.uploadImage is keyed by
        // the message's sequence number and targetId.
        ChatApi.uploadImage(new File(imChatBean.getAttach()), imChatBean.getSequenceNumber(), targetId);
    }

    private void scrollToBottom() {
        if (null != recyclerView && null != adapter) {
            // An empty adapter gives -1, which is clamped to 0.
            int position = adapter.getData().size() - 1;
            if (position < 0) {
                position = 0;
            }

            recyclerView.scrollToPosition(position);
        }
    }

    private void addMessageToList(boolean isMsgComingCall, ImChatBean imChatBean) {
        // isAtBottom is read before addData, so it describes the list before the new item. Own
        // messages (false) always scroll to the end; incoming ones (true) scroll only when the
        // last item was already visible, leaving a user who has scrolled up in place.
        boolean refresh = !isMsgComingCall || isAtBottom();

        adapter.addData(imChatBean);
        if (refresh) {
            refreshMessageList();
        }
    }

    private void checkMsgTimeout() {
        // Only messages still in messages are checked: those sent from this screen and not yet
        // answered by onReceiveMsgState. Removal goes through the iterator, which the ArrayList
        // requires while it is being looped over, and each failed message is handled once.
        Iterator<ImChatBean> iterator = messages.iterator();

        while (iterator.hasNext()) {
            ImChatBean next = iterator.next();

            if (ImChatBean.isFail(next)) {
                int index = adapter.getData().indexOf(next);
                adapter.notifyItemChanged(index);
                iterator.remove();

                // A ChatTask stored by sendChatMessage or onSendMergeGift is cancelled through
                // IMClient; an image upload has no entry and is cancelled through ChatApi with
                // true.
                NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> task = pendingTasks.get(next.getSequenceNumber());

                if (null != task) {
                    IMClient.getInstance().cancelMsg(task);
                } else {
                    ChatApi.cancelTask(next.getSequenceNumber(), true);
                }
            }
        }
    }

    /**
     * Without a layout manager this returns false. With an empty adapter, size - 1 is -1, so any
     * result, including the -1 returned when nothing is visible, counts as being at the bottom.
     */
    private boolean isAtBottom() {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (mLinearLayoutManager == null) {
            return false;
        }

        return mLinearLayoutManager.findLastVisibleItemPosition() >= adapter.getData().size() - 1;
    }

    private boolean canSendMessage() {
        // Checks run in order: a target equal to AppConstants.PAY_APP_ID always passes; a recorded
        // reason shows a toast and refuses; otherwise a status must be present and differ from
        // "N". Until loadCanSendMsg answers, privateMsgStatus is null and sends are refused
        // without a toast.
        if (AppConstants.PAY_APP_ID.equals(String.valueOf(targetId))) {
            return true;
        }

        if (!TextUtils.isEmpty(sendDisabledReason)) {
            com.blankj.utilcode.util.ToastUtils.showShort(sendDisabledReason);
            return false;
        }

        return !TextUtils.isEmpty(privateMsgStatus) && !"N".equals(privateMsgStatus);
    }

    private boolean deductGiftBalance(SendGiftBean gift) {
        // Charges the gift locally before it is queued; cost is price times the parsed gift
        // number, e.g. price 10 and number "3" cost 30, which a balance of 25 refuses with a
        // toast. No network refuses before any check of the balance.
        if (!NetworkUtils.isConnected()) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.network_is_not_available);
            return false;
        }

        if (YzUserManager.getChargeCoinBalance() < gift.getGiftPrice() * FormatUtils.parseLong(gift.getGiftNumber())) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.balance_not_enough);
            return false;
        }

        // onSendMergeGiftFailed adds the merged cost back, and getBalance later replaces the local
        // figure with the server's.
        YzUserManager.setChargeCoinBalance(YzUserManager.getChargeCoinBalance() - gift.getGiftPrice() * FormatUtils.parseLong(gift.getGiftNumber()));
        return true;
    }

    /**
     * 查询当前用户与目标targetId的关系
     */
    private void loadRelation() {
        // targetId is 0 when arguments lacked KEY_TARGET_ID; then no query is made and followGroup
        // keeps its layout visibility.
        if (targetId == 0) {
            return;
        }

        RelationRequestBean requestBean = new RelationRequestBean(YzUserManager.getUid(), targetId, 2);
        ServiceFactory.getDefaultService(CommonApiService.class).doRelationOperation(requestBean)
                .compose(new RemoteTransformer<RelationResponseBean>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<RelationResponseBean>() {

                    @Override
                    public void onApiError(ErrorException ex) {
                        super.onApiError(ex);
                    }

                    @Override
                    public void onData(RelationResponseBean data) {
                        if (null == data) {
                            return;
                        }

                        // Only -1 and 1 set up the follow control; any other value, a null body or
                        // an API error leaves it untouched.
                        int relation = data.getRelation();

                        // -1 或 1 时显示关注按钮
                        if (relation == -1 || relation == 1) {
                            setupFollowClick();
                        }
                    }
                });
    }

    /**
     * 查询当前用户可以给目标targetId发送私信
     */
    private void loadCanSendMsg() {
        // The result is stored, not applied: canSendMessage reads privateMsgStatus and
        // sendDisabledReason when the user sends. A reason is recorded only for status "N".
        ServiceFactory.getDefaultService(MessageCenterApiService.class)
                .requestCanSendMsg(String.valueOf(YzUserManager.getUid()), String.valueOf(targetId))
                .compose(new RemoteTransformer<UserSendMsgResponseBean>())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<UserSendMsgResponseBean>() {

                    @Override
                    public void onData(UserSendMsgResponseBean data) throws Exception {
                        // N-禁止发送信息，记录原因
                        privateMsgStatus = data.getPrivateMsgStatus();

                        if ("N".equals(privateMsgStatus)) {
                            sendDisabledReason = data.getReason();
                        }
                    }
                });
    }

    /**
     * 根据输入内容更新发送按钮的选中状态
     */
    private void updateSendButton(EditText editText) {
        // Text that StringUtil.removeWhitespace reduces to empty leaves the button unselected.
        if (!TextUtils.isEmpty(StringUtil.removeWhitespace(editText.getText().toString()))) {
            sendButton.setSelected(true);
        } else {
            sendButton.setSelected(false);
        }
    }

    /**
     * 是否是在发送意见反馈信息
     */
    private boolean sendFeedbackMessage(String input) {
        // Two routes, checked in order: when the current user's uid equals
        // AppConstants.PAY_APP_ID, the text goes out as a reply addressed to targetId; when
        // targetId equals it, the text goes out as feedback from the current user. Either route
        // returns true, which lets sendText skip canSendMessage; any other pair returns false and
        // makes no request. The reply observer ignores every outcome, while the feedback call
        // reports through ToastObserver.
        if (AppConstants.PAY_APP_ID.equals("" + YzUserManager.getUid())) {
            // 给意见反馈的回复
            ServiceFactory.getDefaultService(MessageCenterApiService.class)
                    .sendReplyFeedbackToService(new SendFeedbackRequestBean("" + YzUserManager.getUid(), input, String.valueOf(targetId)))
                    .compose(SchedulerTransformer.create())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return true;
        } else if (AppConstants.PAY_APP_ID.equals("" + targetId)) {
            // 处理意见反馈
            ServiceFactory.getDefaultService(MessageCenterApiService.class)
                    .sendFeedbackToService(new SendFeedbackRequestBean("" + YzUserManager.getUid(), input))
                    .compose(new RemoteTransformer<BaseResponse.ErrorResponse>())
                    .subscribe(new ToastObserver<BaseResponse.ErrorResponse>() {

                        @Override
                        public void onData(BaseResponse.ErrorResponse data) throws Exception {

                        }
                    });
            return true;
        }

        return false;
    }

    private void scheduleLoadMore() {
        // RecyclerView throws if its adapter is changed while it computes layout, which the
        // up-fetch callback can hit; the load is retried every 100 ms until layout has finished.
        if (recyclerView.isComputingLayout()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleLoadMore();
                }
            }, 100);
        } else {
            loadOlderMessages();
        }
    }

    private void runRecyclerTask(OnRecyclerViewTaskListener listener) {
        // With a null recyclerView nothing is posted. Since one Runnable is shared, two quick
        // calls leave it queued twice with the second listener set, so that listener runs twice
        // and the first never runs.
        if (null != recyclerView) {
            if (null == recyclerTask) {
                recyclerTask = new RecyclerViewTask();
            }

            RecyclerViewTask.setListener(recyclerTask, listener);
            recyclerView.post(recyclerTask);
        }
    }

    private void refreshMessageList() {
        refreshMessageList(null);
    }

    private void refreshMessageList(@Nullable final OnRecyclerViewTaskListener listener) {
        // Two posted steps: the first scrolls to the last item, and only then is the optional
        // listener posted, so it runs on a later pass of the main looper than the scroll.
        runRecyclerTask(new OnRecyclerViewTaskListener() {
            @Override
            public void onTaskEnd() {
                scrollToBottom();
                if (null != listener) {
                    runRecyclerTask(listener);
                }
            }
        });
    }

    private void requestStoragePermission() {
        // Album picking starts only after both storage permissions are granted; a denial shows a
        // dialog whose single button dismisses it.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        pickImagesFromAlbum();
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.permission_denied_text)
                                .setPositiveButton(R.string.common_hint_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                })
                .start();
    }

    private void requestCameraPermission() {
        // Same flow as requestStoragePermission, with CAMERA added to the two storage permissions.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        takePhoto();
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.permission_denied_text)
                                .setPositiveButton(R.string.common_hint_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                })
                .start();
    }

    /**
     * Runs on the gift thread. Groups the drained gifts by gift id: [A×1, B×2, A×3] becomes merged
     * A×4 and B×2, with originalGiftMap holding A→[A×1, A×3] and B→[B×2]. A merged entry is a
     * clone of the first gift of its id, so summing numbers leaves the source gifts unchanged. An
     * empty list returns at once.
     */
    private void sendMergedGifts(List<SendGiftBean> gifts) {
        if (gifts.isEmpty()) {
            return;
        }

        // 根据giftId进行同一种礼物的聚合
        List<SendGiftBean> mergedGifts = new ArrayList<>();
        Map<String, List<SendGiftBean>> originalGiftMap = new HashMap<>();
        for (SendGiftBean source : gifts) {
            boolean hasSame = false;

            // 是否有同一种礼物，有就叠加数量
            for (SendGiftBean target : mergedGifts) {
                if (target.getGiftId().equals(source.getGiftId())) {
                    hasSame = true;
                    // Gift numbers are strings; both must parse with Integer.valueOf, and the sum
                    // is written back as a string, e.g. "1" + "3" gives "4".
                    target.setGiftNumber("" + (Integer.valueOf(target.getGiftNumber()).intValue() + Integer.valueOf(source.getGiftNumber()).intValue()));
                    originalGiftMap.get(target.getGiftId()).add(source);
                }
            }

            if (!hasSame) {
                try {
                    mergedGifts.add((SendGiftBean) source.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                List<SendGiftBean> subList = new ArrayList<>();
                subList.add(source);
                originalGiftMap.put(source.getGiftId(), subList);
            }
        }

        for (SendGiftBean merged : mergedGifts) {
            // One presenter call per gift id, in the order the ids first appeared, each with the
            // source gifts it merges.
            messagePresenter.sendMergeGift(merged, originalGiftMap.get(merged.getGiftId()));
        }
    }

    private void hideEmoticonPanel() {
        // A closed panel returns early; a delayed show still waiting is cancelled so it cannot
        // make the picker visible again after GONE is set.
        if (!emoticonButton.isSelected()) {
            return;
        }

        if (null != emoticonShowRunnable) {
            handler.removeCallbacks(emoticonShowRunnable);
        }

        emoticonButton.setSelected(false);
        emoticonPicker.setVisibility(View.GONE);
    }

    private void hideGiftPanel() {
        // The flush is queued behind any MSG_ADD_GIFT already sent, so gifts chosen before closing
        // are still sent.
        if (!giftButton.isSelected()){
            return;
        }
        // 向通道发送结束发礼物消息，立即执行定时任务来在列表刷新礼物
        Message message = giftHandler.obtainMessage(MSG_FLUSH_GIFTS);
        giftHandler.sendMessage(message);

        if (null != giftShowRunnable) {
            handler.removeCallbacks(giftShowRunnable);
        }

        giftButton.setSelected(false);
        giftPicker.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        // A waiting input-box touch runnable is cancelled first; otherwise a tap on the input
        // followed within PANEL_SHOW_DELAY_MS by a panel button would close the panels and reopen
        // the keyboard.
        if (null != editTouchRunnable) {
            handler.removeCallbacks(editTouchRunnable);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        inputEdit.clearFocus();
    }

    private void bindViews() {
        albumButton = (ImageView) rootView.findViewById(R.id.iv_album);
        cameraButton = (ImageView) rootView.findViewById(R.id.iv_camera);
        emoticonButton = (ImageView) rootView.findViewById(R.id.iv_emoticon);
        giftButton = (ImageView) rootView.findViewById(R.id.iv_gift);
        emoticonPicker = (EmoticonPickerView) rootView.findViewById(R.id.emoticon);
        giftPicker = (NimGiftPickerView) rootView.findViewById(R.id.gift_picker);

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the keyboard up, the panel is not opened directly: giftPending is set and
                // the keyboard hidden, and the soft-input listener opens the panel when the height
                // drops to 0. With the keyboard down the button toggles the panel.
                if (keyboardShown) {
                    giftPending = true;
                    hideKeyboard();
                    hideEmoticonPanel();
                } else {
                    if (giftButton.isSelected()) {
                        hideGiftPanel();
                    } else {
                        showGiftPanel();
                        hideEmoticonPanel();
                    }
                }
            }
        });
        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the gift button, with the two panels' roles swapped.
                if (keyboardShown) {
                    emoticonPending = true;
                    hideKeyboard();
                    hideGiftPanel();
                } else {
                    if (emoticonButton.isSelected()) {
                        hideEmoticonPanel();
                    } else {
                        showEmoticonPanel();
                        hideGiftPanel();
                    }
                }
            }
        });

        giftPicker.setFragmentManager(getChildFragmentManager());
        giftActionListener = new NimGiftPickerView.OnClickActionListener() {
            @Override
            public void onGoRechargeClick() {
                startActivity(new Intent(getContext(), ShowExchargeActivity.class));
            }

            @Override
            public void onSendGiftClick(GiftBean bean) {
                // A click is ignored unless a profile for targetId is stored. The gift is filled
                // with target and sender details, charged locally by deductGiftBalance and only
                // then queued as MSG_ADD_GIFT; the actual send happens when the gift loop next
                // drains the queue.
                ImUserInfoBean profile = new UserInfoBeanDb().queryById(targetId);
                if (profile == null) return;
                SendGiftBean sendGiftBean = GiftUtils.toSendGiftFromGiftBean(bean);
                sendGiftBean.setActorId(String.valueOf(targetId));
                sendGiftBean.setTargetName(profile.getUserName());
                sendGiftBean.setUserId(String.valueOf(YzUserManager.getUid()));
                sendGiftBean.setSenderName(YzUserManager.getUsername());
                sendGiftBean.setHeadImg(YzUserManager.getUserInfo().getHeaderImageOriginal());
                sendGiftBean.setLevel(YzUserManager.getUserLevel());

                if (deductGiftBalance(sendGiftBean)) {
                    // 向通道发送礼物
                    Message message = giftHandler.obtainMessage(MSG_ADD_GIFT, sendGiftBean);
                    giftHandler.sendMessage(message);
                }
            }
        };
    }

    private void initData() {
        // 查询是否可以发送私信
        loadRelation();
        // Both requests run asynchronously, and their callbacks use followGroup and the send-state
        // fields that initViews has already prepared.
        loadCanSendMsg();

        messagePresenter = new MessagePresenterImpl();
        messagePresenter.attachView(this);

        balancePresenter = new BalancePresenterImpl();
        balancePresenter.attachView(this);

        complaintPresenter = new ComplaintPresenterImpl();
        complaintPresenter.attachView(this);

        // A stored version of 0, or one lower than AppUtils.z(), requests the full gift list by
        // passing 0. Otherwise only changes since the saved update time are requested. The version
        // is stored once the gift list arrives.
        int versionCode = YzUserManager.getAppVersionCode();
        boolean needGiftUpdate;
        // Example: a stored code of 0 requests with 0; a stored code equal to the current app
        // code, e.g. both 120, requests with the saved update time; a stored 119 against 120
        // requests with 0.
        if (versionCode != 0 && versionCode >= AppUtils.getAppVersionCode()) {
            needGiftUpdate = false;
        } else {
            needGiftUpdate = true;
        }
        messagePresenter.getNimGiftList(needGiftUpdate ? 0 : YzUserManager.getNimGiftUpdateTime());
    }

    /**
     * 关注按钮的点击事件
     */
    private void setupFollowClick() {
        // A tap sends a relation request with 1 as its third value; an API error or a null body
        // hides the control.
        followGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationRequestBean requestBean = new RelationRequestBean(YzUserManager.getUid(), targetId, 1);
                ServiceFactory.getDefaultService(CommonApiService.class).doRelationOperation(requestBean)
                        .compose(new RemoteTransformer<RelationResponseBean>())
                        .compose(new LifeCycleTransformer<>(PriMsgFrag.this))
                        .subscribe(new ToastObserver<RelationResponseBean>() {

                            @Override
                            public void onApiError(ErrorException e) {
                                super.onApiError(e);
                                followGroup.setVisibility(View.GONE);
                            }

                            @Override
                            public void onData(RelationResponseBean bean) {
                                if (null == bean) {
                                    followGroup.setVisibility(View.GONE);
                                    return;
                                }

                                int relation = bean.getRelation();
                                // -1 and 1 leave the control visible for another tap. 0 and 2 show
                                // followedView for the length of R.anim.message_toast_anim, hide
                                // it when the animation ends and then fall through to hide the
                                // control; any other value only hides the control.
                                switch (relation) {
                                    case -1:
                                    case 1:
                                        break;
                                    case 0:
                                    case 2:
                                        followedView.setVisibility(View.VISIBLE);
                                        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.message_toast_anim);
                                        animation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                followedView.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        followedView.startAnimation(animation);
                                        // 继续隐藏关注按钮
                                    default:
                                        followGroup.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        });
            }
        });

        // The control becomes visible only after its click handler is in place.
        followGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the gift thread and its handler once per view. The queue lives inside the handler and is
     * drained only on the gift thread. MSG_SHOW_GIFTS drains the queue, sends the batch and
     * re-posts itself every 800 ms. MSG_FLUSH_GIFTS drains once more and then clears every pending
     * message, which ends that loop until showGiftPanel sends MSG_SHOW_GIFTS again. All three
     * messages run in order on one looper, so a flush sent after an add always includes that gift.
     */
    private void initGiftHandler() {
        if (null == giftThread) {
            giftThread = new HandlerThread("gift");
            giftThread.start();
            giftHandler = new Handler(giftThread.getLooper()) {
                // LinkedBlockingQueue built without a capacity is unbounded, so put does not wait.
                public BlockingQueue<SendGiftBean> queue = new LinkedBlockingQueue<>();

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (MSG_SHOW_GIFTS == msg.what) {
                        // 取出队列中的礼物并合并发送
                        List<SendGiftBean> gifts = new ArrayList<>();
                        queue.drainTo(gifts);
                        sendMergedGifts(gifts);

                        // 发送延迟消息
                        Message message = giftHandler.obtainMessage(MSG_SHOW_GIFTS);
                        // The loop keeps itself alive by reposting; with no new gifts
                        // sendMergedGifts returns at once on the empty list, so an open panel
                        // costs one idle pass every 800 ms.
                        giftHandler.sendMessageDelayed(message, 800);
                    } else if(MSG_FLUSH_GIFTS == msg.what) {
                        List<SendGiftBean> gifts = new ArrayList<>();
                        queue.drainTo(gifts);
                        sendMergedGifts(gifts);

                        // 取消发送，移除所有消息
                        giftHandler.removeCallbacksAndMessages(null);
                    } else if (MSG_ADD_GIFT == msg.what) {
                        // 将当前用户选择的礼物加入队列
                        SendGiftBean gift = (SendGiftBean) msg.obj;
                        try {
                            queue.put(gift);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInputEdit() {
        inputEdit = (EditText) rootView.findViewById(R.id.et);
        // TYPE_TEXT_FLAG_MULTI_LINE lets Enter insert line breaks instead of acting as a
        // single-line done action.
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to EditText, so cursor placement still happens;
                // the delayed runnable only adds closing the panels and showing the keyboard.
                boolean ret = false;
                // 按下输入框时
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (null == editTouchRunnable) {
                        editTouchRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 防止回调执行的时候context已经为空的特殊处理
                                if (null == getContext()) {
                                    return;
                                }

                                hideGiftPanel();
                                hideEmoticonPanel();

                                inputEdit.requestFocus();
                                // 显示软键盘
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(inputEdit, 0);
                            }
                        };
                    }
                    handler.postDelayed(editTouchRunnable, PANEL_SHOW_DELAY_MS);

                }
                return ret;
            }
        });
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is reset and the send button recomputed on every focus change, since
                // focus can change without any text change.
                inputEdit.setHint(R.string.chat_hint);
                updateSendButton(inputEdit);
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            public int start;
            public int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int after, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // start and count of the latest change are kept so afterTextChanged can pass that
                // inserted range to MoonUtil.replaceEmoticons.
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton(inputEdit);

                // 处理输入中的表情
                MoonUtil.replaceEmoticons(getContext(), s, start, count);

                int cursor = inputEdit.getSelectionEnd();
                // The watcher is removed while trimming, so its own deletes do not call it again.
                // Characters before the cursor are deleted until StringUtil.getDisplayLength is at
                // most 5000, or the cursor reaches 0.
                inputEdit.removeTextChangedListener(this);
                while (StringUtil.getDisplayLength(s.toString()) > 5000 && cursor > 0) {
                    s.delete(cursor - 1, cursor);
                    cursor--;
                }

                // The cursor is placed where deletion stopped, just after the last kept character
                // before it.
                inputEdit.setSelection(cursor);
                inputEdit.addTextChangedListener(this);
            }
        });
    }

    /**
     * 初始化消息列表
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView(List<ImChatBean> dbList) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // A tap on the list closes both panels and the keyboard after PANEL_SHOW_DELAY_MS and
        // posts EmojiShowEvent(0); returning false lets the list still receive the touch for
        // scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ret = false;
                // 按下消息列表时
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (null == recyclerTouchRunnable) {
                        recyclerTouchRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 防止回调执行的时候context已经为空的特殊处理
                                if (null == getContext()) {
                                    return;
                                }

                                hideGiftPanel();
                                hideEmoticonPanel();
                                hideKeyboard();
                                EventBus.getDefault().post(new EmojiShowEvent(0));
                            }
                        };
                    }
                    handler.postDelayed(recyclerTouchRunnable, PANEL_SHOW_DELAY_MS);

                }
                return ret;
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener<PriMsgAdapter>() {
            @Override
            public void onItemChildClick(PriMsgAdapter adapter, View view, int position) {
                // position indexes the adapter's data, not messages.
                final ImChatBean bean = PriMsgFrag.this.adapter.getData().get(position);

                // Retry of a failed message; gifts are not retried here. The row leaves the list
                // and its database row is deleted under the old sequence number; the bean then
                // gets a new sequence number and time, so it is stored and tracked as a new send
                // and appended at the bottom.
                if (view.getId() == R.id.iv_fail) {
                    if (bean.isGift()) {
                        return;
                    }
                    PriMsgFrag.this.adapter.remove(position);
                    chatDb.deleteBySn(bean.getSequenceNumber());
                    bean.setSequenceNumber(MsgSender.nextSequenceNumber());
                    bean.setTime(MsgHelper.currentTime());

                    if (bean.isText()) {
                        sendChatMessage(bean);
                    } else if (bean.isPic()) {
                        // A picture for which isLocalPic holds is uploaded again through
                        // sendPicMessage; any other picture is resent through sendChatMessage like
                        // text.
                        if (bean.isLocalPic()) {
                            sendPicMessage(bean);
                        } else {
                            sendChatMessage(bean);
                        }
                    } else if (bean.isGift()) {

                    }
                } else if (view.getId() == R.id.iv_msg) {
                    // Tapping message content previews only pictures, opening the attach value as
                    // the single image in PreviewImageDialog.
                    if (!bean.isPic()) {
                        return;
                    }
                    String attach = bean.getAttach();
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(attach);
                    PreviewImageDialog.newInstance(urls, 0).showIn(getChildFragmentManager());
                }
            }

            @Override
            public void onItemLongClick(final PriMsgAdapter adapter, final View view, final int position) {
                String[] items;
                // Gift messages offer only delete, others copy and delete. The choice is matched
                // by its label in optionsCopy, and position is the one captured at long-press
                // time, so it must still point at the same item when the dialog is answered.
                if (!adapter.getData().get(position).isGift()) {
                    items = new String[]{"复制", "删除"};
                } else {
                    items = new String[]{"删除"};
                }
                final String[] optionsCopy = items;
                new AlertDialog.Builder(getContext())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null == getContext()) {
                                    return;
                                }
                                String item = optionsCopy[which];
                                switch (item) {
                                    case "复制":
                                        ClipboardUtil.copyText(getContext(), PriMsgFrag.this.adapter.getItem(position).getContent());
                                        break;
                                    case "删除":
                                        // The database row is deleted before the adapter item,
                                        // because delete needs the bean still held at that
                                        // position.
                                        chatDb.delete(PriMsgFrag.this.adapter.getItem(position));
                                        PriMsgFrag.this.adapter.remove(position);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });

        ImUserInfoBean userDbBean = userDb.queryById(targetId);
        adapter = new PriMsgAdapter(dbList, userDbBean);
        // Up-fetch is enabled only in the listener below, after the first scroll to the newest
        // message, so loading older pages cannot start while the list still shows its first rows.
        adapter.getUpFetchModule().setOnUpFetchListener(() -> scheduleLoadMore());
        recyclerView.setAdapter(adapter);
        refreshMessageList(new OnRecyclerViewTaskListener() {
            @Override
            public void onTaskEnd() {
                adapter.getUpFetchModule().setUpFetchEnable(true);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pri_msg_p2p_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: handler must exist before the receivers are registered because their
        // callbacks post to it; arguments are read before initViews; initViews binds controls that
        // initData's callbacks use; the list is built last from the first page.
        rootView = view;
        handler = new WeakRefHandler(this);
        // 每10秒检查一次发送超时的消息
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkMsgTimeout();
                // The Runnable reschedules itself every 10000 ms until onDestroyView removes all
                // callbacks from handler.
                handler.postDelayed(this, 10000L);
            }
        }, 10000L);
        YqMsgReceiver.addOfflineEndListener(offlineEndListener);
        YqMsgReceiver.addReceiveCallback(receiveCallback);
        ChatApi.addLoadCallback(loadCallback);

        Bundle arguments = getArguments();

        // A missing id reads as 0 and a missing account as an empty string.
        targetId = arguments.getLong(KEY_TARGET_ID, 0);
        targetAccount = arguments.getString(KEY_TARGET_ACCOUNT, "");

        initViews();
        initData();

        initRecyclerView(loadHistory());
    }

    @Override
    public void onDestroyView() {
        // Undoes onViewCreated: the keyboard listener, the RecyclerViewTask listener and its
        // posts, the gift thread, every handler callback including the 10-second check, and the
        // three receiver registrations. giftThread is set to null so initGiftHandler builds a new
        // thread if the view is created again.
        FragmentActivity activity = getActivity();
        if (null != activity && null != softInputListener) {
            MyKeyboardUtils.unregisterSoftInputChangedListener(activity, softInputListener);
        }
        super.onDestroyView();
        
        if (null != recyclerTask) {
            RecyclerViewTask.setListener(recyclerTask, null);
            if (null != recyclerView) {
                recyclerView.removeCallbacks(recyclerTask);
            }
        }
        if (null != giftHandler) {
            giftHandler.removeCallbacksAndMessages(null);
        }
        if (null != giftThread) {
            giftThread.quit();
            giftThread = null;
        }
        handler.removeCallbacksAndMessages(null);
        ChatApi.removeLoadCallback(loadCallback);
        YqMsgReceiver.removeReceiveCallback(receiveCallback);
        YqMsgReceiver.removeOfflineEndListener(offlineEndListener);
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = inputEdit.getText();
        // "/DEL" sends a delete key press, so it removes text the way a keyboard delete would. Any
        // other key replaces the current selection or is inserted at the cursor; a negative
        // selection, as when the field has no cursor, is treated as 0.
        if (key.equals("/DEL")) {
            inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = inputEdit.getSelectionStart();
            int end = inputEdit.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onComplaintSuccess(ComplaintResponseBean bean) {

    }

    @Override
    public void onComplaintFailure() {

    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        Log.i("InputPanel", "onStickerSelected, category =" + categoryName + ", sticker =" + stickerName);
    }

    @Override
    public void onGetBalanceSuccess(BalanceResponseBean bean) {
        // The server figure replaces the one kept locally by deductGiftBalance and
        // onSendMergeGiftFailed.
        YzUserManager.setChargeCoinBalance(bean.getChargeCoinBalance());
    }

    @Override
    public void onGetBalanceFailure() {

    }

    @Override
    public void onGetNimGiftListSuccess(NimGiftResponse response) {
        // The version is recorded before the response is examined, even when it is null. A full,
        // non-empty list replaces the ChatGiftBean table and saves its update time; any other
        // response falls back to the stored table. The Gson round trip turns ChatGiftBean data
        // into separate GiftBean objects, and the picker is set up only when some list was found.
        YzUserManager.setAppVersionCode();
        AbstractDao<ChatGiftBean, ?> dao = GreenDaoManager.getInstance().getChatGiftBeanDao();
        List<GiftBean> gifts = null;
        if (null != response && response.isUpdateAll() && null != response.getGiftList() && !response.getGiftList().isEmpty()) {
            // 保存全量数据
            dao.deleteAll();
            dao.insertOrReplaceInTx(response.getGiftList());
            // 深拷贝给gifts
            String responseString = YzUserManager.gson.toJson(response.getGiftList());
            gifts = YzUserManager.gson.fromJson(responseString, new TypeToken<List<GiftBean>>() {}.getType());

            YzUserManager.setNimGiftUpdateTime(response.getLastUpdateTime());
        } else {
            // 从数据库读取
            List<ChatGiftBean> dbRes = dao.loadAll();
            if (null != dbRes && dbRes.size() > 0) {
                // 深拷贝给gifts
                String dbString = YzUserManager.gson.toJson(dbRes);
                gifts = YzUserManager.gson.fromJson(dbString, new TypeToken<List<GiftBean>>() {}.getType());
            }
        }

        if (null != gifts) {
            giftPicker.setOnSendClickListener(giftActionListener);
            giftPicker.setGifts(gifts, "");
        }
    }

    @Override
    public void onSendMergeGift(SendGiftBean mergeGift, List<SendGiftBean> gifts) {
        // 礼物消耗均增加经验值
        if(mergeGift.getLuckyGift() == 1) {
            // 幸运礼物按30%增加经验值
            EventBus.getDefault().post(new AddExperienceEvent(mergeGift.getGiftPrice() * FormatUtils.parseLong(mergeGift.getGiftNumber()) * 3 / 10));
        } else {
            // Experience uses the merged total price × number; lucky gifts use integer division,
            // e.g. 10 × 7 = 70 becomes 70 × 3 / 10 = 21.
            EventBus.getDefault().post(new AddExperienceEvent(mergeGift.getGiftPrice() * FormatUtils.parseLong(mergeGift.getGiftNumber())));
        }

        // Each source gift becomes its own chat message, so [A×1, A×3] merged as A×4 still shows
        // two entries, each stored, sent and tracked in pendingTasks for checkMsgTimeout like
        // sendChatMessage does.
        for (SendGiftBean sendGiftBean : gifts) {
            Map<String, String> gift = new HashMap<>();
            gift.put("giftId", sendGiftBean.getGiftId());
            gift.put("giftName", sendGiftBean.getGiftName());
            gift.put("giftImage", sendGiftBean.getGiftImage());
            gift.put("giftNumber", sendGiftBean.getGiftNumber());
            ImChatBean imChatBean = ChatHelper.createGiftMessage(gift, targetId);

            chatDb.insertOrReplace(imChatBean);
            ChatTask task = new ChatTask(imChatBean, gift);

            IMClient.getInstance().sendMsg(task);
            EventBus.getDefault().post(new SendEvent(imChatBean));

            messages.add(imChatBean);
            pendingTasks.put(imChatBean.getSequenceNumber(), task);

            addMessageToList(false, imChatBean);
        }
    }

    @Override
    public void onSendMergeGiftFailed(SendGiftBean beforeSendGift) {
        // 失败后退回余额并刷新
        YzUserManager.setChargeCoinBalance(YzUserManager.getChargeCoinBalance() + beforeSendGift.getGiftPrice() * FormatUtils.parseInt(beforeSendGift.getGiftNumber()));
        // The refund uses the merged entry's price times its merged number, e.g. price 10 with
        // merged number 4 returns 40, and the balance is then fetched from the server.
        balancePresenter.getBalance(YzUserManager.getUid());
    }

    @Override
    public void onSendMergeGiftFailedBalanceNotEnough() {
        // 余额不足时刷新余额
        balancePresenter.getBalance(YzUserManager.getUid());
    }

    /**
     * Called by RecyclerViewTask on the main thread when its post comes up.
     */
    public interface OnRecyclerViewTaskListener {
        void onTaskEnd();
    }

    /**
     * A reusable Runnable holding one listener; run reads the field once into a local, so a
     * listener cleared by onDestroyView leaves the task doing nothing.
     */
    public static class RecyclerViewTask implements Runnable {
        public OnRecyclerViewTaskListener listener;

        private RecyclerViewTask() {
        }

        public static void setListener(@NonNull RecyclerViewTask task, OnRecyclerViewTaskListener listener) {
            task.assignListener(listener);
        }

        private void assignListener(OnRecyclerViewTaskListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            OnRecyclerViewTaskListener listener = this.listener;
            if (null != listener) {
                listener.onTaskEnd();
            }
        }
    }
    
}
