/*
 * Shows a dialog that lists awards in a horizontal list, with a title chosen from a task type
 * code, an optional tips text and two controls that both close it. Callers build it with
 * newInstance or newInstanceWithText, which put the award list, the text and the type into the
 * argument bundle. initView reads these back after the view is inflated, and dismisses the dialog
 * at once when the arguments or the list are missing. The window is made transparent and sized to
 * a fraction of the screen width, and show replaces any earlier dialog registered under the same
 * tag.
 */
package com.yz.live.basicres.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.GlideApp;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 领取奖励弹窗
 */
public class ReceiveAwardDialogFragment extends DialogFragment {
    /**
     * Tag that show uses to find and replace an earlier instance.
     */
    public static final String TAG = "ReceiveAwardDialogFragment";
    public HorizontalRecycler recyclerView;


    /**
     * Builds a new adapter on each call, so it must run after initView has looked up recyclerView.
     */
    private void showAwards(List<AwardBean> list) {
        recyclerView.setAdapter(new ReceiveAwardAdapter(list));
    }
    //奖励类型（0:宝箱奖励，11:银宝箱, 12:金宝箱, 1:每日任务,2:成就任务）
    public static ReceiveAwardDialogFragment newInstance(ArrayList<AwardBean> list, int taskType) {
        // Passes no tips text, so the tips view is given null and shows nothing.
        return newInstanceWithText(list, null, taskType);
    }

    public static ReceiveAwardDialogFragment newInstanceWithText(ArrayList<AwardBean> list, String text, int taskType) {
        ReceiveAwardDialogFragment fragment = new ReceiveAwardDialogFragment();

        Bundle bundle = new Bundle();
        // These keys are read back in initView under the same names; the awards travel as
        // Parcelables through AwardBean's parcel methods.
        bundle.putParcelableArrayList("parcelable_list", list);
        bundle.putString("text", text);
        bundle.putInt("type", taskType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view has been created, when the dialog's window can be styled.
        applyWindowStyle();
    }

    private void applyWindowStyle() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // The width is 343/375 of the screen width, computed in integers, so a 1080 px screen
            // gives 987 px.
            layoutParams.width = ScreenUtils.getScreenWidth() * 343 / 375;
            window.setAttributes(layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_receive_award, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, or with a null or empty award list, there is nothing to show, so the
        // dialog closes itself.
        if (bundle == null) {
            dismissAllowingStateLoss();
            return;
        }
        ArrayList<AwardBean> awards = bundle.getParcelableArrayList("parcelable_list");
        if (ObjectUtils.isEmpty(awards)) {
            dismissAllowingStateLoss();
            return;
        }

        String tips = bundle.getString("text");

        // One listener is shared by the confirm and close views, and both only dismiss.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        };
        TextView tipsTv = view.findViewById(R.id.tv_tips);
        tipsTv.setText(tips);
        recyclerView = view.findViewById(R.id.recycler_view);
        //奖励类型（0:宝箱奖励，11:银宝箱, 12:金宝箱, 1:每日任务,2:成就任务）
        int taskType = bundle.getInt("type");
        String title = "";
        // Types 0, 1 and 2 use string resources, while 11 and 12 use fixed text. Any other type
        // leaves the title empty. The default branch sitting in the middle has no effect on the
        // result, because every case ends with break.
        switch (taskType) {
            case 0:
                title = getString(R.string.task_treasure);
                break;
            default:
                break;
            case 11:
                title = "银宝箱";
                break;
            case 12:
                title = "金宝箱";
                break;
            case 1:
                title = getString(R.string.task_daily);
                break;
            case 2:
                title = getString(R.string.task_achievement);
                break;
        }
        ((TextView) view.findViewById(R.id.title_tv)).setText(title);
        view.findViewById(R.id.tv_confirm).setOnClickListener(listener);
        view.findViewById(R.id.iv_close).setOnClickListener(listener);
        showAwards(awards);
    }

    /**
     * 先移除同标签的旧实例，再添加并显示当前弹窗
     */
    public void show(@NonNull FragmentManager manager) {
        // Any exception from the transactions is printed and swallowed, so a failed show leaves no
        // dialog and reports no error to the caller.
        try {
            Fragment fragment = manager.findFragmentByTag(TAG);
            if (fragment != null) {
                // An earlier dialog with this tag is removed in its own transaction before this
                // one is added.
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, TAG);
            // Committing with state loss allowed lets this run even after the host has saved its
            // state, at the cost that the change may not be restored with that state.
            ft.commitAllowingStateLoss();
            ft.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds AwardBean items to common_item_receive_award rows; the constructor is private, so only
     * showAwards creates it.
     */
    public static class ReceiveAwardAdapter extends BaseQuickAdapter<AwardBean, BaseViewHolder> {

        private ReceiveAwardAdapter(@Nullable List<AwardBean> data) {
            super(R.layout.common_item_receive_award, data);
        }

        @Override
        public void convert(BaseViewHolder helper, AwardBean item) {
            GlideApp.with(getContext()).load(item.getCount()).into((ImageView) helper.getView(R.id.iv_reward));
            helper.setText(R.id.tv_count, item.getImageUrl());
        }
    }

    /**
     * Award passed through the argument bundle as a Parcelable holding two strings.
     */
    public static class AwardBean implements Parcelable {
        public String count;
        public String imageUrl;

        public AwardBean(String count, String imageUrl) {
            this.count = count;
            this.imageUrl = imageUrl;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other would swap the two values.
         */
        public AwardBean(Parcel in) {
            count = in.readString();
            imageUrl = in.readString();
        }

        /**
         * Required by Parcelable so that getParcelableArrayList can rebuild the award list.
         */
        public static final Creator<AwardBean> CREATOR = new Creator<AwardBean>() {
            @Override
            public AwardBean createFromParcel(Parcel in) {
                return new AwardBean(in);
            }

            @Override
            public AwardBean[] newArray(int size) {
                return new AwardBean[size];
            }
        };

        public String getImageUrl() {
            return imageUrl;
        }

        public String getCount() {
            return count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(count);
            dest.writeString(imageUrl);
        }
    }
}
