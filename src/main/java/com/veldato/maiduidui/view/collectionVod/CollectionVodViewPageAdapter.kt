/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2, giving each page an id taken from its
 * fragment's hash code so saved pages can be matched to current ones.
 */
package com.veldato.maiduidui.view.collectionVod

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.module.log.ModuleLogReporter
import com.veldato.maiduidui.model.ModuleDataWrapper
import app.skin3.SkinProvider

class CollectionVodViewPageAdapter(
    fragment: FragmentActivity,
    private val items: List<CollectionVodListFragment>,
    var iSkinProvider: SkinProvider,
    var fragmentModuleLog: ModuleLogReporter,
    var moduleDataWrapper: ModuleDataWrapper
) :
    FragmentStateAdapter(fragment) {

    /**
     * Computed once and kept in the order of items, so index n holds the id of items[n].
     */
    private var vodId = items.map { it.hashCode().toLong() }

    override fun containsItem(itemId: Long): Boolean {
        return vodId.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the existing instance rather than building a new one.
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return vodId[position]
    }
}
