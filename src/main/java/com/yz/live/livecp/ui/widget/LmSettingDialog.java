/*
 * A bottom-sheet style settings dialog fragment with a single switch. newInstance puts the
 * switch's starting state into the fragment arguments, and initView reads it back when the view is
 * created. Flipping the switch reports the new value through LmHostListener and then closes the
 * dialog. showDialog replaces any earlier instance under the same tag before showing, and
 * setupWindow widens the window to screen width at the bottom once the activity is created.
 */
package com.yz.live.livecp.ui.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

public class LmSettingDialog extends RxDialogFragment {
    public static final String TAG = "LmSettingDialog";
    public LmHostListener mHostListener;

    /**
     * The flag goes into the arguments Bundle under "bool" rather than a field, so the fragment
     * framework keeps it if the fragment is recreated.
     */
    public static LmSettingDialog newInstance(boolean bool) {
        LmSettingDialog lmSettingDialog = new LmSettingDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool", bool);
        lmSettingDialog.setArguments(bundle);
        return lmSettingDialog;
    }

    public interface LmHostListener {
        void onCheckedChanged(boolean checked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the fragment builds its dialog, for the
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_lm_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Width is set to the full screen and gravity to the bottom, then the attributes are written
     * back with setAttributes so the window picks up the change.
     */
    private void setupWindow() {
        Window window = this.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            lp.width = ScreenUtils.getScreenWidth();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Arguments come only from newInstance, so a fragment made another way fails here
            // instead of silently using false.
            throw new NullPointerException("arguments为null");
        }
        boolean bool = bundle.getBoolean("bool");

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        SwitchButton switchButton = view.findViewById(R.id.switch_button);
        // The starting state is set before the listener is attached, so this initial setChecked
        // does not report a change or close the dialog.
        switchButton.setChecked(bool);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is optional; the dialog closes on any toggle whether or not one is
                // set.
                if (mHostListener!= null){
                    mHostListener.onCheckedChanged(isChecked);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public LmSettingDialog setHostListener(LmHostListener mHostListener) {
        this.mHostListener = mHostListener;
        return this;
    }

    /**
     * Removing a fragment already registered under TAG keeps only one copy on screen. Any
     * exception from the transaction or from show, for example after state has been saved, is
     * caught and printed rather than thrown.
     */
    public void showDialog(FragmentManager fm) {
        try {
            Fragment prev = fm.findFragmentByTag(TAG);
            if (prev != null) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(prev);
                fragmentTransaction.commitAllowingStateLoss();
            }
            super.show(fm, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window sizing happens here, after the dialog and its window exist, rather than in
        // onCreate.
        setupWindow();
    }
}
