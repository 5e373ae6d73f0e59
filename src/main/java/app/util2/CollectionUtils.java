package app.util2;

import java.util.ArrayList;
import java.util.List;

import app.function.Mapper;

/**
 * Small list helpers.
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

    /**
     * The item at index, or null when the list is null or too short.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
