package app.function;

/**
 * Takes one item.
 */
public interface ItemConsumer<T> {
    void accept(T t);
}
