/*
 * Lists the dates the current user has published and lets each one be deleted from its row. One
 * presenter loads the whole list when lazy data starts. A second presenter, attached to the same
 * fragment, sends delete requests. The tapped row's bean waits in pendingDeletes under its
 * position until the delete reply arrives; the reply's position then finds that bean, which is
 * removed from wherever it now sits. Emptying the list shows the shared empty layout, just as an
 * empty load does.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.adapter.DateMyPublishAdapter;
import com.yz.zl.bean.MyDateBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.DeleteDatePresenterImpl;
import com.yz.zl.presenter.MyDatePublishPresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateMyPublishFg extends BaseFragment implements AppContract.MyDatePublishView, AppContract.DeleteDateView {
    @BindView(R.id.rv_date)
    public RecyclerView rvDate;
    public DateMyPublishAdapter adapter;
    public MyDatePublishPresenterImpl presenter;
    public DeleteDatePresenterImpl deletePresenter;
    /**
     * Beans awaiting a delete reply, keyed by the position they had when tapped. A second tap at
     * the same position before its reply replaces the earlier entry.
     */
    private final Map<Integer, MyDateBean> pendingDeletes = new HashMap<>();

    public static DateMyPublishFg newInstance() {
        Bundle args = new Bundle();
        DateMyPublishFg fragment = new DateMyPublishFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_date_my_publish;
    }

    @Override
    public void onInitView() {
        rvDate.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DateMyPublishAdapter();
        adapter.addChildClickViewIds(R.id.iv_del);
        rvDate.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId()==R.id.iv_del){
                    MyDateBean bean = getMyPublishAdapter().getData().get(position);
                    getDeletePresenter().deleteDate(bean.getId(),position);
                }
            }
        });
        initPresenter();
        initListener();
    }
    private DateMyPublishAdapter getMyPublishAdapter(){
        return adapter;
    }
    private DeleteDatePresenterImpl getDeletePresenter(){
        return deletePresenter;
    }
    private void initListener(){
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyDateBean bean = getMyPublishAdapter().getData().get(position);
                if(view.getId() == R.id.iv_del){ //删除约拍
                    // Stored before the request, so onDeleteDateSuccess can find the bean even if
                    // rows move before the reply.
                    pendingDeletes.put(position, bean);
                    getDeletePresenter().deleteDate(bean.getId(),position);
                }
            }
        });
    }
    private void initPresenter(){
        presenter = new MyDatePublishPresenterImpl();
        presenter.attachView(this);
        // Both presenters report back to this fragment, which implements both view contracts.
        deletePresenter = new DeleteDatePresenterImpl();
        deletePresenter.attachView(this);
    }
    private void loadData(){
        presenter.getMyDatePublish();
    }
    @Override
    public void onInitLazyData() {
        loadData();
    }

    @Override
    public void onGetMyDatePublishSuccess(List<MyDateBean> beans) {
        // Drops a reply that arrives while the view or adapter is absent.
        if(rvDate == null || adapter == null) return;
        if(beans!=null && beans.size()>0){
            adapter.setList(beans);
        }else {
            adapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    @Override
    public void onGetMyDatePublishFailure(int code, String msg) {

    }

    @Override
    public void onDeleteDateSuccess(int pos) {
        if(adapter!=null){
            List<MyDateBean> listArray = adapter.getData();
            // Rows may have shifted since the tap, so the tapped bean is looked up again; one no
            // longer in the list, or already removed by an earlier reply, is ignored.
            int index = listArray.indexOf(pendingDeletes.remove(pos));
            // Example: rows 2 and 0 are tapped before either reply. The reply for 0 removes that
            // row, so the bean stored under 2 now sits at index 1, and index 1 is removed. An
            // unknown pos yields null from remove, which indexOf does not find unless the list
            // holds a null.
            if(index<0)return;
            adapter.removeAt(index);
            // Checked after the removal, so deleting the last row shows the shared empty layout.
            if(listArray.size()==0){
                adapter.setEmptyView(R.layout.layout_common_empty_view);
            }
        }
    }

    /**
     * A failed delete leaves both the row and its pendingDeletes entry in place.
     */
    @Override
    public void onDeleteDateFailure(int code, String msg) {

    }
}
