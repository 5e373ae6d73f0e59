/*
 * Splits an integer amount into slotCount near-equal integer parts with one static method.
 */
package app.util2;

public class DistributionUtils {
    // Splits portion into slotCount near-equal parts; the remainder is spread alternately around the middle slot.
    public static int[] distribute(int portion, int slotCount) {
        // A slotCount of 0 throws ArithmeticException here.
        int val = portion / slotCount;
        int[] res = new int[slotCount];

        for(int i = 0; i < slotCount; ++i) {
            res[i] = val;
        }

        int leftOver = portion - val * slotCount;
        if (leftOver > 0) {
            int pos = (slotCount - 1) / 2;
            int atEven = (slotCount - 1) % 2;

            for(int i = 0; i < leftOver; ++i) {
                int atEven2 = i % 2;
                int additive = atEven == atEven2 ? 1 : -1;
                // For portion 10 and 4 slots: val 2, leftOver 2, pos 1, atEven 1; i=0 adds to slot
                // 1 and i=1 to slot 2, giving {2, 3, 3, 2}.
                int p = pos + (int) Math.ceil(i / 2.0) * additive;
                res[p]++;
            }
        }

        return res;
    }
}
