/*
 * Feeds a ViewPager2 from a fixed list of pre-built list fragments hosted by a parent fragment.
 * Item ids are computed once in the constructor from each fragment's hashCode. getItemId and
 * containsItem both answer from that snapshot, so FragmentStateAdapter can match saved pages to
 * positions. createFragment hands back the existing instance instead of building a new one.
 * removeFragment takes all of them out through the host's child fragment manager, while the skin
 * provider, log reporter and data wrapper are only stored and exposed through accessors.
 */
package com.veldato.maiduidui.view.fentaRa;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.veldato.maiduidui.model.ModuleDataWrapper;

import app.module.log.ModuleLogReporter;
import app.skin3.SkinProvider;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FentaRaViewPageAdapter extends FragmentStateAdapter {

    @NotNull
    private Fragment fragment;

    @NotNull
    private final List<FentaRaListFragment> items;

    @Nullable
    private SkinProvider iSkinProvider;

    @NotNull
    private ModuleLogReporter fragmentModuleLog;

    @NotNull
    private ModuleDataWrapper moduleDataWrapper;
    @NotNull
    private List<Long> vodId;

    public FentaRaViewPageAdapter(@NotNull Fragment fragment,
                                 @NotNull List<FentaRaListFragment> items,
                                 @Nullable SkinProvider iSkinProvider,
                                 @NotNull ModuleLogReporter fragmentModuleLog,
                                 @NotNull ModuleDataWrapper moduleDataWrapper) {
        // Passing the host fragment makes the adapter use its child FragmentManager and lifecycle,
        // the same manager that removeFragment later edits.
        super(fragment);
        this.fragment=fragment;
        this.items = items;
        this.iSkinProvider = iSkinProvider;
        this.fragmentModuleLog = fragmentModuleLog;
        this.moduleDataWrapper = moduleDataWrapper;
        List<FentaRaListFragment> list = items;
        List<Long> vodId = new ArrayList<Long>(list.size());

        // item ids are the fragments' hash codes
        for (FentaRaListFragment fentaRaListFragment : list) {
            vodId.add((long) fentaRaListFragment.hashCode());
        }
        this.vodId = vodId;
    }

    @Override
    public long getItemId(int position) {
        // A position that NumberUtils2.isValidIndex rejects yields -1 instead of throwing.
        return !NumberUtils2.isValidIndex(position, vodId)? -1 : vodId.get(position);
    }

    public final void removeFragment() {
        // An empty list needs no transaction, and a host that is not added is skipped too, so
        // nothing is removed in either case.
        if (items.isEmpty()) {
            return;
        } else if (fragment.isAdded()) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            Iterator<FentaRaListFragment> it = this.items.iterator();

            while(it.hasNext()) {
                Fragment ite = (Fragment)it.next();
                transaction.remove(ite);
            }
            // A single transaction removes every item. commitAllowingStateLoss lets this run after
            // the host's state was saved without an exception, though the removal is then not part
            // of that saved state.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void onBindViewHolder(@NotNull FragmentViewHolder holder, int position, @NotNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Must agree with getItemId, since an id absent here makes the adapter treat a saved
        // fragment as stale.
        return this.vodId.contains(itemId);
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        // Returns the same instance on each call, so a recreated position gets back its existing
        // fragment object.
        return (Fragment)this.items.get(position);
    }

    @NotNull
    public final Fragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(@NotNull Fragment fragment) {
        this.fragment = fragment;
    }

    @NotNull
    public final ModuleLogReporter getFragmentModuleLog() {
        return this.fragmentModuleLog;
    }

    public final void setFragmentModuleLog(@NotNull ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    @Nullable
    public final SkinProvider getISkinProvider() {
        return this.iSkinProvider;
    }

    public final void setISkinProvider(@Nullable SkinProvider iSkinProvider) {
        this.iSkinProvider = iSkinProvider;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NotNull
    public final ModuleDataWrapper getModuleDataWrapper() {
        return this.moduleDataWrapper;
    }

    public final void setModuleDataWrapper(@NotNull ModuleDataWrapper moduleDataWrapper) {
        this.moduleDataWrapper = moduleDataWrapper;
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }



}
