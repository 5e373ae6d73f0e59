package callback;

/**
 * Receives one value, e.g. the text an info request produces for the item that asked for it.
 */
public interface ItemConsumer<T> {
    void accept(T item);
}
