/*
 * Shows a bottom-anchored dialog listing audience members of a room. newInstance packs the list
 * and the online count into arguments. onViewCreated binds the views and calls initList, which
 * builds the adapter from those arguments and adds a footer when more users are online than are
 * listed. onActivityCreated sizes the window after the dialog exists, and onDestroyView clears the
 * adapter's SVGA cache before unbinding.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.livecp.bean.RoomUserListBean;
import com.yz.live.livecp.ui.adapter.AudienceListAdapter;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * 观众列表弹出框
 *
 */
public class AudienceListDialogFragment extends DialogFragment {

    /**
     * show() uses this tag to find and remove an earlier instance before adding the new one.
     */
    public static final String TAG = "AudienceListDialogFragment";
    public static final String EXTRA_AUDIENCE_LIST = "extra_audience_list";
    public static final String EXTRA_ONLINE_NUM = "extra_online_num";

    public Unbinder unbinder;
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;

    public AudienceListAdapter adapter;

    /**
     * A null list is stored as is. initList then returns early and leaves the RecyclerView without
     * an adapter.
     */
    public static AudienceListDialogFragment newInstance(ArrayList<RoomUserListBean> audienceList, int onlineNum) {
        AudienceListDialogFragment fragment = new AudienceListDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_AUDIENCE_LIST, audienceList);
        bundle.putInt(EXTRA_ONLINE_NUM, onlineNum);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 设置宽高
     */
    private void applyWindowSize() {
        // This runs from onActivityCreated, after the dialog has been created. Width is the full
        // screen and height is 412/667 of the screen height. On a 1334 px screen that is 1334 *
        // 412 / 667 = 824 px; multiplying first keeps the integer result exact.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = (int) ScreenUtils.getScreenWidth();
            params.height = ScreenUtils.getScreenHeight() * 412 / 667;
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager fragmentManager) {
        try {
            // Any dialog already added under TAG is removed first. Both commits allow state loss,
            // so a call after the host has saved its state does not throw. Other failures are
            // caught and only printed.
            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            //开启事务
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
            ft.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyWindowSize();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_audience_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // The adapter's SVGA cache is cleared while the views still exist, before the base
        // teardown and the unbinding.
        if (adapter != null) {
            adapter.clearSvgaCache();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initList, which uses mRecyclerView.
        unbinder = ButterKnife.bind(this, view);

        initList();
    }

    /**
     * 初始化列表
     */
    private void initList() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // Missing arguments or a missing list both end setup early, leaving an empty RecyclerView.
        ArrayList<RoomUserListBean> items = arguments.getParcelableArrayList(EXTRA_AUDIENCE_LIST);
        if (items == null) {
            return;
        }

        // A missing count reads as 0, so no footer is added.
        int onlineNum = arguments.getInt(EXTRA_ONLINE_NUM, 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AudienceListAdapter(items);

        mRecyclerView.setAdapter(adapter);

        //添加尾部 没有显示所有观众
        if (onlineNum > items.size()) {
            // The footer is added only when the online count exceeds the listed users. For
            // example, 120 online with 50 listed fills audience_count with 70. The parent is
            // passed so the layout params resolve without attaching the view.
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.live_audience_list_footer, (ViewGroup) mRecyclerView.getParent(), false);
            TextView tvDes = footerView.findViewById(R.id.tv_des);
            tvDes.setText(String.format(getString(R.string.audience_count), onlineNum - items.size()));
            adapter.addFooterView(footerView);
        }
    }
}
