package app.diagnostics

import com.android.cast.dlna.core.Logger

/**
 * Creates a tag-scoped logger.
 */

fun createLogger(tag: String): Logger = Logger.c(tag)
