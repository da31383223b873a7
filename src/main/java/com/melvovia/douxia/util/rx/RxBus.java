/*
 * Every post goes into one serialized PublishProcessor, shared by the whole app through the
 * DEFAULT instance. toFlowable and its aliases filter that processor by class, and subscribe()
 * adds delivery on the main thread. Subscriptions can be parked under an owner with register() and
 * disposed together by unregister(). A subscriber sees only events posted after it subscribed,
 * because nothing is replayed.
 */
package com.melvovia.douxia.util.rx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's event bus on RxJava 2. An event posted reaches every subscriber of its class (or a
 * super class) that is subscribed at that moment, on the posting thread unless the subscriber
 * moves it.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * toSerialized lets post() be called from several threads at once while delivery still happens
     * one event at a time.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();
    /**
     * Maps each owner to its subscriptions. Keys are matched by the owner's equals and hashCode,
     * and the map holds on to the owner until unregister() is called.
     */
    private final Map<Object, List<Disposable>> registered = new HashMap<>();

    /**
     * Protected so that RxUtil.RxBus can extend it. DEFAULT remains the instance handed out.
     */
    protected RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public static RxBus getInstance() {
        return DEFAULT;
    }

    public void post(Object event) {
        // Null events are dropped here, because the processor refuses null.
        if (event != null) {
            bus.onNext(event);
        }
    }

    /**
     * The events of that class; they are buffered for slow subscribers.
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType keeps events that are instances of the class, so subscribing to a super class or
        // interface also receives the events of its subclasses.
        return bus.ofType(eventType).onBackpressureBuffer();
    }

    public <T> Flowable<T> toObservable(Class<T> eventType) {
        return toFlowable(eventType);
    }

    public <T> Flowable<T> observe(Class<T> eventType) {
        return toFlowable(eventType);
    }

    /**
     * Delivers the events of that class to the consumer on the main thread, and a failure to
     * onError.
     */
    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> consumer, Consumer<Throwable> onError) {
        // The consumer runs on the main thread even when post() was called from a worker thread.
        return toFlowable(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, onError);
    }

    /**
     * Keeps the subscription under the owner, to be disposed by {@link #unregister(Object)}.
     */
    public synchronized void register(Object owner, Disposable disposable) {
        // A null owner or a null subscription is ignored and nothing is recorded.
        if (owner == null || disposable == null) {
            return;
        }
        List<Disposable> list = registered.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            registered.put(owner, list);
        }
        list.add(disposable);
    }

    /**
     * Disposes every subscription registered under the owner.
     */
    public synchronized void unregister(Object owner) {
        // The list is removed before disposing, so a second unregister() for the same owner does
        // nothing.
        List<Disposable> list = registered.remove(owner);
        if (list != null) {
            for (Disposable d : list) {
                if (!d.isDisposed()) {
                    d.dispose();
                }
            }
        }
    }
}
