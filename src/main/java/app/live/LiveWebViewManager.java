/*
 * Opens a URL in a live-room web view bottom dialog and tears it down again, holding at most one
 * dialog reference. The JS data listener and the dialog listener are stored through the setters
 * and handed to each new dialog when it is shown.
 */
package app.live;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.dialog.live.LiveRoomWebViewDialog;

public class LiveWebViewManager {

    public BaseActivity activity;
    public LiveRoomWebViewDialog webViewDialog;
    public JsBridge.GetAppInnerDataListener appDataListener;
    public BaseBottomDialog.OnDialogListener dialogListener;

    public LiveWebViewManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh dialog on every call and replaces the stored one; the listeners are copied at
     * this point, so setters called afterwards do not reach a dialog that is already shown.
     */
    public void showWebView(int heightRatio, String url) {
        webViewDialog = new LiveRoomWebViewDialog();
        webViewDialog.setTitle("");
        webViewDialog.setUrl(url);
        webViewDialog.setHalfWindowHeightRatio(heightRatio);
        webViewDialog.show(activity.getSupportFragmentManager());
        webViewDialog.setGetAppInnerDataListener(appDataListener);
        webViewDialog.setOnDialogListener(dialogListener);
    }

    /**
     * Clearing the reference after destroying the WebView makes isWebViewShowing return false and
     * turns a second call into a no-op.
     */
    public void dismissWebView() {
        if (webViewDialog != null) {
            webViewDialog.dismiss();
            webViewDialog.destroyWebView();
            webViewDialog = null;
        }
    }

    public boolean isWebViewShowing() {
        return webViewDialog != null && webViewDialog.isVisible();
    }

    public void setAppDataListener(JsBridge.GetAppInnerDataListener listener) {
        this.appDataListener = listener;
    }

    public void setOnDialogListener(BaseBottomDialog.OnDialogListener listener) {
        this.dialogListener = listener;
    }
}
