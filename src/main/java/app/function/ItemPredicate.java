package app.function;

/**
 * Tests one item.
 */
public interface ItemPredicate<T> {
    boolean test(T t);
}
