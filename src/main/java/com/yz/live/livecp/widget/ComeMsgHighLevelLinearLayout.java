/*
 * Shows message banners one at a time. enqueueMessage binds a message at once when nothing is on
 * screen; otherwise it queues the message in cachedList. bindMessage styles one reused inflated
 * row by nobility and level, plays a matching SVGA background and sets the text. If no banner is
 * showing, it also slides the layout in from the right edge. When the slide ends, drainQueue runs
 * on an RxJava io thread: it polls cachedList and posts each message back to the UI thread through
 * the single shared Task. Once the queue stays empty, it removes the row and clears isShowing.
 */
package com.yz.live.livecp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.BackgroundDrawableSpan;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.utils.YzImageHelper;
import com.yz.live.yequ.R;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class ComeMsgHighLevelLinearLayout extends LinearLayout {
    public View itemView;
    public int type;
    /**
     * True from the moment bindMessage starts the slide-in until the final Task removes the row;
     * while true, enqueueMessage queues instead of binding and bindMessage skips a second
     * slide-in.
     */
    public boolean isShowing = false;
    public YzImageHelper imageHelper;
    public ShowLisener showListener;
    public ContentClickListener contentClickListener;
    public ObjectAnimator translateAnimator;
    /**
     * Written only while still 0, so it keeps the height from the first run that ended.
     */
    public int cachedHeight=0;
    /**
     * Synchronized because enqueueMessage adds to it while drainQueue removes from its head on an
     * io thread; messages come out in arrival order.
     */
    public List<MessageBean> cachedList= Collections.synchronizedList(new ArrayList<>());
    /**
     * Sets how long drainQueue waits for a new message before closing: 15 polls in quick mode, 25
     * otherwise, each 100 ms, after an initial 500 ms sleep.
     */
    public boolean isQuick = true;
    /**
     * Holds the latest drain subscription so onDetachedFromWindow can dispose it.
     */
    private Disposable drainDisposable;
    /**
     * One Runnable reused for every post from drainQueue; being a single instance, every pending
     * run can be dropped with one removeCallbacks(task).
     */
    public Task task=new Task();
    /**
     * Runs whatever listener was set last, so the UI-thread work is chosen by setTaskEndListener
     * before each post; a null listener makes run do nothing.
     */
    public static class Task implements Runnable{

        public TaskEndListener taskEndListener;

        private Task() {}

        private void setTaskEndListener(TaskEndListener endListener){
            taskEndListener=endListener;
        }
        @Override
        public void run() {
            if (taskEndListener!=null){
                taskEndListener.onTaskEnd();
            }
        }

        public interface TaskEndListener{
            void onTaskEnd();
        }
    }
    public ComeMsgHighLevelLinearLayout(Context context) {
        super(context);

    }

    public ComeMsgHighLevelLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public ComeMsgHighLevelLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebinds the single reused itemView, so each call overwrites the previous message's images,
     * margins, colors, text and click target; only the first call of a run starts the slide-in.
     */
    private void bindMessage(MessageBean message) {
        YzLogUtils.logMessage("粉丝牌5" + message.getFansCardName() + "-->" + message.getFansCardState());
        if (itemView == null) {
            // Inflated once with no parent and kept across runs; removeAllViews at the end of a
            // run only detaches it, and it is added again below when the layout is empty.
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.live_item_come_message2, null,false);
        }
        if (imageHelper == null) {
            imageHelper = new YzImageHelper(getContext());
        }
        // Replaced on every bind, so only the current message reacts: when the helper reports that
        // this message's medal image URL has loaded, the whole row is bound again.
        imageHelper.setObserver(new YzImageHelper.ImageObserver() {
            @Override
            public void imageChange(String url) {
                String medalImg = message.getMedalImg();
                if (!TextUtils.isEmpty(medalImg) && medalImg.equals(url)) {
                    bindMessage(message);
                }
            }
        });

        // Nobility wins over level: a valid nobility id takes the first branch below whatever the
        // level is.
        boolean isNoble=NobleUtil.isValidLevel(message.getNobilityId());
        SVGAImageView iv=itemView.findViewById(R.id.svga_high_level_bg);
        ImageView ivLow=itemView.findViewById(R.id.iv_low_level_bg);
        RoundedImageView riv=itemView.findViewById(R.id.riv_head);
        ImageView ivLevel=itemView.findViewById(R.id.iv_level);
        FrameLayout fl=itemView.findViewById(R.id.fl_content);
        TextView tv=itemView.findViewById(R.id.tv_content);
        ConstraintLayout cl=itemView.findViewById(R.id.cl_container);
        GlideApp.with(this).load(message.getHeaderImageOriginal()==null?"":message.getHeaderImageOriginal()).placeholder(R.mipmap.ic_default_header).into(riv);
        ConstraintLayout.LayoutParams rivLayoutParams= (ConstraintLayout.LayoutParams) riv.getLayoutParams();
        rivLayoutParams.leftMargin= SizeUtils.dp2px(isNoble ? 5 : 3);
        riv.setLayoutParams(rivLayoutParams);
        ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) fl.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParamsIvLevel= (ConstraintLayout.LayoutParams) ivLevel.getLayoutParams();
        ivLevel.setImageDrawable(LevelUtils.createEffectLevelDrawable(isNoble,message.getLevel(),message.getPrivilege(),message.isRobot()));
        // The container is 40dp tall unless the noble branch raises it to 60dp; the params are
        // applied again after the branches.
        ViewGroup.LayoutParams layoutParamsClContainer = cl.getLayoutParams();
        layoutParamsClContainer.height = SizeUtils.dp2px(40);
        // Default asset; the privileged low-level branch keeps it because it sets no path of its
        // own. Example: level 20 with privilege 1 gets level_effect_50, a 5dp level-icon margin
        // and content at 69dp.
        String svgaPath = "anim/level_effect_50.svga";
        if (isNoble) {
            layoutParamsClContainer.height = SizeUtils.dp2px(60);
            ivLow.setVisibility(GONE);
            layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(3);
            layoutParams.leftMargin = SizeUtils.dp2px(80);
            tv.setTextColor(Color.parseColor("#ffffff"));
            iv.setVisibility(VISIBLE);
            svgaPath = "anim/noble_comming.svga";
        } else if (message.getLevel() < 35 && message.getPrivilege() == 1) {
            if(message.getLevel() < 10){
                layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(10);
            }else{
                layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(5);
            }
            ivLow.setVisibility(VISIBLE);
            layoutParams.leftMargin = SizeUtils.dp2px(69);
            tv.setTextColor(Color.parseColor("#FDF36D"));
            //特效
            iv.setVisibility(VISIBLE);
        } else if (message.getLevel() < 35) {
            // Levels under 35 without privilege 1 get only the static background image and no
            // SVGA.
            ivLow.setVisibility(VISIBLE);
            layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(3);
            layoutParams.leftMargin = SizeUtils.dp2px(51);
            tv.setTextColor(Color.parseColor("#FDF36D"));
            ivLow.setImageResource(R.mipmap.live_ic_effect_bg_35_49);
            //特效
            iv.setVisibility(GONE);
            // An empty path skips the decode block below.
            svgaPath = "";
        } else if (message.getLevel() < 50) {
            // From 35 up, each tier has its own asset: 35 to 49 uses level_effect_50, 50 to 69
            // level_effect_70, 70 to 99 level_effect_100, 100 to 129 level_effect_130, 130 to 159
            // level_effect_160, and 160 or more level_effect_186.
            ivLow.setVisibility(GONE);
            layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(5);
            tv.setTextColor(Color.parseColor("#FDF36D"));
            layoutParams.leftMargin = SizeUtils.dp2px(69);
            iv.setVisibility(VISIBLE);
            svgaPath = "anim/level_effect_50.svga";
        } else if (message.getLevel() < 70) {
            ivLow.setVisibility(GONE);
            ivLow.setVisibility(GONE);
            layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(5);
            tv.setTextColor(Color.parseColor("#FDF36D"));
            layoutParams.leftMargin = SizeUtils.dp2px(69);
            iv.setVisibility(VISIBLE);
            svgaPath = "anim/level_effect_70.svga";
        } else if (message.getLevel() < 100) {
            ivLow.setVisibility(GONE);
            ivLow.setVisibility(GONE);
            layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(8);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            layoutParams.leftMargin = SizeUtils.dp2px(69);
            iv.setVisibility(VISIBLE);
            svgaPath = "anim/level_effect_100.svga";
        } else if (message.getLevel() < 130) {
            ivLow.setVisibility(GONE);
            layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(8);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            layoutParams.leftMargin = SizeUtils.dp2px(69);
            iv.setVisibility(VISIBLE);
            svgaPath = "anim/level_effect_130.svga";
        } else if (message.getLevel() < 160) {
            ivLow.setVisibility(GONE);
            layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(8);
            layoutParams.leftMargin = SizeUtils.dp2px(69);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            iv.setVisibility(VISIBLE);
            svgaPath = "anim/level_effect_160.svga";
        } else {
            ivLow.setVisibility(GONE);
            // Only level exactly 200 gets the 4dp level-icon margin; every other level of 160 or
            // more gets 8dp.
            if(message.getLevel() == 200){
                layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(4);
            }else{
                layoutParamsIvLevel.leftMargin = SizeUtils.dp2px(8);
            }
                layoutParams.leftMargin = SizeUtils.dp2px(69);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            iv.setVisibility(VISIBLE);
            svgaPath = "anim/level_effect_186.svga";
        }
        // The params were changed in place; setting them again requests the relayout that applies
        // the new height.
        cl.setLayoutParams(layoutParamsClContainer);

        if (!TextUtils.isEmpty(svgaPath)){
            // The previous message's animation is stopped before the new asset is decoded, so the
            // old one does not keep playing meanwhile.
            iv.stopAnimation();
            iv.clearAnimation();
            SVGAParser parser = new SVGAParser(getContext());
            // Decoding is asynchronous; onComplete builds the drawable and starts it, and onError
            // does nothing.
            parser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (iv != null) {
                        SVGADrawable drawable;
                        if (isNoble) {
                            // For nobles, the badge bitmap for the nobility id fills the image
                            // keyed "xuanzhuang" in the animation; ids outside 1 to 7 fall back to
                            // noble_ic_viscount.
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            int frontBagId = R.drawable.noble_ic_viscount;
                            switch (message.getNobilityId()) {
                                case 1:
                                    frontBagId = R.drawable.noble_ic_svga_viscount;
                                    break;
                                case 2:
                                    frontBagId = R.drawable.noble_ic_svga_count;
                                    break;
                                case 3:
                                    frontBagId = R.drawable.noble_ic_svga_marquis;
                                    break;
                                case 4:
                                    frontBagId = R.drawable.noble_ic_svga_duke;
                                    break;
                                case 5:
                                    frontBagId = R.drawable.noble_ic_svga_prince;
                                    break;
                                case 6:
                                    frontBagId = R.drawable.noble_ic_svga_king;
                                    break;
                                case 7:
                                    frontBagId = R.drawable.noble_ic_svga_emperor;
                                    break;
                                default:
                                    break;
                            }
                            dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), frontBagId), "xuanzhuang");
                            drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        } else {
                            drawable = new SVGADrawable(svgaVideoEntity);
                        }
                        iv.setImageDrawable(drawable);
                        iv.startAnimation();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
        // The content and level-icon margins set in the branches take effect only here.
        fl.setLayoutParams(layoutParams);
        ivLevel.setLayoutParams(layoutParamsIvLevel);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();

        // Type 0 forces 14sp text; other types keep the size from the layout.
        if (type == 0) {
            tv.setTextSize(14f);
        }

        Spanny spanny = new Spanny();
        // Null name and text are replaced on the bean itself, so a later bind of the same message
        // sees empty strings.
        if(message.getUserName() == null){
            message.setUserName("");
        }
        if(message.getMsg() == null){
            message.setMsg("");
        }
        // Text order: guard or fans-club label, user name, the horse-effect phrase when its name
        // is set, then the message.
        appendGuardBadge(message.getGuardType(), message.getFansCardState(), spanny);

        spanny
                .append(message.getUserName()).append(TextUtils.isEmpty(message.getHorseEffectName()) ? "" : "驾驶" + message.getHorseEffectName())
                .append(message.getMsg());

        tv.setText(spanny);
        // The listener captures this message, so a tap reports the one currently shown.
        tv.setOnClickListener(view -> {
            if (contentClickListener != null) {
                contentClickListener.click(message);
            }
        });
        // The row is added only when the layout is empty, which is at the first bind and after a
        // run ends with removeAllViews.
        if (getChildCount() == 0) {
            addView(itemView);
        }

        // Only the first message of a run slides in; messages bound by drainQueue replace the
        // content of the row already on screen.
        if (!isShowing){
            isShowing=true;
            // Starts off-screen at the screen width and settles 8dp from the left over 750 ms.
            translateAnimator= ObjectAnimator.ofFloat(this,"translationX",new float[]{ScreenUtils.getScreenWidth(),SizeUtils.dp2px(8)});
            translateAnimator.setDuration(750);
            translateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Draining starts only after the slide ends, and on an io thread so its sleeps
                    // do not block the UI.
                    drainDisposable = Completable.fromAction(() -> {
                       drainQueue();
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            });
            translateAnimator.start();
        }
    }

    /**
     * Runs on an io thread. After a 500 ms pause it polls cachedList every 100 ms. It posts the
     * first message found to the UI thread for bindMessage and then starts over, so binds are
     * spaced by at least the pause. Example: with an empty queue, quick mode waits 500 + 15 × 100
     * = 2000 ms before posting the close-down; otherwise 500 + 25 × 100 = 3000 ms.
     */
    private void drainQueue() {
       try {
           Thread.sleep(500);
           int times=isQuick?15:25;
           for (int i = 0; i <times ; i++) {
               if (cachedList.size()>0){
                   MessageBean item=cachedList.remove(0);
                   task.setTaskEndListener(new Task.TaskEndListener() {
                       @Override
                       public void onTaskEnd() {
                           bindMessage(item);
                       }
                   });
                   post(task);
                   // Called directly, so draining continues on this same io thread.
                   drainQueue();
                   return;
               }
               Thread.sleep(100);
           }
           // The close-down is posted like a bind, so the queue recheck, removeAllViews and the
           // isShowing reset run on the UI thread.
           task.setTaskEndListener(new Task.TaskEndListener() {
               @Override
               public void onTaskEnd() {
                   // A message may have arrived after the last check, so draining resumes for it.
                   if (cachedList.size()>0){
                       drainDisposable = Completable.fromAction(() -> {
                           drainQueue();
                       }).subscribeOn(Schedulers.io()).subscribe();
                       return;
                   }
                   if (cachedHeight == 0) {
                       cachedHeight = getHeight(); //优先保存，否则 removeAllViews 执行后高度变为 0
                   }
                   // showEnd is called before removeAllViews, while the row is still attached.
                   if (showListener!=null){
                       showListener.showEnd();
                   }
                   removeAllViews();
                   // Cleared last, so the next enqueueMessage binds directly and starts a new
                   // slide-in.
                   isShowing=false;
               }
           });
           post(task);

       } catch (InterruptedException e) {
           e.printStackTrace();
       }

    }

    /**
     * Appends a fans-club card and reports whether it did. State 1 uses the active card. State 2
     * uses the disabled card, only when the logged-in user id equals anchorId. Any other case
     * appends nothing and returns false. An empty card name falls back to the default label.
     */
    private boolean appendFansCard(Spanny spanny, long anchorId, int fansCardState, String fansCardName) {
        String fansText = TextUtils.isEmpty(fansCardName) ? "粉丝团" : fansCardName;
        switch (fansCardState) {
            case 1:
                spanny.append(fansText,
                        new BackgroundDrawableSpan(getContext().getResources().getDrawable(R.drawable.ic_fans_card), fansText));
                return true;
            case 2:
                if (YzUserManager.getUid() == anchorId) {
                    spanny.append(fansText,
                            new BackgroundDrawableSpan(getContext().getResources().getDrawable(R.drawable.ic_fans_card_disable), fansText));
                    return true;
                }
        }
        return false;
    }


    /**
     * Adds the medal only if the helper already holds a drawable for the URL, sized by
     * YzImageHelper.getScaledSize against 18dp. An empty URL, no helper or an image not yet loaded
     * appends nothing and returns false.
     */
    private boolean appendMedalImage(Spanny spanny, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        if (imageHelper != null) {
            Drawable image = imageHelper.getDrawable(imageUrl);
            if (image != null) {
                int[] size = YzImageHelper.getScaledSize(image, SizeUtils.dp2px(18));
                image.setBounds(0, 0, size[0], size[1]);
                spanny.append(" ", new CenterAlignImageSpan(image));
                return true;
            }
        }
        return false;
    }

    /**
     * Appends the fixed medal icon at its intrinsic size; returns false only when the resource
     * yields no drawable.
     */
    private boolean appendMedalBadge(Spanny spanny) {
        Drawable icon = ContextCompat.getDrawable(getContext(), R.mipmap.live_ic_medal_qian_li_gu);
        if (icon == null) {
            return false;
        }
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        spanny.append("", new CenterAlignImageSpan(icon));
        return true;
    }

    /**
     * Guard types 3, 2 and 1 each append their own label and return. The fans-club member label
     * therefore appears only when the guard type is none of these and fansCardState is 1.
     */
    private void appendGuardBadge(int guardType, int fansCardState, Spanny spanny) {
        switch (guardType) {
            case 3:
                spanny.append("钻石守护");
                return;
            case 2:
                spanny.append("黄金守护");
                return;
            case 1:
                spanny.append("白银守护");
                return;
            default:
                if (fansCardState == 1) {
                    spanny.append("粉丝团成员");
                }
        }
    }

    /**
     * The icon is drawn at its intrinsic size over a single space, which gives the image span a
     * character to replace.
     */
    private void appendLevelIcon(Spanny spanny, int level, boolean hasPrivilege) {
        Drawable icon = LevelUtils.createUserLevelBitmapDrawable(getContext(), level, hasPrivilege, 16);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        spanny.append(" ", new CenterAlignImageSpan(icon));
    }

    /**
     * Type 2 gets the room-manager icon. Type 3 picks a super-manager icon by level 1 to 3, and
     * any other level uses the type-2 icon. Other manager types append nothing and return false.
     */
    private boolean appendManagerBadge(Spanny spanny, int managerType, int level) {
        Drawable icon = null;
        switch (managerType) {
            case 2:
                icon = getResources().getDrawable(R.drawable.room_ic_comment_room_manager);
                break;
            case 3:
                switch (level) {
                    case 1:
                        icon = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type1);
                        break;
                    case 2:
                        icon = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type2);
                        break;
                    case 3:
                        icon = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type3);
                        break;
                    default:
                        icon = getResources().getDrawable(R.drawable.room_ic_comment_super_manager_type2);
                }
                break;
        }
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            spanny.append(" ", new CenterAlignImageSpan(icon));
            return true;
        }
        return false;
    }
    /**
     * Calls startShow for every message, whether it is bound now or queued behind the one on
     * screen.
     */
    public void enqueueMessage(MessageBean comeMessage){
        if (!isShowing) {
           if (showListener!=null){
               showListener.startShow();
           }
            bindMessage(comeMessage);
        } else {
            if (showListener!=null){
                showListener.startShow();
            }
            cachedList.add(comeMessage);
        }
    }

    /**
     * Read when each drainQueue pass starts to pick 15 or 25 polls.
     */
    public void setQuickMode(boolean isQuick) {
        this.isQuick = isQuick;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YzLogUtils.logMessage("解除注销");
        if (imageHelper != null) {
            imageHelper.release();
        }
        if (translateAnimator!=null){
            translateAnimator.cancel();
        }
        // Cancelling the animator also runs onAnimationEnd, which can start a drain; disposing
        // after the cancel stops that drain too.
        if (drainDisposable!=null){
            drainDisposable.dispose();
        }
        if (task!=null) {
            // Clearing the listener makes a Task that is already running, or not removed by
            // removeCallbacks, do nothing.
            task.setTaskEndListener(null);
            removeCallbacks(task);
        }
        // No showEnd or startShow is delivered after detach.
        showListener=null;
    }
    public void setContentClickListener(ContentClickListener listener) {
        contentClickListener = listener;
    }

    public void setShowLisener(ShowLisener showLisener) {
        this.showListener = showLisener;
    }
    public interface ShowLisener{
        void showEnd();
        void startShow();
    }
    public interface ContentClickListener {
        void click(MessageBean message);
    }

    public void setType(int type) {
        this.type = type;
    }
}
