package app.callback;

public interface SearchKeywordFilter {
    /**
     * Decides whether a keyword passes. Null handling is left to the implementer.
     */
    boolean matches(String keyword);
}
