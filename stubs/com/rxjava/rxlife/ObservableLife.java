/* Stands in for rxlife's bound Observable (not served): subscribe(observer) runs the upstream off the main thread and delivers its result on it while the owner lives. */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    private boolean alive() {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /**
     * Events that arrive after the owner is destroyed are only dropped here, and the upstream
     * keeps running and is never disposed, whereas rxlife disposes the subscription when the owner
     * is destroyed.
     */
    public void subscribe(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(main::post)).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                if (alive()) observer.onNext(value);
            }

            @Override
            public void onError(Throwable e) {
                if (alive()) observer.onError(e);
            }

            @Override
            public void onComplete() {
                if (alive()) observer.onComplete();
            }
        });
    }
}
