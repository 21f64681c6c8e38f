/*
 * Shows the pad version of the VIP payment screen as a pager with a single full-page payment
 * fragment. Swiping is turned off and the tab strip is hidden.
 */
package com.veldato.maiduidui.activity

import android.os.Bundle
import android.view.View
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter
import com.veldato.maiduidui.fragment.vip.VipPayAppFullFragment

class VipPayForPadActivity : VipPayBaseActivity() {

    override fun onCreate(_savedInstanceState: Bundle?) {
        super.onCreate(_savedInstanceState)
    }

    override fun initView() {
    }

    override fun initViewPager() {
        fragmentList.add(VipPayAppFullFragment())
        adapter = CommontFragmentPagerAdapter(supportFragmentManager, fragmentList, listOf("开通会员"))
        viewPager.setAdapter(adapter)
        viewPager.setNoScroll(true)
        // The offscreen limit is set to the list size, which is one here, so it tracks the page
        // count if pages are added.
        viewPager.setOffscreenPageLimit(fragmentList.size);
        tabLayout.setViewPager(viewPager)
        tabLayout.visibility = View.GONE
    }
}
