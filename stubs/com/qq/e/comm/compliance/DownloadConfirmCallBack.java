// Stand-in for the GDT ad SDK's answer to an app-download confirmation (com.qq.e, not served by any registry).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
