/*
 * Shows a two-column staggered grid of coloured, numbered TextViews with unequal heights, ending
 * in one item that spans both columns. The companion builds a fixed item list, and initView
 * attaches a StaggeredGridLayoutManager and an Adapter over that list. Three buttons then query
 * the first or last visible positions per column, or rebind every item. The adapter uses each
 * item's pixel height as its view type, so onCreateViewHolder can size a new view from the type
 * alone, while full-span items get a reserved type. onCreateView must inflate the layout holding
 * recyclerView and the three buttons before onViewCreated runs initView.
 */
package com.veldato.maiduidui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import app.util5.DisplayUtils

/**
 * 瀑布流列表，不等高
 */
public class CoderTestWaterfallStreamFragment:BaseFragment() {
    companion object {
        private val TAG : String = CoderTestWaterfallStreamFragment::class.java.simpleName;
        public fun newFragment(): CoderTestWaterfallStreamFragment {
            return CoderTestWaterfallStreamFragment()
        }

        /**
         * Builds 31 items: 3 in the first group, 8 loop passes of 3, 3 in the last group, and 1
         * full-span item. Each index is read from data.size just before add, so an item's index
         * always equals its list position.
         */
        fun createItems(context: Context) : List<WaterfallItem> {
            val data: MutableList<WaterfallItem> = ArrayList<WaterfallItem>()
            var i = 0
            run {
                // The first item is index 0 because the list is still empty here.
                var index = 0
                var item = WaterfallItem().apply {
                    this.index = index
                    height = DisplayUtils.dpToPxCompat(context, 100f)
                    color = Color.GREEN
                }
                data.add(item)
                index = data.size
                item = WaterfallItem().apply {
                    this.index = index
                    color = Color.RED
                    height = DisplayUtils.dpToPxCompat(context, 200f)
                }
                data.add(item)
                index = data.size
                item = WaterfallItem().apply {
                    this.index = index
                    color = Color.BLUE
                    height = DisplayUtils.dpToPxCompat(context, 40f)
                }
                data.add(item)
            }
            run {
                // Eight passes fill positions 3 through 26 with the same green, red and blue
                // pattern as the first group.
                while (i < 8) {
                    var index = data.size
                    var item = WaterfallItem().apply {
                        this.index = index
                        height = DisplayUtils.dpToPxCompat(context, 100f)
                        color = Color.GREEN
                    }
                    data.add(item)
                    index = data.size
                    item = WaterfallItem().apply {
                        this.index = index
                        color = Color.RED
                        height = DisplayUtils.dpToPxCompat(context, 200f)
                    }
                    data.add(item)
                    index = data.size
                    item = WaterfallItem().apply {
                        this.index = index
                        color = Color.BLUE
                        height = DisplayUtils.dpToPxCompat(context, 40f)
                    }
                    data.add(item)
                    i++
                }
            }
            // last group: the red item is shorter
            run {
                // Fills positions 27 to 29, with a 150 dp red item instead of 200 dp.
                var index = data.size
                var item = WaterfallItem().apply {
                    this.index = index
                    height = DisplayUtils.dpToPxCompat(context, 100f)
                    color = Color.GREEN
                }
                data.add(item)
                index = data.size
                item = WaterfallItem().apply {
                    this.index = index
                    color = Color.RED
                    height = DisplayUtils.dpToPxCompat(context, 150f)
                }
                data.add(item)
                index = data.size
                item = WaterfallItem().apply {
                    this.index = index
                    color = Color.BLUE
                    height = DisplayUtils.dpToPxCompat(context, 40f)
                }
                data.add(item)
            }
            // full-width item at the end
            var index = data.size
            var item = WaterfallItem().apply {
                this.index = index
                color = Color.parseColor("#FF5577")
                height = DisplayUtils.dpToPxCompat(context, 200f)
                // fullSpan makes getItemViewType return 1000000, so this 200 dp height never sizes
                // the view; onCreateViewHolder uses 300 pixels instead.
                fullSpan = true
            }

            data.add(item)


            return data
        }
    }

    /**
     * Holds one grid cell: its list position, its pixel height as returned by
     * DisplayUtils.dpToPxCompat, its background colour and whether it spans both columns.
     */
    class WaterfallItem {
        var index : Int = 0
        var height : Int = 0
        var color : Int = Color.WHITE
        var fullSpan : Boolean = false
    }

    var recyclerView: RecyclerView? = null
    fun initView(root: View) {
        val view = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Two columns laid out top to bottom; each item goes into one column unless it is
        // full-span.
        view.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no attached context, no adapter is set and the grid stays empty.
        context?.let { view.adapter = Adapter(createItems(it)) }
        recyclerView = view
        root.findViewById<Button>(R.id.btnTest1).setOnClickListener {
            recyclerView?.layoutManager?.let { layoutManager ->
                val manager = layoutManager as StaggeredGridLayoutManager
                // The array has one slot per column, which findFirstVisibleItemPositions fills
                // with an adapter position for each column.
                val firstVisibleItem = IntArray(manager.spanCount)
                manager.findFirstVisibleItemPositions(firstVisibleItem)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        root.findViewById<Button>(R.id.btnTest2).setOnClickListener {
            recyclerView?.layoutManager?.let { layoutManager ->
                val manager = layoutManager as StaggeredGridLayoutManager
                val firstVisibleItem = IntArray(manager.spanCount)
                manager.findLastVisibleItemPositions(firstVisibleItem)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        root.findViewById<Button>(R.id.btnTest3).setOnClickListener {
            // Rebinds every item, and getItemViewType is asked again for each position.
            recyclerView?.adapter?.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, layout_* attributes on the layout's root element are not applied.
        return inflater.inflate(R.layout.fragment_coder_test_waterfall_stream, null)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
    /**
     * The adapter reads the list it is given and does not change it.
     */
    class Adapter(val data: List<WaterfallItem>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.gravity = Gravity.CENTER
            textView.textSize = 24f
            // the view type carries the item height
            val layoutParams: StaggeredGridLayoutManager.LayoutParams =
                StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    viewType
                )
            // The reserved full-span type gets a fixed 300 pixel height, which is not converted
            // from dp, and isFullSpan lets it cover both columns.
            if (viewType == 1000000) {
                layoutParams.isFullSpan = true
                layoutParams.height = 300
            }
            // StaggeredGridLayoutManager.LayoutParams are needed here, because isFullSpan only
            // exists on this type.
            textView.layoutParams = layoutParams
            return ViewHolder(textView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Binding sets only text and colour, because height was fixed at creation. A recycled
            // holder always comes from the same view type, so it already has the right height.
            val item = data[position]
            (holder.itemView as TextView).text = "项: ${item.index}"
            holder.itemView.setBackgroundColor(item.color)
        }

        /**
         * For example, every green 100 dp item returns the same pixel value, so green items reuse
         * each other's views. This gives five types: green, red 200, blue 40, red 150 and the
         * full-span type.
         */
        override fun getItemViewType(position: Int): Int {
            // 1000000 marks a full-span item; otherwise the height is the view type
            if (data[position].fullSpan) {
                return 1000000
            }
            return data[position].height
        }

        /**
         * Returns 31 for the list that createItems builds.
         */
        override fun getItemCount(): Int {
            return data.size
        }

    }
}
