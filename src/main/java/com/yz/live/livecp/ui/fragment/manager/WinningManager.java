/*
 * Queues lucky-gift win amounts under a sender-target-name key and shows each one as an animated
 * badge over a container, at a Y position that the listener supplies. enqueueWinning appends
 * amounts to a TagBean in pendingTags and starts a 500 ms ticker on the main thread. On each tick
 * the ticker asks the listener where each key is; when a key is on screen, it pops one amount and
 * calls showWinning. showWinning ends any badge already showing for that key, then adds a view,
 * taken from one of two pools split by level or inflated new, and plays an entry animation. A
 * shrink or fade removal follows, which returns the view to its pool. destroy sets the destroyed
 * flag, which makes later calls and animator callbacks return early, since it also nulls the
 * container, fragment and active list.
 */
package com.yz.live.livecp.ui.fragment.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.RxVerticalFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.utils.YzLogUtils;
import com.yz.live.yequ.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 * description  : 中奖管理器
 * </pre>
 */
public class WinningManager {

    /**
     * View tag keys: the badge's pendingTags key, its entry ValueAnimator, and the level used to
     * pick its pool when it is recycled.
     */
    public static final int TAG_USER_ID = R.id.live_winning_tag_user_id;
    public static final int TAG_ANIM = R.id.live_winning_tag_anim;
    public static final int TAG_LEVEL = R.id.live_winning_tag_level;
    /**
     * Levels at or above this use the high layout, the image badge and the high pool; levels below
     * it use the low layout, the text badge and the low pool.
     */
    public static final int HIGH_LEVEL_THRESHOLD = 88;

    public final int highLayoutRes = R.layout.live_widget_winning_high;
    public final int lowLayoutRes = R.layout.live_widget_winning_low;
    /**
     * Each enqueueWinning call overwrites this, and every entry animation reads it when it starts,
     * so the latest bean decides every later duration.
     */
    public boolean allSiteNotify;

    /**
     * Non-null only while the ticker runs; startTicker uses it as the guard against starting a
     * second interval.
     */
    public Disposable timerDisposable;
    public ViewGroup container;
    public RxVerticalFragment fragment;
    public boolean destroyed;

    /**
     * Badges whose entry animation has not yet ended or been cancelled; a view leaves this list
     * before its removal animation starts.
     */
    public List<View> activeViews = new ArrayList<>();
    /**
     * Keyed "senderId==targetId==userName"; each value holds the amounts still waiting to be shown
     * for that key.
     */
    public Map<String, TagBean> pendingTags = new HashMap<>();

    /**
     * Detached badge views kept for reuse, split by level so a view is only refilled with the
     * layout it was inflated from.
     */
    public LinkedList<View> recycledHighViews = new LinkedList<>();
    public LinkedList<View> recycledLowViews = new LinkedList<>();

    public CheckWinningListener listener;

    /**
     * Set by setScaleFactor. Animation frames read it each time, and addWinningView uses it for
     * the left margin.
     */
    public float scale = 1;

    public WinningManager(RxVerticalFragment fragment, ViewGroup container) {
        this.container = container;
        this.fragment = fragment;
    }

    /**
     * Called only from the ticker, with the full key as uid, so only a badge for the same sender,
     * target and name is replaced.
     */
    private void showWinning(int level, int winning, int location, String uid, boolean all) {

        if (destroyed) return;
        

        //找到正在执行的活跃View 中有相同标识的view,检查他们有没有在执行动画，有就改变他的状态强制结束，没有就主动结束
        Iterator<View> iterator = activeViews.iterator();
        while (iterator.hasNext()) {
            View activeView = iterator.next();
            // Compared against the full key; addWinningView sets TAG_USER_ID on every view it puts
            // in activeViews.
            if (activeView.getTag(TAG_USER_ID).equals(uid)) {

                // Removed here before cancelling, so the cancel callback's own activeViews.remove
                // finds nothing and does not disturb this iteration.
                iterator.remove();

                Object tag = activeView.getTag(TAG_ANIM);

                if (tag != null) {
                    ValueAnimator animator = (ValueAnimator) tag;

                    // A running entry animation is cancelled, and its cancel listener starts the
                    // fade removal; one that is not running gets the fade removal directly.
                    if (animator.isRunning()) {

                        //已经在执行动画，直接取消，在动画监听里处理后续
                        animator.cancel();
                    } else {
                        playRemoveAnimation(activeView, false);
                    }

                }
            }
        }

        View v = addWinningView(level, winning, location, uid, all);

        //执行动画
        playWinningAnimation(v);

    }


