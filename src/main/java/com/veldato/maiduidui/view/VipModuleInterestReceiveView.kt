/*
 * Shows a membership-benefit claim module: a header icon and title, a description line, a claim
 * button and a horizontal list of benefit items, all filled by bindData from a ModuleDataWrapper.
 * bindData copies the description list into descList, which the adapter was built with, and
 * refreshGoodsList sizes the items to the screen before attaching the adapter. Tapping the button
 * or any valid list item runs handleReceive, which requires login, reports the stored module to
 * the registered callback and then routes by the guide info's URL. Page and window lifecycle
 * callbacks load the background SVGA animation or call methods on the SVGA view.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common2.DensityUtils
import app.common2.DeviceInfo
import app.util5.SvgaImageCache
import app.common.ListUtils

import app.listener.ActionListener
import app.listener.MultiScreenCallback
import app.listener.PageLifecycleListener

import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.VipInterestGoodsItemAdapter
import com.veldato.maiduidui.common.util.CustomItemDecoration
import com.veldato.maiduidui.http.model.VipInterestReceiveDescList
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.util.UserSession

import app.login.LoginRouter

import app.navigation.MddRouter

import kotlin.jvm.JvmOverloads
import adapterlog.RecyclerItemClickListener

/**
 * 会员权益领取模块
 */
