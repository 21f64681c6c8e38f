/*
 * toDiagnostics fills an ordered map and wraps it, with the original exception, in a snapshot. The
 * map starts with xmlType, then each caller context entry, then the body length and hash, the
 * exception name, and the line and column. Caller entries pass through addContextEntry. That
 * helper either hashes the value or runs it through redact, escapeControlChars and truncate, in
 * that order. Both cause-chain walkers track visited throwables by identity, so a cyclic chain
 * still ends.
 */
package com.android.cast.dlna.core

import app.diagnostics.XmlDiagnosticSnapshot
import org.vellerio.diagnostics.XmlParseFailure
import org.xml.sax.SAXParseException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.IdentityHashMap
import java.util.Locale

/**
 * Formats XML parse diagnostics for logging.
 *
 * The full XML body is not emitted; only its length and SHA-256 hash are. Context values are kept
 * after redaction, control-character escaping and length truncation. Values of sensitive keys are
 * not emitted directly; they are replaced by a SHA-256 hash so failures can be compared without
 * exposing URLs, identifiers, addresses, or endpoint names.
 */
class XmlParseDiagnosticFormatter {
    companion object {
        /**
         * The cap includes the marker, so a truncated value is exactly this long.
         */
        private const val MAX_VALUE_LENGTH = 1024
        private const val TRUNCATION_MARKER = "...<truncated>..."
        private const val HEX_DIGITS = "0123456789abcdef"
        /**
         * Keys are matched by substring after lowercasing, so "deviceUrl" or "UDN" also count as
         * sensitive.
         */
        private val SENSITIVE_KEYS = listOf(
            "url",
            "uri",
            "devicekey",
            "udn",
            "subscriptionid",
            "ssid",
            "bssid",
            "ipaddress",
            "hostname",
            "friendlyname",
            "filename",
            "filepath",
        )
        /**
         * Replaces the user-info before '@' in http, https or rtsp URLs and keeps the scheme.
         */
        private val URL_USERINFO_PATTERN = Regex("(?i)\\b((?:https?|rtsp)://)[^/@\\s<>'\\\"]+@")
        /**
         * Group 1 keeps scheme, host and path; everything from '?' up to whitespace, a quote or an
         * angle bracket is replaced.
         */
        private val URL_QUERY_PATTERN = Regex("(?i)\\b((?:https?|rtsp)://[^\\s<>'\\\"?]+)\\?[^\\s<>'\\\"]+")
        /**
         * The \2 backreference makes the closing tag repeat the opening name, and (?s) lets the
         * lazy body span lines.
         */
        private val XML_SECRET_TAG_PATTERN = Regex(
            "(?is)(<\\s*((?:access[_-]?token|refresh[_-]?token|token|password|passwd|secret|api[_-]?key|authorization|auth))\\b[^>]*>).*?(</\\s*\\2\\s*>)",
        )
        /**
         * Only quoted values match: token="abc" becomes token="<redacted>", closed by the same
         * quote it opened with.
         */
        private val KEY_VALUE_SECRET_PATTERN = Regex(
            "(?i)(\\b(?:access[_-]?token|refresh[_-]?token|token|password|passwd|secret|api[_-]?key|authorization|auth)\\s*=\\s*)(['\\\"]).*?\\2",
        )
    }

    fun toDiagnostics(failure: XmlParseFailure): XmlDiagnosticSnapshot {
        val xml = failure.xml.orEmpty()
        // A SAXParseException anywhere in the chain is preferred; otherwise the deepest cause
        // supplies the exception name.
        val parseError = failure.exception.findSaxParseException() ?: failure.exception.getRootCause()
        // Only a SAXParseException has a position, so other errors report line and column -1.
        val root = parseError?.let {
            when (it) {
                is SAXParseException -> it
                else -> null
            }
        }
        // Insertion order is kept, and the computed fields are written last, so they overwrite any
        // caller entry with the same key.
        val context = linkedMapOf<String, String>()
        context["xmlType"] = failure.xmlType
        failure.context.forEach { (key, value) ->
            addContextEntry(context, key, value)
        }
        context["xmlLength"] = xml.length.toString()
        context["xmlHash"] = xml.sha256Hex()
        context["exception"] = parseError?.javaClass?.simpleName ?: "Unknown"
        context["line"] = (root?.lineNumber ?: -1).toString()
        context["column"] = (root?.columnNumber ?: -1).toString()

        return XmlDiagnosticSnapshot(context, failure.exception)
    }

