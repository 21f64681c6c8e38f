/*
 * Holds one public int count supplied at construction; it has no accessors.
 */
package app.event;

public class IndexEvent {

    public int count;


    public IndexEvent(int count) {
        this.count = count;
    }

}
