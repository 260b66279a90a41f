/* Stands in for rxlife's bound call (not served): a(observer) runs the request off the main thread and delivers the result on it while the owner lives. */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l.f.i.r;

public class f_2<T> {
    private static final ExecutorService io = Executors.newCachedThreadPool(run -> {
        Thread t = new Thread(run, "rxhttp");
        t.setDaemon(true);
        return t;
    });
    private final r request;
    private final h_2 scope;

    public f_2(r request, h_2 scope) {
        this.request = request;
        this.scope = scope;
    }

    @SuppressWarnings("unchecked")
    public void a(h.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        io.execute(() -> {
            Object value;
            try {
                value = request.call();
            } catch (Throwable e) {
                main.post(() -> {
                    if (scope.alive()) observer.onError(e);
                });
                return;
            }
            main.post(() -> {
                if (!scope.alive()) return;
                observer.i((T) value);
                observer.onComplete();
            });
        });
    }
}
