package app.serial.reflect;

import com.thoughtworks.xstream.core.util.OrderRetainingMap;
import com.thoughtworks.xstream.io.StreamException;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.marshal.Resettable;

/**
 * Orders the fields of registered types by an explicit name list. Types with no registration pass
 * through unchanged.
 */
public class OrderedFieldSorter implements OrderingPolicy,Resettable {
    public final Map comparatorsByClass = new HashMap();

    @Override
    public Map sort(Class type, Map sortedMap) {
        // Unregistered types get the same map object back.
        if(this.comparatorsByClass.containsKey(type)) {
            Map newMap = new OrderRetainingMap();
            ChatItem[] fields = (ChatItem[])sortedMap.keySet().toArray(new ChatItem[sortedMap.size()]);
            // Throws StreamException if any field name is missing from the registered list, so
            // every serialized field must be listed.
            Arrays.sort(fields, (Comparator)this.comparatorsByClass.get(type));

            for(int i = 0; i < fields.length; ++i) {
                ChatItem field = fields[i];
                newMap.put(field, sortedMap.get(field));
            }

            return newMap;
        } else {
            return sortedMap;
        }
    }

    public void registerFieldOrder(Class type, String[] fieldOrder) {
        // Registering a type again replaces its earlier order.
        this.comparatorsByClass.put(type, new OrderedFieldSorter.FieldOrderComparator(fieldOrder));
    }

    @Override
    public void reset() {
        this.comparatorsByClass.clear();
    }

    public class FieldOrderComparator implements Comparator {
        public final String[] fieldOrder;

        public FieldOrderComparator(String[] fieldOrder) {
            // The array is kept as given, so later changes to it alter the ordering.
            this.fieldOrder = fieldOrder;
        }

        public int compareNames(String firstFieldName, String secondFieldName) {
            int firstOrderIndex = -1;
            int secondOrderIndex = -1;

            // There is no early exit, so a name listed twice in fieldOrder takes its last
            // position.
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
            ChatItem firstField = (ChatItem)o1;
            ChatItem secondField = (ChatItem)o2;
            return this.compareNames(firstField.getFieldName(), secondField.getFieldName());
        }
    }
}
