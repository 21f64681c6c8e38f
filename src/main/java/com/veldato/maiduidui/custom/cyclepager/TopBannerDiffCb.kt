/*
 * Compares an old and a new banner list for DiffUtil by ad flag, then by requestLogId for ads or
 * by uuid otherwise.
 */
package com.veldato.maiduidui.custom.cyclepager

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.veldato.maiduidui.http.model.MultiBannerModel

/**
 * The new list comes first and the old list second.
 */
class TopBannerDiffCb (private val newData: List<MultiBannerModel>, private val oldData : List<MultiBannerModel>): DiffUtil.Callback(){
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Any two non-ad items count as the same item, so a changed uuid shows up as a content
        // change.
        return newData[newItemPosition].isTopOnAd == oldData[oldItemPosition].isTopOnAd
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if(newData[newItemPosition].isTopOnAd != oldData[oldItemPosition].isTopOnAd) return false
        return if(newData[newItemPosition].isTopOnAd){
            TextUtils.equals(newData[newItemPosition].requestLogId, oldData[oldItemPosition].requestLogId)
        }else{
            newData[newItemPosition].uuid == oldData[oldItemPosition].uuid
        }
    }

}
