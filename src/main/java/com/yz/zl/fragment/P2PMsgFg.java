/*
 * Runs a one-to-one chat screen with the peer `imId`. It loads stored messages in pages of twenty,
 * shows them through `PriMsgAdapter`, and turns input-panel actions (text, voice, picture, video,
 * call invites, gifts, quick replies, a gomoku invite) into outgoing message beans. When
 * `CheckChatUtils.isValidPeerId(imId)` holds, a bean first goes to a server request: male users go
 * through the consume presenter and female users through the female-send presenter, and the
 * presenter callbacks then pass it on to `sendChat` or `sendMsgToServer`. For other peers the bean
 * is sent at once. Every bean sent that way is tracked in `sendingMsgs` until a state callback
 * arrives or a ten-second sweep times it out. `onInitView` creates the handler, reads the
 * arguments and registers the receivers, and `onDestroyView` undoes those registrations.
 */
package com.yz.zl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.ToastUtils;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.com.yz.beijing.greendao.entity.ImUserInfoBean;
import com.google.gson.Gson;
import com.dalmelia.msg.chat.ChatApi;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.msg.chat.ChatTask;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.storage.ChatDb;
import com.dalmelia.storage.UserDb;
import com.dalmelia.storage.UserInfoBeanDb;
import com.dalmelia.ui.event.EmojiShowEvent;
import com.dalmelia.ui.event.ReadEvent;
import com.dalmelia.ui.event.SendAskGiftEvent;
import com.dalmelia.ui.event.SendEvent;
import com.dalmelia.ui.event.SendGiftRequestBean;
import com.dalmelia.ui.primsg.InputPanel;
import com.dalmelia.ui.primsg.adapter.BaseFetchLoadAdapter;
import com.dalmelia.ui.primsg.adapter.PriMsgAdapter;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;
import com.dalmelia.ui.primsg.attachment.AudioInviteAttachment;
import com.dalmelia.ui.primsg.attachment.CustomTipAttachment;
import com.dalmelia.ui.primsg.attachment.MapAttachment;
import com.dalmelia.ui.primsg.attachment.PrivatePicVideoAttachment;
import com.dalmelia.ui.primsg.attachment.SendGiftAttachment;
import com.dalmelia.ui.primsg.attachment.ShoppingAttachment;
import com.dalmelia.ui.primsg.attachment.VideoAttachment;
import com.dalmelia.ui.primsg.attachment.VideoInviteAttachment;
import com.dalmelia.ui.primsg.audio.PriMessageAudioControl;
import com.dalmelia.ui.primsg.msgitem.PriMsgViewHolderFactory;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.tencent.mars.sample.wrapper.remote.NanoMarsTaskWrapper;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.avchatbiz.msg.game.GameInviteTask;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.ChatConsumeResponse;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.entity.PropConsumeResBean;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;
import com.yz.baselib.event.RefreshDiamondEvent;
import com.yz.baselib.event.ShoppingPayEvent;
import com.yz.baselib.event.UploadPicUrlEvent;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.storage.MMKVUtil;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.GiftUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.baselib.widget.LuckyGiftResultDialog;
import com.yz.baselib.widget.gift.GiftsPopDialog;
import com.yz.zl.R;
import com.yz.zl.activity.AuthAct;
import com.yz.zl.activity.GuizuiRechargeAct;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.PrivatePicSettingAct;
import com.yz.zl.activity.RechargeDiamondAct;
import com.yz.zl.activity.VipRechargeAct;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.PrivatePicRequest;
import com.yz.zl.bean.PrivatePicResponse;
import com.yz.zl.bean.QuickReplyBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.UpdateResent;
import com.yz.zl.presenter.ChatConsumePresenterImpl;
import com.yz.zl.presenter.FemaleSendMsgPresenterImpl;
import com.yz.zl.utils.CheckChatUtils;
import com.yz.zl.widget.QuickReplyDialog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pb_msg_game_scene.GameScene;

import sollelio.Comm;

/**
 * Implements the input panel's action callbacks and both presenter views, so the results of the
 * consume request and the female-send request come back into `onChatSuccess`/`onChatFailed` and
 * `onFemaleSendMsgSuccess`/`onFemaleSendMsgFailure`.
 */
