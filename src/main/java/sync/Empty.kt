/*
 * Holds a single value, locked, and prints it in toString.
 */
package sync

class Empty(@JvmField val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}
