/*
 * Orders index entries by name with String.compareTo, so comparison is case-sensitive and a null
 * name throws.
 */
package ui.indexable;

import java.util.Comparator;

public class NameComparator<T extends IndexableItem> implements Comparator<IndexEntry<T>> {

    @Override
    public int compare(IndexEntry<T> indexEntry1, IndexEntry<T> indexEntry2) {
        return indexEntry1.getName().compareTo(indexEntry2.getName());
    }

}
