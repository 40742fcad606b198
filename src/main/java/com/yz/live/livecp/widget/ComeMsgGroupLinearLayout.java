/*
 * Shows room-entry messages one at a time in a single reused row that slides in from the right
 * edge of the screen. enqueueMessage either displays a message at once or, while a display cycle
 * is running, adds it to the synchronized messageQueue. displayMessage styles the row by user
 * level and builds its text as a Spanny; the first display of a cycle starts the slide-in, and its
 * end launches drainQueue on an RxJava io thread. drainQueue posts each queued message back to the
 * UI thread to replace the row's content. After an idle wait it hides the row, clears animating
 * and tells the ShowLisener the cycle ended.
 */
package com.yz.live.livecp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.utils.YzImageHelper;
import com.yz.live.yequ.R;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 进场消息展示
 */
public class ComeMsgGroupLinearLayout extends LinearLayout {

    /**
     * 展示结束时记录的控件高度
     */
    public int viewHeight = 0;

    /**
     * Filled by enqueueMessage while animating is true and emptied from the front by drainQueue on
     * an io thread, so messages appear in arrival order; the synchronized wrapper covers access
     * from both threads.
     */
    public List<MessageBean> messageQueue = Collections.synchronizedList(new ArrayList<>());

    /**
     * 为 true 时队列空闲等待较短（15 次轮询，否则 25 次）
     */
    public boolean fastMode = true;

    /**
     * Receives the bean of the message whose text was tapped; while it is null, taps do nothing.
     */
    public ContentClickListener contentClickListener;

    /**
     * The single row, inflated on the first display and reused for every message; later messages
     * overwrite its views instead of adding rows.
     */
    public View itemView;

    /**
     * Chooses the text size: 0 gives 14.5sp and any other value gives 15sp.
     */
    public int type = 0;

    public ComeMsgGroupLinearLayout(Context context) {
        super(context);
    }

