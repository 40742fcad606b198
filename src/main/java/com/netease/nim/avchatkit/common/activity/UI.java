/*
 * Base for the call screens: each one adds itself to BaseAppManager after the parent onCreate and
 * removes itself before the parent onDestroy, so the manager lists it for the activity's whole
 * lifetime.
 */
package com.netease.nim.avchatkit.common.activity;

import android.os.Bundle;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yz.baselib.base.BaseAppManager;

/**
 * 音视频界面的基类：请求可随界面销毁而结束，并登记在 BaseAppManager 中（可被查找、判断是否在前台）。
 */
public abstract class UI extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
