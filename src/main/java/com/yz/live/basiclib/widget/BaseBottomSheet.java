/*
 * Bottom-sheet dialog fragment base that builds its dialog around a layout named by the subclass
 * and publishes each fragment lifecycle step to a BehaviorSubject, so Rx streams can be bound to
 * it. onCreateDialog inflates the layout once (getLayoutId, ButterKnife binding, initView) and
 * reuses that view when the dialog is created again. It then calls initListeners, installs the
 * view, and sets up the BottomSheetBehavior of its container with the hideable flag and a peek
 * height measured after layout. The lifecycle overrides emit to lifecycleSubject, which
 * bindToLifecycle, bindUntilEvent and lifecycle read. hideOrDismiss either slides the sheet to
 * hidden or dismisses the fragment.
 */
package com.yz.live.basiclib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.yz.live.yequ.R;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.annotation.Nullable;

public abstract class BaseBottomSheet extends BottomSheetDialogFragment implements LifecycleProvider<FragmentEvent> {

    // fragment的状态变化结果subject
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set in onCreateDialog from the content view's container. It stays null until the first
     * dialog is created, which hideOrDismiss(true) checks for.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * onDestroy unbinds and nulls this, so a later onCreateDialog that reuses contentView binds it
     * again.
     */
    public Unbinder unbinder;
    /**
     * Inflated on the first onCreateDialog and kept across dialog recreations, so initView runs
     * only once per instance.
     */
    public View contentView;
    /**
     * Holds the latest dialog from onCreateDialog and is read by isDialogShowing.
     */
    public Dialog dialog;
    public String tag = getClass().getSimpleName();
    /**
     * Handed to the behavior only in onCreateDialog, so changing it later has no effect on the
     * current sheet until a dialog is created again.
     */
    public boolean hideable = true;

    /**
     * With hide true, the behavior is first made hideable so that STATE_HIDDEN is accepted even
     * when hideable was false; nothing happens before a dialog exists. With hide false, the
     * fragment is dismissed. Exceptions from either path are printed, not rethrown.
     */
    public void hideOrDismiss(boolean hide) {
        try {
            if (hide) {
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setHideable(true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            } else {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 碎片生命周期监听
     *
     * @param <T> 被绑定流的数据类型
     * @return LifecycleTransformer
     */
    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // The stream completes at the event opposite to the latest one emitted; for example, a
        // subscription made after START completes at STOP, and one made after CREATE_VIEW
        // completes at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public boolean getHideable() {
        return hideable;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setHideable3(boolean hideable) {
        this.hideable = hideable;
    }

    public void initListeners() {

    }

    @NonNull
    @CheckResult
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the subject as a plain Observable, so callers cannot push events into it.
        return lifecycleSubject.hide();
    }

    /**
     * 获取bindUntilEvent（指定某个具体事件的时候）的LifecycleTransformer对象
     *
     * @param <T>   被绑定流的数据类型
     * @param event 解除绑定的生命周期事件
     * @return LifecycleTransformer
     */
    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream completes when the subject emits this exact event, whatever the current state
        // is.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }


    //==========================================================================================
    // 设置生命周期的监听subject
    // start
    //==========================================================================================
    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment's superclass call creates a BottomSheetDialog, which the cast
        // relies on.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (contentView == null) {
            contentView = View.inflate(getContext(), getLayoutId(), null);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
        } else {
            // A reused view is still attached to the previous dialog's container. A view can have
            // only one parent, so it must be detached before setContentView.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // After onDestroy has nulled the unbinder, the kept view is bound again; initView does
            // not run again.
            if (unbinder == null) {
                unbinder = ButterKnife.bind(this, contentView);
            }
        }
        // Unlike initView, this runs on every dialog creation, so subclass listener setup here
        // must tolerate repeats.
        initListeners();
        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            // The window and the sheet container both get the same transparent color, so only the
            // layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.albumTransparent)));
        }

        // setContentView wrapped contentView in the bottom-sheet container, so its parent is the
        // view the behavior belongs to.
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetBehavior.setHideable(hideable);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.albumTransparent));

        // Posted so it runs after layout. Index 1 of measureView's width/height pair is the
        // content height, so the collapsed sheet shows the whole layout.
        contentView.post(() -> bottomSheetBehavior.setPeekHeight(SizeUtils.measureView(contentView)[1]));
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException from the transaction, such as one after state has been
            // saved, is swallowed and the sheet is simply not shown.
            super.show(manager, tag);

        } catch (IllegalStateException e) {
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Teardown events are emitted before super, so bound streams complete before the fragment
        // tears down. The ButterKnife binding is released afterwards.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        // Setup events (create, start, resume, view created) are emitted after super, so bound
        // streams only see them once the step has completed.
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);

    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
    //==========================================================================================
    // 设置生命周期的监听subject
    // end
    //==========================================================================================

    public abstract int getLayoutId();

    /**
     * Called once, on the first onCreateDialog, after contentView is inflated and bound from
     * getLayoutId.
     */
    public abstract void initView();

}
