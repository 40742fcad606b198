/*
 * Runs repeating timers that make a BubbleView release groups of hearts, in a dense variant and a
 * sparse variant. Both come from one lazily created shared instance. Each start method first
 * disposes the earlier timer of its own kind, so at most one dense and one sparse timer run per
 * instance. Ticks are produced on the io scheduler and delivered on the Android main thread. The
 * subscription is bound to the fragment through LifeCycleTransformer. The Disposable stored in
 * onSubscribe is what the dispose methods use to stop a timer.
 */
package com.yz.live.livecp.utils;

import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.livecp.widget.BubbleView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * BubbleViewUtils
 * 气泡动画定时器工具
 */
public class BubbleViewUtils {

    /**
     * Set in onSubscribe of the sparse timer; set to null again by disposeLowHeartTimer.
     */
    public Disposable lowHeartDisposable;
    /**
     * Set in onSubscribe of the dense timer; set to null again by disposeHighHeartTimer.
     */
    public Disposable highHeartDisposable;
    public static BubbleViewUtils instance;

    /**
     * 获取实例
     */
    public static BubbleViewUtils getInstance() {
        // The instance is created on the first call, while holding the class lock. Every later
        // call returns that same instance.
        synchronized (BubbleViewUtils.class) {
            if (instance == null) {
                synchronized (BubbleViewUtils.class) {
                    if (instance == null)
                        instance = new BubbleViewUtils();
                }
            }
        }

        return instance;
    }


    /**
     * 开始定时器
     */
    public void startHeartBubbles(BubbleView bubble_view, BaseFragment baseFragment) {
        // Disposes any dense timer still running first, so calling this method twice does not
        // double the bursts.
        disposeHighHeartTimer();
        // The first tick comes after 20 s, then one every 10 s. take(Long.MAX_VALUE) does not end
        // the stream in practice, so only dispose or the fragment lifecycle stops it.
        Observable.interval(20, 10, TimeUnit.SECONDS).take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(baseFragment)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                highHeartDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // bubble_view is the parameter captured by this observer. If null was passed, the
                // timer disposes itself on its first tick.
                if (bubble_view == null) {
                    highHeartDisposable.dispose();
                } else {

                    // nextInt(7) gives 0 to 6. Adding 4 makes the maximum between 4 and 10 hearts,
                    // against a minimum of 3.
                    int max = new Random(System.currentTimeMillis()).nextInt(7);
                    max +=4;
                    bubble_view.setMinHeartNum(3);
                    bubble_view.setMaxHeartNum(max);
                    bubble_view.startBubbleAnimation(bubble_view.getWidth(),bubble_view.getHeight());
                }
            }

            // Errors and completion are ignored. A failed timer is not restarted.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 开始定时器
     */
    public void startSparseHeartBubbles(BubbleView bubble_view, BaseFragment baseFragment) {
        // Disposes any sparse timer still running first, for the same reason as the dense timer.
        disposeLowHeartTimer();
        Observable.interval(20, 10, TimeUnit.SECONDS).take(Long.MAX_VALUE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(new LifeCycleTransformer<>(baseFragment)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                lowHeartDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                if (bubble_view == null) {
                    lowHeartDisposable.dispose();
                } else {
                    // nextInt(3) gives 0 to 2. Adding 3 makes the maximum between 3 and 5 hearts,
                    // against a minimum of 2, so each burst is smaller than in the dense variant.
                    int max = new Random(System.currentTimeMillis()).nextInt(3);
                    max += 3;

                    bubble_view.setMinHeartNum(2);
                    bubble_view.setMaxHeartNum(max);
                    bubble_view.startBubbleAnimation(bubble_view.getWidth(),bubble_view.getHeight());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 关闭心形数量较多的定时器
     */
    public void disposeHighHeartTimer() {
        // Disposes only a timer that is still live, then drops the reference, so repeated calls do
        // nothing.
        if (highHeartDisposable != null) {

            if (!highHeartDisposable.isDisposed()) {
                highHeartDisposable.dispose();
            }

            highHeartDisposable = null;
        }
    }

    /**
     * 关闭心形数量较少的定时器
     */
    public void disposeLowHeartTimer() {
        // Same steps as for the dense timer, applied to the sparse one.
        if (lowHeartDisposable != null) {

            if (!lowHeartDisposable.isDisposed()) {
                lowHeartDisposable.dispose();
            }

            lowHeartDisposable = null;
        }
    }


}
