/*
 * Reports that the item at a selected index was marked done or not done.
 */
package app.callback;

public interface CheckChangeListener {
    void onCheckChanged(int selectedIndex, boolean isDone);
}
