/*
 * Turns PK prop-use events into countdown bars, SVGA animations, sounds and smoke covers for the
 * self side and the opponent side. handlePropUse converts each event and picks its side.
 * enqueueProp files the bean into one of four queues, split by smoke or other prop and by side,
 * each kept ordered by endTime. showCountdown starts the matching PKPropCountdownView, whose end
 * callback comes back through onBeanFinished to drop the head and start the next bean.
 * startedFlags records per queue whether a countdown is running, and reset clears all queues,
 * flags, caches and views.
 */
package com.yz.live.livecp.pkprop;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.live.basicres.entity.PKPropUseBean;
import com.yz.live.yequ.R;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class PKPropCountdownHelper {

    /**
     * Prop ids 6 and 7 are buffs, 8 and 9 debuffs and 10 smoke; isBuffProp, isDebuffProp and
     * isSmokeProp are built on these.
     */
    public static final int PROP_ID_COFFEE = 6;

    public static final int PROP_ID_ENERGY_DRINK = 7;

    public static final int PROP_ID_PEPPER_SPRAY = 8;

    public static final int PROP_ID_MINES = 9;

    public static final int PROP_ID_SMOKE = 10;

    public static final String TAG = "PKPropCountdownHelper";

    /**
     * Static smoke covers used when a smoke bean has no animation to play; index 0 is the self
     * side, index 1 the opponent side.
     */
    public ImageView[] smokeCoverViews;

    /**
     * After construction this holds exactly two countdown views: child 0 for buffs and debuffs,
     * child 1 for smoke.
     */
    public LinearLayout selfLayout;

    public LinearLayout opponentLayout;

    /**
     * Indexed as 0 self smoke, 1 opponent smoke, 2 self buff or debuff, 3 opponent buff or debuff,
     * as chosen in adjustSvgaView.
     */
    public SVGAImageView[] propAnimViews;

    /**
     * Each queue is kept sorted by PropBean.compareTo, so the earliest endTime comes first, except
     * that a head already counting down stays first.
     */
    public LinkedList<PropBean> smokeSelfQueue = new LinkedList<>();

    /**
     * Holds buffs used by this room and debuffs from another room, since handlePropUse puts both
     * on the self side.
     */
    public LinkedList<PropBean> propSelfQueue = new LinkedList<>();

    public LinkedList<PropBean> smokeOpponentQueue = new LinkedList<>();

    /**
     * Holds buffs from another room and debuffs used by this room.
     */
    public LinkedList<PropBean> propOpponentQueue = new LinkedList<>();

    public PKPropCountdownView.OnCountdownEndListener countdownEndListener;

    /**
     * Holds one player per getFlagKey key, so there are at most four players, each reused for
     * later props of its queue.
     */
    public Map<String, MediaPlayer> mediaPlayers = new HashMap<>(4);

    /**
     * Holds true while the head of that key's queue is counting down; a missing or false entry
     * lets the next bean that has reached its start time start at once.
     */
    public Map<String, Boolean> startedFlags = new HashMap<>(4);

    /**
     * Caches parsed animations by asset path until reset clears them.
     */
    public Map<String, SVGAVideoEntity> videoEntities = new HashMap<>(6);

    public final SVGAParser svgaParser;

    /**
     * Each bean's roomId is compared with this value to choose its side and whether smoke is
     * transparent.
     */
    public String roomId;

    public ISmokeTransparentProvide smokeTransparentProvider;

    /**
     * @param layouts array length must is 2, [0] self, [1] opponent
     */
    public PKPropCountdownHelper(String roomId, ImageView[] smokeCoverViews,
                                 LinearLayout[] layouts, SVGAImageView[] propAnimViews,
                                 ISmokeTransparentProvide smokeTransparentProvider) {
        this.roomId = roomId;
        if (TextUtils.isEmpty(roomId)) {
            throw new NullPointerException("mRoomId is null, mRoomId: " + this.roomId);
        }
        this.smokeCoverViews = smokeCoverViews;
        selfLayout = layouts[0];
        opponentLayout = layouts[1];
        this.propAnimViews = propAnimViews;
        this.smokeTransparentProvider = smokeTransparentProvider;

        // Each pass adds one view to each layout until either layout has two children, and
        // checkChildCount then requires exactly two in both. For example, a self layout that
        // starts with two children and an opponent layout that starts empty skips the loop, and
        // the check throws.
        while (selfLayout.getChildCount() < 2 && opponentLayout.getChildCount() < 2) {
            addCountdownView(selfLayout);
            addCountdownView(opponentLayout);
        }
        checkChildCount(selfLayout);
        checkChildCount(opponentLayout);

        countdownEndListener = new PKPropCountdownView.OnCountdownEndListener() {
            @Override
            public void onCountdownEnd(PropBean bean) {
                onBeanFinished(bean);
            }
        };
        svgaParser = new SVGAParser(selfLayout.getContext());
    }

    private void addCountdownView(LinearLayout layout) {
        layout.addView(new PKPropCountdownView(layout.getContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * If the queue is idle and curTime has reached startTime, the bean starts at once. Otherwise
     * it waits in the queue, and within this class only onBeanFinished moves a queue forward.
     */
    private void enqueueProp(PropBean bean) {
        // The key is the side followed by the kind, such as "truesmoke" for opponent smoke, and it
        // names the same queue that the branches below select.
        String key = getFlagKey(bean);
        int propId = bean.getPropId();
        Boolean startedFlag = this.startedFlags.get(key);
        boolean opponent = bean.isOpponent();

        LinearLayout layout = opponent ? opponentLayout : selfLayout;
        LinkedList<PropBean> queue;
        // 烟雾弹
        if (isSmokeProp(propId)) {
            // 对手
            if (opponent) {
                queue = smokeOpponentQueue;
            } else {
                // 我
                queue = smokeSelfQueue;
            }
        } else { // BUFF, DEBUFF
            if (opponent) {
                queue = propOpponentQueue;
            } else {
                queue = propSelfQueue;
            }
        }

        queue.add(bean);
        // Sorting after every add keeps the earliest endTime at the head, which onBeanFinished
        // removes. A head already counting down keeps its place.
        if (startedFlag != null && startedFlag) {
            // Example: a running head ends at 9000 and the newly added bean ends at 7000. Only the
            // tail is sorted, so 9000 stays first instead of 7000 jumping ahead of the countdown
            // already in progress.
            PropBean running = queue.removeFirst();
            Collections.sort(queue);
            queue.addFirst(running);
        } else {
            Collections.sort(queue);
        }

        // 尚未开始, 且已到开始时间
        if ((startedFlag == null || !startedFlag) && bean.getCurTime() >= bean.getStartTime()) {
            // Marking the queue as started makes later beans for it wait instead of replacing the
            // countdown shown in the shared child view.
            startedFlags.put(key, true);
            showCountdown(layout, bean);
        }
    }

    private void checkChildCount(LinearLayout layout) {
        int childCount = layout.getChildCount();
        if (childCount != 2) {
            throw new UnsupportedOperationException("parent's child count must is 2, childCount: " + childCount);
        }
    }

    /**
     * Used as the key for both startedFlags and mediaPlayers: "true" or "false" for the side, then
     * "smoke" or "prop".
     */
    private String getFlagKey(PropBean bean) {
        String propKey = isSmokeProp(bean.getPropId()) ? "smoke" : "prop";
        return String.valueOf(bean.isOpponent()) + propKey;
    }

    /**
     * Supplies the label shown on the countdown view; any id other than the five known ones
     * throws.
     */
    public static String getPropText(int propId) {
        String text;
        if (propId == PROP_ID_SMOKE) {
            text = "烟雾弹";
        } else if (propId == PROP_ID_COFFEE) {
            text = "+10%";
        } else if (propId == PROP_ID_ENERGY_DRINK) {
            text = "+20%";
        } else if (propId == PROP_ID_PEPPER_SPRAY) {
            text = "-10%";
        } else if (propId == PROP_ID_MINES) {
            text = "-20%";
        } else {
            throw new IllegalArgumentException("propId is error, propId: " + propId);
        }
        return text;
    }

    public static int getPropRawResId(int propId) {
        int rawResId;
        if (propId == PROP_ID_SMOKE) {
            rawResId = R.raw.prop_smoke;
        } else if (propId == PROP_ID_COFFEE) {
            rawResId = R.raw.prop_coffee;
        } else if (propId == PROP_ID_ENERGY_DRINK) {
            rawResId = R.raw.prop_energy_drinks;
        } else if (propId == PROP_ID_PEPPER_SPRAY) {
            rawResId = R.raw.prop_pepper_spray;
        } else if (propId == PROP_ID_MINES) {
            rawResId = R.raw.prop_mines;
        } else {
            throw new IllegalArgumentException("propId is error, propId: " + propId);
        }
        return rawResId;
    }

    /**
     * Only smoke has two variants. The transparent one is used only when the smoke comes from this
     * helper's room and the provider reports transparency.
     */
    private String getPropAnimPath(PropBean bean) {
        int propId = bean.getPropId();
        String path;
        if (propId == PROP_ID_SMOKE) {
            if (roomId.equals(bean.getRoomId())
                    && smokeTransparentProvider.isSmokeTransparent() // 当前房间正在使用透明烟雾道具
            ) {
                path = "anim/prop_smoke_transparent.svga";
            } else {
                path = "anim/prop_smoke.svga";
            }
        } else if (propId == PROP_ID_COFFEE) {
            path = "anim/prop_coffee.svga";
        } else if (propId == PROP_ID_ENERGY_DRINK) {
            path = "anim/prop_energy_drinks.svga";
        } else if (propId == PROP_ID_PEPPER_SPRAY) {
            path = "anim/prop_pepper_spray.svga";
        } else if (propId == PROP_ID_MINES) {
            path = "anim/prop_mines.svga";
        } else {
            throw new IllegalArgumentException("propId is error, propId: " + propId);
        }
        return path;
    }

    /**
     * Runs when a countdown view's animator ends. It treats the finished bean as its queue's head,
     * removes it, and then either starts the new head without checking its startTime or marks the
     * queue idle.
     */
    private void onBeanFinished(PropBean bean) {
        String key = getFlagKey(bean);
        int propId = bean.getPropId();

        boolean opponent = bean.isOpponent();
        LinkedList<PropBean> queue;
        if (isSmokeProp(propId)) {
            // 对手
            if (opponent) {
                queue = smokeOpponentQueue;
            } else {
                queue = smokeSelfQueue;
            }
        } else {
            // 对手
            if (opponent) {
                queue = propOpponentQueue;
            } else {
                queue = propSelfQueue;
            }
        }

        if (!queue.isEmpty()) {
            queue.removeFirst();
        }

        // 队列中有下一个
        if (!queue.isEmpty()) {
            // 烟雾弹只能有一个动画在执行
            if (isSmokeProp(propId)) {
                // With showSvg off, the next smoke bean shows only the static cover in
                // showCountdown, with no animation or sound.
                queue.getFirst().setShowSvg(false);
            }
            showCountdown(opponent ? opponentLayout : selfLayout, queue.getFirst());
        } else {
            // 队列中没有下一个了
            startedFlags.put(key, false);
            if (isSmokeProp(propId)) {
                // 隐藏烟雾遮盖
                ImageView view = opponent ? smokeCoverViews[1] : smokeCoverViews[0];
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The buff, smoke and debuff tests split the five known ids; any other id fails all three, and
     * handlePropUse and hasPendingProp then throw IllegalArgumentException.
     */
    public static boolean isBuffProp(int propId) {
        return propId == PROP_ID_COFFEE || propId == PROP_ID_ENERGY_DRINK;
    }

    public static boolean isSmokeProp(int propId) {
        return propId == PROP_ID_SMOKE;
    }

    public static boolean isDebuffProp(int propId) {
        return propId == PROP_ID_PEPPER_SPRAY || propId == PROP_ID_MINES;
    }

    /**
     * An empty room id throws NullPointerException and an unknown prop id throws
     * IllegalArgumentException, both before anything is queued.
     */
    public void handlePropUse(PKPropUseBean bean) {
        String roomId = bean.getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            throw new NullPointerException("PKPropUseBean roomId is null, pkPropUseBean.getRoomId(): " + roomId);
        }
        int propId = bean.getPropId();
        PropBean pb = new PropBean();
        pb.setDuration(bean.getDuration());
        pb.setPropImg(bean.getPropImg());
        pb.setPropName(bean.getPropName());
        pb.setPropId(propId);
        pb.setRoomId(roomId);
        pb.setShowSvg(bean.isShowSvg());
        pb.setCurTime(bean.getCurTime());
        pb.setStartTime(bean.getStartTime());
        pb.setEndTime(bean.getEndTime());

        boolean isCurrentRoom = this.roomId.equals(roomId); // 道具是否来自当前房间
        if (isSmokeProp(propId) || isBuffProp(propId)) {
            // 处理道具归属
            LogUtils.d(TAG, "测试isCurrentRoom=" + isCurrentRoom + "增益 mRoomId=" + this.roomId);
            // Smoke and buffs go to the side of the room that used them: self for this room,
            // opponent for any other room.
            pb.setOpponent(!isCurrentRoom);
        } else if (isDebuffProp(propId)) {
            LogUtils.d(TAG, "测试isCurrentRoom=" + isCurrentRoom + "减益 mRoomId=" + this.roomId);
            // Debuffs use the reverse mapping. For example, with this.roomId "A" and a bean from
            // room "A", opponent is true and the bean goes to propOpponentQueue.
            pb.setOpponent(isCurrentRoom);
        } else {
            throw new IllegalArgumentException("propId is error, propId: " + propId);
        }
        enqueueProp(pb);
    }

    /**
     * Checks the queue where a prop of this kind used by this room would land, counting both
     * running and waiting beans. The self prop queue also holds debuffs from other rooms, so a
     * buff check is true for those as well.
     */
    public boolean hasPendingProp(int propId) {
        if (isSmokeProp(propId)) {
            // 只处理自己使用的烟雾弹
            return !smokeSelfQueue.isEmpty();
        } else if (isBuffProp(propId)) {
            // 自己的增益道具
            return !propSelfQueue.isEmpty();
        } else if (isDebuffProp(propId)) {
            return !propOpponentQueue.isEmpty();
        } else {
            throw new IllegalArgumentException("propId is error, propId: " + propId);
        }
    }

    /**
     * Countdowns are cancelled with their listeners removed, so no onBeanFinished fires while the
     * queues are cleared. showCountdown reattaches the shared listener the next time a view
     * starts.
     */
    public void reset() {
        resetLayout(selfLayout);
        resetLayout(opponentLayout);

        for (ImageView smokeCoverView : smokeCoverViews) {
            smokeCoverView.setImageDrawable(null);
            smokeCoverView.setVisibility(View.GONE);
        }

        for (SVGAImageView propAnimView : propAnimViews) {
            if (propAnimView != null) {
                propAnimView.stopAnimation();
                propAnimView.setImageDrawable(null);
            }
        }

        if (startedFlags != null) {
            startedFlags.clear();
        }

        if (videoEntities != null) {
            videoEntities.clear();
        }

        if (smokeSelfQueue != null) {
            smokeSelfQueue.clear();
        }
        if (smokeOpponentQueue != null) {
            smokeOpponentQueue.clear();
        }

        if (propSelfQueue != null) {
            propSelfQueue.clear();
        }
        if (propOpponentQueue != null) {
            propOpponentQueue.clear();
        }

        if (mediaPlayers != null) {
            for (Iterator<Map.Entry<String, MediaPlayer>> iterator =
                 mediaPlayers.entrySet().iterator(); iterator.hasNext(); ) {
                MediaPlayer value = iterator.next().getValue();
                if (value != null) {
                    // A player is stopped only if it is playing and is released either way; its
                    // entry is then removed, so it is never reused.
                    if (value.isPlaying()) {
                        value.stop();
                    }
                    value.release();
                }
                iterator.remove();
            }
        }
    }

    /**
     * Every child is cast to PKPropCountdownView, so any other view type here throws
     * ClassCastException.
     */
    private void resetLayout(LinearLayout layout) {
        layout.setVisibility(View.GONE);
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = layout.getChildAt(i);
            if (childAt == null) {
                continue;
            }

            PKPropCountdownView childView = (PKPropCountdownView) childAt;
            childView.setVisibility(View.INVISIBLE);
            // This also clears the child's end listener, which is why showCountdown checks for a
            // missing listener.
            childView.reset();
        }
    }

    /**
     * For props other than smoke, the chosen view's ConstraintLayout constraints are rewritten. In
     * these params, -1 clears a constraint and 0 means the parent.
     */
    private SVGAImageView adjustSvgaView(PropBean bean) {
        int propId = bean.getPropId();
        SVGAImageView view;
        if (propId == PROP_ID_SMOKE) {
            view = bean.isOpponent() ? propAnimViews[1] : propAnimViews[0];
        } else {
            view = bean.isOpponent() ? propAnimViews[3] : propAnimViews[2];
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // ImageView需要显示宽度为全屏宽
            if (propId == PROP_ID_MINES) {
                // Mines span the full screen width: the opponent's view starts at gl_025, and the
                // self view ends at gl_075.
                layoutParams.width = ScreenUtils.getScreenWidth();
                layoutParams.endToEnd = -1;
                if (bean.isOpponent()) {
                    layoutParams.endToStart = -1;
                    layoutParams.startToStart = R.id.gl_025;
                } else {
                    layoutParams.endToStart = R.id.gl_075;
                    layoutParams.startToStart = -1;
                }
            } else if (propId == PROP_ID_ENERGY_DRINK) {
                // 宽为屏幕宽 / 2 * (520 / 375)
                layoutParams.width = ScreenUtils.getScreenWidth() * 520 / 750;
                // The width above multiplies before dividing to keep integer precision: a 1080 px
                // screen gives 1080 * 520 / 750 = 748 px.
                layoutParams.endToEnd = -1;
                if (bean.isOpponent()) {
                    layoutParams.endToStart = -1;
                    layoutParams.startToStart = R.id.gl_opponent_energy_drinks;
                } else {
                    layoutParams.endToStart = R.id.gl_self_energy_drinks;
                    layoutParams.startToStart = -1;
                }
            } else {
                // Coffee and pepper spray get width 0, so their constraints size the view from the
                // parent edge to s_middle on their side.
                layoutParams.width = 0;
                layoutParams.endToStart = -1;
                if (bean.isOpponent()) {
                    layoutParams.startToStart = R.id.s_middle;
                    layoutParams.endToEnd = 0;
                } else {
                    layoutParams.startToStart = 0;
                    layoutParams.endToEnd = R.id.s_middle;
                }
            }
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * With showSvg set, the bean gets a positioned animation plus sound. Otherwise smoke gets the
     * static cover, and a buff or debuff gets only the countdown bar.
     */
    private void showCountdown(LinearLayout layout, PropBean bean) {
        if (layout.getVisibility() != View.VISIBLE) {
            layout.setVisibility(View.VISIBLE);
        }

        int propId = bean.getPropId();
        PKPropCountdownView childView;
        if (isSmokeProp(propId)) {
            // Separate slots let a side show a smoke countdown and a buff or debuff countdown at
            // the same time.
            childView = (PKPropCountdownView) layout.getChildAt(1);
        } else {
            childView = (PKPropCountdownView) layout.getChildAt(0);
        }

        if (childView.getOnCountdownEndListener() == null) {
            childView.setOnCountdownEndListener(countdownEndListener);
        }
        childView.startCountdown(bean);

        // 显示动画
        if (bean.isShowSvg()) {
            SVGAImageView propAnimView = adjustSvgaView(bean);
            playSvgaAnimation(propAnimView, getPropAnimPath(bean));
            playPropSound(bean);
        } else if (isSmokeProp(propId)) { // 如果不执行具体动画, 则只有盖住烟雾
            // 盖住烟雾效果
            ImageView view = bean.isOpponent() ? smokeCoverViews[1] : smokeCoverViews[0];
            // Uses the same transparency rule as getPropAnimPath.
            view.setImageResource(
                    roomId.equals(bean.getRoomId()) && smokeTransparentProvider.isSmokeTransparent()
                            ? R.drawable.live_ic_smoke_cover_transparent
                            : R.drawable.live_ic_smoke_cover
            );
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Calling reset() returns a reused player to the idle state, so a new data source can be set
     * even after an earlier play.
     */
    private void playPropSound(PropBean bean) {
        int propId = bean.getPropId();
        String key = getFlagKey(bean);
        int rawResId = getPropRawResId(propId);
        MediaPlayer mediaPlayer = mediaPlayers.get(key);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayers.put(key, mediaPlayer);
        }
        mediaPlayer.reset();
        playRawResource(mediaPlayer, rawResId);
    }

    /**
     * On a cache miss the asset is decoded asynchronously, then stored and played when decoding
     * completes.
     */
    private void playSvgaAnimation(SVGAImageView imageView, String path) {
        SVGAVideoEntity svgaVideoEntity = videoEntities.get(path);
        if (svgaVideoEntity != null) {
            imageView.setVideoItem(svgaVideoEntity);
            imageView.startAnimation();
        } else {
            svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    videoEntities.put(path, videoItem);
                    if (imageView != null) {
                        imageView.setVideoItem(videoItem);
                        imageView.startAnimation();
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /**
     * The offset and length select this resource within the packaged file the descriptor covers.
     * prepare runs synchronously, and an IOException only prints its stack trace, so the sound
     * does not play.
     */
    private void playRawResource(MediaPlayer player, int rawId) {
        AssetFileDescriptor fd = Utils.getApp().getResources().openRawResourceFd(rawId);
        try {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
