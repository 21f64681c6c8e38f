/*
 * Base for string comparators that also report whether they are enabled and their priority.
 */
package app.compare;

public abstract class AbstractComparator {
    public abstract boolean isEnabled();

    public abstract int getPriority();

    public abstract int compareStrings(String first, String second);
}
