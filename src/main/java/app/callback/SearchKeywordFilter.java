package app.callback;

public interface SearchKeywordFilter {
    /**
     * Called with the data of a clicked span. Returns true when the click is handled here.
     * Null handling is left to the implementer.
     */
    boolean onSpanClick(String keyword);
}
