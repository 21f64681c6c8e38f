/*
 * Holds one process-wide list of selected integer types plus a fixed whitelist check; the list is
 * static, so every caller shares it until clearSelected.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

public class SelectedTypes {

    public static List<Integer> selectedTypes = new ArrayList<>();

    public static boolean isKnownType(int type) {

        int[] types = new int[] {1, 2, 3, 4, 5, 8, 6, 7, 9 , 11, 12, 13};

        for (int index = 0; index < types.length; index ++) {

            if (type == types[index]) {
                return true;
            }
        }

        return false;
    }

    public static void clearSelected() {
        selectedTypes.clear();
    }

    public static boolean isSelected(int type) {
        for (Integer selectedType : selectedTypes) {

            if (selectedType.intValue() == type) {

                return true;
            }
        }

        return false;
    }

    public static void addSelected(int type) {
        // No duplicate check: adding a type twice stores it twice, and isSelected still returns
        // true until clearSelected.
        selectedTypes.add(type);
    }
}
