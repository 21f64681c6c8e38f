/*
 * Shows the item list from ItemCatalog in a RecyclerView laid out as one column or a grid. The
 * column count travels through the fragment arguments: the factory writes it under the
 * "column-count" key, onCreate reads it into columnCount, and onCreateView uses it to pick the
 * layout manager. onCreateView then attaches a MyItemRecyclerViewAdapter over the catalog items.
 * The lifecycle overrides forward each event to the analytics tracking helper after the base call.
 */
package com.veldato.maiduidui.lib.ui.dialog.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.lib.ui.R;

import demo.items.ItemCatalog;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemFragment extends Fragment {

    /**
     * Defaults to 1, which keeps a single-column list when no arguments were set.
     */
    private int columnCount = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without the key yields 0 here, which onCreateView still treats as a single
            // column.
            columnCount = arguments.getInt("column-count");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        // Only a RecyclerView root is configured; any other root from the layout is returned as
        // inflated.
        if (view instanceof RecyclerView) {
            RecyclerView recyclerViewLv = (RecyclerView) view;
            Context context = view.getContext();
            RecyclerView.LayoutManager recyclerViewLayoutManager;
            // Values of 1 or less, including 0 and negatives, give a vertical list. For example,
            // newInstance(3) stores 3 and leads to a GridLayoutManager with 3 spans.
            if (columnCount <= 1) {
                recyclerViewLayoutManager = new LinearLayoutManager(context);
            } else {
                recyclerViewLayoutManager = new GridLayoutManager(context, columnCount);
            }
            recyclerViewLv.setLayoutManager(recyclerViewLayoutManager);
            recyclerViewLv.setAdapter(new MyItemRecyclerViewAdapter(ItemCatalog.INSTANCE.getItems()));
        }
        return view;

    }

    @NotNull
    public static final String ARG_COLUMN_COUNT = "column-count";
    @NotNull
    public static final ItemFragment.ItemFragmentFactory Companion = new ItemFragment.ItemFragmentFactory();

    public static final class ItemFragmentFactory{

        @JvmStatic
        @NotNull
        public final ItemFragment newInstance3(int columnCount){
            ItemFragment fragment=new ItemFragment();
            Bundle args=new Bundle();
            args.putInt("column-count",columnCount);
            fragment.setArguments(args);
            return fragment;
        }

    }

    @JvmStatic
    @NotNull
    public static final ItemFragment newInstance(int columnCount) {
        return ItemFragment.Companion.newInstance3(columnCount);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
