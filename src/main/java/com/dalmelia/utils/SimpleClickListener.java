/*
 * Turns raw RecyclerView touches into item click, item long-click, child click and child
 * long-click callbacks by feeding every intercepted event to a GestureDetectorCompat. onDown
 * records the row under the finger in pressedView. onSingleTapUp and onLongPress then hit-test
 * that row's child views, using id sets re-read from the BaseQuickAdapter, and fall back to the
 * whole row. The pressed, handled and pressedView fields are state shared between the outer
 * listener and the inner gesture listener, which reaches them through static accessors.
 * Interception is always declined, so the RecyclerView keeps scrolling and dispatching touches
 * itself.
 */
package com.dalmelia.utils;

import android.os.Build;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Iterator;
import java.util.Set;

/**
 * ItemClick&ChildClick&ItemLongClick&ChildLongClick recyclerView 条目点击事件
 *
 * 使用GestureDetectorCompat处理事件
 */
public abstract class SimpleClickListener<T extends BaseQuickAdapter> implements RecyclerView.OnItemTouchListener {
    public static String TAG = "SimpleClickListener";

    /*
     * delay passed to postDelayed in resetPressedDelayed, default 200 ms
     */
    public int clickDelay = 200;
    /**
     * Set by onDown and cleared by resetPressedDelayed, by the up-event cleanup or by disabling;
     * taps and long presses fire only while it is true.
     */
    public boolean pressed = false;
    /**
     * Set by onShowPress or onLongPress; an up event the detector did not consume resets pressed
     * state only when this is set.
     */
    public boolean handled = false;
    /**
     * Row view under the finger at the last down, taken from findChildViewUnder, so null when the
     * touch hit empty space.
     */
    public View pressedView = null;
    /**
     * Filled on the first intercepted event together with adapter and gestureDetector; until then
     * gestureDetector is null.
     */
    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;
    /**
     * Cached from the RecyclerView on first use and passed to every callback; it is not re-read if
     * the list's adapter changes later.
     */
    public T adapter;
    public boolean enabled = true;
    /**
     * Replaced from the adapter's child click ids at the start of each tap; childLongClickViewIds
     * is replaced likewise at each long press.
     */
    public Set<Integer> childClickViewIds;
    public Set<Integer> childLongClickViewIds;

    /**
     * Position arguments are the row's layout position minus the adapter's header count, so with
     * one header the row at layout position 3 arrives as 2.
     */
    public abstract void onItemClick(T baseQuickAdapter, View view, int i);
    public abstract void onItemLongClick(T baseQuickAdapter, View view, int i);
    public abstract void onItemChildClick(T baseQuickAdapter, View view, int i);
    public abstract void onItemChildLongClick(T baseQuickAdapter, View view, int i);

