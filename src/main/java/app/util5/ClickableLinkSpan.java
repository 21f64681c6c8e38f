/*
 * Styles a span of text in one color with no underline or shadow. On a tap it hands the span's url
 * and position to a listener. It can also attach a tag to the tapped view and cache the url
 * against a tracking id before reporting the click to the analytics helper.
 */
package app.util5;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;

/* 需要添加点击事件，没有下划线
 * */
public class ClickableLinkSpan extends ClickableSpan {
    public int color;
    public final ViewEventListener listener;
    public String url;
    public int position;
    public String trackId;

    public Object tag;

    public ClickableLinkSpan(ViewEventListener listener, int color, String url, int position, String trackId) {
        this(listener, color, url, position, trackId, null);
    }

    public ClickableLinkSpan(ViewEventListener listener, int color, String url, int position, String trackId, Object tag) {
        this.listener = listener;
        this.color = color;
        this.url = url;
        this.position = position;
        this.trackId = trackId;
        this.tag = tag;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        // The tag is put on the widget before the listener runs, so the listener can read it back
        // by that resource id. A null tag leaves any earlier tag on the widget as it was.
        if (tag != null) {
            widget.setTag(R.id.tag_link_clickable_data, tag);
        }
        listener.onViewEvent(widget, url, position);
        // The url-to-trackId entry is cached only when a tracking id is present.
        if (!TextUtils.isEmpty(trackId)) {
            StringCache.getInstance().putCached(url, trackId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
