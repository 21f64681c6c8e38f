// Stand-in for a short-named class of the qumeng ad SDK (com.qumeng.advlib, not served by any registry), as the callers name it: the class
// lookup of the remote library. No remote library is loaded, so a class stands for itself.
package com.qumeng.advlib.common;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 c() {
        return INSTANCE;
    }

    public Class<?> b(Class<?> type) {
        return type;
    }
}
