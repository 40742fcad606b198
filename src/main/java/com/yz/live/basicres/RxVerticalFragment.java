/*
 * Fragment base that republishes each lifecycle callback as a FragmentEvent on a BehaviorSubject,
 * so Rx streams can be cut off by lifecycle through the LifecycleProvider methods. Creation-side
 * events are emitted after the super call and teardown events (PAUSE through DETACH) before it, so
 * subscribers end while the fragment is still in the earlier state. Late subscribers first receive
 * the latest event, because the subject replays it.
 */
package com.yz.live.basicres;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.annotation.Nullable;

/**
 * @Description : Rx管理生命周期
 */
public class RxVerticalFragment extends Fragment implements LifecycleProvider<FragmentEvent> {
    /**
     * BehaviorSubject : 有默认值、
     * 当观察者订阅时，它首先回调最近发出的一个事件，然后将后来发出的事件回调给观察者
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject;

    //获取生命周期Subject
    public BehaviorSubject<FragmentEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    public RxVerticalFragment() {
        // Created in the constructor so events from onAttach onward are captured.
        lifecycleSubject = BehaviorSubject.create();
    }


    @NonNull
    @Override
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes only the Observable side, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // Completes the stream when exactly the given event is emitted, whatever the current
        // state.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event matching the one current at subscription. For example,
        // subscribing after RESUME ends at PAUSE, and subscribing after CREATE_VIEW ends at
        // DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //使用onNext()发射进入ATTACH的状态
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用onNext()发射进入CREATE的状态
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //使用onNext()发射进入CREATE_VIEW的状态
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * Manual emitters for CREATE_VIEW and DESTROY_VIEW outside the normal callbacks. An extra
     * DESTROY_VIEW also ends any stream bound to that event.
     */
    public void emitCreateView() {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void emitDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        //使用onNext()发射进入START的状态
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        //使用onNext()发射进入RESUME的状态
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        //使用onNext()发射进入PAUSE的状态
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        //使用onNext()发射进入STOP的状态
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