    /**
     * Starts at most one interval; while timerDisposable is set, this does nothing, so repeated
     * enqueues share one ticker.
     */
    private void startTicker() {

        if (timerDisposable == null) {

            // Ticks every 500 ms and is observed on the main thread because the tick adds and
            // animates views; LifeCycleTransformer ties the stream to the fragment.
            timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new LifeCycleTransformer<>(fragment, true))
                    .subscribe(tick -> {

                        // An empty map stops the ticker; the loop below then has nothing to visit,
                        // and the next enqueueWinning starts a new ticker.
                        if (pendingTags.size() == 0) {
                            timerDisposable.dispose();
                            timerDisposable = null;
                        }

                        Iterator<Map.Entry<String, TagBean>> iterator = pendingTags.entrySet().iterator();
                        while (iterator.hasNext()) {

                            Map.Entry<String, TagBean> entry = iterator.next();

                            if (listener != null) {
                                // -1 means the key has no on-screen position right now.
                                int location = listener.checkWinningLocation(entry.getKey());
                                if (location != -1) {

                                    TagBean tagBean = entry.getValue();
                                    List<Integer> list = tagBean != null ? tagBean.getWinningAmounts() : null;

                                    if (list == null || list.size() == 0) {
                                        iterator.remove();
                                        continue;
                                    }

                                    // Only one amount per key is shown per tick, so three queued
                                    // amounts take three ticks, about 1.5 s.
                                    Integer aInt = list.remove(0);

                                    if (aInt != null) {

                                        // A found location resets the miss count, so only
                                        // consecutive misses lead to the entry being dropped.
                                        tagBean.setTickCount(0);
                                        // The level is the amount divided by the rate in integer
                                        // division. For example, 500 at rate 10 gives level 50, a
                                        // low badge, and 900 at rate 10 gives level 90, a high
                                        // one.
                                        showWinning((int) (aInt / tagBean.getRate()), aInt, location, entry.getKey(), tagBean.broadcast);
                                        String[] infos = entry.getKey().split("==");
                                        // The first part of the key is the sender id. The
                                        // explosion callback runs for the current user's own wins,
                                        // or for any bean marked with an explosion.
                                        boolean mine=infos[0].equals(YzUserManager.getUid() + "");

                                        //爆炸动画
                                        if (mine || tagBean.isHasExplosion())
                                            listener.showWinningAnim(location, aInt, tagBean.getRate(), tagBean.isHasExplosion());

                                    }


                                } else {

                                    TagBean tagBean = entry.getValue();
                                    //当前信息不在屏幕上
                                    if (tagBean == null || tagBean.getWinningAmounts() == null || tagBean.getWinningAmounts().size() == 0) {
                                        iterator.remove();
                                    } else {

                                        //连续检测10次中奖位置都无效，丢弃该条中奖信息
                                        if (tagBean.getTickCount() >= 10) {
                                            iterator.remove();
                                            continue;
                                        }
                                        tagBean.setTickCount(tagBean.getTickCount() + 1);
                                    }
                                }
                            } else {
                                // Without a listener no location can be found, so the ticker is
                                // stopped; a later enqueue restarts it.
                                if (timerDisposable != null) {
                                    timerDisposable.dispose();
                                    timerDisposable = null;
                                }
                            }

                        }

                    }, throwable -> {
                        // Clearing the handle lets the next enqueueWinning start a fresh ticker
                        // after an error.
                        timerDisposable = null;
                    });

        }

    }

    /**
     * Takes pooled views from the front. A view that still has a parent is dropped from the pool
     * and the next one is tried; null means the pool is empty.
     */
    private View obtainRecycledView(LinkedList<View> views) {
        if (views != null && views.size() > 0) {
            View v = views.removeFirst();
            if (v.getParent() != null) {
                return obtainRecycledView(views);
            } else {
                //还原带动画的view 的一些属性
                v.setTranslationY(0);
                v.setTranslationX(0);
                v.setScaleY(1);
                v.setScaleX(1);
                v.setAlpha(1);
                return v;
            }

        } else {
            return null;
        }
    }

    /**
     * Returns null when the fragment or its context is gone; otherwise returns a recycled or
     * freshly inflated badge filled in for the amount.
     */
    private View createWinningView(int level, int winning, boolean all) {

        if (fragment == null || fragment.getContext() == null) return null;

        View winningView;
        if (level >= HIGH_LEVEL_THRESHOLD) {

            winningView = obtainRecycledView(recycledHighViews);

            if (winningView == null) {
                winningView = View.inflate(fragment.getContext(), highLayoutRes, null);
            }

            ImageView tvInfo = winningView.findViewById(R.id.iv_winning);
            Bitmap bitmap = LevelUtils.createComboTimesBitmap(winning);
            tvInfo.setImageBitmap(bitmap);

        } else {

            winningView = obtainRecycledView(recycledLowViews);

            if (winningView == null) {
                winningView = View.inflate(fragment.getContext(), lowLayoutRes, null);
            }

            // Low badges get the high-level background only for broadcast wins at level 10 or
            // more, e.g. level 50 with all true. Recycled views have their background set again in
            // either case.
            if (all && level >= 10) {
                winningView.setBackgroundResource(R.drawable.live_ic_heig_level_bg);
            } else {
                winningView.setBackgroundResource(R.drawable.live_ic_low_level_bg);
            }

            TextView tvInfo = winningView.findViewById(R.id.tv_winning);
            tvInfo.setText("喜中" + winning + "币");
        }

        // Saved so recycleView can return the view to the pool it came from.
        winningView.setTag(TAG_LEVEL, level);

        return winningView;
    }

    /**
     * With isNormalWinning true, the badge shrinks to nothing after a full entry animation; with
     * false, it fades and lifts because the entry was cut short or had already ended. In both
     * cases the view is recycled on end or on cancel.
     */
    private void playRemoveAnimation(View winningView, boolean isNormalWinning) {

        if (destroyed) return;

        // The start values are captured so the removal continues from whatever alpha and scale the
        // entry animation left behind.
        float alpha = winningView.getAlpha();
        float beishu = winningView.getScaleX();
        ValueAnimator aAnim = ValueAnimator.ofFloat(0, 1);
        aAnim.setDuration(500);

        if (isNormalWinning) {

            aAnim.addUpdateListener(animation -> {

                if (destroyed) return;

                float fraction = (float) animation.getAnimatedValue();
                // Scale falls linearly from the captured value to 0; for example, a start of 0.8
                // at fraction 0.5 gives 0.4. Meanwhile the light keeps turning, up to about 33
                // degrees.
                float value = beishu * (1 - fraction);

                winningView.setScaleX(value);
                winningView.setScaleY(value);

                ImageView imageView = winningView.findViewById(R.id.iv_winning_bg_light);
                if (imageView != null) {
                    imageView.setRotation(100f * fraction / 3f);
                }

            });
        } else {

            aAnim.addUpdateListener(animation -> {

                if (destroyed) return;

                float fraction = (float) animation.getAnimatedValue();
                // Alpha drops to 0 over the first half, and scale eases from the captured value to
                // 0.8 times scale; with both at 1, fraction 0.25 gives 0.9. The view moves up 40
                // dp over the whole 500 ms.
                winningView.setAlpha(fraction > 0.5 ? 0 : alpha * (1 - fraction * 2));

                if (fraction < 0.5) {
                    float value = 0.8f + (beishu / scale - 0.8f) * (1 - fraction * 2);
                    winningView.setScaleX(scale * value);
                    winningView.setScaleY(value * scale);

                }
                winningView.setTranslationY(-SizeUtils.dp2px(40) * fraction);

            });

        }
        aAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) return;
                // Recycled on both end and cancel, so a removal that is cut short still detaches
                // the view.
                recycleView(winningView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (destroyed) return;
                recycleView(winningView);
            }
        });
        aAnim.start();
    }

    /**
     * Relies on the TAG_LEVEL set in createWinningView. Detaching the view first lets
     * obtainRecycledView accept it later.
     */
    private void recycleView(View winningView) {
        int level = (int) winningView.getTag(TAG_LEVEL);
        container.removeView(winningView);
        if (level >= HIGH_LEVEL_THRESHOLD) {
            recycledHighViews.add(winningView);
        } else {
            recycledLowViews.add(winningView);
        }
    }

    private void playWinningAnimation(View winningView) {

        if (destroyed) return;

        // 1500 ms normally, or 3500 ms when the last enqueued bean asked for an all-site notice.
        ValueAnimator aAnim = ValueAnimator.ofFloat(0, 1);
        if (allSiteNotify)
            aAnim.setDuration(3500);
        else
            aAnim.setDuration(1500);

        aAnim.addUpdateListener(animation -> {

            if (destroyed) return;

            float fraction = (float) animation.getAnimatedValue();
            ImageView imageView = winningView.findViewById(R.id.iv_winning_bg_light);
            if (imageView != null) {
                imageView.setRotation(100f * fraction);
            }


            // Scale rises from 0.8 to 1.1 by fraction 0.2, falls back to 0.8 by 0.4 (1.4 - 1.5 *
            // 0.4), then holds; all of these are multiplied by scale.
            if (fraction < 0.2) {
                //配合缩放0.8
                float i = 0.8f + 1.5f * fraction;
                winningView.setScaleX(scale * i);
                winningView.setScaleY(scale * i);
            } else if (fraction < 0.4) {

                float i = 1.4f - 1.5f * (fraction);

                winningView.setScaleX(scale * i);
                winningView.setScaleY(scale * i);
            }
            // Alpha ramps from 0 to nearly 1 in the first tenth of the run, e.g. 0.15 s of a 1.5 s
            // run.
            if (fraction < 0.1) {
                //快速的制造视觉效果，10 配合缩放初始值0.8
                winningView.setAlpha(10 * fraction);
            }


        });
        aAnim.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd after onAnimationCancel; this flag
            // keeps the end path from starting a second removal.
            private boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {

                if (destroyed || cancelled) return;
                activeViews.remove(winningView);
                playRemoveAnimation(winningView, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (destroyed) return;
                activeViews.remove(winningView);
                playRemoveAnimation(winningView, false);
            }
        });
        // Stored so showWinning and removeWinningViews can find and cancel this animator.
        winningView.setTag(TAG_ANIM, aAnim);
        aAnim.start();

    }

    /**
     * Places the badge at the listener's Y location, shifted up by an offset that depends on the
     * layout type; the left margin scales with scale, but the top offset does not.
     */
    private View addWinningView(int level, int winning, int location, String uId, boolean all) {

        View winningView = createWinningView(level, winning, all);
        if (container instanceof ConstraintLayout) {

            ConstraintLayout.LayoutParams param = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (level >= HIGH_LEVEL_THRESHOLD) {
                param.leftMargin = (int) (SizeUtils.dp2px(36) * scale);
                param.topMargin = location - SizeUtils.dp2px(40);
            } else {
                param.leftMargin = (int) (SizeUtils.dp2px(48) * scale);
                param.topMargin = location - SizeUtils.dp2px(12);
            }
            // 0 为父布局 id
            param.startToStart = 0;
            param.topToTop = 0;

            winningView.setTag(TAG_USER_ID, uId);

            activeViews.add(winningView);

            // Added last, so it draws above the container's other children.
            container.addView(winningView, container.getChildCount(), param);

        } else if (container instanceof RelativeLayout) {

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (level >= HIGH_LEVEL_THRESHOLD) {
                param.leftMargin = (int) (SizeUtils.dp2px(36) * scale);
                param.topMargin = location - SizeUtils.dp2px(64);
            } else {
                param.leftMargin = (int) (SizeUtils.dp2px(48) * scale);
                param.topMargin = location - SizeUtils.dp2px(36);
            }

            winningView.setTag(TAG_USER_ID, uId);

            activeViews.add(winningView);

            // Inserted three positions before the end, so the last three children stay drawn above
            // the badge.
            container.addView(winningView, container.getChildCount() - 3, param);

        } else {
            // For other container types only a toast is shown; the view is neither added nor
            // tracked in activeViews.
            ToastUtils.showShortText("根布局未适配，请谨慎使用");
        }

        return winningView;
    }

    /**
     * Amounts for the same sender, target and name join one queue. Repeated calls append to that
     * queue and overwrite the rate, broadcast and explosion flags with the latest values, while
     * tickCount keeps its value.
     */
    public void enqueueWinning(String userName, SendGiftResponseBean.LuckyWinInfoBean bean, long senUserId, long targetUserId, long rate, boolean isBroadcast) {

        if (bean == null) return;

        allSiteNotify=bean.isAllSiteNotify();

        List<Integer> winningAmounts = bean.getWinningAmountList();

        if (winningAmounts == null || winningAmounts.size() == 0) return;

        YzLogUtils.logMessage("中奖倍率--》个数" + winningAmounts.size());

        for (Integer i : winningAmounts
        ) {
            YzLogUtils.logMessage("中奖倍率" + i);
        }


        TagBean tagBean = pendingTags.get(senUserId + "==" + targetUserId + "==" + userName);

        List<Integer> list = null;
        if (tagBean != null) {
            list = tagBean.getWinningAmounts();
        } else {
            tagBean = new TagBean();
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // Appended to the end of the queue, while the ticker removes from the front, so amounts
        // show in arrival order.
        list.addAll(winningAmounts);

        tagBean.setUserId(senUserId);
        tagBean.setWinningAmounts(list);
        tagBean.setRate(rate);
        tagBean.setBroadcast(isBroadcast);
        tagBean.setHasExplosion(bean.isHasExplosion());
        pendingTags.put(senUserId + "==" + targetUserId + "==" + userName, tagBean);
        startTicker();
    }

    /**
     * Sets 0.8 for mic mode and 1 otherwise. Running animations read the new value on their next
     * frame, and new badges use it for their margin.
     */
    public void setScaleFactor(boolean isMic) {
        if (isMic) {
            scale = 0.8f;
        } else {
            scale = 1f;
        }
    }

    /**
     * Matches on the sender id, the first part of each badge's key, so every badge from that
     * sender is ended whatever its target. Amounts still queued in pendingTags stay queued.
     */
    public void removeWinningViews(long uId) {

        if (destroyed) return;

        Iterator<View> iterator = activeViews.iterator();
        while (iterator.hasNext()) {
            View activeView = iterator.next();
            // 标识格式为 "发送者id==目标id==名称"，按发送者id匹配
            if (String.valueOf(activeView.getTag(TAG_USER_ID)).split("==")[0].equals(String.valueOf(uId))) {
                //找到的正在执行的View  检查他有没有已经在执行了动画

                iterator.remove();
                Object tag = activeView.getTag(TAG_ANIM);


                if (tag != null) {
                    ValueAnimator animator = (ValueAnimator) tag;

                    //已经在执行动画，直接取消，在动画监听里处理后续
                    if (animator.isRunning()) {
                        animator.cancel();
                    } else {
                        playRemoveAnimation(activeView, false);
                    }

                }
            }
        }


    }

    /**
     * After this, every method and animator callback that checks destroyed returns early, since
     * the container, fragment and active list are now null. pendingTags and the ticker are not
     * touched here.
     */
    public void destroy() {
        recycledHighViews.clear();
        recycledLowViews.clear();
        destroyed = true;
        fragment = null;
        activeViews.clear();
        activeViews = null;
        container = null;
    }

    public void setListener(CheckWinningListener listener) {
        this.listener = listener;
    }

    /**
     * Supplies screen positions for queued wins and an extra effect hook.
     */
    public interface CheckWinningListener {
        /**
         * 所需要的中奖位置的Y坐标轴的值
         */
        int checkWinningLocation(String userInfo);

        /**
         * Called by the ticker for the current user's own wins or for explosion wins, with the
         * same location used for the badge.
         */
        void showWinningAnim(int location, int winningAmount, long rate, boolean hasExplosion);
    }

    /**
     * Queue state for one key; the private constructor limits creation to the manager.
     */
    public class TagBean {

        /**
         * Number of consecutive ticks on which the key had no location; reset whenever a location
         * is found.
         */
        public int tickCount;
        public List<Integer> winningAmounts;
        public long userId;
        public long rate;
        public boolean hasExplosion;
        public boolean broadcast;

        private TagBean() {
        }

        public long getRate() {
            return rate;
        }

        public int getTickCount() {
            return tickCount;
        }

        public long getUserId() {
            return userId;
        }

        public List<Integer> getWinningAmounts() {
            return winningAmounts;
        }

        public boolean isHasExplosion() {
            return hasExplosion;
        }

        public boolean isBroadcast() {
            return broadcast;
        }

        public void setRate(long rate) {
            this.rate = rate;
        }

        public void setHasExplosion(boolean hasExplosion) {
            this.hasExplosion = hasExplosion;
        }

        public void setTickCount(int tickCount) {
            this.tickCount = tickCount;
        }

        public void setBroadcast(boolean broadcast) {
            this.broadcast = broadcast;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setWinningAmounts(List<Integer> winningAmount) {
            this.winningAmounts = winningAmount;
        }
    }


}
