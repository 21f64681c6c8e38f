/*
 * Shows a fixed list of prebuilt FentaRaListFragment instances as ViewPager2 pages, each keyed by
 * its hashCode. getItemId and containsItem read the same id list, which FragmentStateAdapter uses
 * to match pages with kept fragments and saved state. removeFragment removes every listed fragment
 * from the host's child fragment manager.
 */
package com.veldato.maiduidui.view.fentaRa

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import app.common.ListUtils
import app.module.log.ModuleLogReporter
import com.veldato.maiduidui.model.ModuleDataWrapper
import app.skin3.SkinProvider

class FentaRaViewPageAdapter(
    var fragment: Fragment,
    private val items: List<FentaRaListFragment>,
    var iSkinProvider: SkinProvider?,
    var fragmentModuleLog: ModuleLogReporter,
    var moduleDataWrapper: ModuleDataWrapper
) : FragmentStateAdapter(
    fragment
) {
    /**
     * Computed once, so two items with equal hashCodes would share an id.
     */
    private var vodId: List<Long> = items.map { it.hashCode().toLong() }

    override fun getItemId(position: Int): Long {
        // Positions outside the list get -1.
        return if (ListUtils.isValidIndex(position, vodId)) {
            vodId[position]
        } else {
            -1L
        }
    }

    fun removeFragment(){
        if (items.isEmpty()) {
            return
        }
        // The host's child fragment manager is only used while the host is added.
        if (!fragment.isAdded) {
            return
        }
        val transaction = fragment.childFragmentManager.beginTransaction()
        for (item in items) {
            transaction.remove(item)
        }
        // Lets removal run even after the host saved its state, though then the saved state does
        // not reflect it.
        transaction.commitAllowingStateLoss()
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun containsItem(itemId: Long): Boolean {
        return vodId.contains(itemId)
    }

    /**
     * Returns the prebuilt instance for that position rather than a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        super.onDetachedFromRecyclerView(recyclerView)
    }
}
