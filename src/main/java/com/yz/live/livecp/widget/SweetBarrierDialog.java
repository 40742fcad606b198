/*
 * Shows a choice between two paid options whose costs come in through the arguments bundle; an
 * empty cost marks that option as unavailable, dimmed and not clickable. The first available
 * option starts selected, and tapping an option moves the highlight and rewrites the action label
 * with that option's cost. The action button passes the selected index (0 or 1) to the listener
 * and dismisses; if neither option is available, the button is dimmed, has no handler and shows a
 * finished label. The listener is kept in a field set through setOnActionClick, not in the bundle.
 */
package com.yz.live.livecp.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class SweetBarrierDialog extends RxDialogFragment {

    public static final String ARG_COST_20 = "KEY_REST_COST_20";
    public static final String ARG_COST_30 = "KEY_REST_COST_30";

    private View area1, area2;
    private TextView actionText;

    private String cost20;
    private String cost30;

    /**
     * Index of the chosen option: 0 for the first cost, 1 for the second.
     */
    private int selected = 0;

    private OnActionClick actionClickListener;

    public static SweetBarrierDialog newInstance(String cost20, String cost30, OnActionClick actionListener) {
        SweetBarrierDialog dialog = new SweetBarrierDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_COST_20, cost20);
        bundle.putString(ARG_COST_30, cost30);
        dialog.setArguments(bundle);
        dialog.setOnActionClick(actionListener);
        return dialog;
    }

    public void setOnActionClick(OnActionClick actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the shared dialog theme; setStyle has to run in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.MyCommonDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sweet_barrier_dialog, container, false);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        area1 = rootView.findViewById(R.id.bg_area_1);
        area2 = rootView.findViewById(R.id.bg_area_2);
        actionText = rootView.findViewById(R.id.tv_action);

        cost20 = getArguments().getString(ARG_COST_20);
        cost30 = getArguments().getString(ARG_COST_30);
        // Stays empty only if neither option is available, which decides the action button's state
        // below.
        String selectedCost = "";
        if (TextUtils.isEmpty(cost20)) {
            // An unavailable option gets the dim background, a faded name and no click handler.
            area1.setBackgroundResource(R.drawable.shape_rec_33000_r_8);
            rootView.findViewById(R.id.tv_name_1).setAlpha(0.6f);
        } else {
            selectedCost = cost20;
            selected = 0;
            area1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = 0;
                    // Highlights this option and resets the other to the normal background.
                    area1.setBackgroundResource(R.drawable.shape_rec_33fff_stoke_ffd051_2_r_8);
                    // The dimmed background of an unavailable second option is left as it is.
                    if (!TextUtils.isEmpty(cost30)) {
                        area2.setBackgroundResource(R.drawable.shape_rec_33fff_r_8);
                    }
                    actionText.setText("立即闯关(" + cost20 + "椰币)");
                }
            });
        }
        if (TextUtils.isEmpty(cost30)) {
            area2.setBackgroundResource(R.drawable.shape_rec_33000_r_8);
            rootView.findViewById(R.id.tv_name_2).setAlpha(0.6f);
        } else {
            // The second option is preselected only when the first is unavailable. Example: cost20
            // empty and cost30 set gives selected 1 and the second area highlighted.
            if (TextUtils.isEmpty(selectedCost)) {
                selectedCost = cost30;
                selected = 1;
                area2.setBackgroundResource(R.drawable.shape_rec_33fff_stoke_ffd051_2_r_8);
            }
            area2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = 1;
                    area2.setBackgroundResource(R.drawable.shape_rec_33fff_stoke_ffd051_2_r_8);
                    if (!TextUtils.isEmpty(cost20)) {
                        area1.setBackgroundResource(R.drawable.shape_rec_33fff_r_8);
                    }
                    actionText.setText("立即闯关(" + cost30 + "椰币)");
                }
            });
        }

        if (TextUtils.isEmpty(selectedCost)) {
            // Both options are unavailable: the action button is faded and gets no click handler.
            rootView.findViewById(R.id.bg_action).setAlpha(0.6f);
            actionText.setAlpha(0.6f);
            actionText.setText("今日已通关");
        } else {
            rootView.findViewById(R.id.bg_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index last chosen, or the preselected one if the user never
                    // tapped an option.
                    actionClickListener.onActionClick(selected);
                    dismissAllowingStateLoss();
                }
            });
            // The starting label shows the cost of the preselected option.
            actionText.setText("立即闯关(" + selectedCost + "椰币)");
        }

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public interface OnActionClick {
        void onActionClick(int selected);
    }
}
