/*
 * Holds one count set at construction, and has no posting helper.
 */
package app.event2;

public class CountHolderEvent {
    public int count;

    public CountHolderEvent(int count) {
        this.count = count;
    }
}
