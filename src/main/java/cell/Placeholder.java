/*
 * Declares an empty final class with no fields or methods.
 */
package cell;

public final class Placeholder {}
