/*
 * ViewPager2 adapter over a list of fragments that were already built, returning the same instance
 * for each position. Page ids come from each fragment's hashCode, so containsItem recognises only
 * fragments that are in this list.
 */
package com.veldato.maiduidui.activity.fentaRaList.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.veldato.maiduidui.activity.fentaRaList.fragment.FentaRaListPageFragment

import app.skin3.SkinProvider

class FentaRaListPageAdapter(
    fragment: FragmentActivity,
    private val items: List<FentaRaListPageFragment>,
    var iSkinProvider: SkinProvider
) : FragmentStateAdapter(fragment) {

    private var vodId: List<Long>

    init {
        // vodId is computed once, so it lines up with items by index for as long as the list keeps
        // its order.
        vodId = List(items.size) { items[it].hashCode().toLong() }
    }

    override fun createFragment(position: Int): Fragment = items[position]

    override fun getItemCount(): Int = items.size

    override fun containsItem(itemId: Long): Boolean = vodId.contains(itemId)

    override fun getItemId(position: Int): Long {
        return vodId[position]
    }
}