    public ComeMsgGroupLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ComeMsgGroupLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the shared row for one bean and, only when no cycle is running, starts the slide-in
     * that leads to drainQueue. It runs on the UI thread, called either directly from
     * enqueueMessage or through post from drainQueue.
     */
    private void displayMessage(final MessageBean bean) {
        YzLogUtils.log("粉丝牌5" + bean.getFansCardName() + "-->" + bean.getFansCardState());
        if (itemView == null) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.live_item_come_message, null, false);
        }
        if (imageHelper == null) {
            imageHelper = new YzImageHelper(getContext());
        }
        // The observer is replaced on every call, so only the latest bean reacts when an image
        // finishes loading; if that image's name equals its medal image, the same bean is rendered
        // again.
        imageHelper.setObserver(new YzImageHelper.ImageObserver() {
            @Override
            public void imageChange(final String imageName) {
                String medalImg = bean.getMedalImg();
                if (!TextUtils.isEmpty(medalImg) && medalImg.equals(imageName)) {
                    displayMessage(bean);
                }
            }
        });
        ComeMsgLinearlayout root = itemView.findViewById(R.id.ll_root);
        ImageView effectRight = itemView.findViewById(R.id.iv_effect_right);
        ImageView effectLeft = itemView.findViewById(R.id.iv_effect_left);
        ImageView effectLeft2 = itemView.findViewById(R.id.iv_effect_left2);
        TextView content = itemView.findViewById(R.id.tv_content);
        // Users below level 35 with privilege 1 get the level-35 look: both effect images, no
        // background, 35 passed to root.setLevel and no left padding.
        if (bean.getLevel() < 35 && bean.getPrivilege() == 1) {
            effectLeft.setVisibility(VISIBLE);
            effectLeft2.setVisibility(GONE);
            root.setBackground(null);
            root.setLevel(35);
            effectRight.setVisibility(VISIBLE);
            root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(9), SizeUtils.dp2px(4));
        } else {
            // Level tiers: below 35 is plain with symmetric 9dp padding; 35 to 49 shows the effect
            // images over root's level; 50 to 185 uses a left image plus a matching right
            // background, stepping at 70, 100, 130 and 160; 186 and above uses one full
            // background. For example, level 120 falls in the 100 to 129 tier and gets the lv4
            // pair. The image tiers use 68dp right padding to keep the text clear of the artwork.
            if (bean.getLevel() < 35) {
                effectLeft.setVisibility(GONE);
                effectLeft2.setVisibility(GONE);
                root.setBackground(null);
                root.setLevel(bean.getLevel());
                root.setPadding(SizeUtils.dp2px(9), SizeUtils.dp2px(4), SizeUtils.dp2px(9), SizeUtils.dp2px(4));
                effectRight.setVisibility(GONE);
            } else if (bean.getLevel() < 50) {
                effectLeft2.setVisibility(GONE);
                root.setLevel(bean.getLevel());
                root.setBackground(null);
                root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(9), SizeUtils.dp2px(4));
                effectLeft.setVisibility(VISIBLE);
                effectRight.setVisibility(VISIBLE);
            } else if (bean.getLevel() < 70) {
                effectLeft2.setVisibility(VISIBLE);
                effectLeft2.setImageResource(R.mipmap.enter_lv2_left);
                root.setBackgroundResource(R.mipmap.enter_lv2_right);
                root.setLevel(0);
                root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(68), SizeUtils.dp2px(4));
                effectLeft.setVisibility(GONE);
                effectRight.setVisibility(VISIBLE);
            } else if (bean.getLevel() < 100) {
                effectLeft2.setVisibility(VISIBLE);
                effectLeft2.setImageResource(R.mipmap.enter_lv3_left);
                root.setBackgroundResource(R.mipmap.enter_lv3_right);
                root.setLevel(0);
                root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(68), SizeUtils.dp2px(4));
                effectLeft.setVisibility(GONE);
                effectRight.setVisibility(VISIBLE);
            } else if (bean.getLevel() < 130) {
                effectLeft2.setVisibility(VISIBLE);
                root.setLevel(0);
                effectLeft2.setImageResource(R.mipmap.enter_lv4_left);
                root.setBackgroundResource(R.mipmap.enter_lv4_right);
                root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(68), SizeUtils.dp2px(4));
                effectLeft.setVisibility(GONE);
                effectRight.setVisibility(VISIBLE);
            } else if (bean.getLevel() < 160) {
                effectLeft2.setVisibility(VISIBLE);
                effectLeft2.setImageResource(R.mipmap.enter_lv5_left);
                root.setBackgroundResource(R.mipmap.enter_lv5_right);
                root.setLevel(0);
                root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(68), SizeUtils.dp2px(4));
                effectLeft.setVisibility(GONE);
                effectRight.setVisibility(VISIBLE);
            } else if (bean.getLevel() < 186) {
                effectLeft2.setVisibility(VISIBLE);
                effectLeft2.setImageResource(R.mipmap.enter_lv6_left);
                root.setBackgroundResource(R.mipmap.enter_lv6_right);
                root.setLevel(0);

                root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(68), SizeUtils.dp2px(4));

                effectLeft.setVisibility(GONE);
                effectRight.setVisibility(VISIBLE);
            } else {
                // Level 186 and above; unlike the earlier tiers, this branch does not call
                // root.setLevel.
                effectLeft2.setVisibility(GONE);
                root.setBackgroundResource(R.mipmap.enter_lv7);
                root.setPadding(0, SizeUtils.dp2px(4), SizeUtils.dp2px(68), SizeUtils.dp2px(4));
                effectLeft.setVisibility(VISIBLE);
                effectRight.setVisibility(VISIBLE);
            }
        }
        if (type == 0) {
            content.setTextSize(14.5f);
        } else {
            content.setTextSize(15.0f);
        }
        // The text is built in a fixed order: level icon, guard or fan-club label, noble title,
        // coloured user name, mount text and coloured message.
        Spanny messageSpan = new Spanny();
        appendLevelIcon(messageSpan, bean.getLevel(), bean.isRobot());

        appendGuardBadge(bean.getGuardType(), bean.getFansCardState(), messageSpan);

        // Default colours: the name uses common_color_fff37e and the message uses white; below
        // level 35 both stay unchanged.
        int nameColor = ContextCompat.getColor(getContext(), R.color.common_color_fff37e);
        int msgColor = ContextCompat.getColor(getContext(), R.color.common_color_white);
        // Level colours apply when level privilege is open or the user is not a noble: levels 35
        // to 99 use the fff37e resource for both parts, and 100 and above use white for both. A
        // noble without open privilege keeps the default message colour but gets the fixed name
        // colour.
        if (bean.isLevelPrivilegeOpen() || !NobleUtil.isNoble(bean.getNobilityId())) {
            if (bean.getLevel() >= 35 && bean.getLevel() < 100) {
                nameColor = ContextCompat.getColor(getContext(), R.color.common_color_fff37e);
                msgColor = ContextCompat.getColor(getContext(), R.color.common_color_fff37e);
            } else if (bean.getLevel() >= 100) {
                nameColor = ContextCompat.getColor(getContext(), R.color.common_color_white);
                msgColor = ContextCompat.getColor(getContext(), R.color.common_color_white);
            }
        } else {
            nameColor = Color.parseColor("#95FFFF");
        }
        // Nulls are replaced with empty strings in the bean itself, so a later re-display from the
        // image observer sees the same values.
        if (bean.getUserName() == null) bean.setUserName("");
        if (bean.getMsg() == null) bean.setMsg("");
        // The noble title appears only for nobilityId 2 or higher, and the mount text only when a
        // horse effect name is set.
        messageSpan
                .append(bean.getNobilityId() >= 2 ? NobleUtil.getNobleName(bean.getNobilityId()) + "贵族" : "")
                .append(bean.getUserName(), new ForegroundColorSpan(nameColor))
                .append(!TextUtils.isEmpty(bean.getHorseEffectName()) ? "驾驶" + bean.getHorseEffectName() : "")
                .append(bean.getMsg(), new ForegroundColorSpan(msgColor));

        content.setText(messageSpan);

        // Each display installs a new listener that captures its own bean, so a tap reports the
        // message currently shown.
        content.setOnClickListener(view -> {
            if (contentClickListener != null) {
                contentClickListener.click(bean);
            }
        });
        itemView.setVisibility(VISIBLE);

        // The row is added only once; later calls refresh its content and make it visible again
        // after hideChildren hid it at the end of the previous cycle.
        if (getChildCount() == 0) {
            addView(itemView);
        }
        // animating stays true until drainQueue's idle step, so messages shown during a cycle swap
        // in without sliding again.
        if (!animating) {
            animating = true;
            // Moves the row from one screen width off to the right back to 0 over 750 ms.
            translationAnimator = ObjectAnimator.ofFloat(itemView, "translationX", ScreenUtils.getScreenWidth(), 0F);
            translationAnimator.setDuration(750);
            translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The drain sleeps between polls, so it runs on an io thread instead of the UI
                    // thread that delivers onAnimationEnd.
                    Completable.fromAction(() -> drainQueue()).subscribeOn(Schedulers.io())
                            .subscribe();
                }
            });
            translationAnimator.start();
        }
    }

    /**
     * Hides the children instead of removing them, so the reused row keeps its place.
     */
    private void hideChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            this.getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    /**
     * Runs on a background thread. It waits 500 ms so the current message stays up, then polls the
     * queue every 100 ms, up to 15 times in fast mode or 25 otherwise. A found message is posted
     * to the UI thread, and the wait restarts through a nested call. If the queue stays empty, the
     * idle end comes after about 500 + 15 × 100 = 2000 ms in fast mode, or 3000 ms otherwise.
     */
    private void drainQueue() {
        try {
            Thread.sleep(500);
            int count = fastMode ? 15 : 25;
            for (int countIndex = 0; countIndex < count; countIndex++) {
                if (messageQueue.size() > 0) {
                    MessageBean msg = messageQueue.remove(0);
                    post(() -> displayMessage(msg));
                    drainQueue();
                    return;
                } else {
                    Thread.sleep(100);
                }
            }
            // The idle step is posted because it touches views and listener state on the UI
            // thread.
            post(() -> {
                // A message may have arrived after the last check, so draining resumes for it.
                if (messageQueue.size() > 0) {
                    Completable.fromAction(() -> drainQueue()).subscribeOn(Schedulers.io())
                            .subscribe();
                    return;
                }
                // Only the first finished cycle records the height; later cycles keep that value.
                if (viewHeight == 0) {
                    viewHeight = getHeight();
                }
                // showing is cleared only when a listener is set, matching enqueueMessage, which
                // sets it only in that case.
                if (showListener != null) {
                    showing = false;
                    showListener.showEnd();
                }
                hideChildren();
                // Clearing animating last lets the next enqueueMessage display directly and start
                // a new slide-in.
                animating = false;
            });
        } catch (InterruptedException e) {
            // An interrupt ends this pass without running the idle step.
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by displayMessage and released on detach; it supplies drawables for
     * appendImage and notifies the observer set in displayMessage.
     */
    public YzImageHelper imageHelper;

    /**
     * Appends the image for imageUrl, scaled to 18dp, in place of one space. It returns false and
     * leaves the text unchanged when the URL is empty, no helper exists yet or the drawable is not
     * available.
     */
    private boolean appendImage(Spanny spanny, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) return false;
        if (imageHelper != null) {
            Drawable drawable = imageHelper.getDrawable(imageUrl);
            if (drawable != null) {
                // The returned array is used as width, then height, for the bounds.
                int[] imageSize = YzImageHelper.getScaledSize(drawable, SizeUtils.dp2px(18f));
                drawable.setBounds(0, 0, imageSize[0], imageSize[1]);
                spanny.append(" ", new CenterAlignImageSpan(drawable));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 默认勋章
     */
    private boolean appendDefaultMedal(Spanny spanny) {
        // The drawable is sized to its intrinsic bounds and appended over empty text.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.live_ic_medal_qian_li_gu);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spanny.append("", new CenterAlignImageSpan(drawable));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 守护标识
     */
    private void appendGuardBadge(int guard, int fans, Spanny spanny) {
        // Guard values 1, 2 and 3 append their guard labels. Any other value falls back to the
        // fan-club label when fans is 1, and otherwise appends nothing. For example, guard 0 with
        // fans 1 gives the fan-club label, while guard 2 with fans 1 gives only the gold guard
        // label.
        switch (guard) {
            case 1:
                spanny.append("白银守护");
                break;
            case 2:
                spanny.append("黄金守护");
                break;
            case 3:
                spanny.append("钻石守护");
                break;
            default:
                if (fans == 1) {
                    spanny.append("粉丝团成员");
                }
                break;
        }
    }

    /**
     * Appends the level badge from LevelUtils at size 16, with isRobot passed through; it is drawn
     * over one space and centred by CenterAlignImageSpan.
     */
    private void appendLevelIcon(Spanny spanny, int level, boolean isRobot) {
        Drawable drawable = LevelUtils.createUserLevelBitmapDrawable(getContext(), level, isRobot, 16F);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spanny.append(" ", new CenterAlignImageSpan(drawable));
    }

    /**
     * Guard 2 gets the room-manager icon. Guard 3 gets a super-manager icon chosen by type 1 to 3,
     * and any other type falls back to the type-2 icon. Any other guard appends nothing and
     * returns false.
     */
    private boolean appendManagerIcon(Spanny spanny, int guard, int type) {
        Drawable drawable = null;
        switch (guard) {
            case 2: // 房管
                drawable = getResources().getDrawable(R.drawable.room_ic_comment_room_manager);
                break;
            case 3: // 超管
                switch (type) {
                    case 1:
                        drawable = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type1);
                        break;
                    case 2:
                        drawable = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type2);
                        break;
                    case 3:
                        drawable = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type3);
                        break;
                    default:
                        drawable = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type2);
                        break;
                }
                break;
            default:
                break;
        }

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spanny.append(" ", new CenterAlignImageSpan(drawable));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Entry point for new messages. While no cycle is running, the message shows at once and
     * starts the slide-in; otherwise it waits in messageQueue for drainQueue. In both cases
     * startShow is called when a listener is set, so it fires once per message, not once per
     * cycle.
     */
    public void enqueueMessage(MessageBean bean) {
        if (!animating) {
            if (showListener != null) {
                showing = true;
                showListener.startShow();
            }
            displayMessage(bean);
        } else {
            if (showListener != null) {
                showing = true;
                showListener.startShow();
            }
            messageQueue.add(bean);
        }
    }

    /**
     * Kept so onDetachedFromWindow can cancel it; a new animator replaces it at the start of each
     * cycle.
     */
    public ObjectAnimator translationAnimator;
    /**
     * True from the start of a slide-in until drainQueue's idle step; it decides whether
     * enqueueMessage displays or queues.
     */
    public boolean animating;

    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void setFastMode(boolean fastMode) {
        this.fastMode = fastMode;
    }

    /**
     * Android's cancel also delivers onAnimationEnd, so a drain pass may still start; with
     * showListener cleared here, its idle step skips showEnd.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        YzLogUtils.log("解除注销");

        if (imageHelper != null) {
            imageHelper.release();
        }
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
        showListener = null;
    }

    public interface ContentClickListener {
        void click(MessageBean bean);
    }

    public void setContentClickListener(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * Told when messages start showing, and told once more when the queue has stayed empty through
     * the idle wait.
     */
    public ShowLisener showListener;

    public void setShowLisener(ShowLisener showLisener) {
        this.showListener = showLisener;
    }

    public interface ShowLisener {
        void startShow();

        void showEnd();
    }

    public void setType(int type) {
        this.type = type;
    }
}
