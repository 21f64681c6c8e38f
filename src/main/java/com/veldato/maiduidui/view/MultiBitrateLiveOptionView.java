/*
 * Shows a panel of live-stream bitrate options built on LiveOptionView: it rebuilds its rows from
 * a list of MddLiveBitrateBean and reports the one the user taps. createContentView supplies the
 * layout, and init then looks up the views inside it. bindData must come after init, because it
 * fills llOptionContainer. Each row carries its bean as a tag; tapping a row reads that tag,
 * passes the bean to the listener and closes the panel. The two config methods switch the root
 * between a 277dp-wide, full-height side panel with the cancel row hidden and a full-width,
 * content-height panel with the cancel row and divider shown.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.live.MddLiveBitrateBean;
import com.veldato.maiduidui.videoplayer.view.LiveOptionView;

import java.util.List;

import app.common.LiveSessionManager;
import app.util5.DisplayUtils;

public class MultiBitrateLiveOptionView extends LiveOptionView {
    public interface OptionSelectListener {
        void onOptionSelected(MddLiveBitrateBean item);
    }

    private LinearLayout llViewRoot;
    private LinearLayout llOptionContainer;

    private OptionSelectListener listener;

    private TextView tvCancel;
    private View line;

    public MultiBitrateLiveOptionView(@NonNull Context context) {
        super(context);
    }

    public MultiBitrateLiveOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiBitrateLiveOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One listener is shared by every row, and click tracking is reported only after the selection
     * has been handled and the panel closed.
     */
    private final View.OnClickListener optionItemClickListener = v -> {
        handleOptionItemClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    /**
     * Each row takes the full width of the container and has a fixed height of 50dp, converted to
     * pixels.
     */
    private MultiBitrateLiveOptionItemView buildItemView() {
        MultiBitrateLiveOptionItemView itemView = new MultiBitrateLiveOptionItemView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(getContext(), 50.0F)
        );
        itemView.setLayoutParams(layoutParams);
        return itemView;
    }

    private void handleOptionItemClick(View v) {
        // bindData writes this tag; a view without it still closes the panel but reports nothing
        // to the listener.
        Object tag = v.getTag(R.id.tag_data);
        if (tag != null) {
            MddLiveBitrateBean item = (MddLiveBitrateBean) tag;
            if (listener != null) {
                listener.onOptionSelected(item);
            }
        }
        close();
    }

    private void initView() {
        line = findViewById(R.id.line);
        llViewRoot = findViewById(R.id.llViewRoot);
        llOptionContainer = findViewById(R.id.llOptionContainer);
        tvCancel = findViewById(R.id.tvCancel);
        // Cancel only closes the panel; the listener is not called.
        tvCancel.setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Existing rows are reused by index, and new rows are built only when the list is longer than
     * the row count; surplus rows are then trimmed. With 3 rows and 2 items, i ends at 2 and the
     * one row at index 2 is removed. An empty list removes every row. data must not be null.
     */
    public void bindData(final List<MddLiveBitrateBean> data) {
        int i;
        for (i = 0; i < data.size(); i++) {
            MultiBitrateLiveOptionItemView itemView;
            if (i < llOptionContainer.getChildCount()) {
                // The cast relies on every child of the container being an item view.
                itemView = (MultiBitrateLiveOptionItemView) llOptionContainer.getChildAt(i);
            } else {
                itemView = buildItemView();
                llOptionContainer.addView(itemView);
            }
            MddLiveBitrateBean item = data.get(i);

            // Whether a row shows as selected comes from the session manager's isRate check on the
            // item's rate type, not from the list.
            boolean isSelect = LiveSessionManager.getInstance().isRate(item.getRateType());
            itemView.bind(isSelect, item);
            itemView.setTag(R.id.tag_data, item);
            itemView.setOnClickListener(optionItemClickListener);
        }

        // 移除多出来的旧选项
        if (i < llOptionContainer.getChildCount()) {
            llOptionContainer.removeViews(i, llOptionContainer.getChildCount() - i);
        }
    }

    @Override
    public void configToLandscapeStyle() {
        super.configToLandscapeStyle();
        ViewGroup.LayoutParams layoutParams = llViewRoot.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = DisplayUtils.dpToPx(getContext(), 277.0F);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        llViewRoot.setLayoutParams(layoutParams);
        tvCancel.setVisibility(GONE);
        line.setVisibility(GONE);
    }

    @Override
    public void configToPortraitStyle() {
        super.configToPortraitStyle();
        ViewGroup.LayoutParams layoutParams = llViewRoot.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        llViewRoot.setLayoutParams(layoutParams);
        line.setVisibility(VISIBLE);
        tvCancel.setVisibility(VISIBLE);
    }

    @Override
    public View createContentView(ViewGroup rootView) {
        // The layout is inflated with attachToRoot false, so the returned view is not added here,
        // and the rootView argument is not used.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_multi_bitrate_live_option_view, this, false);
    }

    @Override
    public void init() {
        super.init();

        initView();
    }

    public OptionSelectListener getListener() {
        return listener;
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }
}
