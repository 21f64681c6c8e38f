/*
 * Turns a discovery failure into a log message, a key-value detail map and a signature string.
 * Only a ValidationException with at least one error adds details; any other exception gives the
 * bare message and an empty map.
 */
package com.android.cast.dlna.dmc

import org.jupnp.model.ValidationException

internal object DiscoveryFailureFormatter {
    fun buildMessage(deviceInfo: String, throwable: Exception?): String {
        val message = "remote discovery failed: $deviceInfo"
        if (throwable !is ValidationException) return message

        // A null error list counts as empty, so the plain message is returned.
        val errors = throwable.errors.orEmpty()
        if (errors.isEmpty()) return message

        // For example, one error with no property name and the message "bad" becomes
        // "unknown=bad".
        val details = errors.joinToString(separator = "; ") { error ->
            "${error.propertyName ?: "unknown"}=${error.message}"
        }
        return "$message | validationErrors: $details"
    }

    fun buildFailureDetails(throwable: Exception?): Map<String, String> {
        if (throwable !is ValidationException) {
            return emptyMap()
        }

        val errors = throwable.errors.orEmpty()
        if (errors.isEmpty()) {
            return emptyMap()
        }

        val properties = errors.map { it.propertyName ?: "unknown" }
        // The list is never empty at this point, so this is the first error's property, or
        // "unknown" when that property has no name.
        val primaryProperty = properties.firstOrNull().orEmpty()
        return linkedMapOf<String, String>().apply {
            put("validationErrorCount", errors.size.toString())
            put("validationErrorProperties", properties.joinToString(","))
            if (primaryProperty.isNotEmpty()) {
                put("validationErrorPrimaryProperty", primaryProperty)
            }
        }
    }

    /**
     * A ValidationException with no errors falls back to its own message. Any other exception is
     * keyed by class name and message, and a null throwable gives "null:null".
     */
    fun signature(throwable: Exception?): String = if (throwable is ValidationException) {
        throwable.errors.orEmpty().joinToString(separator = "|") { error ->
            "${error.clazz.simpleName}:${error.propertyName}:${error.message}"
        }.ifBlank { throwable.message.orEmpty() }
    } else {
        "${throwable?.javaClass?.name}:${throwable?.message}"
    }
}
