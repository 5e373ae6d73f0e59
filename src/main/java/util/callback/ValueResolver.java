/*
 * Declares resolve, which takes a Producer and returns a value of its type.
 */
package util.callback;

public interface ValueResolver {
    interface Producer<T> {
        T produce();
    }

    <T> T resolve(Producer<T> producer);
}
