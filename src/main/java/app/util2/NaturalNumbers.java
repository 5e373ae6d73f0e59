/*
 * Endless Iterable of Long values, shared as one lazily created instance; each of its iterators
 * counts independently from 0.
 */
package app.util2;

import java.util.Iterator;

// Endless sequence 0, 1, 2, ...
public class NaturalNumbers implements Iterable<Long> {

    public static NaturalNumbers getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Iterator<Long> iterator() {
        return new Iterator<Long>() {
            // Each iterator has its own counter, which wraps past Long.MAX_VALUE to
            // Long.MIN_VALUE.
            private long value = 0L;

            @Override
            public boolean hasNext() {
                return true;
            }

            @Override
            public Long next() {
                return this.value++;
            }
        };
    }

    /**
     * Holder class, so the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class InstanceHolder {
        static final NaturalNumbers INSTANCE = new NaturalNumbers();
    }
}
