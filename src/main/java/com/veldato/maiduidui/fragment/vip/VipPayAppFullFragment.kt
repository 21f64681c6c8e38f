/*
 * Hosts a full-screen VIP purchase page built around one VipPayView. onCreateView inflates a pad
 * or phone layout, sets up the view and title bar, applies intent flags, loads goods and registers
 * for events. Login events clear the pay selection and reload goods. onResume refreshes pay config
 * while the view is in its pay scene, and onDestroy releases the view and unregisters.
 */
package com.veldato.maiduidui.fragment.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.view.VipPageFullView
import com.veldato.maiduidui.view.VipPayView

import app.event2.LoginEvent
import app.pay.PayManager
import app.util5.DisplayUtils
import app.util5.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPayAppFullFragment : BaseFragment() {
    /**
     * Read in initView during onCreateView, so it must be set before the view is created. When
     * true, the top title text is hidden.
     */
    var isMultiTab = false
    private var mRoot: View? = null

    private var topTitleLayout: ViewGroup? = null
    private var tvVipPayCenterTopTitle: TextView? = null
    private var imgVipTitleBg: ImageView? = null
    /**
     * Lazy and cached: this is only read after onCreateView assigns mRoot. A read made earlier
     * would cache null for good.
     */
    private val vipPayView: VipPayView? by lazy {
        mRoot?.findViewById<VipPayView>(R.id.vip_pay_view)
    }
    fun initView() {
        // 绑定 activity
        if (activity is BaseActivity) {
            vipPayView?.attachActivity(activity as BaseActivity)
        }
        // topbar
        if (topTitleLayout == null) {
            val stub = mRoot?.findViewById<ViewStub>(R.id.view_stub_title)
            if (stub != null) {
                topTitleLayout = stub.inflate() as ViewGroup
                topTitleLayout?.let {
                    val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                    // The title bar height is 48dp plus the status bar height.
                    layoutParams.height =
                        DisplayUtils.dpToPxCompat(context, 48f) + DisplayUtils.getStatusBarHeight(context)
                    it.layoutParams = layoutParams
                }
                imgVipTitleBg = topTitleLayout?.findViewById<ImageView>(R.id.img_title_bg)
                tvVipPayCenterTopTitle =
                    topTitleLayout?.findViewById<TextView>(R.id.tv_vip_pay_center_top_title)
            }
        }
        // Only VipPageFullView reports scroll. Its scale is copied straight into the title
        // background alpha, and the other callback values are ignored.
        if (vipPayView is VipPageFullView) {
            (vipPayView as VipPageFullView).scrollChangeListener =
                VipPageFullView.VerticalScrollListener { scale: Float, _: Int, _: Int, status: Int, _: Int ->
                    imgVipTitleBg?.alpha = scale
                }
        }
        tvVipPayCenterTopTitle?.visibility = if (isMultiTab) View.GONE else View.VISIBLE
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread because of ThreadMode.MAIN.
     */
    fun loginEvent(event: LoginEvent?) {
        vipPayView?.clearPaySelection()
        vipPayView?.loadGoodsIfEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mRoot must be assigned before initView, because vipPayView resolves from mRoot on first
        // access.
        mRoot = if (AppInfoModel.isPad())
            inflater.inflate(R.layout.fragment_vip_pay_pad_full, container, false)
        else
            inflater.inflate(R.layout.fragment_vip_pay_app_full, container, false)
        initView()
        // The intent flags are passed to the view before goods are requested.
        readParam()
        toLoadGoodList()
        // Registration happens after the first load request and is paired with the unregister in
        // onDestroy.
        EventBusHelper.register(this)
        return mRoot
    }

    override fun onDestroy() {
        super.onDestroy()
        vipPayView?.releaseAndClose()
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Only runs while the view reports it is in the current pay scene.
        if (vipPayView?.isCurrentPayScene() == true) {
            vipPayView?.refreshPayConfig()
            vipPayView?.checkMddPayType()
        }
    }

    /**
     * 设置参数
     */
    fun readParam() {
        // Returns early without a host intent or a view. Both flags default to false when the
        // extras are absent.
        val intent = activity?.intent ?: return
        val vipPayView = vipPayView ?: return
        val isSelectYearCard = intent.getBooleanExtra("isSelectYearCard", false)
        val filterYearCardGoods = intent.getBooleanExtra("filterYearCardGoods", false)
        vipPayView.setSelectFirstYearCard(isSelectYearCard)
        vipPayView.setFilterYearCardGoods(filterYearCardGoods)
    }

    /**
     * 加载数据，然后上报 show
     */
    fun toLoadGoodList() {
        vipPayView?.loadGoodsIfEmpty()
        vipPayView?.reportShow()
    }

    /**
     * 获取支付的工具类
     */
    fun getPayController(): PayManager? {
        return vipPayView?.payController
    }

    fun onBackPressed(): Boolean {
        // Returns false when vipPayView is null.
        return vipPayView?.needRefreshAfterPay() == true
    }
}
