// Stand-in for the HMS ads SDK's native media view (com.huawei.hms.ads, not served by any registry): stays empty.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent content) {
        this.mediaContent = content;
    }
}
