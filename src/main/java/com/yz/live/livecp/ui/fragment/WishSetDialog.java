/*
 * Dialog fragment where the user builds a list of gift wishes, shows them in a RecyclerView and
 * submits the new ones through WishPresenterImpl. Wishes with a positive wishId are already saved
 * on the server and are read-only, while wishId 0 marks a local draft that can be edited in a
 * WishAddDialog, dropped at once, and sent in a batch. updateWishViews is the one place that syncs
 * the empty-state layout, the add button and the create button's enabled state with wishList, so
 * every change to the list is followed by it. The presenter reports back through
 * onCreateWishCallBack, which closes the dialog, and onRemoveWishCallBack, which deletes the row.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.basicres.widget.ConfirmDialog;
import com.yz.live.basicres.widget.ProgressView;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.WishPresenterImpl;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the presenter's view interface so create and remove results are delivered back to
 * this dialog.
 */
public class WishSetDialog extends WishBaseDialog implements LiveApiContract.WishView {
    public static final String TAG = "WishSetDialog";

    @BindView(R2.id.add_wish_img) public ImageView addWishImg;
    @BindView(R2.id.add_wish_layout) public LinearLayout addWishLayout;
    @BindView(R2.id.recycler_view) public RecyclerView recyclerView;
    @BindView(R2.id.live_create_wish_tv) public TextView createTv;

