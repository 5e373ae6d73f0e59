package collect;

import java.util.List;

public final class Lists {
    private Lists() {
    }

    /** The last element, or null for an empty list. */
    public static <T> T last(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
