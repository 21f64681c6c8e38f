/*
 * Iterates over any Java array, including primitive arrays, through reflection and boxes each
 * element. The length is read once at construction, and remove is unsupported.
 */
package app.util4;

import java.lang.reflect.Array;
import java.util.Iterator;

public class ArrayIterator implements Iterator {
    public final Object array;
    public int position;
    public int length;
    public ArrayIterator(Object array) {
        this.array = array;
        this.length = Array.getLength(array);
    }

    public boolean hasNext() {
        return position < length;
    }

    public Object next() {
        return Array.get(array, position++);
    }

    public void remove() {
        throw new UnsupportedOperationException("Remove from array");
    }
}
