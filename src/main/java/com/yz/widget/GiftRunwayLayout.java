/*
 * Shows up to three gift banners stacked vertically, one per runway slot, each drawn by a
 * ViewHolder inflated once. addGift merges an incoming GiftEntity into an equal running or
 * displaced entity, then either keeps its slot, takes a free one, or evicts the least recently
 * updated banner, binding the views and sliding the banner in. A handler on the main looper polls
 * every 500 ms while any entity is running or pending, and fades out and ends those not updated
 * for 3000 ms. Per-slot animators live in three SparseArrays and are cancelled before a slot is
 * reused. Each runway's screen y is recorded on first draw and reported through a listener, and
 * reset rebuilds all of this.
 */
package com.yz.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * view group showing gift runways stacked vertically
 */

public final class GiftRunwayLayout extends ViewGroup {
    public static final String TAG = "GiftRunwayLayout";
    /**
     * number of runways, stacked vertically
     */
    public static final int RUNWAY_COUNT = 3;
    /**
     * millis of combo-gift timeout
     */
    public static final long COMBO_TIMEOUT_MILLIS = 3000;
    /* message code */
    public static final int MSG_CHECK_COMBO = 12321;
    /* interval of check combo-gift entity */
    public static final long CHECK_INTERVAL_MILLIS = 500;

    /**
     * Digit images indexed by digit value 0 to 9. createNumberBitmap uses this set for numbers
     * below 100 and COMBO_NUM_B_RES from 100 up, the same boundary updateComboDisplay uses for the
     * separator image.
     */
    public static final int[] COMBO_NUM_A_RES = new int[]{
            R.mipmap.combo_unma_0, R.mipmap.combo_unma_1, R.mipmap.combo_unma_2,
            R.mipmap.combo_unma_3, R.mipmap.combo_unma_4, R.mipmap.combo_unma_5,
            R.mipmap.combo_unma_6, R.mipmap.combo_unma_7, R.mipmap.combo_unma_8,
            R.mipmap.combo_unma_9
    };
    public static final int[] COMBO_NUM_B_RES = new int[]{
            R.mipmap.combo_unmb_0, R.mipmap.combo_unmb_1, R.mipmap.combo_unmb_2,
            R.mipmap.combo_unmb_3, R.mipmap.combo_unmb_4, R.mipmap.combo_unmb_5,
            R.mipmap.combo_unmb_6, R.mipmap.combo_unmb_7, R.mipmap.combo_unmb_8,
            R.mipmap.combo_unmb_9
    };
    /**
     * Sorted ascending so findLevelIndex can binary search it. Each entry pairs by index with
     * BADGE_RES, and both hold 21 entries. A level maps to the largest threshold not above it, so
     * 24 to 33 give index 1 and anything from 200 up gives index 20.
     */
    public static final int[] LEVEL_THRESHOLDS = new int[]{
            14, 24, 34, 44, 49, 54, 59, 74, 84, 99, 109, 119, 129, 139,
            149, 159, 169, 179, 189, 199, 200
    };
    /**
     * Entry 0 holds 0 rather than a drawable, so levels below 24 pass resource id 0 to the badge
     * view.
     */
    public static final int[] BADGE_RES = new int[]{
            0, R.mipmap.user_badge_lv24, R.mipmap.user_badge_lv34,
            R.mipmap.user_badge_lv44, R.mipmap.user_badge_lv49, R.mipmap.user_badge_lv54,
            R.mipmap.user_badge_lv59, R.mipmap.user_badge_lv74, R.mipmap.user_badge_lv84,
            R.mipmap.user_badge_lv99, R.mipmap.user_badge_lv109, R.mipmap.user_badge_lv119,
            R.mipmap.user_badge_lv129, R.mipmap.user_badge_lv139, R.mipmap.user_badge_lv149,
            R.mipmap.user_badge_lv159, R.mipmap.user_badge_lv169, R.mipmap.user_badge_lv179,
            R.mipmap.user_badge_lv189, R.mipmap.user_badge_lv199, R.mipmap.user_badge_lv200
    };