    public WishAddDialog addDialog;
    public WishPresenterImpl presenter;
    /**
     * The same list object backs the adapter. It may be supplied through setWishList before the
     * view exists; otherwise init creates an empty one.
     */
    public List<WishListItemBean> wishList;
    public WishAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_wish_list;
    }

    @Override
    public void init() {

        // Keeps a list that setWishList supplied before init ran instead of replacing it.
        if (wishList == null) {
            wishList = new ArrayList<>();
        }

        presenter = new WishPresenterImpl();
        presenter.attachView(this);

        adapter = new WishAdapter(wishList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        updateWishViews();

        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Saved wishes cannot be edited. addDialog is null until the add button has been
            // tapped once, and in that case tapping a draft does nothing.
            if (wishList.get(position).getWishId() > 0) {
                ToastUtils.showShortText("心愿单生成后不可修改");
                return;
            }

            if (addDialog != null) {
                addDialog.setWishItem(wishList.get(position));
                addDialog.showIn(getChildFragmentManager());
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // A saved wish needs a confirmed server delete, and the row is removed later in
            // onRemoveWishCallBack. A draft is removed from the list at once.
            if (wishList.get(position).getWishId() > 0) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance()
                        .setTitleText("心愿删除后无法恢复");
                confirmDialog.setConfirmListener(confirmDialogView -> {
                    presenter.removeWish(wishList.get(position).getWishId(), position);
                    confirmDialog.dismiss();
                });
                confirmDialog.showDialog(getFragmentManager());
            } else {
                wishList.remove(position);
            }

            // For a saved wish this refresh runs before the user confirms, so the row stays
            // visible until the callback removes it.
            updateWishViews();

        });

        // Empty footer whose height equals the common bottom-action dimension, adding that much
        // scrollable space after the last row.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.common_others_center_bottom_action_height)));
        adapter.addFooterView(footerView);

        // Back key asks for confirmation before discarding unsaved wishes
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the key-up is handled, so one press opens one prompt. Returning true consumes
            // it, so the dialog is not cancelled directly.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                confirmExit();
                return true;
            }
            return false;

        });

    }

    /**
     * Before init the adapter and views do not exist yet, so the refresh is left to init.
     */
    public void setWishList(List<WishListItemBean> wishList) {
        this.wishList = wishList;
        if (adapter != null) {
            updateWishViews();
        }
    }

    private void confirmExit() {
        // updateWishViews enables createTv only while drafts exist, so here it serves as the
        // "unsaved changes" flag.
        if (!createTv.isEnabled()) {
            dismiss();
        } else {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance()
                    .setTitleText("你的修改尚未完成，退出后将不会保存，确认退出吗")
                    .setConfirmText("确认退出");
            confirmDialog.setConfirmListener(view -> dismiss());
            confirmDialog.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Example: ids 12, 0 and 7 give a visible list and add image, and an enabled create button
     * because of the 0. Once the list holds five items, the add image is hidden.
     */
    private void updateWishViews() {
        if (wishList.size() == 0) {
            addWishLayout.setVisibility(View.VISIBLE);
            addWishImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            createTv.setEnabled(false);
        } else {
            // Create button is only enabled while there are wishes not yet submitted
            createTv.setEnabled(false);
            for (WishListItemBean wish : wishList) {
                if (wish.getWishId() == 0) {
                    createTv.setEnabled(true);
                }
            }
            addWishImg.setVisibility(View.VISIBLE);
            addWishLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (wishList.size() == 5) {
                addWishImg.setVisibility(View.GONE);
            }
        }
        // Gives the adapter the same list instance so its rows match wishList.
        adapter.setNewData(wishList);
    }

    /**
     * Attaches itself under TAG after removing any fragment already registered with that tag.
     * executePendingTransactions makes both steps finish before the method returns.
     */
    public void showDialog(FragmentManager fm) {
        if (isAdded()) {
            // 已经显示，不需要再次显示
            return;
        }

        Fragment dlgFrag = fm.findFragmentByTag(TAG);
        if (dlgFrag != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(dlgFrag);
            ft.commit();
            fm.executePendingTransactions();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, TAG);
        ft.commit();
        fm.executePendingTransactions();

        ft.setPrimaryNavigationFragment(this);

    }

    @Override
    public void onCreateWishCallBack(List<WishListItemBean> wishList) {
        ToastUtils.showShortText("心愿单已生效");
        dismiss();
    }

    @Override
    public void onRemoveWishCallBack(int position) {
        wishList.remove(position);
        updateWishViews();
    }

    @OnClick({R2.id.add_wish_img, R2.id.view_stub, R2.id.add_wish_layout, R2.id.live_create_wish_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.view_stub) {
            confirmExit();
        } else if (id == R.id.add_wish_img || id == R.id.add_wish_layout) {
            // The add dialog is created once and reused. Its listener appends a new wish and
            // refreshes, while updateWish only redraws rows after an edit in place.
            if (addDialog == null) {
                addDialog = new WishAddDialog();
                addDialog.setListener(new WishAddDialog.OnCreateListener() {
                    @Override
                    public void onCreate(WishListItemBean wishItem) {
                        wishList.add(wishItem);
                        refreshWishes(WishSetDialog.this);
                    }

                    @Override
                    public void updateWish() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            // A null item makes the add dialog start a fresh wish instead of editing one.
            addDialog.setWishItem(null);
            addDialog.showIn(getChildFragmentManager());

        } else if (id == R.id.live_create_wish_tv) {

            // Only wishes without a server id are submitted
            List<Map<String, Object>> list = new ArrayList<>();
            // Example: ids 0, 5 and 0 produce two maps, each holding giftId, repaymentWay and
            // requiredNum.
            for (WishListItemBean item:
                    wishList) {
                if (item.getWishId() > 0) {
                    continue;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("giftId", item.getGiftId());
                map.put("repaymentWay", item.getRepaymentWay());
                map.put("requiredNum", item.getRequiredNum());
                list.add(map);
            }

            // With no drafts there is nothing to send, so the dialog just closes.
            if (list.size() > 0) {
                presenter.createWishes(list);
            } else {
                dismiss();
            }

        } else {
            // Only the four ids in the annotation are wired to this method.
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Static entry point that the anonymous add listener uses to reach the private
     * updateWishViews.
     */
    public static void refreshWishes(WishSetDialog wishSetDialog) {
        wishSetDialog.updateWishViews();
    }

    /**
     * Inner class bound to this dialog, so it can use the dialog's context through getContext.
     */
    public class WishAdapter extends BaseQuickAdapter<WishListItemBean, BaseViewHolder> {

        public WishAdapter(List<WishListItemBean> data) {
            super(R.layout.live_item_wish_set, data);
            // Registers the delete icon so its taps go to the item child click listener set in
            // init.
            addChildClickViewIds(R.id.item_wish_del_img);
        }

        @Override
        public void convert(BaseViewHolder helper, WishListItemBean item) {
            ProgressView progressView = helper.getView(R.id.progress_view);
            progressView.setMaxProgress(item.getRequiredNum());
            // The bar uses getActuralNumWithMax while the counter text prints getActualNum, for
            // example "3/10".
            progressView.setProgress(item.getActuralNumWithMax());
            helper.setText(R.id.item_wish_gif_name_tv, item.getGiftName())
                    .setText(R.id.reward_tv, item.getRepaymentWay())
                    .setText(R.id.count_tv, String.format(Locale.getDefault(), "%d/%d", item.getActualNum(), item.getRequiredNum()));
            GlideApp.with(getContext()).load(item.getGiftImg()).into((ImageView) helper.getView(R.id.item_wish_gif_img));
        }
    }
}
