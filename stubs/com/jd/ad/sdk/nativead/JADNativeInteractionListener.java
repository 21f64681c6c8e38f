// Stand-in for the JD ad SDK's native interaction listener (com.jd.ad.sdk, not served by any registry).
package com.jd.ad.sdk.nativead;

import android.view.View;

public interface JADNativeInteractionListener {
    void onExposure();

    void onClick(View view);

    void onClose(View view);
}
