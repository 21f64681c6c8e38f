// Stand-in for the GDT ad SDK's express ad size (com.qq.e, not served by any registry) (dp, or a ViewGroup.LayoutParams constant).
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
