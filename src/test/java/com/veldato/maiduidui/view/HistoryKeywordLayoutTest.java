/*
 * Checks that deleting the only keyword in a HistoryKeywordLayout removes that keyword's tag and
 * leaves the expand switch. The layout is taken from the real search-history layout. It is then
 * given an adapter with one deletable keyword, and the tag's delete icon is clicked.
 */
package com.veldato.maiduidui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VideoSearchKeywordAdapter;
import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryKeywordLayoutTest {

    @Test
    public void deletingTheLastKeywordRemovesItsTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflating the real layout gives the history layout its expand switch child, which is
        // what should remain.
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_search_type_search_history_content, null);
        HistoryKeywordLayout layout = root.findViewById(R.id.vHistoryKeywordLayout);
        VideoSearchKeyword keyword = new VideoSearchKeyword();
        keyword.setKeyword("drama");
        // With showDel set, the tag offers the delete icon clicked below.
        keyword.setShowDel(true);
        List<VideoSearchKeyword> keywords = new ArrayList<>();
        keywords.add(keyword);
        VideoSearchKeywordAdapter adapter = new VideoSearchKeywordAdapter(activity, keywords);
        // Every listener method is empty, so calls to them, including onKeywordsEmpty when the
        // list runs out, affect nothing here.
        adapter.setListener(new VideoSearchKeywordAdapter.SearchTagListener() {
            @Override public void onKeywordDelete(String k) { }
            @Override public void onKeywordClick(String k) { }
            @Override public void onKeywordsEmpty() { }
        });
        // Setting the adapter adds one tag per keyword.
        layout.setAdapter(adapter);

        // Child 0 is the single keyword tag before the deletion.
        layout.getChildAt(0).findViewById(R.id.iv_delete).performClick();

        // Only the expand switch is left.
        assertEquals(1, layout.getChildCount());
        // The child left is the expand switch, matched by its id.
        assertEquals(R.id.vExpandSwitch, layout.getChildAt(0).getId());
    }
}
