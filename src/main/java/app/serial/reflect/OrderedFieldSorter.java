/*
 * XStream field sorter that reorders the fields of classes registered with an explicit name list
 * and returns the map of any other class untouched. Registrations stay in comparatorsByClass until
 * flushCache clears them, so orders must be registered again after a flush. The comparator
 * requires every field of a registered class to be named in its list.
 */
package app.serial.reflect;

import com.thoughtworks.xstream.converters.reflection.FieldKeySorter;
import com.thoughtworks.xstream.converters.reflection.FieldKey;

import com.thoughtworks.xstream.core.util.OrderRetainingMap;
import com.thoughtworks.xstream.io.StreamException;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import com.thoughtworks.xstream.core.Caching;

public class OrderedFieldSorter implements FieldKeySorter,Caching {
    /**
     * Keyed by the exact Class, so a subclass is not covered by its parent's registration, and a
     * later registration for the same class replaces the earlier one.
     */
    public final Map comparatorsByClass = new HashMap();

    @Override
    public Map sort(Class type, Map sortedMap) {
        if(this.comparatorsByClass.containsKey(type)) {
            // Keys are sorted in an array and re-inserted into an OrderRetainingMap, which
            // iterates in insertion order, so the result follows the registered list.
            Map newMap = new OrderRetainingMap();
            FieldKey[] fields = (FieldKey[])sortedMap.keySet().toArray(new FieldKey[sortedMap.size()]);
            Arrays.sort(fields, (Comparator)this.comparatorsByClass.get(type));

            for(int i = 0; i < fields.length; ++i) {
                FieldKey field = fields[i];
                newMap.put(field, sortedMap.get(field));
            }

            return newMap;
        } else {
            return sortedMap;
        }
    }

    public void registerFieldOrder(Class type, String[] fieldOrder) {
        this.comparatorsByClass.put(type, new OrderedFieldSorter.FieldOrderComparator(fieldOrder));
    }

    @Override
    public void flushCache() {
        this.comparatorsByClass.clear();
    }

    public class FieldOrderComparator implements Comparator {
        public final String[] fieldOrder;

        public FieldOrderComparator(String[] fieldOrder) {
            this.fieldOrder = fieldOrder;
        }

        /**
         * Indexes are positions in fieldOrder, so order {"b","a"} puts b before a. A name listed
         * twice takes its last position, and any unlisted name throws StreamException, which
         * aborts the sort.
         */
        public int compareNames(String firstFieldName, String secondFieldName) {
            int firstOrderIndex = -1;
            int secondOrderIndex = -1;

            for(int i = 0; i < this.fieldOrder.length; ++i) {
                if(this.fieldOrder[i].equals(firstFieldName)) {
                    firstOrderIndex = i;
                }

                if(this.fieldOrder[i].equals(secondFieldName)) {
                    secondOrderIndex = i;
                }
            }

            if(firstOrderIndex != -1 && secondOrderIndex != -1) {
                return firstOrderIndex - secondOrderIndex;
            } else {
                throw new StreamException("You have not given XStream a list of all fields to be serialized.");
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            FieldKey firstField = (FieldKey)o1;
            FieldKey secondField = (FieldKey)o2;
            return this.compareNames(firstField.getFieldName(), secondField.getFieldName());
        }
    }
}
