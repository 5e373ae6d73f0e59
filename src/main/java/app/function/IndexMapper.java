package app.function;

/**
 * Maps an item together with its index.
 */
public interface IndexMapper<T, I, R> {
    R apply(T t, I index);
}
