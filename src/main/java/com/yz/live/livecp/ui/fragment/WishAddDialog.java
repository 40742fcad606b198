/*
 * Builds and shows a full-width dialog anchored to the bottom of the screen, used to create or
 * edit a wish made of a gift, a required count and a repayment way. Each of the three rows opens
 * its own child picker. The picker is created on first tap and reused, and its save callback
 * stores the choice in a pending field and re-checks whether Save is enabled. Save copies the
 * pending values onto wishItem and then calls onCreate with the item in create mode, or updateWish
 * in edit mode. The back key and the close and outside views all go through exitOrConfirm, which
 * asks before discarding anything entered or loaded.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.widget.ConfirmDialog;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import javax.annotation.Nullable;

public class WishAddDialog extends RxDialogFragment {
    public static final String TAG = "WishAddDialog" ;
    @BindView(R2.id.gif_img)
    public ImageView gifImg;
    @BindView(R2.id.git_name_tv)
    public TextView nameTv;
    @BindView(R2.id.git_count_tv)
    public TextView countTv;
    @BindView(R2.id.bao_da_tv)
    public TextView rewardTv;
    @BindView(R2.id.save_tv)
    public TextView saveTv;
    @BindView(R2.id.select_gift_tv)
    public TextView selectTv;

    /**
     * Holds the view returned from onCreateView: the super call is tried first, and the layout is
     * inflated and bound only when that returns null.
     */
    public View rootView ;
    public OnCreateListener listener ;
    /**
     * A null value when the view is built means create mode, and init replaces it with an empty
     * bean. A non-null value means edit mode, and Save writes into this same instance.
     */
    public WishListItemBean wishItem ;
    public Unbinder unbinder ;
    /**
     * Created lazily on first tap and kept, so each picker's save listener is registered once per
     * dialog.
     */
    public WishSelectGiftDialog giftDialog ;
    public WishSelectCountDialog countDialog ;
    public WishSelectRewardWayDialog rewardWayDialog ;
    /**
     * Pending choices: a null gift, a count of 0 or an empty way mean untouched, and Save
     * overwrites only the fields that differ from these.
     */
    public GiftBean selectedGift ;
    public int requiredCount ;
    public String repaymentWay ;
    public boolean editMode ;

    /**
     * Must be called before the view is created, because init reads wishItem only once.
     */
    public void setWishItem(WishListItemBean item){
        this.wishItem = item ;
    }

    public void setListener(OnCreateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early if already added. Otherwise it removes any fragment under the same TAG and
     * runs pending transactions synchronously, so the old instance is gone before this one is
     * added under that tag.
     */
    public void showIn(FragmentManager fragmentManager){
        if(isAdded())return ;
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if(fragment != null){
            FragmentTransaction mTransaction = fragmentManager.beginTransaction();
            mTransaction.remove(fragment);
            mTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        mTransaction.add(this,TAG);
        mTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        mTransaction.show(this);
    }

    /**
     * Window sizing is done here, once the dialog window exists: full screen width, content
     * height, pinned to the bottom.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window win = getDialog().getWindow();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true); // 点击空白取消
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;//设置对话框的底部
        win.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.left_in_right_out);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null){
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.live_dialog_wish_add,container,false);
            unbinder = ButterKnife.bind(this,rootView);
            init() ;
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes their click listeners, so no view field may be
        // used after this point.
        unbinder.unbind();
    }

    /**
     * Create mode resets the rows, the pending fields and the hint and disables Save. Edit mode
     * fills the rows from wishItem and enables Save at once.
     */
    private void init(){
        if(wishItem == null){
            wishItem = new WishListItemBean();
            selectTv.setVisibility(View.VISIBLE);
            gifImg.setBackgroundResource(R.drawable.live_shape_dash_radius10);
            nameTv.setText("");
            countTv.setText("");
            rewardTv.setText("");
            gifImg.setImageBitmap(null);
            requiredCount = 0 ;
            selectedGift = null ;
            repaymentWay = "" ;
            editMode = false ;
            saveTv.setEnabled(false);
        } else {
            editMode = true ;
            GlideApp.with(getContext()).load(wishItem.getGiftImg()).into(gifImg);
            gifImg.setBackgroundResource(R.drawable.live_shape_gradient_pink_angle_135);
            nameTv.setText(wishItem.getGiftName());
            countTv.setText(String.valueOf(wishItem.getRequiredNum()));
            rewardTv.setText(wishItem.getRepaymentWay());
            saveTv.setEnabled(true);
        }

        // Only ACTION_UP of the back key is consumed, so the default cancel cannot close the
        // dialog without going through exitOrConfirm.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                exitOrConfirm();
                return true ;
            }
            return false;
        });
    }

    @OnClick({R2.id.wish_tv,R2.id.view_stub,R2.id.gif_img,R2.id.count_view,R2.id.bao_da_view,R2.id.save_tv})
    public void onViewClicked(View view){
        int viewId = view.getId();
        if(viewId == R.id.wish_tv || viewId == R.id.view_stub){
            exitOrConfirm();
        } else if(viewId == R.id.gif_img){
            if(giftDialog == null){
                giftDialog = new WishSelectGiftDialog() ;
                giftDialog.setOnSaveListener(giftBean -> {
                    selectedGift = giftBean ;
                    selectTv.setVisibility(View.GONE);
                    GlideApp.with(getContext()).load(giftBean.getGiftImage()).into(gifImg);
                    gifImg.setBackgroundResource(R.drawable.live_shape_gradient_pink_angle_135);
                    nameTv.setText(giftBean.getGiftName());
                    updateSaveButton();
                });
            }
            // The gift id is stored as a string and parsed to preselect it, with empty giving 0.
            // In create mode it stays empty until Save copies selectedGift into wishItem.
            int selectedGiftId = 0 ;
            if(!TextUtils.isEmpty(wishItem.getGiftId())){
                selectedGiftId = Integer.parseInt(wishItem.getGiftId());
            }
            giftDialog.showDialog(getChildFragmentManager(),selectedGiftId);
        } else if(viewId == R.id.count_view){
            if(countDialog == null){
                countDialog = new WishSelectCountDialog() ;
                countDialog.setSaveListener(id -> {
                    requiredCount = id ;
                    countTv.setText(String.valueOf(id)) ;
                    updateSaveButton();
                });
            }
            // Reads the count back from the row text instead of requiredCount, so in edit mode the
            // loaded number is preselected. Empty text gives 0, and the text is only ever set from
            // ints.
            int count = 0 ;
            if(!TextUtils.isEmpty(countTv.getText().toString())){
                count = Integer.parseInt(countTv.getText().toString());
            }
            countDialog.showWithCount(getChildFragmentManager(),count);
        } else if(viewId == R.id.bao_da_view){
            if(rewardWayDialog == null){
                rewardWayDialog = new WishSelectRewardWayDialog() ;
                rewardWayDialog.setOnSaveListener(way -> {
                    repaymentWay = way ;
                    rewardTv.setText(way);
                    updateSaveButton();
                });
            }
            // The current reward text is passed in as the way to preselect.
            rewardWayDialog.showDialog(getChildFragmentManager(),rewardTv.getText().toString());
        } else if(viewId == R.id.save_tv){
            // With no listener set, Save does nothing and the dialog stays open.
            if(listener != null){
                // 编辑时只覆盖已修改的项
                if(selectedGift != null){
                    wishItem.setGiftId(String.valueOf(selectedGift.getId()));
                    wishItem.setGiftName(selectedGift.getGiftName());
                    wishItem.setGiftImg(selectedGift.getGiftImage());
                }
                // Create mode also passes through these checks, and Save is only enabled there
                // once all three pending values are set, so all three get copied.
                if(requiredCount > 0){
                    wishItem.setRequiredNum(requiredCount);
                }
                if(!TextUtils.isEmpty(repaymentWay)){
                    wishItem.setRepaymentWay(repaymentWay);
                }
                // updateWish takes no argument because the caller's own item was changed in place
                // above.
                if(editMode){
                    listener.updateWish();
                } else {
                    listener.onCreate(wishItem);
                }
                dismiss();
            }
        } else {
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Dismisses directly only when the item and all pending fields are empty. For example, after
     * picking count 10 in create mode, requiredCount is 10, so the confirm dialog is shown
     * instead, and confirming dismisses this dialog. In edit mode the loaded item is never empty,
     * so confirmation is always asked.
     */
    private void exitOrConfirm(){
        if(TextUtils.isEmpty(wishItem.getGiftId())
                && TextUtils.isEmpty(wishItem.getRepaymentWay())
                && wishItem.getRequiredNum() <=0
                && selectedGift == null
                && TextUtils.isEmpty(repaymentWay)
                && requiredCount <= 0){
            dismiss();
        }else{
            ConfirmDialog dialog = ConfirmDialog.newInstance()
                    .setContent("你的修改尚未完成，退出后将不会保存，确认退出吗")
                    .setConfirmText("确认退出") ;
            dialog.setOnConfirmListener(v -> WishAddDialog.this.dismiss()) ;
            dialog.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Enables Save when either the item already holds all three values (edit mode) or all three
     * pending choices are set. For example, in create mode with a gift and a way chosen but
     * requiredCount still 0, Save stays disabled.
     */
    private void updateSaveButton(){
        if((!TextUtils.isEmpty(wishItem.getGiftId())
                && !TextUtils.isEmpty(wishItem.getRepaymentWay())
                && wishItem.getRequiredNum() > 0)
                || (selectedGift != null && !TextUtils.isEmpty(repaymentWay) && requiredCount > 0)){
            saveTv.setEnabled(true);
        }else{
            saveTv.setEnabled(false);
        }
    }

    public interface OnCreateListener{
        void onCreate(WishListItemBean item) ;
        void updateWish() ;
    }

}
