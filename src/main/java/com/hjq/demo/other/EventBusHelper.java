package com.hjq.demo.other;

import androidx.collection.ArrayMap;

import com.jalviren.cashbook.EventBusSubscriberIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Registers with EventBus only those objects whose class chain has entries in the generated
 * subscriber index.
 */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    private static final SubscriberInfoIndex SUBSCRIBER_INDEX = new EventBusSubscriberIndex();
    private static final ArrayMap<String, Boolean> CLASS_REGISTRATION_CACHE = new ArrayMap<>();

    public static void configureEventBus() {
        // 使用订阅索引配置 EventBus
        EventBus.builder()
                .ignoreGeneratedIndex(false)
                .addIndex(SUBSCRIBER_INDEX)
                .installDefaultEventBus();
    }

    public static void register(Object obj) {
        if (needsRegistration(obj)) EventBus.getDefault().register(obj);
    }

    public static void unregister(Object obj) {
        if (needsRegistration(obj) && EventBus.getDefault().isRegistered(obj)) EventBus.getDefault().unregister(obj);
    }


    /**
     * Checks through the subscriber index whether the object's class or one of its superclasses
     * (stopping at java/android classes) has {@link Subscribe} methods; the result is cached by class name.
     *
     * @param obj the object to be checked
     * @return whether the object defines one or more {@link Subscribe} methods.
     */
    private static boolean needsRegistration(Object obj) {
        Class<?> clazz = obj.getClass();
        // The cache is keyed by the concrete class name, so the superclass walk runs at most once
        // per class.
        Boolean entry = CLASS_REGISTRATION_CACHE.get(clazz.getName());
        if (entry != null) return entry;

        while (null != clazz) {
            if (SUBSCRIBER_INDEX.getSubscriberInfo(clazz) != null) {
                entry = true;
                break;
            }
            final String name = clazz.getName();
            // The prefix check also matches javax and androidx, so those superclasses are never
            // looked up either.
            if (name.startsWith("java") || name.startsWith("android")) {
                break;
            }
            clazz = clazz.getSuperclass();
        }

        // A walk that ends without a match is cached as false, so later calls return at once.
        if (null == entry) entry = false;
        CLASS_REGISTRATION_CACHE.put(obj.getClass().getName(), entry);
        return entry;
    }

    // 空的订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(
            EventBusHelper event) {
    }

}
