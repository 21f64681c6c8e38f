/*
 * Event carrying one integer index with a plain getter.
 */
package app.event2;

public class IndexEvent {

    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
