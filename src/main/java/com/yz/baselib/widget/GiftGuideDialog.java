/*
 * Shows a full-screen guide overlay whose only control is a close button. The layout is inflated
 * and the button wired in onCreateView, and the window is stretched to the screen size once the
 * dialog exists.
 */
package com.yz.baselib.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.baselib.R;
import com.yz.baselib.utils.CheckClickUtils;

public class GiftGuideDialog extends DialogFragment {

    public static final String TAG = GiftGuideDialog.class.getSimpleName();


    private ImageView closeButton;

    /**
     * Passes an empty arguments Bundle, since the overlay takes no input.
     */
    public static GiftGuideDialog newInstance() {
        Bundle bundle = new Bundle();
        GiftGuideDialog dialog = new GiftGuideDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gift_guide, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        closeButton = view.findViewById(R.id.iv_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quick repeat tap is ignored. Otherwise the dialog closes even if its state has
                // already been saved.
                if (CheckClickUtils.isFastClick()) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sized here rather than in onCreateView, because the dialog window is used only after the
        // view is created. It is set to the full screen width and height, covering the screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenHeight();
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
