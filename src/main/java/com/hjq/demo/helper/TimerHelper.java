/*
 * Wraps RxJava timers that deliver ticks to a listener on the Android main thread. delay fires
 * once after a period, and repeat fires every period until the returned Disposable is disposed.
 * Each call subscribes its own observer, which disposes its subscription when the stream ends or
 * fails.
 */
package com.hjq.demo.helper;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;

/**
 * 考虑废弃
 */
@Deprecated
public class TimerHelper {

    /**
     * A delay timer ends after its one tick. A repeat timer keeps ticking until the caller disposes
     * the Disposable that repeat returns.
     */
    public interface TickListener {
        void onTick(long num);
    }

    /**
     * 延迟执行
     */
    @Deprecated
    public static void delay(long period, TickListener tickListener) {
        // Observable.timer emits the single value 0 after period ms and then completes, so onTick
        // receives 0.
        Observable.timer(period, TimeUnit.MILLISECONDS)
            //让发布在主线程
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(new Observer<Object>() {
                private Disposable disposable = null;

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(@NonNull Object aLong) {
                    // The cast holds because timer and interval emit Long values.
                    dispatchTick((Long) aLong);
                }

                public void dispatchTick(@NonNull Long aLong) {
                    if (tickListener != null) {
                        tickListener.onTick(aLong);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // The listener is not told about an error; the subscription is only disposed.
                    disposable.dispose();
                }

                @Override
                public void onComplete() {
                    disposable.dispose();
                }
            });
    }

    /**
     * 重复执行
     */
    @Deprecated
    public static Disposable repeat(long period, TickListener tickListener) {
        // The SerialDisposable already holds the subscription when repeat returns, because
        // onSubscribe runs during subscribe.
        final SerialDisposable timer = new SerialDisposable();
        // Example: with period 1000, onTick(0) comes after about 1 s and onTick(1) after about 2
        // s; the first tick waits one period rather than firing at once.
        Observable.interval(period, TimeUnit.MILLISECONDS)
            //让发布在主线程
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(new Observer<Object>() {
                private Disposable disposable = null;

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposable = d;
                    timer.set(d);
                }

                @Override
                public void onNext(@NonNull Object aLong) {
                    dispatchTick((Long) aLong);
                }

                public void dispatchTick(@NonNull Long aLong) {
                    if (tickListener != null) {
                        tickListener.onTick(aLong);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    disposable.dispose();
                }

                // interval never completes on its own, so the stream ends only when the returned
                // Disposable is disposed or an error arrives.
                @Override
                public void onComplete() {
                    disposable.dispose();
                }
            });
        return timer;
    }

    public static void placeholder() {}
}
