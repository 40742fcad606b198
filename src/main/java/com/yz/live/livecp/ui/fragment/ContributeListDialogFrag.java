/*
 * Shows a ranked list, passed in as parcelable arguments, in a dialog anchored to the bottom of
 * the screen with a title above it. newInstance packs the list and the title into arguments.
 * onViewCreated binds the views with ButterKnife and fills the RecyclerView from those arguments,
 * and onActivityCreated then sizes the dialog window. showSafely replaces any dialog already
 * registered under TAG, and onDestroyView releases the view bindings.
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
import com.tencent.mars.xlog.Log;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ContributeListDialogFrag extends DialogFragment {

    /**
     * Used both as the fragment tag in showSafely and as the log tag in populateList.
     */
    public static final String TAG = ContributeListDialogFrag.class.getSimpleName();

    public static final String EXTRA_LIST = "EXTRA_LIST";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.tv)
    public TextView mTvTitle;
    public Unbinder unbinder;

    /**
     * The list is stored as a parcelable ArrayList in the arguments, so it is still there when the
     * fragment is recreated; a null list makes populateList skip filling the dialog.
     */
    public static ContributeListDialogFrag newInstance(ArrayList<LiveCommonRankListResponse> list, String title) {
        ContributeListDialogFrag fragment = new ContributeListDialogFrag();
        Bundle arg = new Bundle();
        arg.putParcelableArrayList(EXTRA_LIST, list);
        arg.putString(EXTRA_TITLE, title);
        fragment.setArguments(arg);
        return fragment;
    }

    // Removes any dialog already shown under the same tag before showing this one
    public void showSafely(FragmentManager fragmentManager) {
        // Any exception from the transaction or from show is printed and swallowed, such as the
        // IllegalStateException raised once state has been saved, so in that case the dialog
        // simply does not appear.
        try {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            if (fragment != null) {
                // The removal is committed before show queues its own transaction, so the old
                // instance goes first and only one dialog with this tag remains.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
            super.show(fragmentManager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs here, after the dialog has been created, because getDialog() supplies the
        // window being resized.
        setDialogLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dialog_contribute_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound views; unbinder is set in onViewCreated, which runs before this
        // call.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before populateList, which writes to mTvTitle and mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        populateList();
    }

    private void populateList() {
        Bundle arg = getArguments();
        // Without arguments or without a list nothing is filled in, not even the title, and the
        // views keep their layout defaults.
        if (arg == null) {
            return;
        }
        ArrayList<LiveCommonRankListResponse> liveContributeListResponse = arg.getParcelableArrayList(EXTRA_LIST);
        if (liveContributeListResponse == null) {
            return;
        }
        Log.d(TAG, "展示列表：" + liveContributeListResponse);
        mTvTitle.setText(arg.getString(EXTRA_TITLE));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ContributeListAdapter adapter = new ContributeListAdapter(liveContributeListResponse);
        mRecyclerView.setAdapter(adapter);
    }

    private void setDialogLayout() {
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils.getScreenWidth();
            // Height scales with screen width by 332/375 in integer math, and multiplying first
            // keeps precision; for example, a 1080 px width gives 1080 * 332 / 375 = 956.
            lp.height = ScreenUtils.getScreenWidth() * 332 / 375;
            dialogWindow.setAttributes(lp);
        }
    }
}
