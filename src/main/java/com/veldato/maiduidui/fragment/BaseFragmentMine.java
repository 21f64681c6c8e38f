/*
 * Base fragment for the "mine" page. getMember returns null, and the tab, page-stay, video-list
 * and refresh hooks do nothing here. Both createFragment and the static Companion Factory's create
 * return a new FragmentMineV2, typed as this class.
 */
package com.veldato.maiduidui.fragment;

import ad.reward.PageStayLogger;
import ad.reward.TabChangeListener;
import ad.reward.VideoListPageListener;

import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseFragmentMine extends BaseFragment implements TabChangeListener, PageStayLogger, VideoListPageListener {

    @NotNull
    public static final Factory Companion = new Factory(null);

    @JvmStatic
    @NotNull
    public static final BaseFragmentMine createFragment() {
        return Companion.create();
    }

    @Nullable
    public User getMember() {
        return null;
    }

    public void initData(boolean z) {
    }

    @Override
    public void onTabChange(boolean z, int i, int i2, int i3) {
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void updateLogPageStay() {
    }

    public void updateRedDotView() {
    }

    @Override
    public void videoListPageHide() {
    }

    @Override
    public void videoListPageShow() {
    }

    public void afterMergeHistoryList() {

    }

    public void limitClickRefresh(boolean isRefresh) {

    }


    /**
     * Holder for create; the constructor taking a DefaultConstructorMarker only delegates to the
     * no-argument one, which is why Companion can be built with null.
     */
    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final BaseFragmentMine create() {
            return new FragmentMineV2();
        }
    }
}
