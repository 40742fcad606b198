/*
 * A bottom dialog that lists seven fixed time-of-day choices, passes the tapped DZHHSTimeBean to
 * the registered listener and then dismisses itself. The lifecycle order matters. onCreate applies
 * the bottom style, and onCreateView inflates rootView. onViewCreated binds the views with
 * ButterKnife and only then builds the adapter, the click listener and the data. onActivityCreated
 * sizes the window to the full screen width, with a height of 80% of that width, anchored to the
 * bottom. onDestroyView releases the bindings.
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
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.DZHHSTimeAdapter;
import com.yz.zl.bean.DZHHSTimeBean;

import java.util.ArrayList;
import java.util.List;

public class AddDZHHSDialog extends DialogFragment {
    public static final String TAG = "AddDZHHSDialog";
    /**
     * tvTitle and rvData are filled by ButterKnife.bind in onViewCreated and cleared again by
     * unbind in onDestroyView.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    public View rootView;
    public Unbinder unbinder;
    /**
     * Created in initViews, so it is null until the view has been created.
     */
    public DZHHSTimeAdapter adapter;
    /**
     * Optional; with no listener, a tap still dismisses the dialog.
     */
    public OnConfirmClickListener confirmListener;

    private void initViews() {
        // rvData must already be bound here, which is why initViews runs after ButterKnife.bind.
        adapter = new DZHHSTimeAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(adapter);
        initListener();
        loadData();
    }

    /**
     * The arguments Bundle is empty; the list content does not depend on any input.
     */
    public static AddDZHHSDialog newInstance() {
        Bundle args = new Bundle();
        AddDZHHSDialog fragment = new AddDZHHSDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap that CheckClickUtils reports as a fast repeat is ignored, so the listener
                // does not fire twice.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // Reads from the dialog's own adapter field, which the inner parameter hides;
                // position indexes the list set in loadData.
                DZHHSTimeBean data = AddDZHHSDialog.this.adapter.getData().get(position);
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(data);
                }

                // dismissAllowingStateLoss lets the dismiss go ahead even after the host's state
                // has been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    private void loadData() {
        List<DZHHSTimeBean> dataList = new ArrayList<>();
        // The ids follow list order from 0 to 6, with "全天" at id 0 and position 0.
        dataList.add(new DZHHSTimeBean(0, "全天"));
        dataList.add(new DZHHSTimeBean(1, "早上"));
        dataList.add(new DZHHSTimeBean(2, "上午"));
        dataList.add(new DZHHSTimeBean(3, "中午"));
        dataList.add(new DZHHSTimeBean(4, "下午"));
        dataList.add(new DZHHSTimeBean(5, "晚上"));
        dataList.add(new DZHHSTimeBean(6, "深夜"));
        adapter.setNewData(dataList);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth();
        // For example, a 1080-pixel-wide screen gives a window 1080 wide and 864 high.
        attributes.height = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_dzhhs, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if the view was never created; otherwise unbind nulls tvTitle and
        // rvData.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated( @NonNull View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();

    }



    public interface OnConfirmClickListener {
        void onConfirmClick(DZHHSTimeBean keyWord);
    }
}
