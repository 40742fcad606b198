/*
 * Fragment that lists a user's companion-play entries in a RecyclerView. onInitView builds the
 * adapter and the presenter; the host then calls requestPeiWanList with a user id, and the
 * presenter reports back through onGetUserPeiWanSuccess or onGetUserPeiWanFailure. Tapping one of
 * a row's three images opens a full-screen viewer with saving turned off.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.adapter.UserPeiWanAdapter;
import com.yz.zl.bean.UserPeiWanBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.UserPeiWanPresenterImpl;
import com.yz.zl.widget.XpopImageLoader;

import java.util.List;

/**
 * <p>用户陪玩列表
 */
public class UserPeiWanFg extends BaseFragment implements AppContract.UserPeiWanView {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public UserPeiWanAdapter adapter;
    public UserPeiWanPresenterImpl presenter;

    public static UserPeiWanFg newInstance() {
        Bundle args = new Bundle();
        UserPeiWanFg fragment = new UserPeiWanFg();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A call made before onInitView has created the presenter is dropped silently, with no request
     * queued.
     */
    public void requestPeiWanList(long userID) {
        if (presenter != null) {
            presenter.getUserPeiWanList(userID);
        }
    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_user_pei_wan;
    }

    @Override
    public void onInitView() {
        adapter = new UserPeiWanAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Only child views registered here trigger the item child click listener below.
        adapter.addChildClickViewIds(R.id.iv_1, R.id.iv_2, R.id.iv_3);
        // Keeps the footer visible even while the empty view is showing.
        adapter.setFooterWithEmptyEnable(true);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Image slot n reads getPics().get(n), so a row needs at least n+1 pictures for
                // that slot's tap.
                UserPeiWanBean userPeiWanBean = getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_1:
                        // The clicked view carries the searched id itself, so findViewById returns
                        // that same view, and it is used as the viewer's source image.
                        ImageView siv1 = view.findViewById(R.id.iv_1);
                        new XPopup.Builder(getContext())
                                .asImageViewer(siv1, userPeiWanBean.getPics().get(0).getPic(), new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_2:
                        ImageView siv2 = view.findViewById(R.id.iv_2);
                        new XPopup.Builder(getContext())
                                .asImageViewer(siv2, userPeiWanBean.getPics().get(1).getPic(), new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_3:
                        ImageView siv3 = view.findViewById(R.id.iv_3);
                        new XPopup.Builder(getContext())
                                .asImageViewer(siv3, userPeiWanBean.getPics().get(2).getPic(), new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                }
            }
        });
        // The presenter is created after the adapter, so any callback it delivers finds the
        // adapter ready.
        presenter = new UserPeiWanPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onInitLazyData() {

    }

    private UserPeiWanAdapter getAdapter() {
        return adapter;
    }



    @Override
    public void onGetUserPeiWanSuccess(List<UserPeiWanBean> list) {
        // Drops results that arrive after the activity is gone or finishing, or after the views
        // are unbound.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (recyclerView == null) {
            return;
        }

        // A null or empty list clears the adapter's data and shows the shared empty layout;
        // otherwise the list becomes the adapter's data.
        if (list == null || list.size() == 0) {
            adapter.setNewInstance(null);
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        } else {
            adapter.setNewInstance(list);
        }
        // A new footer is inflated on every success, and with a null parent the root's layout
        // params are not applied.
        View fv = getLayoutInflater().inflate(R.layout.layout_user_pei_wan_footer, null);
        adapter.setFooterView(fv);
    }

    /**
     * Failures are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onGetUserPeiWanFailure(int errorCode, String errorMessage) {

    }

}
