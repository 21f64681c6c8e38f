/*
 * Shows the Youzan mall page across a whole activity with no lazy loading. Finishing, back presses
 * and title changes all go to the host activity. The URL comes from the intent's "IntentKey:Url"
 * extra and is an empty string when that extra is absent.
 */
package com.veldato.maiduidui.fragment

import com.veldato.maiduidui.base.BaseActivity

class YouzanMallFullFragment : YouzanMallBaseFragment() {

    override fun isLazyLoad(): Boolean {
        return false
    }

    override fun isPageFinished(): Boolean {
        return activity?.isFinishing == true
    }

    override fun finishPage() {
        activity?.finish()
    }

    override fun setTopBarTitle(title: String?) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).setTopBarTitle(title)
        }
    }

    override fun readUrlParam(): String {
        return activity?.intent?.getStringExtra("IntentKey:Url") ?: ""
    }

    override fun onPageBackPressed() {
        activity?.onBackPressed()
    }
}
