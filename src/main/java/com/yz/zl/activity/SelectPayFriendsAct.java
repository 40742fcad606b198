/*
 * Lets the user pick friends, each of whom gets an order for one product sent to one address.
 * start passes the address id and product detail as extras. initVariables reads them back and
 * attaches both presenters to this activity, which then receives their success and failure
 * callbacks. The friend list loads first with an empty keyword and then again from the search box,
 * debounced through searchHandler. Tapped rows toggle in selectedFriends. Confirm sends a batch
 * order request, and on success one chat message goes out per returned order before the screen
 * posts FinishOrderConfirmEvent and closes.
 */
package com.yz.zl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.ShoppingAttachment;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.SelectPayFriendsAdapter;
import com.yz.zl.bean.PayFriendBean;
import com.yz.zl.bean.ProductDetailBean;
import com.yz.zl.bean.ShopBatchPayReqInfoBean;
import com.yz.zl.bean.ShopBatchPayRequestBean;
import com.yz.zl.bean.ShopBatchPayResponseBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.FinishOrderConfirmEvent;
import com.yz.zl.presenter.GetPayFriendsPresenterImpl;
import com.yz.zl.presenter.OrderBatchPresenterImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

//选择亲密热恋好友
public class SelectPayFriendsAct extends BaseActivity implements AppContract.GetPayFriendsView,
        AppContract.OrderBatchView {
    /**
     * Intent extra keys shared by start and initVariables.
     */
    public static final String ADDRESS_ID_EXTRA = "address_id";
    public static final String GOODS_DETAIL_EXTRA = "goods_detail";
    @BindView(R.id.et_search)
    public EditText etSearch;

    /**
     * Message code used both to queue a search and to cancel a pending one.
     */
    public static final int MSG_SEARCH = 0x155;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    /**
     * Built in initViews; the row click listener reads rows through this field, not its adapter
     * parameter.
     */
    public SelectPayFriendsAdapter adapter;

    public GetPayFriendsPresenterImpl payFriendsPresenter;
    public OrderBatchPresenterImpl orderBatchPresenter;
    /**
     * Mirrors the selected flag of rows in the current list; emptied on each successful reload.
     */
    public Set<PayFriendBean> selectedFriends = new HashSet<>();
    public long addressId;//收货地址id

    public ProductDetailBean productDetail;//商品详情
    public View emptyView;

    /**
     * The detail travels as a Serializable extra and is cast back to ProductDetailBean in
     * initVariables.
     */
    public static void start(Context context, long addressId, ProductDetailBean detail) {
        Intent intent = new Intent(context, SelectPayFriendsAct.class);
        intent.putExtra(ADDRESS_ID_EXTRA, addressId);
        intent.putExtra(GOODS_DETAIL_EXTRA, detail);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_select_pay_friends;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // An empty keyword loads the unfiltered friend list.
        loadPayFriends("");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is tinted only while the screen is alive and the spacer view is bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initVariables() {
        //实例化各个Presenter并绑定V层，同时获取Intent携带的数据
        addressId = getIntent().getLongExtra(ADDRESS_ID_EXTRA, -1);
        // The address defaults to -1 when the extra is missing; the detail is null in that case.
        productDetail = (ProductDetailBean) getIntent().getSerializableExtra(GOODS_DETAIL_EXTRA);
        payFriendsPresenter = new GetPayFriendsPresenterImpl();
        // Each presenter gets this activity as its view, so its results arrive in the matching
        // callbacks below.
        payFriendsPresenter.attachView(this);
        orderBatchPresenter = new OrderBatchPresenterImpl();
        orderBatchPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        adapter = new SelectPayFriendsAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        // The cast assumes the default RecyclerView animator. Turning off change animations stops
        // notifyItemChanged from cross-fading a row when its tick toggles.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvData.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Only taps on the row's select background reach the listener; other parts of a row are
        // ignored.
        adapter.addChildClickViewIds(R.id.view_select_bg);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<PayFriendBean> data = SelectPayFriendsAct.this.adapter.getData();
                // The position is checked against the current data, since the list can be replaced
                // by a search while a tap is pending.
                if (data.size() > position) {
                    PayFriendBean payFriendBean = data.get(position);
                    if (payFriendBean != null) {
                        // The flag is flipped first, and the set is then updated from the new
                        // value, so the set and the rows stay in step.
                        payFriendBean.setSelected(!payFriendBean.isSelected());//更新本条数据状态
                        SelectPayFriendsAct.this.adapter.notifyItemChanged(position);
                        if (payFriendBean.isSelected()) {
                            selectedFriends.add(payFriendBean);//添加到集合
                        } else {
                            selectedFriends.remove(payFriendBean)//从集合中移除
                            ;
                        }
                    }
                }
            }
        });
        //空布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_common_empty_view, null);
        TextView mEmptyTv = emptyView.findViewById(R.id.tv_empty_content);
        mEmptyTv.setText("您暂无亲密热恋好友");

        //监听搜索内容变化
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //发送搜索消息到Handler
                Message message = Message.obtain();
                message.what = MSG_SEARCH;
                message.obj = s.toString();
                // The handler is null after onDestroy, so text changes then queue nothing.
                if (searchHandler != null) {
                    // Dropping the pending search restarts the 500 ms wait. Typing "a" then "ab"
                    // within 500 ms runs a single search for "ab".
                    searchHandler.removeMessages(MSG_SEARCH);
                    searchHandler.sendMessageDelayed(message, 500);
                }
            }
        });
    }

    private void submitOrder() {
        // Needs at least one friend, a product with a non-zero goods id and a non-zero address;
        // otherwise a toast explains what is missing.
        if (selectedFriends != null && selectedFriends.size() > 0) {//用户选择了好友
            if (productDetail == null || productDetail.getGoodsId() == 0 || addressId == 0) {
                ToastUtils.showShort("商品或地址信息不全");
                return;
            }
        } else {
            ToastUtils.showShort("请选择好友");
            return;
        }
        //提交
        tvConfirm.setEnabled(false);
        ShopBatchPayRequestBean requestBean = new ShopBatchPayRequestBean();
        requestBean.setGoodsId(productDetail.getGoodsId());
        requestBean.setAddressId(addressId);
        List<ShopBatchPayReqInfoBean> list = new ArrayList<>();
        // One entry per selected friend, carrying their uid and IM id; HashSet iteration gives no
        // fixed order.
        for (PayFriendBean selected : selectedFriends) {
            ShopBatchPayReqInfoBean item = new ShopBatchPayReqInfoBean(selected.getUid(), selected.getImId());
            list.add(item);
        }
        requestBean.setUserList(list);
        orderBatchPresenter.orderBatch(requestBean);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm://提交，确认
                // Taps that come too close together are dropped before any validation runs.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                submitOrder();
                break;
        }
    }

    private void loadPayFriends(String keyword) {
        payFriendsPresenter.getPayFriends(keyword);
    }

    @Override
    public void onGetPayFriendsFailure(int code, String err) {
        if (isFinishing()) {
            return;
        }
        // On failure the list is left as it was, and so is the selection of its ticked rows.
    }

    @Override
    public void onGetPayFriendsSuccess(List<PayFriendBean> dataList, String nextPage) {
        if (isFinishing()) {
            return;
        }
        // The reloaded list holds new row objects, so the old selection no longer matches any row
        // and is discarded.
        selectedFriends.clear();
        if (dataList == null || dataList.size() == 0) {
            //空布局
            adapter.setList(new ArrayList<>());
            // The empty view is set only when there is no next page, which marks the result as
            // final.
            if (TextUtils.isEmpty(nextPage)) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            adapter.setList(dataList);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SEARCH) {
                String keyword = (String) msg.obj;
                //加载
                loadPayFriends(keyword);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchHandler != null) {
            // Pending searches are dropped so no load starts for a screen that is gone.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }
    }

    @Override
    public void onOrderBatchSuccess(List<ShopBatchPayResponseBean> dataList) {
        ToastUtils.showShort("发送成功");
        //批量发送订单消息给好友
        sendOrderMessages(dataList);
    }

    private void sendOrderMessages(List<ShopBatchPayResponseBean> dataList) {
        String title = productDetail.getName();
        String picUrl = productDetail.getPic();
        // The cast drops any fraction: a price of 19.9 becomes 19.
        int prace = (int) productDetail.getPrice();//价格
        //给每个好友发送一条订单消息
        for (ShopBatchPayResponseBean bean : dataList) {
            ShoppingAttachment customBean = new ShoppingAttachment();
            customBean.setTitle(title);
            customBean.setPicUrl(picUrl);
            // Each order message starts with state 0.
            customBean.setState(0);
            customBean.setPrace(prace);
            customBean.setOrderId(bean.getOrderId());
            String orderMessage = customBean.toJson(false);
            //每条消息都需要单独构建，然后发送
            ChatHelper.saveAndSend(ChatHelper.createCustomBean(orderMessage, bean.getPayImid()));
        }
        // Posted before finish so subscribers close the confirm screen too.
        EventBus.getDefault().post(new FinishOrderConfirmEvent());
        finish();
    }

    @Override
    public void onOrderBatchFailure(int code, String err) {
        // Only the button is restored; the selection stays, so the user can retry directly.
        tvConfirm.setEnabled(true);
    }
}
