package app.util2;

/**
 * A mutable slot for one value, for a lambda that must reach an object made after it (the time
 * picker's buttons reach the picker they are built into).
 */
public class ValueHolder<T> {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
