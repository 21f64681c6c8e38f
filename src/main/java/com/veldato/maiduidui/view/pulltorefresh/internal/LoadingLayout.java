/*
 * Builds, in code, a row holding a 20 dp icon, an indeterminate progress circle and two lines of
 * text inside a frame. It switches between these as PullToRefreshBase calls pullToRefresh,
 * releaseToRefresh, refreshing and reset. The icon shows only once a drawable is set, the sub text
 * only when it is non-empty, and the refreshing text only once setRefreshingLabel gives one. The
 * container sizes the frame through setHeight and reads getContentSize to decide when a pull has
 * gone far enough.
 */
package com.veldato.maiduidui.view.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;

import ui.refresh.RefreshLabelSetter;

/**
 * 下拉刷新的头部（或上拉加载的底部）：一个图标 / 进度圈和提示文字，按拉动状态切换。
 * 内容贴着可刷新视图的那一侧（头部贴底，底部贴顶）。
 */
public class LoadingLayout extends FrameLayout implements RefreshLabelSetter {

    /**
     * This is the part that must be uncovered for a pull to count; its height is what
     * getContentSize returns.
     */
    private final LinearLayout mInnerLayout;
    private final ImageView mHeaderImage;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);
        final int padding = dp(12);
        mInnerLayout = new LinearLayout(context);
        mInnerLayout.setOrientation(LinearLayout.HORIZONTAL);
        mInnerLayout.setGravity(Gravity.CENTER);
        mInnerLayout.setPadding(padding, padding, padding, padding);

        final int iconSize = dp(20);
        mHeaderImage = new ImageView(context);
        mHeaderImage.setVisibility(View.GONE);
        mInnerLayout.addView(mHeaderImage, new LinearLayout.LayoutParams(iconSize, iconSize));

        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setIndeterminate(true);
        mHeaderProgress.setVisibility(View.GONE);
        mInnerLayout.addView(mHeaderProgress, new LinearLayout.LayoutParams(iconSize, iconSize));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        final int textColor = ContextCompat.getColor(context, R.color.biz_pull_refresh_header_text_color);
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mHeaderText.setTextColor(textColor);
        textLayout.addView(mHeaderText);
        mSubHeaderText = new TextView(context);
        mSubHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mSubHeaderText.setTextColor(textColor);
        mSubHeaderText.setVisibility(View.GONE);
        textLayout.addView(mSubHeaderText);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = dp(8);
        mInnerLayout.addView(textLayout, textLp);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Footer content sits at the top of its frame and header content at the bottom, on the
        // edges facing the list, so they come into view first as the container scrolls.
        lp.gravity = mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM;
        addView(mInnerLayout, lp);

        // The pull and release labels depend on the side; the refreshing label starts null.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            mPullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull);
            mReleaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release);
        } else {
            mPullLabel = context.getString(R.string.pull_to_refresh_pull);
            mReleaseLabel = context.getString(R.string.pull_to_refresh_release);
        }
        // Starts in the resting look, with no progress circle and the pull label shown.
        reset();
    }

    /**
     * Converts dp to pixels for this display and truncates toward zero, so 12 dp at density 1.5
     * gives 18 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Before the view is attached it has no layout params, so the call does nothing.
        if (lp == null) {
            return;
        }
        lp.height = height;
        requestLayout();
    }

    /**
     * 露出多少才算“拉够了”：内容部分的高度。
     */
    public final int getContentSize() {
        // Stays zero until the inner row has been laid out.
        return mInnerLayout.getHeight();
    }

    public final void onPull(float scaleOfLayout) {
        if (mHeaderImage.getVisibility() == View.VISIBLE) {
            // The rotation grows with the fraction uncovered and is capped at half a turn: 0.5
            // gives 90 degrees, 1.5 gives 180.
            mHeaderImage.setRotation(Math.min(scaleOfLayout, 1f) * 180f);
        }
    }

    public final void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
    }

    public final void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
    }

    public final void refreshing() {
        mHeaderImage.setVisibility(View.GONE);
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderText.setText(mRefreshingLabel);
        // With no refreshing label, the text is hidden rather than left blank.
        mHeaderText.setVisibility(TextUtils.isEmpty(mRefreshingLabel) ? View.GONE : View.VISIBLE);
    }

    public final void reset() {
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderImage.setRotation(0f);
        // The icon is shown only when a drawable has been set.
        mHeaderImage.setVisibility(mHeaderImage.getDrawable() != null ? View.VISIBLE : View.GONE);
        mHeaderText.setVisibility(View.VISIBLE);
        mHeaderText.setText(mPullLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        // TextUtils.isEmpty also covers null, so a null label hides the line.
        mSubHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
        // While refreshing, the icon stays hidden, and the new drawable appears at the next reset.
        if (mHeaderProgress.getVisibility() != View.VISIBLE) {
            mHeaderImage.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPullLabel(CharSequence label) {
        // Takes effect the next time the matching state is shown; text already on screen is not
        // changed.
        mPullLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        mRefreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        mReleaseLabel = label;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mHeaderText.setTypeface(tf);
    }
}
