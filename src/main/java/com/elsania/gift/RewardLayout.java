/*
 * Runs a gift lane as a list of shown rows plus a waiting queue, all on the main looper. put
 * merges an arriving gift into a matching row or a matching queued gift, or else shows it in a new
 * row or queues it. A check posted every CHECK_INTERVAL ms marks expired rows as leaving and plays
 * the adapter's exit animation; remove then drops the row, reports onComboEnd and fills the freed
 * places from the front of the queue. Leaving rows stay in the list but do not count toward
 * MAX_ROWS. onDestroy drops everything without calling the adapter.
 */
package com.elsania.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.elsania.gift.bean.GiftIdentify;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 礼物跑道: 最多同时显示 MAX_ROWS 条礼物, 其余排队. 同一人送的同一礼物(GiftAdapter.checkUnique)
 * 合并成连击; 一条礼物超过自己的停留时长(getTheGiftStay)没有再刷新就退场(onComboEnd), 排队超过
 * MAX_QUEUE 时最早的被挤掉(onKickEnd). 每条的视图由 GiftAdapter 填写.
 */
public class RewardLayout extends LinearLayout {
    public static final int MAX_ROWS = 2;
    public static final int MAX_QUEUE = 50;
    /**
     * An expiry is noticed up to about 300 ms late, because it is only checked on this tick.
     */
    private static final long CHECK_INTERVAL = 300;

    private GiftAdapter adapter;
    private final List<Row> rows = new ArrayList<>();
    private final List<GiftIdentify> queue = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkTimeout();
        }
    };

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T extends GiftIdentify> void setGiftAdapter(GiftAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** 来了一条礼物 */
    @SuppressWarnings("unchecked")
    public void put(GiftIdentify bean) {
        if (adapter == null || bean == null) {
            return;
        }
        // generateBean lets the adapter work on its own copy; a null result falls back to the bean
        // as it was passed.
        GiftIdentify copy = (GiftIdentify) adapter.generateBean(bean);
        if (copy == null) {
            copy = bean;
        }
        // Every arrival resets the stay timer, so repeated sends keep a combo on screen.
        copy.setTheLatestRefreshTime(System.currentTimeMillis());
        for (Row row : rows) {
            // Leaving rows are skipped, so a gift that arrives during an exit animation gets a new
            // row or waits in the queue instead of reviving the old row.
            if (!row.leaving && adapter.checkUnique(row.model, copy)) {
                // The combo count and row index carry over from the shown model; onUpdate receives
                // both models and can raise the count.
                copy.setTheGiftCount(row.model.getTheGiftCount());
                copy.setTheCurrentIndex(row.model.getTheCurrentIndex());
                row.view = adapter.onUpdate(row.view, copy, row.model);
                row.model = copy;
                return;
            }
        }
        for (GiftIdentify queued : queue) {
            if (adapter.checkUnique(queued, copy)) {
                // Queued duplicates are summed into one entry: a queued gift of size 3 plus an
                // arrival of size 2 becomes size 5, and its timer is renewed.
                queued.setTheSendGiftSize(queued.getTheSendGiftSize() + copy.getTheSendGiftSize());
                queued.setTheLatestRefreshTime(copy.getTheLatestRefreshTime());
                return;
            }
        }
        if (activeRows() < MAX_ROWS) {
            show(copy);
        } else {
            queue.add(copy);
            // With MAX_QUEUE at 50, the 51st queued gift pushes out the oldest one, which the
            // adapter hears about through onKickEnd.
            if (queue.size() > MAX_QUEUE) {
                adapter.onKickEnd(queue.remove(0));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void show(GiftIdentify model) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.gift_reward_item, this, false);
        Row row = new Row();
        row.model = model;
        // The index is the list position at insertion, and that position counts leaving rows: one
        // leaving row plus a new row gives index 1.
        model.setTheCurrentIndex(rows.size());
        // The adapter may return a different view; the returned view is the one that gets added
        // and animated.
        row.view = adapter.onInit(item, model);
        rows.add(row);
        addView(row.view);
        adapter.addAnim(row.view);
        scheduleCheck();
    }

    private int activeRows() {
        int n = 0;
        for (Row row : rows) {
            if (!row.leaving) {
                n++;
            }
        }
        return n;
    }

    private void scheduleCheck() {
        // Removing first keeps a single pending check, however often this method runs.
        handler.removeCallbacks(check);
        if (!paused && !rows.isEmpty()) {
            handler.postDelayed(check, CHECK_INTERVAL);
        }
    }

    @SuppressWarnings("unchecked")
    private void checkTimeout() {
        long now = System.currentTimeMillis();
        // Iterates over a copy, because remove, called directly when outAnim is null, changes rows
        // during the loop.
        for (final Row row : new ArrayList<>(rows)) {
            // A row stays while the time since its last refresh is under its own stay: refreshed
            // at 10,000 ms with a 3,000 ms stay, it leaves on the first check at or after 13,000.
            if (row.leaving || now - row.model.getTheLatestRefreshTime() < row.model.getTheGiftStay()) {
                continue;
            }
            row.leaving = true;
            AnimationSet out = adapter.outAnim();
            if (out == null) {
                remove(row);
            } else {
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Posted rather than called directly, so the view is not removed inside
                        // its own animation callback.
                        handler.post(() -> remove(row));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                row.view.startAnimation(out);
            }
        }
        scheduleCheck();
    }

    @SuppressWarnings("unchecked")
    private void remove(Row row) {
        // Stops a second removal of the same row, for example a posted removal that runs after
        // onDestroy has cleared rows.
        if (!rows.remove(row)) {
            return;
        }
        removeView(row.view);
        adapter.onComboEnd(row.model);
        Iterator<GiftIdentify> it = queue.iterator();
        // Queued gifts come out oldest first until MAX_ROWS rows are active; each gets a fresh
        // refresh time, so its stay counts from when it appears and not from when it was queued.
        while (activeRows() < MAX_ROWS && it.hasNext()) {
            GiftIdentify next = it.next();
            it.remove();
            next.setTheLatestRefreshTime(System.currentTimeMillis());
            show(next);
        }
        scheduleCheck();
    }

    public void onPause() {
        paused = true;
        handler.removeCallbacks(check);
    }

    public void onResume() {
        paused = false;
        scheduleCheck();
    }

    public void onDestroy() {
        // A null token removes every pending callback and message, including the check tick and
        // posted removals.
        handler.removeCallbacksAndMessages(null);
        rows.clear();
        queue.clear();
        removeAllViews();
    }

    private static class Row {
        GiftIdentify model;
        View view;
        boolean leaving;
    }

    /** 填写每条礼物的视图 */
    public interface GiftAdapter<T extends GiftIdentify> {

        View onInit(View view, T model);

        View onUpdate(View view, T newModel, T oldModel);

        void onComboEnd(T model);

        void onKickEnd(T model);

        void addAnim(View animRootView);

        AnimationSet outAnim();

        boolean checkUnique(T oldBean, T newBean);

        T generateBean(T bean);
    }
}
