/*
 * Checks that CollectionVodListFragment.clear empties the list it shows. The fragment is given one
 * theme item before it is attached to a FragmentActivity. The test confirms the list shows that
 * item, then clears the fragment and counts again after the main looper drains.
 */
package com.veldato.maiduidui.view.collectionVod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionVodListFragmentTest {

    @Test
    public void clearEmptiesTheShownList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectionVodListFragment fragment = CollectionVodListFragment.Companion.create();
        // setData is called before the fragment has a view, so the item has to be held until the
        // list exists.
        fragment.setData(Collections.singletonList(new Gson().fromJson("{\"name\":\"剧\"}", VodThemeListItemModel.class)));
        // commitNow runs the transaction at once, so requireView below already has a view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_top_vod_list_view);
        // The list shows the one item set before attachment.
        assertEquals(1, list.getAdapter().getItemCount());

        fragment.clear();
        // Idling runs any update posted to the main looper before the count is read again.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.getAdapter().getItemCount());
    }
}
