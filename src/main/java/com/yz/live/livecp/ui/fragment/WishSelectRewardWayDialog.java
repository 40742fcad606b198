/*
 * Bottom sheet that lists the reward ways from the wish_reward_way string array, highlights one,
 * and reports the chosen string to an OnSaveListener on save. showDialog stores the current reward
 * way and adds the fragment. onCreateView then inflates and binds the layout and runs init, whose
 * RewardAdapter reads the stored value to find the starting row. Row taps move the highlight, and
 * onDestroyView releases the bindings.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class WishSelectRewardWayDialog extends RxDialogFragment {
    public static final String TAG = "WishSelectRewardWayDialog";
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    public Unbinder unbinder;
    public View rootView;
    public OnSaveListener saveListener;
    public RewardAdapter adapter;
    /**
     * Must be set before onCreateView runs, because RewardAdapter's constructor matches the rows
     * against it.
     */
    public String rewardWay;//奖励方式

    @SuppressLint("CheckResult")
    private void init() {
        String[] rewardWays = getResources().getStringArray(R.array.wish_reward_way);
        adapter = new RewardAdapter(Arrays.asList(rewardWays));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the outer field, since the callback's own adapter parameter hides it.
                WishSelectRewardWayDialog.this.adapter.setSelectedPosition(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }


    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void showDialog(FragmentManager fragmentManager, String rewardWay) {
        // A dialog that is already added is not added again.
        if (isAdded()) {
            return;
        }
        // Any fragment already under TAG is removed, and the removal runs right away, so the add
        // below does not leave two fragments under the same tag.
        Fragment warnDialogFragment = fragmentManager.findFragmentByTag(TAG);
        if (warnDialogFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(warnDialogFragment);
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // Stored before the add so that the view created during executePendingTransactions sees it
        // when init builds the adapter.
        this.rewardWay = rewardWay;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        transaction.show(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the window to the full screen width with content height and pins it to the
        // bottom; the back key and outside taps both close it.
        Window window = getDialog().getWindow();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.left_in_right_out);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated, bound and initialised only when the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.live_dialog_wish_select_reward_way, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            init();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R2.id.wish_tv, R2.id.save_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.wish_tv) {
            dismiss();
        } else if (id == R.id.save_tv) {
            // The highlighted string is reported even if the user never tapped a row; it is then
            // the preset entry or the first one.
            if (saveListener != null) {
                saveListener.onCountSelect(adapter.getSelectedReward());
            }
            dismiss();
        } else {
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    public interface OnSaveListener {
        void onCountSelect(String reward);
    }

    /**
     * An inner class, so that its constructor can read the dialog's rewardWay.
     */
    public class RewardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public int selectedPosition;

        public RewardAdapter(List<String> data) {
            super(R.layout.live_item_wish_reward_way, data);
            // Looks for the row equal to rewardWay. On duplicates the last match wins, and with no
            // match selectedPosition stays 0, so a null rewardWay highlights the first entry.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).equals(rewardWay)) {
                    selectedPosition = i;
                }
            }
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.reward_way_tv, item);

            // Compares against the holder's current adapter position, so only the row at
            // selectedPosition gets its view_stroke selected.
            int currentPosition = holder.getAdapterPosition();
            if (selectedPosition == currentPosition) {
                holder.getView(R.id.view_stroke).setSelected(true);
            } else {
                holder.getView(R.id.view_stroke).setSelected(false);
            }
        }

        public String getSelectedReward() {
            // Looks the entry up by index, so it always follows the highlighted row.
            return getData().get(selectedPosition);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every row so that both the old and the new highlighted row repaint.
            notifyDataSetChanged();
        }
    }
}
