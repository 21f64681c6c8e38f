package app.serial.reflect;

import com.thoughtworks.xstream.converters.reflection.FieldKeySorter;
import com.thoughtworks.xstream.converters.reflection.FieldKey;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class PriorityOrderSorter implements FieldKeySorter {
    public PriorityOrderSorter() {
    }

    @Override
    public Map sort(Class type, Map sortedMap) {
        Map newMap = new TreeMap(new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                FieldKey field1 = (FieldKey)obj1;
                FieldKey field2 = (FieldKey)obj2;
                int priority1 = field2.getDepth();
                int priority2 = field1.getDepth();
                // The field of the deeper declaring class comes first, and equal depths fall back
                // to ascending declaration order. The TreeMap keeps only one of any entries that compare equal.
                return priority1 == priority2 ? field1.getOrder() - field2.getOrder() : priority1 - priority2;
            }
        });
        newMap.putAll(sortedMap);
        // Refills the caller's map in place, so that map must keep insertion order.
        sortedMap.clear();
        sortedMap.putAll(newMap);
        return sortedMap;
    }
}
