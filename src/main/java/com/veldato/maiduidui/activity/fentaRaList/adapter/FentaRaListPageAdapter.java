/*
 * Hands a caller-built list of FentaRaListPageFragment pages to ViewPager2, returning them by
 * position. Each page's id comes from the fragment's hash code, taken at construction. The skin
 * provider is only stored and exposed through its getter and setter; nothing here passes it to the
 * pages.
 */
package com.veldato.maiduidui.activity.fentaRaList.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.veldato.maiduidui.activity.fentaRaList.fragment.FentaRaListPageFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.skin3.SkinProvider;

public final class FentaRaListPageAdapter extends FragmentStateAdapter {
    @NotNull
    private SkinProvider iSkinProvider;
    @NotNull
    private final List<FentaRaListPageFragment> items;
    @NotNull
    private List<Long> vodId;

    public FentaRaListPageAdapter(@NotNull FragmentActivity fragment, @NotNull List<FentaRaListPageFragment> items, @NotNull SkinProvider iSkinProvider) {
        super(fragment);
        this.items = items;
        this.iSkinProvider = iSkinProvider;
        // Each page is identified by the hash code of its fragment.
        List<FentaRaListPageFragment> list = items;
        // vodId is filled once; if the caller later changes the items list, the ids are not
        // rebuilt to match.
        vodId = new ArrayList<>(list.size());
        for (FentaRaListPageFragment pageFragment : list) {
            vodId.add((long) pageFragment.hashCode());
        }
    }

    public final void setISkinProvider(@NotNull SkinProvider skinProvider) {
        this.iSkinProvider = skinProvider;
    }

    @NotNull
    public final SkinProvider getISkinProvider() {
        return this.iSkinProvider;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return vodId.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Matches against ids taken when the adapter was built, so ViewPager2 treats only those
        // fragments as present.
        return vodId.contains(itemId);
    }
}
