/*
 * Presents several lists as one read-only list in the given order without copying them, so later
 * changes to those lists show through. get walks the lists, subtracting each size from the index,
 * and size adds up every size on each call.
 */
package app.util2;

import java.util.AbstractList;
import java.util.List;

public class ConcatList<T> extends AbstractList<T> {
    private List<? extends T>[] lists;

    @SafeVarargs
    public ConcatList(List<? extends T>... lists) {
        this.lists = lists;
    }

    @Override
    public T get(int index) {
        List[] all = this.lists;
        int count = all.length;

        for(int i = 0; i < count; ++i) {
            List<? extends T> l = all[i];
            // With sizes 2 and 3, index 3 skips the first list (3 - 2 = 1) and returns element 1
            // of the second.
            if (index < l.size()) {
                return (T) l.get(index);
            }

            index -= l.size();
        }

        throw new IndexOutOfBoundsException("index=" + index + ", size=" + this.size());
    }

    @Override
    public int size() {
        List[] all = this.lists;
        int sum = 0;
        int count = all.length;

        for(int i = 0; i < count; ++i) {
            List<? extends T> l = all[i];
            sum += l.size();
        }

        return sum;
    }
}
