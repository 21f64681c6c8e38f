// Stand-in for the HMS ads SDK's download button (com.huawei.hms.ads, not served by any registry): a plain button.
package com.huawei.hms.ads;

import android.content.Context;
import android.widget.Button;

public class AppDownloadButton extends Button {
    public AppDownloadButton(Context context) {
        super(context);
    }

    /** No app is offered, so there is no status to show. */
    public void refreshAppStatus() {
    }
}