public class P2PMsgFg extends BaseFragment implements InputPanel.ActionListener, AppContract.ChatView, AppContract.FemaleSendMsgView {
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_game_gomoku)
    public ImageView ivGameGomoku;
    @BindView(R.id.iv_quick_reply)
    public ImageView ivQuickReply;
    @BindView(R.id.rv_msg)
    public RecyclerView rvMsg;
    @BindView(R.id.cl_recorder_anim)
    public ConstraintLayout layoutPlayAudio;
    @BindView(R.id.ll_msg_bottom)
    public LinearLayout llMsgBottom;
    /**
     * Local message store used for paging, inserts, read-state updates and deletions; every query
     * in this class is keyed by the peer `imId`.
     */
    public ChatDb<ImChatBean> chatDb = new ChatBeanDb();
    /**
     * Queried once in `initAdapter` for the peer's stored profile, which the adapter uses to
     * render incoming rows until `userInfoCallback` supplies a newer one.
     */
    public UserDb<ImUserInfoBean> userDb = new UserInfoBeanDb();
    /**
     * Created in `onInitView` with this fragment as its `ActionListener`, so the `onSend*` and
     * call methods below are driven by it; `hideEmojiPanel` guards against it still being null.
     */
    public InputPanel inputPanel;
    public ChatConsumePresenterImpl chatConsumePresenter;
    public FemaleSendMsgPresenterImpl femaleSendMsgPresenter;
    /**
     * A `WeakRefHandler` created in `registerListeners`; it carries the timeout sweep, the delayed
     * emoji dismissal, delayed scrolls and load-more retries, and `onDestroyView` clears all of
     * them at once.
     */
    public Handler handler;
    public PriMsgAdapter adapter;
    public static final int REQUEST_CODE_BASE = 200;
    /**
     * Request codes 201 and 202 tag the `PrivatePicSettingAct` launches in `onSendPic` and
     * `onSendVideo`, and `onActivityResult` uses them to tell a picture result from a video
     * result.
     */
    public static final int REQUEST_CODE_PRIVATE_PIC = REQUEST_CODE_BASE + 1;
    public static final int REQUEST_CODE_PRIVATE_VIDEO = REQUEST_CODE_BASE + 2;
    public List<ImChatBean> msgList;
    /**
     * Page length for `chatDb.queryPage`; `loadMoreMessages` treats any page shorter than this as
     * the last one.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Zero-based page index into stored history. Page 0 is the newest page and is the only one
     * that marks messages read; `offlineEndListener` resets it to 0.
     */
    public int page = 0;
    /**
     * Beans sent but not yet given a delivery state. Both `sendChat` and `sendMsgToServer` add to
     * it. `onReceiveMsgState` and `checkMsgTimeout` remove from it.
     */
    public List<ImChatBean> sendingMsgs = new ArrayList<>();
    /**
     * IM tasks keyed by bean sequence number. Only `sendChat` fills it, so beans from the upload
     * path have no entry here, and the sweep cancels them through `ChatApi.cancelTask` instead.
     */
    public LongSparseArray<NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder>> sendingTasks = new LongSparseArray<>();
    /**
     * Read from "key_user_id", which `newInstance` fills from its `senderId` parameter. It is
     * passed to the server-side requests (consume, female send, gift, game creation), and
     * `sendMsgDirect` drops valid-peer beans while it is 0.
     */
    public long userId;
    /**
     * The peer's IM id, read from "key_im_id", which `newInstance` fills from its `userId`
     * parameter. It filters incoming messages and events and keys every database query.
     */
    public long imId;
    /**
     * Filled only when loadUserInfo succeeds, so it is null until that request returns; until
     * then the send gating counts the user as not noble.
     */
    public MineResponseBean mineInfo;
    public String yxId;
    /**
     * Shown as the adapter's footer text in `initAdapter`.
     */
    public String userMedal;
    /**
     * Set when an invite is accepted by the server in `gameInviteCallback`; dismissed on refusal,
     * game start or game over, each time only if it is non-null.
     */
    public BattleGomokuDialog gomokuDialog;
    /**
     * Built lazily on the first touch and then reused, so repeated touches post the same
     * `Runnable` rather than a new one each time.
     */
    public Runnable emojiRunnable;
    /**
     * Kept so a still-shown lucky-gift result can be dismissed before the next one is shown.
     */
    public LuckyGiftResultDialog luckyGiftDialog;

    /**
     * Wires the list's touch handling. Each finger-down on the message list schedules closing the
     * emoji picker 200 ms later. Returning false from `onTouch` leaves the event to the
     * `RecyclerView`, so scrolling still works.
     */
    private void initListener() {

        rvMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (emojiRunnable == null) {
                        emojiRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The delay means the fragment may already be detached when this
                                // runs, in which case nothing is done.
                                if (getContext() == null) {
                                    return;
                                }
                                hideEmojiPanel();
                                // `EmojiShowEvent(0)` is broadcast so other subscribers learn the
                                // picker was dismissed by touching the list.
                                EventBus.getDefault().post(new EmojiShowEvent(0));
                            }
                        };
                    }
                    handler.postDelayed(emojiRunnable, 200);
                }
                return false;
            }
        });
    }

    /**
     * Sends a bean through the IM client straight away. It stores the bean, wraps it in a
     * `ChatTask` (with extras when given), posts `SendEvent` so `sendEvent` appends it to the
     * list, and records both the bean and the task so `checkMsgTimeout` can cancel the task later.
     */
    private void sendChat(ImChatBean chatBean, Map<String, String> extraMap) {
        // A null bean is ignored before anything is stored or sent.
        if (chatBean == null) return;
        chatDb.insertOrReplace(chatBean);
        ChatTask task;
        // A null extras map selects the one-argument `ChatTask` constructor; otherwise the extras
        // travel with the task.
        if (extraMap == null) {
            task = new ChatTask(chatBean);
        } else {
            task = new ChatTask(chatBean, extraMap);
        }
        IMClient.getInstance().sendMsg(task);
        EventBus.getDefault().post(new SendEvent(chatBean));
        sendingMsgs.add(chatBean);
        // Keyed by sequence number because that is the only key the timeout sweep has when it
        // looks the task up again.
        sendingTasks.put(chatBean.getSequenceNumber(), task);
    }

    private void hideEmojiPanel() {
        if (inputPanel != null) {
            inputPanel.dismissEmoticonPicker(true);
        }
    }

    /**
     * Sends a media bean by uploading its file. The bean is tracked, stored and shown first; then
     * its kind chooses the upload, and the sequence number identifies the upload so
     * `ChatApi.cancelTask` can stop it later. A bean matching none of the three kinds is stored
     * and shown, but nothing is uploaded.
     */
    private void sendMsgToServer(ImChatBean chatBean, ChatApi.LoadCallback callback) {
        sendingMsgs.add(chatBean);
        chatDb.insert(chatBean);

        // notify UI
        EventBus.getDefault().post(new SendEvent(chatBean));
        if (chatBean.isAudio()) {
            final AudioAttachment audioAttachment = new AudioAttachment(chatBean.getAttach());
            // Only the audio upload is given the caller's callback; the video and image uploads
            // below are started without one.
            ChatApi.uploadAudio(audioAttachment, chatBean.getSequenceNumber(), getActivity(), callback);
        } else if (chatBean.isVideo()) {
            final VideoAttachment videoAttachment = new VideoAttachment(chatBean.getAttach());
            ChatApi.uploadVideo(videoAttachment, chatBean.getSequenceNumber(), getActivity());
        } else if (chatBean.isTextType()) {
            // In this branch the attach string is taken as a local file path and uploaded as an
            // image.
            final String imagePath = chatBean.getAttach();
            ChatApi.uploadImage(new File(imagePath), chatBean.getSequenceNumber(), getActivity());
        }
    }

    private void sendMapMsg(ImChatBean chatBean) {
        sendingMsgs.add(chatBean);
        chatDb.insert(chatBean);
        EventBus.getDefault().post(new SendEvent(chatBean));
        ChatApi.uploadMap(new MapAttachment(chatBean.getAttach()), chatBean.getSequenceNumber(), getActivity());
    }

    /**
     * Creates the handler and registers this fragment's callbacks. `onInitView` calls it before
     * `initListener` and `initAdapter`, both of which use `handler`.
     */
    private void registerListeners() {
        // periodically check sending messages for timeout
        handler = new WeakRefHandler(this);
        // The sweep reposts itself every 10 seconds for as long as the view lives; only
        // `handler.removeCallbacksAndMessages(null)` in `onDestroyView` stops the chain.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkMsgTimeout();
                handler.postDelayed(this, 10 * 1000);
            }
        }, 10 * 1000);

        // Each of these four registrations is paired with a removal in `onDestroyView`, so
        // callbacks do not reach a destroyed view.
        ChatMsgReceiver.addOfflineEndListener(offlineEndListener);
        ChatMsgReceiver.addReceiveCallback(receiveCallback);
        ChatApi.addLoadCallback(loadCallback);
        ChatMsgReceiver.addUserInfoCallback(userInfoCallback);
    }

    /**
     * Walks `sendingMsgs` with an explicit iterator so timed-out beans can be removed during the
     * walk without a `ConcurrentModificationException`. For each bean that
     * `ImChatBean.isPendingTimedOut` reports as timed out, the row is redrawn, the bean stops
     * being tracked, and its send is cancelled.
     */
    private void checkMsgTimeout() {
        Iterator<ImChatBean> iterator = sendingMsgs.iterator();
        while (iterator.hasNext()) {
            ImChatBean imChatBean = iterator.next();
            boolean timeout = ImChatBean.isPendingTimedOut(imChatBean);
            if (timeout) {
                // Adapter positions are offset by the header count; data index 4 with one header
                // gives adapter position 5.
                adapter.notifyItemChanged(adapter.getData().indexOf(imChatBean) + adapter.getHeaderLayoutCount());
                iterator.remove();
                // Only beans sent through `sendChat` have a task here; beans on the upload path
                // fall through to `ChatApi.cancelTask(seq, true)`.
                NanoMarsTaskWrapper<Comm.PBMessage.Builder, Comm.PBMessage.Builder> taskWrapper = sendingTasks.get(imChatBean.getSequenceNumber());
                if (taskWrapper != null) {
                    IMClient.getInstance().cancelMsg(taskWrapper);
                } else {
                    ChatApi.cancelTask(imChatBean.getSequenceNumber(), true);
                }
            }
        }
    }

    /**
     * Builds the adapter with the peer's cached profile, using the peer id as a string. It sets
     * the medal footer and attaches a vertical `LinearLayoutManager`. The fetch-more listener is
     * set only when the first page had rows, so an empty conversation never asks for older pages.
     * Finally it jumps to the end of the list.
     */
    private void initAdapter(List<ImChatBean> msgList) {
        ImUserInfoBean userInfoBean = userDb.queryById(imId);

        adapter = new PriMsgAdapter(rvMsg, msgList, userInfoBean, imId + "");
        adapter.setFooterText(userMedal);

        rvMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMsg.setAdapter(adapter);
        if (msgList.size() > 0)
            setFetchMoreListener();
        scrollToLast();
    }

    /**
     * Builds the fragment with its arguments. The parameter names and keys cross over: `senderId`
     * is stored as "key_user_id" (read into the field `userId`), and `userId` is stored as
     * "key_im_id" (read into `imId`).
     */
    public static P2PMsgFg newInstance(long senderId, long userId, String yxId, String medals) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_user_id", senderId);
        bundle.putLong("key_im_id", userId);
        bundle.putString("key_yx_id", yxId);
        bundle.putString("key_user_medal", medals);
        P2PMsgFg chatFg = new P2PMsgFg();
        chatFg.setArguments(bundle);
        return chatFg;
    }

    /**
     * Reads one page of stored messages for the peer. It first lets `handleTimeoutTip` filter the
     * page or wipe it; a wipe makes this return an empty list. Otherwise the page is sorted by
     * time ascending, and on page 0 every stored message for the peer is updated to state 3 and a
     * `ReadEvent` is posted.
     */
    private List<ImChatBean> loadMessages() {
        List<ImChatBean> messages = chatDb.queryPage(imId, page, PAGE_SIZE);
        if (messages.size() > 0) {
            // `handleTimeoutTip` may also remove items from `messages` in place without returning
            // true, so the list sorted below can be shorter than the query result.
            if (handleTimeoutTip(messages)) {
                return new ArrayList<>();
            }
        }
        //按时间排序
        Collections.sort(messages, new Comparator<ImChatBean>() {
            @Override
            public int compare(ImChatBean o1, ImChatBean o2) {
                // Ascending order: times 100 and 40 give 60, which is positive, so the message at
                // 40 sorts first.
                return (int) (o1.getTime() - o2.getTime());
            }
        });
        // Only the newest page triggers the read update, so paging back through history posts no
        // further `ReadEvent`s.
        if (page == 0) {
            chatDb.updateTargetAll(imId, 3);
            EventBus.getDefault().post(new ReadEvent(0, imId));
        }

        return messages;
    }

    /**
     * Scans a page for type 7 beans whose attach JSON has "type" 18. The text after the first
     * colon of its "msg" field is read as minutes and added to the bean time (in seconds).
     * Example: time 1000 and msg "x:5" give an expiry of 1300. If the current second is past that
     * and the page's first message has state 3, the page is wiped from the database. Otherwise the
     * tip is only dropped from the displayed list.
     */
    private boolean handleTimeoutTip(List<ImChatBean> messages) {
        boolean exist = false;
        for (int i = 0; i < messages.size(); i++) {
            ImChatBean chatBean = messages.get(i);
            if (chatBean.getType() == 7) {
                String str = chatBean.getAttach();
                JSONObject obj = null;
                try {
                    obj = new JSONObject(str);
                    int realType = obj.optInt("type");
                    if (realType == 18) {
                        String msgStr = obj.optString("msg");
                        String timer = msgStr.split(":")[1];
                        // Bean times are in seconds here, because they are compared with
                        // `System.currentTimeMillis() / 1000`.
                        long time = chatBean.getTime() + Integer.parseInt(timer) * 60L;
                        if (System.currentTimeMillis() / 1000 > time && messages.get(0).getState() == 3) {
                            // Deletes every bean on the page from `chatDb` except type 7 beans
                            // whose JSON "type" is 18; those tip rows stay stored.
                            for (int j = 0; j < messages.size(); j++) {
                                ImChatBean bean = messages.get(j);
                                if (bean.getType() == 7) {
                                    String strTemp = bean.getAttach();
                                    int type = new JSONObject(strTemp).optInt("type");
                                    if (type != 18) {
                                        chatDb.delete(bean);
                                    }
                                } else {
                                    chatDb.delete(bean);
                                }
                            }
                            // `UpdateResent` is posted with the peer id so other screens can react
                            // to the wipe.
                            UpdateResent update = new UpdateResent();
                            update.setTargetId(imId);
                            EventBus.getDefault().post(update);
                            messages.clear();
                            // the adapter does not exist yet on the first load
                            if (adapter != null) {
                                adapter.setNewData(messages);
                            }
                            return true;
                        }
                        // The tip is removed only from this in-memory list; `i--` makes the loop
                        // re-check the element that shifts into slot `i`.
                        messages.remove(i--);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return exist;
    }

    /**
     * Advances to the next older page and tells the adapter whether more remain. Example: 20 rows
     * call `fetchMoreComplete`; 7 rows or 0 rows call `fetchMoreEnd(list, true)`, which ends
     * further fetch requests.
     */
    private void loadMoreMessages() {
        page++;
        List<ImChatBean> preMsgList = loadMessages();
        int count = preMsgList == null ? 0 : preMsgList.size();
        if (count > 0) {
            if (count < PAGE_SIZE) {
                adapter.fetchMoreEnd(preMsgList, true);
            } else {
                adapter.fetchMoreComplete(preMsgList);
            }
        } else {
            adapter.fetchMoreEnd(preMsgList, true);
        }
    }

    private void handleFgMessage(Message msg) {

    }

    /**
     * The adapter raises this when the user reaches the top of the list; loading is routed through
     * `scrollAfterLayout` so it never runs mid-layout.
     */
    private void setFetchMoreListener() {
        adapter.setOnFetchMoreListener(new BaseFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                scrollAfterLayout();
            }
        });
    }

    /**
     * Loads older messages, but only once the `RecyclerView` is not computing a layout. Changing
     * adapter data during a layout pass makes `RecyclerView` throw, so it retries every 100 ms
     * until the pass has finished.
     */
    private void scrollAfterLayout() {
        if (rvMsg.isComputingLayout()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollAfterLayout();
                }
            }, 100);
        } else {
            loadMoreMessages();
        }
    }

    /**
     * Callback run when the shared `scrollTask` is executed by `rvMsg`.
     */
    public static interface OnRecyclerViewTaskListener {
        void onTaskEnd();
    }

    /**
     * One reused runnable for deferred list work. Posting it again before it runs swaps its
     * listener, so any queued runs all call the newest listener.
     */
    public RecyclerViewTask scrollTask;

    /**
     * Defers `listener` until `rvMsg` processes its next posted message, which comes after any
     * pending layout work already queued on the view.
     */
    private void postRecyclerTask(OnRecyclerViewTaskListener listener) {
        if (scrollTask == null) {
            scrollTask = new RecyclerViewTask();
        }
        RecyclerViewTask.setTaskListener(scrollTask, listener);
        rvMsg.post(scrollTask);
    }

    /**
     * Waits one view-queue turn, then calls `scrollToBottom` (which waits a further 100 ms), and
     * only after that posts `onEnd` as a new deferred task.
     */
    private void postTaskThenScroll(@Nullable OnRecyclerViewTaskListener onEnd) {
        postRecyclerTask(new OnRecyclerViewTaskListener() {
            @Override
            public void onTaskEnd() {
                scrollToBottom();
                if (onEnd != null) {
                    postRecyclerTask(onEnd);
                }
            }
        });
    }

    /**
     * Used by `appendData` so scrolling happens after the new row is in the adapter.
     */
    public void scrollToBottomLater() {
        postTaskThenScroll(null);
    }

    /**
     * Jumps without animation to the adapter position equal to the data count. For 10 messages
     * that is position 10, one beyond the last data index 9. It does nothing before the adapter
     * exists.
     */
    private void scrollToLast() {
        if (rvMsg != null && adapter != null) {
            int lastPosition = adapter.getData().size();
            rvMsg.scrollToPosition(lastPosition);
        }
    }

    /**
     * Scrolls to the adapter's bottom data position, clamping a negative value (such as an empty
     * list) to 0. The scroll is delayed 100 ms so a row that was just appended has been laid out,
     * and `rvMsg` is checked again because the view may be gone by then.
     */
    private void scrollToBottom() {
        if (rvMsg != null && adapter != null) {
            int position = adapter.getBottomDataPosition();
            if (position < 0) {
                position = 0;
            }
            final int finalPosition = position;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rvMsg != null) {
                        rvMsg.scrollToPosition(finalPosition);
                    }
                }
            }, 100);

        }
    }

    /**
     * Applies a refreshed profile for the current peer to the adapter. The work is posted to
     * `rvMsg` so the adapter change runs on the view's thread, and the loop stops at the first
     * entry whose user id equals `imId`.
     */
    public ChatMsgReceiver.OnUserInfoCallback userInfoCallback = new ChatMsgReceiver.OnUserInfoCallback() {
        @Override
        public void onReceiveUserInfo(List<ImUserInfoBean> userInfos) {
            if (userInfos == null || userInfos.size() == 0) {
                return;
            }
            if (rvMsg != null) {
                rvMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ImUserInfoBean user : userInfos) {
                            if (user.getUserId() == imId) {
                                adapter.setUserInfo(user);
                                break;
                            }
                        }
                    }
                });
            }

        }
    };

    public ChatApi.LoadCallback loadCallback = new ChatApi.LoadCallback() {
    };

    /**
     * After the receiver finishes delivering offline messages, the first page is reloaded and
     * replaces the adapter data. Resetting `page` to 0 restarts paging and repeats the
     * read-marking done for page 0.
     */
    public ChatMsgReceiver.OnOfflineEndListener offlineEndListener = new ChatMsgReceiver.OnOfflineEndListener() {

        @Override
        public void onOfflineEnd() {
            // offline end && refresh message list
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (rvMsg != null) {
                rvMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        List<ImChatBean> messageList = loadMessages();
                        adapter.setNewData(messageList);
                        scrollToLast();
                    }
                });
            }
        }
    };

    public ChatMsgReceiver.OnReceiveCallback receiveCallback = new ChatMsgReceiver.OnReceiveCallback() {
        @Override
        public void onReceiveMsg(final ImChatBean bean) {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (bean == null) {
                return;
            }
            if (bean.getTargetId() != imId) {
                return;
            }
            if (bean.isNeedReadReceipt()) {
                bean.setState(3);
                chatDb.update(bean);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appendData(true, bean);
                }
            });
        }

        @Override
        public void onReceiveMsgState(final ImChatBean bean) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (bean == null) {
                        return;
                    }

                    sendingMsgs.remove(bean);
                    ChatApi.cancelTask(bean.getSequenceNumber(), false);
                    ImChatBean.isFinalState(bean);
                    if (bean.getState() == 5) {
                        boolean hasSend = true;
                        if (bean.getExtrasMap() != null) {
                            String blackTip = bean.getExtrasMap().get("key_send_black_tip");
                            if (!TextUtils.isEmpty(blackTip)) {
                                if (blackTip.equals("hasSend")) {
                                    hasSend = false;
                                }
                            }
                        }

                        // The marker is written into the bean's extras and saved before the tip is
                        // created, so a later state-5 callback for a bean that carries these
                        // extras adds no second tip.
                        if (hasSend) {
                            Map<String, String> extraMaps = bean.getExtrasMap();
                            if (extraMaps == null) {
                                extraMaps = new HashMap<>();
                            }
                            extraMaps.put("key_send_black_tip", "hasSend");
                            bean.setExtras(new Gson().toJson(extraMaps));
                            new ChatBeanDb().insertOrReplace(bean);

                            CustomTipAttachment customTipAttachment = new CustomTipAttachment();
                            customTipAttachment.setTip("消息已发送,但对方拒收");
                            // The tip is a custom bean for the same target, saved through
                            // `ChatHelper.saveLocal` rather than being sent.
                            ImChatBean imBean = ChatHelper.createCustomBean(customTipAttachment.toJson(false), bean.getTargetId());
                            ChatHelper.saveLocal(imBean);
                        }
                    }
                }
            });
        }
    };

    /**
     * Appends one bean and decides whether to follow it. Visibility is checked before the append,
     * because appending grows the data size. Example: `immediately` true with the last row off
     * screen gives no scroll, so a user reading history is not pulled down; `immediately` false
     * always scrolls.
     */
    private void appendData(boolean immediately, ImChatBean bean) {
        boolean scrollToBottom = immediately && !isLastItemVisible() ? false : true;
        adapter.appendData(bean);
        if (scrollToBottom) {
            scrollToBottomLater();
        }
    }

    /**
     * True when the layout manager's last visible position reaches the last data index. A missing
     * view or layout manager counts as not visible.
     */
    private boolean isLastItemVisible() {
        if (rvMsg == null) {
            return false;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvMsg.getLayoutManager();
        if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() >= (adapter.getData().size() - 1)) {
            return true;
        }

        return false;
    }

    /**
     * Detaches everything tied to this view. The task listener is cleared before removing the
     * callback, so a run that is already queued elsewhere does nothing. Clearing the handler stops
     * the ten-second sweep and all pending delayed work. Then every receiver and callback
     * registered in `registerListeners` and `onInitView` is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scrollTask != null) {
            RecyclerViewTask.setTaskListener(scrollTask, null);

            if (rvMsg != null) {
                rvMsg.removeCallbacks(scrollTask);
            }
        }
        handler.removeCallbacksAndMessages(null);

        ChatApi.removeLoadCallback(loadCallback);
        ChatMsgReceiver.removeReceiveCallback(receiveCallback);
        ChatMsgReceiver.removeOfflineEndListener(offlineEndListener);
        ChatMsgReceiver.removeUserInfoCallback(userInfoCallback);
        GameMsgReceiver.unregister(gameInviteCallback);
        GameMsgReceiver.unregister(gameAnswerCallback);
    }

    /**
     * Runnable whose only job is to call its current listener. The private constructor means only
     * `P2PMsgFg` creates one, through `postRecyclerTask`.
     */
    public static class RecyclerViewTask implements Runnable {
        public OnRecyclerViewTaskListener listener;

        private RecyclerViewTask() {

        }

        /**
         * Static setter used both to install a listener and, with null, to neutralise a queued run
         * in `onDestroyView`.
         */
        public static void setTaskListener(RecyclerViewTask task, OnRecyclerViewTaskListener listener) {
            task.storeListener(listener);
        }

        private void storeListener(OnRecyclerViewTaskListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onTaskEnd();
            }
        }
    }

    /**
     * Handles the three toolbar buttons, ignoring taps that `CheckClickUtils` reports as too fast.
     */
    @OnClick({R.id.iv_gift, R.id.iv_quick_reply, R.id.iv_game_gomoku})
    public void onClick(View v) {
        if (CheckClickUtils.isFastTap()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_game_gomoku:
                // The game button stays disabled while the game is being created and is re-enabled
                // on either outcome, which prevents overlapping create requests.
                setGameButtonEnabled(false);
                CheckChatUtils.createGame(getActivity(), userId, false, new CheckChatUtils.CreateGameListener() {
                    @Override
                    public void onCreteGameFailure() {
                        setGameButtonEnabled(true);
                    }

                    @Override
                    public void onCreteGameSuccess(long gameId) {
                        // After the game is created, an invite task is sent to the peer from the
                        // local IM id. The server's reply arrives in `gameInviteCallback`.
                        IMClient.getInstance().sendMsg(new GameInviteTask(imId, UserManager.getImId(), 1));
                        setGameButtonEnabled(true);
                    }
                });
                break;
            case R.id.iv_gift:
                showGiftDialog();
                break;
            case R.id.iv_quick_reply:
                showQuickReply();
                break;
        }
    }

    /**
     * Each picked reply becomes a text bean handed to `ChatHelper.saveAndSend`, not to
     * `sendChatMsg`, so the first-chat check and the presenters are not involved.
     */
    private void showQuickReply() {
        QuickReplyDialog quickReplyDialog = new QuickReplyDialog(getActivity(), new QuickReplyDialog.OnReplyClickListener() {
            @Override
            public void replyItemClick(QuickReplyBean content) {
                ImChatBean imChatBean = ChatHelper.createTextBean(content.getContent(), imId);
                ChatHelper.saveAndSend(imChatBean);
            }
        });
        quickReplyDialog.show();
    }

    /**
     * Shows a result only for prop type 2, first dismissing any result dialog still attached, so
     * at most one is on screen.
     */
    private void showLuckyGiftResult(PropConsumeResBean response) {
        if (response != null && response.getPropType() == 2) {
            if (luckyGiftDialog != null && luckyGiftDialog.isAdded()) {
                luckyGiftDialog.dismissAllowingStateLoss();
            }
            luckyGiftDialog = LuckyGiftResultDialog.newInstance(response.getPropGive());
            luckyGiftDialog.show(getChildFragmentManager(), LuckyGiftResultDialog.TAG);
        }
    }

    /**
     * Returns the value stored under "FirstChat", which `markFirstChat` fills with a peer `imId`;
     * -1 means nothing has been stored yet.
     */
    public long getFirstChatTime() {
        return MMKVUtil.getMmkv().decodeLong("FirstChat", -1);
    }

    /**
     * Writes only while no value is stored, so the first peer recorded stays recorded across every
     * later chat.
     */
    public void markFirstChat(long imId) {
        if (MMKVUtil.getMmkv().decodeLong("FirstChat", -1) < 0) {
            MMKVUtil.getMmkv().encode("FirstChat", imId);
        }
    }

    private void setGameButtonEnabled(boolean enabled) {
        if (ivGameGomoku != null) {
            ivGameGomoku.setEnabled(enabled);
        }
    }

    /**
     * Opens the gift sheet for `userId`. Its recharge button opens diamond recharge, guarded
     * against fast taps, and a successful purchase posts a gift row locally and may show the
     * lucky-gift result.
     */
    private void showGiftDialog() {
        GiftsPopDialog giftDialog = GiftsPopDialog.newInstance(userId);
        giftDialog.setChargeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_charge:
                        if (CheckClickUtils.isFastTap()) {
                            return;
                        }
                        RechargeDiamondAct.start(getActivity());
                        break;
                }
            }
        });
        giftDialog.setShoppingGiftCallback(new GiftsPopDialog.ShoppingGiftCallback() {
            @Override
            public void doSendGift(String data, ZhiLiaoGiftBean shoppingGiftBean, PropConsumeResBean response) {
                sendGift2(data);
                showLuckyGiftResult(response);
            }
        });
        giftDialog.show(getChildFragmentManager(), "GiftsPopDialog");
    }

    /**
     * Builds a one-unit gift attachment from the catalogue entry and saves it as a local custom
     * bean. An unknown prop id adds nothing.
     */
    private void sendGift2(String propId) {
        ZhiLiaoGiftBean gift = GiftUtils.getGiftById(propId);
        if (gift != null) {
            SendGiftAttachment attachment = new SendGiftAttachment();
            attachment.setPropId(propId);
            attachment.setPropAmount(1);
            attachment.setPropPrice(gift.getPropValue());
            attachment.setPropIcon(gift.getIconUrl());
            attachment.setPropAnim(gift.getIconUrlReserve());
            attachment.setPropName(gift.getName());
            ImChatBean imBean = ChatHelper.createCustomBean(attachment.toJson(false), imId);
            ChatHelper.saveLocal(imBean);
        }
    }

    /**
     * Sends a recorded voice clip. A valid peer whose detail state is 1 blocks sending with a
     * toast. The duration is multiplied by 1000 before it is stored in the attachment. Male users
     * go through the consume path with the local file. For a valid peer, female users upload the
     * file first.
     */
    @Override
    public void onSendVoice(String path, long duration) {

        if (CheckChatUtils.isValidPeerId(imId)) {
            if (((P2PMsgAct) getActivity()).userDetail.getState() == 1) {
                ToastUtils.showShort("对方已被封号");
                return;
            }
        }
        final AudioAttachment audioAttachment = new AudioAttachment();
        audioAttachment.setPath(path);
        audioAttachment.setSenderPath(path);
        audioAttachment.setDuration(duration * 1000);
        final ImChatBean imBean = ChatHelper.createVoiceBean(audioAttachment.toJson(false), imId);
        if (UserManager.isMale()) {
            sendMsgByConsume(imBean);
        } else {
            if (CheckChatUtils.isValidPeerId(imId)) {
                ChatApi.uploadFile(new File(path), getActivity(), new ChatApi.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String var1, String var2) {
                        audioAttachment.setUrl(var2);
                        imBean.setAttach(audioAttachment.toJson(false));
                        // The bean that is sent is a clone whose attachment has an empty local
                        // path, while `imBean` keeps the local path alongside the uploaded URL.
                        ImChatBean sendBean = imBean.clone();
                        AudioAttachment attachment = new AudioAttachment(audioAttachment.toJson(false));
                        attachment.setPath("");
                        sendBean.setAttach(attachment.toJson(false));
                        sendMsgDirect(sendBean);
                    }
                });
            } else {
                sendMsgDirect(imBean);
            }
        }
    }

    /**
     * Sends a picture. The same ban check as voice applies. A valid peer for a non-VIP user then
     * goes through the first-chat check; other cases go straight to sending. Female users with a
     * valid peer pick a price in `PrivatePicSettingAct`, and the result continues in
     * `onActivityResult`.
     */
    @Override
    public void onSendPic(String picUrl) {
        if (CheckChatUtils.isValidPeerId(imId)) {
            if (((P2PMsgAct) getActivity()).userDetail.getState() == 1) {
                ToastUtils.showShort("对方已被封号");
                return;
            }
        }
        // First-chat check, traced: nothing stored (-1) lets the send through and, for non-noble
        // users, records this peer. A noble user may also send to the stored peer and otherwise
        // sees the VIP dialog. A non-noble user with any stored peer sees the noble dialog.
        if (CheckChatUtils.isValidPeerId(imId) && !UserManager.isVip()) {
            long firstTime = getFirstChatTime();
            if (mineInfo != null && mineInfo.isNoble()) {
                if (firstTime == imId || firstTime < 0) {
                    if (UserManager.isMale()) {
                        sendMsgByConsume(ChatHelper.createImageBean(picUrl, imId));
                    } else {
                        if (CheckChatUtils.isValidPeerId(imId)) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PrivatePicSettingAct.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("pic", picUrl);
                            startActivityForResult(intent, REQUEST_CODE_PRIVATE_PIC);
                        } else {
                            sendMsgDirect(ChatHelper.createImageBean(picUrl, imId));
                        }
                    }
                } else {
                    showVipDialog();
                }
            } else {
                if (firstTime < 0) {
                    if (UserManager.isMale()) {
                        sendMsgByConsume(ChatHelper.createImageBean(picUrl, imId));
                    } else {
                        if (CheckChatUtils.isValidPeerId(imId)) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PrivatePicSettingAct.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("pic", picUrl);
                            startActivityForResult(intent, REQUEST_CODE_PRIVATE_PIC);
                        } else {
                            sendMsgDirect(ChatHelper.createImageBean(picUrl, imId));
                        }
                    }
                    // Only the non-noble branch records the first peer; the noble branch above
                    // sends without writing it.
                    markFirstChat(imId);
                } else {
                    showNobleDialog();
                }
            }
        } else {
            if (UserManager.isMale()) {
                sendMsgByConsume(ChatHelper.createImageBean(picUrl, imId));
            } else {
                if (CheckChatUtils.isValidPeerId(imId)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PrivatePicSettingAct.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("pic", picUrl);
                    startActivityForResult(intent, REQUEST_CODE_PRIVATE_PIC);
                } else {
                    sendMsgDirect(ChatHelper.createImageBean(picUrl, imId));
                }
            }
        }
    }

    /**
     * Same flow as `onSendPic` for a video, with the cover, the file path and the duration. Female
     * users with a valid peer choose a price in `PrivatePicSettingAct`, which returns under
     * `REQUEST_CODE_PRIVATE_VIDEO`.
     */
    @Override
    public void onSendVideo(String picUrl, String path, long duration) {
        if (CheckChatUtils.isValidPeerId(imId)) {
            if (((P2PMsgAct) getActivity()).userDetail.getState() == 1) {
                ToastUtils.showShort("对方已被封号");
                return;
            }
        }
        if (CheckChatUtils.isValidPeerId(imId) && !UserManager.isVip()) {
            long firstTime = getFirstChatTime();
            if (mineInfo != null && mineInfo.isNoble()) {
                if (firstTime == imId || firstTime < 0) {
                    if (UserManager.isMale()) {
                        sendMsgByConsume(ChatHelper.createVideoBean(picUrl, path, duration, imId));
                    } else {
                        if (CheckChatUtils.isValidPeerId(imId)) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PrivatePicSettingAct.class);
                            intent.putExtra("pic", picUrl);
                            intent.putExtra("video", path);
                            intent.putExtra("type", 1);
                            intent.putExtra("duration", duration);
                            startActivityForResult(intent, REQUEST_CODE_PRIVATE_VIDEO);
                        } else {
                            sendMsgDirect(ChatHelper.createVideoBean(picUrl, path, duration, imId));
                        }
                    }
                } else {
                    showVipDialog();
                }
            } else {
                if (firstTime < 0) {
                    if (UserManager.isMale()) {
                        sendMsgByConsume(ChatHelper.createVideoBean(picUrl, path, duration, imId));
                    } else {
                        if (CheckChatUtils.isValidPeerId(imId)) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PrivatePicSettingAct.class);
                            intent.putExtra("pic", picUrl);
                            intent.putExtra("video", path);
                            intent.putExtra("type", 1);
                            intent.putExtra("duration", duration);
                            startActivityForResult(intent, REQUEST_CODE_PRIVATE_VIDEO);
                        } else {
                            sendMsgDirect(ChatHelper.createVideoBean(picUrl, path, duration, imId));
                        }
                    }
                    markFirstChat(imId);
                } else {
                    showNobleDialog();
                }
            }
        } else {
            if (UserManager.isMale()) {
                sendMsgByConsume(ChatHelper.createVideoBean(picUrl, path, duration, imId));
            } else {
                if (CheckChatUtils.isValidPeerId(imId)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PrivatePicSettingAct.class);
                    intent.putExtra("pic", picUrl);
                    intent.putExtra("video", path);
                    intent.putExtra("type", 1);
                    intent.putExtra("duration", duration);
                    startActivityForResult(intent, REQUEST_CODE_PRIVATE_VIDEO);
                } else {
                    sendMsgDirect(ChatHelper.createVideoBean(picUrl, path, duration, imId));
                }
            }
        }
    }

    /**
     * Starts a voice call or sends a voice invite. Male users with a valid peer start a call; any
     * other peer gets a toast. Female users with a valid peer and passed identity auth send an
     * invite with their audio price and a deadline 180 seconds ahead. Example: now 1000 s gives
     * deadline 1180. Without identity auth they see the auth dialog.
     */
    @Override
    public void onAudioChat() {
        if (CheckChatUtils.isValidPeerId(imId)) {
            if (((P2PMsgAct) getActivity()).userDetail.getState() == 1) {
                ToastUtils.showShort("对方已被封号");
                return;
            }
        }
        if (UserManager.isMale()) {
            if (CheckChatUtils.isValidPeerId(imId)) {
                startChannelCall(ChannelType.AUDIO);
            } else {
                ToastUtils.showShort("该功能不可用");
            }
        } else {
            if (CheckChatUtils.isValidPeerId(imId)) {
                if (UserManager.isIdentityAuthPassed()) {
                    AudioInviteAttachment audioInviteAttachment = new AudioInviteAttachment();
                    audioInviteAttachment.setPrice(UserManager.getAudioPrice());
                    audioInviteAttachment.setDeadline(System.currentTimeMillis() / 1000 + 3 * 60);
                    ImChatBean preBean = ChatHelper.createCustomBean(audioInviteAttachment.toJson(false), imId);
                    sendMsgDirect(preBean);
                } else {
                    showAuthDialog(2);
                }
            } else {
                ToastUtils.showShort("该功能不可用");
            }
        }
    }

    /**
     * Video counterpart of `onAudioChat`. It checks video auth instead of identity auth and uses
     * the video price; the 180-second deadline is the same.
     */
    @Override
    public void onVideoChat() {
        if (CheckChatUtils.isValidPeerId(imId)) {
            if (((P2PMsgAct) getActivity()).userDetail.getState() == 1) {
                ToastUtils.showShort("对方已被封号");
                return;
            }
        }
        if (UserManager.isMale()) {
            if (CheckChatUtils.isValidPeerId(imId)) {
                startChannelCall(ChannelType.VIDEO);
            } else {
                ToastUtils.showShort("该功能不可用");
            }
        } else {
            if (CheckChatUtils.isValidPeerId(imId)) {
                if (UserManager.isVideoAuthPassed()) {
                    VideoInviteAttachment audioInviteAttachment = new VideoInviteAttachment();
                    audioInviteAttachment.setPrice(UserManager.getVideoPrice());
                    audioInviteAttachment.setDeadline(System.currentTimeMillis() / 1000 + 3 * 60);
                    ImChatBean preBean = ChatHelper.createCustomBean(audioInviteAttachment.toJson(false), imId);
                    sendMsgDirect(preBean);
                } else {
                    showAuthDialog(3);
                }
            } else {
                ToastUtils.showShort("该功能不可用");
            }
        }
    }

    /**
     * Opens the verification prompt with a hint for 2 (voice) or 3 (video). Any other value leaves
     * the hint empty. Confirming opens `AuthAct`.
     */
    private void showAuthDialog(int from) {
        String hint = "";
        switch (from) {
            case 2:
                hint = "真人认证后方能主动向对方发起语音邀请";
                break;
            case 3:
                hint = "视频认证后方能主动向对方发起视频邀请";
                break;
        }
        new CommonHintDialog.Builder(getActivity())
                .setContent(hint)
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        AuthAct.launch(getActivity());
                    }
                })
                .create()
                .show();
    }

    /**
     * Places a call only after the peer detail is loaded and the blacklist check reports not
     * blacked. The peer must then have the matching auth equal to 2; if not, a toast appears and a
     * failure tip is sent. Otherwise the peer's price for that channel is passed to
     * `checkSwitchThenCall`, and if the peer is not online the matching dialog is shown.
     */
    private void startChannelCall(final ChannelType channelType) {
        UserDetailBean userDetail = ((P2PMsgAct) getActivity()).getUserDetail();
        if (userDetail != null) {
            CheckChatUtils.checkBlackState(getActivity(), userDetail.getImId(), channelType, new CheckChatUtils.BlackStateListener() {
                @Override
                public void onBlackState(boolean isBlacked) {
                    if (!isBlacked) {
                        int type = channelType.getValue();
                        int money = 0;
                        if (channelType == ChannelType.VIDEO) {
                            money = userDetail.getVideoPrice();
                        } else {
                            money = userDetail.getAudioPrice();
                        }
                        // The channel type's value is compared with the `AVChatType` values to
                        // decide which auth field of the peer applies.
                        if (type == AVChatType.AUDIO.getValue()) {
                            if (userDetail.getIdentityAuth() != 2) {
                                ToastUtils.showShort("对方未开启语音功能");
                                CheckChatUtils.sendCallFailureTip(userDetail.getImId(), type, userDetail.getIdentityAuth());
                                return;
                            }
                        } else if (type == AVChatType.VIDEO.getValue()) {
                            if (userDetail.getVideoAuth() != 2) {
                                ToastUtils.showShort("对方未开启视频功能");
                                CheckChatUtils.sendCallFailureTip(userDetail.getImId(), type, userDetail.getVideoAuth());
                                return;
                            }
                        }
                        CheckChatUtils.checkSwitchThenCall(getActivity(), userDetail.getYxId(), channelType, userDetail.getImId(), 1, money, true, new CheckChatUtils.NotOnlineListener() {
                            @Override
                            public void onNotOnline(int openState) {
                                // The check returns asynchronously, so the activity may be closing
                                // by the time it answers.
                                if (getActivity().isFinishing()) {
                                    return;
                                }
                                CheckChatUtils.showMatchingDialog(getActivity());
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_p2p_msg;
    }

    /**
     * Sets the screen up in a required order. The presenters are attached first so their callbacks
     * reach this view, and `registerListeners` then creates `handler`. Arguments are read before
     * the input panel and buttons, because the buttons depend on `imId`. Messages are loaded
     * before the adapter is built. Game receivers are registered, and the user's own info is
     * requested last.
     */
    @Override
    public void onInitView() {
        chatConsumePresenter = new ChatConsumePresenterImpl();
        chatConsumePresenter.attachView(this);
        femaleSendMsgPresenter = new FemaleSendMsgPresenterImpl();
        femaleSendMsgPresenter.attachView(this);

        registerListeners();
        Bundle bundle = getArguments();
        // The arguments are assumed present, as set by `newInstance`; missing ids default to 0.
        userId = bundle.getLong("key_user_id", 0);
        imId = bundle.getLong("key_im_id", 0);
        yxId = bundle.getString("key_yx_id", "");
        userMedal = bundle.getString("key_user_medal", "");
        inputPanel = new InputPanel(getActivity(), llMsgBottom, layoutPlayAudio, this);
        // For invalid peers all three extra buttons are hidden. For valid peers quick reply is
        // female-only, gifts are male-only and shown only while `AppCache.getVerifyState()` is
        // false, and gomoku is always shown.
        if (CheckChatUtils.isValidPeerId(imId)) {
            if (UserManager.isMale()) {
                ivQuickReply.setVisibility(View.GONE);
            } else {
                ivQuickReply.setVisibility(View.VISIBLE);
            }
            if (UserManager.isMale() && !AppCache.getVerifyState()) {
                ivGift.setVisibility(View.VISIBLE);
            } else {
                ivGift.setVisibility(View.GONE);
            }
            ivGameGomoku.setVisibility(View.VISIBLE);
        } else {
            ivGift.setVisibility(View.GONE);
            ivGameGomoku.setVisibility(View.GONE);
            ivQuickReply.setVisibility(View.GONE);
        }
        initListener();
        List<ImChatBean> messageList = loadMessages();
        initAdapter(messageList);
        GameMsgReceiver.register(gameInviteCallback);
        GameMsgReceiver.register(gameAnswerCallback);
        loadUserInfo();
    }

    /**
     * Fetches the user's own profile. The request is bound to the view's lifecycle, and on success
     * it stores the profile in `mineInfo` and the diamond balance in `UserManager`.
     */
    private void loadUserInfo() {
        ServiceFactory.createCommonService(CommonApiService.class)
                .getUserInfo()
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<MineResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(MineResponseBean response) throws Exception {
                        mineInfo = response;
                        UserManager.setDiamond(response.getDiamond());
                    }

                    @Override
                    public void onError(ErrorException ex) {
                        super.onError(ex);
                    }
                });
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    /**
     * Sends typed text. The ban check comes first. A peer that fails `isValidPeerId` skips the
     * first-chat check entirely. Otherwise the same first-chat rules as `onSendPic` apply, but
     * they are not limited to non-VIP users here.
     */
    @Override
    public void onSendText(String text) {
        if (CheckChatUtils.isValidPeerId(imId)) {
            if (((P2PMsgAct) getActivity()).userDetail.getState() == 1) {
                ToastUtils.showShort("对方已被封号");
                return;
            }
        }
        if (!CheckChatUtils.isValidPeerId(imId)) {
            ImChatBean imBean = ChatHelper.createTextBean(text, imId);
            sendChatMsg(imBean);
            return;
        }
        long firstTime = getFirstChatTime();
        if (mineInfo != null && mineInfo.isNoble()) {
            if (firstTime == imId || firstTime < 0) {
                sendChatMsg(ChatHelper.createTextBean(text, imId));
            } else {
                showVipDialog();
            }
        } else {
            if (firstTime < 0) {
                sendChatMsg(ChatHelper.createTextBean(text, imId));
                markFirstChat(imId);
            } else {
                showNobleDialog();
            }
        }
    }

    /**
     * Chooses the send path by gender: male users through the consume request, all others through
     * the direct path.
     */
    private void sendChatMsg(ImChatBean imBean) {
        if (UserManager.isMale()) {
            sendMsgByConsume(imBean);
        } else {
            sendMsgDirect(imBean);
        }
    }

    /**
     * For invalid peers the bean is dispatched by type: 0 goes to `sendChat`, 1, 2 and 3 go to the
     * upload path, and anything else goes to `sendChat`. For valid peers it is dropped when it
     * targets another peer or `userId` is still 0. Otherwise it goes to the female-send request,
     * with text content only for type 0, and `onFemaleSendMsgSuccess` then sends it.
     */
    private void sendMsgDirect(ImChatBean imBean) {
        boolean isValidPeerId = CheckChatUtils.isValidPeerId(imId);
        if (!isValidPeerId) {
            if (imBean.getType() == 0) {
                sendChat(imBean, imBean.getExtrasMap());
            } else if (imBean.getType() == 1) {
                sendMsgToServer(imBean, null);
            } else if (imBean.getType() == 3) {
                sendMsgToServer(imBean, null);
            } else if (imBean.getType() == 2) {
                sendMsgToServer(imBean, null);
            } else {
                sendChat(imBean, imBean.getExtrasMap());
            }
            return;
        }
        if (imBean.getTargetId() != imId || userId == 0) {
            return;
        }

        String content = null;
        if (imBean.getType() == 0) {
            content = imBean.getContent();
        }
        femaleSendMsgPresenter.femaleSendMsg(userId, content, imBean);
    }

    /**
     * Charges for a message before sending it. Invalid peers are dispatched by type as in
     * `sendMsgDirect`, followed by a balance refresh. Valid peers send a consume request with the
     * text, or "msg" for non-text types, plus the `msgId` taken from a recent received message.
     */
    private void sendMsgByConsume(ImChatBean imBean) {
        boolean isValidPeerId = CheckChatUtils.isValidPeerId(imId);
        if (!isValidPeerId) {
            if (imBean.getType() == 0) {
                sendChat(imBean, imBean.getExtrasMap());
            } else if (imBean.getType() == 1) {
                sendMsgToServer(imBean, null);
            } else if (imBean.getType() == 3) {
                sendMsgToServer(imBean, null);
            } else if (imBean.getType() == 2) {
                sendMsgToServer(imBean, null);
            } else {
                sendChat(imBean, imBean.getExtrasMap());
            }
            EventBus.getDefault().post(new RefreshDiamondEvent());
            return;
        }

        String content = "msg";
        String msgId = "0";
        if (imBean.getType() == 0 && imBean != null && imBean.getContent() != null) {
            content = imBean.getContent();
        }
        // Looks at up to the three newest items. It skips type 7 items of custom type 6 and the
        // user's own messages, then stops at the first remaining item. That item's "msgId" extra
        // is used when it has one; otherwise the value stays "0". Example: newest-first C (custom
        // 6), B (mine), A (msgId "m9") gives "m9".
        List<ImChatBean> listTemp = new ArrayList<>();
        listTemp.addAll(adapter.getData());
        Collections.reverse(listTemp);
        if (listTemp.size() > 0) {
            if (listTemp.size() > 3) {
                listTemp = listTemp.subList(0, 3);
            }
            for (ImChatBean item : listTemp) {
                if (item.getType() == 7
                        && item.getAttach() != null
                        && PriMsgViewHolderFactory.getCustomType(item.getAttach()) == 6) {
                    continue;
                }
                if (item.isFromMine()) {
                    continue;
                }
                if (item.getExtrasMap() != null && !TextUtils.isEmpty(item.getExtrasMap().get("msgId"))) {
                    msgId = item.getExtrasMap().get("msgId");
                }
                break;
            }
            chatConsumePresenter.chatConsume(userId, content, msgId, imBean);
        } else {
            chatConsumePresenter.chatConsume(userId, content, "0", imBean);
        }
    }

    /**
     * When the server reports `send` equal to 1, the bean is only saved locally. Otherwise it is
     * dispatched by type, the same way as for invalid peers. The balance is refreshed unless the
     * response marks the message free.
     */
    @Override
    public void onChatSuccess(ChatConsumeResponse response, ImChatBean imBean) {
        if (response.getSend() == 1) {
            ChatHelper.saveLocal(imBean);
        } else {
            if (imBean.getType() == 0) {
                sendChat(imBean, imBean.getExtrasMap());
            } else if (imBean.getType() == 1) {
                sendMsgToServer(imBean, null);
            } else if (imBean.getType() == 3) {
                sendMsgToServer(imBean, null);
            } else if (imBean.getType() == 2) {
                sendMsgToServer(imBean, null);
            } else {
                sendChat(imBean, imBean.getExtrasMap());
            }
        }
        if (response.getFree() != 1) {
            EventBus.getDefault().post(new RefreshDiamondEvent());
        }
    }

    /**
     * Maps consume failures to prompts: 510 opens the VIP dialog, 502 the recharge prompt, and 512
     * a content-violation toast. Any other code shows the server's message.
     */
    @Override
    public void onChatFailed(int code, String errorMsg) {
        if (code == 510) {
            showVipDialog();
        } else if (code == 502) {
            showDiamondDialog("您的钻石余额不足请充值");
        } else if (code == 512) {
            ToastUtils.showShort("您的聊天内容涉嫌违规，请修改后发送");
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    private void showNobleDialog() {
        new CommonVipDialog.Builder(getActivity())
                .setHintText("请先领取贵族，开始跟美女聊天吧！")
                .setBuyText("取消")
                .setGetVipText("领取贵族")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        GuizuiRechargeAct.launch(getActivity());
                    }
                })
                .create()
                .show();
    }

    private void showVipDialog() {
        new CommonVipDialog.Builder(getActivity())
                .setHintText("非VIP仅能和一个美女聊天，领取VIP聊天美女不限哦")
                .setBuyText("取消")
                .setGetVipText("领取VIP")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(getActivity());
                    }
                })
                .create()
                .show();
    }

    private void showDiamondDialog(String hint) {
        new CommonHintDialog.Builder(getActivity())
                .setContent(hint)
                .setCancelText("取消")
                .setConfirmText("充值")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        RechargeDiamondAct.start(getActivity());
                    }
                })
                .create()
                .show();
    }

    /**
     * 接收通知发送礼物
     *
     * @param event 赠送礼物事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAskGiftEvent(SendAskGiftEvent event) {
        // The price is checked against the cached diamond balance before any request, so a short
        // balance only shows the recharge prompt.
        if (event.getPropPrice() > AppCache.getDiamond()) {
            showDiamondDialog("赠送[" + event.getPropName() + "]需要消耗" + event.getPropPrice() + "钻石，您的钻石不足请充值");
            return;
        }
        SendGiftRequestBean request = new SendGiftRequestBean();
        request.setAppid("10103");
        request.setAcceptUid(userId);
        request.setPropId(event.getPropId());
        request.setIncome(event.getPropPrice() + "");
        request.setPropValue(event.getPropPrice() + "");
        request.setType(1);
        request.setPropNum(1);
        // On success a prop row marked as the user's own is appended and scrolled to, then stored.
        // It is not sent through `sendChat`, so it is not tracked in `sendingMsgs`.
        ServiceFactory.createCommonService(AppApiService.class)
                .sendGift(request)
                .compose(new RemoteTransformer<>(getContext()))
                .subscribe(new ToastObserver<PrivatePicResponse>(getContext()) {
                    @Override
                    public void onCatchNext(PrivatePicResponse response) throws Exception {
                        ToastUtils.showShort("礼物赠送成功");
                        ImChatBean bean = ChatHelper.createPropBean(event.getPropIcon(), event.getPropName(), imId);
                        bean.setFromMine(true);
                        appendData(false, bean);
                        chatDb.insert(bean);
                    }

                    @Override
                    public void onError(ErrorException ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Finishes private picture and video sends after `PrivatePicSettingAct` returns. A price of 0
     * sends ordinary media; any other price builds a paid attachment. The clone taken before the
     * upload is the bean filled in and sent, and only `RESULT_OK` is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PRIVATE_PIC) {
                String picUrl = data.getStringExtra("pic");
                int price = data.getIntExtra("price", 0);
                ImChatBean imBean;
                if (price == 0) {
                    imBean = ChatHelper.createImageBean(picUrl, imId);
                } else {
                    PrivatePicVideoAttachment attachment = new PrivatePicVideoAttachment();
                    attachment.setPrivateId(0L);
                    attachment.setPicFuzzyUrl("");
                    attachment.setPicUrl(picUrl);
                    attachment.setPrace(price);
                    attachment.setMediaType(0);
                    imBean = ChatHelper.createCustomBean(attachment.toJson(false), imId);
                }
                ImChatBean bean = imBean.clone();
                ChatApi.uploadFile(new File(picUrl), getContext(), new ChatApi.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String var1, String var2) {
                        // A free picture posts `UploadPicUrlEvent` with the first URL from the
                        // upload and uses the second as the attach. A paid picture registers the
                        // first URL and the price with `privatePicSave` and builds the attachment
                        // from the server's response.
                        if (price == 0) {
                            EventBus.getDefault().post(new UploadPicUrlEvent(var1));
                            bean.setAttach(var2);
                            sendMsgDirect(bean);
                        } else {
                            PrivatePicRequest request = new PrivatePicRequest();
                            request.setMsgType(1);
                            request.setPicUrl(var1);
                            request.setAmount(price);
                            ServiceFactory.createCommonService(AppApiService.class)
                                    .privatePicSave(request)
                                    .compose(new RemoteTransformer<>(getContext()))
                                    .subscribe(new ToastObserver<PrivatePicResponse>(getContext()) {
                                        @Override
                                        public void onCatchNext(PrivatePicResponse response) throws Exception {
                                            PrivatePicVideoAttachment attachment = new PrivatePicVideoAttachment();
                                            attachment.setPrivateId(response.getPrivateId());
                                            attachment.setPicFuzzyUrl(response.getBlurredPic());
                                            attachment.setPicUrl(response.getPicUrl());
                                            attachment.setPrace(price);
                                            attachment.setMediaType(0);
                                            bean.setAttach(attachment.toJson(false));
                                            sendMsgDirect(bean);
                                        }

                                        @Override
                                        public void onError(ErrorException ex) {
                                            super.onError(ex);
                                        }
                                    });
                        }
                    }
                });
            } else if (requestCode == REQUEST_CODE_PRIVATE_VIDEO) {
                String picUrl = data.getStringExtra("pic");
                String path = data.getStringExtra("video");
                int price = data.getIntExtra("price", 0);
                long duration = data.getLongExtra("duration", 0);
                // Order matters: index 0 is the cover and index 1 is the video, and both returned
                // URL lists are read with the same indexes.
                List<File> fileList = new ArrayList<>();
                fileList.add(new File(picUrl));
                fileList.add(new File(path));
                ImChatBean imBean;
                if (price == 0) {
                    imBean = ChatHelper.createVideoBean(picUrl, path, duration, imId);
                } else {
                    PrivatePicVideoAttachment attachment = new PrivatePicVideoAttachment();
                    attachment.setPrivateId(0L);
                    attachment.setPicFuzzyUrl("");
                    attachment.setPicUrl(picUrl);
                    attachment.setVideoUrl(path);
                    attachment.setPrace(price);
                    attachment.setMediaType(1);
                    imBean = ChatHelper.createCustomBean(attachment.toJson(false), imId);
                }
                ImChatBean bean = imBean.clone();
                ChatApi.uploadFiles(fileList, getContext(), new ChatApi.LoadCallback() {
                    @Override
                    public void onLoadSuccess(List<String> urls, List<String> mediaUrls) {
                        if (price == 0) {
                            // A free video was built with `createVideoBean`, so its attachment is
                            // a `VideoAttachment`; its local paths are replaced with the uploaded
                            // URLs before sending.
                            VideoAttachment videoAttachment = (VideoAttachment) bean.getAttachment();
                            videoAttachment.setPicUrl(mediaUrls.get(0));
                            videoAttachment.setVideoUrl(mediaUrls.get(1));
                            bean.setAttach(videoAttachment.toJson(false));
                            sendMsgDirect(bean);
                        } else {
                            PrivatePicRequest request = new PrivatePicRequest();
                            request.setMsgType(2);
                            request.setPicUrl(urls.get(0));
                            request.setVideoUrl(urls.get(1));
                            request.setAmount(price);
                            ServiceFactory.createCommonService(AppApiService.class)
                                    .privatePicSave(request)
                                    .compose(new RemoteTransformer<>(getContext()))
                                    .subscribe(new ToastObserver<PrivatePicResponse>(getContext()) {
                                        @Override
                                        public void onCatchNext(PrivatePicResponse response) throws Exception {
                                            PrivatePicVideoAttachment attachment = new PrivatePicVideoAttachment();
                                            attachment.setPrivateId(response.getPrivateId());
                                            attachment.setPicFuzzyUrl(response.getBlurredPic());
                                            attachment.setMediaType(1);
                                            attachment.setPicUrl(response.getPicUrl());
                                            attachment.setVideoUrl(response.getVideoUrl());
                                            attachment.setPrace(price);
                                            bean.setAttach(attachment.toJson(false));
                                            sendMsgDirect(bean);
                                        }

                                        @Override
                                        public void onError(ErrorException ex) {
                                            super.onError(ex);
                                        }
                                    });
                        }
                    }
                });
            }
        }
    }

    /**
     * The server accepted a female user's message, so it now goes out through the IM client with
     * its extras.
     */
    @Override
    public void onFemaleSendMsgSuccess(ImChatBean chatBean) {
        sendChat(chatBean, chatBean.getExtrasMap());

    }

    /**
     * As in `onChatFailed`, 512 shows the content-violation toast; any other code shows the
     * server's message.
     */
    @Override
    public void onFemaleSendMsgFailure(int code, String errorMsg, ImChatBean imBean) {
        if (code == 512) {
            ToastUtils.showShort("您的聊天内容涉嫌违规，请修改后发送");
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

    /**
     * 收到游戏的邀请回复
     */
    public GameMsgReceiver.GameInviteRspback gameInviteCallback = new GameMsgReceiver.GameInviteRspback() {
        @Override
        public void onGameInviteRsp(int code) {
            if (code == 0) {
                if (BaseAppManager.getInstance().getTopActivity() != getActivity()) {
                    return;
                }
                InviteGomokuBean bean = new InviteGomokuBean();
                bean.setLeftAvatar(UserManager.getAvatar());
                bean.setLeftNickname(UserManager.getUserName());
                P2PMsgAct act = (P2PMsgAct) getActivity();
                if (act.userDetail != null) {
                    bean.setRightAvatar(act.userDetail.getAvatar());
                    bean.setRightNickname(act.userDetail.getNickname());
                    bean.setInviteeId(imId);
                }
                gomokuDialog = BattleGomokuDialog.newInstance(1, bean);
                gomokuDialog.show(getChildFragmentManager(), "BattleGomokuDialog");
            } else {
                ToastUtils.showShort("邀请失败");
            }
        }
    };

    /**
     * 收到游戏的邀请回应
     */
    public GameMsgReceiver.GameAnswerReqback gameAnswerCallback = new GameMsgReceiver.GameAnswerReqback() {
        @Override
        public void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE type) {
            if (BaseAppManager.getInstance().getTopActivity() == getActivity()) {
                if (type == GameScene.GAME_ANSWER_TYPE.REFUSE) {
                    ToastUtils.showShort("对方已拒绝");
                    if (gomokuDialog != null) {
                        gomokuDialog.dismissAllowingStateLoss();
                    }
                }
            }
        }
    };

    /**
     * Receives `SendEvent`s posted from `sendChat`, `sendMsgToServer` and elsewhere. Without a
     * thread mode the subscriber runs on the poster's thread. The `Single` hops through the IO
     * scheduler and back to the main thread, so the append always runs on the UI thread. Beans for
     * other peers are ignored.
     */
    @Subscribe
    public void sendEvent(final SendEvent event) {
        Single.just(event.getImChatBean())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ImChatBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ImChatBean imChatBean) {
                        ImChatBean chatBean = event.getImChatBean();
                        if (chatBean.getTargetId() == imId) {
                            appendData(false, chatBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 接收通知-对战开始
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStartNotifyEvent(GameStartEvent event) {
        if (gomokuDialog != null) {
            gomokuDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 接收通知-对战结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent event) {
        if (gomokuDialog != null) {
            gomokuDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 购物付款
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingPayEvent(ShoppingPayEvent event) {
        if (event.getTargetId() == imId) {
            List<ImChatBean> list = adapter.getData();
            for (ImChatBean chatBean : list) {
                if (event.getSn() == 0) {
                    continue;
                }
                if (chatBean.getSequenceNumber() == event.getSn()) {
                    ShoppingAttachment shoppingAttachment = new ShoppingAttachment(chatBean.getAttach());
                    shoppingAttachment.setState(1);
                    String s = shoppingAttachment.toJson(false);
                    chatBean.setAttach(s);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the fragment through a `WeakReference`, so messages queued on the handler do not keep
     * the fragment reachable. Once the fragment is collected, incoming messages are dropped.
     */
    public static class WeakRefHandler extends Handler {
        public WeakReference<P2PMsgFg> fgRef;

        public WeakRefHandler(P2PMsgFg fg) {
            fgRef = new WeakReference<>(fg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            P2PMsgFg fg = fgRef.get();
            if (fg != null) {
                fg.handleFgMessage(msg);
            }
        }
    }

    /**
     * Stops any playing voice message when the screen is paused, so audio does not continue in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        PriMessageAudioControl.getInstance(getActivity()).stopAudio();
    }

    @Override
    public void onInitLazyData() {

    }

}
