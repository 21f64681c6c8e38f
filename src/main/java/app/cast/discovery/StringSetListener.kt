package app.cast.discovery

/**
 * A single abstract method, so Kotlin callers can pass a lambda.
 */
internal fun interface StringSetListener {
    fun accept(values: Set<String>)
}
