/*
 * Lists the files in the SVGA cache directory and lets the user preview, clear or reload them.
 * onCreateView inflates the layout, and initView finds the views, attaches an adapter over the
 * shared datas list and runs a first refreshData. refreshData rebuilds datas from the directory
 * and updates the summary text. Tapping a row sends its SvgaCacheBean to showSVGA, which plays the
 * file as an animation or, on error, falls back to showImg to decode it as a scaled-down bitmap.
 * Tapping the preview hides it again.
 */
package com.veldato.maiduidui.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder

import app.util5.DisplayUtils
import app.util5.DateUtils2
import app.common2.FileUtil
import app.util5.SvgaImageCache
import app.util5.SvgaImageCache.SvgaCacheBean

import com.opensource.svgaplayer.SVGADrawable

import app.common.toast.ToastUtils

/**
 * desc: SVGA 缓存列表类
 */

class FragmentSVGACacheList : BaseFragment() {
    var adapter: SVGACacheAdapter? = null
    /**
     * Refilled in place by refreshData, and the adapter is given this same list.
     */
    val datas = mutableListOf<SvgaCacheBean>()
    var svgaImage: SVGAImageView? = null
    var recycleView: RecyclerView? = null
    var textLog: TextView? = null

    private fun initView(view: View) {
        svgaImage = view.findViewById(R.id.svga_img)
        recycleView = view.findViewById(R.id.recycle_view)
        textLog = view.findViewById(R.id.text_svga_log)
        recycleView?.layoutManager = LinearLayoutManager(context)

        adapter = SVGACacheAdapter(this, datas)
        recycleView?.adapter = adapter

        // 点击清除
        svgaImage?.setOnClickListener {
            svgaImage?.D(true)
            svgaImage?.m()
            svgaImage?.visibility = View.GONE
        }
        // 清除全部
        view.findViewById<View>(R.id.btn_clear_all).setOnClickListener {
            // Clearing does not touch datas, so the rows and summary still show removed files
            // until reload is tapped.
            SvgaImageCache.getInstance().clearSvgaCache(context, 0, 0)
        }
        // 按限制清除
        view.findViewById<View>(R.id.btn_clear_limit).setOnClickListener {
            // The limit is read from the cache singleton's own maxCacheSizeMb, so this button
            // follows whatever size the cache reports.
            SvgaImageCache.getInstance().clearSvgaCache(
                context, 30, SvgaImageCache.getInstance().maxCacheSizeMb
            )
        }
        // 重新加载
        view.findViewById<View>(R.id.btn_load).setOnClickListener {
            refreshData()
            adapter?.let {
                it.notifyDataSetChanged()
            }
        }
        refreshData()
    }

    private fun refreshData() {
        datas.clear()
        val svgaDir = SvgaImageCache.getSvgaDir(context)
        // With no cache directory, the method returns after clearing datas, without updating the
        // summary text or notifying the adapter.
        if (svgaDir == null) return
        var totalSize = 0L
        svgaDir.listFiles()!!.forEach {
            val bean = SvgaCacheBean(it)
            datas.add(bean)
            // totalSize adds up each bean's size for the summary line, which
            // FileUtil.formatFileSize renders.
            totalSize += bean.size
        }
        textLog?.text = "缓存大小 ${FileUtil.formatFileSize(totalSize)} / 缓存数量(${datas.size})"
        adapter?.notifyDataSetChanged()
    }

    private fun showImg(path: String?) {
        //设置允许加载图片的最大尺寸(直接返回null,节省java内存)
        val options = BitmapFactory.Options().apply{
            // With this flag the first pass only reads the image bounds into options, so no pixel
            // memory is spent on a possibly large file.
            inJustDecodeBounds = true
        }

        //生成图片
        BitmapFactory.decodeFile(path.toString(),options)

        // The target thumbnail side is 100dp converted to pixels, used for both width and height.
        val size = DisplayUtils.dpToPx(activity, 100.0f)

       //设置实际加载的图片大小
        options.inSampleSize = SvgaImageCache.calculateInSampleSize(options, size.toInt(), size.toInt())

        // Must be reset, or the second decode would again return only bounds and bitmap would be
        // null.
        options.inJustDecodeBounds = false
        //再次生成
        val bitmap = BitmapFactory.decodeFile(path.toString(),options)
        // A null bitmap means the file could be neither played as SVGA nor decoded as an image, so
        // the path is toasted and the preview is left as it was.
        if (bitmap == null) {
            ToastUtils.showShortMessage(context, "解析失败: $path")
        }else{
            svgaImage?.visibility = View.VISIBLE
            //显示图片
            svgaImage?.setImageBitmap(bitmap)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView must run before the view is returned so that the listeners and the first load
        // are in place.
        val view = inflater.inflate(R.layout.fragment_svga_cache_list, null)
        initView(view)
        return view
    }

    /**
     * 显示动画
     * @param bean SvgaCacheBean
     */
    fun showSVGA(bean: SvgaCacheBean) {
        // On success the file plays in the shared preview view; onError hands the path to showImg
        // instead.
        SvgaImageCache.getInstance().loadSvgaFileWithCallback(context, bean.file, bean.file.name,
            object : SvgaImageCache.SvgaCallback {
                override fun onSuccess(path: String?, videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    svgaImage?.visibility = View.VISIBLE
                    svgaImage?.setImageDrawable(drawable)
                    svgaImage?.w()
                }

                override fun onError(path: String?) {
                   showImg(path)
                }
            }, 1, false)
    }

    class SVGACacheAdapter(val fragment: FragmentSVGACacheList, data: List<SvgaCacheBean>?) : BaseAdapter<SvgaCacheBean>(data) {
        /**
         * Null beans are skipped, and each bound row stores its bean under R.id.tag_data for the
         * shared click listener.
         */
        override fun convert(helper: BaseHolder, bean: SvgaCacheBean?) {
            if (bean == null) return
            helper.setText(R.id.text_log, DateUtils2.formatTimestamp(bean.createTime) + "\n(" + FileUtil.formatFileSize(bean.size) + ")\n" + bean.file.name)
            helper.itemView.setTag(R.id.tag_data, bean)
            helper.itemView.setOnClickListener(onClickSVGAListener)
        }

        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_svga_cache_test
        }

        /**
         * One listener serves every row and reads the bean from the clicked view's tag, so
         * recycled rows open the bean they were last bound to.
         */
        val onClickSVGAListener = View.OnClickListener {
            val bean = it.getTag(R.id.tag_data) as SvgaCacheBean
            fragment.showSVGA(bean)
        }
    }
}
