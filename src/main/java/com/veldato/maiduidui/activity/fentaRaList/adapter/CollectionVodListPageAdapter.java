/*
 * Supplies ViewPager2 with one CollectionVodListPageFragment per CollectionVodModuleBean. All
 * fragments are built eagerly in the constructor and given the same new-data flag, skin UUID and
 * skin provider. Positions line up one-to-one across items, dataList and vodId, so createFragment
 * and getItemId read the same index, and containsItem answers from that same id list.
 * setFragmentVisible lets the host tell exactly one page that it is current.
 */
package com.veldato.maiduidui.activity.fentaRaList.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.veldato.maiduidui.activity.fentaRaList.fragment.CollectionVodListPageFragment;
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.skin3.SkinProvider;

public final class CollectionVodListPageAdapter extends FragmentStateAdapter {
    private final boolean isNewData;
    @NotNull
    private SkinProvider iSkinProvider;
    private final int skinUuid;
    @NotNull
    private final List<CollectionVodModuleBean> items;
    @NotNull
    private final List<CollectionVodListPageFragment> dataList;
    private List<Long> vodId;

    public CollectionVodListPageAdapter(@NotNull FragmentActivity fragment, @NotNull List<CollectionVodModuleBean> items, boolean isNewData, @NotNull SkinProvider iSkinProvider, int skinUuid) {
        super(fragment);
        this.items = items;
        this.isNewData = isNewData;
        this.iSkinProvider = iSkinProvider;
        this.skinUuid = skinUuid;
        dataList = new ArrayList<>();
        // The loop keeps dataList in the same order and length as items; getItemCount reads
        // items.size(), so the two lists must stay equal for createFragment to stay in range.
        for (CollectionVodModuleBean item : items) {
            CollectionVodListPageFragment pageFragment = CollectionVodListPageFragment.Companion.newInstance();
            pageFragment.setData(item);
            pageFragment.setNewData(this.isNewData);
            pageFragment.setSkinUuid(this.skinUuid);
            pageFragment.setSkinProvider(this.iSkinProvider);
            this.dataList.add(pageFragment);
        }
        // Each page is identified by the hash code of its fragment.
        List<CollectionVodListPageFragment> list = dataList;
        vodId = new ArrayList<>(list.size());
        Iterator<CollectionVodListPageFragment> it = list.iterator();
        while (it.hasNext()) {
            vodId.add((long) it.next().hashCode());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Replaces only this adapter's reference; fragments built in the constructor keep the provider
     * they were handed.
     */
    public final void setISkinProvider(@NotNull SkinProvider skinProvider) {
        this.iSkinProvider = skinProvider;
    }

    @NotNull
    public final SkinProvider getISkinProvider() {
        return this.iSkinProvider;
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        return this.dataList.get(position);
    }

    /**
     * Passes true to the fragment whose index equals currentItem and false to every other one; for
     * example, currentItem 2 among four pages marks only the third as visible. An out-of-range
     * value leaves every page marked hidden.
     */
    public final void setFragmentVisible(int currentItem) {
        int index = 0;
        for (CollectionVodListPageFragment item : this.dataList) {
            int next = index + 1;
            this.dataList.get(index).setFragmentVisible(index == currentItem);
            index = next;
        }
    }

    @Override
    public long getItemId(int position) {
        return vodId.get(position);
    }

    /**
     * Checks against the same hash-code list that getItemId reads, so every fragment built in the
     * constructor is reported as present.
     */
    @Override
    public boolean containsItem(long itemId) {
        return vodId.contains(itemId);
    }
}
