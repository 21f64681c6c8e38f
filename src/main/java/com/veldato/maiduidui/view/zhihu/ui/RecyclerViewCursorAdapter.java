package com.veldato.maiduidui.view.zhihu.ui;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor: one row per item, the cursor moved to the row before it
 * is bound or typed. Rows have stable ids (the media _ID column).
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor mCursor;
    private int mRowIDColumn;

    RecyclerViewCursorAdapter(Cursor c) {
        setHasStableIds(true);
        swapCursor(c);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isDataValid() && mCursor.moveToPosition(position)) {
            onBindViewHolder(holder, mCursor);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isDataValid() && mCursor.moveToPosition(position) ? getItemViewType(position, mCursor) : 0;
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        return isDataValid() && mCursor.moveToPosition(position) ? mCursor.getLong(mRowIDColumn) : RecyclerView.NO_ID;
    }

    /** Shows the rows of newCursor instead (null empties the list). The old cursor is not closed. */
    public void swapCursor(Cursor newCursor) {
        if (newCursor == mCursor) {
            return;
        }
        mCursor = newCursor;
        mRowIDColumn = newCursor != null ? newCursor.getColumnIndex(MediaStore.Files.FileColumns._ID) : -1;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    private boolean isDataValid() {
        return mCursor != null && !mCursor.isClosed();
    }
}
