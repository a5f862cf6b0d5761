/*
 * Holds a value that may be absent. The one-argument constructor rejects null, the no-argument one
 * makes an empty holder, and getValue throws NoSuchElementException when empty.
 */
package app.perf;

import java.util.NoSuchElementException;

public final class OptionalValue<T> {
    public final T value;

    public OptionalValue(T value) {
        if (value == null) throw new NullPointerException("value for optional is empty.");
        this.value = value;
    }

    public OptionalValue() {
        this.value = null;
    }

    public final boolean isPresent() {
        return value != null;
    }

    public final T getValue() {
        if (value == null) throw new NoSuchElementException("No value present");
        return value;
    }
}
