/*
 * Turns the adapter's flat list into rows. rebuild computes an upper-case pinyin and a one-letter
 * key for each item, sorts them, inserts a title row wherever the key changes, and records the
 * keys in order. The inner RowAdapter serves these rows to the RecyclerView and hands view
 * creation and binding to the IndexableAdapter. IndexBar draws the same keys and, on touch,
 * scrolls the RecyclerView to the matching title row. rows and indexes are shared by all three and
 * change only inside rebuild, which the adapter triggers through notifyDataSetChanged.
 */
package com.veldato.maiduidui.common.view.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ui.indexable.IndexEntry;
import ui.indexable.IndexableItem;

/**
 * A list grouped by initial letter: the items of an {@link IndexableAdapter} sorted by the pinyin
 * of their index field (A to Z, then "#" for anything that does not start with a letter), a title
 * row before each group, and an index bar on the right whose letters scroll the list to their
 * group. With the overlay on, the touched letter is shown large in the middle while the bar is
 * held.
 */
public class IndexableLayout extends FrameLayout {

    /**
     * Key for items whose pinyin does not start with A to Z; sorted after every letter group.
     */
    private static final String OTHER_INDEX = "#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlayView;
    private final RowAdapter rowAdapter = new RowAdapter();
    /**
     * Title and content rows in display order; indices here are RecyclerView adapter positions.
     */
    private final List<IndexEntry<IndexableItem>> rows = new ArrayList<>();
    /**
     * One key per title row, in the same order; the index bar draws exactly this list.
     */
    private final List<String> indexes = new ArrayList<>();
    private IndexableAdapter<IndexableItem> adapter;
    private boolean showOverlay;

    public IndexableLayout(@NonNull Context context) {
        this(context, null);
    }

