/*
 * Read-only list view that applies mapper to the underlying element on every get, with no caching;
 * its size always follows the wrapped list.
 */
package app.util2;

import java.util.AbstractList;
import java.util.List;

import app.function.Mapper;

public class MappedList<T, R> extends AbstractList<R> {
    private List<T> list;
    private Mapper<T, R> mapper;

    public MappedList(List<T> list, Mapper<T, R> mapper) {
        this.list = list;
        this.mapper = mapper;
    }

    @Override
    public R get(int index) {
        return this.mapper.apply(this.list.get(index));
    }

    @Override
    public int size() {
        return this.list.size();
    }
}
