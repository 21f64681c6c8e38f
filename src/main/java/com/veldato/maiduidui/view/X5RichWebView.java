package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.veldato.maiduidui.common.view.X5WebView;

import org.json.JSONObject;

/**
 * X5 web view of the article page. Its rich-content calls run the functions of the same names in
 * the loaded page.
 */
public class X5RichWebView extends X5WebView {

    private String showHtml;
    private boolean canLoad;

    public X5RichWebView(Context context) {
        super(context);
    }

    public X5RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5RichWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Images within the scrolled distance of the viewport are loaded by the page. */
    public void lazyLoadImages(int scrollY, int viewPortHeight) {
        callPage("lazyLoadImages(" + scrollY + "," + viewPortHeight + ")");
    }

    public void setShow(String html) {
        this.showHtml = html;
    }

    /** Hands the content set by {@link #setShow(String)} to the page. */
    public void showContent() {
        callPage("showContent(" + JSONObject.quote(showHtml == null ? "" : showHtml) + ")");
    }

    public void initImages() {
        callPage("initImages()");
    }

    public void initVideos() {
        callPage("initVideos()");
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    private void callPage(String script) {
        evaluateJavascript(script, (android.webkit.ValueCallback<String>) null);
    }
}
