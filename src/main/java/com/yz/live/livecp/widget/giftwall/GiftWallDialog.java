/*
 * Bottom-sheet dialog that hosts the gift-wall screens. It starts with a GiftWallBriefFrag for the
 * id passed to newInstance and, whenever that fragment asks for a next screen, adds it on top of
 * R.id.root in the child fragment manager with a back-stack entry, so child screens can return by
 * popping. show removes any fragment already added under TAG before adding this one, so at most
 * one is attached through this method.
 */
package com.yz.live.livecp.widget.giftwall;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class GiftWallDialog extends RxDialogFragment {

    public static final String TAG = "GiftWallDialog";

    private static final String KEY_ID = "KEY_ID";


    public static GiftWallDialog newInstance(long id) {
        GiftWallDialog fragment = new GiftWallDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes an earlier instance with the same tag first so repeated calls do not stack dialogs;
     * exceptions from the fragment manager are caught and printed rather than thrown.
     */
    public void show(FragmentManager fm) {
        try {
            Fragment fragment = fm.findFragmentByTag(GiftWallDialog.TAG);
            if (fragment != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, GiftWallDialog.TAG);
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizing happens here, after the dialog exists: full screen width, 400 dp tall, anchored
        // to the bottom edge.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = SizeUtils.dp2px(400f);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the bottom-dialog theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.CommonBottomDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_wall_holder_frag, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addBriefFragment();
    }

    private void addBriefFragment() {
        Fragment fragment = GiftWallBriefFrag.newInstance(getArguments().getLong(KEY_ID), new GiftWallBriefFrag.OnNextClick() {
            @Override
            public void onNextClick(Fragment fragment) {
                addChildFragment(fragment);
            }
        });
        // replace, without a back-stack entry, makes the summary the base screen; popping the
        // child back stack never removes it.
        getChildFragmentManager().beginTransaction().replace(R.id.root, fragment).commitAllowingStateLoss();
    }

    private void addChildFragment(Fragment fragment) {
        // add keeps the screens below alive under the new one; addToBackStack lets a pop return to
        // them.
        getChildFragmentManager().beginTransaction()
                .add(R.id.root, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

}
