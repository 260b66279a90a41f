/* Stands in for RxHttp's request base (not served): asClass(Class) gives the reply, parsed into that type, as an RxJava Observable. */
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;

public abstract class BaseRxHttp {

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> type.cast(call(type)));
    }

    /** Sends the request and returns the reply parsed into the given type. */
    protected abstract Object call(Class<?> type) throws Exception;
}
