package app.serial.reflect;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class PriorityOrderSorter implements OrderingPolicy {
    public PriorityOrderSorter() {
    }

    @Override
    public Map sort(Class type, Map sortedMap) {
        Map newMap = new TreeMap(new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                ChatItem field1 = (ChatItem)obj1;
                ChatItem field2 = (ChatItem)obj2;
                int priority1 = field2.getPriority();
                int priority2 = field1.getPriority();
                // Higher priority comes first, and equal priorities fall back to ascending
                // sequence. The TreeMap keeps only one of any entries that compare equal.
                return priority1 == priority2 ? field1.getSequence() - field2.getSequence() : priority1 - priority2;
            }
        });
        newMap.putAll(sortedMap);
        // Refills the caller's map in place, so that map must keep insertion order.
        sortedMap.clear();
        sortedMap.putAll(newMap);
        return sortedMap;
    }
}
