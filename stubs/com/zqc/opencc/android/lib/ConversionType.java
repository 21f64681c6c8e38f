// Stand-in for the OpenCC Android library's conversion types (no registry serves it).
package com.zqc.opencc.android.lib;

public enum ConversionType {
    /** Simplified to Traditional (Hong Kong). */
    S2HK,
    /** Traditional (Hong Kong) to Simplified. */
    HK2S
}
