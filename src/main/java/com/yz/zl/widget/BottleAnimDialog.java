/*
 * Plays one of three bundled SVGA animations full screen and closes itself when playback ends.
 * newInstance stores the type in the fragment arguments, onCreate reads it back and sets the
 * dialog style, and onActivityCreated stretches the window to the screen. onInitView sizes the
 * image, picks the asset and starts an asynchronous decode. The user cannot cancel the dialog, so
 * it closes only from the finish or error callbacks; the listener hears about start and finish but
 * not about a failed decode.
 */
package com.yz.zl.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.zl.R;

/**
 * 捡瓶子等的动画
 **/
public class BottleAnimDialog extends BaseDialogFragment {
    public static final String TAG = BottleAnimDialog.class.getSimpleName();
    @BindView(R.id.svga_img)
    public SVGAImageView svgaImg;
    public AnimationListener listener;
    public int animType;
    public ImmersionBar immersionBar;

    /**
     * onCreate reads animType from the arguments this factory sets.
     */
    public static BottleAnimDialog newInstance(int animType) {
        BottleAnimDialog dialogFragment = new BottleAnimDialog();
        Bundle args = new Bundle();
        args.putInt("animType", animType);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Returns this so the listener can be chained after newInstance.
     */
    public BottleAnimDialog setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight();
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TakeBottleAnimDialog);
        animType = getArguments().getInt("animType");
    }

    @Override
    public void onInitView() {
        ViewGroup.LayoutParams params = svgaImg.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight();
        svgaImg.setLayoutParams(params);
        SVGAParser parser = new SVGAParser(getActivity());
        String animName = "";
        // 1 is a pick-up, 2 a failed pick-up and 3 a throw; any other type leaves the asset name
        // empty.
        switch (animType) {
            case 1: //捡瓶子
                animName = "take_bottle.svga";
                break;
            case 2: //捡瓶子失败
                animName = "no_bottle.svga";
                break;
            case 3: //扔瓶子
                animName = "throw_bottle.svga";
                break;
            default:
                break;
        }
        // Decoding is asynchronous, so each callback first checks that the activity is still alive
        // before touching the view or dismissing.
        parser.decodeFromAssets(animName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (listener != null) {
                    // The start callback fires once decoding succeeds, before the drawable is set
                    // and playback begins.
                    listener.onStartAnimation();
                }
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImg.setImageDrawable(drawable);
                svgaImg.startAnimation();
                svgaImg.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Dismisses with state loss allowed, then reports finish; the dismiss
                        // happens even with no listener.
                        dismissAllowingStateLoss();
                        if (listener != null){
                            listener.onFinished();
                        }
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onError() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A failed decode closes the dialog without calling either listener method.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both cancel paths are turned off, so back presses and outside touches cannot cut the
        // animation short.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //沉浸式状态栏处理
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.dialog_take_bottle_anim;
    }

    public interface AnimationListener {

        void onStartAnimation();
        
        void onFinished();
    }
}