    /**
     * Each MSG_CHECK_COMBO pass ends entities idle for COMBO_TIMEOUT_MILLIS, then either reposts
     * itself or stops. Because checks run every 500 ms, an entity ends between 3000 and about 3500
     * ms after its last update.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK_COMBO) {
                long currentTimeMillis = System.currentTimeMillis();
                /* remove timed-out combo gift entities from the runway */
                for (Iterator<GiftEntity> it = runningEntities.iterator(); it.hasNext(); ) {
                    GiftEntity entity = it.next();
                    // lastUpdateTime is set when an entity is constructed and refreshed when its
                    // slide-in ends and by refreshEntity. A merged update swaps in the newer
                    // object, which restarts the timer.
                    if (currentTimeMillis - entity.lastUpdateTime >= COMBO_TIMEOUT_MILLIS) {
                        it.remove();
                        // Freeing the slot here is what lets addOrUpdateEntity hand it to the next
                        // gift, since eviction leaves it marked occupied.
                        slotOccupied.put(entity.slot, false);
                        // If a new gift takes this slot before the fade finishes, slideInEntity
                        // cancels the fade and resetViews undoes its translation and alpha.
                        fadeOutEntity(entity);
                        if (comboStateListener != null) {
                            comboStateListener.onComboEnd(entity);
                        }
                    }
                }
                /* remove timed-out combo gift entities that are pending off the runway */
                for (Iterator<GiftEntity> it = pendingEntities.iterator(); it.hasNext(); ) {
                    GiftEntity entity = it.next();
                    // Displaced entities no longer own a view, so they are only dropped and
                    // reported, not animated.
                    if (currentTimeMillis - entity.lastUpdateTime >= COMBO_TIMEOUT_MILLIS) {
                        it.remove();
                        if (comboStateListener != null) {
                            comboStateListener.onComboEnd(entity);
                        }
                    }
                }
                /* continue checking if there is any combo gift entity has not timed out */
                if (!(runningEntities.isEmpty() && pendingEntities.isEmpty())) {
                    scheduleComboCheck();
                } else {
                    cancelComboCheck();
                }
            }
        }
    };

    /**
     * Shared by every number-scale animation to give the pop its swing past 1.0 at the end.
     */
    public final Interpolator overshootInterpolator = new OvershootInterpolator();
    public int itemSpacing;
    /**
     * Entities currently shown, at most RUNWAY_COUNT, each with a distinct slot. Lookups go
     * through GiftEntity.equals, so there is at most one per receiver, room and gift.
     */
    public List<GiftEntity> runningEntities;
    /**
     * Indexed by slot. Each holder's view is added as a child once, in createRunwayHolders.
     */
    public List<ViewHolder> holders;
    /**
     * True while a running entity holds the slot. It is set when a free slot is taken and cleared
     * only by the timeout pass.
     */
    public SparseBooleanArray slotOccupied;
    /**
     * Entities pushed off a runway by a newer gift. They are kept until timeout so that a repeat
     * of the same gift resumes their counts.
     */
    public HashSet<GiftEntity> pendingEntities;
    /**
     * True while a check message should be pending, so addGift does not start a second polling
     * chain.
     */
    public boolean checking;
    /**
     * Screen y of each runway's top edge, filled by recordRunwayLocation on first draw and cleared
     * by reset.
     */
    public List<Integer> runwayLocations;
    /**
     * Holds each slot's slide-in or fade-out. Both share this array, so starting one cancels the
     * other.
     */
    public SparseArray<Animator> moveAnimators;
    public SparseArray<Animator> imgScaleAnimators;
    public SparseArray<Animator> numScaleAnimators;
    public OnComboStateChangeListener comboStateListener;
    public OnRunwayRenderCompletedListener renderCompletedListener;

    public GiftRunwayLayout(Context context) {
        this(context, null);
    }

    public GiftRunwayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The runway views are built immediately, so they exist before any
     * layout pass.
     */
    public GiftRunwayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Banners slide in from a negative x and float upward, so children must be allowed to draw
        // outside their bounds.
        setClipChildren(false);
        // 12 dp between stacked runways, for example 36 px at a density of 3.
        this.itemSpacing = dpToPx(12);
        this.runningEntities = new ArrayList<>(RUNWAY_COUNT);
        this.holders = new ArrayList<>(RUNWAY_COUNT);
        this.slotOccupied = new SparseBooleanArray(RUNWAY_COUNT);
        this.pendingEntities = new HashSet<>();
        this.runwayLocations = new ArrayList<>(RUNWAY_COUNT);
        this.moveAnimators = new SparseArray<>(RUNWAY_COUNT);
        this.imgScaleAnimators = new SparseArray<>(RUNWAY_COUNT);
        this.numScaleAnimators = new SparseArray<>(RUNWAY_COUNT);
        createRunwayHolders();
    }

    /* dp - px */
    private int dpToPx(float dp) {
        // applyDimension returns a float that the cast truncates, so 2.5 px becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Brings a bound holder in from the left. The finished slide refreshes the timestamp and
     * chains the gift image bounce.
     */
    private void slideInEntity(@NonNull GiftEntity entity) {
        final ViewHolder holder = holders.get(entity.slot);
        // Stops a fade-out still playing from an entity that timed out on this slot, and the old
        // banner's image bounce.
        cancelSlotAnimators(entity.slot);
        // Moves from 1000 px left of the laid-out position back to it over 500 ms. The offset is
        // in pixels, not dp.
        ObjectAnimator move = ObjectAnimator.ofFloat(holder.itemView, "translationX", -1000, 0).setDuration(500);
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The reset and show happen in the start callback, clearing any leftover fade
                // offset, alpha or scale as the banner appears.
                holder.resetAndShow();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The timeout counts from the end of the slide, so the 500 ms entrance does not
                // eat into the 3000 ms window.
                entity.refreshTimestamp();
                cancelMoveAnimator(entity.slot);
                playImgScaleAnimation(entity.slot);
            }
        });
        move.start();
        // Stored so a later cancelSlotAnimators on this slot can stop it.
        moveAnimators.put(entity.slot, move);
    }

    /**
     * Floats the banner up 40 dp while fading alpha to 0 over 500 ms, then hides the holder. The
     * view stays INVISIBLE and keeps its layout space.
     */
    private void fadeOutEntity(@NonNull GiftEntity entity) {
        final int slot = entity.slot;
        cancelSlotAnimators(slot);
        final ViewHolder holder = holders.get(slot);
        AnimatorSet set = new AnimatorSet();
        // The two play calls set no ordering between them, so both properties animate at the same
        // time.
        set.play(ObjectAnimator.ofFloat(holder.itemView, "translationY", 0, -dpToPx(40)));
        set.play(ObjectAnimator.ofFloat(holder.itemView, "alpha", 1, 0));
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.hideView();
                // The fade is stored in the same array as the slide-in, so a new gift arriving on
                // this slot mid-fade cancels it before its own slide begins.
                cancelMoveAnimator(slot);
            }
        });
        set.start();
        moveAnimators.put(slot, set);
    }

    /**
     * Bounces the gift image after the slide. The six scale values spread over 2000 ms give five
     * segments of roughly 400 ms each.
     */
    private void playImgScaleAnimation(int slot) {
        final View img = holders.get(slot).findViewCached(R.id.iv_gift_img);
        AnimatorSet scale = new AnimatorSet();
        scale.play(ObjectAnimator.ofFloat(img, "scaleX", 1.6f, 0.8f, 1.4f, 0.9f, 1.2f, 1.0f));
        scale.play(ObjectAnimator.ofFloat(img, "scaleY", 1.6f, 0.8f, 1.4f, 0.9f, 1.2f, 1.0f));
        scale.setDuration(2000);
        scale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cancelImgScaleAnimator(slot);
            }
        });
        scale.start();
        imgScaleAnimators.put(slot, scale);
    }

    /**
     * Runs on every count change. A running pop is cancelled first, so rapid hits restart it from
     * 2x instead of stacking animators.
     */
    private void playNumScaleAnimation(int slot) {
        cancelNumScaleAnimator(slot);
        final View num = holders.get(slot).findViewCached(R.id.iv_gift_num);
        // Pivot is at the left edge and half the view's height, so the number grows and shrinks
        // about its left middle point.
        num.setPivotX(0);
        num.setPivotY(num.getHeight() >> 1);
        AnimatorSet scale = new AnimatorSet();
        scale.play(ObjectAnimator.ofFloat(num, "scaleX", 2f, 1.0f));
        scale.play(ObjectAnimator.ofFloat(num, "scaleY", 2f, 1.0f));
        scale.setDuration(400);
        scale.setInterpolator(overshootInterpolator);
        scale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cancelNumScaleAnimator(slot);
            }
        });
        scale.start();
        numScaleAnimators.put(slot, scale);
    }

    /**
     * Posts one delayed check. The handler reposts for itself, so this is called to start or
     * continue a chain.
     */
    private void scheduleComboCheck() {
        checking = true;
        handler.sendEmptyMessageDelayed(MSG_CHECK_COMBO, CHECK_INTERVAL_MILLIS);
    }

    private void cancelComboCheck() {
        checking = false;
        // A null token removes every message and callback on this handler, so any pending check is
        // dropped.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Refreshes the count area of a banner, both on first bind and on each merged update, then
     * plays the pop and notifies the listener.
     */
    private void updateComboDisplay(@NonNull GiftEntity entity) {
        ViewHolder holder = holders.get(entity.slot);
        int lsRes;
        if (entity.combo) {
            // The separator switches image set at the same boundary of 100 as the digits in
            // createNumberBitmap, so the two match.
            lsRes = entity.getDisplayCount() < 100 ? R.mipmap.combo_unma_ls : R.mipmap.combo_unmb_ls;
        } else {
            lsRes = entity.getDisplayCount() < 100 ? R.mipmap.combo_unma_x : R.mipmap.combo_unmb_x;
        }
        /* image resource */
        holder.setImageResById(R.id.iv_ls, lsRes)
                .setBitmapById(R.id.iv_gift_num, createNumberBitmap(entity.getDisplayCount()));
        /* group count */
        TextView tvGroupNum = holder.findViewCached(R.id.tv_group_num);
        // The group size shows only for combos sending more than one per hit. For example, sendNum
        // 10 after three hits shows the number 3 next to x10.
        if (entity.combo && entity.getSendNum() > 1) {
            tvGroupNum.setText(String.format(Locale.getDefault(), "x%d", entity.getSendNum()));
            tvGroupNum.setVisibility(View.VISIBLE);
        } else {
            tvGroupNum.setVisibility(View.GONE);
        }

        /* scale-anim of gift-num */
        playNumScaleAnimation(entity.slot);
        /* callback */
        if (comboStateListener != null) {
            // Fires for each new banner and each merged hit on a running entity. Pending entities
            // never reach here.
            comboStateListener.onComboUpdate(entity);
        }
    }

    /**
     * bind the data of entity to suitable view holder
     *
     * @param entity current state of gift entity
     */
    private void bindEntityView(@NonNull GiftEntity entity) {
        /* image-avatar */
        ViewHolder holder = holders.get(entity.slot);
        // Views come from the holder's cache, so repeated binds to the same slot skip
        // findViewById.
        ImageView ivAvatar = holder.findViewCached(R.id.iv_avatar);
        ImageView ivBadge = holder.findViewCached(R.id.iv_badge);
        TextView tvSenderName = holder.findViewCached(R.id.tv_user_name);
        // Mysterious senders show the privilege icon and name instead of their own. The badge is
        // cleared so a previous occupant's badge does not remain.
        if (entity.mysterious) {
            ivAvatar.setImageResource(MysteryPrivilege.getIconResId());
            ivBadge.setImageDrawable(null);
            tvSenderName.setText(MysteryPrivilege.getMysteryName());
        } else {
            // Glide ties the request to the view, so a later load into the same view for a newer
            // entity replaces this one.
            GlideApp.with(ivAvatar)
                    .load(entity.avatarUrl)
                    .placeholder(R.mipmap.ic_default_header)
                    .into(ivAvatar);
            /* image-badge */
            int badgeRes = getBadgeRes(entity.badgeLevel);
            ivBadge.setImageResource(badgeRes);
            /* text-sender name */
            tvSenderName.setText(entity.userName);
        }
        /* background */
        if (entity.highlighted) {
            holder.findViewCached(R.id.v_bg)
                    .setBackgroundResource(R.drawable.live_shape_reward_bg);
        } else {
            // The layout's colour, as a highlighted gift may have used this slot before.
            holder.findViewCached(R.id.v_bg)
                    .setBackgroundColor(Color.parseColor("#99FF335B"));
        }
        /* text-receiver */
        String receiverName = String.format(Locale.getDefault(), "送 %s", entity.receiverName);
        // The receiver line is always rewritten, since the slot may have shown another receiver
        // before.
        holder.setTextById(R.id.tv_receiver_name, receiverName);
        /* image-gift */
        ImageView ivGift = holder.findViewCached(R.id.iv_gift_img);
        GlideApp.with(ivGift)
                .load(entity.giftImageUrl)
                .into(ivGift);
        // Binding ends with the count update, so a new banner also plays the pop and triggers
        // onComboUpdate.
        updateComboDisplay(entity);
    }

    /**
     * cancel all running animator of view's slot
     */
    private void cancelAllAnimators() {
        // The number pop is not part of cancelSlotAnimators, so it is cancelled separately here.
        for (int i = 0; i < RUNWAY_COUNT; i++) {
            cancelSlotAnimators(i);
            cancelNumScaleAnimator(i);
        }
    }

    /**
     * Covers the move and image-scale animators tied to a banner's entrance and exit. The number
     * pop is cancelled on its own in playNumScaleAnimation.
     */
    private void cancelSlotAnimators(int slot) {
        cancelMoveAnimator(slot);
        cancelImgScaleAnimator(slot);
    }

    private void cancelMoveAnimator(int slot) {
        Animator animator = moveAnimators.get(slot);
        if (animator != null) {
            // Listeners are removed before cancel because Animator.cancel calls onAnimationEnd.
            // Otherwise a replaced banner would be hidden, have its timestamp refreshed, or chain
            // into the next animation.
            animator.removeAllListeners();
            animator.cancel();
            moveAnimators.remove(slot);
        }
    }

    private void cancelImgScaleAnimator(int slot) {
        Animator animator = imgScaleAnimators.get(slot);
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            imgScaleAnimators.remove(slot);
        }
    }

    private void cancelNumScaleAnimator(int slot) {
        Animator animator = numScaleAnimators.get(slot);
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            numScaleAnimators.remove(slot);
        }
    }

    /**
     * Builds one hidden holder per slot and adds each without its own layout request, then asks
     * for a single layout. Each holder records its screen position on its first predraw and then
     * unregisters.
     */
    private void createRunwayHolders() {
        for (int i = 0; i < RUNWAY_COUNT; i++) {
            slotOccupied.put(i, false);
            final ViewHolder holder = createHolder(i);
            // INVISIBLE rather than GONE, so onMeasure and onLayout still reserve the space and
            // runway positions do not shift as banners come and go.
            holder.hideView();
            holders.add(holder);
            // preventRequestLayout is true, so adding the children costs one requestLayout at the
            // end instead of one per child.
            addViewInLayout(holder.itemView, -1, generateDefaultLayoutParams(), true);
            ViewTreeObserver vto = holder.itemView.getViewTreeObserver();
            if (vto.isAlive()) {
                // Fires before the first frame after layout, when getLocationOnScreen reflects the
                // laid-out position.
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        recordRunwayLocation(holder);
                        ViewTreeObserver vto = holder.itemView.getViewTreeObserver();
                        if (vto.isAlive()) {
                            vto.removeOnPreDrawListener(this);
                        } else {
                            logError("This ViewTreeObserver is not alive, call " +
                                    "getViewTreeObserver() again");
                        }
                        // Returning true lets the frame proceed to draw.
                        return true;
                    }
                });
            } else {
                logError("This ViewTreeObserver is not alive, call getViewTreeObserver() again");
            }
        }
        requestLayout();
    }

    /**
     * Stores the y of the holder's top edge on screen at its slot index. Once every runway has
     * one, it hands the list to the listener or logs a warning.
     */
    private void recordRunwayLocation(@NonNull ViewHolder holder) {
        // Recording beyond RUNWAY_COUNT throws IllegalStateException instead of growing the list.
        if (runwayLocations.size() >= RUNWAY_COUNT) {
            throw new IllegalStateException("OnPreDrawListener未被移除,请检查！！");
        }
        int[] of = new int[2];
        holder.itemView.getLocationOnScreen(of);
        runwayLocations.add(holder.slotIndex, of[1]);
        // The listener receives this same list object, which reset later clears in place.
        if (runwayLocations.size() == RUNWAY_COUNT) {
            if (renderCompletedListener == null) {
                logWarn("onRunwayRenderCompletedListener==null,未监听到跑道的位置");
            } else {
                renderCompletedListener.onRunwayLocationOnScreen(runwayLocations);
            }
        }
    }

    /**
     * Folds an older equal entity into the newer one: totals add, combo hits add when sendNum is
     * unchanged, and sender ids are unioned. For example, an old totalCount and comboCount of 6
     * with sendNum 2, plus a new combo of 2, gives 8 and 8, shown as 4 hits.
     */
    private void copyEntityState(@NonNull GiftEntity newEntity, @NonNull GiftEntity oldEntity) {
        if (!newEntity.equals(oldEntity)) {
            throw new IllegalArgumentException("newEntity.equals(oldEntity)必须为true");
        }
        /* update total-count */
        newEntity.updateCount(oldEntity.totalCount);
        /* update combo-count */
        if (newEntity.combo && newEntity.sendNum == oldEntity.sendNum) {
            // A different sendNum restarts the combo at the new entity's own count. Hits with
            // sendNum 2 followed by sendNum 5 give comboCount 5, shown as 1.
            newEntity.comboCount += oldEntity.comboCount;
        }
        /* update senderIds */
        newEntity.mergeSenderIds(oldEntity.senderIds);
    }

    /**
     * Either merges into the equal running entity and keeps its slot, or gives the gift a slot.
     * Equal pending state is merged first, so a displaced banner resumes its counts.
     */
    private void addOrUpdateEntity(@NonNull GiftEntity entity) {
        int oldIndex = runningEntities.indexOf(entity);
        /* entity does not exist in runway */
        if (oldIndex < 0) {
            /* remove gift-entity that exist in pending list */
            for (Iterator<GiftEntity> iterator = pendingEntities.iterator(); iterator.hasNext(); ) {
                // Only one match can exist, since the set relies on equals and hashCode over the
                // same three ids.
                GiftEntity old = iterator.next();
                if (entity.equals(old)) {
                    copyEntityState(entity, old);
                    iterator.remove();
                    break;
                }
            }
            /* find out runway slot for entity */
            int slot = -1;
            /* if running gift entity do not exceed runway count,put it onto a slot that not occupied */
            if (runningEntities.size() != RUNWAY_COUNT) {
                // The lowest free index wins, so an empty layout fills runways 0, 1 and 2 from top
                // to bottom.
                for (int i = 0; i < RUNWAY_COUNT; i++) {
                    /* this slot is not occupied, just pick it */
                    if (!slotOccupied.get(i)) {
                        slot = i;
                        break;
                    }
                }
                /* slot should not be -1,if so the slot-state is wrong !!! */
                if (slot == -1) {
                    throw new IllegalStateException("未找到空闲跑道,状态异常");
                }
                // The slot stays occupied until the entity holding it times out, including any
                // later entity that evicts this one.
                slotOccupied.put(slot, true);
            } else {
                /* least recently updated combo gift */
                GiftEntity guy = Collections.min(runningEntities);
                // Collections.min uses compareTo, so the entity with the oldest lastUpdateTime
                // gives up its slot, which stays marked occupied for the newcomer.
                slot = guy.slot;
                /* replace it */
                runningEntities.remove(guy);
                // The evicted entity keeps counting toward its timeout in the pending set, and
                // onComboEnd still fires for it later.
                pendingEntities.add(guy);
            }
            // The slot must be set before bindEntityView and slideInEntity, which look up the
            // holder by it.
            entity.slot = slot;
            runningEntities.add(entity);
            bindEntityView(entity);
            slideInEntity(entity);
        } else {
            GiftEntity oldEntity = runningEntities.get(oldIndex);
            // The incoming object replaces the old one in the list, so later merges and the
            // timeout pass read its fields.
            copyEntityState(entity, oldEntity);
            entity.slot = oldEntity.slot;
            runningEntities.set(oldIndex, entity);
            // Only the count area is refreshed. Avatar, names and images keep their earlier
            // binding, and no slide-in plays.
            updateComboDisplay(entity);
        }
    }

    /**
     * Inflated against this view only to get layout params. attachToRoot is false, which leaves
     * adding the view to createRunwayHolders.
     */
    private ViewHolder createHolder(int slotIndex) {
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.item_gift, this, false);
        return new ViewHolder(inflate, slotIndex);
    }

    /**
     * try to refresh entity state in runway
     *
     * @param senderId sender id
     * @param roomId   room id
     * @param giftId   gift id
     * @return entity slot index, -1 if not contains
     */
    public int refreshEntity(long senderId, long roomId, long giftId) {
        // Entities hold the receiver in userId and their senders in senderIds, so the sender is
        // looked for among senderIds. Pending entities are not searched, so they return -1.
        int slot = -1;
        // Matches on sender, room and gift, not receiver. The first running match has its timer
        // reset and its slot returned.
        for (GiftEntity oldEntity : runningEntities) {
            if (oldEntity.senderIds.contains(senderId) && oldEntity.roomId == roomId && oldEntity.giftId == giftId) {
                oldEntity.refreshTimestamp();
                slot = oldEntity.slot;
                break;
            }
        }
        return slot;
    }

    /**
     * return the location y on screen of the runway(in index range of [0,2])
     *
     * @param index runway index [0,2]
     * @return y of runway on screen
     */
    public int getRunwayLocation(@IntRange(from = 0, to = 2) int index) {
        // Throws until all three runways have recorded a position on first draw, and again after
        // reset until the next draw.
        if (runwayLocations.size() != 3) {
            throw new UnsupportedOperationException("跑道还未渲染完成,未获取到跑道位置");
        }
        return runwayLocations.get(index);
    }

    /**
     * add new gift to runway
     *
     * @param entity gift model
     */
    public void addGift(@NonNull GiftEntity entity) {
        // The caller's entity becomes the stored one, and its slot and counts are written in
        // place.
        addOrUpdateEntity(entity);
        // Polling starts only if no check chain is running already.
        if (!checking) {
            scheduleComboCheck();
        }
    }

    /**
     * Stops polling and animations, then drops all entity, slot, location and listener state. The
     * runways are built anew, and their locations are recorded again on their next draw.
     */
    public void reset() {
        cancelComboCheck();
        cancelAllAnimators();
        runningEntities.clear();
        pendingEntities.clear();
        holders.clear();
        slotOccupied.clear();
        runwayLocations.clear();
        // Views are removed without a layout request. createRunwayHolders then adds new holders
        // and requests one layout.
        removeAllViewsInLayout();
        createRunwayHolders();
        // Listeners are cleared after the rebuild, so positions recorded on the next draw reach
        // only a listener set after reset returns.
        renderCompletedListener = null;
        comboStateListener = null;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children inflated or added without their own params the MarginLayoutParams that
        // onMeasure and onLayout cast to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Stacks visible children along the left padding edge, each top at the previous bottom plus
     * its bottom margin plus itemSpacing. The given bounds are reused as scratch variables. For
     * example, two 50 px children with no margins, zero padding and 36 px spacing land at tops 0
     * and 86.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        /* padding left */
        final int paddingLeft = getPaddingLeft();
        /* padding top */
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                int measuredWidth = childView.getMeasuredWidth();
                int measuredHeight = childView.getMeasuredHeight();
                MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
                l = paddingLeft + params.leftMargin;
                t = paddingTop + params.topMargin;
                r = l + measuredWidth;
                b = t + measuredHeight;
                childView.layout(l, t, r, b);
                paddingTop = b + params.bottomMargin + itemSpacing;
            }
        }
    }

    /**
     * Height sums visible children with their margins, plus padding and one itemSpacing per gap;
     * width is the widest child with margins plus padding. EXACTLY takes the given size, while
     * other modes take the content size unclamped. For example, three 50 px runways with 36 px
     * spacing and no padding give 150 + 72 = 222 px.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int width = 0;
        int height = 0;
        int validChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                // measureChild passes the parent specs without subtracting margins, which are
                // added only to the totals afterwards.
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
                height += childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                width = Math.max(width, childView.getMeasuredWidth()
                        + params.leftMargin + params.rightMargin);
                validChildCount++;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom() + itemSpacing * Math.max(0, validChildCount - 1);
        int minWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : width;
        int minHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(minWidth, minHeight);
    }

    /**
     * Returns the index of the largest threshold not above level, or 0 below every threshold.
     * Trace for level 30: mid 10 holds 109, mid 4 holds 49, mid 1 holds 24 so min becomes 2, mid 2
     * holds 34 so max becomes 1. The loop ends with min 2 and returns 1.
     */
    public static int findLevelIndex(int level) {
        int min = 0;
        int max = LEVEL_THRESHOLDS.length - 1;
        while (min <= max) {
            // The unsigned shift keeps the midpoint non-negative even if the sum overflowed.
            int mid = (max + min) >>> 1;
            int midVal = LEVEL_THRESHOLDS[mid];
            if (midVal < level) {
                min = mid + 1;
            } else if (midVal > level) {
                max = mid - 1;
            } else {
                return mid;
            }
        }
        // After a miss, min is the insertion point, so min - 1 is the threshold just below. When
        // min is 0 the level is under the first threshold, and index 0 is kept.
        return min > 0 ? min - 1 : min;
    }

    /* build a number bitmap for gift-num */
    private Bitmap createNumberBitmap(int number) {
        // Takes digits least significant first with modulo 10 and pushes each to the front. For
        // 123 it decodes 3, 2, 1 and draws 1, 2, 3 left to right.
        int[] numbers = number < 100 ? COMBO_NUM_A_RES : COMBO_NUM_B_RES;
        int numSpacing = dpToPx(2);
        LinkedList<Bitmap> numberBitmapList = new LinkedList<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        while (0 < number) {
            numberBitmapList.addFirst(BitmapFactory.decodeResource(getResources(),
                    numbers[number % 10], options));
            number /= 10;
        }
        int bitmapW = 0;
        int bitmapH = 0;
        for (Bitmap bitmap : numberBitmapList) {
            bitmapW += bitmap.getWidth() + numSpacing;
            bitmapH = Math.max(bitmapH, bitmap.getHeight());
        }
        // Each digit added its width plus one spacing, so one spacing is taken back for the
        // trailing gap. Three 20 px digits with 6 px spacing give 3 * 26 - 6 = 72 px.
        Bitmap result = Bitmap.createBitmap(bitmapW > 0 ? bitmapW - numSpacing : bitmapW,
                bitmapH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float startX = 0f;
        for (Bitmap bitmap : numberBitmapList) {
            canvas.drawBitmap(bitmap, startX, 0, null);
            startX += bitmap.getWidth() + numSpacing;
            // Each decoded digit is recycled once copied into the result, so only the composed
            // bitmap is kept.
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Maps a badge level to a drawable through findLevelIndex and the parallel BADGE_RES array.
     */
    private int getBadgeRes(int level) {
        int index = findLevelIndex(level);
        return BADGE_RES[index];
    }

    public static void logDebug(String log) {
        Log.d(TAG, log);
    }

    public static void logError(String log) {
        Log.e(TAG, log);
    }

    public static void logWarn(String log) {
        Log.w(TAG, log);
    }

    /**
     * Identity is receiver, room and gift, so gifts from several senders to the same receiver
     * merge into one banner with their sender ids pooled. Ordering is by lastUpdateTime, oldest
     * first.
     */
    public static class GiftEntity implements Comparable<GiftEntity> {
        public Set<Long> senderIds = new HashSet<>(); // user id
        /**
         * Holds the constructor's receiverId and is part of the identity used by equals and
         * hashCode.
         */
        public long userId; // user id
        public String giftImageUrl; // gift image
        public String giftName; // gift name
        /**
         * Starts at sendNum and grows by each merged entity's sendNum through updateCount.
         */
        public int totalCount; // total gift count
        public long roomId; // room id
        public int badgeLevel; // badge level
        public String userName; // sender name
        public String avatarUrl; // sender avatar
        public boolean mysterious;
        public long giftId; // gift id
        public String receiverName; // receiver name
        public int sendNum; // send num
        public boolean combo; // combo or not
        public boolean highlighted; // need highlight or non
        public Integer sequenceId; // sequence id
        /**
         * Set at construction, so each new GiftEntity passed to addGift restarts the timeout when
         * it replaces an equal one.
         */
        public long lastUpdateTime = System.currentTimeMillis(); // last update time
        /**
         * -1 until addOrUpdateEntity assigns a runway.
         */
        public int slot = -1; // runway slot index
        /**
         * Sum of sendNum over consecutive combo merges with the same sendNum. Divided by sendNum,
         * it gives the hit count.
         */
        public int comboCount; // combo count

        public GiftEntity(long senderId, long receiverId,
                          String giftImageUrl, String giftName, long roomId, int badgeLevel,
                          String userName, String avatarUrl, boolean mysterious, long giftId,
                          String receiverName,
                          int sendNum, boolean combo, boolean highlighted, Integer sequenceId) {
            // sendNum is a divisor in getDisplayCount and getComboDisplayCount, so it must be at
            // least 1.
            if (sendNum < 1) {
                throw new IllegalArgumentException("sendNum must greater than 0");
            }
            // Non-positive sender ids are not recorded, so such a gift leaves senderIds empty and
            // refreshEntity cannot find it by sender.
            if (senderId > 0) {
                senderIds.add(senderId);
            }
            this.userId = receiverId;
            this.giftImageUrl = giftImageUrl;
            this.giftName = giftName;
            this.roomId = roomId;
            this.badgeLevel = badgeLevel;
            this.userName = userName;
            this.avatarUrl = avatarUrl;
            this.mysterious = mysterious;
            this.giftId = giftId;
            this.receiverName = receiverName;
            this.sendNum = sendNum;
            this.combo = combo;
            this.highlighted = highlighted;
            this.sequenceId = sequenceId;
            this.totalCount = sendNum;
            this.comboCount += combo ? sendNum : 0;
        }

        private int getDisplayCount() {
            // Combo entities show hits, comboCount / sendNum; the rest show the running total.
            return combo ? comboCount / sendNum : totalCount;
        }

        private void refreshTimestamp() {
            this.lastUpdateTime = System.currentTimeMillis();
        }

        private void mergeSenderIds(@NonNull Set<Long> senderIds) {
            if (!senderIds.isEmpty()) {
                this.senderIds.addAll(senderIds);
            }
        }

        /**
         * Sets rather than adds: the result is this entity's sendNum plus the earlier total, so 2
         * plus 6 gives 8.
         */
        private void updateCount(int totalCount) {
            this.totalCount = this.sendNum + totalCount;
        }

        public Integer getSequenceId() {
            return sequenceId;
        }

        public long getUserId() {
            return userId;
        }

        public String getGiftImageUrl() {
            return giftImageUrl;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Divides totalCount by sendNum with integer division, so 7 and 2 give 3. The runway
         * itself shows getDisplayCount instead.
         */
        public int getComboDisplayCount() {
            return totalCount / sendNum;
        }

        public long getGiftId() {
            return giftId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public int getSendNum() {
            return sendNum;
        }

        public long getRoomId() {
            return roomId;
        }

        public Set<Long> getSenderIds() {
            return senderIds;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public boolean isCombo() {
            return combo;
        }

        public void setSequenceId(Integer sequenceId) {
            this.sequenceId = sequenceId;
        }

        public void setGiftImageUrl(String giftImageUrl) {
            this.giftImageUrl = giftImageUrl;
        }

        /**
         * Delegates to isSameGift, so senders, counts and timestamps play no part. indexOf and the
         * pending-set lookup rely on this.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof GiftEntity) {
                return isSameGift(this, (GiftEntity) obj);
            }
            return false;
        }

        /**
         * Mixes the same three ids that equals compares, as lookups in the pendingEntities HashSet
         * require.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + (int) (userId ^ (userId >>> 32));
            result = 31 * result + (int) (roomId ^ (roomId >>> 32));
            result = 31 * result + (int) (giftId >>> 32 ^ giftId);
            return result;
        }

        /**
         * Orders by last update time, so Collections.min returns the longest-idle entity.
         */
        @Override
        public int compareTo(@NonNull GiftEntity o) {
            return Long.compare(this.lastUpdateTime, o.lastUpdateTime);
        }
    }

    /**
     * Compares receiver, room and gift ids only.
     */
    public static boolean isSameGift(@NonNull GiftEntity left, @NonNull GiftEntity right) {
        return left.userId == right.userId
                && left.roomId == right.roomId
                && left.giftId == right.giftId;
    }

    /**
     * gift runway view holder
     */
    public static class ViewHolder {
        /**
         * Fixed runway position of this holder, used as the insertion index in
         * recordRunwayLocation.
         */
        public final int slotIndex;
        public final View itemView;
        /**
         * View lookups by id, filled lazily by findViewCached.
         */
        public final SparseArray<View> viewCache;

        private ViewHolder(@NonNull View itemView, int slotIndex) {
            this.itemView = itemView;
            this.slotIndex = slotIndex;
            this.viewCache = new SparseArray<>();
        }

        /**
         * Caches each view on first lookup. The cast is unchecked, so a mismatched T fails with
         * ClassCastException at the caller's assignment.
         */
        private <T extends View> T findViewCached(@IdRes int id) {
            View target = viewCache.get(id);
            if (target == null) {
                target = itemView.findViewById(id);
                viewCache.put(id, target);
            }
            return (T) target;
        }

        /**
         * Clears whatever a fade-out or cancelled scale left behind before the holder becomes
         * visible.
         */
        private void resetAndShow() {
            resetViews();
            itemView.setVisibility(View.VISIBLE);
        }

        private void hideView() {
            itemView.setVisibility(View.INVISIBLE);
        }

        private void resetViews() {
            itemView.setTranslationX(0f);
            itemView.setTranslationY(0f);
            itemView.setAlpha(1f);
            View ivGiftImg = findViewCached(R.id.iv_gift_img);
            ivGiftImg.setScaleX(1f);
            ivGiftImg.setScaleY(1f);
            View ivGiftNum = findViewCached(R.id.iv_gift_num);
            ivGiftNum.setScaleX(1f);
            ivGiftNum.setScaleY(1f);
        }

        private ViewHolder setImageResById(@IdRes int id, @DrawableRes int resId) {
            ImageView image = findViewCached(id);
            image.setImageResource(resId);
            return this;
        }

        private ViewHolder setTextById(@IdRes int id, CharSequence text) {
            TextView textView = findViewCached(id);
            textView.setText(text);
            return this;
        }

        public ViewHolder setBitmapById(@IdRes int id, Bitmap bitmap) {
            ImageView imageView = findViewCached(id);
            imageView.setImageBitmap(bitmap);
            return this;
        }
    }

    /**
     * onComboUpdate fires on every bind and merge of a running entity. onComboEnd fires when a
     * running or displaced entity passes the timeout.
     */
    public interface OnComboStateChangeListener {
        void onComboUpdate(GiftEntity entity);

        void onComboEnd(GiftEntity entity);
    }

    /**
     * Receives the runway screen y values once all have been recorded after creation or reset.
     */
    public interface OnRunwayRenderCompletedListener {
        void onRunwayLocationOnScreen(List<Integer> locations);
    }

    /**
     * reset clears this listener, so it has to be set again after each reset.
     */
    public void setOnComboStateChangeListener(OnComboStateChangeListener listener) {
        this.comboStateListener = listener;
    }

    public void setOnRunwayRenderCompletedListener(OnRunwayRenderCompletedListener listener) {
        this.renderCompletedListener = listener;
    }
}
