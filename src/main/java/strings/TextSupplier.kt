package strings

/**
 * Declares a single-method interface returning a String, so a lambda can implement it.
 */
public fun interface TextSupplier {
    public fun get(): String
}
