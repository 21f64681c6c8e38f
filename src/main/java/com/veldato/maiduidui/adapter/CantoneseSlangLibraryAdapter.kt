/*
 * Turns a list of slang collection models into rows inflated from item_cantonese_slang_library.
 * Each holder is wired once when it is created, mapping the item view's three clicks to the
 * adapter's Listener. convert then re-binds the model every time a row is shown. The adapter's
 * listener is read at click time, so it can be set or replaced after the holders exist.
 */
package com.veldato.maiduidui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionItemModel
import com.veldato.maiduidui.view.CantoneseSlangLibraryItemView

/**
 * 粤语黑话合集 - adapter
 * 1、粤语黑话合集item View ：[CantoneseSlangLibraryItemView]
 *
 */
class CantoneseSlangLibraryAdapter(data: List<CantoneseSlangCollectionItemModel>) :
    BaseAdapter<CantoneseSlangCollectionItemModel>(R.layout.item_cantonese_slang_library, data) {
    var listener:Listener?=null
    /**
     * If the inflated root is not a CantoneseSlangLibraryItemView, the safe cast yields null and
     * the row gets no click wiring.
     */
    override fun createBaseHolder(helper: BaseHolder, parent: ViewGroup?, viewType: Int) {
        val itemView = helper.itemView
        (itemView as? CantoneseSlangLibraryItemView)?.listener = object : CantoneseSlangLibraryItemView.Listener {
            override fun onCollectClick(item: CantoneseSlangCollectionItemModel) {
                // Only the collect click checks that the holder is still bound to a position;
                // audio and video clicks are forwarded without this check.
                if (helper.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(item)
                }
            }

            override fun onAudioClick(item: CantoneseSlangCollectionItemModel) {
                listener?.onItemAction(item)
            }

            override fun onVideoClick(item: CantoneseSlangCollectionItemModel) {
                listener?.onItemMore(item)
            }
        }
    }

    /**
     * Null items are skipped, so the view keeps whatever it showed before.
     */
    override fun convert(helper: BaseHolder, item: CantoneseSlangCollectionItemModel?) {
        if(item==null) return
        val itemView = helper.itemView
        (itemView as? CantoneseSlangLibraryItemView)?.bind(item)
    }

    interface Listener{
        fun onItemClick(item: CantoneseSlangCollectionItemModel)
        fun onItemAction(item: CantoneseSlangCollectionItemModel)
        fun onItemMore(item: CantoneseSlangCollectionItemModel)
    }

}
