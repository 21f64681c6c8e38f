package com.android.cast.dlna.core.diagnostics

import java.io.File

// Matches report entries whose file no longer exists on disk.
internal object ExpiredReportFilter : (Map.Entry<String, File>) -> Boolean {
    override fun invoke(it: Map.Entry<String, File>): Boolean {
        // File.exists also returns false when existence cannot be checked, so such entries match.
        return !it.value.exists()
    }
}
