/*
 * Holds a fixed set of known route ids and a shared, growable list of recorded ids. recordId
 * appends to that list, hasRecordedId searches it and clearRecordedIds empties it.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

public class RouteIdRegistry {

    public static List<Integer> routeIds = new ArrayList<>();

    public static boolean isKnownRouteId(int i){
        int[] the12Integers={1,2,3,4,5,8,6,7,9,11,12,13};
        boolean bl=false;
        // The bound 12 must stay equal to the array length.
        for(int j=0;j<12;j++){
            if(i==the12Integers[j]){
                bl=true;
                break;
            }
        }
        return bl;
    }

    public static void clearRecordedIds() {
        routeIds.clear();
    }

    public static boolean hasRecordedId(int id) {
        for (int idItem : routeIds) {
            if (idItem == id) return true;
        }
        return false;
    }

    public static void recordId(int id) {
        // Duplicates are kept.
        routeIds.add(id);
    }

}