    public IndexableLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexBar = new IndexBar(context);
        // 24dp wide and full height, pinned to the end edge on top of the list.
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));

        overlayView = new TextView(context);
        overlayView.setGravity(Gravity.CENTER);
        overlayView.setTextColor(Color.WHITE);
        overlayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlayView.setBackgroundColor(0x99000000);
        overlayView.setVisibility(GONE);
        // Starts GONE and is shown only while the bar is touched with showOverlay on.
        addView(overlayView, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    /**
     * Replaces the default LinearLayoutManager; with any other kind, scrollToIndex can only bring
     * the title into view, not pin it to the top.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Shows or hides the index bar (shown by default). */
    public void setIndexEnabled(boolean enabled) {
        indexBar.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Whether the touched letter of the index bar is shown large in the middle (off by default). */
    public void setShowOverlay(boolean show) {
        showOverlay = show;
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableItem> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            // Detaches the old adapter so its notifyDataSetChanged no longer rebuilds this layout.
            this.adapter.attachTo(null);
        }
        this.adapter = (IndexableAdapter<IndexableItem>) adapter;
        if (adapter != null) {
            adapter.attachTo(this);
        }
        // Rebuilds at once, so setting a null adapter empties both the list and the bar.
        rebuild();
    }

    /** Sorts and groups the adapter's items again. */
    void rebuild() {
        rows.clear();
        indexes.clear();
        // A null adapter or a null item list leaves rows and indexes empty.
        List<IndexableItem> items = adapter != null ? adapter.getItems() : null;
        if (items != null) {
            List<IndexEntry<IndexableItem>> contents = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                IndexableItem item = items.get(i);
                // Null items are dropped, but positions still use i, so originalPosition stays the
                // index in the list given to setDatas.
                if (item == null) {
                    continue;
                }
                String name = item.getFieldIndexBy();
                String pinyin = toPinyin(name);
                // Writes the computed pinyin back onto the caller's item.
                item.setFieldPinyinIndexBy(pinyin);
                IndexEntry<IndexableItem> entry = new IndexEntry<>();
                entry.setData(item);
                entry.setName(name);
                entry.setPinyin(pinyin);
                entry.setIndexKey(indexOf(pinyin));
                entry.setPosition(i);
                contents.add(entry);
            }
            // "#" sorts after the letters; within a group, by pinyin, then by original order.
            Collections.sort(contents, (a, b) -> {
                boolean otherA = OTHER_INDEX.equals(a.getIndexKey());
                boolean otherB = OTHER_INDEX.equals(b.getIndexKey());
                if (otherA != otherB) {
                    return otherA ? 1 : -1;
                }
                // Every letter key is the first character of its pinyin, so ordering by pinyin
                // also keeps each letter's items together; e.g. ZHANG and LI give the L group
                // before the Z group.
                int byPinyin = a.getPinyin().compareTo(b.getPinyin());
                return byPinyin != 0 ? byPinyin : Integer.compare(a.getPosition(), b.getPosition());
            });
            String currentIndex = null;
            for (IndexEntry<IndexableItem> entry : contents) {
                // On sorted input a changed key starts a new group; currentIndex starts null, so
                // the first entry always gets a title.
                if (!entry.getIndexKey().equals(currentIndex)) {
                    currentIndex = entry.getIndexKey();
                    IndexEntry<IndexableItem> title = new IndexEntry<>();
                    title.setType(IndexEntry.TYPE_TITLE);
                    title.setIndexKey(currentIndex);
                    title.setName(currentIndex);
                    rows.add(title);
                    indexes.add(currentIndex);
                }
                rows.add(entry);
            }
        }
        // The list and the bar both read rows and indexes directly, so both must be refreshed
        // after the lists change.
        rowAdapter.notifyDataSetChanged();
        indexBar.requestLayout();
        indexBar.invalidate();
    }

    /** Latin letters of the name, upper case: Chinese characters through ICU's Han-Latin where the platform has it. */
    static String toPinyin(String name) {
        // A null name gets an empty pinyin and so lands in the # group.
        if (name == null) {
            return "";
        }
        String latin = name;
        // android.icu.text.Transliterator is available only from API 29; on older versions the
        // name is only upper-cased, so Chinese names fall into #.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name);
            } catch (RuntimeException e) {
                latin = name;
            }
        }
        // Spaces between syllables are removed, and Locale.ROOT keeps upper-casing independent of
        // the device locale.
        return latin.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    static String indexOf(String pinyin) {
        if (pinyin != null && !pinyin.isEmpty()) {
            char first = pinyin.charAt(0);
            // Only ASCII capitals become keys; digits, punctuation and characters left
            // untransliterated give #.
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return OTHER_INDEX;
    }

    private void scrollToIndex(String index) {
        for (int i = 0; i < rows.size(); i++) {
            IndexEntry<IndexableItem> row = rows.get(i);
            // Only title rows match, so the list lands on the group header; a key with no group
            // does nothing.
            if (row.isTitle() && index.equals(row.getIndexKey())) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // scrollToPositionWithOffset with offset 0 aligns the title with the top edge,
                // while plain scrollToPosition stops as soon as the row is visible.
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Content rows use view type 0 and title rows use TYPE_TITLE.
            return rows.get(position).isTitle() ? IndexEntry.TYPE_TITLE : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == IndexEntry.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because rows may have been rebuilt since
                // binding; NO_POSITION (-1) and positions past the list are dropped by the check
                // below.
                int position = holder.getAdapterPosition();
                IndexableAdapter.ItemContentClickListener<IndexableItem> listener = adapter.getOnItemContentClickListener();
                if (listener == null || position < 0 || position >= rows.size()) {
                    return;
                }
                IndexEntry<IndexableItem> row = rows.get(position);
                // Both positions are passed on: with three items under the first letter, the first
                // item of the second group has original index from setDatas but row position 5
                // (title 0, items 1 to 3, title 4).
                listener.onItemContentClick(v, row.getPosition(), position, row.getData());
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IndexEntry<IndexableItem> row = rows.get(position);
            if (row.isTitle()) {
                adapter.onBindTitleViewHolder(holder, row.getIndexKey());
            } else {
                adapter.onBindContentViewHolder(holder, row.getData());
            }
        }

        @Override
        public int getItemCount() {
            // No adapter means no rows, so onCreateViewHolder and onBindViewHolder are never
            // reached with a null adapter.
            return adapter == null ? 0 : rows.size();
        }
    }

    /** The letters of the groups present, top to bottom; touching one scrolls to its group. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.GRAY);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        private float rowHeight() {
            // The bar height is shared evenly, capped at 1.6 times the text size; e.g. a 1000px
            // bar with 5 keys and 33px text gives min(200, 52.8) = 52.8.
            return indexes.isEmpty() ? 0 : Math.min(getHeight() / (float) indexes.size(), paint.getTextSize() * 1.6f);
        }

        private float top() {
            // Centres the block of rows vertically: with the numbers above, top = (1000 - 5 *
            // 52.8) / 2 = 368.
            return (getHeight() - rowHeight() * indexes.size()) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float rowHeight = rowHeight();
            float top = top();
            for (int i = 0; i < indexes.size(); i++) {
                // ascent is negative, so (rowHeight - ascent - descent) / 2 puts the text's visual
                // centre on the row's centre.
                float baseline = top + rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2f;
                canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexes.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    float rowHeight = rowHeight();
                    // Maps the touch to a row: y = 400 gives (400 - 368) / 52.8, truncated to 0;
                    // the clamp below catches touches above or below the letters.
                    int i = rowHeight <= 0 ? 0 : (int) ((event.getY() - top()) / rowHeight);
                    String index = indexes.get(Math.max(0, Math.min(indexes.size() - 1, i)));
                    // Scrolls on every move, so dragging along the bar makes the list follow the
                    // finger.
                    scrollToIndex(index);
                    if (showOverlay) {
                        overlayView.setText(index);
                        overlayView.setVisibility(VISIBLE);
                    }
                    // Consuming DOWN is what makes the bar receive the MOVE and UP events that
                    // follow.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Hidden on release whether or not the overlay is enabled.
                    overlayView.setVisibility(GONE);
                    return true;
                default:
                    return true;
            }
        }
    }
}
