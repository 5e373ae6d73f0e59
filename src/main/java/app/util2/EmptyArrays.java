/*
 * Holds a shared zero-length File array for returning no files.
 */
package app.util2;

import java.io.File;

/**
 * Shared empty arrays.
 */
public final class EmptyArrays {
    public static final File[] FILES = new File[0];

    private EmptyArrays() {
    }
}
