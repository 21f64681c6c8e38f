// Stand-in for the ubimax ad SDK's feed-ad container view (com.ubimax, not served by any registry): a plain FrameLayout.
package com.ubimax.feed.api;

import android.content.Context;
import android.widget.FrameLayout;

public class UMTFeedAdView extends FrameLayout {
    public UMTFeedAdView(Context context) {
        super(context);
    }
}
