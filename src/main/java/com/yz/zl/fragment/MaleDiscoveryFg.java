/*
 * Deprecated screen that puts a DynamicFragment built with argument 1 into its container and opens
 * the publish screen when the publish button is tapped. It also sets up a white navigation bar
 * with dark icons and dark status bar text.
 */
package com.yz.zl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.activity.PublishDynamicAct;

@Deprecated
public class MaleDiscoveryFg extends BaseFragment {

    public static MaleDiscoveryFg newInstance() {
        Bundle args = new Bundle();
        MaleDiscoveryFg fragment = new MaleDiscoveryFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_male_discovery;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // Skips styling when the fragment has no activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 0.0f)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @BindView(R.id.fl_container)
    public FrameLayout flContainer;

    @Override
    public void onInitView() {
        // replace, not add, keeps a repeated init from stacking children; commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, DynamicFragment.newInstance(1))
                .commitAllowingStateLoss();
    }

    @Override
    public void onInitLazyData() {

    }

    @OnClick(R.id.iv_publish_dynamic)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // The only view bound to this handler, so the id check always matches here.
        if (viewId == R.id.iv_publish_dynamic) {
            Intent intent = new Intent(getContext(), PublishDynamicAct.class);
            startActivity(intent);
        }
    }
}
