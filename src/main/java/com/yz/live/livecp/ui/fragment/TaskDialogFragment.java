/*
 * A bottom-anchored dialog that takes four task integers as arguments, sizes its window to the
 * full screen width and a fixed fraction of the screen height, and hosts a child fragment in its
 * frame layout. onViewCreated asks getTaskFragment for the child and adds it only when the result
 * is non-null; getTaskFragment reads the four arguments and returns null, so no child is added.
 * showTask removes any fragment already registered under the same tag before adding this one.
 */
package com.yz.live.livecp.ui.fragment;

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

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class TaskDialogFragment extends DialogFragment {

    public static final String TAG = "TaskDialogFragment";


    /**
     * Throws when the dialog was created without arguments; Bundle.getInt reads a missing key as
     * 0.
     */
    private Fragment getTaskFragment() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new NullPointerException("TaskDialogFragment must setArguments");
        }
        int dailyTask = bundle.getInt("daily_task");
        int achieveTask = bundle.getInt("achieve_task");
        int noviceTask = bundle.getInt("novice_task");
        int treasureTask = bundle.getInt("treasure_task");
        return null;
    }


    /**
     * These keys are the ones getTaskFragment reads back.
     */
    public static TaskDialogFragment newInstance(int dailyTask, int achieveTask, int noviceTask, int treasureTask) {
        TaskDialogFragment dialogFragment = new TaskDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("daily_task", dailyTask);
        bundle.putInt("achieve_task", achieveTask);
        bundle.putInt("novice_task", noviceTask);
        bundle.putInt("treasure_task", treasureTask);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is sized here, after the dialog exists; getDialog() must be non-null at this
        // point.
        applyWindowLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    private void applyWindowLayout() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils.getScreenWidth();
            //按照原型的尺寸[667,450]计算
            params.height = ScreenUtils.getScreenHeight() * 450 / 667;

            // The height keeps the prototype's 450/667 ratio: on a screen 1334 pixels high it is
            // 1334 * 450 / 667 = 900, and multiplying before dividing avoids losing precision to
            // integer division.
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_task, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        Fragment fragment = getTaskFragment();
        if (fragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.frame_layout, fragment, "TaskFragment");
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // so the change may not be restored.
            ft.commitAllowingStateLoss();
        }
    }

    public void showTask(FragmentManager fm) {
        try {
            // An earlier instance under the same tag is removed first, so only one task dialog
            // stays attached.
            Fragment di = fm.findFragmentByTag(TAG);
            if (di != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(di);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
            ft.show(this);
        } catch (Exception e) {
            // Exceptions from the transactions are printed rather than thrown to the caller.
            e.printStackTrace();
        }
    }
}
