/*
 * Presents a bottom-anchored list of reply types for the user to pick from. newInstance stores the
 * type in the fragment arguments. When the view is created, ButterKnife binds the views, and
 * initViews reads the type, attaches an HSLXPresenterImpl and requests the list for the current
 * user. The presenter answers through the HSLXView callbacks, which attach the adapter and fill
 * it. A tapped item goes to HSLXClickListener, and then the dialog dismisses itself.
 */
package com.yz.zl.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.HSLXAdapter;
import com.yz.zl.bean.HSLXBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.HSLXPresenterImpl;

import java.util.List;

/**
 * 选回复类型
 */
public class SelectHSLXDialog extends DialogFragment implements AppContract.HSLXView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public View rootView;
    public Unbinder unbinder;

    public HSLXPresenterImpl presenter;
    public HSLXClickListener clickListener;

    /**
     * Reply-type category read from the arguments and sent with the list request.
     */
    public int type;
    public HSLXAdapter adapter;

    public static final String TAG = "SelectHSLXDialog";

    /**
     * Requires the arguments bundle from newInstance, since getArguments() is read without a null
     * check. The request is sent last, after the adapter and its click listener exist.
     */
    private void initViews() {
        type = getArguments().getInt("key_type");

        initPresenter();
        adapter = new HSLXAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        initListener();
        tvTitle.setText("请选择回复类型");
        loadData();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                if (CheckClickUtils.isFastClick()) {
                    return;
                }
                // Reads the bean from the dialog's own adapter field rather than the callback
                // parameter, then reports its id and name.
                HSLXBean item = (HSLXBean) SelectHSLXDialog.this.adapter.getData().get(position);
                notifySelection(item.getId(), item.getName());
            }
        });
    }

    private void initPresenter() {
        presenter = new HSLXPresenterImpl();
        presenter.attachView(this);
    }

    private void loadData() {
        // Results come back through onGetHSLXSuccess or onGetHSLXFailure.
        presenter.getHSLX(UserManager.getUid(), type);
    }

    /**
     * Without a listener, a tap only dismisses the dialog and reports nothing.
     */
    public void setClickListener(HSLXClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window spans the full screen width, with a height of 0.8 times that width, pinned to
        // the bottom. A 1080-pixel-wide screen gives a height of 864.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-dialog theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_hslx, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which uses tvTitle and rvData.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets tvTitle and rvData to null, so presenter callbacks that run later see a
        // null rvData.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGetHSLXSuccess(List<HSLXBean> data) {
        // The rvData check skips results that arrive after the view is destroyed. The adapter is
        // attached only here, so the list stays empty until data arrives.
        if (data != null && rvData != null) {
            rvData.setAdapter(adapter);
            adapter.setNewData(data);
        }
    }

    @Override
    public void onGetHSLXFailure(int code, String msg) {

    }

    public interface HSLXClickListener {
        void onHslxClick(long id, String name);
    }

    /**
     * Supplies the arguments that initViews reads, storing the type under "key_type".
     */
    public static SelectHSLXDialog newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        SelectHSLXDialog fragment = new SelectHSLXDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void notifySelection(long id, String name) {
        if (clickListener != null) {
            clickListener.onHslxClick(id, name);
        }
        // Allowing state loss lets the dialog close even after the host's state has been saved.
        dismissAllowingStateLoss();
    }
}
