/*
 * Bundles a typed result object with files keyed by string and a success flag.
 */
package ad.bean

import java.io.File

data class DownStyleResultBean<T>(
    val obj: T,
    val fileMap: Map<String, File>,
    val isSuccess: Boolean
)
