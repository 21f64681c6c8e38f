// Stand-in for a short-named class of the qumeng ad SDK (com.qumeng.advlib, not served by any registry), as the callers name it: holds the SDK
// and library version names that the loader sets.
package com.qumeng.advlib.common;

public class e_2 {
    public static String b;
    public static String c;
}
