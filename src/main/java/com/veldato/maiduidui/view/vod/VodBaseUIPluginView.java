/*
 * Abstract FrameLayout base that holds the state shared by VOD plugin views: the bound plugin
 * model, one Listener, an ImageUrlResolver, left and right margins, the close-countdown values,
 * and the user-close and pause flags. Subclasses supply onShow, onHide, onDismiss and
 * getUntilCloseTimePrecent, and report option clicks, plugin clicks and closes through the
 * Listener. reset drops the model, listener and resolver and puts startCloseProcess back to 100,
 * while userClickClose, pausePlugin and the margins keep their values. matchesPluginUuid only
 * matches while the view is visible, so a hidden view is never found by uuid.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.veldato.maiduidui.libs.repository.model.VodPlayPluginModel;
import com.veldato.maiduidui.libs.repository.model.VodPlayVotePluginOptionModel;

import app.common.ImageUrlResolver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 云点播插件UI基类
 */
public abstract class VodBaseUIPluginView extends FrameLayout {
    public VodPlayPluginModel pluginModel;
    public boolean userClickClose;
    public ImageUrlResolver pluginCacheUtil;
    /**
     * Evaluates to 10000, and is read back only through getCLOSE_PLUGIN_DURATION in this class.
     */
    public final long closePluginDuration = 10 * 1000;//关闭插件时长
    /**
     * Starts at 100 and reset puts it back to 100; setStartCloseProcess can change it in between.
     */
    public int startCloseProcess = 100;//开始倒计时时的百分比
    public Listener listener;
    public int vodMarginLeft = 0;//云点播左边距离
    public int vodMarginRight = 0;//云点播右边距离
    public boolean pausePlugin;//是否点播暂停了插件刷新逻辑

    public VodBaseUIPluginView(@NotNull Context context) {
        this(context, null);
    }

    public VodBaseUIPluginView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重置插件状态
     */
    public void reset() {
        pluginModel = null;
        listener = null;
        pluginCacheUtil = null;
        startCloseProcess = 100;
    }

    /**
     * 绑定插件
     *
     * @param model 插件
     */
    public void bindModel(@NotNull VodPlayPluginModel model) {
        // Not final, unlike setPluginModel, so subclasses can override binding; here it only
        // stores the model in the same field that setPluginModel writes.
        this.pluginModel = model;
    }

    /**
     * Returns the same flag as isPausePlugin.
     */
    public final boolean isPaused() {
        return pausePlugin;
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onDismiss();

    /**
     * @return 距离插件显示结束后 剩余百分之多少的显示时间
     */
    public abstract int getUntilCloseTimePrecent();

    /**
     * 插件是否显示
     */
    public final boolean isVisibleToUser() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 是否是用户主动关闭的插件
     */
    public final boolean isUserClickClose() {
        return userClickClose;
    }

    /**
     * The view holds at most one listener at a time; setListener replaces it and reset clears it.
     */
    public interface Listener {//VodBaseUIPluginView 插件UI回调

        void onOptionClick(@NotNull VodBaseUIPluginView pluginUIView, @NotNull VodPlayPluginModel pluginModel,
                           @NotNull VodPlayVotePluginOptionModel option);

        void onPluginClick(@NotNull VodBaseUIPluginView pluginUIView, @NotNull VodPlayPluginModel pluginModel);

        void onPluginClose(@NotNull VodBaseUIPluginView pluginUIView, boolean fromUser);
    }

    public final void setPausePlugin(boolean open) {
        if (pausePlugin != open) {
            this.pausePlugin = open;
        }
    }

    /**
     * @return 是否点播暂停了插件刷新逻辑
     */
    public final boolean isPausePlugin() {
        return pausePlugin;
    }

    public final long getCLOSE_PLUGIN_DURATION() {
        return closePluginDuration;
    }

    @Nullable
    public final Listener getListener() {
        return listener;
    }

    @Nullable
    public final ImageUrlResolver getPluginCacheUtil() {
        return pluginCacheUtil;
    }

    @Nullable
    public final VodPlayPluginModel getPluginModel() {
        return pluginModel;
    }

    public final int getVodMarginLeft() {
        return vodMarginLeft;
    }

    public final int getVodMarginRight() {
        return vodMarginRight;
    }

    public final int getStartCloseProcess() {
        return startCloseProcess;
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public final void setPluginCacheUtil(@Nullable ImageUrlResolver pluginCacheUtil) {
        this.pluginCacheUtil = pluginCacheUtil;
    }

    public final void setPluginModel(@Nullable VodPlayPluginModel pluginModel) {
        this.pluginModel = pluginModel;
    }

    public final void setUserClickClose(boolean userClickClose) {
        this.userClickClose = userClickClose;
    }

    /**
     * A null model or null uuid gives false before the boxed uuid is unboxed for ==, so no
     * NullPointerException arises; e.g. a visible view with uuid 42 and argument 42 gives true,
     * and the same view set GONE or INVISIBLE gives false.
     */
    public final boolean matchesPluginUuid(long pluginUuid) {
        if (getVisibility() == View.VISIBLE) {
            return !(pluginModel == null || pluginModel.getUuid() == null) && pluginModel.getUuid() == pluginUuid;
        }
        return false;
    }

    public final void setVodMarginLeft(int vodMarginLeft) {
        this.vodMarginLeft = vodMarginLeft;
    }

    public final void setVodMarginRight(int vodMarginRight) {
        this.vodMarginRight = vodMarginRight;
    }

    public final void setStartCloseProcess(int startCloseProcess) {
        this.startCloseProcess = startCloseProcess;
    }
}
