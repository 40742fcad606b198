/*
 * Lists the user's shipping addresses, marks the one whose id the caller passed in, and returns
 * the tapped address to the caller as an activity result. doRequestData asks the presenter for the
 * list, and its answer arrives in onGetAddressListSuccess or onGetAddressListFailure. The add
 * button opens AddAddressAct with request code 1002, and only a RESULT_OK from it triggers a
 * reload.
 */
package com.yz.zl.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.AddressListAdapter;
import com.yz.zl.bean.AddressBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.AddressListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListAct extends BaseActivity implements AppContract.AddressListView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;

    private AddressListAdapter adapter;
    private AddressListPresenterImpl presenter;
    /**
     * The caller's current address id. It defaults to 0 when the extra is absent, so no item is
     * marked unless some address has id 0.
     */
    private long addressId;

    /**
     * The caller gets RESULT_OK with the chosen AddressBean under "key_address_bean" in its
     * onActivityResult.
     */
    public static void startForResult(Activity activity, int requestCode, long addressId) {
        Intent intent = new Intent(activity, AddressListAct.class);
        intent.putExtra("key_address_id", addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initVariables() {
        addressId = getIntent().getLongExtra("key_address_id", 0);
        initPresenter();
        // Created here because initViews attaches the adapter and initListeners sets its click
        // listener.
        adapter = new AddressListAdapter();
    }

    private void initPresenter() {
        presenter = new AddressListPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0f).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void initViews() {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores taps that come too quickly after the last one, so a double tap cannot
                // finish twice.
                if (CheckClickUtils.isFastTap()) return;
                // Reads from the activity's own typed adapter; the listener's adapter parameter is
                // wildcard-typed.
                AddressBean addressBean = AddressListAct.this.adapter.getData().get(position);
                Intent intent = new Intent();
                // Passing AddressBean as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("key_address_bean", addressBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        loadData();
    }

    private void loadData() {
        presenter.getAddressList();
    }

    @Override
    public void onGetAddressListSuccess(List<AddressBean> addressList) {
        // An empty or null result clears any rows left from an earlier load before the empty-state
        // text is shown.
        if (addressList == null || addressList.size() == 0) {
            adapter.setList(new ArrayList<>());
            tvNoAddress.setVisibility(View.VISIBLE);
            return;
        }
        // Every load resets all the flags. For example, with addressId 7 and ids 3 and 7, only the
        // second row ends up selected.
        for (AddressBean addressBean : addressList) {
            if (addressBean.getId() == addressId) {
                addressBean.setSelected(true);
            } else {
                addressBean.setSelected(false);
            }
        }
        adapter.setList(addressList);
        tvNoAddress.setVisibility(View.GONE);
    }

    @Override
    public void onGetAddressListFailure(int errorCode, String error) {
        // On failure the empty-state text is shown, but rows from an earlier load stay in the
        // adapter.
        tvNoAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_address_list;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的收货地址";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @OnClick({R.id.tv_add})
    public void btnClick(View view) {
        if (CheckClickUtils.isFastTap()) return;
        if (view.getId() == R.id.tv_add) {
            // 1002 must match the request code checked in onActivityResult.
            AddAddressAct.startForResult(this, 1002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add leaves the list as it is; only a successful add reloads it.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            loadData();
        }
    }
}
