/*
 * Reports the new index whenever the current one changes.
 */
package app.callback;

public interface IndexListener {
    void onIndexChanged(int index);
}
