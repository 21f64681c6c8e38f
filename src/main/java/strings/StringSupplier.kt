/*
 * Declares a single-method interface returning a String, usable as a lambda.
 */
package strings

public fun interface StringSupplier {
    public fun get(): String
}
