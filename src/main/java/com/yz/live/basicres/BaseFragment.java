/*
 * Base fragment that inflates a subclass layout, binds ButterKnife, sets up optional no-network
 * and load-failure panels, and runs a lazy-load state machine driven by setUserVisibleHint.
 * onActivityCreated runs onInitView and then lazyLoad. lazyLoad calls onInitLazyData the first
 * time the fragment is both created and visible, and onRepeatLoad on later visible calls. The
 * boolean flags are shared between these callbacks. onDestroyView resets the pending flag, unbinds
 * views, unregisters EventBus, tears down the immersion bar and clears Rx subscriptions. Analytics
 * page start and end are reported in onResume and onPause.
 */
package com.yz.live.basicres;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.yz.live.basicres.ui.activity.NetWorkHelpActivity;
import com.yz.live.basicres.utils.EventBusInject;
import com.yz.live.yequ.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 基础Fragment
 */
public abstract class BaseFragment extends RxVerticalFragment {

    //CompositeDisposable 用于存储多个Disposable
    public CompositeDisposable compositeDisposable;
    //ButterKnife 解绑
    public Unbinder unbinder;
    //fragment的View
    public View contentView = null;
    //是否已onStop
    public boolean isHidden;
    //View的是否初始化过
    public boolean isViewInitialized;

    //是否视图是否已经创建
    public boolean isViewCreated;

    //是否等待首次懒加载
    public boolean isLazyLoadPending;
    //fragment对用户是否可见
    public boolean isVisibleToUser;
    //是否懒加载过了
    public boolean isLazyLoaded;
    //沉浸式工具类
    public ImmersionBar immersionBar;

    /**
     * 获取 ContentViewLayout Res Id
     *
     * @return The layout res id, or 0 if the Fragment does not defined one.
     */
    public abstract int getContentViewLayoutID();

    /**
     * 初始化参数
     */
    public abstract void onInitView();


    private void onFragmentCreate() {
    }

    /**
     * 在创造视图之前，比如额外的一些对contentView的操作
     */
    public void initBeforeCreateView() {

    }

    /**
     * Override to return true when the layout contains ll_no_network, tv_refresh and tv_to_help.
     * initNoNetworkView looks these up and attaches click listeners only when this is true.
     */
    public boolean isNoNetworkEnable() {
        return false;
    }

    /**
     * Override to return true when the layout contains ll_load_fail and tv_reload.
     * initLoadFailView wires them only when this is true.
     */
    public boolean isLoadFailEnable() {
        return false;
    }


    public boolean transparentLoading() {
        return false;
    }

    public void onRefreshClicked() {

    }

    /**
     * Default handler for the tv_reload click; it hides the failure panel. It uses llLoadFail,
     * which is only found when isLoadFailEnable() returns true, so overriders that call super keep
     * that requirement.
     */
    public void reloadLogic() {
        llLoadFail.setVisibility(View.GONE);
    }

    public void loadSuccessViewLogic() {

    }

    /**
     * Shows the failure panel and depends on llLoadFail in the same way as reloadLogic.
     */
    public void loadFailedViewLogic() {
        llLoadFail.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from onCreateView after ButterKnife binding. Listeners are set directly on the lookup
     * results, so the layout must contain these ids whenever this panel is enabled.
     */
    private void initNoNetworkView(View view) {
        if (isNoNetworkEnable()) {
            llNoNetwork = view.findViewById(R.id.ll_no_network);
            tvRefresh = view.findViewById(R.id.tv_refresh);
            tvToHelp = view.findViewById(R.id.tv_to_help);
            tvToHelp.setOnClickListener(v -> {
                gotoNetWorkHelp();
            });
            tvRefresh.setOnClickListener(v -> {
                onRefreshClicked();
            });

        }


    }

    private void initLoadFailView(View view) {
        if (isLoadFailEnable()) {
            llLoadFail = view.findViewById(R.id.ll_load_fail);
            tvReload = view.findViewById(R.id.tv_reload);
            tvReload.setOnClickListener(v -> {
                reloadLogic();
            });

        }


    }

    /**
     * Opens NetWorkHelpActivity from the fragment's context; this is what the tv_to_help click
     * triggers.
     */
    public void gotoNetWorkHelp() {
        Intent intent = new Intent(getContext(), NetWorkHelpActivity.class);
        startActivity(intent);
    }


    /**
     * This and the next two views are assigned only in initNoNetworkView when isNoNetworkEnable()
     * is true; otherwise they stay null.
     */
    public TextView tvToHelp;

    public TextView tvRefresh;

    public LinearLayout llNoNetwork;

    /**
     * Assigned only in initLoadFailView when isLoadFailEnable() is true, together with tvReload.
     */
    public LinearLayout llLoadFail;

    public TextView tvReload;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreate();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero layout id falls back to Fragment's default view creation, and none of the binding
        // or panel setup below runs.
        if (getContentViewLayoutID() != 0) {
            // Inflating with a null parent means the root element's layout_* attributes are not
            // turned into LayoutParams here.
            contentView = inflater.inflate(getContentViewLayoutID(), null);
            // Binding happens first so initBeforeCreateView and the panel setup can use bound
            // views. The Unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, contentView);
            initBeforeCreateView();
            initNoNetworkView(contentView);
            initLoadFailView(contentView);

            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is left to EventBusInject's subscriber check. onDestroyView unregisters
        // only if this fragment ended up registered.
        EventBusInject.registerIfSubscribed(this);
        isViewInitialized = true;
        //实现必要的init初始化
        onInitView();
        // isViewCreated is set only after onInitView, so lazyLoad cannot start onInitLazyData
        // before views are initialised. It is never reset, unlike isViewInitialized.
        isViewCreated = true;
        //使用lazyload达到fragment页面预加载
        if (isLazyLoadEnable()) {
            // Marks the first load as pending and tries it now. For example, a page already set
            // visible (isVisibleToUser true) runs onInitLazyData here. An off-screen page (false)
            // waits until setUserVisibleHint(true) reaches onVisible.
            isLazyLoadPending = true;
            lazyLoad();
        } else {
            //没有开启懒加载 直接初始化沉浸式
            if (isImmersionBarEnabled()) {
                // Without lazy loading, the immersion bar is initialised once here regardless of
                // visibility.
                initImmersionBar();
            }
        }
    }


    public boolean shouldBindEvent() {
        return false;
    }

    /**
     * 需要沉浸式的直接重写返回true即可
     *
     * @return
     */
    public boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 状态栏
     */
    public void initImmersionBar() {
        // The null check stops the bar from being rebuilt on every visible call from lazyLoad.
        // onDestroyView nulls it so a new view gets a fresh bar.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.keyboardEnable(true)
                    .fullScreen(false)
                    .init();
        }


    }

