/*
 * Feeds a ViewPager2 from a list of fragments built in advance, returning the same instance for
 * each position instead of creating a new one. Item ids are each fragment's hashCode, computed
 * once in the constructor, and getItemId and containsItem both answer from that id list so pages
 * can be matched to saved fragment state. The skin provider, reporter and module data wrapper are
 * only stored here and exposed through getters and setters; nothing in this class hands them to
 * the fragments.
 */
package com.veldato.maiduidui.view.collectionVod;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.module.log.ModuleLogReporter;
import app.skin3.SkinProvider;

import com.veldato.maiduidui.model.ModuleDataWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * CollectionVodViewPageAdapter
 */
public final class CollectionVodViewPageAdapter extends FragmentStateAdapter {

    private @NonNull SkinProvider iSkinProvider;

    private @NonNull ModuleLogReporter fragmentModuleLog;

    private @NonNull ModuleDataWrapper moduleDataWrapper;

    /**
     * This reference is the caller's list. getItemCount reads its current size, but vodId is fixed
     * at construction, so the two stay in step only while the list keeps the same fragments.
     */
    private final List<CollectionVodListFragment> items;

    private List<Long> vodId;

    public CollectionVodViewPageAdapter(@NonNull FragmentActivity fragment, @NonNull List<CollectionVodListFragment> items,
                                        @NonNull SkinProvider iSkinProvider, @NonNull ModuleLogReporter fragmentModuleLog, @NonNull ModuleDataWrapper moduleDataWrapper) {
        super(fragment);
        this.items = items;
        this.iSkinProvider = iSkinProvider;
        this.fragmentModuleLog = fragmentModuleLog;
        this.moduleDataWrapper = moduleDataWrapper;
        // 以每个 fragment 的 hashCode 作为条目 id
        List<Long> ids = new ArrayList<>(items.size());
        for (CollectionVodListFragment item : items) {
            // A hashCode of −5, for example, becomes the id −5L, so one id is stored per fragment,
            // in list order.
            ids.add((long) item.hashCode());
        }
        this.vodId = ids;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public boolean containsItem(long itemId) {
        // List.contains boxes the long and compares using Long.equals, scanning the ids one by
        // one.
        return this.vodId.contains(itemId);
    }

    @Override
    public long getItemId(int position) {
        return this.vodId.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the existing instance at this position.
        return this.items.get(position);
    }

    @NonNull
    public SkinProvider getISkinProvider() {
        return iSkinProvider;
    }

    @NonNull
    public ModuleLogReporter getFragmentModuleLog() {
        return fragmentModuleLog;
    }

    public void setFragmentModuleLog(@NonNull ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    @NonNull
    public ModuleDataWrapper getModuleDataWrapper() {
        return moduleDataWrapper;
    }

    public void setModuleDataWrapper(@NonNull ModuleDataWrapper moduleDataWrapper) {
        this.moduleDataWrapper = moduleDataWrapper;
    }

    public void setISkinProvider(@NonNull SkinProvider iSkinProvider) {
        this.iSkinProvider = iSkinProvider;
    }

}
