/* Stands in for the RxJava observer the project subclasses (not served): i(value), then onComplete(); or onError(e). */
package h.a.a.g;

public interface a<T> {
    void i(T t);

    void onError(Throwable e);

    void onComplete();
}
