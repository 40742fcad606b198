/*
 * Binds one chat message row in the private-message list and supplies a shared layout that
 * subclasses fill with their own content. convert stores the row view, context and message, then
 * calls inflate to look up the common views and add the subclass content layout to the content
 * container. It then calls refresh to set the avatar, time line, read label, click and long-click
 * listeners and bubble alignment, with the subclass's bindContentView last. Subclasses give the
 * content layout id, the view lookup and the binding, and may override the hooks for bubble
 * backgrounds, clicks, centring and avatar display. An audio attachment can be downloaded on an IO
 * thread and saved to a file, its local path written back into the stored message, and the item
 * click then replayed on the main thread.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.example.imuikit.R;
import com.dalmelia.impl.ImUIKitImpl;
import com.dalmelia.storage.ChatBeanDb;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.adapter.PriMsgAdapter;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;
import com.dalmelia.ui.primsg.holder.BaseViewHolder;
import com.dalmelia.ui.primsg.holder.RecyclerViewHolder;
import com.dalmelia.utils.MsgTimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.oss.OssConfig;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.PathUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.ResponseBody;

public abstract class PriMsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, ImChatBean> {

    /**
     * Reassigned on every convert, so on a recycled holder these always hold the latest bound
     * item; every setter and subclass reads them.
     */
    public Context context;
    public ImChatBean message;


    public TextView timeTextView;
    public ImageView leftBadge;
    public RoundedImageView avatarLeft;
    public RoundedImageView avatarRight;
    // 内容区域
    public FrameLayout contentContainer;
    public TextView readReceiptTextView;

    public View view;
    public BaseMultiItemFetchLoadAdapter adapter;
    /**
     * Holds the listener that the latest refresh put on the content container; a new one is
     * created on each bind.
     */
    public View.OnLongClickListener longClickListener;

    public PriMsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }


    @Override
    public void convert(BaseViewHolder holder, ImChatBean item, int position, boolean isScrolling) {
        // These assignments must come first, because findViewById and every setter called by
        // inflate and refresh read view, context and message.
        view = holder.getConvertView();
        context = holder.getContext();
        message = item;
        inflate();
        refresh();
        bindHolder(holder);
    }


    // 初始化 View
    public final void inflate() {
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        leftBadge = findViewById(R.id.iv_badge);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        // 内容容器
        contentContainer = findViewById(R.id.message_item_content);
        readReceiptTextView = findViewById(R.id.textViewAlreadyRead);
        // Recycled row views keep their children, so the content layout is inflated only into an
        // empty container; inflating again would stack a second copy. inflateContentView still
        // runs each time to resolve the subclass fields against the existing views.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        inflateContentView();
    }

    /**
     * 刷新
     */
    public final void refresh() {
        // bindContentView runs last, so subclass binding sees the listeners, gravity and
        // background already set and can change them.
        setHeadImageView();
        setTimeTextView();
        setStatus();

        setOnClickListener();
        setLongClickListener();
        setContent();
        setReadReceipt();

        bindContentView();
    }

    /**
     * To refresh current item only
     */
    public void refreshCurrentItem() {
        // message is null until the first convert, and refresh dereferences it throughout.
        if (message != null) {
            refresh();
        }
    }

    public void bindHolder(BaseViewHolder holder) {
    }

    private void setReadReceipt() {
    }

    private void setTimeTextView() {
        // The adapter decides per message whether the time line shows; getTime is treated as
        // seconds and multiplied by 1000L to get milliseconds in a long.
        if (getMsgAdapter().isVisible(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            String time = MsgTimeUtils.formatMsgTime(message.getTime() * 1000L, false);
            // A time of 0 formats to a 1970 date, so the current time is shown in its place
            // instead.
            if (time.contains("1970")) {
                time = MsgTimeUtils.formatMsgTime(System.currentTimeMillis(), false);
                timeTextView.setText(time);
            } else {
                timeTextView.setText(time);
            }
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Received messages use the left avatar and sent ones the right, and the other avatar is
     * always hidden. A middle item or isShowHeadImage returning false hides both avatars and the
     * badge. A received message shows the adapter's badge URL unless badges are hidden, and a
     * built-in icon when the target id equals the service id. A sent message shows the current
     * user's avatar.
     */
    private void setHeadImageView() {
        RoundedImageView showAvatarView = null;
        RoundedImageView hiddenAvatarView = null;
        if (isReceivedMessage()) {
            showAvatarView = avatarLeft;
        } else {
            showAvatarView = avatarRight;
        }
        if (isReceivedMessage()) {
            hiddenAvatarView = avatarRight;
        } else {
            hiddenAvatarView = avatarLeft;
        }

        hiddenAvatarView.setVisibility(View.GONE);
        if (!isShowHeadImage()) {
            showAvatarView.setVisibility(View.GONE);
            leftBadge.setVisibility(View.GONE);
        } else {
            if (isMiddleItem()) {
                showAvatarView.setVisibility(View.GONE);
                leftBadge.setVisibility(View.GONE);
            } else {
                if (isReceivedMessage()) {
                    showAvatarView.setVisibility(View.VISIBLE);
                    if (!UserManager.isBadgeHidden()) {
                        leftBadge.setVisibility(View.VISIBLE);
                        String url = ((PriMsgAdapter) adapter).getFooterText();
                        // A null URL is passed as an empty string; the transparent placeholder and
                        // error drawables leave the badge blank when nothing loads.
                        Glide.with(context).load(url == null ? "" : url).error(R.color.transparent).placeholder(R.color.transparent).into(leftBadge);
                    } else {
                        leftBadge.setVisibility(View.GONE);
                    }


                    if (message.getTargetId() == UserManager.getKfId()) {
                        //客服
                        showAvatarView.setImageResource(R.mipmap.ic_kefu_header);
                    } else {
                        // The adapter's getUserId value is loaded as the avatar image URL.
                        String url = ((PriMsgAdapter) adapter).getUserId();
                        Glide.with(context).load(url).error(R.color.gray7).placeholder(R.color.gray7).into(showAvatarView);
                    }
                } else {
                    showAvatarView.setVisibility(View.VISIBLE);
                    leftBadge.setVisibility(View.GONE);
                    Glide.with(context).load(UserManager.getAvatar()).error(R.color.gray7).placeholder(R.color.gray7).into(showAvatarView);
                }
            }
        }
    }

    private void setStatus() {
        if (message.getState() != 1) {
            readReceiptTextView.setVisibility(View.GONE);
        } else {
            readReceiptTextView.setVisibility(View.GONE);
        }
    }

    private void setOnClickListener() {
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // Only the left avatar, the sender of received messages, gets this listener; fast repeated
        // taps are dropped before the session listener is told.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckClickUtils.isFastTap()) {
                    ImUIKitImpl.getSessionEventListener().onAvatarClicked(context, message);
                }
            }
        };
        avatarLeft.setOnClickListener(listener);
    }

    private void setLongClickListener() {
        // When the subclass's onItemLongClick returns true, the listener returns false at once and
        // never calls the adapter listener. Otherwise it forwards the container, row and message
        // to the adapter's event listener if one is set, and consumes the event.
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (onItemLongClick()) {
                    return false;
                }
                if (getMsgAdapter().getViewHolderEventListener() != null) {
                    getMsgAdapter().getViewHolderEventListener().onViewHolderLongClick(contentContainer, view, message);
                    return true;
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);
    }

    private void setContent() {
        // When the bubble is hidden and the item is not a middle item, gravity and background are
        // left as they are. Middle items are centred with no background change. Others align left
        // or right by sender and take the matching bubble background.
        if (!isShowBubble() && !isMiddleItem()) {
            return;
        }

        if (isMiddleItem()) {
            setGravity(contentContainer, Gravity.CENTER);
        } else {
            if (isReceivedMessage()) {
                setGravity(contentContainer, Gravity.LEFT);
                contentContainer.setBackgroundResource(leftBackground());
            } else {
                setGravity(contentContainer, Gravity.RIGHT);
                contentContainer.setBackgroundResource(rightBackground());
            }
        }
    }

    //设置控件按钮 居左 居中 居右
    public void setGravity(View view, int which) {
        // The view's parent must be a ConstraintLayout or the cast fails. The bias maps left to 0,
        // right to 1 and centre to 0.5, and any other value falls to the centre case.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        switch (which) {
            case Gravity.CENTER:
            default:
                lp.horizontalBias = 0.5f;
                break;
            case Gravity.LEFT:
                lp.horizontalBias = 0;
                break;
            case Gravity.RIGHT:
                lp.horizontalBias = 1;
                break;
        }
        view.setLayoutParams(lp);
    }

    /**
     * 用RelativeLayout布局参数设置位置
     *
     * @param view  要修改参数的view
     * @param which 左中右 {@link Gravity#LEFT} {@link Gravity#RIGHT} {@link Gravity#CENTER}
     */
    public void setFrameGravity(View view, int which) {
        // Fresh wrap-content params replace the existing ones, so earlier margins and rules are
        // dropped. Every case also centres vertically, and the rules only act if the parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (which) {
            case Gravity.CENTER:
            default:
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case Gravity.LEFT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case Gravity.RIGHT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
        }
        view.setLayoutParams(lp);
    }


    /**
     * Each given view must already have layout params, which are changed in place and applied
     * again.
     */
    public void setLayoutParams(int width, int height, View... views) {
        ViewGroup.LayoutParams params;
        for (View view : views) {
            params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }


    public boolean shouldDisplayNick() {
        return false;
    }

    /**
     * @return 显示已读标记
     */
    public boolean shouldDisplayReceipt() {
        return true;
    }

    /**
     * Checked by setContent: returning false skips bubble gravity and background unless the item
     * is a middle item.
     */
    public boolean isShowBubble() {
        return true;
    }

    /**
     * A middle item is centred by setContent and shows no avatar or badge.
     */
    public boolean isMiddleItem() {
        return false;
    }

    public boolean isShowHeadImage() {
        return true;
    }

    /**
     * Called on every bind after the content layout is present, to resolve subclass view fields.
     */
    public abstract void inflateContentView();

    public abstract void bindContentView();

    /**
     * Used only when the content container is still empty, so a holder should return one fixed
     * layout.
     */
    public abstract int getContentResId();

    /**
     * Passed to setBackgroundResource, where 0 removes the container background.
     */
    public int leftBackground() {
        return 0;
    }

    public int rightBackground() {
        return 0;
    }


    /**
     * Called when the content container is clicked and after an audio download completes.
     */
    public void onItemClick() {
    }

    public boolean onItemLongClick() {
        return false;
    }

    /**
     * The unchecked cast means a wrong target type fails with ClassCastException at the caller's
     * assignment; the search covers the whole row, not just the content container.
     */
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * The adapter passed to the constructor must be a PriMsgAdapter, or this cast and the ones in
     * setHeadImageView fail.
     */
    public final PriMsgAdapter getMsgAdapter() {
        return (PriMsgAdapter) adapter;
    }

    public boolean isReceivedMessage() {
        return !message.isFromMine();
    }


    /**
     * 音频附件 下载
     */
    public void downloadAudioAttachment() {
        // Messages with an empty attach download nothing. Errors are ignored without any message.
        // writeResponseBodyToDisk's result is not checked, so onNext runs even when writing
        // failed.
        if (!TextUtils.isEmpty(message.getAttach())) {
            AudioAttachment audioAttachment = new AudioAttachment(message.getAttach());

            CommonApiService api = ServiceFactory.createScalarsServiceAt(OssConfig.endpoint, CommonApiService.class);
            // The second observeOn keeps the disk write in doOnNext on an IO thread; only the
            // subscriber is moved to the main thread.
            api.download(audioAttachment.getUrl()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody body) throws Exception {
                    writeResponseBodyToDisk(body);
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ResponseBody value) {
                    // The click replay runs only while the context is an Activity that is not
                    // finishing.
                    if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                        onItemClick();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Copies the body in 4 KB chunks into a new file, then stores its absolute path in the
     * attachment and saves the re-serialized attach through ChatBeanDb. Returns true only after
     * that update. Returns false when the file cannot be created or an IOException occurs while
     * copying or closing.
     */
    public boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            InputStream is = null;
            OutputStream os = null;
            try {
                AudioAttachment audioAttachment = new AudioAttachment(message.getAttach());
                // A random UUID name means each download writes a new file, even for the same
                // message.
                File file = new File(PathUtils.getAudioPath() + File.separator + UUID.randomUUID().toString() + ".aac");
                if (FileUtils.createOrExistsFile(file)) {
                    byte[] fileReader = new byte[4096];
                    body.contentLength();
                    is = body.byteStream();
                    os = new FileOutputStream(file);
                    while (true) {
                        int read = is.read(fileReader);

                        if (read == -1) {
                            break;
                        }
                        os.write(fileReader, 0, read);
                    }
                    os.flush();
                    JSON.parseObject(message.getAttach());
                    audioAttachment.setPath(file.getAbsolutePath());
                    message.setAttach(audioAttachment.toJson(false));
                    new ChatBeanDb().update(message);
                    return true;
                } else {
                    body.close();
                    return false;
                }
            } catch (IOException e) {
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

}
