package app.util2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.ObjIntConsumer;

import app.function.ItemConsumer;
import app.function.ItemPredicate;
import app.function.Mapper;

/**
 * List helpers: each returns a new list and leaves its input unchanged.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T, R> List<R> map(Iterable<T> items, Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    public static <T> List<T> filter(Iterable<T> items, ItemPredicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * @return the index of the first item that passes, or -1
     */
    public static <T> int findIndex(List<T> items, ItemPredicate<? super T> predicate) {
        for (int i = 0; i < items.size(); i++) {
            if (predicate.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the item at index, or null when the list is null or has no such index
     */
    public static <T> T getOrNull(List<T> items, int index) {
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * A null collection stays null, so a bundle reader sees the value as absent.
     */
    public static <T> ArrayList<T> toArrayList(Collection<T> items) {
        return items == null ? null : new ArrayList<>(items);
    }

    public static <T> void forEachItem(Iterable<T> items, ItemConsumer<? super T> consumer) {
        for (T item : items) {
            consumer.accept(item);
        }
    }

    public static <T> void forEachIndexed(List<T> items, ObjIntConsumer<? super T> consumer) {
        for (int i = 0; i < items.size(); i++) {
            consumer.accept(items.get(i), i);
        }
    }

    /**
     * @return the index of the very object (==, not equals), or -1
     */
    public static <T> int indexOfIdentity(List<T> items, T item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies items from..to; an end past the list is cut to its size.
     */
    public static <T> List<T> sliceCopy(List<T> items, int from, int to) {
        return new ArrayList<>(items.subList(from, Math.min(to, items.size())));
    }

    /**
     * @param sorted a list in ascending order
     * @return the index of value, or where it would be inserted to keep the order
     */
    public static <T extends Comparable<? super T>> int indexOfOrInsertion(List<T> sorted, T value) {
        int index = Collections.binarySearch(sorted, value);
        return index >= 0 ? index : -index - 1;
    }
}
