// Stand-in for the Youzan mall SDK (no registry serves it): the mall pages show in the served X5
// web view; the Youzan account service is not reached. The mall's web view: the served X5 WebView
// (a system WebView underneath when no X5 core is installed). Subscribed page events are kept;
// with no Youzan page script bridge here, none is raised.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

import java.util.LinkedHashMap;
import java.util.Map;

public class YouzanBrowser extends WebView {
    private final Map<String, Event> events = new LinkedHashMap<>();
    private boolean needLoading;
    private int loadingImage;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void needLoading(boolean needLoading) {
        this.needLoading = needLoading;
    }

    public void setLoadingImage(int resId) {
        this.loadingImage = resId;
    }

    /** Keeps the event under its name; a later event of the same name replaces it. */
    public void subscribe(Event event) {
        if (event != null) {
            events.put(event.subscribe(), event);
        }
    }

    /** Puts the sign-in cookie into the web view. */
    public void sync(YouzanToken token) {
        YouzanSDK.syncToken(token);
    }

    /** Goes one page back in this view's history; false when there is no page to go back to. */
    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    /** A file chooser result; no chooser of this view is pending, so it is not taken. */
    public boolean receiveFile(int requestCode, Intent data) {
        return false;
    }
}
