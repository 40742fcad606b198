/*
 * Shows a prize dialog with a title, a name and an image loaded from a URL, closed by a confirm
 * button. newInstance stores the three strings as arguments, and onViewCreated reads them into the
 * views. onActivityCreated makes the window background transparent and sets its width. show()
 * replaces any instance already added under TAG.
 */
package com.yz.live.livecp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.baselib.base.GlideApp;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

/**
 * 类   描   述：中奖Dialog
 */
public class AwardDialogFrag extends DialogFragment {

    public static final String TAG = "AwardDialogFrag";

    /**
     * The three values are stored under plain string keys that onViewCreated reads back. Null
     * values are stored as given.
     */
    public static AwardDialogFrag newInstance(String title, String url, String name) {

        AwardDialogFrag fragment = new AwardDialogFrag();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("name", name);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 设置宽
     */
    private void applyWindowSize() {
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame. Width is 294/375 of the screen: 1080 px gives 1080 * 294 / 375 = 846, with
        // 846.72 truncated. Height keeps the window's existing value.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth() * 294 / 375;
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager fragmentManager) {
        try {
            // Same replacement as the audience dialog: remove any fragment under TAG, then add
            // this one. Both commits allow state loss, and exceptions are only printed.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_award, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Unlike the audience dialog, missing arguments throw here rather than leaving an empty
        // dialog.
        if (arguments == null) {
            throw new NullPointerException("AwardDialogFrag must setArguments");
        }
        String title = arguments.getString("title");
        String url = arguments.getString("url");
        String name = arguments.getString("name");

        ImageView ivImage = view.findViewById(R.id.iv_image);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss keeps a confirm tap from throwing if the host has
                // already saved its state.
                dismissAllowingStateLoss();
            }
        });

        tvTitle.setText(title);
        tvName.setText(name);
        // The load is tied to this fragment's lifecycle. When it fails, recommend_ic_room_default
        // is shown instead.
        GlideApp.with(this)
                .load(url)
                .error(R.drawable.recommend_ic_room_default)
                .into(ivImage);
    }
}
