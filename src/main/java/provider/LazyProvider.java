package provider;

/**
 * Supplies a value when asked, e.g. the user current at the moment a request is signed.
 */
public interface LazyProvider<T> {
    T get();
}
