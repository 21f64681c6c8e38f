/*
 * List interaction callbacks: load more, clear, index change, toggling one item and moving an item
 * between positions; onCheckedChanged2 is marked deprecated.
 */
package app.player3;

public interface ListActionListener {

    void onLoadMore();

    @Deprecated
    void onCheckedChanged2(boolean checked);

    void onClear();

    void onIndexChanged(int pos);

    void onItemToggle(boolean checked, int pos);

    void onItemMoved(int fromPos, int toPos);
}
