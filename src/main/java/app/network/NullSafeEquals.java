/*
 * Compares two references, treating two nulls as equal and null against non-null as unequal, and
 * otherwise defers to a.equals(b).
 */
package app.network;

public class NullSafeEquals {
    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == null) {
            if (b == null) {
                return true;
            } else {
                return false;
            }
        } else {
            if (b == null) {
                return false;
            } else {
                return a.equals(b);
            }
        }
    }
}
