/*
 * Tests either a single string or a pair of strings for a match, answering with a boolean.
 */
package app.callback2;

public interface StringMatcher {
    boolean matches(String value);

    boolean matchesPair(String first, String second);
}
