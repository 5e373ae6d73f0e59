package app.function;

/**
 * Maps one item to another.
 */
public interface Mapper<T, R> {
    R apply(T t);
}
