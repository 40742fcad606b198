/*
 * A bottom dialog asking for a keyword. Confirm passes the trimmed text from etContent to the
 * listener, while the second button passes the fixed keyword "通用"; both then dismiss. onCreate
 * sets the style, onCreateView inflates rootView, and onViewCreated binds the field and both click
 * handlers. onActivityCreated stretches the window to the screen width at the bottom, and
 * onDestroyView unbinds.
 */
package com.yz.zl.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yz.zl.R;

public class AddHFHSDialog extends DialogFragment {
    public static final String TAG = "AddHFHSDialog";
    @BindView(R.id.et_content)
    public EditText etContent;

    public View rootView;
    public Unbinder unbinder;
    /**
     * Optional; with no listener, both buttons still dismiss the dialog.
     */
    public OnConfirmClickListener confirmListener;

    private void initViews() {

        initListener();

    }

    public static AddHFHSDialog newInstance() {
        Bundle args = new Bundle();
        AddHFHSDialog fragment = new AddHFHSDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initListener() {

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
        // Only width and gravity are changed, so the height stays as the layout and style define
        // it.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomDialogStyle);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_hfhs, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Both button ids arrive here through the binder's debounced click listeners.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_normal})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // After trim, input made only of spaces counts as empty: the toast shows, the
                // dialog stays open and the listener is not called.
                String text = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort("请输入关键字");
                } else {
                    if (confirmListener != null) {
                        confirmListener.onConfirmClick(text);
                    }
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tv_normal:
                if (confirmListener != null) {
                    // The fixed keyword is sent regardless of what the text field holds.
                    confirmListener.onConfirmClick("通用");
                }

                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String keyWord);
    }
}
