/*
 * Keeps key-value entries in a doubly linked list in insertion order and finds keys by a linear
 * scan from the head, so lookup, put-if-absent and removal each take time proportional to the
 * size. Every iterator handed out is registered as a weak key of a listener map. Before a removal
 * unlinks a node, each live iterator is told, so it can move off that node; this lets callers
 * remove entries while iterating. Ascending and descending iterators stop at the tail or head seen
 * when they were made, while the d() iterator follows next links and also sees later appends.
 */
package k;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class b_2<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * First entry of the list, or null when empty; ascending iterators start here.
     */
    c_2<K, V> a;
    /**
     * Live iterators, held as weak keys so that abandoned ones are dropped once collected; the
     * Boolean values are never read.
     */
    private final WeakHashMap<f_2<K, V>, Boolean> c = new WeakHashMap<>();
    /**
     * Entry count, raised in f and lowered in i.
     */
    private int d = 0;
    /**
     * Last entry, where f appends; it is null exactly when a is null.
     */
    private c_2<K, V> b;

    /**
     * List node: c links to the next entry and d to the previous one. Key and value are fixed for
     * the node's life, so setValue always throws.
     */
    static class c_2<K, V> implements Map.Entry<K, V> {
        c_2<K, V> c;
        c_2<K, V> d;
        final K a;
        final V b;

        c_2(K k, V v) {
            this.a = k;
            this.b = v;
        }

        /**
         * Equal only to another node whose key and value both match by equals, not to other
         * Map.Entry kinds.
         */
        @Override
        public boolean equals(Object obj) {
            boolean z = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof c_2)) {
                return false;
            }
            c_2 node = (c_2) obj;
            if (this.a.equals(node.a) && this.b.equals(node.b)) {
                z = true;
            }
            return z;
        }

        @Override
        public K getKey() {
            return this.a;
        }

        @Override
        public V getValue() {
            return this.b;
        }

        /**
         * XOR of the key and value hashes, which agrees with equals because equal nodes have equal
         * keys and values.
         */
        @Override
        public int hashCode() {
            return this.a.hashCode() ^ this.b.hashCode();
        }

        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.a);
            sb.append("=");
            sb.append(this.b);
            return sb.toString();
        }
    }

    /**
     * Receives each node just before i unlinks it.
     */
    public abstract static class f_2<K, V> {
        abstract void b(c_2<K, V> node);
    }

    /**
     * Starts in a before-the-head state (b true), so its first next() returns whatever the head is
     * at that moment. It then follows next links with no fixed end, so it also visits entries
     * appended after it was made.
     */
    public class d_2 extends f_2<K, V> implements Iterator<Map.Entry<K, V>> {
        private c_2<K, V> a;
        private boolean b = true;

        d_2() {
        }

        /**
         * If the removed node is the current one, step back to its predecessor; with no
         * predecessor, fall back to the before-the-head state so the next call returns the new
         * head. For a list A,B with the iterator on A, removing A leaves it unstarted, and next()
         * then yields B.
         */
        @Override
        void b(c_2<K, V> node) {
            if (node == this.a) {
                this.a = this.a.d;
                this.b = this.a == null;
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            // next() does not check hasNext(): past the last entry it returns null rather than
            // throwing.
            if (this.b) {
                this.b = false;
                this.a = b_2.this.a;
            } else {
                c_2<K, V> node = this.a;
                this.a = node != null ? node.c : null;
            }
            return this.a;
        }

        @Override
        public boolean hasNext() {
            boolean z = false;
            if (this.b) {
                if (b_2.this.a != null) {
                    z = true;
                }
                return z;
            }
            c_2<K, V> node = this.a;
            if (!(node == null || node.c == null)) {
                z = true;
            }
            return z;
        }
    }

    /**
     * Walks from a start node toward an end node fixed at creation, with d stepping forward in the
     * walk's direction and c stepping back. Entries added beyond that end are not visited.
     */
    private abstract static class e_2<K, V> extends f_2<K, V> implements Iterator<Map.Entry<K, V>> {
        // Entry at which iteration stops
        c_2<K, V> a;
        // Entry returned by the next call to next()
        c_2<K, V> b;

        abstract c_2<K, V> c(c_2<K, V> node);

        abstract c_2<K, V> d(c_2<K, V> node);

        e_2(c_2<K, V> start, c_2<K, V> end) {
            this.a = end;
            this.b = start;
        }

        /**
         * Returns the node after b, or null once b has reached the end, so the walk stops right
         * after the end node itself is returned.
         */
        private c_2<K, V> f() {
            c_2<K, V> node = this.b;
            c_2<K, V> end = this.a;
            if (node == end || end == null) {
                return null;
            }
            return d(node);
        }

        /**
         * Runs before the node is unlinked, so its links are still set for c and d to follow.
         */
        @Override
        public void b(c_2<K, V> node) {
            // When the removed node is both the current and the end node, it was the last one left
            // to visit, so the walk ends.
            if (this.a == node && node == this.b) {
                this.b = null;
                this.a = null;
            }
            // A removed end moves one step back toward the start, so the walk still stops inside
            // the list.
            c_2<K, V> end = this.a;
            if (end == node) {
                this.a = c(end);
            }
            // A removed current node is skipped by advancing past it.
            if (this.b == node) {
                this.b = f();
            }
        }

        @Override
        public Map.Entry<K, V> next() {
            c_2<K, V> node = this.b;
            this.b = f();
            return node;
        }

        @Override
        public boolean hasNext() {
            return this.b != null;
        }
    }

    /**
     * Ascending: from head to tail along next links.
     */
    static class a_2<K, V> extends e_2<K, V> {
        a_2(c_2<K, V> start, c_2<K, V> end) {
            super(start, end);
        }

        @Override
        c_2<K, V> c(c_2<K, V> node) {
            return node.d;
        }

        @Override
        c_2<K, V> d(c_2<K, V> node) {
            return node.c;
        }
    }

    /**
     * Descending: from tail to head along previous links.
     */
    private static class b_3<K, V> extends e_2<K, V> {
        b_3(c_2<K, V> start, c_2<K, V> end) {
            super(start, end);
        }

        @Override
        c_2<K, V> c(c_2<K, V> node) {
            return node.c;
        }

        @Override
        c_2<K, V> d(c_2<K, V> node) {
            return node.d;
        }
    }

    public Map.Entry<K, V> b() {
        return this.a;
    }

    /**
     * Compares keys with equals from the head onward and returns null when none matches.
     */
    protected c_2<K, V> c(K k) {
        c_2<K, V> node = this.a;
        while (node != null && !node.a.equals(k)) {
            node = node.c;
        }
        return node;
    }

    /**
     * Registered so that removals can reposition it.
     */
    public b_2<K, V>.d_2 d() {
        d_2 iterator = new d_2();
        this.c.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    /**
     * Starts at the current tail and stops at the current head.
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        b_3<K, V> descendingIterator = new b_3<>(this.b, this.a);
        this.c.put(descendingIterator, Boolean.valueOf(false));
        return descendingIterator;
    }

    public Map.Entry<K, V> e() {
        return this.b;
    }

    /**
     * Equal when the sizes match and the entries match pairwise in the same order, so the same
     * entries in a different order are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) obj;
        if (size() != other.size()) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator otherIt = other.iterator();
        while (it.hasNext() && otherIt.hasNext()) {
            Map.Entry<K, V> entry = it.next();
            Object next = otherIt.next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
        if (it.hasNext() || otherIt.hasNext()) {
            return false;
        }
        return true;
    }

    /**
     * Appends without checking for an existing key; h makes that check.
     */
    c_2<K, V> f(K k, V v) {
        c_2<K, V> node = new c_2<>(k, v);
        this.d++;
        c_2<K, V> last = this.b;
        if (last == null) {
            this.a = node;
            this.b = node;
            return node;
        }
        last.c = node;
        node.d = last;
        this.b = node;
        return node;
    }

    /**
     * Put-if-absent: an existing key keeps its value, which is returned; otherwise the pair is
     * appended and null is returned. With key x mapped to 1, h(x, 2) returns 1 and x stays mapped
     * to 1.
     */
    public V h(K k, V v) {
        c_2<K, V> node = c(k);
        if (node != null) {
            return node.b;
        }
        f(k, v);
        return null;
    }

    /**
     * Sum of the entry hashes, so equal maps, which hold equal entries, hash alike.
     */
    @Override
    public int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += it.next().hashCode();
        }
        return i;
    }

    /**
     * Returns the removed value, or null when the key is absent, in which case the count is left
     * unchanged.
     */
    public V i(K k) {
        c_2<K, V> node = c(k);
        if (node == null) {
            return null;
        }
        this.d--;
        // Listeners run before unlinking because they step from the node along its still-set
        // links.
        if (!this.c.isEmpty()) {
            for (f_2<K, V> listener : this.c.keySet()) {
                listener.b(node);
            }
        }
        c_2<K, V> prev = node.d;
        if (prev != null) {
            prev.c = node.c;
        } else {
            this.a = node.c;
        }
        c_2<K, V> next = node.c;
        if (next != null) {
            next.d = prev;
        } else {
            this.b = prev;
        }
        // Clearing the node's own links detaches it completely from the list.
        node.c = null;
        node.d = null;
        return node.b;
    }

    /**
     * Registered so that removals can reposition it; it ends at the tail as it stands at this
     * call.
     */
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        a_2<K, V> ascendingIterator = new a_2<>(this.a, this.b);
        this.c.put(ascendingIterator, Boolean.valueOf(false));
        return ascendingIterator;
    }

    public int size() {
        return this.d;
    }

    /**
     * Formats as "[k1=v1, k2=v2]" in list order, using each entry's toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
