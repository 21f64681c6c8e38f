/*
 * Empty final class with no members or behavior of its own.
 */
package app.async;

public final class PlaceholderF {
}
