/*
 * Tests a single string, passed as a category, and answers true or false.
 */
package app.callback;

public interface StringPredicate {
    boolean test(String category);
}
