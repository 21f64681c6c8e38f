/*
 * Clickable text span drawn in a fixed colour with no underline. On click it can attach tagData to
 * the widget under a resource tag id, so the listener can read it with getTag. It then hands the
 * widget, link name and index to a LinkClickListener, caches a non-empty URL under the link name,
 * and reports the click to the SensorsData auto-track helper.
 */
package app.common2;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;

import app.util5.StringCache;

public class LinkSpan extends ClickableSpan {

    public int linkColor;
    public String linkName;
    /**
     * This is called without a null check in onClick, so a null listener makes a click throw a
     * NullPointerException.
     */
    public final LinkClickListener clickListener;
    public int linkIndex;
    public Object tagData;
    public String linkUrl;

    public LinkSpan(LinkClickListener listener, int linkColor, String linkName, int index, String linkUrl, Object tagData) {
        this.clickListener = listener;
        this.linkColor = linkColor;
        this.linkName = linkName;
        this.linkIndex = index;
        this.linkUrl = linkUrl;
        this.tagData = tagData;
    }

    public LinkSpan(LinkClickListener listener, int linkColor, String linkName, int index, String linkUrl) {
        this(listener, linkColor, linkName, index, linkUrl,null);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        if(tagData != null){
            // The tag is set before the callback so the listener sees it; when tagData is null,
            // any earlier value under that tag id is left on the widget.
            widget.setTag(R.id.tag_link_clickable_data,tagData);
        }
        clickListener.onLinkClick(widget, linkName, linkIndex);
        // Only links that carry a URL are cached in StringCache under the link name.
        if(!TextUtils.isEmpty(linkUrl)){
            StringCache.getInstance().putCached(linkName, linkUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The colour replaces the link colour set by super.updateDrawState.
        ds.setColor(linkColor);
        ds.setUnderlineText(false); // 去除下划线
        // Any shadow already on the paint is removed, so link text is drawn flat.
        ds.clearShadowLayer();
    }
}
