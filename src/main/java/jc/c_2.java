/*
 * Lets a holder cancel, or pass a long count to b.
 */
package jc;

public interface c_2 {
    void cancel();

    void b(long count);
}
