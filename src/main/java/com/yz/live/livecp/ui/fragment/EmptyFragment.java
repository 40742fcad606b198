/*
 * Gives BaseFragment a fixed layout and nothing else: view setup and lazy loading are empty, and
 * the immersion bar is switched off for this page.
 */
package com.yz.live.livecp.ui.fragment;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.yequ.R;

public class EmptyFragment extends BaseFragment {

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_live_empty;
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitLazyData() {
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
