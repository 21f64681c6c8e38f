/*
 * Walks the attribute names of the reader's current node by index, from 0 up to a count read once
 * when the iterator is built.
 */
package xml;

import java.util.Iterator;

/**
 * Iterator for accessing attribute names while reading.
 */
public class AttributeIterator implements Iterator {

    public final XmlReader reader;
    public final int count;
    public int index;

    public AttributeIterator(XmlReader reader) {
        this.reader = reader;
        // The count is fixed here, so the iterator matches the node the reader was on at
        // construction.
        count = reader.getAttributeCount();
    }

    @Override
    public boolean hasNext() {
        return index < count;
    }

    @Override
    public Object next() {
        return reader.getAttributeName(index++);
    }

    @Override
    public void remove() {
        // Attributes cannot be removed through this iterator.
        throw new UnsupportedOperationException();
    }

}
