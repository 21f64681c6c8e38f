/*
 * Hosts the membership purchase pager. onCreate sets the layout, then calls initView, initData and
 * initViewPager in that order, and subclasses fill fragmentList and set adapter. Views are looked
 * up lazily, so they must not be read before setContentView. Activity results and permission
 * results are passed on to every fragment in fragmentList.
 */
package com.veldato.maiduidui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util5.NumberUtils2
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout
import com.veldato.maiduidui.view.NoScrollViewPager2
import com.veldato.maiduidui.view.StateLayout

/**
 * 会员购买宿主
 */
abstract class VipPayBaseActivity : BaseActivity() {

    val stateLayout by lazy<StateLayout> {
        findViewById(R.id.stateLayout)
    }

    val tabLayout: SlidingTabLayout by lazy<SlidingTabLayout> {
        findViewById(R.id.tabLayout)
    }

    val viewPager: NoScrollViewPager2 by lazy<NoScrollViewPager2> {
        findViewById(R.id.viewPager)
    }

    var adapter: CommontFragmentPagerAdapter? = null

    val fragmentList = ArrayList<Fragment>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 转发给所有fragment
        fragmentList.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 转发给所有fragment
        fragmentList.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Returns the fragment at the pager's current item. It returns null when that index falls
     * outside fragmentList, as it does while the list is still empty before a subclass fills it.
     */
    fun findTagFragment(): Fragment? {
        return if (!NumberUtils2.isValidIndex(viewPager.currentItem, fragmentList)) {
            null
        } else {
            fragmentList[viewPager.currentItem]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set first, because the init methods read lazy views that look
        // themselves up in it.
        setContentView(R.layout.activity_vip_pay)
        initView()
        initData()
        initViewPager()
    }

    open fun initData() {
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    abstract fun initView()
    abstract fun initViewPager()

    override fun getDefLocalNightModel(): Int {
        return 1
    }
}