class VipModuleInterestReceiveView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attr, defStyleAttr), PageLifecycleListener, ActionListener,
    MultiScreenCallback {

    private var bgSvgaView: SVGAImageView? = null
    private var moduleIcon: ImageView? = null
    private var moduleTitle: TextView? = null
    private var receiveButton: Button? = null
    private var moduleContent: TextView? = null
    private var recycleView: RecyclerView? = null
    private var goodsAdapter: VipInterestGoodsItemAdapter? = null
    private var moduleData: ModuleDataWrapper? = null
    private var receiveCallBack: OnReceiveCallBack? = null

    /**
     * Compared with descList.size in refreshGoodsList to choose between a plain notify and a full
     * resize; onScreenChanged sets it to 0 to force the resize.
     */
    private var lastItemCount = 0//记录上一次 子项数量
    /**
     * Handed to the adapter at construction and only cleared and refilled by bindData, never
     * reassigned.
     */
    private val descList = mutableListOf<VipInterestReceiveDescList>()

    init {
        LayoutInflater.from(context).inflate(R.layout.vip_module_interest_receive_view_layout, this)
        bgSvgaView = findViewById(R.id.ir_bg)
        moduleIcon = findViewById(R.id.ir_module_icon)
        moduleTitle = findViewById(R.id.ir_module_title)
        receiveButton = findViewById(R.id.ir_receive_btn)
        receiveButton?.setOnClickListener {
            handleReceive()
        }
        moduleContent = findViewById(R.id.ir_module_content)
        recycleView = findViewById(R.id.ir_recycle_view)

        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycleView?.layoutManager = layoutManager
        // The adapter is created here but attached to the RecyclerView only in refreshGoodsList,
        // after a non-empty list has been bound.
        goodsAdapter = VipInterestGoodsItemAdapter(context, descList).apply {
            onRecyclerItemClickListener = RecyclerItemClickListener { _, position ->
                if (ListUtils.isValidIndex(position, descList)) {
                    handleReceive()
                }
            }
        }
        // The 10dp given here is the same gap figure refreshGoodsList uses when computing item
        // widths.
        recycleView?.addItemDecoration(
            CustomItemDecoration(
                DensityUtils.dp2px(context, 10f),
                DensityUtils.dp2px(context, 8f),
                0
            )
        )

    }

    private fun refreshGoodsList () {
        // With no items it only notifies and returns, leaving lastItemCount and the adapter
        // attachment unchanged.
        if (descList.size <= 0) {
            goodsAdapter?.notifyDataSetChanged()
            return
        }
        // Same count and an adapter already attached means the item widths computed earlier still
        // apply.
        if (recycleView?.adapter != null && lastItemCount == descList.size) {
            goodsAdapter?.notifyDataSetChanged()
        } else {
            // Worked example at 1080px wide and density 3: available width 1080-84=996, padding
            // 48, item 309, gap 30. Three items need 927+60+48=1035 > 996, so each keeps 309px and
            // the list scrolls; two items need 696 ≤ 996, so each stretches to
            // (996-48-30)/2=459px.
            val screenWith = DeviceInfo.getScreenSize(context.resources)[0]  - DensityUtils.dp2px(context, 28f)
            val recyclePadding = DensityUtils.dp2px(context, 16f)
            val screenMaxNum = if ((descList.size * DensityUtils.dp2px(context, 103f)
                + (descList.size - 1) * DensityUtils.dp2px(context, 10f) + recyclePadding  > screenWith))
                DensityUtils.dp2px(context, 103f)
                else ((screenWith - recyclePadding - (descList.size - 1) * DensityUtils.dp2px(context, 10f)) / descList.size)
            goodsAdapter?.itemViewWidth = screenMaxNum
            recycleView?.adapter = goodsAdapter
        }
        lastItemCount = descList.size
    }

    /**
     * Without login it only opens the login dialog; with no module data or no guide info nothing
     * happens.
     */
    private fun handleReceive () {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(context)
            return
        }
        this.moduleData?.let {
            val receiveData = it.vipInterestReceiveModuleModel
            val guideInfo = receiveData?.guideInfo
            if (guideInfo != null) {
                val routeInfo = MddRouter.buildLogInfo(guideInfo.routeUrl, "-1", "-1")
                // 点击事件
                val data = this.moduleData
                // The callback fires before any navigation and receives the whole stored wrapper.
                receiveCallBack?.onReceive(data)
                // 路由跳转
                if (routeInfo.routeId == "1053") {
                    // 跳转半弹窗
                    MddRouter.getService().vipHalfPay(
                        1,
                        0,
                        guideInfo.cashierGuideImg,
                        guideInfo.cashierGuideCopywriting
                    )
                } else {
                    // Every routeId other than "1053" navigates straight to routeUrl.
                    MddRouter.getInstance().createRequest(guideInfo.routeUrl).navigate()
                }
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to
     * setOnMemberInterestReceiveCallBack.
     */
    fun interface OnReceiveCallBack {
        fun onReceive (data: ModuleDataWrapper?)
    }

    fun setOnMemberInterestReceiveCallBack(callBack: OnReceiveCallBack?) {
        this.receiveCallBack = callBack
    }

    /**
     * Null data is stored, so later claims do nothing, but the views keep whatever they showed
     * before.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(data: ModuleDataWrapper?) {
        this.moduleData = data
        this.moduleData?.let {
            if (it.columnIcon.isNullOrEmpty()) {
                moduleIcon?.visibility = View.INVISIBLE
            } else {
                moduleIcon?.visibility = View.VISIBLE
                SvgaImageCache.getInstance().loadImageFlags(context, moduleIcon, it.columnIcon, true, false)
            }
            // showTitle 0 shows the title; any other value hides it while keeping its space.
            if (it.showTitle == 0) {
                moduleTitle?.visibility = View.VISIBLE
                moduleTitle?.text = it.title ?: ""
            } else {
                moduleTitle?.visibility = View.INVISIBLE
            }
            val dataInfo = it.vipInterestReceiveModuleModel.dataInfo
            // A null title hides the content line with INVISIBLE, so the layout keeps its space.
            dataInfo?.title?.let { txt ->
                moduleContent?.visibility = View.VISIBLE
                moduleContent?.text = txt
            } ?: run {
                moduleContent?.visibility = View.INVISIBLE
            }
            receiveButton?.text = it.vipInterestReceiveModuleModel.guideInfo?.btnText ?: ""
            // A null descriptionList leaves the previous items in place; a non-empty one triggers
            // the resize path when its size differs from before.
            it.vipInterestReceiveModuleModel?.descriptionList?.let { list ->
                this.descList.clear()
                this.descList.addAll(list)
                refreshGoodsList ()
            }
        }
    }

    override fun onTrigger() {
        bgSvgaView?.C()
        bgSvgaView?.m()
    }

    override fun onScreenChanged(oldPortrait: Int, newPortrait: Int) {
        // Zeroing the count makes refreshGoodsList recompute widths for the new screen width,
        // provided descList is not empty.
        if (oldPortrait != newPortrait) { //转屏之后 刷新列表
            lastItemCount = 0
            refreshGoodsList()
        }
    }

    override fun onPagePause() {
        bgSvgaView?.C()
    }

    override fun onPageResume() {
        // Resume and window attach load the same looping background asset; pause and detach both
        // call C() on the view.
        SvgaImageCache.getInstance().loadSvgaNoCallback(context, bgSvgaView, "vio_module_interest_receive_bg.svga", true)
    }

    override fun onViewAttachedToWindow() {
        SvgaImageCache.getInstance().loadSvgaNoCallback(context, bgSvgaView, "vio_module_interest_receive_bg.svga", true)
    }

    override fun onViewDetachedFromWindow() {
        bgSvgaView?.C()
    }

}