    /**
     * Dropping pressed state on disable means a gesture begun before disabling cannot fire once
     * re-enabled; handled is left as it is.
     */
    private boolean validateEnabled() {
        if (!enabled) {
            pressed = false;
            pressedView = null;
        }
        return this.enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (!this.validateEnabled()) {
            return false;
        }
        // Lazy setup on the first event; later calls keep this first RecyclerView and its adapter
        // even if a different list is passed.
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
            this.adapter = (T) recyclerView.getAdapter();
            this.gestureDetector = new GestureDetectorCompat(this.recyclerView.getContext(),
                    new ItemTouchHelperGestureListener(this.recyclerView));
        }
        // Cleanup runs only for an up event the detector did not consume and only after
        // onShowPress or onLongPress set handled; taps consumed by onSingleTapUp are reset by
        // resetPressedDelayed instead.
        if (!this.gestureDetector.onTouchEvent(motionEvent)
                && MotionEvent.ACTION_UP == motionEvent.getActionMasked()
                && this.handled) {
            if (null != this.pressedView) {
                RecyclerView.ViewHolder vh = this.recyclerView.getChildViewHolder(this.pressedView);
                if (null != vh) {
                    vh.getItemViewType();
                }
                this.pressedView = null;
            }
            this.handled = false;
            this.pressed = false;
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    /**
     * Relies on gestureDetector, which onInterceptTouchEvent creates, so at least one intercepted
     * event must come first.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (!this.validateEnabled()) {
        } else {
            this.gestureDetector.onTouchEvent(motionEvent);
        }
    }

    /**
     * Special rows get no click callbacks: onSingleTapUp returns false for them and onLongPress
     * stops after its haptic feedback.
     */
    private boolean isSpecialViewType(int position){
        // Falls back to the RecyclerView's adapter when none is cached; with neither available
        // every position counts as an ordinary row.
        if (null == this.adapter) {
            if (null == this.recyclerView) {
                return false ;
            }
            this.adapter =(T) this.recyclerView.getAdapter();
        }
        boolean ret = false ;
        int itemViewType = this.adapter.getItemViewType(position);
        // True only for four fixed view-type constants; any other type is an ordinary row.
        if (itemViewType != 268436821 &&  itemViewType != 268435729 && itemViewType != 268436275 && itemViewType != 268436002)  {
        } else {
            ret = true ;
        }
        return ret ;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included: a view at
     * x 100 with width 50 accepts rawX 100 through 150. Invisible or gone views never match.
     */
    public boolean isTouchInside(View view, MotionEvent event) {
        int[] location = new int[2];
        boolean ret = true ;
        if (view.getVisibility() != View.VISIBLE) {
            ret = false ;
        } else {
            view.getLocationOnScreen(location);
            int i = location[0] ;
            int j = location[1] ;
            ret = (!(event.getRawX() < i)
                && !(event.getRawX() > (i + view.getWidth()))
                && !(event.getRawY() < j)
                && !(event.getRawY() > (j + view.getHeight()))
            );
        }
        return  ret  ;
    }

    /**
     * On API 21 and up, moves the background drawable's hotspot to the touch point in view
     * coordinates so the ripple starts under the finger: a view at screen (40, 200) touched at raw
     * (70, 230) gets hotspot (30, 30). A null view, no background or an older API does nothing.
     */
    private void setHotspot2(MotionEvent event , View view  ){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            if ( null != view ) {
                if ( null != view.getBackground() ) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    view.getBackground().setHotspot(event.getRawX() - location[0], event.getRawY() - location[1]);//设置水波的位置
                }
            }
        }
    }

    /** inner class for OnGestureListener  */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        public RecyclerView recyclerView = null ;

