/*
 * Search history callbacks: delete one keyword or all of them, search, or wipe.
 */
package app.callback;

public interface SearchHistoryListener {
    void onDelSearchKeyword(String keyword, boolean all);

    void onSearchByKeyword(String keyword, String source);

    void onWipeHistory();
}
