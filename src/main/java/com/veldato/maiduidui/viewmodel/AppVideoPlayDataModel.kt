/*
 * Holds the play page's style configuration in a LiveData scoped to the current activity, so every
 * screen that asks from the same BaseActivity sees one shared style. configVodPageStyle turns the
 * server style model into a VodPageStyleBean, pairing each image value with the local file stored
 * under that same value in fileMap, and publishes the result. Observers follow it through
 * fetchEnableForVodPageStyle, direct readers use getVodPageStyle, and clear resets it to null.
 * configVodPageStyle and clear use setValue, so both must run on the main thread.
 */
package com.veldato.maiduidui.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.DefKeyValueStrBean
import com.veldato.maiduidui.http.model.VodPageStyleModel
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import java.io.File

/**
 * 视频播放相关的获取数据
 */
class AppVideoPlayDataModel : ViewModel() {

    /**
     * Current style, null until configVodPageStyle runs and again after clear.
     */
    private val vodPayStyleBean = MutableLiveData<VodPageStyleBean>()

    companion object {
        const val TAG = "VideoPlayDataModel"

        // 获取当前Activity范围内的ViewModel，非BaseActivity时返回null
        fun getInstance(context: Context?): AppVideoPlayDataModel? {
            if (context == null) {
                return null
            }

            // Only a BaseActivity yields an instance; other contexts, such as the application
            // context, get null. ViewModelProviders keys by class within the activity, so repeated
            // calls return the same object and therefore the same style.
            return if (context is BaseActivity) {
                ViewModelProviders.of(context as FragmentActivity)[AppVideoPlayDataModel::class.java]
            } else null
        }
    }

    /**
     * 配置播放页面样式
     */
    fun configVodPageStyle(style: VodPageStyleModel, fileMap: Map<String, File>){
        // The whole bean is rebuilt and replaced at once, so observers receive one emission per
        // call rather than one per field.
        vodPayStyleBean.value = VodPageStyleBean().apply {
            // 背景图
            backgroundImage = changeToStyleBean(style.backgroundImage, fileMap)
            // 选集按钮 选中图
            anthologyIconChecked = changeToStyleBean(style.anthologyIconChecked, fileMap)
            // 选集按钮 未选中图
            anthologyIconUnChecked = changeToStyleBean(style.anthologyIconUnChecked, fileMap)
            // 点赞按钮 选中图
            likeIconChecked = changeToStyleBean(style.likeIconChecked, fileMap)
            // 点赞按钮 未选中图
            likeIconUnChecked = changeToStyleBean(style.likeIconUnChecked, fileMap)
            // 评论按钮
            commentIcon = changeToStyleBean(style.commentIcon, fileMap)
            // 收藏按钮 选中图
            collectIconChecked = changeToStyleBean(style.collectIconChecked, fileMap)
            // 收藏按钮 未选中图
            collectIconUnChecked = changeToStyleBean(style.collectIconUnChecked, fileMap)
            // 下载按钮
            downloadIcon = changeToStyleBean(style.downloadIcon, fileMap)
            // 分享按钮
            shareIcon = changeToStyleBean(style.shareIcon, fileMap)
            // 刷新背景色
            refreshBackgroundColor = style.refreshBackgroundColor
            // 文字
            vodNameImage = changeToStyleBean(style.vodNameImage, fileMap)
            // Colour values are copied unchanged; only image entries go through changeToStyleBean.
            copywritingColor = style.copywritingColor
            // The server field suspendedEntranceBackground feeds menuBarBgImage, so the names on
            // the two sides differ.
            menuBarBgImage = changeToStyleBean(style.suspendedEntranceBackground, fileMap)
            // 投屏icon
            tvShareImage=  changeToStyleBean(style.projectionIcon, fileMap)
        }
    }

    /**
     * 将接口返回的普通样式api-bean转为本地样式对象，value与对应的文件组建一个ConfigItem
     */
    private fun changeToStyleBean(bean: DefKeyValueStrBean?, fileMap: Map<String, File>): VodPageStyleBean.ConfigItem {
        // A missing bean becomes an empty value. The value is also the key into fileMap, so a
        // value with no downloaded file gives a null file, e.g. "a.png" absent from fileMap gives
        // ConfigItem("a.png", null).
        val value = bean?.value ?: ""
        return VodPageStyleBean.ConfigItem(value, fileMap[value])
    }

    /**
     * 清空数据
     */
    fun clear() {
        // Observers receive null here, so they must handle a missing style.
        vodPayStyleBean.value = null
    }

    /**
     * 监听播放页面的样式配置
     */
    fun fetchEnableForVodPageStyle(): LiveData<VodPageStyleBean> {
        return vodPayStyleBean
    }

    /**
     * 获取当前的播放页面样式
     */
    fun getVodPageStyle(): VodPageStyleBean? {
        return vodPayStyleBean.value
    }

}