        public ItemTouchHelperGestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * A tap counts only when onDown found a row; a tap over empty space is still reported as
         * consumed. The returned value becomes the detector's result for the up event.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (!isListenerEnabled(SimpleClickListener.this)) {
                return false;
            }
            if (isPressed(SimpleClickListener.this) && getPressedView(SimpleClickListener.this) != null) {
                View viewTemp = getPressedView(SimpleClickListener.this);
                // The cast requires the adapter to create BaseViewHolder instances.
                BaseViewHolder viewHolderTemp = (BaseViewHolder)this.recyclerView.getChildViewHolder(viewTemp);
                // Returning false for a special row leaves its pressed state to the up-event
                // cleanup in onInterceptTouchEvent.
                if (!isSpecialPosition(SimpleClickListener.this, viewHolderTemp.getLayoutPosition())) {
                    Iterator idIterator;
                    itemClicked: {
                        noChildIds: {
                            // Ids are re-read from the adapter on every tap, so ids registered
                            // after setup take effect.
                            setChildClickViewIds(SimpleClickListener.this, ((BaseQuickAdapter)this.recyclerView.getAdapter()).getChildClickViewIds());

                            Integer integerTmp ;
                            // With ids registered, the first child that contains the touch and is
                            // enabled wins, in the set's iteration order; if none matches, the
                            // whole row is clicked.
                            if (getChildClickViewIds2(SimpleClickListener.this) != null && getChildClickViewIds2(SimpleClickListener.this).size() > 0) {
                                for ( idIterator = getChildClickViewIds2(SimpleClickListener.this).iterator(); idIterator.hasNext(); ) {
                                    integerTmp = (Integer)idIterator.next();
                                    View childView = viewTemp.findViewById(integerTmp);
                                    // intersect
                                    if ( null != childView && isTouchInside(childView, motionEvent ) && childView.isEnabled() ) {
                                        SimpleClickListener.this.setHotspot2(motionEvent, childView);
                                        // A child hit reports the child view, not the row, and
                                        // onItemClick is skipped.
                                        SimpleClickListener.this.onItemChildClick(SimpleClickListener.this.adapter, childView, viewHolderTemp.getLayoutPosition() - SimpleClickListener.this.adapter.getHeaderLayoutCount());
                                        // Ends the gesture here, before the row-click path below.
                                        SimpleClickListener.this.resetPressedDelayedFor(this, childView);
                                        return true;
                                    }
                                }
                                SimpleClickListener.this.setHotspot2(motionEvent,viewTemp );
                                Iterator remainingIds = SimpleClickListener.getChildClickViewIds2(SimpleClickListener.this).iterator();

                                while(true) {
                                    if (!remainingIds.hasNext()) {
                                        break;
                                    }
                                    integerTmp = (Integer)remainingIds.next();
                                    viewTemp.findViewById(integerTmp);
                                }
                                SimpleClickListener.this.onItemClick(SimpleClickListener.this.adapter, viewTemp, viewHolderTemp.getLayoutPosition() - SimpleClickListener.this.adapter.getHeaderLayoutCount());
                                // Jumps past the empty-set path straight to resetPressedDelayed.
                                break itemClicked;
                            }
                            // Reached when the child id set is empty: the row gets the ripple
                            // hotspot and onItemClick.
                            SimpleClickListener.this.setHotspot2(motionEvent, viewTemp);
                            idIterator = SimpleClickListener.getChildClickViewIds2(SimpleClickListener.this).iterator();

                            while(true) {
                                if (!idIterator.hasNext()) {
                                    break noChildIds;
                                }
                                integerTmp = (Integer)idIterator.next();
                                viewTemp.findViewById(integerTmp);
                            }
                        }
                        SimpleClickListener.this.onItemClick(SimpleClickListener.this.adapter, viewTemp, viewHolderTemp.getLayoutPosition() - SimpleClickListener.this.adapter.getHeaderLayoutCount());
                    }
                    // Both row-click paths reset pressed state here; returning true then marks the
                    // up as consumed, which skips the cleanup in onInterceptTouchEvent.
                    resetPressedDelayed(viewTemp);
                } else {
                    return false;
                }
                return true;
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            if (isListenerEnabled(SimpleClickListener.this)) {
                // Marks the gesture handled once the press is shown, so a later unconsumed up
                // resets the pressed state.
                if (isPressed(SimpleClickListener.this) && null != getPressedView(SimpleClickListener.this)) {
                    setHandled(SimpleClickListener.this, true);
                }
                super.onShowPress(motionEvent);
            }
        }


        @Override
        public boolean onDown(MotionEvent motionEvent) {
            if (!isListenerEnabled(SimpleClickListener.this)) {
                return false;
            } else {
                // Records every down, even over empty space; the false result is only the
                // detector's return for the down, which onInterceptTouchEvent ignores for non-up
                // events.
                setPressed(SimpleClickListener.this, true);
                setPressedView(SimpleClickListener.this, this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY()));
                super.onDown(motionEvent);
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            if (!isListenerEnabled(SimpleClickListener.this)) {

            } else {
                if (isPressed(SimpleClickListener.this) && null != getPressedView(SimpleClickListener.this)) {
                    boolean flag = false;
                    View viewTemp = getPressedView(SimpleClickListener.this);
                    // Haptic feedback comes before the special-row check, so special rows vibrate
                    // without any callback.
                    viewTemp.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    BaseViewHolder itemVH = (BaseViewHolder) this.recyclerView.getChildViewHolder(getPressedView(SimpleClickListener.this));
                    // Long-press child ids are re-read from the adapter on each long press.
                    if (!isSpecialPosition(SimpleClickListener.this, itemVH.getLayoutPosition())) {
                        setChildLongClickViewIds(SimpleClickListener.this, ((BaseQuickAdapter) this.recyclerView.getAdapter()).getChildLongClickViewIds());
                        childLongClick:
                        if (getChildLongClickViewIds2(SimpleClickListener.this) != null && getChildLongClickViewIds2(SimpleClickListener.this).size() > 0) {
                            // intersect childLongClickView
                            for (Integer integerTmp : (Set<Integer>) getChildLongClickViewIds2(SimpleClickListener.this)) {
                                // The first enabled child containing the touch, in the set's
                                // iteration order, gets onItemChildLongClick instead of the row.
                                View childView = getPressedView(SimpleClickListener.this).findViewById(integerTmp);
                                if (null != childView && isTouchInside(childView, motionEvent)
                                        && childView.isEnabled()) {
                                    setHotspot2(motionEvent, childView);
                                    onItemChildLongClick(adapter, childView, itemVH.getLayoutPosition() - adapter.getHeaderLayoutCount());
                                    // handled lets the up cleanup in onInterceptTouchEvent clear
                                    // pressed state, since onLongPress does not call
                                    // resetPressedDelayed.
                                    setHandled(SimpleClickListener.this, true);
                                    flag = true;
                                    break childLongClick;
                                }
                            }
                        }

                        // intersect itemView
                        if (!flag) {
                            // Without a child hit the row itself gets onItemLongClick, and its
                            // ripple hotspot is set after the callback.
                            onItemLongClick(adapter, getPressedView(SimpleClickListener.this), itemVH.getLayoutPosition() -
                                    adapter.getHeaderLayoutCount());
                            setHotspot2(motionEvent, getPressedView(SimpleClickListener.this));

                            Iterator<Integer> iterator2 = getChildLongClickViewIds2(SimpleClickListener.this).iterator();
                            while (iterator2.hasNext()) {
                                int nextId = iterator2.next();
                                View nextView = getPressedView(SimpleClickListener.this).findViewById(nextId);
                            }
                            setHandled(SimpleClickListener.this, true);
                        }
                    }
                }
            }
        }

        /**
         * Clears pressed and pressedView right away, so the next gesture starts from a fresh
         * onDown; a null view skips only the postDelayed call.
         */
        private final void resetPressedDelayed(View delayedView) {
            if ( null != delayedView ) {
                delayedView.postDelayed(
                        new Runnable() {

                            @Override
                            public void run() {
                            }
                        }
                        , clickDelay);
            }
            setPressed(SimpleClickListener.this, false);
            setPressedView(SimpleClickListener.this, null);
        }

    }

    private void resetPressedDelayedFor(ItemTouchHelperGestureListener gestureListener, View delayedView) {
        gestureListener.resetPressedDelayed(delayedView);
    }

    /**
     * Static accessors give the inner gesture listener access to the shared fields; each setter
     * returns the value it stored.
     */
    public static View getPressedView(SimpleClickListener listener) {
        return listener.pressedView;
    }
    public static View setPressedView(SimpleClickListener listener, View value) {
        return listener.pressedView = value;
    }

    public static boolean isPressed(SimpleClickListener listener) {
        return listener.pressed;
    }

    public static boolean setPressed(SimpleClickListener listener, boolean value) {
        return listener.pressed = value;
    }

    public static boolean setHandled(SimpleClickListener listener, boolean value) {
        return listener.handled = value;
    }

    public static boolean isSpecialPosition(SimpleClickListener listener, int position) {
        return listener.isSpecialViewType(position);
    }

    public static Set getChildClickViewIds2(SimpleClickListener listener) {
        return listener.childClickViewIds;
    }

    public static Set setChildClickViewIds(SimpleClickListener listener, Set value) {
        return listener.childClickViewIds = value;
    }

    public static void applyHotspot(SimpleClickListener listener, MotionEvent event, View view) {
        listener.setHotspot2(event, view);
    }

    public static Set getChildLongClickViewIds2(SimpleClickListener listener) {
        return listener.childLongClickViewIds;
    }

    public static Set setChildLongClickViewIds(SimpleClickListener listener, Set value) {
        return listener.childLongClickViewIds = value;
    }

    /**
     * Goes through validateEnabled, so checking while disabled also clears pressed state.
     */
    public static boolean isListenerEnabled(SimpleClickListener listener) {
        return listener.validateEnabled();
    }

    public static int getClickDelay(SimpleClickListener listener) {
        return listener.clickDelay;
    }

    /**
     * Values from 1 to 2000 ms are kept; anything else, such as 0, -5 or 2500, falls back to 200.
     */
    public void setClickDelay(int clickDelay) {
        this.clickDelay = clickDelay > 0 && clickDelay <= 2000 ? clickDelay : 200;
    }

    /**
     * Disabling takes effect at the next event, when validateEnabled drops pressed state.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
