/*
 * Builds lazy, chainable views over any Iterable: filter, map and mapIndexed each wrap the current
 * iterable in a new BaseLazyIterable without touching any element, and work happens only once
 * iterator() is called. Every iterator() call asks its source for a fresh iterator, so a chain can
 * be iterated again whenever its source can, and mappers and predicates run again on each pass.
 * forEachItem and toList are the terminal steps that drain the chain. With an endless source such
 * as NaturalNumbers they never return, while filter and map still advance one element at a time.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.function.IndexMapper;
import app.function.ItemConsumer;
import app.function.ItemPredicate;
import app.function.Mapper;

public abstract class LazyIterable<T> implements Iterable<T> {

    public LazyIterable() {
    }

    /**
     * Adapts a plain Iterable by handing out the source's own iterator; the source is held, not
     * copied, so later changes to it are seen.
     */
    public static <T> LazyIterable<T> wrap(Iterable<T> list) {
        return new BaseLazyIterable<T, T>(list) {
            @Override
            public Iterator<T> iterator() {
                return this.source.iterator();
            }
        };
    }

    /**
     * Nothing is tested here; the predicate runs on each element only while a returned iterator is
     * advanced.
     */
    public LazyIterable<T> filter(ItemPredicate<? super T> t) {
        return new LazyIterable.FilterIterable<>(this, t);
    }

    public void forEachItem(ItemConsumer<? super T> c) {
        for (T t : this) {
            c.accept(t);
        }

    }

    /**
     * The mapper gets each element with its 0-based position in the current pass, and the counter
     * restarts with each new iterator.
     */
    public <R> LazyIterable<R> mapIndexed(IndexMapper<? super T, Integer, ? extends R> m) {
        return new LazyIterable.MapIndexedIterable<>(this, m);
    }

    public <R> LazyIterable<R> map(Mapper<? super T, ? extends R> m) {
        return new LazyIterable.MapIterable<>(this, m);
    }

    /**
     * Drains a fresh iterator into a new ArrayList in iteration order; an empty source gives an
     * empty list.
     */
    public List<T> toList() {
        List<T> l = new ArrayList<>();

        for (T t : this) {
            l.add(t);
        }

        return l;
    }

    @Override
    public abstract Iterator<T> iterator();

    /**
     * The type arguments swap: BaseLazyIterable's first argument is the output type, so this
     * yields R from a source of T.
     */
    private static class MapIterable<T, R> extends LazyIterable.BaseLazyIterable<R, T> {
        private Mapper<? super T, ? extends R> mapper;

        public MapIterable(Iterable<T> source, Mapper<? super T, ? extends R> mapper) {
            super(source);
            this.mapper = mapper;
        }

        @Override
        public Iterator<R> iterator() {
            final Iterator<T> iterator = this.source.iterator();
            return new Iterator<R>() {
                @Override
                public boolean hasNext() {
                    // Each source element maps to exactly one output element, so hasNext can
                    // delegate directly.
                    return iterator.hasNext();
                }

                @Override
                public R next() {
                    // The mapper runs on each next() with no caching, so two passes call it twice
                    // per element.
                    return MapIterable.this.mapper.apply(iterator.next());
                }
            };
        }
    }

    private static class MapIndexedIterable<T, R> extends LazyIterable.BaseLazyIterable<R, T> {
        private IndexMapper<? super T, Integer, ? extends R> indexMapper;

        public MapIndexedIterable(Iterable<T> source, IndexMapper<? super T, Integer, ? extends R> indexMapper) {
            super(source);
            this.indexMapper = indexMapper;
        }

        @Override
        public Iterator<R> iterator() {
            final Iterator<T> iterator = this.source.iterator();
            return new Iterator<R>() {
                // Per-iterator counter, so each pass numbers its elements from 0.
                int index = 0;

                @Override
                public boolean hasNext() {
                    return iterator.hasNext();
                }

                @Override
                public R next() {
                    // The post-increment passes 0 for the first element, then 1, 2 and so on,
                    // boxed to Integer for the mapper.
                    return MapIndexedIterable.this.indexMapper.apply(iterator.next(), this.index++);
                }
            };
        }
    }

    private static class FilterIterable<T> extends LazyIterable.BaseLazyIterable<T, T> {
        private ItemPredicate<? super T> predicate;

        public FilterIterable(Iterable<T> source, ItemPredicate<? super T> predicate) {
            super(source);
            this.predicate = predicate;
        }

        @Override
        public Iterator<T> iterator() {
            final Iterator<T> iterator = this.source.iterator();
            return new Iterator<T>() {
                // Holds a source element the predicate already accepted but next() has not yet
                // returned; hasNextElement says whether it is valid.
                private T nextElement;
                private boolean hasNextElement;

                // Advances to the next matching element; next() returns the element found here.
                @Override
                public boolean hasNext() {
                    if (this.hasNextElement) {
                        return true;
                    }
                    while(iterator.hasNext()) {
                        // hasNext() consumes source elements up to the next match and keeps that
                        // match until next() returns it.
                        this.nextElement = iterator.next();
                        if (FilterIterable.this.predicate.test(this.nextElement)) {
                            this.hasNextElement = true;
                            return true;
                        }
                    }

                    return false;
                }

                @Override
                public T next() {
                    // Calling next() without a prior hasNext() still works, because hasNext() does
                    // the search for the next match.
                    if (!this.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // Clearing the flag makes the following hasNext() search again, and nulling
                    // nextElement drops the iterator's reference to the returned element.
                    this.hasNextElement = false;
                    T element = this.nextElement;
                    this.nextElement = null;
                    return element;
                }
            };
        }
    }

    /**
     * T is the element type this iterable produces, and S is the element type of the wrapped
     * source.
     */
    private abstract static class BaseLazyIterable<T, S> extends LazyIterable<T> {
        protected Iterable<S> source;

        public BaseLazyIterable(Iterable<S> source) {
            this.source = source;
        }
    }
}
