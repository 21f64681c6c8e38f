/*
 * Holds one settable, nullable, process-wide ImageUrlResolver; it stays null until assigned.
 */
package imageprocess

object ImageUrlResolverHolder {
    var resolver: ImageUrlResolver? = null
}
