package app.util4;

/**
 * Argument checks for the xml readers and writers.
 */
public final class Guard {

    private Guard() {
    }

    /**
     * Returns the value unchanged; a null value throws NullPointerException.
     */
    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
