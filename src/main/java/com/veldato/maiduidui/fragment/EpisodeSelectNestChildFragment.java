/*
 * Episode-selection fragment nested in the search list: it hands the base class its views from a
 * view binding and drives a load-more footer. The binding is created in getLayout and cleared in
 * onDestroyView, so every view getter returns null outside that window. A new classification
 * result, a delayed reselection or a delayed data change each reset the controller to page 0 and
 * reload, and loading the first page shows the footer. After each load finishes, the footer stays
 * visible only while the auto-load helper reports more data.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.controller.EpisodeSelectController;
import com.veldato.maiduidui.databinding.FragmentEpisodeSelectInSearchBinding;
import com.veldato.maiduidui.databinding.ItemLoadMoreDataBinding;
import com.veldato.maiduidui.view.EpisodeSelectTopView;
import com.veldato.maiduidui.view.StateLayout;

import app.common.AutoLoadHelper;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 嵌套在搜索列表中的选集对象
 */
public final class EpisodeSelectNestChildFragment extends BaseEpisodeSelectFragment {
    /**
     * Builds an instance whose argument Bundle carries vodType under the key VOD_TYPE.
     */
    public static final class NestChildFragmentFactory {
        @JvmStatic
        @NotNull
        public final EpisodeSelectNestChildFragment createWithVodType(int vodType) {
            EpisodeSelectNestChildFragment fragment = new EpisodeSelectNestChildFragment();
            Bundle data = new Bundle();
            data.putInt("VOD_TYPE", vodType);
            fragment.setArguments(data);
            return fragment;
        }
    }

    @NotNull
    public static final NestChildFragmentFactory Companion = new NestChildFragmentFactory();

    /**
     * Static entry point that delegates to Companion, so both call styles yield identically
     * configured fragments.
     */
    @JvmStatic
    @NotNull
    public static final EpisodeSelectNestChildFragment newInstance(int vodType) {
        return Companion.createWithVodType(vodType);
    }

    /**
     * Non-null only between getLayout and onDestroyView, which is why every access checks for
     * null.
     */
    @Nullable
    private FragmentEpisodeSelectInSearchBinding _binding;

    @Override
    public void finishLoadSelectData(boolean isLoadNewDataOrJustFail, int data) {
        // The base class finishes its own handling first. The footer is then shown when the helper
        // allows more pages, and set to GONE (taking no space) when it does not or when there is
        // no helper.
        super.finishLoadSelectData(isLoadNewDataOrJustFail, data);
        AutoLoadHelper autoLoadHelper = getAutoLoadUtil();
        if (autoLoadHelper != null && autoLoadHelper.canLoadMore()) {
            if (_binding != null && _binding.loadMoreDataView != null) {
                View itemLoadMoreDataView = _binding.loadMoreDataView.getRoot();
                if (itemLoadMoreDataView != null) {
                    itemLoadMoreDataView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 无法加载更多时隐藏加载更多控件
            if (_binding != null && _binding.loadMoreDataView != null) {
                View itemLoadMoreDataView = _binding.loadMoreDataView.getRoot();
                if (itemLoadMoreDataView != null) {
                    itemLoadMoreDataView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Nullable
    @Override
    public View getLayout(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        _binding = FragmentEpisodeSelectInSearchBinding.inflate(inflater, container, false);
        return _binding != null ? _binding.getRoot() : null;
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return _binding != null ? _binding.rvData : null;
    }

    @Nullable
    @Override
    public EpisodeSelectTopView getEpisodeSelectView() {
        return _binding != null ? _binding.appbarEpisodeSelectView : null;
    }

    @Nullable
    @Override
    public StateLayout getStateLayout() {
        return _binding != null ? _binding.stateLayout : null;
    }

    @Override
    public void loadSelectedData() {
        super.loadSelectedData();
        EpisodeSelectController controller = getEpisodeSelectController();
        // A missing controller counts as not the first page, so the footer is left as it is.
        final boolean isFirstPage = controller != null && controller.getPage() == 0;
        if (isFirstPage) {
            if (_binding != null && _binding.loadMoreDataView != null) {
                ItemLoadMoreDataBinding loadMoreDataView = _binding.loadMoreDataView;
                View itemLoadMoreDataView = loadMoreDataView.getRoot();
                if (itemLoadMoreDataView != null) {
                    itemLoadMoreDataView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClassIfyResult() {
        super.onClassIfyResult();
        loadNewSelectedData();
    }

    /**
     * Resetting to page 0 before loading makes loadSelectedData treat this as a fresh first page
     * and show the footer again; without a controller the page is not reset.
     */
    private void loadNewSelectedData() {
        EpisodeSelectController controller = getEpisodeSelectController();
        if (controller != null) {
            controller.setPage(0);
        }
        loadSelectedData();
    }

    @NotNull
    @Override
    public String getLogCategory() {
        return "search_page";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the old view hierarchy while the fragment instance lives
        // on.
        _binding = null;
    }

    /**
     * Both delayed callbacks restart from the first page instead of appending to data already
     * loaded.
     */
    @Override
    public void reSelectDateDelayed() {
        loadNewSelectedData();
    }

    @Override
    public void dataChangeDelayed() {
        loadNewSelectedData();
    }
}
