package com.yz.live.basicres.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;

import javax.annotation.Nullable;

/**
 * svga动画弹框
 */
public class SVGADialogFragment extends DialogFragment {

    /**
     * Prefix of the fragment-manager tag; showDialog appends the url to it.
     */
    public static final String TAG = "LiveSVGADialogFragment";
    /**
     * Set in onViewCreated only when the url is non-empty; otherwise it stays null.
     */
    public SVGAImageView svgaImageView;

    /**
     * Both callbacks are cleared in onDestroyView, so calls made after the view is gone reach
     * neither of them.
     */
    public OnSVGAAnimListener animListener;
    public IProvideDynamicEntity dynamicEntityProvider;

    /**
     * Puts the url into the arguments, which showDialog and onViewCreated both require. A fragment
     * built with the plain constructor makes showDialog throw NullPointerException.
     */
    public static SVGADialogFragment newInstance(String url) {

        SVGADialogFragment fragment = new SVGADialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Runs from onActivityCreated, when the dialog exists. Back and outside taps do not close it,
     * so only a finished or failed animation dismisses it.
     */
    private void configureWindow() {
        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

    }

    public SVGADialogFragment setAnimListener(OnSVGAAnimListener animListener) {
        this.animListener = animListener;
        return this;
    }

    public SVGADialogFragment setDynamicEntityProvider(IProvideDynamicEntity p) {
        dynamicEntityProvider = p;
        return this;
    }

    /**
     * The tag is TAG plus the url, so url "a.svga" gives "LiveSVGADialogFragmenta.svga". A
     * fragment already held under that tag is removed before this one is added, which keeps at
     * most one dialog per url in the manager. The commits allow state loss, so showing or removing
     * after the activity's state is saved does not throw. Any other exception is printed and
     * dropped, and the caller gets no signal.
     */
    public void showDialog(FragmentManager manager) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new NullPointerException("LiveSVGADialogFragment must setArguments");
        }
        String url = bundle.getString("url");
        String tag = TAG + url;
        try {
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configureWindow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonSVGADialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout must contain a view with id iv_svg, which onViewCreated looks up.
        return inflater.inflate(R.layout.dialog_svga_anim_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        animListener = null;
        dynamicEntityProvider = null;
        // Removing the callback and stopping playback keeps onFinished from calling endAnim on a
        // fragment whose view is gone.
        if (svgaImageView != null) {
            svgaImageView.setCallback(null);
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new NullPointerException("LiveSVGADialogFragment must setArguments");
        }
        String url = bundle.getString("url");
        // With an empty url nothing can play, so the dialog ends at once.
        if (TextUtils.isEmpty(url)){
            endAnim();
            return;
        }

        svgaImageView = view.findViewById(R.id.iv_svg);
        // Only onFinished acts; pause, repeat and per-frame steps are ignored.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                endAnim();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });

        SVGAParser parser = new SVGAParser(getContext());

        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (svgaImageView != null) {
                    SVGADynamicEntity dynamicEntity = null;
                    if (dynamicEntityProvider != null) {
                        // The provider is asked at parse completion, not at setup, so it sees its
                        // state as of the moment playback starts. Without a provider, a null
                        // entity is passed.
                        dynamicEntity = dynamicEntityProvider.provideDynamicEntity();
                    }
                    svgaImageView.setVideoItem(videoItem, dynamicEntity);
                    svgaImageView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // Nothing will play, so the dialog ends as after a finished animation.
                endAnim();
            }
        };

        // Only these two prefixes count as network urls. A path such as "gift/rose.svga" falls
        // through to the assets branch.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try {
                // A malformed url is printed and nothing plays, so it ends as a failed download.
                parser.decodeFromURL(new URL(url), completion);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                completion.onError();
            }
        } else {
            parser.decodeFromAssets(url, completion);
        }

    }

    /** Tells the listener the animation ended and closes the dialog. */
    private void endAnim() {
        if (animListener != null) {
            animListener.onAnimEnd();
        }
        // Dismissing while allowing state loss lets the dialog close even when the animation ends
        // after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Called from endAnim, after either a finished animation or a failed load.
     */
    public interface OnSVGAAnimListener {
        void onAnimEnd();
    }

    /**
     * Supplies the dynamic entity that is passed to setVideoItem with the parsed animation.
     */
    public interface IProvideDynamicEntity {

        SVGADynamicEntity provideDynamicEntity();

    }


}
