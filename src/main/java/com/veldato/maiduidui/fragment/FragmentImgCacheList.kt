/*
 * Debug screen for browsing image-loader log files. onCreateView calls initView, which loads the
 * file list into the first RecyclerView. Tapping a file reads its lines on IoExecutor and hands
 * them back on the main thread to the second list, last line first. Tapping a line takes a "url="
 * token from it, puts the URL into textLog and loads the image into imgShow. datas and imgLogDatas
 * are handed to the two adapters and then changed in place, followed by notifyDataSetChanged.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppNetworkConfig
import app.util5.ClickThrottle
import app.common2.FileUtil
import app.util5.Logger2
import app.util5.SvgaImageCache
import app.util5.IoExecutor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.log.ImageLoaderLogListener
import okio.buffer
import okio.source
import java.io.File

class FragmentImgCacheList : BaseFragment() {

    /**
     * Log files in reverse order from what listLogFiles returned.
     */
    private val datas = ArrayList<File>()
    /**
     * Lines of the file last opened, last line of the file first.
     */
    private val imgLogDatas = ArrayList<String>()

    private var recyclerViewCache: RecyclerView?=null
    private var recyclerItemFile: RecyclerView?=null
    private var adapter: LogFileAdapter?=null
    private var imgAdapter: LogImgAdapter?=null
    private var layoutImgItemLog: View?=null
    private var textLog: TextView?=null
    private var imgCloseLog: View?=null
    private var layoutImgShow: View?=null
    private var imgShow: ImageView?=null
    private var textImgLogTitle: TextView?=null
    private var textViewLog: TextView?=null

   /**
    * Each row shows "(size) - name". The file is stored under tag_data so this one listener can
    * find which row was tapped.
    */
   class LogFileAdapter(val fragment: FragmentImgCacheList, datas: List<File?>) :
        BaseAdapter<File?>(R.layout.item_img_log_cache_test, datas), View.OnClickListener {

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val tag = v?.getTag(R.id.tag_data)
            // A row without a tag only records the click.
            if (tag == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return;
            }
            fragment.clickLogItem(tag as File);
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        override fun convert(helper: BaseHolder, file: File?) {
            // A null entry is not bound, so it gets no text, tag or click listener.
            if (file == null) {
                return
            }
            helper.setText(
                R.id.text_log,
                "(" + FileUtil.formatFileSize(file.length()) + ") - " + file.name
            )
            helper.itemView.setTag(R.id.tag_data, file)
            helper.itemView.setOnClickListener(this)
        }
    }

   /**
    * Rows show one raw log line each. The line is the tag handed to clickItemImg.
    */
   class LogImgAdapter(val fragment: FragmentImgCacheList, datas: List<String?>) :
        BaseAdapter<String?>(R.layout.item_img_log_cache_test, datas), View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val tag = v?.getTag(R.id.tag_data)
            if (tag == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return;
            }
            fragment.clickItemImg(tag as String?);
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        override fun convert(helper: BaseHolder, s: String?) {
            helper.setText(R.id.text_log, s)
            helper.itemView.setTag(R.id.tag_data, s)
            helper.itemView.setOnClickListener(this)
        }
    }



    private fun clickItemImg(tag: String?) {
        if (tag == null) {
            return
        }
        if (TextUtils.isEmpty(tag)) {
            return
        }
        val split = tag.split(" ")
        if (split != null && split.size > 0) {
            val s = split[split.size - 1]
            if (!TextUtils.isEmpty(s) && s.contains("url=")) {
                // replace drops every "url=" in the token, not only the leading one.
                val s1 = s.replace("url=", "")
                textLog?.setText(s1)
                layoutImgShow?.setVisibility(View.VISIBLE)
                SvgaImageCache.getInstance().loadImageFlags(getContext(), imgShow, s1, true, true)
            }
        }
    }

    private fun clickLogItem(file: File) {
        // Taps under the "clickLogItem" key are ignored when they come within 1000 ms of each
        // other.
        if (!ClickThrottle.isActionAllowed("clickLogItem", 1000)) {
            return
        }
        layoutImgItemLog?.setVisibility(View.VISIBLE)
        // Clears the old lines at once, so the previous file's lines are not shown while the new
        // file is read.
        imgLogDatas.clear()
        imgAdapter?.notifyDataSetChanged()
        IoExecutor.getInstance().executeSingle(Runnable {
            readLines(file)
        })
    }

    /** 初始化视图与事件监听 */
    private fun initView(view: View ) {

        // A null list or a null entry is skipped. add(0) reverses the order, so listing [a, b, c]
        // gives rows [c, b, a].
        val listLogFiles = ImageLoaderLogListener.instance.listLogFiles()
        if (listLogFiles != null) {
            for (file in listLogFiles) {
                if (file != null) {
                    datas.add(0, file)
                }
            }
        }

        layoutImgItemLog = view.findViewById(R.id.layout_img_item_log)
        textLog = view.findViewById(R.id.text_log)
        recyclerViewCache = view.findViewById(R.id.recycler_view_cache)
        // The !! calls rely on fragment_img_cache_list containing these ids.
        recyclerViewCache!!.setLayoutManager(LinearLayoutManager(context))
        adapter = LogFileAdapter(this, datas)
        recyclerViewCache!!.setAdapter(adapter)
        recyclerItemFile = view.findViewById(R.id.recycler_item_file)
        recyclerItemFile!!.setLayoutManager(LinearLayoutManager(context))
        imgAdapter = LogImgAdapter(this, imgLogDatas)
        recyclerItemFile!!.setAdapter(imgAdapter)
        imgCloseLog = view.findViewById(R.id.img_close_log)
        if (imgCloseLog != null) {
            imgCloseLog!!.setOnClickListener(View.OnClickListener { v ->
                layoutImgItemLog?.setVisibility(View.GONE)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }
        layoutImgShow = view.findViewById(R.id.layout_img_show)
        textImgLogTitle = view.findViewById(R.id.text_img_log_title)
        imgShow = view.findViewById(R.id.img_show)
        view.findViewById<View>(R.id.btn_load_img).setOnClickListener(View.OnClickListener { v ->
            val s = textLog?.getText() as String
            if (TextUtils.isEmpty(s)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@OnClickListener
            }
            layoutImgShow?.setVisibility(View.VISIBLE)
            SvgaImageCache.getInstance().loadImageFlags(getContext(), imgShow, s, true, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        view.findViewById<View>(R.id.img_show_close_log)
            .setOnClickListener(View.OnClickListener { v ->
                layoutImgShow?.setVisibility(View.GONE)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        view.findViewById<View>(R.id.btn_clear).setOnClickListener(View.OnClickListener { v ->
            ImageLoaderLogListener.instance.clearLogFiles()
            datas.clear()
            imgLogDatas.clear()
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            if (imgAdapter != null) {
                imgAdapter!!.notifyDataSetChanged()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    /**
     * Reads the file as UTF-8 line by line until readUtf8Line returns null. Each line is inserted
     * at index 0, so a file "L1, L2, L3" becomes [L3, L2, L1].
     */
    private fun readLines(file: File) {
        val source = file.source()
        val bufferedSource = source.buffer()
        val lines = ArrayList<String>()
        while (true) {
            val line = bufferedSource.readUtf8Line()
            if (line == null) {
                break
            }
            Logger2.info("读取: $line")
            lines.add(0, line)
        }
        bufferedSource.close()
        // The lines are collected in a local list and copied into imgLogDatas only on the main
        // thread. The adapter's data therefore never changes while the worker thread is reading.
        IoExecutor.getInstance().postToMain(Runnable {
            imgLogDatas.clear()
            imgLogDatas.addAll(lines)
            if (imgAdapter != null) {
                imgAdapter!!.notifyDataSetChanged()
            }
            if (textImgLogTitle != null) {
                textImgLogTitle!!.setText("读取记录 " + imgLogDatas.size)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with a null parent, then binds everything in initView before the view is
        // returned. AppNetworkConfig.prefetch runs each time the view is created.
        val   view = inflater.inflate(R.layout.fragment_img_cache_list, null)
        initView(view)
        AppNetworkConfig.prefetch()
        return  view
    }
}
