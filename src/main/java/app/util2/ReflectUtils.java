package app.util2;

import java.lang.reflect.Field;

/**
 * Reflection helpers for the optional modules, which may be absent from the build.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * Null when the class is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T> loadClass(String className) {
        try {
            return (Class<? extends T>) Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static void setStaticField(String className, String fieldName, Object target, Object value)
            throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }
}
