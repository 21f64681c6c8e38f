/*
 * Reports whether multiple selection is on and which indexes are selected.
 */
package app.callback;

public interface SelectionProvider {
    boolean isMultiSelect();
    int[] getSelectedIndexes();
}
