/*
 * Checks that the filter touch helper accepts a dragged tab only when it is dropped on the grid's
 * first slot. Six tabs of fixed size 100 by 50 are laid out in a three-column grid inside a 300 by
 * 500 area, so every position has a view holder. The tab at position 4 is then moved onto
 * positions 1, 3 and 0. The move onto 0 must return true and the other two must return false.
 */
package com.veldato.maiduidui.dialog.popview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterItemTouchHelperTest {

    @Test
    public void onlyTheTopSlotTakesADraggedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The filter grid: three columns of tabs.
        RecyclerView grid = new RecyclerView(activity);
        // Three columns put positions 0 to 2 on the first row and 3 to 5 on the second, so
        // position 1 sits beside 0 and position 3 sits below it.
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tab = new TextView(parent.getContext());
                tab.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(tab) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("tab" + position);
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // A width of 300 fits exactly three tabs 100 wide in each row, and a height of 500 leaves
        // room for both rows 50 high, so every position gets a laid-out holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 500);
        FilterItemTouchHelper helper = new FilterItemTouchHelper();
        RecyclerView.ViewHolder dragged = grid.findViewHolderForAdapterPosition(4);

        // Dropped on the tabs at 1 and 3, next to the top slot, the tab is not pinned.
        assertFalse(helper.onMove(grid, dragged, grid.findViewHolderForAdapterPosition(1)));
        assertFalse(helper.onMove(grid, dragged, grid.findViewHolderForAdapterPosition(3)));
        // Dropped on the top slot, it is.
        assertTrue(helper.onMove(grid, dragged, grid.findViewHolderForAdapterPosition(0)));
    }
}
