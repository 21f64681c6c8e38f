/*
 * Holds one short-video module as a tree: the module wraps a list of content entries, and each
 * entry carries one of three item lists, picked by its dataType. The index accessors first check
 * that the entry list is non-empty and the index valid via NumberUtils2, then read from the entry,
 * returning null or false otherwise.
 */
package com.veldato.maiduidui.http.model

import app.util5.NumberUtils2
import com.veldato.maiduidui.common.hk.TransformHKParam
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel

/**
 * 短视频模块数据
 */
data class TheaterModuleModel(
    //模块自身uuid
    var uuid: Long = 0L,
    //是否显示角标
    var isShowFocusImg: Int,
    //页面模块类型
    var styleType: Int,
    //布局类型
    var layoutType: Int,
    //数据类型
    var dataType: Int,
    @TransformHKParam
var contentData: List<TheaterContentBean>? = null) {
    /**
     * One entry. Only the list matching dataType is read by the accessors; the other two list
     * fields are ignored.
     */
    data class TheaterContentBean(
        val uuid: Long,
        @TransformHKParam
        val name: String?,
        //内容数据类型 0 排序 1 主题 2 跟练排行
        var dataType: Int = 0,
        //角标
        val focusImg: String?,
        //入口文案颜色
        val entranceCopyColor: String?,
        //引用uuid
        val dataUuid: Long,
        //短剧剧场uuid
        val theaterUuid: Long,
        //短剧模块uuid
        val moduleUuid: String?,
        var seq: Int,
        @TransformHKParam
        var vodThemeData: VodThemeData?,
        @TransformHKParam
        var rankData: List<VodThemeListItemModel>? = null,
        //点读热词
        @TransformHKParam
        var goldenPhrasesThemeData: GoldenPhrasesThemeData? = null,
        //0不展示 1 展示
        var showMore: Int
        ) {
        /**
         * Values of dataType. getVodListByIndex uses the same literals 0, 1, 2 directly, so they
         * must stay in step.
         */
        companion object {
            const val RANK = 0
            const val THEME = 1
            const val FOLLOW_UP_PRACTICE = 2
        }


        /**
         * Counts the list chosen by dataType. A null list or an unknown type gives 0, e.g.
         * dataType 1 with vodThemeData null returns 0.
         */
        fun getListSize(): Int {
            return when (dataType) {
                RANK -> rankData?.size ?: 0
                THEME -> vodThemeData?.vodList?.size ?: 0
                FOLLOW_UP_PRACTICE -> goldenPhrasesThemeData?.goldenPhrasesList?.size ?: 0
                else -> 0
            }
        }
    }

    data class VodThemeData(
        val uuid: Long = 0L,
        @TransformHKParam
        val name: String? = null,
        val deliveryStyle: Int,
        @TransformHKParam
        var vodList: List<VodThemeListItemModel>? = null
    )

    data class GoldenPhrasesThemeData(
        val uuid: Long = 0L,
        @TransformHKParam
        val name: String? = null,
        @TransformHKParam
        var goldenPhrasesList: List<VodThemeListItemModel>? = null
    )

    /**
     * A null list and an empty list both count as empty.
     */
    fun isEmpty() = contentData.isNullOrEmpty()



     /**
      * Same choice of list as getListSize, but returns the list itself. Gives null when the module
      * is empty, the index is invalid or the type is unknown.
      */
     fun getVodListByIndex(index : Int) : List<VodThemeListItemModel>?{
        if(isEmpty()) return null
        if(!NumberUtils2.isValidIndex(index,contentData)){
            return null
        }
        return when(contentData?.get(index)?.dataType){
            0 -> contentData?.get(index)?.rankData
            1 -> contentData?.get(index)?.vodThemeData?.vodList
            2 ->  contentData?.get(index)?.goldenPhrasesThemeData?.goldenPhrasesList
            else -> null
        }
    }


    fun getFocusImgUrl(index : Int) : String?{
        if(isEmpty()) return  null
        if(!NumberUtils2.isValidIndex(index,contentData)){
            return null
        }
        return contentData?.get(index)?.focusImg
    }

    fun getActionBtnColor(index : Int) : String?{
        if(isEmpty()) return  null
        if(!NumberUtils2.isValidIndex(index,contentData)){
            return null
        }
        return contentData?.get(index)?.entranceCopyColor
    }

    /**
     * 是否显示查看更多按钮
     */
    fun canShowMoreAction(index : Int) : Boolean{
        if(isEmpty()) return  false
        if(!NumberUtils2.isValidIndex(index,contentData)){
            return false
        }
        // Only exactly 1 shows the button; 0 or any other value gives false.
        return contentData?.get(index)?.showMore == 1
    }
    /**
     * Returns the whole entry, or null when the module is empty or the index is out of range.
     */
    fun getTheaterContentByTabIndex(index: Int) : TheaterContentBean?{
        if(isEmpty()){
            return null
        }
        if(!NumberUtils2.isValidIndex(index,contentData)){
            return null
        }
        return contentData?.get(index)
    }
}
