// Stand-in for the GDT ad SDK's express ad view (com.qq.e, not served by any registry). The stand-in never loads one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {
    /** The ad's text, as the view is bound to it. */
    public interface BoundData {
        String getTitle();

        String getDesc();
    }

    public NativeExpressADView(Context context) {
        super(context);
    }

    public abstract int getECPM();

    public abstract BoundData getBoundData();
}
