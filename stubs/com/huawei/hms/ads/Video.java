// Stand-in for the HMS ads SDK's native-ad video info (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

public interface Video {
    /** Length in milliseconds. */
    long getDuration();
}
