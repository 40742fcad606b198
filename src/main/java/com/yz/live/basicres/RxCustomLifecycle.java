/*
 * Contract for components that expose their lifecycle as a current Event and a BehaviorSubject of
 * events. It adds a default bindUntilEvent that delegates to RxLifecycleDefaults.
 */
package com.yz.live.basicres;

import app.jsbridge.RxLifecycleDefaults;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.subjects.BehaviorSubject;

/**
 * @Description : Rx管理生命周期
 */
public interface RxCustomLifecycle<Event> {



    /**
     * 用于获取Activity/Fragment  生命周期的Event
     * @return
     */
    Event getEvent();

    /**
     *  用于获取Activity/Fragment  生命周期的Subject
     * @return
     */
    BehaviorSubject<Event> getLifecycleSubject();


    /**
     * Delegates with this instance as the lifecycle source.
     */
    default <T> LifecycleTransformer<T> bindUntilEvent() { return RxLifecycleDefaults.$default$bindUntilEvent(this); }
}
