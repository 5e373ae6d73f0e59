/*
 * Copies a float array into a new Float array of the same length, boxing each element.
 */
package collect;

public final class FloatArrays {
    private FloatArrays() {
    }

    public static Float[] toBoxedArray(float[] array) {
        Float[] boxed = new Float[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = array[i];
        }
        return boxed;
    }
}
