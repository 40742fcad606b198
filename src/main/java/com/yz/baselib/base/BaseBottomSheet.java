/*
 * Base for bottom-sheet dialogs. onCreateDialog inflates the subclass layout once, binds it with
 * ButterKnife and runs initViews. It then puts the layout into the dialog, makes the window and
 * sheet backgrounds transparent, and keeps the sheet's BottomSheetBehavior for hideOrDismiss. Each
 * lifecycle callback pushes a FragmentEvent into lifecycleSubject, so Rx streams bound through
 * bindToLifecycle or bindUntilEvent end on the matching event. onDestroy unbinds and drops
 * rootView, so the next dialog inflates afresh. ListDecoration is a standalone grid-spacing helper
 * for RecyclerViews.
 */
package com.yz.baselib.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Bottom sheet base: inflates getContentViewLayoutID() into rootView, binds it, calls initViews once,
 * and reports its fragment lifecycle to RxLifecycle.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a stream bound partway
     * through the lifecycle still sees the current state.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public View rootView;
    public Unbinder unbinder;

    public abstract int getContentViewLayoutID();

    public abstract void initViews();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The null check runs inflation, binding and initViews only once until onDestroy clears
        // rootView; a repeat call reuses the already bound view.
        if (rootView == null) {
            rootView = View.inflate(getContext(), getContentViewLayoutID(), null);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        }
        dialog.setContentView(rootView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // After setContentView the bottom-sheet dialog has wrapped rootView in its sheet
        // container. That container carries the BottomSheetBehavior, and clearing its background
        // lets the layout's own background show.
        View parent = (View) rootView.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
        bottomSheetBehavior = BottomSheetBehavior.from(parent);
        return dialog;
    }

    /**
     * hide=true slides the sheet away and keeps the fragment; hide=false dismisses it.
     */
    public void hideOrDismiss(boolean hide) {
        // Hideable must be set first, because a sheet that is not hideable does not accept
        // STATE_HIDDEN. If hide is true but no dialog has been created yet, nothing happens.
        if (hide && bottomSheetBehavior != null) {
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (!hide && getFragmentManager() != null) {
            // The getFragmentManager check skips a fragment that was never added. The state-loss
            // variant avoids the exception a plain dismiss throws once state is saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // After state is saved, the show transaction's commit would throw, so in that case the
        // sheet is silently not shown.
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    @NonNull
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the subject as a plain Observable, so subscribers cannot push events into
        // it.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a stream at the event opposite to when it was bound; for example, a
        // stream bound after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events go out before the super call, while setup events come after it. Bound
        // streams therefore start only once the fragment is set up and stop before it is torn
        // down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // Releasing the ButterKnife bindings and nulling rootView means the next onCreateDialog
        // inflates and binds a fresh layout instead of reusing stale views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }

    /**
     * Even gaps between the cells of a grid of spanCount columns; includeEdge adds the gap on the outer
     * sides too.
     */
    public static class ListDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public ListDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // For a view without an adapter position this is RecyclerView.NO_POSITION (-1), and in
            // Java -1 % spanCount gives -1, so column becomes -1.
            int position = parent.getChildAdapterPosition(view);
            // Taking the column as position modulo spanCount matches a grid where every item is
            // one span wide and rows fill left to right.
            int column = position % spanCount;
            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: the columns get left/right of 30/10,
                // 20/20 and 10/30. Adjacent sides add up to 30, and the outer edges get 30.
                // Because right(c) is (c+1)*spacing/spanCount and left(c+1) is spacing minus that
                // same value, each inner gap is exactly spacing even when the division rounds
                // down.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets top space, but every row gets bottom space, so vertical
                // gaps also equal spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Example with spanCount 3 and spacing 30: the columns get left/right of 0/20,
                // 10/10 and 20/0. Inner gaps add up to 30 and the outer sides get nothing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets top space and no row gets bottom space, so space
                // appears only between rows.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
