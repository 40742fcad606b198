/*
 * Shows a PK result as a dialog that fills the window over a translucent black background. The
 * result is stored in the arguments under KEY_RESULT_STATE, and only the ResultState values are
 * allowed. showResultDialog keeps one instance per fragment manager by looking it up under TAG.
 */
package com.yz.live.livecp.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yz.live.basicres.BaseDialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nullable;

public class PkResultFragment extends BaseDialogFragment {


    /**
     * Used as the fragment-manager tag, so showResultDialog finds an instance that was added
     * earlier.
     */
    public static final String TAG = PkResultFragment.class.getSimpleName();
    public static final int ANIM_DURATION = 300;
    public static String KEY_START_TIME = "PK_START_TIME";
    public static String KEY_START_TIME_SERVER = "PK_START_TIME_SERVER";
    public static String KEY_END_TIME = "PK_END_TIME ";
    public static String KEY_RESULT_STATE = "PK_RESULT_STATE";
    public static final int STATE_WIN = 1;
    public static final int STATE_LOSE = 2;
    public static final int STATE_DRAW = 3;

    public static final int STATE_ABORTED = 4;

    public long startTimeMillis = 0L;
    public long endTimeMillis;

    @Override
    public int getContentViewLayoutID() {
        return 0;
    }

    @Override
    public void onInitView() {
        initViews();
    }

    private void initViews() {

    }

    /**
     * Stores the result so it survives the fragment being recreated.
     */
    public static PkResultFragment newInstance(@ResultState int resultState) {
        Bundle args = new Bundle();
        args.putInt(KEY_RESULT_STATE, resultState);
        PkResultFragment fragment = new PkResultFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * A fragment already found under TAG keeps its stored state; resultState is only used when a
     * new one is made. A new fragment cannot be cancelled and is added under TAG.
     * commitAllowingStateLoss lets the commit go ahead after state has been saved, but the change
     * may be lost if the activity is restored.
     */
    public static PkResultFragment showResultDialog(@NonNull FragmentManager fragmentManager, @ResultState int resultState) {
        PkResultFragment resultFragment = (PkResultFragment) fragmentManager.findFragmentByTag(TAG);
        PkResultFragment showFragment = resultFragment;
        if (resultFragment == null) {
            showFragment = PkResultFragment.newInstance(resultState);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (resultFragment == null) {
            showFragment.setCancelable(false);
            fragmentTransaction.add(showFragment, TAG);
        }
        if (showFragment.isAdded()) {
            fragmentTransaction.show(showFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        return showFragment;
    }

    public void setResultState(int resultState) {
        Bundle arguments = getArguments();
        // Writes into the existing arguments bundle; no state is stored when the fragment has no
        // arguments.
        if (arguments != null) arguments.putInt(KEY_RESULT_STATE, resultState);
        setArguments(arguments);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, so this runs
        // before super.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // Black at alpha 180 of 255, about 71% opaque.
        ColorDrawable colorDrawable = new ColorDrawable(0xFF000000);
        colorDrawable.setAlpha(180);
        getDialog().getWindow().setBackgroundDrawable(colorDrawable);
        // Stretches the dialog window across the whole screen, so the dimmed background covers
        // everything.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @IntDef({STATE_WIN, STATE_LOSE, STATE_DRAW, STATE_ABORTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultState {
    }


}
