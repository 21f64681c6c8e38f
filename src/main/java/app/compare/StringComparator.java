/*
 * Single-method contract that compares two strings and returns an int result.
 */
package app.compare;

public interface StringComparator {
    int compareStrings(String first, String second);
}
