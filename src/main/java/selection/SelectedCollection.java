/*
 * Holds picked items in a LinkedHashSet, so a duplicate is refused and pick order is kept. The
 * items are exposed as a list, as content URIs, or as paths resolved through MusicFileHelper.
 */
package selection;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.veldato.maiduidui.view.zhihu.internal.entity.Item;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.common.MusicFileHelper;

/**
 * The items picked so far on the picker screen, in the order they were picked.
 */
public class SelectedCollection {
    private final Context mContext;
    private Set<Item> mItems = new LinkedHashSet<>();

    public SelectedCollection(Context context) {
        mContext = context;
    }

    /** Starts an empty selection for the screen. */
    public void onCreate(Bundle savedInstanceState) {
        // Replaces the set, which drops any items picked earlier.
        mItems = new LinkedHashSet<>();
    }

    public boolean add(Item item) {
        // Returns false for an item already present by equals; its place in the order does not
        // change.
        return mItems.add(item);
    }

    public boolean remove(Item item) {
        return mItems.remove(item);
    }

    public boolean isSelected(Item item) {
        return mItems.contains(item);
    }

    public int count() {
        return mItems.size();
    }

    public List<Item> getItems() {
        // A copy, so changes made by a caller do not alter the selection.
        return new ArrayList<>(mItems);
    }

    public List<Uri> getUris() {
        List<Uri> uris = new ArrayList<>();
        for (Item item : mItems) {
            uris.add(item.getContentUri());
        }
        return uris;
    }

    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (Item item : mItems) {
            // Yields one entry per item, in pick order, holding whatever the helper returns for
            // that URI.
            paths.add(MusicFileHelper.getPathFromUri(mContext, item.getContentUri()));
        }
        return paths;
    }
}
