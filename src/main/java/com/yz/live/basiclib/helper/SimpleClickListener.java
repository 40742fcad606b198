/*
 * Turns raw RecyclerView touches into item and child-view click and long-click callbacks for a
 * BaseQuickAdapter. On the first event onInterceptTouchEvent captures the RecyclerView, its
 * adapter and a gesture detector, then feeds each later event to that detector. The inner gesture
 * listener records the item under the finger in onDown and dispatches later from onSingleTapUp or
 * onLongPress. Shared state lives in pressed, pressedView and handled; resetPressedView, the
 * ACTION_UP branch and a disabled listener clear it. onInterceptTouchEvent returns false on every
 * path, so the RecyclerView keeps its own scrolling.
 */
package com.yz.live.basiclib.helper;

import android.os.Build;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Set;

/**
 * 封装 RecyclerView 的item 点击事件
 */
public abstract class SimpleClickListener<T extends BaseQuickAdapter>
        implements RecyclerView.OnItemTouchListener {

    public static String TAG = "SimpleClickListener";
    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;
    /**
     * Set true by onDown. It is cleared after a tap is dispatched, after a handled ACTION_UP, or
     * when the listener is disabled. onSingleTapUp and onLongPress act only while it is true.
     */
    public boolean pressed = false;
    /**
     * Set by onShowPress and onLongPress. On ACTION_UP, onInterceptTouchEvent uses it to reset
     * press state that no tap callback cleared.
     */
    public boolean handled = false;
    /**
     * Item view under the touch, found by onDown; null when the touch lands between items or past
     * the last one.
     */
    public View pressedView = null;
    /**
     * Taken from the RecyclerView on the first intercepted event, or lazily by isSpecialItemType;
     * the child id sets are read from it at each dispatch.
     */
    public T adapter;

    /**
     * Overwritten from the adapter on each tap. Children with these ids get onItemChildClick
     * instead of the item getting onItemClick.
     */
    public Set<Integer> childClickViewIds;
    /**
     * Overwritten from the adapter on each long press. Children with these ids get
     * onItemChildLongClick instead of onItemLongClick.
     */
    public Set<Integer> childLongClickViewIds;
    /**
     * When false, checkEnabled clears the press state and every touch and gesture callback returns
     * early.
     */
    public boolean enabled = true;
    /**
     * setLongPressDelay keeps it within 1..2000 ms; it is read only as the delay of the runnable
     * posted by resetPressedView.
     */
    public int longPressDelay = 200;

    /**
     * These static accessors take the listener as an argument so the inner gesture listener can
     * reach the outer state through SimpleClickListener.this. This one goes through checkEnabled,
     * so it also clears press state when the listener is disabled.
     */
    public static boolean isInterceptEnabled(SimpleClickListener<?> listener) {
        return listener.checkEnabled();
    }

    public static boolean isPressed(SimpleClickListener<?> listener) {
        return listener.pressed;
    }

    /**
     * Setters return the value they store.
     */
    public static boolean setPressed(SimpleClickListener<?> listener, boolean pressed) {
        listener.pressed = pressed;
        return pressed;
    }

    public static View getPressedView(SimpleClickListener<?> listener) {
        return listener.pressedView;
    }

    public static View setPressedView(SimpleClickListener<?> listener, View pressedView) {
        listener.pressedView = pressedView;
        return pressedView;
    }

    public static boolean setHandled(SimpleClickListener<?> listener, boolean handled) {
        listener.handled = handled;
        return handled;
    }

    /**
     * Delegates to isSpecialItemType, which may also resolve the adapter lazily.
     */
    public static boolean isSpecialItem(SimpleClickListener<?> listener, int position) {
        return listener.isSpecialItemType(position);
    }

    public static Set<Integer> getChildClickViewIds(SimpleClickListener<?> listener) {
        return listener.childClickViewIds;
    }

    public static Set<Integer> setChildClickViewIds(SimpleClickListener<?> listener, Set<Integer> childClickViewIds) {
        listener.childClickViewIds = childClickViewIds;
        return childClickViewIds;
    }

    public static void setHotspot(SimpleClickListener<?> listener, MotionEvent event, View view) {
        listener.setHotspot3(event, view);
    }

    public static Set<Integer> getChildLongClickViewIds(SimpleClickListener<?> listener) {
        return listener.childLongClickViewIds;
    }

    public static Set<Integer> setChildLongClickViewIds(SimpleClickListener<?> listener, Set<Integer> childLongClickViewIds) {
        listener.childLongClickViewIds = childLongClickViewIds;
        return childLongClickViewIds;
    }

    public static int getLongPressDelay(SimpleClickListener<?> listener) {
        return listener.longPressDelay;
    }

    /**
     * Clearing press state when disabled means a gesture begun before setEnabled(false) can never
     * dispatch a click afterwards.
     */
    private boolean checkEnabled() {
        if (!this.enabled) {
            this.pressed = false;
            this.pressedView = null;
        }
        return this.enabled;
    }

    /**
     * On API 21 and up, moves the background drawable's hotspot, such as a ripple origin, to the
     * touch point by turning raw screen coordinates into view-local ones: raw x 300 on a view at
     * screen x 100 gives hotspot x 200. Null views and views without a background are left alone.
     */
    private void setHotspot3(MotionEvent event, View clickView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (clickView != null && clickView.getBackground() != null) {
                int[] location = new int[2];
                clickView.getLocationOnScreen(location);
                clickView.getBackground().setHotspot(event.getRawX() - location[0], event.getRawY() - location[1]);
            }
        }
    }

    /**
     * 判断手指点击位置是否该控件范围内
     */
    public boolean isTouchInside(View child, MotionEvent event) {
        // Compares raw screen coordinates with the child's on-screen bounds, edges included, and
        // null or non-visible children never match. The locals named width and height hold the
        // child's left and top screen position. Example: a child at screen (50, 400) sized 100x40
        // matches raw x 50..150 and raw y 400..440.
        int[] location = new int[2];
        if (child == null || child.getVisibility() != View.VISIBLE) {
            return false;
        }
        child.getLocationOnScreen(location);
        int width = location[0];
        int height = location[1];
        if (event.getRawX() < (float) width || event.getRawX() > (float) (width + child.getWidth()) || event.getRawY() < (float) height || event.getRawY() > (float) (height + child.getHeight())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断该位置的 item 是否为特殊的 view type
     */
    private boolean isSpecialItemType(int postion) {
        // Returns false when neither the adapter nor the RecyclerView is known yet; otherwise it
        // takes the adapter from the RecyclerView once.
        if (adapter == null) {
            if (recyclerView == null) {
                return false;
            }
            adapter = (T) recyclerView.getAdapter();
        }
        int viewType = adapter.getItemViewType(postion);
        // Items whose view type equals one of these three fixed values get no tap or long-press
        // callbacks.
        return viewType == 268435729 ||
                viewType == 268436821 ||
                viewType == 268436275;
    }

    /**
     * Called when a child item is clicked
     *
     * @param adapter  The adapter in {@link RecyclerView}.
     * @param view     The view in the {@link RecyclerView} item.
     * @param position The position of the view in the adapter, not contain header layout.
     */
    public abstract void onItemChildClick(T adapter, View view, int position);

    /**
     * Called when a child item long press the view.
     *
     * @param adapter  The adapter in {@link RecyclerView}.
     * @param view     The view in the {@link RecyclerView} item.
     * @param position The position of the view in the adapter, not contain header layout.
     */
    public abstract void onItemChildLongClick(T adapter, View view, int position);

    /**
     * Called when an item is clicked
     *
     * @param adapter  The adapter in {@link RecyclerView}.
     * @param view     The view in the {@link RecyclerView} item.
     * @param position The position of the view in the adapter, not contain header layout.
     */
    public abstract void onItemClick(T adapter, View view, int position);

    /**
     * Called when a item long press the view.
     *
     * @param adapter  The adapter in {@link RecyclerView}.
     * @param view     The view in the {@link RecyclerView} item.
     * @param position The position of the view in the adapter, not contain header layout.
     */
    public abstract void onItemLongClick(T adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent ev) {

        // A disabled listener neither dispatches nor creates the detector.
        if (!checkEnabled()) return false;

        // The RecyclerView, adapter and detector are captured once. Events from any other
        // RecyclerView passed in later are still fed to the detector built for the first one.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
            adapter = (T) recyclerView.getAdapter();

            gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(),
                    new ItemTouchHelperGestureListener(this.recyclerView));
        }
        boolean val = gestureDetector.onTouchEvent(ev);
        // When a lifted finger was not reported as consumed by the detector, for example after a
        // long press, this clears the press state left marked handled.
        if (!val && ev.getActionMasked() == MotionEvent.ACTION_UP && handled) {
            if (pressedView != null) {
                this.recyclerView.getChildViewHolder(pressedView);
                pressedView = null;
            }
            handled = false;
            pressed = false;
        }

        // Returning false lets touches reach the children and lets the RecyclerView scroll; all
        // dispatch goes through the detector.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (!checkEnabled()) return;
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

    public void setLongPressDelay(int longPressDelay) {

        // Zero, negative and values above 2000 fall back to 200; for example, 5000 is stored as
        // 200.
        if (longPressDelay <= 0 || longPressDelay > 2000) {
            longPressDelay = 200;
        }
        this.longPressDelay = longPressDelay;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Gesture callbacks for the RecyclerView handed over by onInterceptTouchEvent; they read and
     * write the outer listener's press state.
     */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        public RecyclerView recyclerView;

        public ItemTouchHelperGestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Clears pressed and pressedView so the next gesture has to start again from onDown.
         */
        private final void resetPressedView(View view) {
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, (long) getLongPressDelay(SimpleClickListener.this));
            }
            pressed = false;
            pressedView = null;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!isInterceptEnabled(SimpleClickListener.this)) {
                return;
            }

            if (isPressed(SimpleClickListener.this) && getPressedView(SimpleClickListener.this) != null) {
                getPressedView(SimpleClickListener.this).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                RecyclerView.ViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(getPressedView(SimpleClickListener.this));
                if (!isSpecialItem(SimpleClickListener.this, holder.getLayoutPosition())) {
                    // Reading the ids from the adapter on each long press picks up ids registered
                    // after the listener was attached.
                    setChildLongClickViewIds(SimpleClickListener.this, adapter.getChildLongClickViewIds());
                    boolean findChiLongClickView = false;

                    if (getChildLongClickViewIds(SimpleClickListener.this) != null &&
                            getChildLongClickViewIds(SimpleClickListener.this).size() > 0) {
                        // Only the first matching child, in the set's iteration order, gets the
                        // callback.
                        for (int i : getChildLongClickViewIds(SimpleClickListener.this)) {
                            View childView = getPressedView(SimpleClickListener.this).findViewById(i);
                            if (isTouchInside(childView, e) && childView.isEnabled()) {
                                findChiLongClickView = true;
                                setHotspot3(e, childView);

                                onItemChildLongClick(adapter, childView,
                                        holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                                setHandled(SimpleClickListener.this, true);
                                break;
                            }
                        }
                    }
                    // No long-click child matched, so the whole item is long-clicked.
                    if (!findChiLongClickView) {
                        onItemLongClick(adapter, getPressedView(SimpleClickListener.this),
                                holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                        setHotspot3(e, getPressedView(SimpleClickListener.this));
                        for (int i : getChildLongClickViewIds(SimpleClickListener.this)) {
                            getPressedView(SimpleClickListener.this).findViewById(i);
                        }
                        setHandled(SimpleClickListener.this, true);
                    }
                }
            }
        }

        @Override
        public void onShowPress(MotionEvent e) {
            if (!isInterceptEnabled(SimpleClickListener.this)) {
                return;
            }

            if (isPressed(SimpleClickListener.this) && getPressedView(SimpleClickListener.this) != null) {
                setHandled(SimpleClickListener.this, true);
            }
            super.onShowPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!isInterceptEnabled(SimpleClickListener.this)) {
                return false;
            }

            if (isPressed(SimpleClickListener.this) && getPressedView(SimpleClickListener.this) != null) {
                View view = getPressedView(SimpleClickListener.this);
                RecyclerView.ViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(view);

                if (isSpecialItem(SimpleClickListener.this, holder.getLayoutPosition())) {
                    return false;
                } else {
                    setChildClickViewIds(SimpleClickListener.this, adapter.getChildClickViewIds());
                    // With an empty child-click id set, the tap goes to the whole item.
                    if (getChildClickViewIds(SimpleClickListener.this) == null ||
                            getChildClickViewIds(SimpleClickListener.this).size() <= 0) {
                        setHotspot3(e, view);
                        for (int id : getChildClickViewIds(SimpleClickListener.this)) {
                            View childView = view.findViewById(id);
                        }
                        onItemClick(adapter, view,
                                holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    } else {
                        for (int id : getChildClickViewIds(SimpleClickListener.this)) {
                            View childView = view.findViewById(id);
                            if (isTouchInside(childView, e) && childView.isEnabled()) {
                                setHotspot3(e, childView);
                                onItemChildClick(adapter, childView,
                                        holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                                // Press state has to be cleared here because the early return
                                // skips the reset at the end.
                                resetPressedView(childView);
                                return true;
                            }
                        }
                        setHotspot3(e, view);
                        for (int id : getChildClickViewIds(SimpleClickListener.this)) {
                            View childView = view.findViewById(id);
                        }
                        onItemClick(adapter, view,
                                holder.getLayoutPosition() - adapter.getHeaderLayoutCount());

                    }
                }

                // Resetting after each dispatched tap means a later tap needs a fresh onDown.
                resetPressedView(view);
            }

            // Returning true tells the detector the tap was consumed, so onInterceptTouchEvent
            // skips its ACTION_UP cleanup.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (!isInterceptEnabled(SimpleClickListener.this)) {
                return false;
            }
            pressed = true;
            pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            super.onDown(e);
            return false;
        }
    }
}
