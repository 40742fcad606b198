/*
 * Runs background work one task at a time on a shared, lazily created single-thread executor, and
 * can hand a task's result back on the main thread. For a NimTask, runInBackground runs on the
 * worker thread, and onCompleted is then posted to a handler bound to the main looper of
 * NimUIKit's context. A plain Runnable just runs on the worker thread. Tasks run in the order they
 * are submitted.
 */
package com.netease.nim.uikit.business.framework;

import android.os.Handler;

import com.netease.nim.uikit.api.NimUIKit;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * @description 项目中线程池封装类：单线程 用于串行执行
 * 作用
 * 这里对Executor进行封装,提供单线程的executor(串形执行),
 * 提供执行后台任务之后,回调在主线程的方法
 * 如果任务量大, 应该专门为任务单独创建自己的线程池, 不要直接运行一个单线程
 */


public class NimSingleThreadExecutor {
    public Executor executor;
    public Handler uiHandler;

    public static NimSingleThreadExecutor instance;

    /**
     * Synchronized, so concurrent first calls share one instance. NimUIKit.getContext() must
     * already be set when the instance is built.
     */
    public static synchronized NimSingleThreadExecutor getInstance() {
        if (instance == null)
            instance = new NimSingleThreadExecutor();
        return instance;
    }

    public NimSingleThreadExecutor() {
        uiHandler = new Handler(NimUIKit.getContext().getMainLooper());
        executor = Executors.newSingleThreadExecutor();
    }

    public interface NimTask<T> {
        T runInBackground();

        void onCompleted(T result);
    }

    public class NimRunnable<T> implements Runnable {

        public NimTask<T> task;

        public NimRunnable(NimTask<T> task) {
            this.task = task;
        }

        @Override
        public void run() {
            // If runInBackground throws, this run ends on the worker thread and onCompleted is
            // never posted. Later tasks still run in order.
            final T res = task.runInBackground();
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onCompleted(res);
                    }
                });
            }
        }

    }

    public <T> void execute(NimTask<T> task) {
        if (executor != null) {
            executor.execute(new NimRunnable<T>(task));
        }

    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }
}
