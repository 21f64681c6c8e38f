// Stand-in for the HMS ads SDK's ad image (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

import android.net.Uri;

public interface Image {
    Uri getUri();

    int getWidth();

    int getHeight();
}
