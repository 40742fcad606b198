/*
 * Provides the abstract dialog-fragment base. It inflates getContentViewLayoutID into contentView
 * with ButterKnife bound, then, once the activity is created, optionally registers with EventBus,
 * calls onInitView and applies the immersion bar. onStart makes the dialog cancel on outside touch
 * and records its window and the screen size, and resume and pause report page start and end.
 * onDestroyView unbinds and unregisters, and onDestroy releases the immersion bar.
 */
package com.yz.live.basicres;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment extends RxDialogFragment implements LifecycleProvider<FragmentEvent> {

    public int screenHeight;
    public int screenWidth;
    public Window window;
    public AppCompatActivity activity;
    public Unbinder unbinder;
    public View contentView = null;

    public boolean hasLoaded;

    public ImmersionBar immersionBar;

    public View loadingView;
    public ImageView loadingImage;
    public View loadFailView;
    public View placeholderView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context makes this cast throw.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A layout id of 0 falls back to the superclass view and leaves contentView and unbinder
        // null.
        if (getContentViewLayoutID() != 0) {
            contentView = inflater.inflate(getContentViewLayoutID(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
            // Runs after binding, so bound fields are usable, but before onActivityCreated calls
            // onInitView.
            initBeforeCreateView();
            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }


    /**
     * 在初始化视图之前，做的事情
     */
    public void initBeforeCreateView() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is opt-in through shouldBindEvent, and the isRegistered check avoids a
        // second registration when the view is recreated.
        if (shouldBindEvent()) {
            //注册事件
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Subclass view setup runs here, after the view exists and before the immersion bar is
        // applied.
        onInitView();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then no window or size
        // is recorded.
        if (dialog == null) {
            return;
        }

        dialog.setCanceledOnTouchOutside(true);
        window = dialog.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            /**
             * 如果是全面屏或者刘海屏的设备，那么得到的结果就必须使用：
             *
             * getRealMetrics() : 用于获取设备的原始分辨率（所有的部件，导航按键栏，staturBar）
             */
            DisplayMetrics outMetrics = new DisplayMetrics();
            // Real metrics include the status and navigation bars, so the size is the full
            // physical screen.
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
            // screenWidth and screenHeight are assigned only here, so they read 0 until the first
            // onStart.
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;

        } else {
            /**
             * 如果是普通的设备，就使用：
             *
             * getDisplayMetrics() : 用于得到可以用于放置内容的区域大小（即除去导航按键栏，staturebar后）
             */
            DisplayMetrics outMetrics = this.getResources().getDisplayMetrics();
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when getContentViewLayoutID() returned 0.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Checked regardless of shouldBindEvent, so any registration of this instance is undone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar state tied to this fragment, including any created by
        // initImmersionBar.
        ImmersionBar.destroy(this);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        // The old support library's child fragment manager was cleared here through reflection; the
        // fragment library built in (1.3) keeps it non-null and resets it itself after onDetach.

    }

    @Override
    public void onResume() {
        // Only the page start and end are reported here, without the onResume and onPause session
        // calls BaseActivity makes.
        super.onResume();
        //统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * 设置ContentViewId, 必须重写
     */
    public abstract int getContentViewLayoutID();

    public abstract void onInitView();

    public void onInVisible() {

    }

    public void reloadLogic() {

    }

    public boolean transparentLoading() {
        return false;
    }

    public boolean shouldBindEvent() {
        return false;
    }

    public boolean isImmersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
        // Creates and applies a new bar on each call; the immersionBar field is not set by it.
        ImmersionBar.with(this).init();
    }

    public void loadSuccessViewLogic() {
        // loadingView, loadingImage and loadFailView are never assigned in this class, so a
        // subclass must set them before either method runs.
        loadingView.setVisibility(View.GONE);
    }

    public void loadFailedViewLogic() {
        loadingView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        // The loading image background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
        anim.stop();
        loadFailView.setVisibility(View.VISIBLE);
    }

}
