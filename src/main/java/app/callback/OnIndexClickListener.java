/*
 * Single-method callback that reports a click on the item at the given index.
 */
package app.callback;

public interface OnIndexClickListener {
    void onIndexClick(int index);
}
