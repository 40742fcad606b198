/*
 * Shows the dates the current user has accepted as one unpaged list, loaded once through the
 * presenter when lazy data starts. Tapping one of a row's three image slots opens a full-screen
 * viewer on the picture at index 0, 1 or 2 of that row's pics, with the save button hidden.
 * Tapping the avatar opens the poster's profile. An empty or null reply shows the shared empty
 * layout, and a failure changes nothing.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.adapter.DateMyAcceptAdapter;
import com.yz.zl.bean.MyDateBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.MyDateAcceptPresenterImpl;
import com.yz.zl.widget.XpopImageLoader;

import java.util.List;

public class DateMyAcceptFg extends BaseFragment implements AppContract.MyDateAcceptView{
    @BindView(R.id.rv_date)
    public RecyclerView rvDate;
    public DateMyAcceptAdapter adapter;
    public MyDateAcceptPresenterImpl presenter;

    public static DateMyAcceptFg newInstance() {
        Bundle args = new Bundle();
        DateMyAcceptFg fragment = new DateMyAcceptFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_date_my_accept;
    }

    @Override
    public void onInitView() {
        rvDate.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DateMyAcceptAdapter();
        // The adapter reports clicks on these child views, and only these, to the listener set in
        // initListener.
        adapter.addChildClickViewIds(R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_avatar);
        rvDate.setAdapter(adapter);
        initPresenter();
        initListener();
    }
    private DateMyAcceptAdapter getMyAcceptAdapter(){
        return adapter;
    }
    private void initListener(){
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read by adapter position, so it is the one for the row that was
                // tapped.
                MyDateBean bean = getMyAcceptAdapter().getData().get(position);
                switch (view.getId()){
                    case R.id.iv_1:
                        // view is the clicked iv_1 itself, so findViewById returns it and the
                        // viewer opens from that image. iv_1 maps to pics index 0, so the row's
                        // pics must hold at least that many entries.
                        new XPopup.Builder(getContext())
                                .asImageViewer(((ImageView)view.findViewById(R.id.iv_1)),bean.getPics().get(0).getPic(),new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_2:
                        // Same as iv_1, but uses pics index 1.
                        new XPopup.Builder(getContext())
                                .asImageViewer(((ImageView)view.findViewById(R.id.iv_2)),bean.getPics().get(1).getPic(),new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_3:
                        // Same as iv_1, but uses pics index 2.
                        new XPopup.Builder(getContext())
                                .asImageViewer(((ImageView)view.findViewById(R.id.iv_3)),bean.getPics().get(2).getPic(),new XpopImageLoader())
                                .isShowSaveButton(false)
                                .show();
                        break;
                    case R.id.iv_avatar:
                        UserDetailAct.startByUid(getContext(),bean.getUid());
                        break;
                }
            }
        });
    }
    private void initPresenter(){
        presenter = new MyDateAcceptPresenterImpl();
        presenter.attachView(this);
    }
    private void loadData(){
        presenter.getMyDateAccept();
    }
    @Override
    public void onInitLazyData() {
        loadData();
    }

    @Override
    public void onGetMyDateAcceptSuccess(List<MyDateBean> beans) {
        // A reply that arrives after the view is gone, or before onInitView has run, is dropped.
        if(rvDate == null || adapter == null) return;
        if(beans!=null && beans.size()>0){
            // setNewInstance replaces the whole list with the reply.
            adapter.setNewInstance(beans);
        }else {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    /**
     * Failures are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onGetMyDateAcceptFailure(int code, String msg) {

    }
}
