/*
 * Provides the abstract activity base whose onCreate runs a fixed setup sequence. That sequence
 * registers the screen with BaseAppManager, marks the IM client as foreground, optionally
 * subscribes to EventBus, handles intent extras, sets the layout from getContentViewLayoutID and
 * binds ButterKnife. It then looks up the optional toolbar, no-network and load-fail views and
 * finally calls initViews, initListeners, onSavedInstanceInit and doRequestData. Subclasses turn
 * features on by overriding boolean hooks, and the layout must then contain the matching view ids.
 * A static counter shared by every subclass tracks started screens, so the foreground flag drops
 * only when the last one stops; onDestroy reverses the registrations, bindings and Rx
 * subscriptions.
 */
package com.yz.live.basicres;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.widget.DanMuDialog;
import com.yz.live.basicres.ui.activity.NetWorkHelpActivity;
import com.yz.live.yequ.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Simple name of the runtime subclass, so log lines name the concrete screen rather than this
     * base class.
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Assigned only after setContentView in onCreateView; stays null if onCreate fails earlier,
     * which is why onDestroy checks it.
     */
    public Unbinder mBinder = null;


    // 销毁时统一取消的订阅
    public CompositeDisposable mCompositeDisposable;

    /**
     * Filled only by initToolbar when shouldUseBaseToolbar returns true; otherwise these stay null
     * and the updateToolbarRight methods must not be called.
     */
    public Toolbar mToolbar;
    public TextView mTvToolbarTitle;
    public TextView toolbarRightTv;
    public ImageView mToolbarRightIcon, mToolbarLeftIcon;

    /**
     * Created once by initImmersionBar and reused afterwards.
     */
    public ImmersionBar mImmersionBar;

    // 已启动(可见)的页面数量
    private static int sStartedCount = 0;

    /**
     * Looked up only when shouldUseLoadFailLayout returns true; loadFailedViewLogic and
     * reloadLogic dereference it, so a subclass calling them must enable that hook.
     */
    public LinearLayout llLoadFail;

    //没有网络布局
    public LinearLayout llNoNetwork;
    //刷新
    public TextView tvRefresh;
    //帮助
    public TextView tvToHelp;

    public TextView tvReload;

    // 弹幕弹窗: kept per screen, reused while it is shown (App.showDanMu)
    public DanMuDialog danMuDialog;

    public DanMuDialog getDanMuDialog() {
        return danMuDialog;
    }

    public void setDanMuDialog(DanMuDialog danMuDialog) {
        this.danMuDialog = danMuDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before every subclass hook and is undone in onDestroy.
        BaseAppManager.getInstance().addActivity(this);

        //设置应用前台后台标志
        IMClient.getInstance().setAppGroundState(true);

        // Opt-in through shouldBindEvent; the isRegistered check keeps the same instance from
        // being registered twice. Registration happens before setContentView, so a sticky event
        // delivered during register reaches subscribers before any view is bound.
        if (shouldBindEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //做一些初始化变量的操作
        onActivityCreate();

        //初始化变量和处理Intent传值
        initVariablesAndDealExtras(getIntent().getExtras());
        //初始化ButterKnife,初始化Title, 初始化View, 初始化监听器
        onCreateView(savedInstanceState);
        //初始化沉浸式
        if (isImmersionBarEnabled()) {
            // initImmersionBar itself skips work if the bar already exists, so a subclass calling
            // it again does not re-create it.
            initImmersionBar();
        }

        //请求数据
        doRequestData();
    }


    /**
     * extras is null when the intent carries none, and then dealIntentExtras is skipped;
     * initVariables runs afterwards in both cases, so it can use values parsed from the extras.
     */
    private void initVariablesAndDealExtras(Bundle extras) {
        //处理通过Intent传递过来的数据
        if (extras != null) {
            dealIntentExtras(extras);
        }

        //初始化对象
        initVariables();
    }

    /**
     * The order below matters: views are bound before the toolbar and placeholder lookups, and
     * those fields are set before initViews and initListeners, so subclasses can use them there.
     */
    private void onCreateView(@Nullable Bundle savedInstanceState) {
        // A subclass returning 0 gets an exception here, before any view or binding exists.
        if (getContentViewLayoutID() == 0) {
            LogUtils.e(TAG, "You must set a layoutID for activity first!");
            throw new IllegalArgumentException("You must set a layoutID for activity first!");
        } else {
            // getContentViewLayoutID is called a second time here, so it must return the same id
            // on both calls.
            setContentView(getContentViewLayoutID());  //每一个子类的不同布局也在此处传进来了
            //在setContentView方法之后，用于View绑定
            mBinder = ButterKnife.bind(this);
            //标题
            initToolbar();
            //没有网络布局
            initUseNoNetworkLayout();
            //数据加载失败
            initLoadFailView();
            //初始化View
            initViews();
            //初始化监听器
            initListeners();
            //用于初始化数据,恢复数据等
            onSavedInstanceInit(savedInstanceState);
        }
    }

    /*********************************空布局*************************************/

    private void initLoadFailView() {
        // Requires ll_load_fail and tv_reload in the layout when enabled; otherwise tvReload is
        // null and the listener line throws.
        if (shouldUseLoadFailLayout()) {
            llLoadFail = findViewById(R.id.ll_load_fail);
            tvReload = findViewById(R.id.tv_reload);
            // Clicking reload runs reloadLogic, whose default only hides the failure view; an
            // override must hide it itself or call super.
            tvReload.setOnClickListener(view -> reloadLogic());
        }
    }

    private void initUseNoNetworkLayout() {
        // Requires ll_no_network, tv_refresh and tv_to_help in the layout when enabled.
        if (shouldUseNoNetworkLayout()) {
            llNoNetwork = findViewById(R.id.ll_no_network);
            tvRefresh = findViewById(R.id.tv_refresh);
            tvToHelp = findViewById(R.id.tv_to_help);
            tvToHelp.setOnClickListener(view -> toHelpClick());
            tvRefresh.setOnClickListener(view -> refreshClick());
        }
    }

    public boolean shouldUseNoNetworkLayout() {
        return false;
    }

    public void refreshClick() {

    }

    /**
     * Default help action opens NetWorkHelpActivity; the default refreshClick does nothing.
     */
    public void toHelpClick() {
        startActivity(new Intent(this, NetWorkHelpActivity.class));
    }

    public boolean shouldUseLoadFailLayout() {
        return false;
    }

    public void loadSuccessViewLogic() {

    }

    /**
     * Only valid when shouldUseLoadFailLayout returned true, since llLoadFail is null otherwise.
     */
    public void loadFailedViewLogic() {
        llLoadFail.setVisibility(View.VISIBLE);
    }

    public void reloadLogic() {
        llLoadFail.setVisibility(View.GONE);
    }



    ///////////////////////////////////子类重写///////////////////////////////////////////////

    /**
     * 处理通过Intent传递过来的数据
     *
     * @param extras Intent携带数据
     */
    public void dealIntentExtras(Bundle extras) {

    }

    /**
     * 做一些初始化变量的操作
     */
    private void onActivityCreate() {

    }

    /**
     * 在onDestroy()中做清除的操作
     */
    private void onActivityDestroy() {

    }

    /**
     * 初始化对象
     */
    public void initVariables() {

    }

    /**
     * 加载状态,是否需要透明过度
     */
    public boolean transparentLoading() {
        return false;
    }

    /**
     * 设置ContentViewId, 必须重写
     */
    public abstract int getContentViewLayoutID();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 初始化监听器
     */
    public void initListeners() {

    }

    /**
     * 用于初始化数据,恢复数据等
     */
    public void onSavedInstanceInit(Bundle savedInstanceState) {

    }

    /**
     * 请求数据
     */
    public void doRequestData() {

    }

    /*********************************窗口沉浸式【开启】*************************************/

    public boolean isImmersionBarEnabled() {
        // Enabled by default here, unlike BaseDialogFragment where the same hook defaults to
        // false.
        return true;
    }

    public void initImmersionBar() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.init();
        }
    }

    /*********************************事件推送【开启】*************************************/

    public boolean shouldBindEvent() {
        return false;
    }

    /*********************************Toolbar【开启】*************************************/

    public boolean shouldUseBaseToolbar() {
        return false;
    }

    /**
     * Does nothing unless shouldUseBaseToolbar is overridden to true; the layout must then contain
     * all five toolbar ids.
     */
    public void initToolbar() {
        if (shouldUseBaseToolbar()) {
            mToolbar = findViewById(R.id.toolbar);
            mTvToolbarTitle = findViewById(R.id.toolbarTitle);
            mToolbarRightIcon = findViewById(R.id.toolbarRightIcon);
            mToolbarLeftIcon = findViewById(R.id.toolbarLeftIcon);
            toolbarRightTv = findViewById(R.id.toolbarRightTv);

            // getSupportActionBar below returns the bar created from this toolbar, so this call
            // must come first.
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The built-in title and navigation icon are cleared so only the custom title TextView
            // and the left ImageView show.
            getSupportActionBar().setTitle("");
            mTvToolbarTitle.setText(getToolbarTitleText());
            mTvToolbarTitle.setTextColor(getToolbarTitleTextColor());
            //背景
            mToolbar.setBackgroundResource(getToolbarBackground());
            mToolbar.setNavigationIcon(null);

            // Returning 0 from getToolbarNavIcon removes both the image and the back click; the
            // default is nav_back_dark, which gets a click that calls onBackPressed.
            if (getToolbarNavIcon() == 0) {
                mToolbarLeftIcon.setImageDrawable(null);
                mToolbarLeftIcon.setOnClickListener(null);
            } else {
                mToolbarLeftIcon.setImageResource(getToolbarNavIcon());
                mToolbarLeftIcon.setOnClickListener(view -> onBackPressed());
            }

            // A right icon of 0 hides the view; no click listener is attached here, so subclasses
            // add their own.
            if (getToolbarRightIcon() != 0) {
                mToolbarRightIcon.setVisibility(View.VISIBLE);
                mToolbarRightIcon.setImageResource(getToolbarRightIcon());
            } else {
                mToolbarRightIcon.setVisibility(View.GONE);
            }

            // Only an empty string hides the text; a null return passes this check and shows the
            // view with empty text.
            if (!"".equals(getToolbarRightText())) {
                toolbarRightTv.setVisibility(View.VISIBLE);
                toolbarRightTv.setText(getToolbarRightText());
                toolbarRightTv.setTextColor(getToolbarRightTvColor());
            } else {
                toolbarRightTv.setVisibility(View.GONE);
            }

        }
    }

    //背景颜色
    public int getToolbarBackground() {
        return R.color.common_color_white;
    }

    //返回icon相关
    public int getToolbarNavIcon() {
        return R.mipmap.nav_back_dark;
    }

    public String getToolbarTitleText() {
        return "";
    }

    public String getToolbarRightText() {
        return "";
    }

    public int getToolbarRightTvColor() {
        // getResources().getColor returns a resolved ARGB value, which is what setTextColor
        // expects.
        return getResources().getColor(R.color.common_color_000000);
    }

    public int getToolbarRightIcon() {
        return 0;
    }

    //标题文字颜色
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.common_color_222222);
    }

    /**
     * Requires the base toolbar to be enabled, since toolbarRightTv is null otherwise.
     */
    public void updateToolbarRightTextContent(String msg) {
        toolbarRightTv.setText(msg);
    }

    public void updateToolbarRightTextColor(int resId) {
        // setTextColor takes a resolved colour value, so the argument must be a colour, not a
        // resource id.
        toolbarRightTv.setTextColor(resId);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /*********************************常规操作【开启】*************************************/


    /**
     * @param clazz 要跳转的Activity
     */
    public void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * @param clazz       需要跳转的目标Activity
     * @param requestCode 请求码
     */
    public void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 结束当前的Activity，跳转到另一个指定页面
     *
     * @param clazz 要跳转的Activity
     */
    public void readyGoThenKill(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        // The new screen is started before this one finishes, so the task never has nothing in
        // front.
        finish();
    }


    /**
     * Intent传值，跳转到另一个页面
     *
     * @param clazz  需要跳转的目标Activity，跳转的Activity
     * @param bundle Intent传值的bundle
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle is allowed and starts the target with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * Bundle传值，跳转到指定页面
     *
     * @param clazz       需要跳转的目标Activity
     * @param requestCode 请求码
     * @param bundle      Intent传值的bundle
     */
    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * Bundle传值
     *
     * @param clazz  要跳转的Activity
     * @param bundle Bundle传值
     */
    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /*********************************生命周期*************************************/

    @Override
    public void onStop() {
        // Clears the foreground flag once no started screen remains.
        super.onStop();
        //设置应用前台后台标志
        if (sStartedCount > 0) {
            // The guard keeps the counter from going negative if onStop ever runs without a
            // counted onStart. Example: screens A and B started gives 2; A stops gives 1 and the
            // flag stays; B stops gives 0 and the flag is cleared.
            sStartedCount--;
        }
        if (sStartedCount == 0) {
            IMClient.getInstance().setAppGroundState(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counted after super.onStart; the flag is set on every start, also when other screens are
        // already started.
        sStartedCount++;
        //设置应用前台后台标志
        IMClient.getInstance().setAppGroundState(true);
    }

    /**
     * 添加订阅
     */
    public void addSubscribe(Disposable disposable) {
        // Created lazily because unSubscribe nulls it; an add after unSubscribe starts a fresh
        // container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removed from the app manager before subclass cleanup and unbinding.
        BaseAppManager.getInstance().removeActivity(this);

        //在onDestroy()中做清除的操作
        onActivityDestroy();


        // ButterKnife unbinding clears the bound view fields, so subclasses must not use them
        // after this point.
        if (mBinder != null) {
            mBinder.unbind();
        }


        // 取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Checked independently of shouldBindEvent, so a subclass that registered itself is
            // unregistered here too.
            EventBus.getDefault().unregister(this);
        }

        unSubscribe();

        LogUtils.d("测试生命周期onDestroy....this=" + this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        //友盟统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // The page name is the runtime subclass name; onPause closes the same page with onPageEnd.
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    /***********************************点击空白隐藏键盘【开启】**************************************************/

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and the event always goes on to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // The focused view may be null or not an EditText; isShouldHideKeyboard returns
                // false in both cases.
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    // Any exception while hiding is caught and printed so that the touch still
                    // gets dispatched.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch position with the focused EditText's rectangle in window coordinates.
     * Example: an EditText at (100, 200) sized 300x50 spans x 100..400 and y 200..250; a touch at
     * (150, 220) keeps the keyboard, and a touch at (150, 300) hides it. The comparisons are
     * strict, so a touch exactly on the border counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean result = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
            } else {
                result = true;
            }
        }
        return result;
    }

}
