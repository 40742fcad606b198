/*
 * Scans an object's public methods, inherited ones included, for @Subscribe and registers the
 * object with the default EventBus on the first match. Classes that opt out through
 * CustomRegisterEvent are left to register themselves.
 */
package com.yz.live.basicres.utils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * EventBus 注册工具类
 * <p>
 * 含有 @Subscribe 方法的对象会自动注册，
 * 标注了 CustomRegisterEvent 且 custom 为 true 的类除外
 */

public class EventBusInject {

    public static void registerIfSubscribed(Object object) {
        if (object == null) {
            return;
        }
        // 判断注册标记
        CustomRegisterEvent customRegisterEvent = object.getClass().getAnnotation(CustomRegisterEvent.class);
        if (customRegisterEvent != null && customRegisterEvent.custom()) {
            return;
        }
        // 获取当前类中所有方法，判断是否需要进行注册
        Method[] allMethods = object.getClass().getMethods();
        for (Method method : allMethods) {
            Subscribe annotation = method.getAnnotation(Subscribe.class);
            if (annotation != null) {
                // The isRegistered check keeps repeat calls from registering the same object
                // twice, which EventBus rejects with an exception.
                if (!EventBus.getDefault().isRegistered(object)) {
                    EventBus.getDefault().register(object);
                }
                break;
            }
        }
    }

}
