/*
 * Inflates a top bar that holds back and teach buttons and a tip bubble, and forwards button
 * clicks to optional Kotlin function listeners supplied by the host. The shorter constructors
 * delegate to the three-argument one, which inflates the layout, looks up the child views, gives
 * the bubble a dark rounded background and then wires the clicks. On each click, the matching
 * listener runs if one is set, and the click is then passed to Sensors Data auto-tracking.
 */
package com.veldato.maiduidui.view.cantonesetalk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import cantonese.ClickUtil;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * 粤语会话Top Bar
 *
 */
public final class CantoneseTalkTopBarView extends FrameLayout {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView teachButton;

    @NonNull
    public final TextView tipBubble;

    /**
     * When this is null, a tap on the back button does nothing except get tracked.
     */
    @Nullable
    public Function0<Unit> onBackClickListener;

    @Nullable
    public Function0<Unit> onTeachClickListener;

    @SensorsDataInstrumented
    public static void handleBackClick(@NonNull CantoneseTalkTopBarView view, @NonNull View v) {
        // The listener field is read at click time, so a listener set after construction still
        // takes effect without the button being wired again.
        Function0<Unit> listener = view.onBackClickListener;
        if (listener != null) {
            listener.invoke();
        }
        // Runs after the listener and runs whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void handleTeachClick(@NonNull CantoneseTalkTopBarView view, @NonNull View v) {
        Function0<Unit> listener = view.onTeachClickListener;
        if (listener != null) {
            listener.invoke();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setupClickListeners() {
        // The lambdas capture this view, and the static handlers look up the current listener on
        // each click.
        backButton.setOnClickListener(v -> handleBackClick(this, v));
        teachButton.setOnClickListener(v -> handleTeachClick(this, v));
    }

    public CantoneseTalkTopBarView(@NonNull Context context) {
        // For views created in code; there are no XML attributes.
        this(context, null);
    }

    public CantoneseTalkTopBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CantoneseTalkTopBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot true adds the layout's children directly to this FrameLayout. The
        // findViewById calls below rely on that, so this step has to come first.
        LayoutInflater.from(context).inflate(
                R.layout.view_cantonese_talk_top_bar, 
                this, 
                true
        );
        backButton = findViewById(R.id.btn_back);
        teachButton = findViewById(R.id.btn_teach_action);
        tipBubble = findViewById(R.id.tv_tip_bubble);

        // A ClickUtil built with this colour and 24.0f becomes the bubble's background, and its
        // corner radius is then set to 10.
        ClickUtil background = new ClickUtil(Color.parseColor("#1D212A"), 24.0f);
        background.setCornerRadius(10.0f);
        tipBubble.setBackground(background);

        // Has to run after backButton and teachButton are assigned, because it calls
        // setOnClickListener on both.
        setupClickListeners();
    }

    public @Nullable Function0<Unit> getOnBackClickListener() {
        return onBackClickListener;
    }

    public @Nullable Function0<Unit> getOnTeachClickListener() {
        return onTeachClickListener;
    }

    public void setOnBackClickListener(@Nullable Function0<Unit> listener) {
        this.onBackClickListener = listener;
    }

    public void setOnTeachClickListener(@Nullable Function0<Unit> listener) {
        this.onTeachClickListener = listener;
    }

    public void setTipVisible(boolean visible) {

    }

    @kotlin.Deprecated(message="需求废弃")
    public void setTipBubble(@Nullable String text) {

    }
}
