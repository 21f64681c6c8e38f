/*
 * Wraps a no-argument callback as a clickable text span that draws its text in a fixed color, with
 * or without underline and with any shadow cleared. A tap runs the callback first and then reports
 * the tapped view to the analytics auto-track helper, so a callback that throws skips the tracking
 * call.
 */
package app.util5;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClickBlockSpan extends ClickableSpan {

    public final int textColor;

    public final boolean underline;

    @NotNull
    public final Function0<Unit> clickBlock;


    @Override
    @SensorsDataInstrumented
    public void onClick(@NotNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        this.clickBlock.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);

    }


    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // The base call applies the paint's link color and underline first, and the two setters
        // after it override both.
        super.updateDrawState(ds);
        ds.setColor(this.textColor);
        ds.setUnderlineText(this.underline);
        ds.clearShadowLayer();
    }


    public ClickBlockSpan(@ColorInt int textColor, boolean underline, @NotNull Function0<Unit> clickBlock) {
        super();
        Intrinsics.checkNotNullParameter(clickBlock, "clickBlock");

        this.textColor = textColor;
        this.underline = underline;
        this.clickBlock = clickBlock;
    }

    // 默认参数构造：mask 第2位为1时 underline 取 false
    public ClickBlockSpan(int textColor, boolean underline, Function0 clickBlock, int mask, DefaultConstructorMarker marker) {
        // The marker argument is not used.
        this(textColor, (mask & 2) != 0 ? false : underline, clickBlock);
    }

}
