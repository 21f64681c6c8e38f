/*
 * Shows a bottom panel where the viewer picks a live video quality or turns on automatic quality.
 * updateStyle fills the option views already in the layout from QualityUtils' quality list and
 * tags each view with its Quality, and onClick reads that tag back. The auto checkbox writes its
 * value to LiveQualityChecker and restyles the options. While the view exists, the dialog is
 * registered on the event bus, and each QualityChangedEvent redraws the options.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.videoplayer.bean.Quality;
import com.veldato.maiduidui.videoplayer.bean.QualityUtils;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.toast.ToastUtils;

import app.live.stats.LiveReporter;

import event.QualityChangedEvent;

import app.common.LiveQualityChecker;
import app.common.LiveSessionManager;

public class LiveAdjustSharpnessDialog extends BaseBottomDialog implements View.OnClickListener {
    private QMUILinearLayout vContainer;
    private ViewGroup layoutDefinition;
    private CheckBox cbAuto;
    private LiveAdjustSharpnessDialog.QualityChangeListener mOnQualityChangeListener;

    @Override
    public void bindView(View v) {
        vContainer = v.findViewById(R.id.contanier);
        layoutDefinition = v.findViewById(R.id.layout_definition);
        cbAuto = v.findViewById(R.id.cb_auto);

        vContainer.setRadiusAndShadow(DisplayUtils.dpToPx(getContext(), 8),
                3, 0, 0);

        cbAuto.setChecked(LiveQualityChecker.getInstance().isAutoSettingEnabled());
        // Turning auto on or off saves the setting at once and redraws, so options other than the
        // current one are dimmed while auto is on.
        cbAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LiveQualityChecker.getInstance().setAutoSettingEnabled(isChecked);
            updateStyle();
            LiveReporter.reportClearAutoClick(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutDefinition.getLayoutParams();
        // The option row sits lower (58dp rather than 33dp) when LiveSessionManager reports a
        // public show.
        lp.topMargin = DisplayUtils.dpToPxCompat(getContext(),
                LiveSessionManager.getInstance().isPublicShow() ? 58f : 33f);
        layoutDefinition.setLayoutParams(lp);

        updateStyle();
        // Registration comes after the views are bound, because the event handler restyles them;
        // it is undone in onDestroyView.
        EventBusHelper.register(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_adjust_sharpness;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only option views get this listener, and updateStyle tags each one with a Quality, so in
        // practice the toast branch runs when auto mode is on.
        if (v.getTag() instanceof Quality && !cbAuto.isChecked()) {

            Quality quality = (Quality) v.getTag();
            // Quality is compared by its getQuality value, not by object identity, so picking the
            // current quality closes nothing and notifies nobody.
            if (QualityUtils.getInstance().getCurrentQuality().getQuality() == quality.getQuality()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            LiveReporter.reportClearChooseClick(quality.getIndex());

            // The dialog closes before the listener hears of the new quality.
            dismiss();
            if (mOnQualityChangeListener != null) {
                mOnQualityChangeListener.onQualityChanged(quality);
            }
        } else {
            ToastUtils.showShortMessage(getActivity(), "你已选择自动调整清晰度，无法手动调整");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQualityEvent(QualityChangedEvent event) {
        updateStyle();
    }

    public void setOnQualityChangeListener(LiveAdjustSharpnessDialog.QualityChangeListener onQualityChangeListener) {
        this.mOnQualityChangeListener = onQualityChangeListener;
    }

    public void updateStyle() {
        // The number of child views limits how many options can show: with 4 children and 3
        // qualities the fourth child is hidden, and with 5 qualities only the first 4 appear.
        int count = layoutDefinition.getChildCount();
        List<Quality> qualities = QualityUtils.getInstance().getQualities();
        Quality currentQuality = QualityUtils.getInstance().getCurrentQuality();

        // A null list counts as empty, which hides every option.
        int num = qualities == null ? 0 : qualities.size();
        for (int i = 0; i < count; i++) {
            // Every child of the option row must be a TextView.
            TextView tvDefinition = (TextView) layoutDefinition.getChildAt(i);
            if (i < num) {
                tvDefinition.setVisibility(View.VISIBLE);

                Quality quality = qualities.get(i);
                tvDefinition.setText(quality.getName());
                tvDefinition.setTag(quality);

                // When at least one quality exists, getCurrentQuality must not return null,
                // because it is read here for each visible option.
                if (quality.getQuality() == currentQuality.getQuality()) {
                    tvDefinition.setTextColor(Color.parseColor("#FFD45E"));
                    DrawableUtils.applyBackground(tvDefinition,
                            DrawableUtils.strokedRoundedColored(getContext(), Color.parseColor("#19F8E71C"),
                                    Color.parseColor("#FFD45F"), 1.0f, 6));
                } else {
                    // A 0x7F alpha makes options other than the current one look half transparent
                    // while auto mode blocks manual selection.
                    tvDefinition.setTextColor(Color.parseColor(cbAuto.isChecked() ? "#7FF5F6F7" : "#F5F6F7"));
                    DrawableUtils.applyBackground(tvDefinition,
                            DrawableUtils.strokedRoundedSolid(getContext(), Color.parseColor("#19FFFFFF"),
                                    0, 6));
                }

                // The listener is set again on each redraw; views hidden later keep their old
                // listener and tag.
                tvDefinition.setOnClickListener(this);
            } else {
                tvDefinition.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is called with the chosen Quality only after a manual pick that differs from the
     * current quality.
     */
    public interface QualityChangeListener {
        void onQualityChanged(Quality quality);
    }
}
