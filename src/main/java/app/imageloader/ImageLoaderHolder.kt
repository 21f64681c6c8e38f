/*
 * Holds one process-wide ImageLoaderProvider, which stays null until assigned.
 */
package app.imageloader

object ImageLoaderHolder {
    var imageLoader: ImageLoaderProvider? = null
}