    /**
     * 懒加载
     *
     * @return false则取消延时加载
     */
    public boolean isLazyLoadEnable() {
        // Returning false means the pending flag is never set, so lazyLoad never reaches
        // onInitLazyData or onRepeatLoad.
        return true;
    }

    /**
     * 第一次初始化执行
     */
    public abstract void onInitLazyData();

    /**
     * 重复加载执行
     */
    public void onRepeatLoad() {

    }


    /**
     * fragment进入可见状态的回调
     */
    public void onVisible() {
        // Called from setUserVisibleHint(true). An override that skips super stops lazy loading
        // for that fragment.
        lazyLoad();
    }

    /**
     * fragment进入不可见状态执行
     */
    public void onInVisible() {

    }

    /**
     * 懒加载流程入口
     */
    public void lazyLoad() {
        // The first-load branch needs both the pending flag from onActivityCreated and the
        // visibility from setUserVisibleHint; clearing the flag makes it run once per view. Trace:
        // if the fragment becomes visible before its view exists, pending and loaded are both
        // false, so nothing runs until onActivityCreated sets pending and calls again.
        if (isLazyLoadPending && isVisibleToUser) {
            //第一次加载
            isLazyLoadPending = false;
            isLazyLoaded = true;
            onInitLazyData();
        } else {
            //重复加载
            if (!isLazyLoadPending && isLazyLoaded) {
                onRepeatLoad();
            }
        }
        // The bar is applied only when visible and after onActivityCreated, because isViewCreated
        // is still false before that.
        if (isVisibleToUser && isViewCreated && isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计用于页面统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName());


    }

    @Override
    public void onStart() {
        super.onStart();
        // isHidden records started versus stopped. It is set after the super call has emitted the
        // lifecycle event.
        isHidden = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isHidden = true;
    }

    // ViewPager 切换刷新
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back through getUserVisibleHint. The isVisibleToUser field is only
        // updated here, so a fragment whose hint is never set keeps it false and its first lazy
        // load does not run.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            // onInVisible is skipped before onActivityCreated and after onDestroyView, when
            // isViewInitialized is false.
            if (isViewInitialized) {
                onInVisible();
            }
        }
    }


    /**
     * fragment销毁时执行的操作
     */
    private void onFragmentDestroy() {

    }


    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面结束
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    public void addSubscribe(Disposable disposable) {
        // The container is created on first use. unSubscribe nulls it, so this recreates it after
        // teardown.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        if (compositeDisposable != null) {
            //取消所有订阅
            compositeDisposable.clear();
            // clear() disposes every held Disposable. Dropping the container means the next
            // addSubscribe builds a new one.
            compositeDisposable = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder stays null when the layout id was 0 and nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Only these two flags are reset; isLazyLoaded and isViewCreated stay set. When the view
        // is rebuilt, onActivityCreated makes the load pending again, so onInitLazyData runs again
        // once visible rather than onRepeatLoad.
        isViewInitialized = false;
        isLazyLoadPending = false;

        //已注册时才取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Releases the bar tied to this fragment and nulls the field so initImmersionBar creates a
        // new one for the next view.
        ImmersionBar.destroy(this);
        immersionBar = null;

        // Disposes everything added through addSubscribe during this view's lifetime.
        unSubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onFragmentDestroy();
    }
}
