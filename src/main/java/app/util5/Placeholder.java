/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.util5;

public class Placeholder {
}
