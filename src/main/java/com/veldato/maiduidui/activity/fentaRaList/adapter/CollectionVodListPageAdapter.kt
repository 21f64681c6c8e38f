/*
 * Builds one CollectionVodListPageFragment per module bean up front and hands each its bean, the
 * isNewData flag, the skin uuid and the skin provider. ViewPager2 then receives these same
 * instances from createFragment. Item ids are each fragment's hashCode, so getItemId and
 * containsItem agree on the page set fixed at construction.
 */
package com.veldato.maiduidui.activity.fentaRaList.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.veldato.maiduidui.activity.fentaRaList.fragment.CollectionVodListPageFragment
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean

import app.skin3.SkinProvider

/**
 * 描述:专辑榜-榜单数据适配器
 */
class CollectionVodListPageAdapter(
    fragment: FragmentActivity,
    private val items: List<CollectionVodModuleBean>,
    private val isNewData: Boolean,
    var iSkinProvider: SkinProvider,
    private val skinUuid: Int,
) : FragmentStateAdapter(fragment) {
  private val dataList = mutableListOf<CollectionVodListPageFragment>()
  private lateinit var vodId: List<Long>

  init {
    items.forEach {
      val dataItem = CollectionVodListPageFragment.newInstance()
      dataItem.setData(it)
      dataItem.isNewData = isNewData
      dataItem.setSkinUuid(skinUuid)
      dataItem.setSkinProvider(iSkinProvider)
      dataList.add(dataItem)
    }

    // The id list is built after dataList is filled, so index i of vodId always belongs to the
    // fragment at index i.
    vodId = List(dataList.size) { dataList[it].hashCode().toLong() }
  }

  /**
   * Every page is told whether it is the current one; for example, position 1 of three pages
   * yields false, true, false.
   */
  fun setFragmentVisible(visiblePosition: Int) {
    for ((index, data) in dataList.withIndex()) {
      dataList[index].setFragmentVisible(index == visiblePosition)
    }
  }

  override fun createFragment(position: Int): Fragment = dataList[position]

  override fun getItemCount(): Int = items.size

  override fun containsItem(itemId: Long): Boolean = vodId.contains(itemId)

  override fun getItemId(position: Int): Long {
    return vodId[position]
  }

}
