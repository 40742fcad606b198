/*
 * Lets the user enter a price per session and a duration, then broadcasts them as a
 * SecretUpdatePriceEvent on EventBus. onCreateView inflates the layout. onViewCreated binds fields
 * and clicks through ButterKnife and installs input filters, and onDestroyView releases the
 * bindings. onActivityCreated sizes the window and places it at the bottom once the dialog exists.
 * show removes an earlier instance under the same tag before adding this one.
 */
package com.yz.secret.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.baselib.utils.EtInputFilters;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.livecp.event.SecretUpdatePriceEvent;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class UpdatePriceDialogFragment extends RxDialogFragment {


    /**
     * The tag show uses both to find an earlier instance and to add this one.
     */
    public static final String TAG = UpdatePriceDialogFragment.class.getSimpleName();

    @BindView(R2.id.price_et)
    public EditText priceEt;
    @BindView(R2.id.time_et)
    public EditText timeEt;

    /**
     * Set in onViewCreated and released in onDestroyView, which therefore relies on onViewCreated
     * having run.
     */
    public Unbinder unbinder;

    public static UpdatePriceDialogFragment newInstance() {
        return new UpdatePriceDialogFragment();
    }


    /**
     * Called from onActivityCreated, by which point the DialogFragment already owns its dialog;
     * the null check on the window guards a dialog that has no window.
     */
    private void updateWindowLayout() {
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            // A fixed box of 235 by 315dp, anchored to the bottom edge.
            layoutParams.width = SizeUtils.dp2px(235);
            layoutParams.height = SizeUtils.dp2px(315);
            window.setAttributes(layoutParams);
        }
    }

    public void show(FragmentManager fragmentManager) {


        // Any exception from the transactions is caught and printed, so a failed show leaves the
        // screen unchanged instead of crashing.
        try {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            if (null != fragment) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                // commitAllowingStateLoss lets the transaction run even after the host has saved
                // its state, at the cost of the change not being restored later.
                fragmentTransaction.commitAllowingStateLoss();
            }

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, TAG);
            fragmentTransaction.commitAllowingStateLoss();
            fragmentTransaction.show(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateWindowLayout();

    }

    @OnClick({R2.id.confirm_tv, R2.id.cancel_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_tv) {


            // A parsed value of 0 is treated below as not set.
            int price = FormatUtils.parseInt(priceEt.getText().toString());
            int time = FormatUtils.parseInt(timeEt.getText().toString());

            // Price is checked before time, so when both are 0 only the price prompt appears.
            if (price == 0) {
                ToastUtils.showShort("请先设置每场金额");
                return;
            }

            if (time == 0) {
                ToastUtils.showShort("请先设置每场时长");
                return;
            }

            // The dialog closes only after a pair with both values non-zero has been posted.
            EventBus.getDefault().post(new SecretUpdatePriceEvent(price, time));
            dismiss();
        } else if (view.getId() == R.id.cancel_tv) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonReturnRewardDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_party_secret_update_price, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings stops the fields from holding views after the view hierarchy is
        // destroyed.
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        EtInputFilters filters = new EtInputFilters(1);
        filters.setRange(100, 5000.0, 0);
        priceEt.setFilters(new InputFilter[]{filters});

        // A new filter object is created for the time field, so its range call does not change the
        // price field's filter.
        filters = new EtInputFilters(1);
        filters.setRange(1, 5.0, 0);
        timeEt.setFilters(new InputFilter[]{filters});

    }
}
