/*
 * Declares an empty final class with no fields or methods, which cannot be subclassed.
 */
package app.common;

public final class Placeholder {

}
