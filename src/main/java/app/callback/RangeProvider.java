package app.callback;

public interface RangeProvider {
    /**
     * Supplies a range as an int array, plus a separate auto-range flag.
     */
    int[] getRange();

    boolean isAutoRange();
}
