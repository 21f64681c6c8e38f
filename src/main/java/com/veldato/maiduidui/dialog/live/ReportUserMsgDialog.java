/*
 * A centered popup that shows a user's name and a message, with an underlined report link under
 * them. Callers set the name, content, uuid and listener through the setters before the view is
 * created. bindView looks up the three text views, and onViewCreated fills them, showing null
 * strings as empty, and wires the clicks. Tapping the report link or the name dismisses the popup
 * first, then hands the stored uuid to the matching listener method. The report link is hidden
 * when the stored uuid equals UserSession's uuid. onStart sizes the window to its content, centers
 * it, and removes the dim and background.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.util.UserSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class ReportUserMsgDialog extends BaseCenterDialog {
    /**
     * The text shown in tvName. Null is shown as an empty string.
     */
    @Nullable
    private String mNane;
    @Nullable
    private String mContent;
    /**
     * The uuid handed to both listener callbacks and compared with the session uuid to decide
     * whether the report link is shown.
     */
    @Nullable
    private String mUuid;
    @Nullable
    private AppCompatTextView tvName;
    @Nullable
    private AppCompatTextView tvContent;
    @Nullable
    private AppCompatTextView tvReport;
    /**
     * Optional: both click handlers check it for null before calling it.
     */
    @Nullable
    private ReportActionListener mVieClickListener;

    public interface ReportActionListener {
        /**
         * uuid is whatever setMUuid stored, so it is null if that setter was never called.
         */
        void onReportClicked(@Nullable String uuid);
        void onUserNameClicked(@Nullable String uuid);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_report_user_msg;
    }

    @Override
    public void bindView(@Nullable View view) {
        // A null view leaves all three fields null, and onViewCreated then skips every
        // view-related step.
        tvName = view != null ? view.findViewById(R.id.tvName) : null;
        tvContent = view != null ? view.findViewById(R.id.tvContent) : null;
        tvReport = view != null ? view.findViewById(R.id.tvReport) : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // The window is sized to its content, centered, made transparent, and given a dim
            // amount of 0.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvName = this.tvName;
        if (tvName != null) {
            String mNane = this.mNane;
            if (mNane == null) {
                mNane = "";
            }
            tvName.setText(mNane);
        }

        TextView tvContent = this.tvContent;
        if (tvContent != null) {
            String mContent = this.mContent;
            if (mContent == null) {
                mContent = "";
            }
            tvContent.setText(mContent);
        }

        TextView tvReport = this.tvReport;
        Paint paint = tvReport != null ? tvReport.getPaint() : null;

        if (paint != null) {
            // setFlags replaces all paint flags with the underline flag alone, which also drops
            // anti-aliasing. The step below turns anti-aliasing back on.
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        TextView tvReport1 = this.tvReport;
        Paint paint2 = tvReport1 != null ? tvReport1.getPaint() : null;
        if (paint2 != null) {
            paint2.setAntiAlias(true);
        }

        if (tvReport1 != null) {
            tvReport1.setOnClickListener(view1 -> {
                ReportUserMsgDialog dialog = ReportUserMsgDialog.this;
                // Dismisses before calling the listener, so the callback runs after the popup has
                // been asked to close.
                dialog.dismiss();
                ReportUserMsgDialog.ReportActionListener listener = dialog.mVieClickListener;
                if (listener != null) {
                    listener.onReportClicked(dialog.mUuid);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }

        TextView tvName1 = this.tvName;
        if (tvName1 != null) {
            tvName1.setOnClickListener(view1 -> {
                ReportUserMsgDialog dialog = ReportUserMsgDialog.this;
                dialog.dismiss();
                ReportUserMsgDialog.ReportActionListener listener = dialog.mVieClickListener;
                if (listener != null) {
                    listener.onUserNameClicked(dialog.mUuid);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }
        String userEncryUuidget = UserSession.getUuid();
        // Objects.equals is also true when both are null. With no uuid set and no session uuid,
        // the report link is hidden as well.
        if (Objects.equals(userEncryUuidget, mUuid)) {
            View tvReport3 = this.tvReport;
            if (tvReport3 != null) {
                tvReport3.setVisibility(View.GONE);
            }
        } else {
            View tvReport4 = this.tvReport;
            if (tvReport4 != null) {
                tvReport4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    public final String getMNane() {
        return this.mNane;
    }

    public final void setMNane(@Nullable String str) {
        this.mNane = str;
    }

    @Nullable
    public final String getMContent() {
        return this.mContent;
    }

    public final void setMContent(@Nullable String str) {
        this.mContent = str;
    }

    @Nullable
    public final String getMUuid() {
        return this.mUuid;
    }

    public final void setMUuid(@Nullable String str) {
        this.mUuid = str;
    }

    @Nullable
    public final AppCompatTextView getTvName() {
        return this.tvName;
    }

    public final void setTvName(@Nullable AppCompatTextView appCompatTextView) {
        this.tvName = appCompatTextView;
    }

    @Nullable
    public final AppCompatTextView getTvContent() {
        return this.tvContent;
    }

    public final void setTvContent(@Nullable AppCompatTextView appCompatTextView) {
        this.tvContent = appCompatTextView;
    }

    @Nullable
    public final AppCompatTextView getTvReport() {
        return this.tvReport;
    }

    public final void setTvReport(@Nullable AppCompatTextView appCompatTextView) {
        this.tvReport = appCompatTextView;
    }

    @Nullable
    public final ReportActionListener getMVieClickListener() {
        return this.mVieClickListener;
    }

    public final void setMVieClickListener(@Nullable ReportActionListener reportActionListener) {
        this.mVieClickListener = reportActionListener;
    }
}
