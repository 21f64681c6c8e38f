/*
 * Extends the danmu settings panel for the live room: it shows the display area as a row count and
 * tells an optional OnSettingShowListener whenever the panel is shown or hidden. The row count
 * comes from DanmuConfig's companion, and updateDisplayArea lets callers refresh that text on
 * demand.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播间弹幕设置视图
 */
public final class LiveDanmuSettingView extends DanmuSettingView {

    /**
     * 弹幕设置变更监听
     */
    public interface OnSettingShowListener {
        /**
         * 弹幕设置显示或隐藏
         * @param isShow true显示 false隐藏
         */
        void onSettingVisibilityChanged(boolean isShow);
    }


    @Nullable
    public OnSettingShowListener danmuSettingShowListener;

    /**
     * 设置弹幕设置显示隐藏的监听
     * @param listener 监听器
     */
    public final void setDanmuSettingShowListener(@Nullable OnSettingShowListener listener) {
        this.danmuSettingShowListener = listener;
    }

    /**
     * 获取弹幕设置显示隐藏的监听器
     * @return 监听器 未空 代表未设置
     */
    @Nullable
    public final OnSettingShowListener getDanmuSettingShowListener() {
        return this.danmuSettingShowListener;
    }

    /**
     * 构造
     * @param context 上下文
     */
    public LiveDanmuSettingView(@NotNull Context context) {
        super(context);
    }

    /**
     * 构造
     * @param context 上下文
     * @param attrs 属性
     */
    public LiveDanmuSettingView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 样式
     */
    public LiveDanmuSettingView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新显示区域文本（行数）
     */
    @Override
    public void updateAreaText() {
        DanmuConfig.Companion companion = DanmuConfig.Companion;
        // The fallback row gap is cast to int and taken off the view height before DanmuConfig
        // computes how many rows fit for the current danmu type.
        int rowCount = companion.computeRowCount(getDanmuType(), getDanmuViewHeigth() - (int)companion.getFallbackRowGap());
        TextView tvDisplay = getTvDisplay();
        // If the text view is absent, the count is computed but not shown.
        if (tvDisplay != null) {
            tvDisplay.setText("显示区域（" + rowCount + "行）");
        }
    }

    public final void updateDisplayArea() {
        updateAreaText();
    }

    @Override
    public void hide() {
        // The listener is notified after the parent's hide or show has run; it receives false here
        // and true in show.
        super.hide();
        if (this.danmuSettingShowListener != null) {
            this.danmuSettingShowListener.onSettingVisibilityChanged(false);
        }
    }

    @Override
    public void show() {
        super.show();
        if (this.danmuSettingShowListener != null) {
            this.danmuSettingShowListener.onSettingVisibilityChanged(true);
        }
    }
}
