/* Stands in for RxHttp's cache mode (not served). */
package l.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
