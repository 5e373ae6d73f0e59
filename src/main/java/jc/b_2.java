/*
 * Callbacks for a stream of T values, ending in completion or an error.
 */
package jc;

public interface b_2<T> {
    void onComplete();

    void onError(Throwable throwable);

    void c(T t);

    void a(c_2 subscription);
}
