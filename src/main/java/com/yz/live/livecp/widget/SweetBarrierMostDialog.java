/*
 * Shows a dialog with the image and name of up to two items, with each image loaded into its slot
 * through Glide. The item list is held in a field set by newInstance or setItems, not in the
 * arguments. Both the action button and the close icon only dismiss the dialog, and nothing is
 * reported back.
 */
package com.yz.live.livecp.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.SweetBarrierMostViewBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class SweetBarrierMostDialog<T extends SweetBarrierMostViewBean> extends RxDialogFragment {

    /**
     * Set through setItems rather than the arguments bundle. If it is null in onViewCreated,
     * as after the system recreates the dialog, the dialog dismisses itself.
     */
    private List<T> items;

    /**
     * Returns the raw dialog type and stores the caller's list as given.
     */
    public static <T extends SweetBarrierMostViewBean> SweetBarrierMostDialog newInstance(List<T> items){
        SweetBarrierMostDialog<T> dialog = new SweetBarrierMostDialog<>();
        dialog.setItems(items);
        return dialog;
    }

    public void setItems(List<T> items) {
        this.items = items;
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
        return inflater.inflate(R.layout.sweet_barrier_most_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (items == null) {
            dismissAllowingStateLoss();
            return;
        }
        // With fewer than two items, the unused slot keeps whatever the layout shows by default.
        int size = items.size();
        // Only the first two items are shown
        itemLoop:
        for (int i = 0; i < size; i++) {
            switch (i) {
                case 0:
                    GlideApp.with(view).load(items.get(i).getUrl()).into((ImageView) view.findViewById(R.id.iv_1));
                    ((TextView) view.findViewById(R.id.tv_name_1)).setText(items.get(i).getName());
                    break;
                case 1:
                    GlideApp.with(view).load(items.get(i).getUrl()).into((ImageView) view.findViewById(R.id.iv_2));
                    ((TextView) view.findViewById(R.id.tv_name_2)).setText(items.get(i).getName());
                    break;
                default:
                    // The labelled break leaves the loop at index 2; a plain break would only
                    // leave the switch and keep iterating.
                    break itemLoop;
            }
        }

        // The action button has the same effect as the close icon: it dismisses without further
        // action.
        view.findViewById(R.id.bg_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
