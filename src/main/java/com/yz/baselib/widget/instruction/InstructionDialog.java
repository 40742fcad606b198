/*
 * Bottom-anchored dialog fragment for choosing and buying an instruction with diamonds, with no
 * local cache: the list comes only from InstructionPresenterImpl.getInstruction(uid), and the
 * InstructionMarketFg child is added the first time a non-empty list arrives. The choice arrives
 * through InstructionitemClickEvent. Sending adds the price to AppCache's gifts-diamond counter,
 * and the consume callbacks subtract it again; success also takes the price from the stored
 * balance, tells SendInstructionListener and closes the dialog, while failure code 502 opens a
 * recharge prompt.
 */
package com.yz.baselib.widget.instruction;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.R;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.InstructionPresenterImpl;
import com.yz.baselib.common.PropConsumePresenterImpl;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.entity.PropConsumeRequestBean;
import com.yz.baselib.entity.PropConsumeResBean;
import com.yz.baselib.event.InstructionitemClickEvent;
import com.yz.baselib.event.UpdatePropDialogDiamondEvent;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.CommonHintDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InstructionDialog extends DialogFragment implements CommonContact.PropConsumeView, CommonContact.InstructionView {
    public static final String TAG = InstructionDialog.class.getSimpleName();
    public Button sendButton;
    public TextView chargeTextView;
    public TextView diamondLeftText;

    public PropConsumePresenterImpl propConsumePresenter;
    public InstructionPresenterImpl instructionPresenter;

    public InstructionMarketFg instructionMarketFragment;
    public long uid;

    public ArrayList<InstructionBean> instructionList = new ArrayList<>();
    public int selectedPosition = 0;
    /**
     * "-1" is not empty, so a send before any list loads gets past the empty check and stops at
     * the lookup unless an item has that id.
     */
    public String selectedInstructionId = "-1";

    public SendInstructionListener sendListener;

    public View.OnClickListener chargeClickListener;

    public static InstructionDialog newInstance(long uid) {

        Bundle args = new Bundle();
        args.putLong("key_uid", uid);
        InstructionDialog fragment = new InstructionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 发送指令
     */
    private void sendInstruction() {
        if (TextUtils.isEmpty(selectedInstructionId)) {
            ToastUtils.showShort("请选择指令");
            return;
        }

        // Looks only in the list loaded by this dialog, so nothing can be sent until
        // onGetInstructionSuccess has filled it.
        InstructionBean instructionInfo = findInstructionById(selectedInstructionId);
        if (instructionInfo == null) {
            ToastUtils.showShort("指令信息获取失败，请重试");
            return;
        }
        //判断是否余额够

        int instructionPrice = instructionInfo.getAmount();

        // Same check as for gifts, e.g. diamond 100, chatted 20, reserved 30 and price 40 leave
        // 10, so the send goes ahead.
        int remain_diamond = AppCache.getDiamond() - UserManager.getChatedDiamond() - AppCache.getGiftsDiamond() - instructionPrice;
        if (remain_diamond < 0) {
            ToastUtils.showShort("钻石余额不足，请充值");
            return;
        }

        // Reserve the price until one of the consume callbacks releases it.
        AppCache.setGiftsDiamond(AppCache.getGiftsDiamond() + instructionPrice);


        // Integer.valueOf throws NumberFormatException if the selected id is not numeric.
        int propID = Integer.valueOf(selectedInstructionId);
        PropConsumeRequestBean consumeRequestBean = new PropConsumeRequestBean(uid, 2, propID, 1);
        propConsumePresenter.propConsume(consumeRequestBean);

    }

    private void updateDiamondText() {
        if (diamondLeftText != null) {
            // Balance after pending sends, the same formula as sendInstruction without the price.
            diamondLeftText.setText((AppCache.getDiamond() - UserManager.getChatedDiamond() - AppCache.getGiftsDiamond()) + "钻");
        }
    }

    /**
     * Linear search that returns null when the list is empty or no id matches; instructionId must
     * not be null.
     */
    private InstructionBean findInstructionById(String instructionId) {
        InstructionBean curInstruction = null;
        if (instructionList != null && instructionList.size() > 0) {
            for (InstructionBean item : instructionList) {
                if (instructionId.equals(item.getId())) {
                    curInstruction = item;
                    break;
                }
            }
        }
        return curInstruction;
    }

    private void initView(View view) {
        uid = getArguments().getLong("key_uid");
        propConsumePresenter = new PropConsumePresenterImpl();
        propConsumePresenter.attachView(this);

        instructionPresenter = new InstructionPresenterImpl();
        instructionPresenter.attachView(this);
        sendButton = (Button) view.findViewById(R.id.btn_send_gift);
        chargeTextView = (TextView) view.findViewById(R.id.tv_go_charge);
        diamondLeftText = (TextView) view.findViewById(R.id.tv_diamon_left);

        // The balance can show before the list arrives because it reads only AppCache.
        updateDiamondText();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInstruction();
            }
        });

        chargeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeClickListener != null) {
                    chargeClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });

        // Only starts the request; the result comes back in onGetInstructionSuccess or
        // onGetInstructionFailed.
        loadData();
    }

    private void loadData() {
        instructionPresenter.getInstruction(uid);
    }

    @Override
    public void onGetInstructionSuccess(List<InstructionBean> instructionList, long uid) {
        // A list that comes after the dialog was closed has no child fragment manager to go to.
        if (instructionList != null && instructionList.size() > 0 && isAdded()) {
            // The field list is refilled in place, and each success makes the first item the
            // default choice.
            this.instructionList.clear();
            this.instructionList.addAll(instructionList);
            this.instructionList.get(0).setSelected(true);
            selectedInstructionId = this.instructionList.get(0).getId();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Only the first non-empty list adds the market fragment; later successes refill the
            // list and reset the choice but add nothing.
            if (instructionMarketFragment == null) {
                instructionMarketFragment = InstructionMarketFg.newInstance(this.instructionList,0, uid);
                transaction.add(R.id.fl_gift, instructionMarketFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onGetInstructionFailed(int code, String msg) {

    }

    public void setChargeClickListener(View.OnClickListener chargeClickListener) {
        this.chargeClickListener = chargeClickListener;
    }

    public void setSendInstructionListener(SendInstructionListener sendInstructionListener) {
        sendListener = sendInstructionListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretch the dialog window to the full screen width and anchor it to the bottom.
        params.width = ScreenUtils.getScreenWidth();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        LogUtils.debug("ccc0813", "onActivityCreated");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GiftDialogStyle);
        LogUtils.debug("ccc0813", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.instruction_layout, container, false);
        initView(view);
        // Registered with the view and unregistered in onDestroyView, so the subscribers run only
        // while the view exists.
        EventBus.getDefault().register(this);
        LogUtils.debug("ccc0813", "onCreateView");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onInstructionitemClickEvent(InstructionitemClickEvent event) {
        // Only the id is kept; sendInstruction looks the item up again by it.
        selectedInstructionId = event.instruction.getId();
    }

    @Override
    public void onPropConsumeSuccess(PropConsumeRequestBean bean, PropConsumeResBean res) {

        // Found again by prop id, so the released amount matches the one reserved when sending.
        InstructionBean instructionInfo = findInstructionById("" + bean.getPropId());

        int instructionPrice = instructionInfo.getAmount();
        AppCache.setGiftsDiamond(AppCache.getGiftsDiamond() - instructionPrice);
        // Nothing is given back here: the full price leaves the stored balance, e.g. 100 becomes
        // 60 for price 40.
        AppCache.setDiamond(AppCache.getDiamond() - instructionPrice);
        updateDiamondText();
        if (sendListener != null) {
            sendListener.onSendInstructionSuccess(bean, instructionInfo);
        }
        // The dialog closes after each successful send.
        dismissAllowingStateLoss();
    }

    @Subscribe
    public void onUpdatePropDialogDiamodEvent(UpdatePropDialogDiamondEvent event) {
        updateDiamondText();
    }

    @Override
    public void onPropConsumeFailure(int code, String msg, PropConsumeRequestBean bean) {

        InstructionBean instructionInfo = findInstructionById("" + bean.getPropId());

        int instructionPrice = instructionInfo.getAmount();
        // The reservation is released for every failure code, and the real balance is left as it
        // was.
        AppCache.setGiftsDiamond(AppCache.getGiftsDiamond() - instructionPrice);

        // Only code 502 shows the recharge prompt; other codes end here with no message.
        if (code == 502) {
            // 判断上下文是否有效（Activity是否已结束）
            if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                // 上下文无效时，降级提示
                ToastUtils.showShort("您的钻石余额不足，请充值");
                return;
            }
            // A new hint dialog is built on each 502 failure, unlike GiftsPopDialog, which keeps
            // one in a field.
            CommonHintDialog hintDialog = new CommonHintDialog.Builder(getContext())
                    .setContent("您的钻石余额不足，请充值")
                    .setCancelText("取消")
                    .setConfirmText("去充值")
                    .setCancelable(false)
                    .setCancelListener(new CommonHintDialog.CommonCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                        }
                    })
                    .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            if (chargeClickListener != null) {
                                chargeClickListener.onClick(chargeTextView);
                            }
                            // Confirming runs the charge action with chargeTextView as the clicked
                            // view, then closes this dialog.
                            dismissAllowingStateLoss();
                        }
                    })
                    .create();
            // 显示对话框
            hintDialog.show();
        }

    }

    /**
     * 发送指令成功回调接口
     */
    public interface SendInstructionListener {
        /**
         * Called only after a successful consume, with the request and the instruction found for
         * its prop id.
         */
        void onSendInstructionSuccess(PropConsumeRequestBean bean, InstructionBean instruction);
    }
}
