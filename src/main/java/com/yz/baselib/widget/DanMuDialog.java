/*
 * Slides user cards right to left across a non-focusable window pinned near the top of the screen,
 * from a queue of beans. The first bean comes in through the arguments set by newInstance and is
 * queued in onViewCreated; later beans arrive through addBullet. showBullet takes a bean from the
 * queue, adds its view to llContainer and runs an 8 s translationX animator. A second card may
 * start once the current one is past half its run. Each animator's end callback removes its view
 * and starts the next card, or dismisses the dialog once the queue and the animator list are both
 * empty.
 */
package com.yz.baselib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.R;
import com.yz.baselib.R2;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.entity.DanMuBean;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LevelUtils;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class DanMuDialog extends DialogFragment {
    public static final String TAG = DanMuDialog.class.getSimpleName();

    private Unbinder unbinder;
    @BindView(R2.id.ll_container)
    RelativeLayout llContainer;
    private View rootView;
    private int screenWidth;
    /**
     * Created in onViewCreated, and addBullet adds to it directly, so addBullet can only be called
     * once the view exists.
     */
    private LinkedBlockingQueue<DanMuBean> bulletQueue;
    /**
     * One entry per card in flight, including one whose post has not run yet. Its size is the slot
     * count that showBullet checks. Entries leave in onAnimationEnd, or in the post when the
     * activity is finishing.
     */
    private List<Animator> animators;
    /**
     * Run time of each card in milliseconds, so 8000 is 8 s. It is also the divisor in the halfway
     * check.
     */
    private final float duration = 8000.0F;
    private DanMuClickListener clickListener;

    public DanMuDialog() {
        // Read once at construction and used both as each card's starting X and as the start of
        // its translation.
        this.screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Pauses from a snapshot of the list, so the loop never walks the live list that end callbacks
     * remove from.
     */
    private void pauseAnimators() {
        if (animators != null && animators.size() > 0) {
            List<Animator> pausedList = new ArrayList<>();
            pausedList.addAll(animators);
            for (Animator animation : pausedList) {
                animation.pause();
            }
        }
    }

    /**
     * Empties the queue and then freezes the cards in flight. A paused animator does not reach
     * onAnimationEnd, so it starts no further card and causes no dismiss.
     */
    private void clearPending() {
        if (bulletQueue != null && bulletQueue.size() > 0) {
            bulletQueue.clear();
        }
        pauseAnimators();
    }

    /**
     * Reads the bean that newInstance stored under "key_bean" and queues it like any later bean.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        DanMuBean bean = (DanMuBean) bundle.getSerializable("key_bean");
        addBullet(bean);
    }

    /**
     * Puts the bean in the arguments Bundle so the fragment framework keeps it with the fragment.
     */
    public static DanMuDialog newInstance(DanMuBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean", bean);
        DanMuDialog danMuDialog = new DanMuDialog();
        danMuDialog.setArguments(bundle);
        return danMuDialog;
    }

    /**
     * Glide is bound to this fragment and shows the gray color both while loading and on failure.
     */
    private void loadAvatar(ImageView view, String avatar) {
        GlideApp.with(this)
                .load(avatar)
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(view);
    }

    /**
     * @param animNext 为 true 时最多同时显示两条弹幕，否则只显示一条
     */
    private void showBullet(boolean animNext) {
        // Does nothing while the queue is empty or before onViewCreated has created the animator
        // list.
        if (bulletQueue != null && bulletQueue.size() > 0) {
            if (animators != null) {
                // Caps the cards on screen at two for the halfway trigger and at one otherwise.
                // With one card at 60 % and animNext true, the size is 1, which is below 2, so a
                // second card starts. addBullet during that card's run sees 1 >= 1 and waits.
                if (animNext) {
                    if (animators.size() >= 2) {
                        return;
                    }
                } else {
                    if (animators.size() >= 1) {
                        return;
                    }
                }
                // poll returns null on an empty queue, which this second check covers.
                DanMuBean bean = bulletQueue.poll();
                if (bean == null) {
                    return;
                }
                View view = createBulletView(bean);
                // The view sits at screenWidth, set in createBulletView, so it stays off screen
                // until its animator starts.
                llContainer.addView(view);
                // The animation is built after layout so getWidth() returns the real width. For
                // example, screenWidth 1080 and width 400 slide the item from 1080 to -400, fully
                // past the left edge.
                // The slot count in showBullet includes views still waiting for this post, so
                // the animator takes its slot before the post runs.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", screenWidth, screenWidth);
                animators.add(animator);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // The post can run after the host activity has finished, and no animator
                        // is started then.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            if (animators != null) {
                                animators.remove(animator);
                            }
                            return;
                        }
                        LogUtils.debug("ccc1012", "width = " + view.getWidth());
                        animator.setFloatValues(screenWidth, -view.getWidth());
                        animator.setDuration((long) duration);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                LogUtils.debug("ccc1013", "onAnimationUpdate = " + valueAnimator.getCurrentPlayTime());
                                // Example: at 4001 ms, 4001 / 8000 is above 0.5. With one animator
                                // and a bean waiting, this starts a second card. The check runs on
                                // every frame after that, but the slot cap in showBullet stops
                                // further starts once two cards are in flight.
                                if (valueAnimator.getCurrentPlayTime() / duration > 0.5
                                        && animators != null && animators.size() <= 1
                                        && bulletQueue != null
                                        && bulletQueue.size() > 0) {
                                    showBullet(true);
                                }
                            }
                        });
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                LogUtils.debug("ccc1012", "animation = " + animation);
                                LogUtils.debug("ccc1012", "view = " + view);
                                if (animators != null) {
                                    animators.remove(animation);
                                }
                                if (llContainer != null) {
                                    llContainer.removeView(view);
                                }
                                if (bulletQueue != null && bulletQueue.size() > 0) {
                                    showBullet(false);
                                } else if (animators == null || animators.size() <= 0) {
                                    dismissAllowingStateLoss();
                                }

                            }
                        });
                        animator.start();
                    }
                });

            }
        }

    }


    private View createBulletView(final DanMuBean bean) {

        // Inflated with llContainer as parent only for layout params; showBullet attaches it.
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dan_mu, llContainer, false);
        ConstraintLayout clParent = parentView.findViewById(R.id.cl_parent);

        RoundedImageView rivAvatar = parentView.findViewById(R.id.riv_avatar);
        TextView tvNickname = parentView.findViewById(R.id.tv_nickname);
        ImageView ivLevel = parentView.findViewById(R.id.iv_level);
        TextView tvIntimate = parentView.findViewById(R.id.tv_intimate);
        TextView tvHint = parentView.findViewById(R.id.tv_hint);
        // 加载头像
        loadAvatar(rivAvatar, bean.getAvatar());
        // 加载昵称
        tvNickname.setText(bean.getNickname());
        // 加载提示语
        if (bean.getSex() == 1) {
            tvHint.setText("上线了，点击撩他");
        } else {
            tvHint.setText("上线了，点击撩她");
        }

        // The level icon appears only when sex is not 2 and grade is positive; otherwise it takes
        // no space.
        if (bean.getSex() != 2 && bean.getGrade() > 0) {
            ivLevel.setVisibility(View.VISIBLE);
            LevelUtils.setLevelIcon(getContext(), bean.getGrade(), ivLevel);
        } else {
            ivLevel.setVisibility(View.GONE);
        }

        tvIntimate.setText(bean.getIntimacy());
        // Places the card just past the right edge, hidden until its animation moves it in.
        parentView.setX(screenWidth);

        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped, so the listener gets one imId per burst.
                if (CheckClickUtils.isFastClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onDanMuClick(bean.getImId());
                }
            }
        });
        return parentView;
    }

    /**
     * Queues the bean and tries to show it at once with the single-card cap.
     */
    public void addBullet(DanMuBean danMuBean) {
        bulletQueue.add(danMuBean);
        showBullet(false);
    }

    public void setClickListener(DanMuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning replaces every flag on the window with FLAG_NOT_FOCUSABLE alone, so the window
        // never takes input focus and key input goes to the window behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.TOP;
        // Full screen width, anchored to the top and pushed 162 dp down.
        lp.y = SizeUtils.dp2px(162);
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoveDialDialog);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_dan_mu, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears and pauses before the unbind, which sets llContainer to null; the end callback
        // checks llContainer for null for this reason.
        clearPending();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Going to the background always closes the dialog, allowing state loss because state may
        // already be saved by then.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede loadArguments, because showBullet adds views to the bound llContainer.
        unbinder = ButterKnife.bind(this, rootView);

        // Both collections are created before loadArguments, since showBullet returns while they
        // are null.
        bulletQueue = new LinkedBlockingQueue<>();
        animators = new ArrayList<>();

        loadArguments();
    }


    /**
     * Receives the imId of the card that was tapped.
     */
    public interface DanMuClickListener {
        void onDanMuClick(long imId);
    }
}
