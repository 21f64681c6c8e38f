// Stand-in for the GDT ad SDK's app-download confirmation hook (com.qq.e, not served by any registry).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
