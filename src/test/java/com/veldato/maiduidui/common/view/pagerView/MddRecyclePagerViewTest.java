/*
 * Checks that MddRecyclePagerView survives its first measure and layout when the callback's
 * getData returns an empty list. The pager is attached to a started activity, given a callback
 * whose methods do nothing, and laid out at an exact 300 by 100. After the main looper has run any
 * posted work, its inner RecyclerView must have no children.
 */
package com.veldato.maiduidui.common.view.pagerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A pager set up with an empty list shows no page instead of crashing on its first layout. */
@RunWith(RobolectricTestRunner.class)
public class MddRecyclePagerViewTest {

    @Test
    public void anEmptyListShowsNoPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MddRecyclePagerView<String> pager = new MddRecyclePagerView<>(activity);
        // Attaches the pager to a window so layout and posted work behave as they would on screen.
        activity.setContentView(pager);
        pager.setupPager(new MddRecyclePagerView.PagerCallback<String>() {
            @Override
            public View createView(ViewGroup parent) {
                // Only needed if a page is ever created; with an empty list it should never be
                // called.
                return new View(parent.getContext());
            }

            @Override
            public void onPageSelected(int position, String item) {
            }

            @Override
            public void onViewAttached(int index, RecyclerView.ViewHolder holder) {
            }

            @Override
            public void onViewDetached(int index, RecyclerView.ViewHolder holder) {
            }

            @Override
            public void onItemClick(String item) {
            }

            @Override
            public void bindView(View itemView, int position) {
            }

            @Override
            public List<String> getData() {
                // A new empty list on each call, so every read of the data sees zero items.
                return new ArrayList<>();
            }
        });
        // Exact 300 by 100 specs give the pager a nonzero size, so an empty layout cannot be
        // explained by a zero-sized view.
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 300, 100);
        // Runs work the pager posted during setup or layout, such as an initial scroll, before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the RecyclerView field directly to count its laid-out pages.
        assertEquals(0, pager.recyclerView.getChildCount());
    }
}
