/*
 * Callback receiving a set of strings; as a fun interface, a lambda can implement it.
 */
package app.cast.discovery

fun interface StringSetListener {
    fun accept(values: Set<String>)
}
