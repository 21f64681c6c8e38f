package com.android.cast.dlna.core.diagnostics

// Formats a byte as two lowercase hex digits.
internal object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(it: Byte): CharSequence {
        // Masking with 0xff stops negative bytes from sign-extending; e.g. -1 gives "ff", not
        // "ffffffff".
        return "%02x".format(it.toInt() and 0xff)
    }
}