    private fun addContextEntry(context: MutableMap<String, String>, key: String, value: String) {
        // A key like "url" is stored as "urlHash", and the raw key is left out.
        if (key.isSensitiveKey()) {
            context["${key}Hash"] = value.sha256Hex()
        } else {
            // Redaction sees the raw text before escaping changes it, and truncation runs last so
            // the cap applies to the final value.
            context[key] = value.redact()
                .escapeControlChars()
                .truncate(MAX_VALUE_LENGTH)
        }
    }

    private fun String.isSensitiveKey(): Boolean {
        // Locale.ROOT keeps the match independent of the device language.
        val normalized = lowercase(Locale.ROOT)
        return SENSITIVE_KEYS.any { normalized.contains(it) }
    }

    private fun String.redact(): String =
        replace(URL_QUERY_PATTERN) { match -> "${match.groupValues[1]}?<redacted>" }
            .replace(URL_USERINFO_PATTERN) { match -> "${match.groupValues[1]}<redacted>@" }
            .replace(XML_SECRET_TAG_PATTERN) { match ->
                "${match.groupValues[1]}<redacted>${match.groupValues[3]}"
            }
            .replace(KEY_VALUE_SECRET_PATTERN) { match ->
                "${match.groupValues[1]}${match.groupValues[2]}<redacted>${match.groupValues[2]}"
            }

    // Keeps the start and end of an overlong value, joined by the truncation marker.
    private fun String.truncate(maxLength: Int): String {
        if (length <= maxLength) return this
        // Too small for the marker, so only the head is kept.
        if (maxLength <= TRUNCATION_MARKER.length) return take(maxLength)
        val remaining = maxLength - TRUNCATION_MARKER.length
        // With 1024 and the 17-character marker: 1007 remain, giving a 503-character head and a
        // 504-character tail.
        val head = remaining / 2
        val tail = remaining - head
        return take(head) + TRUNCATION_MARKER + takeLast(tail)
    }

    // The visited set stops the walk on cyclic cause chains.
    private fun Throwable?.getRootCause(): Throwable? {
        var current = this ?: return null
        val visited = IdentityHashMap<Throwable, Boolean>()
        // put returns null only on a first visit, so the walk stops at a cause-less or repeated
        // throwable and returns it.
        while (visited.put(current, true) == null && current.cause != null) {
            current = current.cause!!
        }
        return current
    }

    private fun Throwable?.findSaxParseException(): SAXParseException? {
        var current = this
        val visited = IdentityHashMap<Throwable, Boolean>()
        // Returns the SAXParseException nearest the outer exception, or null if the chain has
        // none.
        while (current != null && visited.put(current, true) == null) {
            if (current is SAXParseException) return current
            current = current.cause
        }
        return null
    }

    private fun String.escapeControlChars(): String {
        val result = StringBuilder(length)
        for (char in this) {
            when {
                char == '\n' -> result.append("\\n")
                char == '\r' -> result.append("\\r")
                char == '\t' -> result.append("\\t")
                char.code < 0x20 || char.code in 0x7F..0x9F -> {
                    result.append("\\u")
                        .append(char.code.toString(16).uppercase(Locale.ROOT).padStart(4, '0'))
                }

                else -> result.append(char)
            }
        }
        return result.toString()
    }

    private fun String.sha256Hex(): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(toByteArray(StandardCharsets.UTF_8))
        // SHA-256 gives 32 bytes, so the result is 64 lowercase hex characters.
        val hex = CharArray(bytes.size * 2)
        bytes.forEachIndexed { index, byte ->
            val value = byte.toInt() and 0xFF
            hex[index * 2] = HEX_DIGITS[value ushr 4]
            hex[index * 2 + 1] = HEX_DIGITS[value and 0x0F]
        }
        return String(hex)
    }
}
