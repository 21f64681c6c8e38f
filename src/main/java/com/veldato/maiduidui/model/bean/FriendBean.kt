/*
 * Builds friend entries from member info models for an indexable list, where nickName is the index
 * field that the list reads and writes. Null models are dropped, so the list overload can return
 * fewer items than it receives.
 */
package com.veldato.maiduidui.model.bean

import com.veldato.maiduidui.libs.repository.model.MemberInfoModel

import ui.indexable.IndexableItem

import java.io.Serializable

class FriendBean : IndexableItem, Serializable {
    companion object {
        fun parse(model: MemberInfoModel?): FriendBean? {
            if (model == null) return null
            return FriendBean().also {
                it.uuid = model.uuid
                it.nickName = model.nickName
                it.vipLevel = model.vipLevel
                // Only uuid, nickName, vipLevel and headimgurl are copied, with a null headimgurl
                // becoming ""; isSelected and isVodVip keep their defaults.
                it.headimgurl = model.headimgurl ?: ""
            }
        }

        fun parse(modelList: List<MemberInfoModel>?): List<FriendBean> {
            if (modelList == null) return listOf()
            return arrayListOf<FriendBean>().apply {
                modelList.forEach {
                    // An entry that parses to null is skipped rather than added.
                    val item = parse(it)
                    if (item != null) {
                        this.add(item)
                    }
                }
            }
        }
    }

    var isSelected: Boolean = false
    var isVodVip: Int = 0
    var vipLevel: Int = 0
    var uuid: String = ""
    var nickName: String = ""
    var headimgurl: String =  "null"
    /**
     * nickName doubles as the IndexableItem index field. Setting the index overwrites nickName, and
     * null becomes "".
     */
    override fun getFieldIndexBy(): String {
        return nickName
    }

    override fun setFieldIndexBy(indexBy: String?) {
        nickName = indexBy ?: ""
    }

    override fun setFieldPinyinIndexBy(pinyinIndexBy: String?) {
    }


}
