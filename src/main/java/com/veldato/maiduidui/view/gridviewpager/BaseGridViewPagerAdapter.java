package com.veldato.maiduidui.view.gridviewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a horizontally paged RecyclerView whose every item is one page: a grid of
 * getRowCount() rows by getColumnCount() columns, filled row by row from the data. Subclasses
 * give each cell's layout, size and binding; the last page may be partly filled.
 */
public abstract class BaseGridViewPagerAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    public final List<T> data = new ArrayList<>();

    public BaseGridViewPagerAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /** Size of the cell for data index position; appendForLeft: not in the first column, appendForBottom: not in the last row. */
    public abstract ViewGroup.MarginLayoutParams createGridLayoutParams(int position, boolean appendForLeft, boolean appendForBottom);

    public abstract int getLayoutRes(int position);

    public abstract int getRowCount();

    public abstract int getColumnCount();

    /** Binds one cell: helper wraps the cell view, position is the data index. */
    public abstract void convertGrid(BaseHolder helper, View view, int position, int columnPosition, int rowPosition, T model);

    public int getPageSize() {
        return Math.max(0, getRowCount()) * Math.max(0, getColumnCount());
    }

    @Override
    public int getItemCount() {
        int pageSize = getPageSize();
        return pageSize == 0 ? 0 : (data.size() + pageSize - 1) / pageSize;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseHolder(parent.getContext(), page);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int page) {
        LinearLayout pageView = (LinearLayout) holder.itemView;
        pageView.removeAllViews();
        int rows = getRowCount();
        int columns = getColumnCount();
        LayoutInflater inflater = LayoutInflater.from(pageView.getContext());
        int first = page * getPageSize();
        for (int row = 0; row < rows; row++) {
            LinearLayout rowView = new LinearLayout(pageView.getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            pageView.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int column = 0; column < columns; column++) {
                int position = first + row * columns + column;
                if (position >= data.size()) {
                    return;
                }
                View cell = inflater.inflate(getLayoutRes(position), rowView, false);
                rowView.addView(cell, new LinearLayout.LayoutParams(
                        createGridLayoutParams(position, column > 0, row < rows - 1)));
                convertGrid(new BaseHolder(pageView.getContext(), cell), cell, position, column, row, data.get(position));
            }
        }
    }
}
